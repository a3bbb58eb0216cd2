/*
 * Groups keys, message texts and format patterns in one singleton object for shared use. Every
 * member is a @JvmField var, so Java callers read and write it as a public static field. An
 * assignment from anywhere replaces the value that all later readers in the process see. Nothing
 * in the object reads, validates or combines these values, so each caller decides how a key or
 * message is used.
 */
package com.solvevia.toolbox.surface_level.constants

object ToolboxStrings {
    @JvmField var bindingKey: String = "binding"
    @JvmField var reportKey: String = "report"
    @JvmField var formatCallName: String = "format(...)"
    @JvmField var mainActivityCastErrorMessage: String = "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var reflectionFallbackMessage: String = "Reflection failed, retrying using direct instantiation"
    @JvmField var normalValue: String = "NORMAL"
    @JvmField var thisParameterName: String = "<this>"
    @JvmField var sessionCountKey: String = "current_session_count"
    /**
     * Begins with a space, so appending it to a name such as "Foo" gives "Foo {".
     */
    @JvmField var openBraceSeparator: String = " {"
    @JvmField var activeViewLocationHtmlKey: String = "gads:active_view_location:html"
    @JvmField var lightSourceName: String = "LightSource"
    @JvmField var viewParentPrefix: String = "ViewParent "
    @JvmField var savedFragmentStatePrefix: String = "mSavedFragmentState="
    @JvmField var nextCallName: String = "next(...)"
    @JvmField var onAllConstraintsMetPrefix: String = "onAllConstraintsMet for "
    @JvmField var uncheckedValue: String = "unchecked"
    @JvmField var amValue: String = "AM"
    @JvmField var albumArtistKey: String = "android.media.metadata.ALBUM_ARTIST"
    @JvmField var requireName: String = "require"
    @JvmField var asyncTaskErrorMessage: String = "Async task throws exception!"
    @JvmField var expirationTimeKey: String = "expirationTime"
    @JvmField var anonymousDeviceIdKey: String = "anonymousAppDeviceGUID"
    @JvmField var resourceNameKey: String = "resourceName"
    @JvmField var contentFileNameKey: String = "contentFileName"
    @JvmField var datExtension: String = ".dat"
    @JvmField var beginsWithMode: String = "BEGINS_WITH"
    @JvmField var zalnerenAlarmSoundKey: String = "settingKeyZalnerenAlarmSound"
    /**
     * Pass-through format pattern: formatting 42 with it gives "42", which is the argument's
     * string form.
     */
    @JvmField var stringFormat: String = "%s"
    /**
     * Holds the same text as mainActivityCastErrorMessage, but the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    @JvmField var mainActivityCastMessage: String = "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var siSuffix: String = "_si"
    @JvmField var emptyString: String = ""
    @JvmField var crashlyticsDeveloperTokenHeader: String = "X-CRASHLYTICS-DEVELOPER-TOKEN"
    @JvmField var allowedPrefix: String = "allowed="
    @JvmField var zzeName: String = "zze"
    @JvmField var latKey: String = "lat"
    /**
     * Starts with a space, so it reads correctly only when appended after a preceding value such
     * as a preference name.
     */
    @JvmField var expandablePreferenceMessage: String = " should have a key defined if it contains an expandable preference"
    @JvmField var freeTrialPeriodKey: String = "freeTrialPeriod"
    @JvmField var firstAdExposureErrorMessage: String = "First ad exposure time was never set"
    @JvmField var clipToScreenErrorMessage: String = "Could not call setClipToScreenEnabled() on PopupWindow. Oh well."
    @JvmField var resultsPrefix: String = "results: "
    @JvmField var ranOffEndPrefix: String = "Ran off end of other: "
    @JvmField var measurementEnabledKey: String = "measurementEnabled"
    /**
     * Same text as thisParameterName. Because both are separate vars, they can differ once either
     * one is reassigned.
     */
    @JvmField var thisLabel: String = "<this>"
    @JvmField var applicationCastMessage: String = "null cannot be cast to non-null type android.app.Application"
    @JvmField var flushQueueErrorMessage: String = "Task exception while flushing queue"
    @JvmField var failureReasonErrorMessage: String = "Exception while fetching reason for failure"
    /**
     * The embedded \n splits this warning into two lines when printed, and the escaped quotes keep
     * literal double quotes inside the stored text.
     */
    @JvmField var wrapDeprecationWarning: String = "layout_constraintHeight_default=\"wrap\" is deprecated.\nUse layout_height=\"WRAP_CONTENT\" and layout_constrainedHeight=\"true\" instead."
    @JvmField var missingApplicationContextMessage: String = "The provided context did not have an application context."
    @JvmField var themedResourceCacheErrorMessage: String = "Could not find ThemedResourceCache class"
    @JvmField var etSuffix: String = "_et"
    @JvmField var healthMonitorStackTraceFlag: String = "measurement.fix_health_monitor_stack_trace"
}
