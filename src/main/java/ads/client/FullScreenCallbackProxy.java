package ads.client;

import android.os.IBinder;

import app.ads.BinderProxy;

/**
 * Binder proxy for full-screen content callbacks, defining no methods of its own.
 */
public final class FullScreenCallbackProxy
  extends BinderProxy
  implements FullScreenCallback
{
  FullScreenCallbackProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
  }
}
