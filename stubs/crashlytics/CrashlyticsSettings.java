// Stand-in for Crashlytics' DataCollectionArbiter: the collection override, the preference that
// stores it, and the task that waits for collection to be enabled.
package crashlytics;

import android.content.Context;
import android.content.SharedPreferences;

import tasks.TaskSource;

public final class CrashlyticsSettings {
    public Boolean collectionOverride;
    public final Object preferences;
    public final Object lock = new Object();
    public boolean taskResolved;
    public Object collectionTask = new TaskSource();

    public CrashlyticsSettings(Context context) {
        this.preferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public synchronized boolean isCollectionEnabled() {
        if (this.collectionOverride != null) {
            return this.collectionOverride;
        }
        // Nothing stored gives true here; Crashlytics then consults the manifest.
        return ((SharedPreferences) this.preferences).getBoolean("firebase_crashlytics_collection_enabled", true);
    }
}
