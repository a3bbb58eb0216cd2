/*
 * Client proxy that binds an IBinder to the preloader creator descriptor and exposes no
 * transactions of its own.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.BinderProxy;

public final class AdPreloaderCreatorProxy
  extends BinderProxy
  implements IInterface
{
  AdPreloaderCreatorProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
  }
}
