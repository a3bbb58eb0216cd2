/*
 * Integer flag read from JSON, a Bundle or SharedPreferences, falling back to getValue() when the
 * key is absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

final class IntegerFlag extends Flag {
    IntegerFlag(int i, String str, Integer num, Integer num2) {
        super(1, str, num, num2, null);
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // optInt also accepts other numbers by truncation, so a JSON value 2.9 yields 2.
        return Integer.valueOf(jSONObject.optInt(getKey(), ((Integer) getValue()).intValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(getKey()))) {
            return Integer.valueOf(bundle.getInt("com.google.android.gms.ads.flag.".concat(getKey())));
        }
        return (Integer) getValue();
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        // If the stored value is not an int, getInt throws ClassCastException instead of using the
        // fallback.
        return Integer.valueOf(sharedPreferences.getInt(getKey(), ((Integer) getValue()).intValue()));
    }
}
