/*
 * Keeps the pressure label in one public static field that stays reassignable.
 */
package strings.pool;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * symbol of the hectopascal pressure unit.
 */
public class StringPool {

    public static String pressureUnitLabel = "hPa";
}
