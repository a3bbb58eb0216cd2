/*
 * A boolean flag whose value is read from JSON, a Bundle or SharedPreferences. In each case the
 * value from getValue is the result when the key is missing. The Bundle lookup uses a prefixed
 * key, while JSON and preferences use the plain key.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.owhE.TabkrCDu;

import org.json.JSONObject;

final class BooleanFlag extends Flag {
   BooleanFlag(int source, String key, Boolean defaultValue, Boolean fallbackValue) {
      super(source, key, defaultValue, fallbackValue, null);
   }

   @Override
   public final Object readFromJson(JSONObject json) {
      String key = this.getKey();
      // The default is unboxed here, so a null value from getValue throws NullPointerException
      // before the lookup.
      boolean defaultValue = ((Boolean)this.getValue()).booleanValue();
      return json.optBoolean(key, defaultValue);
   }

   @Override
   public final Object readFromBundle(Bundle bundle) {
      String key = this.getKey();
      String prefix = TabkrCDu.vWIF;
      Boolean value;
      // Only a key that is present is read, so a missing prefixed key gives getValue's value
      // rather than false.
      if (bundle.containsKey(prefix.concat(key))) {
         value = bundle.getBoolean(prefix.concat(this.getKey()));
      } else {
         value = (Boolean)this.getValue();
      }

      return value;
   }

   @Override
   public final Object readFromPreferences(SharedPreferences preferences) {
      String key = this.getKey();
      boolean defaultValue = (Boolean)this.getValue();
      return preferences.getBoolean(key, defaultValue);
   }
}
