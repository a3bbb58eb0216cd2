/*
 * Binder base for a callback endpoint: the constructor attaches this object under a fixed
 * interface descriptor so local lookups return it, and onTransact routes incoming calls to the
 * subclass's dispatchTransaction.
 */
package cynenex.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SplitInstallCallbackStub extends Binder implements IInterface {
    protected SplitInstallCallbackStub(String str) {
        attachInterface(this, "com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags);

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Codes up to 0xFFFFFF (IBinder.LAST_CALL_TRANSACTION) are application calls, so the
        // caller's interface token must match; higher system codes go to Binder first and reach
        // dispatchTransaction only if Binder did not handle them.
        if (code <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, parcel, parcel2, flags)) {
            return true;
        }
        return dispatchTransaction(code, parcel, parcel2, flags);
    }
}
