/*
 * Returns the stored settings JSON text, or the string "{}" when the key is missing, so a parser
 * gets an empty object rather than null.
 */
package app.ads;

import android.content.SharedPreferences;

public final class SharedPreferencesJsonProvider implements JsonSettingsProvider {
    public final SharedPreferences preferences;

    public SharedPreferencesJsonProvider(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public final Object getSettingsJson() {
        return this.preferences.getString("app_settings_json", "{}");
    }
}
