// Stand-in for the User Messaging Platform's component holder (UserMessagingPlatform's consent
// information, form loader and executor), one per application.
package consent;

import android.content.Context;
import com.google.android.ump.ConsentInformation;

/**
 * One holder per application context, rebuilt when that context changes; the consent information
 * has its own loader, not formLoader's.
 */
public final class ConsentManager {
    private static ConsentManager instance;
    private static Context owner;

    public final Object consentInformation;
    public final Object formLoader;
    public final Object executor;

    private ConsentManager() {
        ConsentExecutor backgroundExecutor = new ConsentExecutor();
        this.executor = backgroundExecutor;
        this.formLoader = new ConsentInfoProvider(new ConsentFormLoader(backgroundExecutor));
        this.consentInformation = new ConsentInfoProvider(
                new ConsentInformation(this, new ConsentFormLoader(backgroundExecutor)));
    }

    public static synchronized ConsentManager from(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || owner != application) {
            owner = application;
            instance = new ConsentManager();
        }
        return instance;
    }
}
