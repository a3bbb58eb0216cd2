package opengl2.PIC;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * format of an angle in degrees or gradians, which the keypad takes with one decimal.
 */
public class dYGJfzHJlDYb {

    public static String zkWofj = "%.1f";
}
