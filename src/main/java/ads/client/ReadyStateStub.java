/*
 * Ready-state stub whose isAvailable always returns true. It ignores the callback passed to its
 * constructor and any listener it is given.
 */
package ads.client;

import sdk.ReadyStateCallback;

public final class ReadyStateStub
  extends ReadyStateBase
{
  public ReadyStateStub(ReadyStateCallback paramReadyStateCallback) {}
  
  @Override
  public final boolean isAvailable()
  {
    return true;
  }
  
  @Override
  public final void setReadyStateListener(ReadyStateListener paramReadyStateListener) {}
}
