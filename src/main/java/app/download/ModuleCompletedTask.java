/*
 * Tells the remote service that one module of a session is complete, using transaction code 7 with
 * a Bundle of session id and module name, a default options Bundle and a reply binder. The reply
 * binder, a ModuleCompletedCallback, receives the client, the TaskSource, session id, module name
 * and totalModules, and the result reaches the TaskSource through it.
 */
package app.download;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelCodec;
import ipc.RemoteService;
import ipc.RemoteTask;
import ipc.ServiceProxy;
import tasks.TaskSource;

public final class ModuleCompletedTask extends RemoteTask {
    public final int sessionId;
    public final String moduleName;
    public final TaskSource callback;
    /**
     * Not sent in the request; it is only handed to the reply binder.
     */
    public final int totalModules;
    public final ServiceClient client;

    public ModuleCompletedTask(final ServiceClient client, final TaskSource taskSource, final int sessionId, final String moduleName, final TaskSource callback, final int totalModules) {
        super(taskSource);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.totalModules = totalModules;
        this.client = client;
    }

    @Override
    public final void execute() {
        try {
            final ServiceClient client = this.client;
            final RemoteService service = client.connection.service;
            final String packageName = client.packageName;
            final int sessionId = this.sessionId;
            final String moduleName = this.moduleName;
            final Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            final Bundle options = ServiceClient.defaultBundle();
            final ModuleCompletedCallback moduleCompletedCallback = new ModuleCompletedCallback(this.client, this.callback, this.sessionId, this.moduleName, this.totalModules);
            // Same parcel order as the other tasks here: package name, marker plus request Bundle,
            // marker plus options Bundle, reply binder.
            final Parcel parcel = ((ServiceProxy) service).obtainData();
            parcel.writeString(packageName);
            final int codecFlags = ParcelCodec.flags;
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            parcel.writeInt(1);
            options.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(moduleCompletedCallback);
            ((ServiceProxy) service).transact(parcel, 7);
        }
        catch (RemoteException ex) {
            // A failed transaction is logged and reaches the caller through the TaskSource instead
            // of being thrown.
            ServiceClient.logger.logThrowable(ex, "notifyModuleCompleted");
            this.callback.fail(new RuntimeException(ex));
        }
    }
}
