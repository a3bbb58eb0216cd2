/*
 * Receiving side of MediationAdapterListener. asInterface returns the same-process implementation
 * or a MediationAdapterListenerProxy. dispatchTransaction decodes incoming transactions by code
 * into calls on the abstract callbacks. For codes with a payload, the arguments are read in the
 * order the proxy writes them, then enforceNoDataAvail is called, and only after that does any
 * callback run. Handled codes get a success reply; unknown codes return false.
 */
package app.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import client.AdDataParcel;

public abstract class MediationAdapterListenerStub extends MenuEventListener implements MediationAdapterListener {
    public MediationAdapterListenerStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    /**
     * A null binder gives null. A binder whose local interface already implements the listener is
     * returned directly, so no proxy is built within one process.
     */
    public static MediationAdapterListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        if (local instanceof MediationAdapterListener) {
            return (MediationAdapterListener)local;
        }
        return new MediationAdapterListenerProxy(binder);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch(code) {
        case 1:
            this.onAdLoaded();
            break;
        case 2:
            this.onAdClicked();
            break;
        case 3:
            // The code parameter is reused to hold the error code read from the parcel; after the
            // switch, only the reply uses anything, so this is harmless.
            code = data.readInt();
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdFailed(code);
            break;
        case 4:
            this.onAdStarted();
            break;
        case 5:
            this.onAdOpened();
            break;
        case 6:
            this.onAdClosed();
            break;
        case 7:
            // The payload is an optional binder for the response metadata interface, and a null
            // binder is accepted.
            IBinder metadataBinder = data.readStrongBinder();
            if (metadataBinder != null) {
                IInterface metadata = metadataBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
                if (metadata instanceof ProxyInterfaceBase) {
                    android.support.v4.media.session.b_2.a(metadata);
                }
            }

            ShutterAnimationListener.enforceNoDataAvail(data);
            break;
        case 8:
            this.onAdImpression();
            break;
        case 9:
            String eventName = data.readString();
            String eventInfo = data.readString();
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdEvent(eventName, eventInfo);
            break;
        case 10:
            // The code 10 payload is the ad binder followed by a name string, the same layout
            // onAdLoadedWithAdapter writes; both are read before the check.
            NativeCustomTemplateAdStub.asInterface(data.readStrongBinder());
            data.readString();
            ShutterAnimationListener.enforceNoDataAvail(data);
            break;
        case 11:
            this.onAdCompleted();
            break;
        case 12:
            // The code 12 payload is a single string.
            data.readString();
            ShutterAnimationListener.enforceNoDataAvail(data);
            break;
        case 13:
            this.onAdReady();
            break;
        case 14:
            AdMetadataParcel adMetadata = (AdMetadataParcel)ShutterAnimationListener.readParcelable(data, AdMetadataParcel.CREATOR);
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdMetadata(adMetadata);
            break;
        case 15:
            this.onAdPaused();
            break;
        case 16:
            // The binder is turned into a MediationListener before the check, and setListener runs
            // only after it.
            MediationListener mediationListener = MediationListenerStub.asInterface(data.readStrongBinder());
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.setListener(mediationListener);
            break;
        case 17:
            code = data.readInt();
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdDisplayFailed(code);
            break;
        case 18:
            this.onAdResumed();
            break;
        case 19:
            // The code 19 payload is one Bundle, read with Bundle.CREATOR.
            Bundle extras = (Bundle)ShutterAnimationListener.readParcelable(data, Bundle.CREATOR);
            ShutterAnimationListener.enforceNoDataAvail(data);
            break;
        case 20:
            this.onAdRewarded();
            break;
        case 21:
            String message = data.readString();
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdMessage(message);
            break;
        case 22:
            code = data.readInt();
            // The message is read after the error code, the order onAdFailedWithCode writes them.
            String errorMessage = data.readString();
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdFailedWithCode(code, errorMessage);
            break;
        case 23:
            // Codes 23 and 24 carry the same AdDataParcel layout and differ only in which callback
            // receives it.
            AdDataParcel loadedData = (AdDataParcel)ShutterAnimationListener.readParcelable(data, AdDataParcel.CREATOR);
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdLoadedWithData(loadedData);
            break;
        case 24:
            AdDataParcel readyData = (AdDataParcel)ShutterAnimationListener.readParcelable(data, AdDataParcel.CREATOR);
            ShutterAnimationListener.enforceNoDataAvail(data);
            this.onAdDataReady(readyData);
            break;
        default:
            // An unknown code writes no reply and returns false, leaving the transaction to the
            // caller.
            return false;
        }

        reply.writeNoException();
        return true;
    }
}
