/*
 * Wraps a LoadCallback as an AdapterCallback, keeping it in a package-visible field.
 */
package app.ads;

import mediation.AdapterCallback;

final class AdLoadCallbackAdapter implements AdapterCallback {
    final LoadCallback callback;

    AdLoadCallbackAdapter(MediationAdapterHost adapterHost, LoadCallback loadCallback) {
        this.callback = loadCallback;
    }
}
