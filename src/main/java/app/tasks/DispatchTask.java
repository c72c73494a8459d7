/*
 * Runs one of many deferred actions on whatever thread executes it, picked by the integer kind
 * fixed at construction. The three untyped slots target, payload and listener carry that action's
 * inputs and are cast back to concrete types inside run(). The typed constructors fix both the
 * kind and the slot layout, while the generic four- and five-argument constructors accept any
 * kind, so the caller must place objects exactly where the matching case casts them or run() fails
 * with ClassCastException. The actions cover cookie-acceptance lookups, constraint-proxy toggling
 * behind a broadcast, crash-report backoff, measurement event dispatch, upload-queue bookkeeping,
 * app instance id retrieval and asset pack status. Kinds 16 and 21 delegate to private helpers,
 * and every kind outside 0 to 21 reaches the default case.
 */
package app.tasks;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import A1.K_2;
import A1.M_2;
import A1.a_2;
import A1.f_2;
import A1.x_2;

import c2.E0;
import c2.G0_2;
import c2.P1_2;
import c2.Q1_2;
import c2.R1_2;
import c2.S1_2;
import c2.V0_2;
import c2.V1_2;
import c2.X1_2;
import c2.X_2;
import c2.b0_2;
import c2.g0_2;
import c2.l0_2;
import c2.q1_2;
import c2.s1_2;
import c2.t0_2;
import c2.v1_2;
import c2.y0_2;

import com.google.android.gms.internal.ads.Ng;
import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.internal.ads.yn;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.play.core.assetpacks.bs;

import app.download.a0_2;
import app.download.x0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run(); being final, one instance always performs the same action
     * however many times it is run.
     */
    public final int kind;
    /**
     * Meaning differs per kind: for example a cache in kind 1, an Intent in kind 5, a
     * status-bearing host in kind 15 uses it for the AtomicReference.
     */
    public Object target;
    public Object payload;
    public Object listener;

    /**
     * Kind 4 leaves all slots null; the public fields must be set before run(), and listener in
     * particular must hold a Handler or the post at the end throws NullPointerException.
     */
    public DispatchTask() {
        this.kind = 4;
    }

    /**
     * Kind 7 stores the processor, exception and listener in the slots that case 7 reads back in
     * the same order.
     */
    public DispatchTask(I0.g_2 processor, I0.l_2 exception, V1.e_2 listener) {
        this.kind = 7;
        this.target = processor;
        this.payload = exception;
        this.listener = listener;
    }

    /**
     * Kind 15 puts the shared AtomicReference in target and the host in listener; the null check
     * fails at construction instead of inside the synchronized block later.
     */
    public DispatchTask(s1_2 host, AtomicReference resultRef, X1_2 row) {
        this.kind = 15;
        this.target = resultRef;
        this.payload = row;
        Objects.requireNonNull(host);
        this.listener = host;
    }

    /**
     * Kinds 10 to 13 share one layout: the item to apply in target, the row or string in payload,
     * and the non-null host in listener.
     */
    public DispatchTask(y0_2 host, c2.e_2 rawBundle, X1_2 row) {
        this.kind = 10;
        this.target = rawBundle;
        this.payload = row;
        Objects.requireNonNull(host);
        this.listener = host;
    }

    public DispatchTask(y0_2 host, c2.v_2 parcel, X1_2 row) {
        this.kind = 11;
        this.target = parcel;
        this.payload = row;
        Objects.requireNonNull(host);
        this.listener = host;
    }

    public DispatchTask(y0_2 host, c2.v_2 parcel, String data) {
        this.kind = 12;
        this.target = parcel;
        this.payload = data;
        Objects.requireNonNull(host);
        this.listener = host;
    }

    public DispatchTask(y0_2 host, S1_2 row, X1_2 tail) {
        this.kind = 13;
        this.target = row;
        this.payload = tail;
        Objects.requireNonNull(host);
        this.listener = host;
    }

    /**
     * Generic form for any kind; the argument order matches the field order used by most cases.
     */
    public DispatchTask(Object target, Object payload, Object listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.listener = listener;
    }

    // Same as the four-argument form, but takes the listener first.
    public DispatchTask(Object listener, Object target, Object payload, int kind, boolean listenerFirst) {
        this.kind = kind;
        this.listener = listener;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // No case catches every exception, so an unexpected failure in most branches propagates to
        // whoever runs this task.
        switch (this.kind) {
            case 0: {
                // Kind 0 records whether third-party cookies are accepted for signals.b into the
                // caller's own Bundle, so the caller sees the added key too; with no cookie
                // manager the value stored is false.
                a_2 signals = (a_2) this.target;
                p1.k_2.C.f.getClass();
                CookieManager cookieManager = C1_2.q();
                boolean allow = cookieManager != null ? cookieManager.acceptThirdPartyCookies(signals.b) : false;
                Bundle extras = (Bundle) this.payload;
                extras.putBoolean("accept_3p_cookie", allow);
                // The request is built from the mutated Bundle, so it must come after the
                // putBoolean above to carry the cookie flag.
                j1.f_2 builder = (j1.f_2) new j1.f_2(1).h(extras);
                j1.g_2 request = new j1.g_2(builder);
                G0.h_2.o(signals.a, request, (x_2) this.listener);
                return;
            }
            case 1: {
                // Kind 1 keys both maps of the cache by the cookie-acceptance Boolean; a payload
                // that is not a WebView, or a missing cookie manager, always selects the false
                // key.
                K_2 cache = (K_2) this.target;
                cache.getClass();
                Object arg = this.payload;
                boolean isAcceptable = false;
                if (arg instanceof WebView) {
                    p1.k_2.C.f.getClass();
                    CookieManager cookieManager = C1_2.q();
                    if (cookieManager != null) {
                        isAcceptable = cookieManager.acceptThirdPartyCookies((WebView) arg);
                    }
                }
                Boolean key = Boolean.valueOf(isAcceptable);
                M_2 cached = (M_2) cache.a.get(key);
                Pair callback = (Pair) this.listener;
                if (cached != null) {
                    p1.k_2.C.k.getClass();
                    // A cached entry is used only while its c timestamp lies in the future; an
                    // expired entry is not removed here and the callback is queued instead.
                    if (cached.c > System.currentTimeMillis()) {
                        cache.e(cached, callback, true);
                        return;
                    }
                }
                List queue = (List) cache.b.get(key);
                // The pending list for a key is created lazily on first use; the same callback
                // added twice is queued twice.
                if (queue == null) {
                    queue = new ArrayList();
                    cache.b.put(key, queue);
                }
                queue.add(callback);
                return;
            }
            case 2: {
                yn reporter = (yn) this.target;
                reporter.getClass();
                // Kind 2 copies reporter.a so the added keys never alter the shared map;
                // TextUtils.isEmpty also screens out null, which ConcurrentHashMap would reject.
                ConcurrentHashMap hashMap = new ConcurrentHashMap(reporter.a);
                String text = (String) this.payload;
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(text)) {
                    hashMap.put("action", text);
                }
                Pair[] pairs = (Pair[]) this.listener;
                int length = pairs.length;
                int i = 0;
                // Pairs are applied in array order, so a later pair with the same key overwrites
                // an earlier one, and a pair may overwrite "action" too.
                while (i < length) {
                    Pair pair = pairs[i];
                    String key = (String) pair.first;
                    String value = (String) pair.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        hashMap.put(key, value);
                    }
                    i++;
                }
                // The merged map goes back to the same reporter with the flag false.
                reporter.a(hashMap, false);
                return;
            }
            case 3: {
                // Kind 3 takes the context from target and only field a of the request from
                // payload, then hands the listener to the new Td.
                j1.g_2 request = (j1.g_2) this.payload;
                new Td((Context) this.target, 0, request.a).o((D1.a_2) this.listener);
                return;
            }
            case 4: {
                // Kind 4 swallows any exception thrown by the callable and reports null instead,
                // so the posted runnable cannot tell failure from a null result.
                Object result = null;
                try {
                    result = ((H.c_2) this.target).call();
                } catch (Exception ignored) {
                }
                Handler handler = (Handler) this.listener;
                // Posting moves delivery of the result onto the Handler's thread rather than the
                // one running this task.
                handler.post(new q2.n_2((H.d_2) this.payload, 5, result));
                return;
            }
            case 5: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.listener;
                Context context = (Context) this.payload;
                Intent intent = (Intent) this.target;
                try {
                    // A missing extra reads as false, so an intent that omits a key disables that
                    // proxy component.
                    boolean batteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    H0.r_2 logger = H0.r_2.a();
                    int receiverTag = ConstraintProxyUpdateReceiver.a;
                    logger.getClass();
                    // Each call enables or disables one constraint proxy receiver according to its
                    // flag; the four calls are independent of each other.
                    R0.k_2.a(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLowProxyEnabled);
                    R0.k_2.a(context, ConstraintProxy$BatteryChargingProxy.class, batteryChargingProxyEnabled);
                    R0.k_2.a(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLowProxyEnabled);
                    R0.k_2.a(context, ConstraintProxy$NetworkStateProxy.class, networkStateProxyEnabled);
                    return;
                } finally {
                    // The finally block finishes the broadcast's PendingResult on success and on
                    // exception alike, as a receiver that went asynchronous must do.
                    pendingResult.finish();
                }
            }
            case 6: {
                // Kind 6 sends the report, resets the counter in reportQueue.i.q, then sleeps this
                // thread for a computed backoff.
                L2.c_2 reportQueue = (L2.c_2) this.listener;
                E2.a_2 report = (E2.a_2) this.target;
                reportQueue.b(report, (f2.h_2) this.payload);
                ((AtomicInteger) reportQueue.i.q).set(0);
                // Delay is 60000 / a milliseconds scaled by b to the power of the attempt count,
                // capped at one hour: with a = 10, b = 2 and 3 attempts, 6000 * 8 = 48000 ms, or
                // 48 seconds.
                double delayBase = 60000.0d / reportQueue.a;
                double attempts = reportQueue.a();
                double min = Math.min(3600000.0d, Math.pow(reportQueue.b, attempts) * delayBase);
                String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(min / 1000.0d)});
                String reportKey = report.b;
                Log.isLoggable("FirebaseCrashlytics", 3);
                try {
                    // The sleep blocks whatever thread runs this task; an interrupt ends the wait
                    // early and the method returns quietly.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException ignored2) {
                    return;
                }
            }
            case 7: {
                // Kind 7 hands the exception and listener from the slots to the processor's h.
                I0.l_2 token = (I0.l_2) this.payload;
                V1.e_2 extras = (V1.e_2) this.listener;
                ((I0.g_2) this.target).h(token, extras);
                return;
            }
            case 8: {
                // Kind 8 does nothing for an empty or null name; a non-empty name is lowercased
                // with the default locale.
                String name = (String) this.target;
                if (!TextUtils.isEmpty(name)) {
                    String lowerCase = name.toLowerCase();
                    String data = (String) this.payload;
                    JSONObject json;
                    // Empty data becomes an empty JSON object, while unparseable data drops the
                    // event silently.
                    if (TextUtils.isEmpty(data)) {
                        json = new JSONObject();
                    } else {
                        try {
                            json = new JSONObject(data);
                        } catch (JSONException e) {
                            return;
                        }
                    }
                    json.toString();
                    Y1.B_2[] receivers = (Y1.B_2[]) this.listener;
                    int count = receivers.length;
                    // Offer the event to each receiver in turn until one handles it.
                    for (int i = 0; i < count; i++) {
                        Y1.B_2 receiver = receivers[i];
                        // Each receiver runs the work on its own executor, and this thread blocks
                        // on get() until that receiver answers before trying the next.
                        FutureTask futureTask = new FutureTask(new f_2(receiver, lowerCase, json, 3));
                        receiver.a_4().execute(futureTask);
                        try {
                            // A true result stops delivery; false, an ExecutionException or an
                            // InterruptedException all move on to the next receiver.
                            if (((Boolean) futureTask.get()).booleanValue()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            e.getCause();
                        } catch (InterruptedException ignored3) {
                        }
                    }
                }
                return;
            }
            case 9: {
                // Kind 9 posts the message to the Handler held in client.q, then runs client.t.a()
                // unless the listener's b equals 2.
                n2.b_2 message = (n2.b_2) this.payload;
                Y1.c_2 client = (Y1.c_2) this.target;
                ((Handler) client.q).post(new H.a_2(11, message));
                if (((Y1.a_2) this.listener).b != 2) {
                    ((Y1.l_2) client.t).a();
                }
                return;
            }
            case 10: {
                // Kind 10 calls A() on the host's p first, then chooses Y when the entry's r.a()
                // is null and X otherwise.
                y0_2 service = (y0_2) this.listener;
                service.p.A();
                c2.e_2 entry = (c2.e_2) this.target;
                if (entry.r.a() == null) {
                    service.p.Y(entry, (X1_2) this.payload);
                } else {
                    service.p.X(entry, (X1_2) this.payload);
                }
                return;
            }
            case 11: {
                y0_2 service = (y0_2) this.listener;
                service.getClass();
                c2.v_2 event = (c2.v_2) this.target;
                // Kind 11 renames a "_cmp" event whose "_cis" parameter is "referrer broadcast" or
                // "referrer API" to "_cmpx", keeping its parameters and the r and s fields; events
                // with no or empty parameters pass unchanged.
                boolean isCampaign = "_cmp".equals(event.p);
                Q1_2 measurement = service.p;
                if (isCampaign) {
                    c2.u_2 params = event.q;
                    if (params != null) {
                        BaseBundle bundle = params.p;
                        if (bundle.size() != 0) {
                            String string = bundle.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                measurement.a().A_3.f(event.toString(), "Event has been filtered ");
                                event = new c2.v_2("_cmpx", params, event.r, event.s);
                            }
                        }
                    }
                }
                String eventName = event.p;
                l0_2 store = measurement.p;
                b0_2 converter = measurement.v;
                Q1_2.S(store);
                X1_2 app = (X1_2) this.payload;
                String appId = app.p;
                com.google.android.gms.internal.measurement.D_2 ees = null;
                // The lookup in store.y runs only for a non-empty app id, so an empty id takes the
                // branch where the event is passed on unchanged.
                if (!TextUtils.isEmpty(appId)) {
                    ees = (com.google.android.gms.internal.measurement.D_2) store.y.c(appId);
                }
                if (ees != null) {
                    V1.e_2 eesResult = null;
                    boolean applied = false;
                    try {
                        // The result holder is taken from ees before a() runs; its r, q and s
                        // fields are read only after a() returns.
                        eesResult = ees.c;
                        Q1_2.S(converter);
                        HashMap eventParams = b0_2.f0(event.q.d(), true);
                        // The name is mapped through G0_2.g, falling back to the original event
                        // name when no mapping is returned.
                        String mapped = G0_2.g(eventName, G0_2.c, G0_2.a);
                        String ruleName = mapped == null ? eventName : mapped;
                        applied = ees.a(new com.google.android.gms.internal.measurement.b_2(ruleName, event.s, eventParams));
                    } catch (com.google.android.gms.internal.measurement.P_2 e) {
                        measurement.a().u.g("EES error. appId, eventName", app.q, eventName);
                    }
                    if (!applied) {
                        measurement.a().C.f(eventName, "EES was not applied to event");
                        measurement.A();
                        measurement.j(event, app);
                        return;
                    }
                    // When r differs from q, the converted edited event is sent in place of the
                    // original; otherwise the original is sent.
                    if (!((com.google.android.gms.internal.measurement.b_2) eesResult.r)
                            .equals((com.google.android.gms.internal.measurement.b_2) eesResult.q)) {
                        measurement.a().C.f(eventName, "EES edited event");
                        Q1_2.S(converter);
                        c2.v_2 edited = b0_2.t((com.google.android.gms.internal.measurement.b_2) eesResult.r);
                        measurement.A();
                        measurement.j(edited, app);
                    } else {
                        measurement.A();
                        measurement.j(event, app);
                    }
                    // Every event listed in s is converted and sent after the main event, in list
                    // order.
                    if (!((ArrayList) eesResult.s).isEmpty()) {
                        ArrayList created = (ArrayList) eesResult.s;
                        int size = created.size();
                        int i = 0;
                        while (i < size) {
                            Object item = created.get(i);
                            i++;
                            com.google.android.gms.internal.measurement.b_2 createdEvent = (com.google.android.gms.internal.measurement.b_2) item;
                            measurement.a().C.f(createdEvent.a, "EES logging created event");
                            Q1_2.S(converter);
                            c2.v_2 converted = b0_2.t(createdEvent);
                            measurement.A();
                            measurement.j(converted, app);
                        }
                    }
                } else {
                    // Without a loaded rule set the event is logged under the app id and passed on
                    // as is.
                    measurement.a().C.f(app.p, "EES not loaded for");
                    measurement.A();
                    measurement.j(event, app);
                }
                return;
            }
            case 12: {
                // Kind 12 calls A() before handing the event and string to h.
                y0_2 service = (y0_2) this.listener;
                service.p.A();
                service.p.h((c2.v_2) this.target, (String) this.payload);
                return;
            }
            case 13: {
                // Kind 13 calls V with the q field when the update's a() is null, and U with the
                // whole update otherwise.
                y0_2 service = (y0_2) this.listener;
                service.p.A();
                S1_2 update = (S1_2) this.target;
                if (update.a() == null) {
                    service.p.V(update.q, (X1_2) this.payload);
                } else {
                    service.p.U(update, (X1_2) this.payload);
                }
                return;
            }
            case 14: {
                // Kind 14 applies an upload result to the queued batch whose row id is status.p;
                // the app id must pass M1.z_2.h before anything is read.
                Q1_2 measurement = ((y0_2) this.target).p;
                measurement.A();
                String appId = ((X1_2) this.payload).p;
                M1.z_2.h(appId);
                measurement.c().p();
                measurement.k0();
                c2.n_2 storage = measurement.r;
                Q1_2.S(storage);
                c2.d_2 status = (c2.d_2) this.listener;
                long rowId = status.p;
                storage.p();
                storage.q();
                R1_2 batch = null;
                Cursor cursor = null;
                try {
                    // The query is limited to one row, and the getters below read columns by
                    // position, so their indexes must follow this column array's order.
                    cursor = storage.g0().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                    if (cursor.moveToFirst()) {
                        String batchAppId = cursor.getString(1);
                        M1.z_2.h(batchAppId);
                        byte[] blob = cursor.getBlob(2);
                        String uploadUri = cursor.getString(3);
                        String uploadHeaders = cursor.getString(4);
                        int uploadType = cursor.getInt(5);
                        int retryCount = cursor.getInt(6);
                        long creationTimestamp = cursor.getLong(7);
                        long associatedRowId = cursor.getLong(8);
                        long lastUploadTimestamp = cursor.getLong(9);
                        batch = storage.S(batchAppId, rowId, blob, uploadUri, uploadHeaders, uploadType, retryCount, creationTimestamp, associatedRowId, lastUploadTimestamp);
                    }
                } catch (SQLiteException e) {
                    X_2 logger = ((t0_2) storage.p).u;
                    t0_2.l(logger);
                    logger.u.g("Error to querying MeasurementBatch from upload_queue. rowId", Long.valueOf(rowId), e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (batch == null) {
                    measurement.a().x.g("[sgtm] Queued batch doesn't exist. appId, rowId", appId, Long.valueOf(rowId));
                    return;
                }
                HashMap backoffs = measurement.T;
                String destination = batch.c;
                int result = status.q;
                // Result 1 clears any backoff for the batch's destination and deletes the queued
                // row.
                if (result == 1) {
                    if (backoffs.containsKey(destination)) {
                        backoffs.remove(destination);
                    }
                    c2.n_2 queueStore = measurement.r;
                    Q1_2.S(queueStore);
                    Long deletedRowId = Long.valueOf(rowId);
                    queueStore.w(deletedRowId);
                    measurement.a().C.g("[sgtm] queued batch deleted after successful client upload. appId, rowId", appId, deletedRowId);
                    long signalRowId = status.r;
                    // A positive status.r names a pending signal row, which is switched from
                    // upload type 4 to 1 with a fresh creation timestamp.
                    if (signalRowId > 0) {
                        c2.n_2 signalStore = measurement.r;
                        Q1_2.S(signalStore);
                        signalStore.p();
                        signalStore.q();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("upload_type", Integer.valueOf(1));
                        t0_2 scion = (t0_2) signalStore.p;
                        Q1.a_2 clock = scion.z;
                        X_2 logger = scion.u;
                        clock.getClass();
                        contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                        try {
                            // The update matches only when row id, app id and upload type 4 all
                            // agree; a count other than 1 is just logged.
                            if (signalStore.g0().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1) {
                                t0_2.l(logger);
                                logger.x.g("Google Signal pending batch not updated. appId, rowId", appId, Long.valueOf(signalRowId));
                            }
                        } catch (SQLiteException e) {
                            t0_2.l(logger);
                            logger.u.h("Failed to update google Signal pending batch. appid, rowId", appId, Long.valueOf(signalRowId), e);
                            // A database error here is logged and rethrown, ending run() before
                            // t(appId) is called.
                            throw e;
                        }
                        measurement.a().C.g("[sgtm] queued Google Signal batch updated. appId, signalRowId", appId, Long.valueOf(signalRowId));
                        measurement.t(appId);
                    }
                } else {
                    // Result 3 starts a backoff for the destination on its first failure, or
                    // raises b and recomputes the next retry time c on later ones.
                    if (result == 3) {
                        P1_2 backoff = (P1_2) backoffs.get(destination);
                        if (backoff == null) {
                            backoff = new P1_2(measurement);
                            backoffs.put(destination, backoff);
                        } else {
                            backoff.b++;
                            backoff.c = backoff.a();
                        }
                        measurement.e().getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        long retryDelay = backoff.c - currentTimeMillis;
                        // The delay shown is c minus now in whole seconds, truncated: 90500 ms
                        // ahead logs 90.
                        measurement.a().C.h("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destination, Long.valueOf(retryDelay / 1000));
                    }
                    c2.n_2 queueStore = measurement.r;
                    Q1_2.S(queueStore);
                    Long failedRowId = Long.valueOf(status.p);
                    // Every result other than 1, including 3, increases the retry count of the
                    // queued row.
                    queueStore.B(failedRowId);
                    measurement.a().C.g("[sgtm] increased batch retry count after failed client upload. appId, rowId", appId, failedRowId);
                }
                return;
            }
            case 15: {
                AtomicReference resultRef = (AtomicReference) this.target;
                // Holding the monitor of resultRef lets the notify in the finally run on every
                // path, including the early returns and the RemoteException case.
                synchronized (resultRef) {
                    try {
                        s1_2 host = (s1_2) this.listener;
                        t0_2 scion = (t0_2) host.p;
                        g0_2 settings = scion.t;
                        t0_2.j(settings);
                        // Without analytics storage consent the cached id is cleared in both
                        // V0_2.v and the preferences, and the caller receives null.
                        if (!settings.w().i(E0.ANALYTICS_STORAGE)) {
                            X_2 logger = scion.u;
                            t0_2.l(logger);
                            logger.z.e("Analytics storage consent denied; will not get app instance id");
                            V0_2 identity = ((t0_2) host.p).B;
                            t0_2.k(identity);
                            identity.v.set(null);
                            g0_2 prefs = scion.t;
                            t0_2.j(prefs);
                            prefs.v.d(null);
                            resultRef.set(null);
                            return;
                        }
                        c2.I_2 remote = host.s;
                        // With no remote connection the reference is left untouched and the waiter
                        // still gets woken.
                        if (remote == null) {
                            X_2 logger = scion.u;
                            t0_2.l(logger);
                            logger.u.e("Failed to get app instance id");
                            return;
                        }
                        resultRef.set(remote.I2((X1_2) this.payload));
                        String instanceId = (String) resultRef.get();
                        // Only a non-null id is cached; C() runs after any successful remote call,
                        // even when the id is null.
                        if (instanceId != null) {
                            V0_2 identity = ((t0_2) host.p).B;
                            t0_2.k(identity);
                            identity.v.set(instanceId);
                            g0_2 prefs = scion.t;
                            t0_2.j(prefs);
                            prefs.v.d(instanceId);
                        }
                        host.C();
                        return;
                    } catch (RemoteException e) {
                        X_2 logger = ((t0_2) ((s1_2) this.listener).p).u;
                        t0_2.l(logger);
                        logger.u.f(e, "Failed to get app instance id");
                        return;
                    } finally {
                        // Wake up the thread waiting for the result.
                        resultRef.notify();
                    }
                }
            }
            case 16:
                // Kind 16 uses a different layout from kind 15: target holds the row, payload the
                // receiver, and listener the host.
                fetchAppInstanceId();
                return;
            case 17: {
                // Kind 17 forwards a batch upload status to the remote connection, then calls C();
                // without a connection the status is logged as discarded.
                X1_2 app = (X1_2) this.payload;
                c2.d_2 status = (c2.d_2) this.listener;
                s1_2 host = (s1_2) this.target;
                c2.I_2 remote = host.s;
                t0_2 scion = (t0_2) host.p;
                if (remote == null) {
                    X_2 logger = scion.u;
                    t0_2.l(logger);
                    logger.u.e("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    remote.i1(app, status);
                    host.C();
                    return;
                } catch (RemoteException e) {
                    X_2 logger = scion.u;
                    t0_2.l(logger);
                    // The failure log records the status row id taken from status.p.
                    logger.u.g("[sgtm] Failed to update batch upload status, rowId, exception", Long.valueOf(status.p), e);
                    return;
                }
            }
            case 18: {
                // Kind 18 logs the processed request, then passes the JobParameters to c on the
                // Service held in jobHelper.q.
                G0.h_2 jobHelper = (G0.h_2) this.target;
                ((X_2) this.payload).C.e("AppMeasurementJobService processed last upload request.");
                ((v1_2) ((Service) jobHelper.q)).c((JobParameters) this.listener);
                return;
            }
            case 19: {
                // Kind 19 runs the Q0.e_2 request through connection.b; only a true result posts
                // the bs status to handler l and triggers f() on m.b().
                i2.q_2 assetPacks = (i2.q_2) this.target;
                i2.X_2 connection = assetPacks.g;
                Bundle extras = (Bundle) this.payload;
                connection.getClass();
                if ((Boolean) connection.b(new Q0.e_2(connection, extras, false))) {
                    Handler handler = assetPacks.l;
                    handler.post(new q1_2(assetPacks, 10, (bs) this.listener));
                    ((x0_2) assetPacks.m.b()).f();
                }
                return;
            }
            case 20: {
                // Kind 20 follows the same flow as kind 19 with different fields, posting to the
                // notifier's own Handler b.
                app.download.K_2 assetPacks = (app.download.K_2) this.target;
                Bundle extras = (Bundle) this.payload;
                i2.X_2 connection = assetPacks.a;
                connection.getClass();
                if ((Boolean) connection.b(new Q0.e_2(connection, extras, false))) {
                    i2.s_2 notifier = assetPacks.e;
                    notifier.getClass();
                    q1_2 update = new q1_2(notifier, 12, (bs) this.listener);
                    notifier.b.post(update);
                    ((x0_2) assetPacks.g.b()).f();
                }
                return;
            }
            case 21:
                // Kind 21 takes the storage from target, the pack names from payload and the
                // completion from listener.
                collectFileStats();
                return;
            default: {
                // Any other kind reads the listener from field s of the L1.p_2 in target; when it
                // is null the payload string and map are dropped.
                ec listener = (Ng) ((L1.p_2) this.target).s;
                if (listener != null) {
                    listener.a((String) this.payload, (HashMap) this.listener);
                }
                return;
            }
        }
    }

    /**
     * Mirrors kind 15 but returns the result through the receiver rather than an AtomicReference,
     * so no thread is woken.
     */
    private final void fetchAppInstanceId() {
        com.google.android.gms.internal.measurement.L_2 receiver = (com.google.android.gms.internal.measurement.L_2) this.payload;
        s1_2 host = (s1_2) this.listener;
        // Stays null when consent is denied, when no remote connection exists, or when the remote
        // call throws, so the receiver then gets null.
        String instanceId = null;
        try {
            t0_2 scion = (t0_2) host.p;
            g0_2 settings = scion.t;
            t0_2.j(settings);
            // The consent check comes first, so a denial never reaches the remote connection and
            // the cached ids are cleared instead.
            boolean granted = settings.w().i(E0.ANALYTICS_STORAGE);
            X_2 logger = scion.u;
            if (!granted) {
                t0_2.l(logger);
                logger.z.e("Analytics storage consent denied; will not get app instance id");
                V0_2 identity = scion.B;
                t0_2.k(identity);
                identity.v.set(null);
                t0_2.j(settings);
                settings.v.d(null);
            } else {
                c2.I_2 remote = host.s;
                if (remote != null) {
                    instanceId = remote.I2((X1_2) this.target);
                    if (instanceId != null) {
                        V0_2 identity = scion.B;
                        t0_2.k(identity);
                        identity.v.set(instanceId);
                        t0_2.j(settings);
                        settings.v.d(instanceId);
                    }
                    // C() follows any successful remote call, including one that returned no id.
                    host.C();
                } else {
                    t0_2.l(logger);
                    logger.u.e("Failed to get app instance id");
                }
            }
        } catch (RemoteException e) {
            X_2 logger = ((t0_2) host.p).u;
            t0_2.l(logger);
            logger.u.f(e, "Failed to get app instance id");
        } finally {
            // Always hand the (possibly null) id back to the caller.
            V1_2 utils = ((t0_2) host.p).x;
            t0_2.j(utils);
            // Runs in the finally, so the receiver is answered on every path, including after a
            // RemoteException.
            utils.W(instanceId, receiver);
        }
    }

    /**
     * Builds a status per pack in a first pass and registers sessions in a second, completing only
     * after both pass with no l2.a_2.
     */
    private final void collectFileStats() {
        a0_2 storage = (a0_2) this.target;
        storage.getClass();
        // Keyed by pack name, so a duplicate name overwrites its earlier entry while its bytes are
        // added to the total twice.
        HashMap states = new HashMap();
        ArrayList packNames = (ArrayList) this.payload;
        Iterator it = packNames.iterator();
        long totalBytes = 0;
        f2.h_2 completion = (f2.h_2) this.listener;
        while (it.hasNext()) {
            String packName = (String) it.next();
            try {
                long packBytes = 0;
                // A pack's size is the sum of the lengths of all files that storage.j returns for
                // it.
                for (File file : storage.j(packName)) {
                    packBytes += file.length();
                }
                double fraction = storage.c.a(packName);
                // Read again for each pack even though it takes no pack argument.
                String versionTag = String.valueOf(storage.d.a());
                String packInfo = storage.e.a(packName);
                // Math.rint rounds halves to even: 0.456 gives 46, while 0.125 gives 12.5 and then
                // 12.
                int percent = (int) Math.rint(fraction * 100.0d);
                states.put(packName, new bs(packName, 1, 0, 0L, packBytes, percent, 1, versionTag, packInfo));
                totalBytes += packBytes;
            } catch (l2.a_2 e) {
                // The first failure fails the completion and returns, so no partial status map is
                // delivered.
                completion.a.j(e);
                return;
            }
        }
        Iterator it2 = packNames.iterator();
        while (it2.hasNext()) {
            String packName = (String) it2.next();
            try {
                // Session ids come from the static counter shared across a0_2, so every pack gets
                // a distinct id even across calls.
                int sessionId = a0_2.i.getAndIncrement();
                storage.i(packName, sessionId, 1);
                storage.i(packName, sessionId, 2);
                storage.i(packName, sessionId, 3);
            } catch (l2.a_2 e) {
                // A failure here comes after earlier packs have already been given sessions, which
                // this pass does not undo.
                completion.a.j(e);
                return;
            }
        }
        // With an empty list both loops are skipped and completion receives zero bytes and an
        // empty map.
        completion.a(new i2.y_2(totalBytes, states));
    }
}
