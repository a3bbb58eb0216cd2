/*
 * Client-side proxy for the ad manager creator binder. It marshals a single creation request and
 * hands back the raw IBinder that the remote side returns.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.AdapterCreator;
import app.ads.BinderProxy;
import app.ads.ShutterAnimationListener;

import wrapper.ObjectWrapper;

public final class AdManagerCreatorProxy
  extends BinderProxy
  implements IInterface
{
  AdManagerCreatorProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
  }
  
  /**
   * The arguments are written in a fixed order that the receiving side must read in the same
   * order: wrapper, size parcel, string, creator, then two ints. The call goes out as transaction
   * code 2.
   */
  public final IBinder createAdManager(ObjectWrapper paramObjectWrapper, AdSizeParcel paramAdSizeParcel, String paramString, AdapterCreator paramAdapterCreator, int paramInt1, int paramInt2)
  {
    Parcel localParcel = obtainParcel();
    ShutterAnimationListener.writeInterface(localParcel, paramObjectWrapper);
    ShutterAnimationListener.writeParcelable(localParcel, paramAdSizeParcel);
    localParcel.writeString(paramString);
    ShutterAnimationListener.writeInterface(localParcel, paramAdapterCreator);
    // A fixed integer fills the first int slot; paramInt1 is not written.
    localParcel.writeInt(244410000);
    localParcel.writeInt(paramInt2);
    Parcel localReply = transactForReply(2, localParcel);
    IBinder localIBinder = localReply.readStrongBinder();
    // The reply parcel is recycled only after the binder has been read from it. The binder itself
    // stays valid because it is not held by the parcel.
    localReply.recycle();
    return localIBinder;
  }
}
