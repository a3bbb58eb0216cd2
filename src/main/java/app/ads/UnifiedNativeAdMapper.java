/*
 * Binder interface for one native ad: getters for its text, rating, price, images, icon, media
 * timing, extras, wrapped views and video controller, two booleans telling whether impression
 * recording and click handling are overridden, and calls to record an impression and track or
 * untrack views.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import client.AdVideoController;
import java.util.List;
import wrapper.ObjectWrapper;

public interface UnifiedNativeAdMapper extends IInterface {
    String getBody();

    ObjectWrapper getAdChoicesContent();

    List getImages();

    void recordImpression();

    String getPrice();

    String getCallToAction();

    String getHeadline();

    boolean getOverrideImpressionRecording();

    void trackViews(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3);

    boolean getOverrideClickHandling();

    double getStarRating();

    void untrackView(ObjectWrapper objectWrapper);

    float getMediaContentAspectRatio();

    Bundle getExtras();

    float getCurrentTime();

    float getDuration();

    AdVideoController getVideoController();

    NativeImage getIcon();

    ObjectWrapper getMediaView();

    ObjectWrapper getOverlayView();

    void trackView(ObjectWrapper objectWrapper);

    String getAdvertiser();

    String getStore();
}
