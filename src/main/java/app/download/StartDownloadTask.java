/*
 * Asks the remote service to start downloads for a list of pack names, using transaction code 2.
 * execute converts the names to Bundles and turns extras into the options Bundle. It attaches a
 * StartDownloadCallback built from the client, the TaskSource and both client handlers. The
 * outcome reaches the TaskSource through that callback or, on RemoteException, as a wrapped
 * failure.
 */
package app.download;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;

import ipc.ParcelCodec;
import ipc.RemoteService;
import ipc.RemoteTask;
import ipc.ServiceProxy;
import tasks.TaskSource;

public final class StartDownloadTask extends RemoteTask {
    public final ArrayList packNames;
    public final HashMap extras;
    public final TaskSource callback;
    public final ServiceClient client;

    public StartDownloadTask(final ServiceClient client, final TaskSource taskSource, final ArrayList packNames, final HashMap extras, final TaskSource callback) {
        super(taskSource);
        this.packNames = packNames;
        this.extras = extras;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void execute() {
        final TaskSource callback = this.callback;
        final ServiceClient client = this.client;
        final ArrayList packNames = this.packNames;
        // The conversion happens outside the try block, so only transaction errors are caught and
        // routed to the callback.
        final ArrayList<Bundle> bundles = ServiceClient.toBundleList(packNames);
        try {
            final RemoteService service = client.connection.service;
            final String packageName = client.packageName;
            final Bundle options = ServiceClient.toBundle(extras);
            final StartDownloadCallback startDownloadCallback = new StartDownloadCallback(client, callback, client.primaryHandler, client.secondaryHandler);
            final Parcel parcel = ((ServiceProxy) service).obtainData();
            parcel.writeString(packageName);
            parcel.writeTypedList(bundles);
            final int codecFlags = ParcelCodec.flags;
            parcel.writeInt(1);
            options.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(startDownloadCallback);
            ((ServiceProxy) service).transact(parcel, 2);
        }
        catch (RemoteException ex) {
            // The pack-name list is logged with the exception so a failed request can be matched
            // to the names it carried.
            ServiceClient.logger.logThrowable(ex, "startDownload(%s)", packNames);
            callback.fail(new RuntimeException(ex));
        }
    }
}
