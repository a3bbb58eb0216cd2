/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: a banner view that loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context) {
    super(context);
  }

  /**
   * Does nothing here, where the SDK pauses the banner's ad.
   */
  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
    removeAllViews();
  }
}
