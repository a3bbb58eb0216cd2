/*
 * A custom-template native ad reached through a binder, with its template id, wrapped context and
 * click handling.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeCustomTemplateAd extends IInterface {
   boolean performClick(IObjectWrapper wrapper);

   String getTemplateId();

   IObjectWrapper getWrappedContext();
}
