/*
 * Converts an IBinder into a ContentAdLoadedListener, returning a same-process implementation
 * found under the descriptor directly and wrapping any other binder in
 * ContentAdLoadedListenerProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ContentAdLoadedListenerStub extends MenuEventListener implements ContentAdLoadedListener {
    public static ContentAdLoadedListener asInterface(IBinder iBinder) {
        // A null binder gives null, so callers must check the result.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
        return queryLocalInterface instanceof ContentAdLoadedListener ? (ContentAdLoadedListener) queryLocalInterface : new ContentAdLoadedListenerProxy(iBinder);
    }

    protected ContentAdLoadedListenerStub() {
        super(null);
    }
}
