package queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function0;

/**
 * Runs the eraser's history tasks (snapshots, preloads) one after another on a single worker
 * thread, first in first out.
 */
public final class TaskQueue {
    public final ExecutorService executor;

    public TaskQueue(int size) {
        // One worker thread means tasks never overlap and always start in the order they were
        // queued.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Queues the task behind the ones queued before it. Callers pass a flag that does not change
     * the order: a snapshot task reads the working bitmap when it runs, not when it is queued.
     */
    public final void enqueue(boolean deferred, Function0 task) {
        // This returns at once. If a task throws, the executor replaces its thread and later tasks
        // still run.
        executor.execute(task::invoke);
    }
}
