// Stand-in for Google's TaskCompletionSource, as Crashlytics' settings use it: holds one result.
package tasks;

public final class TaskSource {
    private boolean complete;
    private Object result;

    public synchronized boolean setResult(Object value) {
        if (this.complete) {
            return false;
        }
        this.complete = true;
        this.result = value;
        return true;
    }
}
