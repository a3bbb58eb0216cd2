package app.ads;

import android.os.IInterface;

import dynamic.ObjectWrapper;

/**
 * Custom template native ad reached over binder.
 */
public interface NativeCustomTemplateAd extends IInterface {
   boolean performClick(ObjectWrapper wrapper);

   String getTemplateId();

   ObjectWrapper getWrappedContext();
}
