/*
 * Client-side base for calling a remote service through a given IBinder. A subclass calls
 * obtainData to get a parcel already carrying the service's fixed interface token, writes its
 * arguments, then passes the parcel to transactOneWay, which sends it without waiting for a reply.
 */
package cynenex.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SplitInstallServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected SplitInstallServiceProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.play.core.splitinstall.protocol.ISplitInstallService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainData() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    // Sends the parcel as a one-way call and recycles it afterwards.
    protected final void transactOneWay(int code, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY and no reply parcel is given; the parcel is recycled
            // even when transact throws, so a caller must not use it after this call.
            this.binder.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
