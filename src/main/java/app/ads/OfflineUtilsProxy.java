/*
 * Caller-side proxy that sends each OfflineUtils call as one transaction. openIntent is code 1
 * with the intent as a parcelable, and start is code 3 with no arguments. initialize is code 6,
 * carrying the wrapper binder and then the settings parcel.
 */
package app.ads;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

public final class OfflineUtilsProxy extends Accent implements OfflineUtils {

  OfflineUtilsProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
  }

  @Override
  public final void openIntent(Intent intent) {
    Parcel data = obtainData();
    ParcelHelper.writeParcelable(data, intent);
    sendTransaction(1, data);
  }

  @Override
  public final void start() {
    Parcel data = obtainData();
    sendTransaction(3, data);
  }

  @Override
  public final void initialize(
      wrapping.ObjectWrapper objectWrapper, offline.SettingsParcel settingsParcel) {
    Parcel data = obtainData();
    // The receiver must read the wrapper binder before the settings parcelable, matching this
    // write order.
    ParcelHelper.writeInterface(data, objectWrapper);
    ParcelHelper.writeParcelable(data, settingsParcel);
    sendTransaction(6, data);
  }
}
