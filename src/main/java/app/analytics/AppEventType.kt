/*
 * Converts raw event-type strings into AppEventType values for analytics.
 */
package app.analytics

enum class AppEventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;

    companion object {
        /**
         * Matching is exact and case-sensitive: CUSTOM_APP_EVENTS maps to CUSTOM, and anything
         * unrecognized maps to OTHER.
         */
        fun fromRawValue(rawValue: String): AppEventType {
            return when (rawValue) {
                "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
                "CUSTOM_APP_EVENTS" -> CUSTOM
                else -> OTHER
            }
        }
    }
}
