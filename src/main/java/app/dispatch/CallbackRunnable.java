package app.dispatch;

/**
 * Main-thread continuations posted by DispatchRunnable, merged by kind (12 crop, 13 main; each
 * screen fills its own kind).
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Runs on the main thread once DispatchRunnable posts it; both kinds cast target to
        // CacheClearTask, so any other target type throws ClassCastException.
        switch (this.kind) {
            case 12:
                // The crop screen's cache clear has ended (CacheClearTask mode 0).
                ((app.eraser.actions.CacheClearTask) this.target).invoke();
                return;
            case 13:
                // The main screen's cache clear has ended (CacheClearTask mode 1).
                ((app.eraser.actions.CacheClearTask) this.target).invoke();
                return;
            default:
                return;
        }
    }
}
