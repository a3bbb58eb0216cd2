/*
 * Receiving end of CustomClickListener: dispatchTransaction unpacks transaction 1 into an ad
 * object and a string and passes them to the subclass's onCustomClick, while asInterface gives
 * callers either the local object or a proxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class CustomClickListenerStub extends MenuEventListener implements CustomClickListener {
    public CustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    public static CustomClickListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        return queryLocalInterface instanceof CustomClickListener ? (CustomClickListener) queryLocalInterface : new CustomClickListenerProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only code 1 is handled; false reports any other code as not handled here.
        if (i != 1) {
            return false;
        }
        NativeCustomTemplateAd nativeCustomTemplateAd;
        IBinder readStrongBinder = parcel.readStrongBinder();
        // A null binder in the request becomes a null ad, so onCustomClick must cope with null.
        if (readStrongBinder == null) {
            nativeCustomTemplateAd = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            nativeCustomTemplateAd = queryLocalInterface instanceof NativeCustomTemplateAd ? (NativeCustomTemplateAd) queryLocalInterface : new NativeCustomTemplateAdProxy(readStrongBinder);
        }
        // Read order must match the write order: binder first, then the string.
        String readString = parcel.readString();
        ShutterAnimationListener.enforceNoDataAvail(parcel);
        onCustomClick(nativeCustomTemplateAd, readString);
        // The empty success header is the whole reply, since onCustomClick returns nothing.
        parcel2.writeNoException();
        return true;
    }
}
