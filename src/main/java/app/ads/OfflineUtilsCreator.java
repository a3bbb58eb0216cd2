/*
 * A binder factory that creates OfflineUtils from a wrapped context, an adapter creator and a
 * version number.
 */
package app.ads;

import android.os.IInterface;

import dynamic.ObjectWrapper;

public interface OfflineUtilsCreator extends IInterface {
   OfflineUtils createOfflineUtils(ObjectWrapper context, AdapterCreator adapterCreator, int version);
}
