/*
 * Adapts one wrapped object to eight callback interfaces, and each method casts wrapped to the
 * single type that method needs. An adapter is therefore usable only through the interface that
 * matches what it was built with; calling another method throws ClassCastException. The largest
 * path, onSuccess, reads analytics flags from a Bundle. When they are enabled, it builds an upload
 * transport, restores or resets feature-usage state in SharedPreferences and creates the
 * session-analytics singleton. Other methods load or clear an ad under the loader's lock, start a
 * request once, register a cast listener, or build a timed signal query.
 */
package app.cast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzefg;
import com.google.android.gms.internal.cast.zzkx;

import app.ads.AdEvent;
import app.ads.AdExecutors;
import app.ads.AdLoader;
import app.ads.AdRequestBuilder;
import app.ads.AnalyticsConfigCallback;
import app.ads.AsyncResult;
import app.ads.ChainedFuture;
import app.ads.ContextBuilder;
import app.ads.ContextModule;
import app.ads.FailedFuture;
import app.ads.FileSource;
import app.ads.Flags;
import app.ads.FutureSupplier;
import app.ads.LoadCallback;
import app.ads.LoadedAd;
import app.ads.OverlayEvent;
import app.ads.OverlayOpener;
import app.ads.RequestHandler;
import app.ads.RequestLoader;
import app.ads.RequestTask;
import app.ads.ResultCallback;
import app.ads.SettableResult;
import app.ads.SignalCollector;
import app.ads.SignalFallback;
import app.ads.SignalParser;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.adconfig.AdSettings;
import app.adconfig.QueryBuilder;
import app.adruntime.AdRuntime;
import app.analytics.DictionaryCall;
import app.api.ApiCall;
import app.api.RemoteCall;
import app.backend.UploadDestination;
import app.base.BaseClient;
import app.cast.internal.CastFeatures;
import app.cast.internal.CastListenerBinder;
import app.cast.internal.CastSessionClient;
import app.cast2.AnalyticsReporter;
import app.cast2.AppVisibilityRelay;
import app.cast2.BaseProxy;
import app.cast2.FeatureUsageTracker;
import app.cast2.ParcelHelper;
import app.cast2.SessionAnalytics;
import app.cast2.SessionMonitor;
import app.castcore.CastClientImpl;
import app.castcore.CastInternalClient;
import app.castcore.CastLogger;
import app.castcore.CastServiceProxy;
import app.encoding.PayloadEncoding;
import app.futures.FutureOps;
import app.inject.InstanceModule;
import app.overlay.OverlayLauncher;
import app.tasks.SuccessCallback;
import app.tasks.TaskSource;
import app.transport.EncodedDestination;
import app.transport.TransportHost;
import app.transport.UploadContext;
import app.transport.UploadContextImpl;
import app.transport.UploadTransport;
import app.util.ValueHolder;

public final class CastCallbackAdapter implements SuccessCallback, RemoteCall, FileSource, OverlayOpener, RequestHandler, FutureSupplier, LoadCallback, ResultCallback {
    /**
     * Set once in the constructor and never replaced; each method reinterprets it as its own
     * expected type.
     */
    public final Object wrapped;

    @Override
    public final void openOverlay(boolean z, Context context, OverlayEvent overlayEvent) {
        // Blocks on the result to get the overlay parcel; failures from the wait or the launch are
        // caught below, so the caller never sees them.
        SettableResult result = (SettableResult) this.wrapped;
        try {
            OverlayLauncher launcher = AdRuntime.instance.overlayLauncher;
            OverlayLauncher.launch(context, (AdOverlayInfoParcel) result.get(), true);
        } catch (Exception e) {
            // Catching InterruptedException clears the interrupt flag, so it is set again for code
            // further up the stack.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.w("CastCallbackAdapter", "Could not open the ad overlay.", e);
        }
    }

    @Override
    public final void onLoadCleared() {
        // Takes the loader's monitor, the same lock onLoaded takes, so a clear and a load never
        // interleave.
        synchronized ((AdLoader) this.wrapped) {
            ((AdLoader) this.wrapped).loadedAd = null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        AdEvent adEvent = (AdEvent) obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        CastContextHolder castContextHolder = (CastContextHolder) this.wrapped;
        Bundle bundle = (Bundle) obj;
        Context context = castContextHolder.context;
        CastInternalClient castClient = castContextHolder.castClient;
        CastOptions2 castOptions2 = castContextHolder.options;
        SessionMonitor sessionMonitor = castContextHolder.sessionMonitor;
        AppVisibilityRelay visibilityRelay = castContextHolder.visibilityRelay;
        // One reporter is shared by the transport, the dictionary callback, the feature tracker
        // and the session analytics set up below.
        AnalyticsReporter reporter = new AnalyticsReporter(context, castClient, castOptions2, sessionMonitor, visibilityRelay);
        boolean z = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED");
        boolean z2 = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");
        // When both flags are false nothing else happens: no transport, no preferences and no
        // SessionAnalytics instance.
        if (z || z2) {
            String packageName = context.getPackageName();
            // For package com.example.app this gives "com.example.app.client_cast_analytics_data",
            // so each app gets its own preference file.
            String prefsName = String.format(Locale.ROOT, "%s.%s", packageName, "client_cast_analytics_data");
            // An upload-mode flag of 0 maps to mode 1; any other value, for example 5, maps to
            // mode 2.
            reporter.uploadMode = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0 ? 1 : 2;
            TransportHost.initialize(context);
            TransportHost host = TransportHost.getInstance();
            UploadDestination destination = UploadDestination.DEFAULT;
            Objects.requireNonNull(host);
            Set encodings;
            // Encodings come from the destination when it declares them; otherwise only "proto" is
            // assumed.
            if (destination instanceof EncodedDestination) {
                encodings = Collections.unmodifiableSet(destination.supportedEncodings());
            } else {
                encodings = Collections.singleton(new PayloadEncoding("proto"));
            }
            UploadContext.Builder builder = UploadContext.builder();
            Objects.requireNonNull(destination);
            builder.setBackendName("cct");
            byte[] extras = destination.extras();
            UploadContextImpl.BuilderImpl builderImpl = (UploadContextImpl.BuilderImpl) builder;
            builderImpl.extras = extras;
            UploadContext uploadContext = builderImpl.build();
            PayloadEncoding encoding = new PayloadEncoding("proto");
            com.bumptech.glide.manager.i_2 transformer = com.bumptech.glide.manager.i_2.b;
            // Throws IllegalArgumentException before any transport exists if "proto" is not among
            // the supported encodings.
            if (!encodings.contains(encoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, encodings));
            }
            reporter.transport = new UploadTransport<>(uploadContext, "CAST_SENDER_SDK", encoding, transformer, host);
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(prefsName, 0);
            // Requests two status-code dictionaries from the cast client under method key 8426,
            // with the session-analytics feature required. AnalyticsConfigCallback receives the
            // result together with the reporter, the package name and the preferences.
            if (z) {
                String[] dictionaries = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                ApiCall.Builder callBuilder = new ApiCall.Builder<>();
                callBuilder.call = new DictionaryCall(castClient, dictionaries);
                callBuilder.features = new Feature[]{CastFeatures.sessionAnalytics};
                callBuilder.autoResolve = false;
                callBuilder.methodKey = 8426;
                castClient.c(0, callBuilder.build()).addSuccessCallback(new AnalyticsConfigCallback(reporter, packageName, sharedPreferences));
            }
            if (z2) {
                Objects.requireNonNull(sharedPreferences, "null reference");
                CastLogger trackerLog = FeatureUsageTracker.log;
                FeatureUsageTracker tracker;
                // Lazily creates the process-wide tracker under the class lock; once it exists,
                // the preferences, reporter and package name passed here are ignored.
                synchronized (FeatureUsageTracker.class) {
                    if (FeatureUsageTracker.instance == null) {
                        FeatureUsageTracker.instance = new FeatureUsageTracker(sharedPreferences, reporter, packageName);
                    }
                    tracker = FeatureUsageTracker.instance;
                }
                zzkx unknownFeature = zzkx.DEVELOPER_FEATURE_FLAG_UNKNOWN;
                String string = tracker.prefs.getString("feature_usage_sdk_version", null);
                String string2 = tracker.prefs.getString("feature_usage_package_name", null);
                // In-memory sets and the last report time are reset, so they hold only what is
                // reloaded from preferences below.
                tracker.detectedFeatures.clear();
                tracker.reportedFeatures.clear();
                tracker.lastReportTime = 0L;
                // Saved entries are reused only when both the stored SDK version and the stored
                // package name equal the current ones. A mismatch or a missing value takes the
                // else branch, which wipes them.
                if (FeatureUsageTracker.sdkVersion.equals(string) && tracker.packageName.equals(string2)) {
                    tracker.lastReportTime = tracker.prefs.getLong("feature_usage_last_report_time", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    HashSet expiredKeys = new HashSet();
                    for (String key : tracker.prefs.getAll().keySet()) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            long timestamp = tracker.prefs.getLong(key, 0L);
                            // A timestamp key expires when it is nonzero and older than 1209600000
                            // ms (14 × 86400000 ms, or 14 days); a zero timestamp never expires.
                            // Surviving reported-feature keys count as both reported and detected,
                            // detected-feature keys only as detected.
                            if (timestamp != 0 && currentTimeMillis - timestamp > 1209600000) {
                                expiredKeys.add(key);
                            } else if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                // Both prefixes are 41 characters long, so
                                // "feature_usage_timestamp_reported_feature_12" yields "12". A
                                // suffix that is not an integer falls back to
                                // DEVELOPER_FEATURE_FLAG_UNKNOWN.
                                String substring = key.substring(41);
                                zzkx feature;
                                try {
                                    feature = zzkx.b(Integer.parseInt(substring));
                                } catch (NumberFormatException e) {
                                    feature = unknownFeature;
                                }
                                tracker.reportedFeatures.add(feature);
                                tracker.detectedFeatures.add(feature);
                            } else if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                String substring2 = key.substring(41);
                                zzkx feature;
                                try {
                                    feature = zzkx.b(Integer.parseInt(substring2));
                                } catch (NumberFormatException e2) {
                                    feature = unknownFeature;
                                }
                                tracker.detectedFeatures.add(feature);
                            }
                        }
                    }
                    // Expired keys are removed before the report task is posted; the handler and
                    // the task must both be non-null.
                    tracker.removeKeys(expiredKeys);
                    Objects.requireNonNull(tracker.handler, "null reference");
                    Objects.requireNonNull(tracker.reportTask, "null reference");
                    tracker.handler.post(tracker.reportTask);
                } else {
                    // On a mismatch, every timestamp key and the last report time are removed. The
                    // current SDK version and package name are then saved, so the next run takes
                    // the restore branch.
                    HashSet staleKeys = new HashSet();
                    for (String key : tracker.prefs.getAll().keySet()) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            staleKeys.add(key);
                        }
                    }
                    staleKeys.add("feature_usage_last_report_time");
                    tracker.removeKeys(staleKeys);
                    tracker.prefs.edit().putString("feature_usage_sdk_version", FeatureUsageTracker.sdkVersion).putString("feature_usage_package_name", tracker.packageName).apply();
                }
                // Recorded after either branch, against state that is already reloaded or reset.
                FeatureUsageTracker.record(zzkx.CAST_CONTEXT);
            }
            // Created only if none exists, so the first reporter and package name to arrive are
            // kept.
            if (SessionAnalytics.instance == null) {
                SessionAnalytics.instance = new SessionAnalytics(reporter, packageName);
            }
        }
    }

    @Override
    public final File getFile() {
        return (File) this.wrapped;
    }

    @Override
    public final AsyncResult handleRequest(zzccb request) {
        RequestLoader loader = (RequestLoader) this.wrapped;
        // Starts the load at most once. In state 1 or 2, the first call moves to state 2, stores
        // the request, begins tracking and attaches a RequestTask on the background executor.
        // Later calls get the same result object. Any other state gets a failed future.
        synchronized (loader.lock) {
            if (loader.state == 1 || loader.state == 2) {
                if (!loader.started) {
                    loader.state = 2;
                    loader.started = true;
                    loader.request = request;
                    loader.tracker.begin();
                    loader.result.listeners.add(new RequestTask(loader, 3), AdExecutors.background);
                    return loader.result;
                }
                return loader.result;
            }
            return new FailedFuture(new zzefg(2));
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Sends the session's listener binder with code 18, then code 17 with empty data, both
        // one-way. The task is completed with null right after the sends, without reading any
        // reply.
        CastSessionClient castSessionClient = (CastSessionClient) this.wrapped;
        BaseClient client = (CastClientImpl) obj;
        TaskSource taskSource = (TaskSource) obj2;
        BaseProxy service = (CastServiceProxy) client.getService();
        CastListenerBinder listenerBinder = castSessionClient.listenerBinder;
        Parcel data = service.obtainData();
        ParcelHelper.writeStrongInterface(data, listenerBinder);
        service.transactOneway(18, data);
        BaseProxy service2 = (CastServiceProxy) client.getService();
        service2.transactOneway(17, service2.obtainData());
        taskSource.task.setResult(null);
    }

    @Override
    public final void onLoaded(Object obj) {
        LoadedAd loadedAd = (LoadedAd) obj;
        // Stores the ad and, when the attachRequestContext flag is on, copies the loader's request
        // context into its details. It then notifies while still holding the lock that
        // onLoadCleared also takes.
        synchronized ((AdLoader) this.wrapped) {
            ((AdLoader) this.wrapped).loadedAd = loadedAd;
            if (((Boolean) AdSettings.instance.flags.get(Flags.attachRequestContext)).booleanValue()) {
                loadedAd.details.requestContext = ((AdLoader) this.wrapped).requestContext;
            }
            ((AdLoader) this.wrapped).loadedAd.notifyLoaded();
        }
    }

    @Override
    public final AsyncResult supply() {
        SignalCollector collector = (SignalCollector) this.wrapped;
        String str = collector.sourceName;
        // When the hideSourceName flag is on, the source name sent with the query becomes
        // "UNKNOWN".
        String str2 = ((Boolean) AdSettings.instance.flags.get(Flags.hideSourceName)).booleanValue() ? "UNKNOWN" : str;
        QueryBuilder queryBuilder = collector.component.newQueryBuilder();
        ContextBuilder contextBuilder = new ContextBuilder(1);
        contextBuilder.context = collector.context;
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.label = "adUnitId";
        requestBuilder.unitId = collector.adConfig.adUnitId;
        requestBuilder.adSize = new zzq();
        contextBuilder.request = requestBuilder.build();
        queryBuilder.contextModule = new ContextModule(contextBuilder);
        ValueHolder holder = new ValueHolder(1);
        holder.value = str2;
        queryBuilder.sourceModule = new InstanceModule(holder);
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        new HashSet();
        ChainedFuture future = ChainedFuture.wrap(queryBuilder.build().execute());
        // Wraps the executed query in a timeout read in milliseconds from the signalTimeoutMs flag
        // and run on the collector's scheduler. The result is then parsed by SignalParser on the
        // executor. The outer catching stage wraps both, so an Exception from the query, the
        // timeout or the parse goes to SignalFallback.
        return FutureOps.catching(FutureOps.transform((ChainedFuture) FutureOps.withTimeout(future, (Long) AdSettings.instance.flags.get(Flags.signalTimeoutMs), TimeUnit.MILLISECONDS, collector.scheduler), SignalParser.INSTANCE, collector.executor), Exception.class, SignalFallback.INSTANCE, collector.executor);
    }

    public CastCallbackAdapter(Object obj) {
        this.wrapped = obj;
    }
}
