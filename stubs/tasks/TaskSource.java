// Stand-in for Google's TaskCompletionSource, as Crashlytics' settings use it: completes once.
package tasks;

public final class TaskSource {
    private boolean complete;

    public synchronized boolean setResult(Object value) {
        // A second call gives false here; TaskCompletionSource.setResult throws instead.
        if (this.complete) {
            return false;
        }
        this.complete = true;
        return true;
    }
}
