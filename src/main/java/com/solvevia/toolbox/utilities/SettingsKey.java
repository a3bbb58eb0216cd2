/*
 * Collects the string keys under which each tool's settings are looked up, grouped by tool as
 * public static final constants. Most values repeat their field name exactly, while the general
 * keys use an upper-case form and two entries are format templates that need indices filled in.
 * The class holds no state: callers read the constants directly, and INSTANCE is only the single
 * object the private constructor allows.
 */
package com.solvevia.toolbox.utilities;

public final class SettingsKey {
    // Singleton settings instance
    public static final SettingsKey INSTANCE = new SettingsKey();

    /**
     * Private so INSTANCE stays the only object; every key is static, so that object carries no
     * data of its own.
     */
    private SettingsKey() {}
    /*
    ******************************************************
                    General Setting Constants
    ******************************************************
    */
    public static final String SETTINGS_GENERAL_LAST_USED_TOOL_KEY = "SETTINGS_GENERAL_LAST_USED_TOOL_KEY";
    /**
     * General keys spell their value in upper case with underscores, matching the field name.
     * These are compile-time String constants, so Java copies each value into every class that
     * reads it; changing a value means rebuilding those classes, and the setting then lives under
     * a new key.
     */
    public static final String SETTINGS_GENERAL_SOUNDFX_KEY = "SETTINGS_GENERAL_SOUNDFX_KEY";

    /*
    ************************************************************
                      Decibel Meter Setting Constants
     ***********************************************************
     */
    public static final String settingDecibelMicGainOffsetByCodeValue = "settingDecibelMicGainOffsetByCodeValue";
    /**
     * Decibel meter keys start with settingDecibel, without the Key part most other tools use, and
     * each value equals its field name, so looking up by constant or by the same literal text
     * reaches the same entry.
     */
    public static final String settingDecibelMicGainOffsetByUserValue = "settingDecibelMicGainOffsetByUserValue";
    public static final String settingDecibelMicGainOfDeviceValue = "settingDecibelMicGainOfDeviceValue";
    public static final String settingDecibelHasBeenFoundCalibratedViaDatabase = "settingDecibelHasBeenFoundCalibratedViaDatabase";
    public static final String settingDecibelFrequencyResponseInGson = "settingDecibelFrequencyResponseInGson";
    public static final String settingDecibelCalibrationType = "settingDecibelCalibrationType";
    public static final String settingDecibelWindowType = "settingDecibelWindowType";
    /**
     * Each constant names its own entry, so no two may share a value; if they did, writing one
     * setting would overwrite the other.
     */
    public static final String settingDecibelFFTSizeType = "settingDecibelFFTSizeType";
    public static final String settingDecibelShowPeaks = "settingDecibelShowPeaks";
    public static final String settingDecibelPeakHold = "settingDecibelPeakHold";
    public static final String settingDecibelGraphOctaveType = "settingDecibelGraphOctaveType";
    public static final String settingDecibelGraphScaleType = "settingDecibelGraphScaleType";
    public static final String settingDecibelDefaultGraphIndex = "settingDecibelDefaultGraphIndex";
    public static final String settingDecibelResponseTime = "settingDecibelResponseTime";
    public static final String settingDecibelHistogramPlotType = "settingDecibelHistogramPlotType";
    public static final String settingDecibelFrequencyWeighting = "settingDecibelFrequencyWeighting";
    /**
     * The dosimeter standard, threshold and exchange rate are three separate keys, so each is read
     * and written on its own.
     */
    public static final String settingDecibelDosimeterStandard = "settingDecibelDosimeterStandard";
    public static final String settingDecibelDosimeterThreshold = "settingDecibelDosimeterThreshold";
    public static final String settingDecibelDosimeterExchangeRate = "settingDecibelDosimeterExchangeRate";
    /**
     * These two flags are distinct from settingKeyTimerIsKeptRunningInBackground, so the decibel
     * meter and the stopwatch keep independent background and sleep switches.
     */
    public static final String settingDecibelPreventSleep = "settingDecibelPreventSleep";
    public static final String settingDecibelKeepRunningInBackground = "settingDecibelKeepRunningInBackground";

    /*
    ************************************************************
                      Settings for Altimeter
     ***********************************************************
     */
    public static final String settingKeyAltimeterUnit = "settingKeyAltimeterUnit";
    /**
     * From the altimeter on, keys use the settingKey prefix followed by the tool name; unit and
     * retrieval method are stored under separate keys.
     */
    public static final String settingKeyAltimeterRetrievalMethod = "settingKeyAltimeterRetrievalMethod";
    /*
    ************************************************************
                      Settings for Barometer
     ***********************************************************
     */
    public static final String settingKeyBarometerUnit = "settingKeyBarometerUnit";
    /*
    ************************************************************
                      Settings for Zenderia
     ***********************************************************
     */
    public static final String settingKeyZenderiaUnit = "settingKeyZenderiaUnit";
    /**
     * The Zenderia group pairs a unit key with a calibration offset key; both values equal their
     * field names.
     */
    public static final String settingKeyZenderiaCalibOffsetValue = "settingKeyZenderiaCalibOffsetValue";
    /*
    ************************************************************
                      Settings for StopWatch
     ***********************************************************
     */
    public static final String settingKeyStopwatchDisplayMode = "settingKeyStopwatchDisplayMode";
    /**
     * This key sits in the StopWatch group although its name says Timer; code must use the
     * constant as written, because its value text is exactly
     * settingKeyTimerIsKeptRunningInBackground.
     */
    public static final String settingKeyTimerIsKeptRunningInBackground = "settingKeyTimerIsKeptRunningInBackground";
    /*
    ************************************************************
                      Settings for Compass
     ***********************************************************
     */
    public static final String settingKeyCompassHeadingType = "settingKeyCompassHeadingType";
    /*
    ************************************************************
                      Settings for Magnetometer
     ***********************************************************
     */
    public static final String settingKeyMagnetometerUnit = "settingKeyMagnetometerUnit";
    /**
     * Magnetometer alarm keys come as a set of an IsEnabled key, a sound and a threshold; the
     * three axis keys after them hold one entry each for X, Y and Z.
     */
    public static final String settingKeyMagnetometerIsEnabledAlarm = "settingKeyMagnetometerIsEnabledAlarm";
    public static final String settingKeyMagnetometerAlarmSound = "settingKeyMagnetometerAlarmSound";
    public static final String settingKeyMagnetometerAlarmThreshold = "settingKeyMagnetometerAlarmThreshold";
    public static final String settingKeyMagnetometerIsEnabledAxisX = "settingKeyMagnetometerIsEnabledAxisX";
    public static final String settingKeyMagnetometerIsEnabledAxisY = "settingKeyMagnetometerIsEnabledAxisY";
    public static final String settingKeyMagnetometerIsEnabledAxisZ = "settingKeyMagnetometerIsEnabledAxisZ";

   /*
    ************************************************************
                      Settings for Zalneren
     ***********************************************************
     */
    public static final String settingKeyZalnerenScaleType = "settingKeyZalnerenScaleType";
    /**
     * The Zalneren alarm mirrors the magnetometer layout with its own prefix, so the two tools
     * never read each other's alarm settings.
     */
    public static final String settingKeyZalnerenIsEnabledAlarm = "settingKeyZalnerenIsEnabledAlarm";
    public static final String settingKeyZalnerenAlarmSound = "settingKeyZalnerenAlarmSound";
    public static final String settingKeyZalnerenAlarmThreshold = "settingKeyZalnerenAlarmThreshold";

    public static final String settingKeyZalnerenIsEnabledAxisX = "settingKeyZalnerenIsEnabledAxisX";
    public static final String settingKeyZalnerenIsEnabledAxisY = "settingKeyZalnerenIsEnabledAxisY";
    public static final String settingKeyZalnerenIsEnabledAxisZ = "settingKeyZalnerenIsEnabledAxisZ";
    /**
     * The timeline key is kept apart from the per-axis keys above it.
     */
    public static final String settingKeyZalnerenIsShownTimeline = "settingKeyZalnerenIsShownTimeline";

    /*
    ************************************************************
                      Setting for Protractor
     ***********************************************************
     */
    public static final String settingKeyProtractorPrimaryUnit = "settingKeyProtractorPrimaryUnit";
    /**
     * Primary and secondary units are stored under separate keys, so each keeps its own choice.
     */
    public static final String settingKeyProtractorSecondaryUnit = "settingKeyProtractorSecondaryUnit";
    public static final String settingKeyProtractorIsSnapping = "settingKeyProtractorIsSnapping";
    /**
     * One snapping value is kept per unit (degree, radian, revolution, gradian), so switching
     * units leaves the value saved for another unit untouched.
     */
    public static final String settingKeyProtractorSnappingValueInDegree = "settingKeyProtractorSnappingValueInDegree";
    public static final String settingKeyProtractorSnappingValueInRadian = "settingKeyProtractorSnappingValueInRadian";
    public static final String settingKeyProtractorSnappingValueInRevolution = "settingKeyProtractorSnappingValueInRevolution";
    public static final String settingKeyProtractorSnappingValueInGradian = "settingKeyProtractorSnappingValueInGradian";
    public static final String settingKeyProtractorSnappingSensitivity = "settingKeyProtractorSnappingSensitivity";
    /**
     * The unit to snap is a separate key from the per-unit snapping values, so it only selects
     * among them and does not overwrite any.
     */
    public static final String settingKeyProtractorUnitToSnap = "settingKeyProtractorUnitToSnap";
    /**
     * The last angle and the hand-line flag are stored apart from the unit and snapping keys.
     */
    public static final String settingKeyProtractorLastAngle = "settingKeyProtractorLastAngle";
    public static final String settingKeyProtractorIsShownHandLine = "settingKeyProtractorIsShownHandLine";
    /*
    ************************************************************
                      Settings for Bubble Level
     ***********************************************************
     */
    public static final String settingKeyBubbleLevelTheme = "settingKeyBubbleLevelTheme";
    public static final String settingKeyBubbleLevelUnit = "settingKeyBubbleLevelUnit";
    /**
     * The calibration template that follows is not a plain key: it must go through String.format
     * with one int, so index 3 gives SETTINGS_SPIRIT_LEVEL_CALIB_3_KEY, while using it unformatted
     * looks up the literal %d text.
     */
    public static final String settingKeyBubbleLevelSensitivity = "settingKeyBubbleLevelSensitivity";

    // Calibration key template for Bubble Level, formatted with an index
    public static final String settingKeyBubbleLevelCalibrationTemplate = "SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY";
    /*
    ************************************************************
                      Settings for Surface Level
     ***********************************************************
     */
    public static final String settingKeySurfaceLevelTheme = "settingKeySurfaceLevelTheme";
    public static final String settingKeySurfaceLevelUnit = "settingKeySurfaceLevelUnit";
    public static final String settingKeySurfaceLevelSensitivity = "settingKeySurfaceLevelSensitivity";
    /**
     * The left-side keys carry Calib in their names but the right-side X and Y keys do not, so
     * pick each by its constant rather than building names from a pattern.
     */
    public static final String settingKeySurfaceLevelCalibLeftY = "settingKeySurfaceLevelCalibLeftY";
    public static final String settingKeySurfaceLevelCalibLeftX = "settingKeySurfaceLevelCalibLeftX";
    public static final String settingKeySurfaceLevelRightX = "settingKeySurfaceLevelRightX";
    public static final String settingKeySurfaceLevelRightY = "settingKeySurfaceLevelRightY";
    /**
     * Offsets have three axes per side, X, Y and Z, while the position keys above have only X and
     * Y.
     */
    public static final String settingKeySurfaceLevelCalibOffsetLeftX = "settingKeySurfaceLevelCalibOffsetLeftX";
    public static final String settingKeySurfaceLevelCalibOffsetLeftY = "settingKeySurfaceLevelCalibOffsetLeftY";
    public static final String settingKeySurfaceLevelCalibOffsetLeftZ = "settingKeySurfaceLevelCalibOffsetLeftZ";
    public static final String settingKeySurfaceLevelOffsetRightX = "settingKeySurfaceLevelOffsetRightX";
    public static final String settingKeySurfaceLevelOffsetRightY = "settingKeySurfaceLevelOffsetRightY";
    public static final String settingKeySurfaceLevelOffsetRightZ = "settingKeySurfaceLevelOffsetRightZ";
    /*
    ************************************************************
                      Settings for Plumb Bob
     ***********************************************************
     */
    public static final String settingKeyPlumbBobUnit = "settingKeyPlumbBobUnit";
    /**
     * Plumb bob unit and sensitivity are plain keys; the calibration matrix after them is a
     * template.
     */
    public static final String settingKeyPlumbBobSensitivity = "settingKeyPlumbBobSensitivity";

    /**
     * Needs String.format with two ints, written back to back with no separator: 0 and 2 give
     * SETTINGS_PLUMB_BOB_CALIB_MATRIX_02_KEY. Keys stay distinct only while each index is a single
     * digit, since 1 with 12 and 11 with 2 both yield 112.
     */
    public static final String settingKeyPlumbBobCalibMatrix = "SETTINGS_PLUMB_BOB_CALIB_MATRIX_%d%d_KEY";

    /**
     * The three CalibAngle keys are plain keys, separate from the formatted matrix entries.
     */
    public static final String settingKeyPlumbBobCalibAngleOxy = "settingKeyPlumbBobCalibAngleOxy";
    public static final String settingKeyPlumbBobCalibAngleOzx = "settingKeyPlumbBobCalibAngleOzx";
    public static final String settingKeyPlumbBobCalibAngleOzy = "settingKeyPlumbBobCalibAngleOzy";
     /*
    ************************************************************
                      Settings for Caliper
     ***********************************************************
     */
    public static final String settingKeyCaliperPrimaryUnit = "settingKeyCaliperPrimaryUnit";
    /**
     * Caliper units follow the same primary and secondary split as the protractor, under their own
     * prefix.
     */
    public static final String settingKeyCaliperSecondaryUnit = "settingKeyCaliperSecondaryUnit";

    /**
     * The current X value, page, dpi and flip flag are four separate entries, read and written
     * independently.
     */
    public static final String settingKeyCaliperCurrentXValue = "settingKeyCaliperCurrentXValue";
    public static final String settingKeyCaliperCurrentPage = "settingKeyCaliperCurrentPage";
    public static final String settingKeyCaliperDpi = "settingKeyCaliperDpi";
    public static final String settingKeyCaliperIsHorizontalFlipped = "settingKeyCaliperIsHorizontalFlipped";

    /**
     * Snapping keeps one value per unit (pixel, pica, degree, inch), with sensitivity and unit to
     * snap stored apart from them, as in the protractor group.
     */
    public static final String settingKeyCaliperIsSnapping = "settingKeyCaliperIsSnapping";
    public static final String settingKeyCaliperSnappingValueInPixel = "settingKeyCaliperSnappingValueInPixel";
    public static final String settingKeyCaliperSnappingValueInPica = "settingKeyCaliperSnappingValueInPica";
    public static final String settingKeyCaliperSnappingValueInDegree = "settingKeyCaliperSnappingValueInDegree";
    public static final String settingKeyCaliperSnappingValueInInch = "settingKeyCaliperSnappingValueInInch";
    public static final String settingKeyCaliperSnappingSensitivity = "settingKeyCaliperSnappingSensitivity";
    public static final String settingKeyCaliperUnitToSnap = "settingKeyCaliperUnitToSnap";
    /*
    ************************************************************
                      Other Settings
     ***********************************************************
     */
    public static final String settingKeyHasFinishedOnBoarding = "settingKeyHasFinishedOnBoarding";
    /**
     * Onboarding and premium flags are plain keys with values equal to their field names.
     */
    public static final String settingKeyIsPremium = "settingKeyIsPremium";
    // Rating popup
    public static final String settingNumSessions = "settingNumSessions";
    /**
     * Accepted and declined counts are separate keys next to the session count, so each is updated
     * on its own.
     */
    public static final String settingNumUserAcceptedRating = "settingNumUserAcceptedRating";
    public static final String settingNumUserDeclinedRating = "settingNumUserDeclinedRating";
    /**
     * The last location address and menu type are separate entries in this group.
     */
    public static final String settingKeyLastLocationAddress = "settingKeyLastLocationAddress";
    public static final String settingKeyMenuType = "settingKeyMenuType";
    /*
    ************************************************************
                      Settings for Subscription and Metronome
     ***********************************************************
     */
    public static final String settingKeySubscriptionPurchaseDate = "settingKeySubscriptionPurchaseDate";
    // Metronome
    public static final String settingKeyMetronomeBpm = "settingKeyMetronomeBpm";
    /**
     * Metronome keys store tempo, beat, note and the sound chosen for each beat kind under
     * separate entries.
     */
    public static final String settingKeyMetronomeBeat = "settingKeyMetronomeBeat";
    public static final String settingKeyMetronomeNote = "settingKeyMetronomeNote";
    public static final String settingKeyMetronomeFirstBeatSound = "settingKeyMetronomeFirstBeatSound";
    public static final String settingKeyMetronomeMainBeatSound = "settingKeyMetronomeMainBeatSound";
    /**
     * The subdivision index and subdivision sound are separate keys, as are the flashing switch
     * and flashing type below.
     */
    public static final String settingKeyMetronomeSubdivisionIndex = "settingKeyMetronomeSubdivisionIndex";
    public static final String settingKeyMetronomeSubdivisionBeatSound = "settingKeyMetronomeSubdivisionBeatSound";
    public static final String settingKeyMetronomeIsEnabledFlashing = "settingKeyMetronomeIsEnabledFlashing";
    public static final String settingKeyMetronomeFlashingType = "settingKeyMetronomeFlashingType";
    /*
    ************************************************************
                      Settings for Permission
     ***********************************************************
     */
    public static final String settingKeyIsNeverAskAgainCameraPermission = "settingKeyIsNeverAskAgainCameraPermission";
    /**
     * One never-ask-again key is kept per permission (camera, microphone, location), so each is
     * tracked independently.
     */
    public static final String settingKeyIsNeverAskAgainMicrophonePermission = "settingKeyIsNeverAskAgainMicrophonePermission";
    public static final String settingKeyIsNeverAskAgainLocationPermission = "settingKeyIsNeverAskAgainLocationPermission";
    /*
    ************************************************************
                      Settings for Language
     ***********************************************************
     */
    public static final String settingKeyLanguage = "settingKeyLanguage";
}
