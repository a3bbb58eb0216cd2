package Y0.EWe;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * format of a sound level in the recording report.
 */
public class zIcOOVRKJuzh {

    public static String AwedHmOJKbfMVer = "%.1f dB";
}
