package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.AdError;

/**
 * Client proxy for the app-open load callback. Its codes, 1 for the loaded ad and 3 for an error,
 * match AppOpenAdLoadCallbackStub.
 */
public final class AppOpenAdLoadCallbackProxy extends Accent implements AppOpenAdLoadCallback {
    AppOpenAdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }

    @Override
    public final void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, appOpenAd);
        sendTransaction(1, data);
    }

    @Override
    public final void onAdResult(AdError adError) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, adError);
        sendTransaction(3, data);
    }
}
