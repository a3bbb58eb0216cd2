/*
 * Rebuilds an AdSettingsParcel by walking the fields of the parcel object until the end position
 * returned by validateObjectHeader. Fields are matched by id, not by position, so their order in
 * the parcel does not matter.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AdSettingsParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    // A flag whose field is absent stays false.
    boolean first = false;
    boolean second = false;
    boolean third = false;
    int i = ParcelReader.validateObjectHeader(paramParcel);
    while (paramParcel.dataPosition() < i)
    {
      // Each header carries the field id that the switch below dispatches on.
      int j = ParcelReader.readHeader(paramParcel);
      switch (ParcelReader.getFieldId(j))
      {
      default: 
        // Unknown ids are skipped, so a parcel with extra fields is still read.
        ParcelReader.skipUnknownField(paramParcel, j);
        break;
      case 2: 
        first = ParcelReader.readBoolean(paramParcel, j);
        break;
      case 3: 
        second = ParcelReader.readBoolean(paramParcel, j);
        break;
      case 4: 
        third = ParcelReader.readBoolean(paramParcel, j);
      }
    }
    // Checks that reading stopped exactly at the object's end position.
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new AdSettingsParcel(first, second, third);
  }
  
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new AdSettingsParcel[paramInt];
  }
}
