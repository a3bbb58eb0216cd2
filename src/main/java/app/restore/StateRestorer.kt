package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle

public class StateRestorer private constructor(
    private val owner: RestoreOwner
) {
    /**
     * The registry that receives restored state and writes saved state.
     */
    public val registry: StateRegistry = StateRegistry()
    private var attached = false

    /**
     * Adds the restart observer to the owner's lifecycle and lets the registry listen to it.
     * @throws IllegalStateException if the [RestoreOwner]'s [Lifecycle] is not INITIALIZED
     */
    public fun attach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // The observer must be added while the lifecycle is still INITIALIZED, so it receives
        // every later lifecycle event.
        lifecycle.addObserver(RestartObserver(owner))
        registry.startListening(lifecycle)
        attached = true
    }

    /**
     * Performs restore using the given savedState bundle, attaching first if that was not done yet.
     * @param savedState the bundle with data loaded from previously saved state
     * @throws IllegalStateException if the Lifecycle has already reached
     *                               [Lifecycle.State.STARTED].
     */
    public fun performRestore(savedState: Bundle?) {
        // This lets restore happen without an explicit attach(). If attach() was already called,
        // this skips it, because a second call would add a second observer.
        if (!attached) {
            attach()
        }
        val lifecycle = owner.lifecycle
        // Restored state must reach the registry before STARTED, so that registered components can
        // read it during creation.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        // A null savedState is passed on to the registry, which handles the case where there is no
        // earlier state.
        registry.consumeRestoredState(savedState)
    }

    /**
     * Saves the registry's state into the given bundle.
     *
     * @param outBundle the Bundle to store the saved state
     */
    public fun saveState(outBundle: Bundle) {
        registry.saveTo(outBundle)
    }

    public companion object {
        /**
         * Use this function to create an instance of the StateRestorer.
         *
         * @param owner [RestoreOwner] instance
         */
        @JvmStatic
        public fun create(owner: RestoreOwner): StateRestorer {
            return StateRestorer(owner)
        }
    }
}
