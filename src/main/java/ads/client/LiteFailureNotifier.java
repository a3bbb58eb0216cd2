/*
 * Runnable posted by LiteAdCallback that sends a load failure, with code 1, to the listener stored
 * in the callback's AdManagerStub. It does nothing when no listener is set, and it logs a
 * RemoteException instead of throwing it.
 */
package ads.client;

import android.os.RemoteException;

import util.AdLog;

final class LiteFailureNotifier
  implements Runnable
{
  final LiteAdCallback callback;
  
  LiteFailureNotifier(LiteAdCallback paramLiteAdCallback)
  {
    callback = paramLiteAdCallback;
  }
  
  @Override
  public final void run()
  {
    // The listener is looked up at run time, so a listener set between posting and running is the
    // one notified.
    AdManagerStub adManager = callback.adManager;
    if (AdManagerStub.getListener(adManager) != null) {
      try
      {
        if (false) {
          throw (RemoteException) null;
        }
        AdManagerStub.getListener(adManager).onAdFailedToLoad(1);
        return;
      }
      catch (RemoteException localRemoteException)
      {
        AdLog.logException("Could not notify onAdFailedToLoad event.", localRemoteException);
      }
    }
  }
}
