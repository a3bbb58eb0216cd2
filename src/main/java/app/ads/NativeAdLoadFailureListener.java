/*
 * Reacts to a failed adapter load by logging the error code, message and domain with the class
 * name of the adapter given to the constructor, then passing the error to the
 * MediationAdapterListener three ways: details object, code with message, bare code.
 */
package app.ads;

import android.os.RemoteException;

import common.LoadError;
import logging.AdLogger;
import mediation.AdNetworkAdapter;
import mediation.AdapterLoadListener;

final class NativeAdLoadFailureListener implements AdapterLoadListener {
    final MediationAdapterListener callback;
    final AdNetworkAdapter adListener;
    final MediationAdapterHost adRequester;

    NativeAdLoadFailureListener(MediationAdapterHost adapterHost, MediationAdapterListener mediationAdapterListener, AdNetworkAdapter adapter) {
        this.callback = mediationAdapterListener;
        this.adListener = adapter;
        this.adRequester = adapterHost;
    }

    @Override
    public final void onFailure(LoadError loadError) {
        try {
            // The listener calls declare no RemoteException; this keeps the handler below legal.
            if (false) {
                throw (RemoteException) null;
            }
            AdLogger.log(this.adListener.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + loadError.getCode() + ". ErrorMessage = " + loadError.getMessage() + ". ErrorDomain = " + loadError.getDomain());
            // These calls run in this order; if one throws, the later ones do not run.
            this.callback.onAdLoadedWithData(loadError.getDetails());
            this.callback.onAdFailedWithCode(loadError.getCode(), loadError.getMessage());
            this.callback.onAdFailed(loadError.getCode());
        } catch (RemoteException e) {
            // Any RemoteException is only logged, so onFailure never passes it on.
            AdLogger.error("", e);
        }
    }
}
