/*
 * Base for typed settings identified by a string key, each holding a default and a test value and
 * registering itself in the shared flag registry when constructed. Subclasses read a value from
 * JSON, a Bundle or SharedPreferences, falling back to getValue(), which gives the test value
 * while the shared flag reader reports test values in use. Static factories build the concrete
 * typed flags.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import client.AdClientRegistry;
import org.json.JSONObject;

public abstract class Flag {
    private final Object defaultValue;
    private final String key;
    private final Object testValue;
    private final int type;

    Flag(int i, String str, Object obj, Object obj2, HostActivity hostActivity) {
        this.type = i;
        this.key = str;
        this.defaultValue = obj;
        this.testValue = obj2;
        // Runs for every subclass instance, so merely creating a flag puts it in the registry's
        // local list.
        AdClientRegistry.getFlagRegistry().addLocalFlag(this);
    }

    public static Flag createFloatFlag(int i, String str, float f, float f2) {
        return new FloatFlag(1, str, Float.valueOf(f), Float.valueOf(f2));
    }

    public static Flag createIntFlag(int i, String str, int i2, int i3) {
        return new IntegerFlag(1, str, Integer.valueOf(i2), Integer.valueOf(i3));
    }

    public static Flag createLongFlag(int i, String str, long j, long j2) {
        return new LongFlag(1, str, Long.valueOf(j), Long.valueOf(j2));
    }

    public static Flag createStringFlag(int i, String str) {
        StringFlag stringFlag = new StringFlag(1, "gads:sdk_core_constants:experiment_id", null, null);
        // Also adds the flag to the main list, the one collectFlagValues reads.
        AdClientRegistry.getFlagRegistry().addFlag(stringFlag);
        return stringFlag;
    }

    protected abstract Object readFromJson(JSONObject jSONObject);

    public abstract Object readFromBundle(Bundle bundle);

    protected abstract Object readFromPreferences(SharedPreferences sharedPreferences);

    public final int getType() {
        return this.type;
    }

    public final Object getValue() {
        return AdClientRegistry.getFlagReader().useTestValues() ? this.testValue : this.defaultValue;
    }

    public final String getKey() {
        return this.key;
    }
}
