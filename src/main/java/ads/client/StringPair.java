/*
 * Parcelable holder for two immutable strings, written as field ids 1 and 2. CREATOR is a
 * StringPairCreator.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class StringPair
  extends ParcelableBase
{
  public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
  public final String first;
  public final String second;
  
  public StringPair(String paramString1, String paramString2)
  {
    first = paramString1;
    second = paramString2;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    String str = first;
    int i = ParcelWriter.beginObject(paramParcel);
    // The final false argument is passed for both strings; the field ids 1 and 2 must match
    // whatever the reader expects.
    ParcelWriter.writeString(paramParcel, 1, str, false);
    ParcelWriter.writeString(paramParcel, 2, second, false);
    ParcelWriter.finishObject(paramParcel, i);
  }
}
