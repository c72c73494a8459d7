/*
 * Keeps a callback and the contract it was registered with as one value, stored per key in
 * registry.e.
 */
package app.activityresult;

import com.google.android.gms.internal.measurement.z1_2;

import app.activityresult.b_2;

public final class CallbackContractPair
{
  public final b_2 callback;
  
  public final z1_2 contract;
  
public CallbackContractPair(z1_2 contract, b_2 callback)
  {
  super();
  this.contract = contract;
  this.callback = callback;
  }
}
