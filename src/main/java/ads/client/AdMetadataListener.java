/*
 * Binder interface that declares no methods beyond IInterface.
 */
package ads.client;

import android.os.IInterface;

public abstract interface AdMetadataListener
  extends IInterface
{}
