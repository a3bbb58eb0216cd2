/*
 * Rebuilds a TagParcelable by scanning the fields of the parcel object for id 15 and skipping all
 * other ids.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class TagParcelableCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Stays null if the parcel has no field with id 15.
    String str = null;
    int i = ParcelReader.validateObjectHeader(paramParcel);
    while (paramParcel.dataPosition() < i)
    {
      int j = ParcelReader.readHeader(paramParcel);
      switch (ParcelReader.getFieldId(j))
      {
      default: 
        ParcelReader.skipUnknownField(paramParcel, j);
        break;
      case 15: 
        // If id 15 appears more than once, the last value read wins.
        str = ParcelReader.createString(paramParcel, j);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new TagParcelable(str);
  }
  
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new TagParcelable[paramInt];
  }
}
