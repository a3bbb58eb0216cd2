/*
 * Callbacks that report an app-open ad's full-screen events, including a failure to show with an
 * error parcel.
 */
package app.ads;

import android.os.IInterface;

import client.AdDataParcel;

public interface AppOpenFullScreenContentCallback extends IInterface {
   void onAdClicked();

   void onAdDismissed();

   void onAdFailedToShow(AdDataParcel error);

   void onAdImpression();

   void onAdShown();
}
