/*
 * Client proxy that binds an IBinder to the app event listener descriptor and declares no calls of
 * its own.
 */
package ads.client;

import android.os.IBinder;

import app.ads.BinderProxy;

public final class AppEventListenerProxy
  extends BinderProxy
  implements AppEventListener
{
  AppEventListenerProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IAppEventListener");
  }
}
