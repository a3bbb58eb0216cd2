package m2.vOX;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * first line of a recording's CSV export.
 */
public class GSvo {

    public static String BTxYcsoTLsoEF = "Sound level recording\n";
}
