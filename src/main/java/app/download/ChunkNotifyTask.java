/*
 * Sends a chunk notification for one slice of a module to the bound remote service as a raw binder
 * transaction, choosing transaction code 6 or 11 by mode. execute packs session id, module name,
 * slice id and chunk number into a Bundle, writes it after the package name, adds a default
 * options Bundle and a reply binder that holds the TaskSource, and returns without waiting. The
 * result reaches the TaskSource through that binder, while a RemoteException is logged and becomes
 * a failure of the same TaskSource.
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

public final class ChunkNotifyTask extends RemoteTask {
    /**
     * 0 selects transaction code 6 and reply tag 2; any other value selects code 11 and reply tag
     * 1.
     */
    public final int mode;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    /**
     * Completed later through the reply binder, or failed here if the transaction throws.
     */
    public final TaskSource callback;
    public final ServiceClient client;

    public ChunkNotifyTask(final ServiceClient client, final TaskSource taskSource, final int sessionId, final String moduleName, final String sliceId, final int chunkNumber, final TaskSource callback, final int mode) {
        super(taskSource);
        this.mode = mode;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void execute() {
        // Fields are copied into locals once, so both branches send the same values.
        final ServiceClient client = this.client;
        final int sessionId = this.sessionId;
        final String moduleName = this.moduleName;
        final String sliceId = this.sliceId;
        final int chunkNumber = this.chunkNumber;
        final TaskSource callback = this.callback;
        switch (this.mode) {
            case 0: {
                try {
                    final RemoteService service = client.connection.service;
                    final String packageName = client.packageName;
                    final Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);
                    final Bundle options = ServiceClient.defaultBundle();
                    final ServiceCallback serviceCallback = new ServiceCallback(client, callback, 2);
                    // Parcel order must match what the service reads: package name, marker plus
                    // request Bundle, marker plus options Bundle, then the reply binder; transact
                    // with code 6 follows.
                    final Parcel parcel = ((ServiceProxy) service).obtainData();
                    parcel.writeString(packageName);
                    final int codecFlags = ParcelCodec.flags;
                    // The 1 written before each Bundle is the AIDL marker saying a non-null
                    // parcelable follows; the reader unparcels the Bundle only after seeing it.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeInt(1);
                    options.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(serviceCallback);
                    ((ServiceProxy) service).transact(parcel, 6);
                }
                catch (RemoteException ex) {
                    // Only RemoteException is caught; anything else thrown while building or
                    // sending the parcel propagates out of execute.
                    ServiceClient.logger.logThrowable(ex, "notifyChunkTransferred");
                    callback.fail(new RuntimeException(ex));
                }
                return;
            }
            // The request body is identical to mode 0 and only the reply tag and transaction code
            // differ, so a change to the Bundle layout must be made in both branches.
            default: {
                try {
                    final RemoteService service2 = client.connection.service;
                    final String packageName2 = client.packageName;
                    final Bundle bundle2 = new Bundle();
                    bundle2.putInt("session_id", sessionId);
                    bundle2.putString("module_name", moduleName);
                    bundle2.putString("slice_id", sliceId);
                    bundle2.putInt("chunk_number", chunkNumber);
                    final Bundle options2 = ServiceClient.defaultBundle();
                    final ServiceCallback serviceCallback2 = new ServiceCallback(client, callback, 1);
                    final Parcel parcel2 = ((ServiceProxy) service2).obtainData();
                    parcel2.writeString(packageName2);
                    final int codecFlags2 = ParcelCodec.flags;
                    parcel2.writeInt(1);
                    bundle2.writeToParcel(parcel2, 0);
                    parcel2.writeInt(1);
                    options2.writeToParcel(parcel2, 0);
                    parcel2.writeStrongBinder(serviceCallback2);
                    ((ServiceProxy) service2).transact(parcel2, 11);
                }
                catch (RemoteException ex2) {
                    // Unlike mode 0, this branch logs a formatted line with the request values
                    // instead of the exception, then fails the callback with the wrapped
                    // exception.
                    ServiceClient.logger.logFormatted("getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[] { moduleName, sliceId, chunkNumber, sessionId });
                    callback.fail(new RuntimeException(ex2));
                }
            }
        }
    }
}
