/*
 * Client proxy that binds an IBinder to the correlation id provider descriptor and declares no
 * calls of its own.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.BinderProxy;

public final class CorrelationIdProviderProxy
  extends BinderProxy
  implements IInterface
{
  CorrelationIdProviderProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
  }
}
