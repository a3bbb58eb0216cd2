/*
 * Load callback returned by AdManagerStub that never loads anything. Each load request logs a
 * fixed message and posts a LiteFailureNotifier to the main-thread handler, and its state queries
 * return false or null.
 */
package ads.client;

import util.AdLog;
import util.MainThread;

final class LiteAdCallback
  extends LiteCallbackBase
{
  final AdManagerStub adManager;
  
  LiteAdCallback(AdManagerStub paramAdManagerStub)
  {
    adManager = paramAdManagerStub;
  }
  
  @Override
  public final void loadAds(AdRequestParcel paramAdRequestParcel, int paramInt)
  {
    AdLog.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    // Posting makes the failure arrive asynchronously, after the load call has returned.
    MainThread.handler.post(new LiteFailureNotifier(this));
  }
  
  @Override
  public final void loadAd(AdRequestParcel paramAdRequestParcel)
  {
    // A single-ad load is the multi-ad path with a count of 1.
    loadAds(paramAdRequestParcel, 1);
  }
  
  @Override
  public final boolean isLoading()
  {
    return false;
  }
  
  @Override
  public final String getLoadInfo()
  {
    return null;
  }
  
  @Override
  public final String getAdapterClassName()
  {
    return null;
  }
}
