// Stand-in for the User Messaging Platform's form loader: with no consent server no form is ever
// loaded, so its reference stays empty.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final AtomicReference<Object> formReference = new AtomicReference<>();
    public final Executor executor;

    public ConsentFormLoader(Executor executor) {
        this.executor = executor;
    }
}
