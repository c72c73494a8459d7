/*
 * Packs an IntentSender, an Intent and two flag ints (a mask and values) into one Parcelable
 * request.
 */
package app.activityresult;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import creators.StateCreator;

public final class IntentSenderRequest
  implements Parcelable
{
  public static final Creator<IntentSenderRequest> CREATOR;
  public final IntentSender intentSender;
  public final Intent intent;
  public final int flagsMask;
  public final int flagsValues;
  
  static
  {
    CREATOR = new StateCreator(4);
  }
  
  public IntentSenderRequest(IntentSender intentSender, Intent intent, int flagsMask, int flagsValues)
  {
    this.intentSender = intentSender;
    this.intent = intent;
    this.flagsMask = flagsMask;
    this.flagsValues = flagsValues;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel dest, int flags)
  {
    // A null destination fails here, through the Kotlin intrinsics check, before anything is
    // written.
    Intrinsics.checkNotNullParameter(dest, "dest");
    // The write order is sender, intent, mask, values, so any code that reads this Parcel must
    // take them in that order.
    dest.writeParcelable(intentSender, flags);
    dest.writeParcelable(intent, flags);
    dest.writeInt(flagsMask);
    dest.writeInt(flagsValues);
  }
  
}
