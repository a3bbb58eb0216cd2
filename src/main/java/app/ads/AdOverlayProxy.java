/*
 * Forwards an overlay's activity lifecycle events across a binder, one fixed transaction code per
 * method. Most calls send their arguments and read no reply. onSaveInstanceState and onBackPressed
 * instead wait for a reply parcel, read it, and recycle it. The codes and argument order must
 * match the receiving implementation, or the wrong handler runs.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class AdOverlayProxy extends Accent implements AdOverlayListener {
    AdOverlayProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onStart() {
        // Code table: 1 create, 2 start, 3 pause, 4 destroy, 5 restore, 6 save state, 7 close, 8
        // stop, 9 resume, 10 user leave hint, 11 back, 12 activity result, 13 attach view, 14
        // restart, 15 permission result.
        this.transactNoReply(2, this.obtainParcel());
    }

    @Override
    public final void onStop() {
        this.transactNoReply(8, this.obtainParcel());
    }

    @Override
    public final void onRestart() {
        this.transactNoReply(14, this.obtainParcel());
    }

    @Override
    public final void onResume() {
        this.transactNoReply(9, this.obtainParcel());
    }

    @Override
    public final void onPause() {
        this.transactNoReply(3, this.obtainParcel());
    }

    @Override
    public final void onDestroy() {
        this.transactNoReply(4, this.obtainParcel());
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        Parcel data = this.obtainParcel();
        ShutterAnimationListener.writeParcelable(data, state);
        // The data parcel variable is reused for the reply.
        data = this.transactWithReply(6, data);
        // A nonzero leading int in the reply means state follows, and that state is read back into
        // the caller's bundle, so the bundle is changed in place; on zero it is left as sent.
        if (data.readInt() != 0) {
            state.readFromParcel(data);
        }

        data.recycle();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel data = this.obtainParcel();
        // Payload order is request code, result code, then the intent, and the receiver must read
        // them in that order.
        data.writeInt(requestCode);
        data.writeInt(resultCode);
        ShutterAnimationListener.writeParcelable(data, intent);
        this.transactNoReply(12, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel data = this.obtainParcel();
        // Payload order is request code, the permission names, then the grant results.
        data.writeInt(requestCode);
        data.writeStringArray(permissions);
        data.writeIntArray(grantResults);
        this.transactNoReply(15, data);
    }

    @Override
    public final void onCreate(Bundle state) {
        Parcel data = this.obtainParcel();
        ShutterAnimationListener.writeParcelable(data, state);
        this.transactNoReply(1, data);
    }

    @Override
    public final boolean onBackPressed() {
        Parcel data = this.obtainParcel();
        // The call waits for a reply, and the boolean read from it is returned as whether the
        // overlay handled the back press.
        data = this.transactWithReply(11, data);
        boolean handled = ShutterAnimationListener.readBoolean(data);
        data.recycle();
        return handled;
    }

    @Override
    public final void attachView(IObjectWrapper view) {
        Parcel data = this.obtainParcel();
        ShutterAnimationListener.writeStrongInterface(data, view);
        this.transactNoReply(13, data);
    }

    @Override
    public final void onUserLeaveHint() {
        this.transactNoReply(10, this.obtainParcel());
    }

    @Override
    public final void onRestoreState() {
        this.transactNoReply(5, this.obtainParcel());
    }

    @Override
    public final void onCloseOverlay() {
        this.transactNoReply(7, this.obtainParcel());
    }
}
