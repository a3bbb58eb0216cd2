/*
 * Binder proxy for AdService, bound with a descriptor constant read from another class.
 */
package app.ads;

import android.os.IBinder;
import android.support.v4.app.SPLR.DZPpivNFFUSx;

public final class AdServiceProxy extends Accent implements AdService {
    AdServiceProxy(IBinder iBinder) {
        super(iBinder, DZPpivNFFUSx.oHacQdFBD);
    }
}
