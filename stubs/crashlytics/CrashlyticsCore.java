// Stand-in for Crashlytics' CrashlyticsCore: its collection settings, and whether the app crashed
// on the previous run (never, here).
package crashlytics;

import android.content.Context;

public final class CrashlyticsCore {
    public final CrashlyticsSettings settings;
    public final boolean crashedLastRun;

    public CrashlyticsCore(Context context) {
        this.settings = new CrashlyticsSettings(context);
        this.crashedLastRun = false;
    }
}
