/*
 * Holds one public, non-final static string, so any code may reassign it and later readers see the
 * new value.
 */
package strings.aud;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * start of the text that names the action to a recording (the id and a closing parenthesis follow).
 */
public class PreferenceKeys {

    public static String recordingActionPrefix = "ActionRecordingFragment(recordingId=";
}
