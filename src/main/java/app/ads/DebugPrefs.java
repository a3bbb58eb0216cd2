/*
 * Reads two integer debug counters from a fixed, private SharedPreferences file. A missing file, a
 * missing key, or a value stored as another type all give 0.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class DebugPrefs {
   public static int getCrashWithoutWrite(Context context) {
      return readPref(context, "crash_without_write");
   }

   public static int getInitWithoutWrite(Context context) {
      return readPref(context, "init_without_write");
   }

   private static int readPref(Context context, String key) {
      SharedPreferences preferences = context.getSharedPreferences("admob", 0);
      if (preferences == null) {
         return 0;
      } else {
         int value;
         try {
            value = preferences.getInt(key, 0);
         } catch (ClassCastException e) {
            return 0;
         }

         return value;
      }
   }
}
