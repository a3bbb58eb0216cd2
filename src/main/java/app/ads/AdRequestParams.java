/*
 * Immutable value object that answers the AdRequestInfo queries for one request from fields set
 * once in the constructor.
 */
package app.ads;

import android.location.Location;

import java.util.Date;
import java.util.Set;

import mediation.AdRequestInfo;

public final class AdRequestParams implements AdRequestInfo {
    private final boolean designedForFamilies;
    private final int gender;
    private final Set keywords;
    private final Location location;
    private final Date birthday;
    private final boolean manualImpressionsEnabled;
    private final int maxAdContent;

    @Override
    public final boolean isDesignedForFamilies() {
        return this.designedForFamilies;
    }

    @Override
    public final boolean isManualImpressionsEnabled() {
        return this.manualImpressionsEnabled;
    }

    @Override
    public final Set getKeywords() {
        // Returns the caller's set itself, not a copy, so later changes to that set show through
        // this getter.
        return this.keywords;
    }

    @Override
    public final int getMaxAdContent() {
        return this.maxAdContent;
    }

    /**
     * Arguments map by position: z is manual impressions, i2 maximum ad content and z2
     * designed-for-families, so swapping the two booleans swaps those answers.
     */
    public AdRequestParams(Date date, int i, Set set, Location location, boolean z, int i2, boolean z2, int i3, String str) {
        this.birthday = date;
        this.gender = i;
        this.keywords = set;
        this.location = location;
        this.manualImpressionsEnabled = z;
        this.maxAdContent = i2;
        this.designedForFamilies = z2;
    }
}
