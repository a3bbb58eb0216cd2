/*
 * Receiving side of the app-open full-screen callback. dispatchTransaction decodes each incoming
 * transaction by its code and calls the matching abstract callback, which a subclass implements.
 */
package app.ads;

import android.os.Parcel;

import client.AdDataParcel;

public abstract class AppOpenFullScreenContentCallbackStub extends MenuEventListener implements AppOpenFullScreenContentCallback {
   public AppOpenFullScreenContentCallbackStub() {
      super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Code map: 1 impression, 2 dismissed, 3 failed to show, 4 clicked, 5 shown. Any other code
      // returns false and writes no reply.
      switch(code) {
      case 1:
         this.onAdImpression();
         break;
      case 2:
         this.onAdDismissed();
         break;
      case 3:
         // Code 3 is the only one with a payload: a single AdDataParcel.
         AdDataParcel error = (AdDataParcel)ShutterAnimationListener.readParcelable(data, AdDataParcel.CREATOR);
         ShutterAnimationListener.enforceNoDataAvail(data);
         this.onAdFailedToShow(error);
         break;
      case 4:
         this.onAdClicked();
         break;
      case 5:
         this.onAdShown();
         break;
      default:
         return false;
      }

      // A success marker is written only for handled codes, after the callback has returned.
      reply.writeNoException();
      return true;
   }
}
