/*
 * Binder factory for ad managers and related objects, one method per ad format. Each method takes
 * an ObjectWrapper first and an int last. Banner, interstitial and app-open managers also take an
 * AdSizeParcel, an ad unit string and an AdapterCreator. The results are AdManagerApi or a type
 * specific to the format.
 */
package ads.client;

import android.os.IInterface;

import app.ads.AdOverlayListener;
import app.ads.AdapterCreator;
import app.ads.OfflineUtils;

import wrapper.ObjectWrapper;

public abstract interface AdManagerCreator
  extends IInterface
{
  public abstract OfflineUtils newNativeAdLoader(ObjectWrapper paramObjectWrapper, AdapterCreator paramAdapterCreator, int paramInt);
  
  public abstract AdManagerApi newBannerAdManager(ObjectWrapper paramObjectWrapper, AdSizeParcel paramAdSizeParcel, String paramString, AdapterCreator paramAdapterCreator, int paramInt);
  
  public abstract AdManagerApi newInterstitialAdManager(ObjectWrapper paramObjectWrapper, AdSizeParcel paramAdSizeParcel, String paramString, AdapterCreator paramAdapterCreator, int paramInt);
  
  /**
   * Unlike the banner, interstitial and app-open factories, this one takes no AdSizeParcel.
   */
  public abstract RewardedAdManager newRewardedAdManager(ObjectWrapper paramObjectWrapper, String paramString, AdapterCreator paramAdapterCreator, int paramInt);
  
  public abstract AdOverlayListener getMobileAdsSettings(ObjectWrapper paramObjectWrapper);
  
  public abstract AdManagerApi newAppOpenAdManager(ObjectWrapper paramObjectWrapper, AdSizeParcel paramAdSizeParcel, String paramString, AdapterCreator paramAdapterCreator, int paramInt);
  
  /**
   * Takes no AdapterCreator, unlike the other methods that return AdManagerApi.
   */
  public abstract AdManagerApi newSearchAdManager(ObjectWrapper paramObjectWrapper, AdSizeParcel paramAdSizeParcel, String paramString, int paramInt);
  
  public abstract AdLoaderBuilder newAdLoaderBuilder(ObjectWrapper paramObjectWrapper, AdapterCreator paramAdapterCreator, int paramInt);
}
