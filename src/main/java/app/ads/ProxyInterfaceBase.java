/*
 * An abstract IInterface base built with no binder and no descriptor.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ProxyInterfaceBase extends Accent implements IInterface {
   protected ProxyInterfaceBase() {
      super((IBinder)null, (String)null);
   }
}
