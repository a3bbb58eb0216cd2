/*
 * Binder callback that reports either a loaded app-open ad or an AdError.
 */
package app.ads;

import android.os.IInterface;

import ads.client.AdError;

public interface AppOpenAdLoadCallback extends IInterface {
    void onAppOpenAdLoaded(AppOpenAd appOpenAd);
    void onAdResult(AdError adError);
}
