/*
 * Parcelable holder for three immutable boolean settings. writeToParcel stores them as field ids
 * 2, 3 and 4, and AdSettingsParcelCreator reads them back by those same ids. Changing an id on one
 * side without the other silently resets that flag to false when it is read.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

import sdk.AdFlagsSource;

public final class AdSettingsParcel
  extends ParcelableBase
{
  public static final Parcelable.Creator<AdSettingsParcel> CREATOR = new AdSettingsParcelCreator();
  public final boolean firstFlag;
  public final boolean secondFlag;
  public final boolean thirdFlag;
  
  /**
   * Copies the three flags from the source in order. The source is read once, here, and not kept.
   */
  public AdSettingsParcel(AdFlagsSource paramAdFlagsSource)
  {
    this(paramAdFlagsSource.getFirstFlag(), paramAdFlagsSource.getSecondFlag(), paramAdFlagsSource.getThirdFlag());
  }
  
  public AdSettingsParcel(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    firstFlag = paramBoolean1;
    secondFlag = paramBoolean2;
    thirdFlag = paramBoolean3;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    boolean bool = firstFlag;
    // finishObject must receive the value beginObject returns, so the field writes have to sit
    // between these two calls.
    int i = ParcelWriter.beginObject(paramParcel);
    ParcelWriter.writeBoolean(paramParcel, 2, bool);
    ParcelWriter.writeBoolean(paramParcel, 3, secondFlag);
    ParcelWriter.writeBoolean(paramParcel, 4, thirdFlag);
    ParcelWriter.finishObject(paramParcel, i);
  }
}
