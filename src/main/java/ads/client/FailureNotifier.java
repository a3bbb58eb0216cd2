/*
 * Runnable posted by NoOpAdManager.performLoad that reports a failed load, with code 1, to the
 * manager's stored listener. If no listener is set when it runs, it does nothing. A
 * RemoteException from the listener is logged, not thrown.
 */
package ads.client;

import android.os.RemoteException;

import util.AdLog;

final class FailureNotifier
  implements Runnable
{
  final NoOpAdManager adManager;
  
  FailureNotifier(NoOpAdManager paramNoOpAdManager)
  {
    adManager = paramNoOpAdManager;
  }
  
  @Override
  public final void run()
  {
    NoOpAdManager manager = adManager;
    // The listener is read when the runnable runs, not when it is posted.
    if (NoOpAdManager.getListener(manager) != null) {
      try
      {
        if (false) {
          throw (RemoteException) null;
        }
        NoOpAdManager.getListener(manager).onAdFailedToLoad(1);
        return;
      }
      catch (RemoteException localRemoteException)
      {
        AdLog.logException("Could not notify onAdFailedToLoad event.", localRemoteException);
      }
    }
  }
}
