/*
 * Stands for a K1.b_2 value with nothing set, reached through one shared INSTANCE. Equality and
 * hashing work from fixed constants, not from instance state.
 */
package app.signin;

import java.util.Arrays;

public final class NullOptions implements K1.b_2
{
  public static final NullOptions INSTANCE;
  
  static
  {
    NullOptions local = new NullOptions();
    INSTANCE = local;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Identity is checked first. After that, any other NullOptions gets the combined result of the
    // null-to-null comparisons.
    if(other == this) return true;
    if(!(other instanceof NullOptions)) return false; 
    ((NullOptions)other).getClass();
    return (boolean)(M1.z_2.l((Object)null, (Object)null) 
        && M1.z_2.l((Object)null, (Object)null) 
        && M1.z_2.l((Object)null, (Object)null) 
        && M1.z_2.l((Object)null, (Object)null) 
        && M1.z_2.l((Object)null, (Object)null));
  }
  
  @Override
  public int hashCode()
  {   
    // The array is four FALSE and five null entries, always the same, so every instance hashes to
    // the same value.
    Object[] obj = new Object[9];
    obj[0] = Boolean.FALSE;
    obj[1] = Boolean.FALSE;
    obj[2] = null;
    obj[3] = Boolean.FALSE;
    obj[4] = Boolean.FALSE;
    obj[5] = null;
    obj[6] = null;
    obj[7] = null;
    obj[8] = null;
    return Arrays.hashCode(obj);
  }
}
