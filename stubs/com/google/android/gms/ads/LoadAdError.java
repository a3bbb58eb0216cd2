/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: why an ad did not load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

  /** The SDK's code for a request that found no ad to show. */
  public static final int ERROR_CODE_NO_FILL = 3;

  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
