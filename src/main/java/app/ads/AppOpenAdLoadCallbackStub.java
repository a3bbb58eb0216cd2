/*
 * Server-side stub that turns incoming transactions into AppOpenAdLoadCallback calls; asInterface
 * wraps a binder for the calling side. Code 1 delivers an ad, code 3 delivers an AdError, and code
 * 2 reads and discards one int. All three handled codes finish by writing the no-exception marker.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.AdError;

import strings.encoded.EncodedStrings;

public abstract class AppOpenAdLoadCallbackStub extends MenuEventListener implements AppOpenAdLoadCallback {

    public AppOpenAdLoadCallbackStub() {
        super(EncodedStrings.stubDescriptor);
    }

    /**
     * Returns null for a null binder. If the binder lives in this process, it returns the local
     * object; otherwise it returns an AppOpenAdLoadCallbackProxy that marshals each call.
     */
    public static AppOpenAdLoadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        return (queryLocalInterface instanceof AppOpenAdLoadCallback)
                ? (AppOpenAdLoadCallback) queryLocalInterface
                : new AppOpenAdLoadCallbackProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            IBinder strongBinder = parcel.readStrongBinder();
            AppOpenAd appOpenAd;
            // A null ad binder is passed on as a null ad rather than wrapped in a proxy.
            if (strongBinder == null) {
                appOpenAd = null;
            } else {
                IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                // A remote ad binder is wrapped in AppOpenAdProxy, so a later showAd on it becomes
                // transaction code 4.
                appOpenAd = (queryLocalInterface instanceof AppOpenAd)
                        ? (AppOpenAd) queryLocalInterface
                        : new AppOpenAdProxy(strongBinder);
            }
            ParcelHelper.ensureFullyRead(parcel);
            onAppOpenAdLoaded(appOpenAd);
        } else if (code == 2) {
            // Code 2 has no callback method: its int is read and dropped, then the full-read check
            // runs.
            parcel.readInt();
            ParcelHelper.ensureFullyRead(parcel);
        } else {
            // Codes other than 1, 2 and 3 return false without writing anything to the reply.
            if (code != 3) {
                return false;
            }
            AdError adError = ParcelHelper.readParcelable(parcel, AdError.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            onAdResult(adError);
        }
        // Shared tail for the three handled codes, reached only after each code's callback has
        // returned.
        reply.writeNoException();
        return true;
    }
}
