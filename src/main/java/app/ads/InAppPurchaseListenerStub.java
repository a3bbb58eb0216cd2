/*
 * Converts an IBinder into an InAppPurchaseListener, returning a same-process implementation
 * directly and wrapping any other binder in InAppPurchaseListenerProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppPurchaseListenerStub extends MenuEventListener implements InAppPurchaseListener {
    public static InAppPurchaseListener asInterface(IBinder iBinder) {
        // A null binder gives null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
        return queryLocalInterface instanceof InAppPurchaseListener ? (InAppPurchaseListener) queryLocalInterface : new InAppPurchaseListenerProxy(iBinder);
    }

    protected InAppPurchaseListenerStub() {
        super(null);
    }
}
