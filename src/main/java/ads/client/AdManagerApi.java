/*
 * Binder contract for one ad manager: setters for size, settings, ids and the various listeners,
 * several load entry points, state queries, and pause, resume and destroy for the lifecycle.
 * NoOpAdManager in this package overrides every method. Its body shows the intended call order:
 * register a listener with setAdManagerListener before calling performLoad, because the load
 * result is reported only to that listener.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import app.ads.AdRequest;
import app.ads.AdSettings;
import app.ads.AdSystemListener;
import app.ads.AppOpenAdLoadCallback;
import app.ads.RewardListener;

import wrapper.ObjectWrapper;

public abstract interface AdManagerApi
  extends IInterface
{
  public abstract void setCorrelationIdProvider(CorrelationIdProviderProxy paramCorrelationIdProviderProxy);
  
  public abstract void setAdSizeParcel(AdSizeParcel paramAdSizeParcel);
  
  public abstract void destroy();
  
  public abstract void setAdListener(AdListener paramAdListener);
  
  public abstract String getAdUnitId();
  
  public abstract String getMediationAdapterClassName();
  
  public abstract String getDebugInfo();
  
  public abstract void setManualImpressionsEnabled(boolean paramBoolean);
  
  public abstract void setAdSettings(AdSettings paramAdSettings);
  
  public abstract void setAdSystemListener(AdSystemListener paramAdSystemListener);
  
  public abstract void setFullScreenCallback(FullScreenCallback paramFullScreenCallback);
  
  public abstract void pause();
  
  public abstract void resume();
  
  public abstract boolean isLoading();
  
  public abstract void setCallbackHandler(AppOpenAdLoadCallback paramAppOpenAdLoadCallback);
  
  public abstract void setImmersiveMode(boolean paramBoolean);
  
  public abstract void showAd();
  
  /**
   * The listener stored here is the one NoOpAdManager later notifies when a load fails.
   */
  public abstract void setAdManagerListener(ViewLifecycleOwner paramViewLifecycleOwner);
  
  public abstract void setInterstitialListener(InterstitialListener paramInterstitialListener);
  
  /**
   * One of three load entry points; loadAdWithListener and performLoad take an AdRequestParcel
   * instead.
   */
  public abstract void loadAd(AdRequest paramAdRequest, String paramString);
  
  public abstract void setAppEventListener(AppEventListener paramAppEventListener);
  
  public abstract void loadAdWithListener(AdRequestParcel paramAdRequestParcel, NoteValue paramNoteValue);
  
  public abstract void setAdRequestFlags(AdSettingsParcel paramAdSettingsParcel);
  
  public abstract void setUserId(String paramString);
  
  public abstract void setContentUrl(String paramString);
  
  /**
   * In NoOpAdManager this returns false at once and reports the failure later, on the main-thread
   * handler.
   */
  public abstract boolean performLoad(AdRequestParcel paramAdRequestParcel);
  
  public abstract boolean isReady();
  
  /**
   * NoOpAdManager returns an empty Bundle here, not null, so callers can read from the result
   * without a null check.
   */
  public abstract Bundle getAdInfoBundle();
  
  /**
   * Its return type matches setAdManagerListener, but NoOpAdManager returns null here whatever was
   * stored.
   */
  public abstract ViewLifecycleOwner getAdListener();
  
  public abstract void setVideoListener(VideoListener paramVideoListener);
  
  public abstract void setActivityContext(ObjectWrapper paramObjectWrapper);
  
  public abstract boolean isMuted();
  
  public abstract AdSizeParcel getAdSize();
  
  public abstract AppEventListener getAppEventListener();
  
  public abstract void setRewardListener(RewardListener paramRewardListener);
  
  public abstract VideoController getVideoController();
  
  public abstract void setAdMetadataListener(AdMetadataListener paramAdMetadataListener);
  
  public abstract ObjectWrapper getContext();
  
  public abstract VideoInfo getVideoInfo();
  
  public abstract void stopLoading();
  
  public abstract void setAdCallback(AdCallback paramAdCallback);
}
