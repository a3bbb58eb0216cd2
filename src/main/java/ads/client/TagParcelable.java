/*
 * Parcelable holder for a single immutable string, written as field id 15. TagParcelableCreator
 * reads it back under that id.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class TagParcelable
  extends ParcelableBase
{
  public static final Parcelable.Creator<TagParcelable> CREATOR = new TagParcelableCreator();
  public final String tag;
  
  TagParcelable(String paramString)
  {
    tag = paramString;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    String str = tag;
    int i = ParcelWriter.beginObject(paramParcel);
    // Id 15 is the only field written, and TagParcelableCreator reads only this id.
    ParcelWriter.writeString(paramParcel, 15, str, false);
    ParcelWriter.finishObject(paramParcel, i);
  }
}
