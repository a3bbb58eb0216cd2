/*
 * Asks the remote creator for an OfflineUtils under transaction code 1 and waits for the reply. It
 * then turns the returned binder into the same-process object or an OfflineUtilsProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class OfflineUtilsCreatorProxy extends Accent implements OfflineUtilsCreator {
   OfflineUtilsCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
   }

   @Override
   public final OfflineUtils createOfflineUtils(ObjectWrapper context, AdapterCreator adapterCreator, int version) {
      Parcel data = this.obtainParcel();
      ShutterAnimationListener.writeStrongInterface(data, context);
      ShutterAnimationListener.writeStrongInterface(data, adapterCreator);
      data.writeInt(244410000);
      data = this.transactWithReply(1, data);
      IBinder binder = data.readStrongBinder();
      OfflineUtils utils;
      // A null binder in the reply gives a null result rather than a proxy.
      if (binder == null) {
         utils = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
         if (local instanceof OfflineUtils) {
            utils = (OfflineUtils)local;
         } else {
            utils = new OfflineUtilsProxy(binder);
         }
      }

      // The reply is recycled only after its binder has been read and resolved.
      data.recycle();
      return utils;
   }
}
