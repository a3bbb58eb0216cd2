/*
 * Receiving-side binder base for app events. asInterface returns a local object when the binder
 * lives in the same process and a proxy otherwise. handleTransaction unpacks transaction 1 into
 * onAppEvent, which subclasses implement.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.BinderStub;
import app.ads.ShutterAnimationListener;

public abstract class AppEventListenerStub
  extends BinderStub
  implements AppEventListener
{
  public AppEventListenerStub()
  {
    super("com.google.android.gms.ads.internal.client.IAppEventListener");
  }
  
  public static AppEventListener asInterface(IBinder paramIBinder)
  {
    // A same-process binder returns its local object here, so calls on it skip marshalling.
    IInterface iInterface = paramIBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
    if ((iInterface instanceof AppEventListener)) {
      return (AppEventListener)iInterface;
    }
    return new AppEventListenerProxy(paramIBinder);
  }
  
  @Override
  protected final boolean handleTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
  {
    if (paramInt1 == 1)
    {
      // The two strings must be read in the order the sender wrote them; they become the two
      // arguments of onAppEvent in that order.
      String str1 = paramParcel1.readString();
      String str2 = paramParcel1.readString();
      ShutterAnimationListener.ensureConsumed(paramParcel1);
      onAppEvent(str1, str2);
      // The no-exception marker is written only after onAppEvent returns normally.
      paramParcel2.writeNoException();
      return true;
    }
    // Any other transaction code is left unhandled for the base class.
    return false;
  }
}
