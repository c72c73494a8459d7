package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.G9;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.un;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.ixdator.android.plslibrary.PLsApplication;

import java.io.Serializable;

import analytics.AnalyticsLoader;
import checks.NullChecks;
import client.AnalyticsInput;
import client.FlagHolder;
import client.OverlayCloser;
import component.AnalyticsFactory;
import config.ConfigHolder;
import container.AppContainer;
import event.ErrorHandler;
import event.EventHandler;
import event.EventSink;
import intents.InfoLog;
import intents.IntentHelper;
import launch.CompletionListener;
import launch.LaunchCallback;
import launch.OpenGmsgData;
import loader.Loader;
import loader.LoaderFactory;
import logging.ErrorLog;
import overlay.OverlayCallback;

/**
 * Each instance handles one behaviour, chosen by the kind code given to the constructor; the
 * shared instances use kinds 13 and 15.
 */
public final class AdLauncher implements AnalyticsFactory, OverlayCallback, ErrorHandler, EventSink, EventHandler, LoaderFactory {
    public static final AdLauncher INTENT_KIND;
    public static final AdLauncher OVERLAY_KIND;
    public final int kind;

    static {
        OVERLAY_KIND = new AdLauncher(13);
        INTENT_KIND = new AdLauncher(15);
    }

    public AdLauncher(int kind) {
        this.kind = kind;
    }

    private final void ignoreEvent(int code, Serializable data) {
    }

    @Override // component.AnalyticsFactory
    public Object createAnalytics(AnalyticsInput input) {
        return AnalyticsConnectorRegistrar.zza(input);
    }

    /**
     * Registers one observer for the whole process, lazily and under a lock on this instance, so
     * concurrent callers share a single registration.
     */
    public MediaChangeObserver getMediaObserver() {
        MediaChangeObserver mediaChangeObserver;
        synchronized (this) {
            mediaChangeObserver = MediaChangeObserver.instance;
            if (mediaChangeObserver == null) {
                mediaChangeObserver = new MediaChangeObserver(new Handler(Looper.getMainLooper()));
                Context context = PLsApplication.appContext;
                NullChecks.checkNotNull(context);
                // Passing true also reports changes to descendant URIs, such as individual image
                // rows.
                context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaChangeObserver);
                // Stored only after registration succeeds, so a failed registration leaves no
                // half-set instance behind.
                MediaChangeObserver.instance = mediaChangeObserver;
            }
        }
        return mediaChangeObserver;
    }

    @Override
    public void handleEvent(int code, Serializable data) {
        switch (this.kind) {
            case 2:
                break;
            default: {
                // Only codes 6, 7 and 8 carry a Throwable in data; for other codes the payload is
                // not cast.
                if (code != 6 && code != 7 && code != 8) {
                    break;
                }
                Throwable error = (Throwable) data;
                break;
            }
        }
    }

    @Override // loader.LoaderFactory
    public Loader createLoader(ou ouVar) {
        return new AnalyticsLoader((Context) ouVar.r, (String) ouVar.s, (ConfigHolder) ouVar.t, ouVar.p, ouVar.q);
    }

    /**
     * Type 4 with no r field opens the destination directly instead of starting AdActivity; every
     * other overlay goes through AdActivity.
     */
    public static final void openOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z, un unVar) {
        if (adOverlayInfoParcel.z == 4 && adOverlayInfoParcel.r == null) {
            OverlayCloser overlayCloser = adOverlayInfoParcel.q;
            if (overlayCloser != null) {
                overlayCloser.close();
            }
            al alVar = adOverlayInfoParcel.J;
            if (alVar != null) {
                alVar.v();
            }
            Activity h = adOverlayInfoParcel.s.h();
            OpenGmsgData openGmsgData = adOverlayInfoParcel.p;
            // Uses the host activity only when the data asks to open in app and an activity
            // exists; otherwise it keeps the caller's context.
            if (openGmsgData != null && openGmsgData.openInApp && h != null) {
                context = h;
            }
            AdLauncher adLauncher = AppContainer.instance.adLauncher;
            LaunchCallback launchCallback = null;
            if (openGmsgData != null) {
                launchCallback = openGmsgData.callback;
            }
            CompletionListener completionListener = adOverlayInfoParcel.x;
            launchFromGmsg(context, openGmsgData, completionListener, launchCallback, unVar, adOverlayInfoParcel.F);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.B.s);
        intent.putExtra("shouldCallOnOverlayOpened", z);
        // The parcel is wrapped in a Bundle under the same key that the outer extra uses.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK (268435456) to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        // The qe flag chooses the launch path that reports through the callback over the direct
        // start.
        if (((Boolean) FlagHolder.INSTANCE.values.get(G9.qe)).booleanValue()) {
            IntentHelper intentHelper = AppContainer.instance.intentHelper;
            IntentHelper.launchWithCallback(context, intent, unVar, adOverlayInfoParcel.F);
            return;
        }
        IntentHelper intentHelper2 = AppContainer.instance.intentHelper;
        IntentHelper.launchDirect(context, intent);
    }

    /**
     * When z is set the URI is resolved in app and success means result code 5; otherwise the
     * intent is started and success means no ActivityNotFoundException.
     */
    public static final boolean launchIntent(final Context context, Intent intent, final CompletionListener completionListener, LaunchCallback launchCallback, boolean z, un unVar, String str, final Bundle bundle) {
        if (z) {
            final Uri data = intent.getData();
            int i;
            try {
                IntentHelper intentHelper = AppContainer.instance.intentHelper;
                final Context context2 = context;
                final CompletionListener completionListener2 = completionListener;
                i = intentHelper.resolveUri(context2, data, bundle);
                if (completionListener2 != null) {
                    completionListener2.onComplete();
                }
            } catch (ActivityNotFoundException e) {
                ErrorLog.error(e.getMessage());
                // Code 6 stands for a missing handler, so a lookup failure never counts as
                // success.
                i = 6;
            }
            if (launchCallback != null) {
                launchCallback.setResultCode(i);
            }
            return i == 5;
        }
        try {
            String uri = intent.toURI();
            // The capacity of 21 matches the length of the fixed prefix.
            StringBuilder sb = new StringBuilder(String.valueOf(uri).length() + 21);
            sb.append("Launching an intent: ");
            sb.append(uri);
            InfoLog.info(sb.toString());
            if (((Boolean) FlagHolder.INSTANCE.values.get(G9.qe)).booleanValue()) {
                IntentHelper intentHelper2 = AppContainer.instance.intentHelper;
                IntentHelper.launchWithCallback(context, intent, unVar, str);
            } else {
                IntentHelper intentHelper3 = AppContainer.instance.intentHelper;
                IntentHelper.launchDirect(context, intent);
            }
            if (completionListener != null) {
                completionListener.onComplete();
            }
            if (launchCallback != null) {
                // The callback hears the outcome only after the completion listener has run.
                launchCallback.setLaunched(true);
            }
            return true;
        } catch (ActivityNotFoundException e2) {
            ErrorLog.error(e2.getMessage());
            if (launchCallback != null) {
                launchCallback.setLaunched(false);
            }
            return false;
        }
    }

    /**
     * A ready-made intent is used as is; otherwise one is built from url, mimeType, packageName,
     * componentName and flags. An empty url or a component without a "/" stops the launch.
     */
    public static final boolean launchFromGmsg(Context context, OpenGmsgData openGmsgData, CompletionListener completionListener, LaunchCallback launchCallback, un unVar, String str) {
        int i;
        if (openGmsgData == null) {
            ErrorLog.error("No intent data for launcher overlay.");
            return false;
        }
        G9.a(context);
        Intent intent = openGmsgData.intent;
        if (intent != null) {
            return launchIntent(context, intent, completionListener, launchCallback, openGmsgData.openInApp, unVar, str, openGmsgData.extras);
        }
        Intent intent2 = new Intent();
        String str2 = openGmsgData.url;
        if (TextUtils.isEmpty(str2)) {
            ErrorLog.error("Open GMSG did not contain a URL.");
            return false;
        }
        String str3 = openGmsgData.mimeType;
        if (!TextUtils.isEmpty(str3)) {
            intent2.setDataAndType(Uri.parse(str2), str3);
        } else {
            intent2.setData(Uri.parse(str2));
        }
        intent2.setAction("android.intent.action.VIEW");
        String str4 = openGmsgData.packageName;
        if (!TextUtils.isEmpty(str4)) {
            intent2.setPackage(str4);
        }
        String str5 = openGmsgData.componentName;
        if (!TextUtils.isEmpty(str5)) {
            // A limit of 2 keeps any further "/" in the class part, so "pkg/a/b" gives class
            // "a/b".
            String[] split = str5.split("/", 2);
            if (split.length < 2) {
                String valueOf = String.valueOf(str5);
                ErrorLog.error(valueOf.length() != 0 ? "Could not parse component name from open GMSG: ".concat(valueOf) : new String("Could not parse component name from open GMSG: "));
                return false;
            }
            intent2.setClassName(split[0], split[1]);
        }
        String str6 = openGmsgData.flags;
        if (!TextUtils.isEmpty(str6)) {
            try {
                i = Integer.parseInt(str6);
            } catch (NumberFormatException unused) {
                ErrorLog.error("Could not parse intent flags.");
                // Unparseable flags fall back to 0, which adds nothing, so the launch still goes
                // ahead.
                i = 0;
            }
            intent2.addFlags(i);
        }
        // The n5 flag takes priority over m5; when both are set, only the new-task and opt-out
        // path runs.
        if (((Boolean) FlagHolder.INSTANCE.values.get(G9.n5)).booleanValue()) {
            intent2.addFlags(268435456);
            intent2.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else if (((Boolean) FlagHolder.INSTANCE.values.get(G9.m5)).booleanValue()) {
            IntentHelper intentHelper = AppContainer.instance.intentHelper;
            IntentHelper.openInBrowser(context, intent2);
        }
        return launchIntent(context, intent2, completionListener, launchCallback, openGmsgData.openInApp, unVar, str, openGmsgData.extras);
    }
}
