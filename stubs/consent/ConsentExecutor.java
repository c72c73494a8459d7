// Stand-in for the User Messaging Platform's background executor. With no consent server there is
// nothing to wait for, so the work runs on the caller's thread; results still reach the listeners
// through the main-thread handler.
package consent;

import java.util.concurrent.Executor;

public final class ConsentExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
