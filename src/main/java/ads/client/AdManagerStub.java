/*
 * Ad loader stub that ignores every configuration setter except setListener. createAdLoader and
 * createLiteCallback each return a new LiteAdCallback bound to this stub. When a load is
 * requested, that callback posts a LiteFailureNotifier, which reads the stored listener through
 * getListener when it runs and reports the failure. A listener set after the runnable has run is
 * never notified.
 */
package ads.client;

import app.ads.AdBinderInterface;
import app.ads.AdInfoListener;
import app.ads.AdOptionsParcel;
import app.ads.AdRequestOptions;
import app.ads.AdSlotListener;
import app.ads.AdSlotParcel;
import app.ads.ContentAdListener;
import app.ads.CustomClickListener;
import app.ads.TemplateListener;

import formats.NativeAdOptionsParcel;
import formats.PublisherAdCallback;

public final class AdManagerStub
  extends AdManagerStubBase
{
  /**
   * Set only by setListener; read from outside only through getListener.
   */
  private ViewLifecycleOwner listener;
  
  /**
   * Static accessor so that LiteFailureNotifier can reach the private field.
   */
  static ViewLifecycleOwner getListener(AdManagerStub paramAdManagerStub)
  {
    return paramAdManagerStub.listener;
  }
  
  @Override
  public final void addTemplateListener(String paramString, TemplateListener paramTemplateListener, CustomClickListener paramCustomClickListener) {}
  
  @Override
  public final void setAdInfoListener(AdInfoListener paramAdInfoListener) {}
  
  @Override
  public final void setCorrelationIdProvider(CorrelationIdProviderProxy paramCorrelationIdProviderProxy) {}
  
  @Override
  public final void setAdRequestOptions(AdRequestOptions paramAdRequestOptions) {}
  
  @Override
  public final void setNativeAdOptions(NativeAdOptionsParcel paramNativeAdOptionsParcel) {}
  
  @Override
  public final void setAdSlotListener(AdSlotListener paramAdSlotListener) {}
  
  @Override
  public final void setContentAdListener(ContentAdListener paramContentAdListener) {}
  
  @Override
  public final void setAdBinderInterface(AdBinderInterface paramAdBinderInterface) {}
  
  @Override
  public final void setAdSlot(AdSlotParcel paramAdSlotParcel, AdSizeParcel paramAdSizeParcel) {}
  
  @Override
  public final void setPublisherAdCallback(PublisherAdCallback paramPublisherAdCallback) {}
  
  @Override
  public final void setAdOptions(AdOptionsParcel paramAdOptionsParcel) {}
  
  @Override
  public final void setListener(ViewLifecycleOwner paramViewLifecycleOwner)
  {
    listener = paramViewLifecycleOwner;
  }
  
  @Override
  public final SettingLiveData createAdLoader()
  {
    // A new callback is created on each call; every callback shares this stub and therefore its
    // current listener.
    return new LiteAdCallback(this);
  }
  
  public final SettingLiveData createLiteCallback()
  {
    // Behaves the same as createAdLoader.
    return new LiteAdCallback(this);
  }
}
