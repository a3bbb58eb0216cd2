/*
 * BroadcastReceiver bound to one BroadcastListenerRegistry, which creates and registers it in
 * updateReceiver. The static deliver passes a context and intent straight to that registry's
 * handleIntent.
 */
package cynenex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RegistrationReceiver extends BroadcastReceiver {
    final BroadcastListenerRegistry owner;

    RegistrationReceiver(BroadcastListenerRegistry broadcastListenerRegistry, ReceiverMarker marker) {
        this.owner = broadcastListenerRegistry;
    }

    public static void deliver(BroadcastListenerRegistry registry, Context context, Intent intent) {
        registry.handleIntent(context, intent);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
    }
}
