/*
 * Launches a contract through the registry for a key that must already have a request code in
 * registry.b. The key goes into registry.d before the registry call and comes out again if that
 * call throws, so a failed launch leaves no mark behind.
 */
package app.activityresult;

import com.google.android.gms.internal.measurement.z1_2;

import java.util.HashMap;

import Z3.b_2;

public final class RegisteredLauncher extends b_2
{ 
  public final c.d_2 registry;
  
  public final String key;
  
  public final z1_2 contract;
  
public RegisteredLauncher(c.d_2 registry, String key, z1_2 contract) 
{
  this.registry = registry;
  this.key = key;
  this.contract = contract;
}
  
public void launchWithInput(Object input)
{
  c.d_2 registry = this.registry;
  HashMap requestCodes = registry.b;
  String key = this.key;
  Integer requestCode = (Integer)requestCodes.get(key);
  // When the key has no code, no launch is tried and an IllegalStateException is thrown instead.
  if(requestCode != null)
  {
    registry.d.add(key);
    try
    {
      registry.b(((Integer)requestCode).intValue(), contract, input);
      return;
    }
    catch(Exception e)
    {
      // The exception is rethrown after cleanup, so the caller still sees the failure.
      registry.d.remove(key);
      throw e;
    }
  }
  throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with " + "contract " + contract + " and input " + input + ". You must ensure " + "the ActivityResultLauncher is registered before calling " + "launch().");
}
  
}
