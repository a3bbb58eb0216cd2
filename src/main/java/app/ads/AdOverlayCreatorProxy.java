/*
 * Sends createAdOverlay over Binder: writes the wrapped object to a request parcel, runs
 * transaction code 1 through Accent, and returns the binder read from the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import wrapper.ObjectWrapper;

public final class AdOverlayCreatorProxy extends Accent implements AdOverlayCreator {
    AdOverlayCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }

    @Override
    public final IBinder createAdOverlay(IObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ShutterAnimationListener.writeStrongInterface(data, objectWrapper);
        Parcel reply = transactAndRead(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // Recycled only after the binder has been read out of it.
        reply.recycle();
        return readStrongBinder;
    }
}
