/*
 * Binder interface whose calls mirror an activity's lifecycle, state-saving and result callbacks,
 * plus hooks to attach a wrapped view, handle a back press with a boolean answer, and close an
 * overlay.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdOverlayListener extends IInterface {
    void attachView(IObjectWrapper objectWrapper);

    boolean onBackPressed();

    void onCloseOverlay();

    void onCreate(Bundle bundle);

    void onDestroy();

    void onPause();

    void onRequestPermissionsResult(int i, String[] strArr, int[] iArr);

    void onResume();

    void onRestoreState();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();

    void onUserLeaveHint();

    void onActivityResult(int i, int i2, Intent intent);

    void onRestart();
}
