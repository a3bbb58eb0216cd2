/*
 * Receiving-side base for the overlay interface. Its asInterface returns null for a null binder,
 * the same-process implementation when there is one, and otherwise an AdOverlayProxy around the
 * binder.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdOverlayStub extends MenuEventListener implements AdOverlayListener {
   public static AdOverlayListener asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
         return (AdOverlayListener)(local instanceof AdOverlayListener ? (AdOverlayListener)local : new AdOverlayProxy(binder));
      }
   }

   protected AdOverlayStub() {
      super(null);
   }
}
