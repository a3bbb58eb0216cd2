/*
 * Long flag read from JSON, a Bundle or SharedPreferences, falling back to getValue() when the key
 * is absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

final class LongFlag extends Flag {
    LongFlag(int i, String str, Long l, Long l2) {
        super(1, str, l, l2, null);
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // optLong takes other numbers by truncation, so a JSON value 7.8 gives 7.
        return Long.valueOf(jSONObject.optLong(getKey(), ((Long) getValue()).longValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(getKey()))) {
            return Long.valueOf(bundle.getLong("com.google.android.gms.ads.flag.".concat(getKey())));
        }
        return (Long) getValue();
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        // A stored non-long value makes getLong throw ClassCastException instead of using the
        // fallback.
        return Long.valueOf(sharedPreferences.getLong(getKey(), ((Long) getValue()).longValue()));
    }
}
