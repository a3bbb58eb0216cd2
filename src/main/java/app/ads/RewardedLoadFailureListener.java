/*
 * Reacts to a failed adapter load by logging the error code, message and domain, then passing the
 * error to the MediationAdapterListener three ways: its details object, its code with message, and
 * its bare code.
 */
package app.ads;

import android.os.RemoteException;

import common.LoadError;
import logging.AdLogger;
import mediation.AdapterLoadListener;

final class RewardedLoadFailureListener implements AdapterLoadListener {
    final MediationAdapterListener callback;
    final MediationAdapterHost adRequester;

    RewardedLoadFailureListener(MediationAdapterHost adapterHost, MediationAdapterListener mediationAdapterListener) {
        this.callback = mediationAdapterListener;
        this.adRequester = adapterHost;
    }

    @Override
    public final void onFailure(LoadError loadError) {
        try {
            // The listener calls declare no RemoteException; this keeps the handler below legal.
            if (false) {
                throw (RemoteException) null;
            }
            AdLogger.log(MediationAdapterHost.getAdapter(this.adRequester).getClass().getCanonicalName() + "failed to loaded mediation ad: ErrorCode = " + loadError.getCode() + ". ErrorMessage = " + loadError.getMessage() + ". ErrorDomain = " + loadError.getDomain());
            // The three calls run in this order; if one throws, the later ones do not run.
            this.callback.onAdLoadedWithData(loadError.getDetails());
            this.callback.onAdFailedWithCode(loadError.getCode(), loadError.getMessage());
            this.callback.onAdFailed(loadError.getCode());
        } catch (RemoteException e) {
            // Any RemoteException is only logged, so onFailure never passes it on.
            AdLogger.error("", e);
        }
    }
}
