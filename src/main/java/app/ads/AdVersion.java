/*
 * Immutable three-part version value. It compares and hashes by all three numbers, and it writes
 * each number as a numbered int field through ParcelWriter. AdVersionCreator reads those same
 * field ids back.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import versioning.VersionInfo;

/**
 * A three-part version number, shown as major.minor.patch.
 */
public final class AdVersion extends parceling.ParcelableBase {
    /**
     * Package-private, so code outside this package, such as callers of the parcel creator, cannot
     * build instances directly.
     */
    AdVersion(int majorVersion, int minorVersion, int microVersion) {
        this.major = majorVersion;
        this.minor = minorVersion;
        this.patch = microVersion;
    }

    public static AdVersion parse(VersionInfo sdkVersion) {
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AdVersion) {
            AdVersion that = (AdVersion) obj;
            return (that.patch == this.patch)
                    && (that.minor == this.minor)
                    && (that.major == this.major);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal versions get equal hashes, because the same three ints are hashed that equals
        // compares.
        return Arrays.hashCode(new int[] {major, minor, patch});
    }

    @Override
    public String toString() {
        // For example, the numbers 1, 2 and 3 print as 1.2.3.
        return major + "." + minor + "." + patch;
    }
    public static final Parcelable.Creator<AdVersion> CREATOR = new AdVersionCreator();
    public final int major;
    public final int minor;
    public final int patch;
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int major = this.major;
        // Field ids 1, 2 and 3 must match the cases in AdVersionCreator.createFromParcel. The
        // header value returned here is handed back to finishObjectHeader to close the object.
        int header = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, major);
        ParcelWriter.writeInt(dest, 2, minor);
        ParcelWriter.writeInt(dest, 3, patch);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
