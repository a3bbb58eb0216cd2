/*
 * Forwards ad lifecycle events that arrive through the stub base class to a caller-supplied
 * AdEventListener. Every forwarding method first checks the listener for null and otherwise does
 * nothing, so a null listener is accepted. A load error arrives as a ContentAdLoadedListener and
 * is converted with toAdError before delivery.
 */
package ads.client;

import sdk.AdEventListener;

public final class AdListenerAdapter
  extends AdListenerStub
{
  /**
   * May be null; each callback below tests it before forwarding.
   */
  private final AdEventListener listener;
  
  public AdListenerAdapter(AdEventListener paramAdEventListener)
  {
    listener = paramAdEventListener;
  }
  
  @Override
  public final void onAdFailedToLoad(int paramInt) {}
  
  @Override
  public final void onAdClosed()
  {
    if (listener != null) {
      listener.onAdClosed();
    }
  }
  
  @Override
  public final void onAdFailedToLoadWithError(ContentAdLoadedListener paramContentAdLoadedListener)
  {
    if (listener != null) {
      // The listener receives the converted error object, not the ContentAdLoadedListener itself.
      listener.onAdFailedToLoad(paramContentAdLoadedListener.toAdError());
    }
  }
  
  @Override
  public final void onAdImpression()
  {
    if (listener != null) {
      listener.onAdImpression();
    }
  }
  
  @Override
  public final void onAdLoaded()
  {
    if (listener != null) {
      listener.onAdLoaded();
    }
  }
  
  @Override
  public final void onAdClicked()
  {
    if (listener != null) {
      listener.onAdClicked();
    }
  }
  
  @Override
  public final void onAdSwipeGestureClicked()
  {
    if (listener != null) {
      listener.onAdSwipeGestureClicked();
    }
  }
  
  @Override
  public final void onAdOpened()
  {
    if (listener != null) {
      listener.onAdOpened();
    }
  }
}
