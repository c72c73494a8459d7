package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences: rating counters, version code.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences get(Context context) {
        // "<package>_preferences" in private mode is the file the default shared preferences use,
        // so both reach the same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
