/*
 * String flag read from JSON, a Bundle or SharedPreferences, falling back to getValue() when the
 * key is absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

final class StringFlag extends Flag {
    StringFlag(int i, String str, String str2, String str3) {
        super(1, str, str2, str3, null);
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // optString turns a non-string value into text, so a JSON 5 comes back as "5".
        return jSONObject.optString(getKey(), (String) getValue());
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(getKey()))) {
            // A key present with a null value yields null, not the fallback.
            return bundle.getString("com.google.android.gms.ads.flag.".concat(getKey()));
        }
        return (String) getValue();
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(getKey(), (String) getValue());
    }
}
