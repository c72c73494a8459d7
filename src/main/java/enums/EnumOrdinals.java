package enums;

/** Turns an enum value kept as ordinal + 1 (as AdmobStatus.fromName gives it) into its ordinal. */
public final class EnumOrdinals {

  private EnumOrdinals() {}

  public static int ordinal(final int value) {
    // Personalized, stored as 2, gives ordinal 1; a value of 0 would give -1.
    return value - 1;
  }
}
