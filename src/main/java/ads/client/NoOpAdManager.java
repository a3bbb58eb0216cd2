/*
 * Ad manager whose methods do nothing apart from two. setAdManagerListener stores a listener.
 * performLoad logs a fixed message, posts a FailureNotifier to the main-thread handler and returns
 * false, and that notifier later tells the stored listener the load failed with code 1. Every
 * other setter drops its argument, and the getters return null, false or an empty Bundle. A
 * listener has to be registered before the posted notifier runs, or the failure goes unreported.
 */
package ads.client;

import android.os.Bundle;

import app.ads.AdRequest;
import app.ads.AdSettings;
import app.ads.AdSystemListener;
import app.ads.AppOpenAdLoadCallback;
import app.ads.RewardListener;

import util.AdLog;
import util.MainThread;

import wrapper.ObjectWrapper;

public final class NoOpAdManager
  extends AdManagerBase
{
  /**
   * Written only by setAdManagerListener and read only through the static getListener by
   * FailureNotifier.
   */
  private ViewLifecycleOwner listener;
  
  /**
   * Static accessor so that FailureNotifier can read the private field.
   */
  static ViewLifecycleOwner getListener(NoOpAdManager paramNoOpAdManager)
  {
    return paramNoOpAdManager.listener;
  }
  
  @Override
  public final void pause() {}
  
  @Override
  public final void resume() {}
  
  @Override
  public final void setCorrelationIdProvider(CorrelationIdProviderProxy paramCorrelationIdProviderProxy) {}
  
  @Override
  public final void setAdCallback(AdCallback paramAdCallback) {}
  
  @Override
  public final String getAdUnitId()
  {
    return null;
  }
  
  @Override
  public final boolean isMuted()
  {
    return false;
  }
  
  @Override
  public final void loadAdWithListener(AdRequestParcel paramAdRequestParcel, NoteValue paramNoteValue) {}
  
  @Override
  public final String getMediationAdapterClassName()
  {
    return null;
  }
  
  @Override
  public final void showAd() {}
  
  @Override
  public final ViewLifecycleOwner getAdListener()
  {
    // Does not return the field set by setAdManagerListener; the result is null in every case.
    return null;
  }
  
  @Override
  public final VideoController getVideoController()
  {
    return null;
  }
  
  @Override
  public final VideoInfo getVideoInfo()
  {
    return null;
  }
  
  @Override
  public final void setManualImpressionsEnabled(boolean paramBoolean) {}
  
  @Override
  public final void setAdSystemListener(AdSystemListener paramAdSystemListener) {}
  
  @Override
  public final void stopLoading() {}
  
  @Override
  public final AdSizeParcel getAdSize()
  {
    return null;
  }
  
  @Override
  public final void setVideoListener(VideoListener paramVideoListener) {}
  
  @Override
  public final void setAppEventListener(AppEventListener paramAppEventListener) {}
  
  @Override
  public final void setAdSizeParcel(AdSizeParcel paramAdSizeParcel) {}
  
  @Override
  public final AppEventListener getAppEventListener()
  {
    return null;
  }
  
  @Override
  public final void setAdMetadataListener(AdMetadataListener paramAdMetadataListener) {}
  
  @Override
  public final void setUserId(String paramString) {}
  
  @Override
  public final void setImmersiveMode(boolean paramBoolean) {}
  
  @Override
  public final void setContentUrl(String paramString) {}
  
  @Override
  public final void setFullScreenCallback(FullScreenCallback paramFullScreenCallback) {}
  
  @Override
  public final void setRewardListener(RewardListener paramRewardListener) {}
  
  /**
   * Neither this loadAd nor loadAdWithListener reports anything; only performLoad triggers the
   * failure notification.
   */
  @Override
  public final void loadAd(AdRequest paramAdRequest, String paramString) {}
  
  @Override
  public final Bundle getAdInfoBundle()
  {
    // A new, empty Bundle is created on each call, so callers get a non-null result.
    return new Bundle();
  }
  
  @Override
  public final void setActivityContext(ObjectWrapper paramObjectWrapper) {}
  
  @Override
  public final boolean isLoading()
  {
    return false;
  }
  
  @Override
  public final void setCallbackHandler(AppOpenAdLoadCallback paramAppOpenAdLoadCallback) {}
  
  @Override
  public final boolean isReady()
  {
    return false;
  }
  
  @Override
  public final ObjectWrapper getContext()
  {
    return null;
  }
  
  @Override
  public final String getDebugInfo()
  {
    return null;
  }
  
  @Override
  public final void setInterstitialListener(InterstitialListener paramInterstitialListener) {}
  
  @Override
  public final void setAdListener(AdListener paramAdListener) {}
  
  @Override
  public final void setAdSettings(AdSettings paramAdSettings) {}
  
  @Override
  public final boolean performLoad(AdRequestParcel paramAdRequestParcel)
  {
    AdLog.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    // The failure is delivered later on the main thread, so the listener never hears of it during
    // this call.
    MainThread.handler.post(new FailureNotifier(this));
    // False signals that no load was started, even though the listener is still told of the
    // failure.
    return false;
  }
  
  @Override
  public final void setAdRequestFlags(AdSettingsParcel paramAdSettingsParcel) {}
  
  @Override
  public final void destroy() {}
  
  /**
   * Replaces any earlier listener; passing null turns off failure notification.
   */
  @Override
  public final void setAdManagerListener(ViewLifecycleOwner paramViewLifecycleOwner)
  {
    listener = paramViewLifecycleOwner;
  }
}
