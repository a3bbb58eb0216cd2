/*
 * asInterface maps a binder to a NativeCustomTemplateAd. A null binder gives null, a same-process
 * implementation is returned directly, and any other binder is wrapped in
 * NativeCustomTemplateAdProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class NativeCustomTemplateAdStub extends MenuEventListener implements NativeCustomTemplateAd {
   public static NativeCustomTemplateAd asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      }
      IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
      if (local instanceof NativeCustomTemplateAd) {
         return (NativeCustomTemplateAd)local;
      }
      return new NativeCustomTemplateAdProxy(binder);
   }

   protected NativeCustomTemplateAdStub() {
      super(null);
   }
}
