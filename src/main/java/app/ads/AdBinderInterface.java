/*
 * Empty Binder interface type; it adds no methods to those IInterface already declares.
 */
package app.ads;

import android.os.IInterface;

public interface AdBinderInterface extends IInterface {
}
