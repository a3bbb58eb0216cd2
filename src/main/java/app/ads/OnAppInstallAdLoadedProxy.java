/*
 * A binder proxy typed as AdBinderInterface, with no calls of its own.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.ads.internal.client.owhE.TabkrCDu;

public final class OnAppInstallAdLoadedProxy extends Accent implements AdBinderInterface {
   OnAppInstallAdLoadedProxy(IBinder binder) {
      super(binder, TabkrCDu.rRmjgXqyEXID);
   }
}
