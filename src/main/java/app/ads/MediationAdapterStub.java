/*
 * Server-side binder stub that maps each transaction code to one MediationAdapter method. It reads
 * the arguments in a fixed order, calls ensureFullyRead, invokes the method, then writes the
 * no-exception marker followed by any result. Binder arguments become the local object when it
 * lives in this process, and a proxy otherwise; listener binders may be null. Codes 15, 16 and 22
 * answer fixed values without calling the adapter. The read order in each case is the wire
 * contract with the sender, so reordering reads breaks existing callers.
 */
package app.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AdInfo;
import ads.client.AdRequestParcel;
import ads.client.AdSizeParcel;

import java.util.ArrayList;

/** Base class for mediation adapter binder stubs. */
public abstract class MediationAdapterStub extends MenuEventListener implements MediationAdapter {

  public MediationAdapterStub() {
    // Descriptor string passed to the base class; it must match the one senders write for this
    // interface.
    super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
  }

  @Override
  protected final boolean dispatchTransaction(
      int code,
      Parcel data,
      Parcel reply,
      int flags)
      throws RemoteException {
    switch (code) {
      case 1:
        {
          // Code 1 requests a banner. The reads must come in exactly this order, the order the
          // sender wrote them: wrapped object, AdSizeParcel, AdRequestParcel, ad unit id, then
          // listener binder. Swapping any two reads misaligns every later field.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdSizeParcel adSize =
              ParcelHelper.readParcelable(data, AdSizeParcel.CREATOR);
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          // A null listener binder stays null. Otherwise queryLocalInterface returns the listener
          // directly when it lives in this process, and any other binder is wrapped in
          // MediationAdapterListenerProxy. Codes 3, 6, 7, 14, 28, 32, 35 and 38 repeat this same
          // resolution.
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          // ensureFullyRead runs after the last argument and before the adapter method, so the
          // adapter is called only once the whole request has been read and checked.
          ParcelHelper.ensureFullyRead(data);
          requestBannerAd(objectWrapper, adSize, adRequestParcel, adUnitId, adapterListener);
          // The no-exception marker is written only after the adapter returns. If the adapter
          // throws, the marker is never written and the exception leaves dispatchTransaction.
          reply.writeNoException();
          return true;
        }

      case 2:
        {
          // Code 2 reads no arguments. The reply holds the no-exception marker first and then the
          // view wrapper as a binder, and the caller must read them in that order.
          wrapping.ObjectWrapper objectWrapper = getView();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, objectWrapper);
          return true;
        }

      case 3:
        {
          // Code 3 requests an interstitial. It uses code 1's layout without the AdSizeParcel:
          // wrapper, request, ad unit id, listener.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestInterstitialAd(objectWrapper, adRequestParcel, adUnitId, adapterListener);
          reply.writeNoException();
          return true;
        }

      // Codes 4, 5, 8, 9 and 12 read nothing and skip ensureFullyRead. Each calls its adapter
      // method and replies with only the no-exception marker.
      case 4:
        {
          showInterstitial();
          reply.writeNoException();
          return true;
        }

      case 5:
        {
          destroy();
          reply.writeNoException();
          return true;
        }

      case 6:
        {
          // Code 6 is code 1 with one more string, read after the ad unit id and before the
          // listener binder.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdSizeParcel adSize = ParcelHelper.readParcelable(data, AdSizeParcel.CREATOR);
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          String extraString = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestBannerAdWithParams(objectWrapper, adSize, adRequestParcel, adUnitId, extraString, adapterListener);
          reply.writeNoException();
          return true;
        }

      case 7:
        {
          // Code 7 is code 3 with the same extra string placed between the ad unit id and the
          // listener binder.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          String extraString = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestInterstitialAdWithParams(objectWrapper, adRequestParcel, adUnitId, extraString, adapterListener);
          reply.writeNoException();
          return true;
        }

      case 8:
        {
          pause();
          reply.writeNoException();
          return true;
        }

      case 9:
        {
          resume();
          reply.writeNoException();
          return true;
        }

      case 10:
        {
          // Code 10 orders its reads differently: the callback listener binder comes before the
          // extra string. That listener is resolved through AdCallbackListenerStub.asInterface
          // instead of the inline lookup used for mediation listeners.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          AdCallbackListener callbackListener = AdCallbackListenerStub.asInterface(data.readStrongBinder());
          String extraString = data.readString();
          ParcelHelper.ensureFullyRead(data);
          initialize(objectWrapper, adRequestParcel, adUnitId, callbackListener, extraString);
          reply.writeNoException();
          return true;
        }

      case 11:
        {
          // Code 11 carries only the request parcel and the ad unit id; no wrapper, extra string
          // or listener is read.
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          ParcelHelper.ensureFullyRead(data);
          loadAd(adRequestParcel, adUnitId);
          reply.writeNoException();
          return true;
        }

      case 12:
        {
          showVideo();
          reply.writeNoException();
          return true;
        }

      case 13:
        {
          // The boolean result goes out as int 1 for true and 0 for false, after the no-exception
          // marker.
          boolean isInitialized = isInitialized();
          reply.writeNoException();
          reply.writeInt(isInitialized ? 1 : 0);
          return true;
        }

      case 14:
        {
          // Code 14 requests a native ad. It uses code 7's layout, then reads a MediationExtras
          // parcelable and finally a string list, both after the listener binder.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          String extraString = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          MediationExtras mediationExtras =
              ParcelHelper.readParcelable(data, MediationExtras.CREATOR);
          // createStringArrayList returns null when the sender wrote a null list, so the adapter
          // may receive a null list here.
          ArrayList<String> arrayList = data.createStringArrayList();
          ParcelHelper.ensureFullyRead(data);
          requestNativeAd(objectWrapper, adRequestParcel, adUnitId, extraString, adapterListener, mediationExtras, arrayList);
          reply.writeNoException();
          return true;
        }

      // Codes 15 and 16 call no adapter method; they always reply with the no-exception marker and
      // a null interface.
      case 15:
        {
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, (IInterface) null);
          return true;
        }

      case 16:
        {
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, (IInterface) null);
          return true;
        }

      case 17:
        {
          // Codes 17, 18 and 19 each return a Bundle after the no-exception marker, written with
          // writeReturnParcelable just as codes 33 and 34 write an AdVersion.
          Bundle bundle = getInterstitialInfo();
          reply.writeNoException();
          ParcelHelper.writeReturnParcelable(reply, bundle);
          return true;
        }

      case 18:
        {
          Bundle bundle = getBannerInfo();
          reply.writeNoException();
          ParcelHelper.writeReturnParcelable(reply, bundle);
          return true;
        }

      case 19:
        {
          Bundle bundle = getAdapterInfo();
          reply.writeNoException();
          ParcelHelper.writeReturnParcelable(reply, bundle);
          return true;
        }

      case 20:
        {
          // Code 20 is code 11 plus an extra string, read after the ad unit id.
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          String extraString = data.readString();
          ParcelHelper.ensureFullyRead(data);
          loadAdWithParams(adRequestParcel, adUnitId, extraString);
          reply.writeNoException();
          return true;
        }

      case 21:
        {
          // Codes 21, 30, 37 and 39 each read one wrapped object and pass it to a different show
          // method.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          ParcelHelper.ensureFullyRead(data);
          showWithContext(objectWrapper);
          reply.writeNoException();
          return true;
        }

      case 22:
        {
          reply.writeNoException();
          // Always answers false.
          reply.writeInt(0);
          return true;
        }

      case 23:
        {
          // Code 23 reads the wrapper, then a callback listener resolved through
          // AdCallbackListenerStub.asInterface, then a string list, in that order.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdCallbackListener callbackListener = AdCallbackListenerStub.asInterface(data.readStrongBinder());
          ArrayList<String> stringList = data.createStringArrayList();
          ParcelHelper.ensureFullyRead(data);
          initializeForAdUnits(objectWrapper, callbackListener, stringList);
          reply.writeNoException();
          return true;
        }

      case 24:
        {
          // Codes 24, 26, 27 and 36, like code 2, return their result as an interface binder after
          // the no-exception marker.
          NativeCustomTemplateAd templateAd = getNativeCustomTemplateAd();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, templateAd);
          return true;
        }

      case 25:
        {
          // Code 25's single argument is read through ParcelHelper.readBoolean and passed to the
          // adapter as is.
          boolean isDeviceIdEnabled = ParcelHelper.readBoolean(data);
          ParcelHelper.ensureFullyRead(data);
          setDeviceIdEnabled(isDeviceIdEnabled);
          reply.writeNoException();
          return true;
        }

      case 26:
        {
          AdInfo adInfo = getAdInfo();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, adInfo);
          return true;
        }

      case 27:
        {
          UnifiedNativeAdMapper mapper = getUnifiedNativeAdMapper();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, mapper);
          return true;
        }

      case 28:
        {
          // Code 28 uses code 3's layout (wrapper, request, ad unit id, listener) for a rewarded
          // request; codes 32 and 38 share this layout.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestRewardedAd(objectWrapper, adRequestParcel, adUnitId, adapterListener);
          reply.writeNoException();
          return true;
        }

      case 30:
        {
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          ParcelHelper.ensureFullyRead(data);
          showRewardedAd(objectWrapper);
          reply.writeNoException();
          return true;
        }

      case 31:
        {
          // Code 31 resolves a metadata listener through AdMetadataListenerStub.asInterface, then
          // reads a typed list built with AdConfiguration.CREATOR.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdMetadataListener metadataListener = AdMetadataListenerStub.asInterface(data.readStrongBinder());
          ArrayList<AdConfiguration> arrayList =
              data.createTypedArrayList(AdConfiguration.CREATOR);
          ParcelHelper.ensureFullyRead(data);
          initializeWithConfigurations(objectWrapper, metadataListener, arrayList);
          reply.writeNoException();
          return true;
        }

      case 32:
        {
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestRewardedInterstitialAd(objectWrapper, adRequestParcel, adUnitId, adapterListener);
          reply.writeNoException();
          return true;
        }

      case 33:
        {
          // The AdVersion is written as a return parcelable, so its own writeToParcel lays out the
          // major, minor and patch fields with ids 1 to 3.
          AdVersion version = getAdapterVersion();
          reply.writeNoException();
          ParcelHelper.writeReturnParcelable(reply, version);
          return true;
        }

      case 34:
        {
          AdVersion version = getSdkVersion();
          reply.writeNoException();
          ParcelHelper.writeReturnParcelable(reply, version);
          return true;
        }

      case 35:
        {
          // Code 35 uses code 6's layout: wrapper, size, request, ad unit id, extra string,
          // listener.
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdSizeParcel adSize = ParcelHelper.readParcelable(data, AdSizeParcel.CREATOR);
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          String extraString = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestSizedAdWithParams(objectWrapper, adSize, adRequestParcel, adUnitId, extraString, adapterListener);
          reply.writeNoException();
          return true;
        }

      case 36:
        {
          AdMetadata metadata = getAdMetadata();
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, metadata);
          return true;
        }

      case 37:
        {
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          ParcelHelper.ensureFullyRead(data);
          showAppOpenAd(objectWrapper);
          reply.writeNoException();
          return true;
        }

      case 38:
        {
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          AdRequestParcel adRequestParcel =
              ParcelHelper.readParcelable(data, AdRequestParcel.CREATOR);
          String adUnitId = data.readString();
          IBinder strongBinder = data.readStrongBinder();
          MediationAdapterListener adapterListener;
          if (strongBinder == null) {
            adapterListener = null;
          } else {
            IInterface queryLocalInterface =
                strongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (queryLocalInterface instanceof MediationAdapterListener) {
              adapterListener = (MediationAdapterListener) queryLocalInterface;
            } else {
              adapterListener = new MediationAdapterListenerProxy(strongBinder);
            }
          }
          ParcelHelper.ensureFullyRead(data);
          requestAppOpenAd(objectWrapper, adRequestParcel, adUnitId, adapterListener);
          reply.writeNoException();
          return true;
        }

      case 39:
        {
          wrapping.ObjectWrapper objectWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
          ParcelHelper.ensureFullyRead(data);
          showRewardedInterstitialAd(objectWrapper);
          reply.writeNoException();
          return true;
        }

      // Code 29, and any code outside 1 to 39, returns false with nothing written to the reply.
      default:
        return false;
    }
  }
}
