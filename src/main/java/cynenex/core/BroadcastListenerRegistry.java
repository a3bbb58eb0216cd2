/*
 * Keeps a set of UpdateListener objects and a flag, and holds one RegistrationReceiver registered
 * with the context for the given IntentFilter only while the flag is on or a listener exists.
 * registerListener, unregisterListener and enable each change that state under the object lock and
 * then call updateReceiver, which registers or unregisters the receiver to match. Subclasses
 * decide what an incoming Intent means in handleIntent. notifyListeners pushes one value to every
 * listener present at the moment of the call. The context comes from ContextUtils.resolve rather
 * than being kept as passed.
 */
package cynenex.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import listeners.UpdateListener;

public abstract class BroadcastListenerRegistry {
    private final Context context;
    private final IntentFilter filter;
    /**
     * Raw HashSet of UpdateListener, protected so subclasses can read it; being a set, registering
     * the same listener twice keeps one entry and a single unregister removes it.
     */
    protected final Set listeners = new HashSet();
    private RegistrationReceiver receiver = null;
    /**
     * Volatile because it is read in updateReceiver; set by enable, and while true the receiver
     * stays registered.
     */
    private volatile boolean active = false;
    public final Tracer tracer;

    protected BroadcastListenerRegistry(Tracer tracer, IntentFilter intentFilter, Context context) {
        this.tracer = tracer;
        this.filter = intentFilter;
        this.context = ContextUtils.resolve(context);
    }

    // Keeps the receiver registered only while it is active or has listeners.
    private final void updateReceiver() {
        // True only when no listener is left and the registry is not active; then an existing
        // receiver is unregistered and cleared so a later call can register a fresh one.
        if (!(!this.listeners.isEmpty()) && !this.active) {
            RegistrationReceiver registrationReceiver = this.receiver;
            if (registrationReceiver != null) {
                this.context.unregisterReceiver(registrationReceiver);
                this.receiver = null;
                return;
            }
            return;
        }
        // The null check stops a second registration, so enable(true) followed by registerListener
        // still leaves exactly one receiver with the context.
        if (this.receiver == null) {
            RegistrationReceiver registrationReceiver2 = new RegistrationReceiver(this, null);
            this.receiver = registrationReceiver2;
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 added the overload taking flags; 2 is Context.RECEIVER_EXPORTED, letting
                // broadcasts from other apps reach the receiver.
                this.context.registerReceiver(registrationReceiver2, this.filter, 2);
            } else {
                this.context.registerReceiver(registrationReceiver2, this.filter);
            }
        }
    }

    protected abstract void handleIntent(Context context, Intent intent);

    public final synchronized void registerListener(UpdateListener listener) {
        this.tracer.debug("registerListener");
        Checks.notNull(listener, "Registered Play Core listener should not be null.");
        this.listeners.add(listener);
        updateReceiver();
    }

    public final synchronized void enable(boolean enabled) {
        // The argument decides whether the registry is active.
        this.active = enabled;
        updateReceiver();
    }

    public final synchronized void unregisterListener(UpdateListener listener) {
        this.tracer.debug("unregisterListener");
        Checks.notNull(listener, "Unregistered Play Core listener should not be null.");
        this.listeners.remove(listener);
        updateReceiver();
    }

    public final synchronized void notifyListeners(Object obj) {
        // Iterates a copy so a listener that unregisters itself inside onUpdate, which re-enters
        // on the same thread under the same lock, does not break the iteration.
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            ((UpdateListener) it.next()).onUpdate(obj);
        }
    }
}
