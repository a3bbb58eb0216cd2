/*
 * Maps a null string to the empty string and returns any other value unchanged.
 */
package app.ads;

public abstract class StringUtils {
   public static String nullToEmpty(String value) {
      if (value == null) {
         value = "";
      }

      return value;
   }
}
