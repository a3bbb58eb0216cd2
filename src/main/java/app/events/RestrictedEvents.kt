/*
 * Loads restricted event names from fetched app settings through initialize, then answers
 * membership queries against that set. Each method checks CrashGuard first and hands any Throwable
 * to CrashGuard.handleError, so a failure leaves the state unchanged or yields false instead of
 * propagating.
 */
package app.events

import crashguard.CrashGuard
import sdk.ContextProvider
import settings.EventParser
import settings.SettingsFetcher

/**
 * Singleton to handle restricted event logic.
 */
object RestrictedEvents {
    private var restrictedEvents: MutableSet<String> = HashSet()
    private var loaded = false

    fun initialize() {
        // When disabled, nothing is fetched and loaded keeps its current value.
        if (CrashGuard.isDisabled(RestrictedEvents::class.java)) return
        try {
            fetchRestrictedEvents()
            if (restrictedEvents.isNotEmpty()) {
                loaded = true
            }
        } catch (t: Throwable) {
            CrashGuard.handleError(t, RestrictedEvents::class.java)
        }
    }

    fun isRestrictedEvent(eventName: String): Boolean {
        if (CrashGuard.isDisabled(RestrictedEvents::class.java)) return false
        return try {
            // Until initialize has loaded a non-empty set, every name reads as unrestricted.
            if (!loaded) return false
            restrictedEvents.contains(eventName)
        } catch (t: Throwable) {
            CrashGuard.handleError(t, RestrictedEvents::class.java)
            false
        }
    }

    private fun fetchRestrictedEvents() {
        if (CrashGuard.isDisabled(this)) return
        try {
            val appContext = ContextProvider.getApplicationContext()
            val appSettings = SettingsFetcher.fetchAppSettings(appContext, false)
            if (appSettings == null) return

            val json = appSettings.getRestrictedEventsJson()
            val parsed = EventParser.parseRestrictedEvents(json)
            if (parsed != null) {
                // Replaces the whole set rather than merging; a null parse keeps the previous
                // contents.
                restrictedEvents = parsed
            }
        } catch (t: Throwable) {
            CrashGuard.handleError(t, this)
        }
    }
}
