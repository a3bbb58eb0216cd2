/*
 * Sends custom-template native ad calls over a binder and waits for each reply. Code 10 sends a
 * click with a wrapped object and returns a boolean, 4 returns the template id, and 9 returns the
 * wrapped context as a binder. Each reply parcel is read once and recycled before its value is
 * returned.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeCustomTemplateAdProxy extends Accent implements NativeCustomTemplateAd {
   NativeCustomTemplateAdProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
   }

   @Override
   public final boolean performClick(IObjectWrapper wrapper) {
      Parcel data = this.obtainParcel();
      ShutterAnimationListener.writeStrongInterface(data, wrapper);
      // The request parcel variable is reused to hold the reply.
      data = this.transactWithReply(10, data);
      boolean result = ShutterAnimationListener.readBoolean(data);
      data.recycle();
      return result;
   }

   @Override
   public final String getTemplateId() {
      Parcel reply = this.transactWithReply(4, this.obtainParcel());
      String templateId = reply.readString();
      reply.recycle();
      return templateId;
   }

   @Override
   public final IObjectWrapper getWrappedContext() {
      Parcel reply = this.transactWithReply(9, this.obtainParcel());
      // The reply's binder is turned back into an IObjectWrapper before the parcel is recycled.
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return wrapper;
   }
}
