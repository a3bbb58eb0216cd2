/*
 * Collects flags into lists and turns the main list into string values: each flag's value from the
 * shared flag reader is kept if non-empty, then the results of SettingLiveData.collectValues() are
 * appended.
 */
package app.ads;

import android.text.TextUtils;

import client.AdClientRegistry;
import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    private final List localFlags = new ArrayList();
    private final List flags = new ArrayList();
    private final List pendingFlags = new ArrayList();

    public final List collectFlagValues() {
        List arrayList = new ArrayList();
        for (Flag flag : (List<Flag>) this.flags) {
            // The cast requires every flag in this list to read as a String; null or empty results
            // are skipped.
            String str = (String) AdClientRegistry.getFlagReader().read(flag);
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(str);
            }
        }
        arrayList.addAll(SettingLiveData.collectValues());
        return arrayList;
    }

    public final void addFlag(Flag flag) {
        this.flags.add(flag);
    }

    public final void addLocalFlag(Flag flag) {
        this.localFlags.add(flag);
    }
}
