/*
 * Carries an activity's result code and optional Intent through a Parcel. writeToParcel writes the
 * code, then a 0 or 1 presence flag, then the Intent only when the flag is 1. The Parcel
 * constructor reads the values back in that same order, so the two must change together.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import creators.StateCreator;

public final class ActivityResult implements Parcelable
{
  public static final Creator<app.activityresult.ActivityResult> CREATOR;
  
  public final int resultCode;
  
  public final Intent data;

  public ActivityResult(Intent data, int resultCode)
  {
    super();
    this.resultCode = resultCode;
    this.data = data;
  }
  
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(resultCode);
    Intent data = this.data;
    parcel.writeInt(data == null ? 0 : 1);
    if(data != null)
    {
      data.writeToParcel(parcel, flags);
      return;
    }
  }
  
  public String toString()
  {
    // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number, so 5
    // gives "resultCode=5".
    return "ActivityResult{" + "resultCode=" 
      + (resultCode != -1 ? (resultCode != 0 ? String.valueOf(resultCode) : "RESULT_CANCELED") : "RESULT_OK")
      + ", " 
      + "data=" + data
      + '}';
  }
  
  static
  {
    CREATOR = new StateCreator(3);
  }
  
  public ActivityResult(Parcel parcel)
  {
    super();
    resultCode = parcel.readInt();
    data = (parcel.readInt() == 0 ? null : (Intent)Intent.CREATOR.createFromParcel(parcel));
  }
}
