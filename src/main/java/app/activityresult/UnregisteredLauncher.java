/*
 * Holds the registry and key that identify a launcher, and declares no methods of its own.
 */
package app.activityresult;

import com.google.android.gms.internal.measurement.z1_2;

import Z3.b_2;

public final class UnregisteredLauncher extends b_2
{ 
  public final c.d_2 registry;
  
  public final String key;
  
  public UnregisteredLauncher(c.d_2 registry, String key, z1_2 contract)
  {
    this.registry = registry;
    this.key = key;
  }
}
