/*
 * Rebuilds an AdVersion from a parcel by reading numbered fields until the object's end offset.
 * Unknown field ids are skipped, so a writer that adds extra fields can still be read.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class AdVersionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel source = parcel;
        int end = ParcelReader.validateObjectHeader(source);
        // A field that is absent from the parcel keeps its value of 0, so an object with no fields
        // decodes as 0.0.0.
        int major = 0;
        int minor = 0;
        int patch = 0;
        while (source.dataPosition() < end) {
            int header = ParcelReader.readHeader(source);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    major = ParcelReader.readInt(source, header);
                    break;
                case 2:
                    minor = ParcelReader.readInt(source, header);
                    break;
                case 3:
                    patch = ParcelReader.readInt(source, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(source, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(source, end);
        return new AdVersion(major, minor, patch);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the concrete AdVersion type, as Parcelable.Creator expects for typed
        // arrays.
        return new AdVersion[i];
    }
}
