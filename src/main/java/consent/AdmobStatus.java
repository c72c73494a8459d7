package consent;

import com.ixdator.android.plslibrary.PLsApplication;

/**
 * The ad choice stored by name under "admob_status" in the "consent" preferences, where the
 * consent screen's back key reads it. Unknown stands for nothing stored.
 */
public enum AdmobStatus {
  Unknown,
  Personalized,
  NonPersonalized;

  /** Returns ordinal + 1 of the named status; an unknown name throws IllegalArgumentException. */
  public static int fromName(final String name) {
    // Personalized gives 2, so 0 never names a status.
    return valueOf(name).ordinal() + 1;
  }

  /**
   * Stored by name, so renaming a constant leaves old stored values that fromName rejects with
   * IllegalArgumentException.
   */
  public static void save(final AdmobStatus status) {
    PLsApplication.appContext.getSharedPreferences("consent", 0).edit()
        .putString("admob_status", status.name()).apply();
  }
}
