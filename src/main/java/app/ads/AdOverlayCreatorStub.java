/*
 * Turns a raw IBinder into an AdOverlayCreator: a same-process implementation registered under the
 * descriptor is returned as is, and any other binder is wrapped in AdOverlayCreatorProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdOverlayCreatorStub extends MenuEventListener implements AdOverlayCreator {
    public static AdOverlayCreator asInterface(IBinder iBinder) {
        // Null in, null out.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        return queryLocalInterface instanceof AdOverlayCreator ? (AdOverlayCreator) queryLocalInterface : new AdOverlayCreatorProxy(iBinder);
    }

    protected AdOverlayCreatorStub() {
        super(null);
    }
}
