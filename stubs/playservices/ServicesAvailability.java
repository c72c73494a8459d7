// Stand-in for Google Play services' availability check: answers from the real PackageManager
// whether com.google.android.gms is installed, enabled and at least at the needed version.
package playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ServicesAvailability {
    public static final ServicesAvailability INSTANCE = new ServicesAvailability();
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final String PACKAGE = "com.google.android.gms";

    private ServicesAvailability() {
    }

    public int isServicesAvailable(Context context, int minimumVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return SERVICE_DISABLED;
        }
        return info.getLongVersionCode() < minimumVersion ? SERVICE_VERSION_UPDATE_REQUIRED : SUCCESS;
    }
}
