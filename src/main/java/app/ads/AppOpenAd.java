/*
 * Binder interface with a single call that shows an app-open ad, given a wrapped object and a
 * full-screen content callback.
 */
package app.ads;

import android.os.IInterface;

public interface AppOpenAd extends IInterface {
    void showAd(wrapping.ObjectWrapper  objectWrapper, AppOpenFullScreenContentCallback appOpenFullScreenContentCallback);
}
