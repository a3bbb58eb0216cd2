/*
 * Holds one public, non-final static string that any code can read or reassign at run time.
 */
package strings.calibration;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * name of the system service whose display rotation the surface level calibrates for.
 */
public class CalibrationStrings {

    public static String serviceName = "window";
}
