/*
 * Float flag: each read looks up the key in JSON, a Bundle or SharedPreferences and falls back to
 * the value getValue() gives when the key is absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

final class FloatFlag extends Flag {
    FloatFlag(int i, String str, Float f, Float f2) {
        super(1, str, f, f2, null);
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // optDouble returns a double, which is narrowed here to float.
        return Float.valueOf((float) jSONObject.optDouble(getKey(), (double) ((Float) getValue()).floatValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // Bundle keys carry a fixed prefix before the flag key; JSON and preferences use the bare
        // key.
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(getKey()))) {
            return Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(getKey())));
        }
        return (Float) getValue();
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        return Float.valueOf(sharedPreferences.getFloat(getKey(), ((Float) getValue()).floatValue()));
    }
}
