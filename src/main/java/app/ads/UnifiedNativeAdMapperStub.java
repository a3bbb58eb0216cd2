/*
 * Server side of UnifiedNativeAdMapper: dispatchTransaction maps each incoming code from 2 to 25
 * to one action, and every handled code writes the empty success header into the reply before any
 * result. Getter codes call the matching interface method and write its value as a string, list,
 * double, float, int, binder or Bundle; the three view-tracking codes first read wrapped-view
 * binders from the request. Code 12 calls nothing, and codes outside 2 to 25 return false.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;

import client.AdVideoController;
import java.util.List;
import wrapper.ObjectWrapper;

public abstract class UnifiedNativeAdMapperStub extends MenuEventListener implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Each case number must match the code the sending side uses for that method; renumbering
        // one breaks the pairing.
        switch (i) {
            case 2:
                String headline = getHeadline();
                // The success header always precedes the result, since the reader consumes the
                // exception header before the value.
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 3:
                List images = getImages();
                parcel2.writeNoException();
                // writeList writes each element by its type, so every image must be a value Parcel
                // can write or the call throws.
                parcel2.writeList(images);
                return true;
            case 4:
                String body = getBody();
                parcel2.writeNoException();
                parcel2.writeString(body);
                return true;
            case 5:
                NativeImage icon = getIcon();
                parcel2.writeNoException();
                ShutterAnimationListener.writeStrongInterface(parcel2, icon);
                return true;
            case 6:
                String callToAction = getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                return true;
            case 7:
                String advertiser = getAdvertiser();
                parcel2.writeNoException();
                parcel2.writeString(advertiser);
                return true;
            case 8:
                double starRating = getStarRating();
                parcel2.writeNoException();
                // Written as an 8-byte double, so a rating of 4.5 goes over unchanged.
                parcel2.writeDouble(starRating);
                return true;
            case 9:
                String store = getStore();
                parcel2.writeNoException();
                parcel2.writeString(store);
                return true;
            case 10:
                String price = getPrice();
                parcel2.writeNoException();
                parcel2.writeString(price);
                return true;
            case 11:
                AdVideoController videoController = getVideoController();
                parcel2.writeNoException();
                ShutterAnimationListener.writeStrongInterface(parcel2, videoController);
                return true;
            case 12:
                // Code 12 calls no method and always answers with a null interface.
                parcel2.writeNoException();
                ShutterAnimationListener.writeStrongInterface(parcel2, null);
                return true;
            case 13:
                ObjectWrapper adChoicesContent = getAdChoicesContent();
                parcel2.writeNoException();
                ShutterAnimationListener.writeStrongInterface(parcel2, adChoicesContent);
                return true;
            case 14:
                ObjectWrapper mediaView = getMediaView();
                parcel2.writeNoException();
                ShutterAnimationListener.writeStrongInterface(parcel2, mediaView);
                return true;
            case 15:
                ObjectWrapper overlayView = getOverlayView();
                parcel2.writeNoException();
                ShutterAnimationListener.writeStrongInterface(parcel2, overlayView);
                return true;
            case 16:
                Bundle extras = getExtras();
                parcel2.writeNoException();
                ShutterAnimationListener.writeParcelable(parcel2, extras);
                return true;
            case 17: {
                // Booleans go out as ints: true becomes 1 and false 0, and the reader must decode
                // them the same way.
                int overrideImpressionRecording = getOverrideImpressionRecording() ? 1 : 0;
                parcel2.writeNoException();
                // Touches the helper's static field; the value itself is not used.
                int ignored = ShutterAnimationListener.marker;
                parcel2.writeInt(overrideImpressionRecording);
                return true;
            }
            case 18: {
                // Same encoding as code 17: 1 for true, 0 for false.
                int overrideClickHandling = getOverrideClickHandling() ? 1 : 0;
                parcel2.writeNoException();
                // Touches the helper's static field; the value itself is not used.
                int ignored = ShutterAnimationListener.marker;
                parcel2.writeInt(overrideClickHandling);
                return true;
            }
            case 19:
                // Takes no arguments and replies with only the success header.
                recordImpression();
                parcel2.writeNoException();
                return true;
            case 20:
                // The raw binder from the request is converted with the ObjectWrapper stub's
                // asInterface before use.
                ObjectWrapper trackedView = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                // The helper check runs after all arguments are read and before the method, the
                // same order codes 21 and 22 follow.
                ShutterAnimationListener.enforceNoDataAvail(parcel);
                trackView(trackedView);
                parcel2.writeNoException();
                return true;
            case 21:
                // The three binders must be read in the sender's order and reach trackViews as
                // first, second and third arguments.
                ObjectWrapper firstWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                ObjectWrapper secondWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                ObjectWrapper thirdWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                ShutterAnimationListener.enforceNoDataAvail(parcel);
                trackViews(firstWrapper, secondWrapper, thirdWrapper);
                parcel2.writeNoException();
                return true;
            case 22:
                // Same shape as code 20, but the view goes to untrackView.
                ObjectWrapper untrackedView = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                ShutterAnimationListener.enforceNoDataAvail(parcel);
                untrackView(untrackedView);
                parcel2.writeNoException();
                return true;
            case 23:
                // Codes 23 to 25 answer with floats: aspect ratio, current time and duration of
                // the media.
                float mediaContentAspectRatio = getMediaContentAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(mediaContentAspectRatio);
                return true;
            case 24:
                float currentTime = getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            case 25:
                float duration = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            // Any other code, including 1, returns false, so the transaction counts as not handled
            // here.
            default:
                return false;
        }
    }
}
