/*
 * Binder interface with three calls: open an intent, start, and initialize with a wrapped object
 * and a settings parcel.
 */
package app.ads;

import android.content.Intent;
import android.os.IInterface;

public interface OfflineUtils extends IInterface {
    void openIntent(Intent intent);
    void start();
    void initialize(wrapping.ObjectWrapper objectWrapper, offline.SettingsParcel settingsParcel);
}
