/*
 * Lets callers turn a binder into an OfflineUtils. A null binder stays null, a same-process object
 * is returned as is, and any other binder is wrapped in OfflineUtilsProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OfflineUtilsStub extends MenuEventListener implements OfflineUtils {
  public static OfflineUtils asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    // The lookup uses the same descriptor string that OfflineUtilsProxy passes to its base, so the
    // two must stay identical.
    IInterface queryLocalInterface =
        binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
    if (queryLocalInterface instanceof OfflineUtils) {
      return (OfflineUtils) queryLocalInterface;
    }
    return new OfflineUtilsProxy(binder);
  }

  protected OfflineUtilsStub() {
    super(null);
  }
}
