/*
 * asInterface resolves a binder under the app-install ad loaded listener descriptor. It returns
 * null for null, the local AdBinderInterface when one exists in this process, and otherwise an
 * OnAppInstallAdLoadedProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OnAppInstallAdLoadedStub extends MenuEventListener implements AdBinderInterface {
   public static AdBinderInterface asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnAppInstallAdLoadedListener");
         return (AdBinderInterface)(local instanceof AdBinderInterface ? (AdBinderInterface)local : new OnAppInstallAdLoadedProxy(binder));
      }
   }

   protected OnAppInstallAdLoadedStub() {
      super(null);
   }
}
