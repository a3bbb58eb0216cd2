package o1.yG;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, one
 * sample line of a recording's CSV export: the level in dB and its timestamp.
 */
public class CVzAFqu {

    public static String TFRXU = "%.1f,%d\n";
}
