/*
 * Client proxy that binds an IBinder to the metadata listener descriptor and adds no calls of its
 * own.
 */
package ads.client;

import android.os.IBinder;

import app.ads.BinderProxy;

public final class AdMetadataListenerProxy
  extends BinderProxy
  implements AdMetadataListener
{
  AdMetadataListenerProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
  }
}
