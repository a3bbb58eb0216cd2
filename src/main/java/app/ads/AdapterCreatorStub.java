/*
 * Server-side binder stub for AdapterCreator. It decodes transaction codes 1 to 4, each carrying
 * one class-name string, and calls the matching method. It then writes the no-exception marker
 * followed by the result. Any other code returns false.
 */
package app.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdapterCreatorStub extends MenuEventListener implements AdapterCreator {

  public AdapterCreatorStub() {
    // Descriptor string passed to the base class; it must match the one senders use for this
    // interface.
    super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
  }

  @Override
  protected final boolean dispatchTransaction(
      int code,
      Parcel data,
      Parcel reply,
      int flags)
      throws RemoteException {
    switch (code) {
      case 1:
        {
          String adapterClassName = data.readString();
          // Each case calls ensureFullyRead after reading its single string and before the
          // implementation runs, so the method is invoked only once the whole request has been
          // read.
          ParcelHelper.ensureFullyRead(data);
          MediationAdapter mediationAdapter = createMediationAdapter(adapterClassName);
          reply.writeNoException();
          // Adapters created here are written back as interface binders, not copied as data.
          ParcelHelper.writeInterface(reply, mediationAdapter);
          return true;
        }

      case 2:
        {
          String adapterClassName = data.readString();
          ParcelHelper.ensureFullyRead(data);
          boolean result = hasAdapter(adapterClassName);
          reply.writeNoException();
          // Booleans travel as an int: 1 for true, 0 for false.
          reply.writeInt(result ? 1 : 0);
          return true;
        }

      case 3:
        {
          String adapterClassName = data.readString();
          ParcelHelper.ensureFullyRead(data);
          Adapter adapter = createAdapter(adapterClassName);
          reply.writeNoException();
          ParcelHelper.writeInterface(reply, adapter);
          return true;
        }

      case 4:
        {
          String adapterClassName = data.readString();
          ParcelHelper.ensureFullyRead(data);
          boolean result = isSupported(adapterClassName);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return true;
        }

      default:
        return false;
    }
  }
}
