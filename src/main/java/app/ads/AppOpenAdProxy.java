/*
 * Caller-side proxy that sends showAd as transaction code 4, writing the wrapped object and then
 * the callback, both as interface binders.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenAdProxy extends Accent implements AppOpenAd {

    AppOpenAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final void showAd(wrapping.ObjectWrapper objectWrapper, AppOpenFullScreenContentCallback appOpenFullScreenContentCallback) {
        Parcel data = obtainData();
        // The receiving side must read these two binders in this same order.
        ParcelHelper.writeInterface(data, objectWrapper);
        ParcelHelper.writeInterface(data, appOpenFullScreenContentCallback);
        sendTransaction(4, data);
    }
}
