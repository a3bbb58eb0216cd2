/*
 * Binder interface for an app event carried as two strings. AppEventListenerStub receives it as
 * transaction 1.
 */
package ads.client;

import android.os.IInterface;

public abstract interface AppEventListener
  extends IInterface
{
  public abstract void onAppEvent(String paramString1, String paramString2);
}
