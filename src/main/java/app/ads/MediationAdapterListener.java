/*
 * Callbacks a mediation adapter uses to report ad events. They cover loads (success, with data, or
 * failure by code, code and message), display, clicks, impressions, playback states, rewards,
 * free-form events and metadata. setListener attaches a MediationListener.
 */
package app.ads;

import android.os.IInterface;

import client.AdDataParcel;

public interface MediationAdapterListener extends IInterface {
   void onAdImpression();

   void onAdCompleted();

   void onAdRewarded();

   void onAdReady();

   void onAdFailedWithCode(int errorCode, String message);

   void onAdPaused();

   void onAdFailed(int errorCode);

   void onAdLoadedWithData(AdDataParcel data);

   void setListener(MediationListener listener);

   void onAdMessage(String message);

   void onAdMetadata(AdMetadataParcel metadata);

   void onAdLoadedWithAdapter(NativeCustomTemplateAd ad, String name);

   void onAdLoaded();

   void onAdClicked();

   void onAdDataReady(AdDataParcel data);

   void onAdDisplayFailed(int errorCode);

   void onAdStarted();

   void onAdClosed();

   void onAdEvent(String name, String info);

   void onAdOpened();

   void onAdResumed();
}
