package app.ads;

import android.os.IBinder;

/**
 * Client proxy for the app-open load callback. It adds no calls of its own.
 */
public final class AppOpenAdLoadCallbackProxy extends Accent implements AppOpenAdLoadCallback {
    AppOpenAdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }
}
