/*
 * Creates a shared O1.b_2 and builds profile and email scopes when the class loads.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes
{
  public static final O1.b_2 DEFAULT_CONFIG = new O1.b_2(2);
  
  static
  {
    new Scope(1, "profile");
    new Scope(1, "email");
  }
}
