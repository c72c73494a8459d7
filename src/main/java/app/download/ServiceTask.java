/*
 * Runs one of three operations chosen by kind: kind 0 sends a list converted to Bundles with
 * transaction code 14, kind 1 sends a map converted to an options Bundle with code 5, and any
 * other kind registers the callback on a ServiceConnector and submits a wrapped RemoteTask to it.
 * The first constructor takes a ServiceClient and a caller-chosen kind. The second always sets
 * kind 2 with a ServiceConnector and a RemoteTask payload. Because payload and client are typed
 * Object, each branch casts them to what its kind expects.
 */
package app.download;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ipc.ParcelCodec;
import ipc.RemoteService;
import ipc.RemoteTask;
import ipc.ServiceConnector;
import ipc.ServiceProxy;
import listeners.CompletionListener;
import tasks.ListenerEntry;
import tasks.TaskRunners;
import tasks.TaskSource;

public final class ServiceTask extends RemoteTask {
    public final int kind;
    /**
     * A List for kind 0, a HashMap for kind 1, and the RemoteTask to submit for the connector
     * kind.
     */
    public final Object payload;
    public final TaskSource callback;
    public final Object client;

    public ServiceTask(final ServiceClient client, final TaskSource taskSource, final Object payload, final TaskSource callback, final int kind) {
        super(taskSource);
        this.kind = kind;
        this.payload = payload;
        this.callback = callback;
        this.client = client;
    }

    public ServiceTask(final ServiceConnector connector, final TaskSource taskSource, final TaskSource callback, final RemoteTask task) {
        super(taskSource);
        this.kind = 2;
        this.callback = callback;
        this.payload = task;
        this.client = connector;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                final ServiceClient serviceClient = (ServiceClient) this.client;
                final List list = (List) this.payload;
                // The conversion runs before the try block, so a failure inside toBundleList is
                // not caught by the RemoteException handler below.
                final ArrayList<Bundle> bundles = ServiceClient.toBundleList(list);
                try {
                    final RemoteService service = serviceClient.connection.service;
                    final String packageName = serviceClient.packageName;
                    final Bundle options = ServiceClient.defaultBundle();
                    final ServiceCallback serviceCallback = new ServiceCallback(serviceClient, this.callback, 0);
                    final Parcel parcel = ((ServiceProxy) service).obtainData();
                    parcel.writeString(packageName);
                    // writeTypedList writes the list size followed by the Bundles, instead of the
                    // single-Bundle marker form used for options.
                    parcel.writeTypedList(bundles);
                    final int codecFlags = ParcelCodec.flags;
                    parcel.writeInt(1);
                    options.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(serviceCallback);
                    ((ServiceProxy) service).transact(parcel, 14);
                    return;
                }
                catch (RemoteException ex) {
                    ServiceClient.logger.logThrowable(ex, "cancelDownloads(%s)", list);
                    this.callback.fail(new RuntimeException(ex));
                    return;
                }
            }
            // No request Bundle is sent: the map itself becomes the options Bundle, followed by a
            // SyncPacksCallback reply binder, with transaction code 5.
            case 1: {
                final TaskSource callback = this.callback;
                final ServiceClient client = (ServiceClient) this.client;
                try {
                    final RemoteService service2 = client.connection.service;
                    final String packageName2 = client.packageName;
                    final Bundle options2 = ServiceClient.toBundle((HashMap) this.payload);
                    final SyncPacksCallback syncPacksCallback = new SyncPacksCallback(client, callback, 0);
                    final Parcel parcel2 = ((ServiceProxy) service2).obtainData();
                    parcel2.writeString(packageName2);
                    final int codecFlags2 = ParcelCodec.flags;
                    parcel2.writeInt(1);
                    options2.writeToParcel(parcel2, 0);
                    parcel2.writeStrongBinder(syncPacksCallback);
                    ((ServiceProxy) service2).transact(parcel2, 5);
                    return;
                }
                catch (RemoteException ex2) {
                    ServiceClient.logger.logThrowable(ex2, "syncPacks");
                    callback.fail(new RuntimeException(ex2));
                    return;
                }
            }
            default: {
                // Holding the connector lock keeps callback registration, listener setup, the
                // count increment and the submit together as one step for threads that use the
                // same lock.
                synchronized (((ServiceConnector) this.client).lock) {
                    ((ServiceConnector) this.client).pendingCallbacks.add(this.callback);
                    final TaskSource callback2 = this.callback;
                    final CompletionListener completionListener = new CompletionListener((ServiceConnector) this.client, this.callback, false);
                    // Attaches a CompletionListener for this connector and callback to the
                    // callback's task, run on the default executor, then asks the task to dispatch
                    // its listeners.
                    callback2.task.listeners.add(new ListenerEntry(TaskRunners.defaultExecutor, completionListener));
                    callback2.task.notifyListeners();
                    // getAndIncrement returns the old count: the first request sees 0 and logs
                    // nothing, leaving 1, and a second request sees 1 and logs, leaving 2.
                    if (((ServiceConnector) this.client).connectCount.getAndIncrement() > 0) {
                        ((ServiceConnector) this.client).logger.logMessage("Already connected to the service.");
                    }
                    // The wrapped task is submitted only after the callback and its listener are
                    // registered.
                    ServiceConnector.submit((ServiceConnector) this.client, (RemoteTask) this.payload);
                }
            }
        }
    }
}
