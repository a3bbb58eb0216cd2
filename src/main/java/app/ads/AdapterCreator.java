/*
 * Binder interface that takes a class name and reports whether an adapter exists or is supported,
 * or creates a mediation or plain adapter for it.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdapterCreator extends IInterface {

  MediationAdapter createMediationAdapter(String className) throws RemoteException;

  boolean hasAdapter(String className);

  Adapter createAdapter(String className) throws RemoteException;

  boolean isSupported(String className);
}
