/*
 * asInterface maps a binder to an OfflineUtilsCreator. Null maps to null, a same-process
 * implementation is returned directly, and anything else goes through OfflineUtilsCreatorProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OfflineUtilsCreatorStub extends MenuEventListener implements OfflineUtilsCreator {
   public static OfflineUtilsCreator asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      }
      IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
      if (local instanceof OfflineUtilsCreator) {
         return (OfflineUtilsCreator)local;
      }
      return new OfflineUtilsCreatorProxy(binder);
   }

   protected OfflineUtilsCreatorStub() {
      super(null);
   }
}
