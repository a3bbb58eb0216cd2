package app.constants3;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * format of a snapping step's label.
 */
public class CvYKvTMJG {

    public static String lnzAocOV = "%s";
}
