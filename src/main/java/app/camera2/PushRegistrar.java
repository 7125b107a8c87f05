/*
 * Registers this device with the cloud service for push notifications and pulls the alert rules it
 * should receive pushes for. Construction starts a coroutine on the IO dispatcher, named FCM Token
 * Collector, that runs EventStreamStarter with this instance. Once a token is known, register()
 * leads to registerDevice, which builds an authorized POST and hands it to
 * PushRegistrationContinuation on IO. fetchSubscriptions runs a given request synchronously,
 * decodes the JSON body into alert rules and passes them to the AlertRuleSyncer. deviceToken,
 * registered and account are plain mutable fields shared with the coroutines launched here.
 */
package app.camera2;

import android.os.Build;

import java.io.IOException;
import java.util.List;

import app.net.model.AlertRulesContent;
import app.net.model.AlertRulesContentSerializer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.json.Json;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.HttpClientFactory;

import logging.Logger;
import app.sync.AlertRuleSyncer;
import requests.RequestHeadersKt;
import session.CloudEndpoint;

public final class PushRegistrar {
    public static final Logger LOG = new Logger(PushRegistrar.class.getSimpleName(), 1);
    public final AlertRuleSyncer store;
    public final MessagingInitializer messaging;
    public final CloudEndpoint endpoint;
    public final OkHttpClient client = HttpClientFactory.getDefaultClient();
    /**
     * Null until a token is stored; register() only calls registerDevice once this is set, since
     * it becomes the deviceToken query parameter.
     */
    public String deviceToken;
    /**
     * Set by register() and never cleared here; it records that registration was requested even
     * when no token existed yet.
     */
    public boolean registered;
    public final Mutex tokenLock;
    public CloudAccount account;

    public PushRegistrar(MessagingInitializer messaging, AlertRuleSyncer store, CloudEndpoint endpoint) {
        this.messaging = messaging;
        this.store = store;
        this.endpoint = endpoint;
        this.tokenLock = MutexKt.Mutex(false);
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CoroutineName coroutineName = new CoroutineName("FCM Token Collector");
        ioDispatcher.getClass();
        // launch returns at once; the collector runs in its own new scope, not tied to any
        // caller's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(coroutineName)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventStreamStarter(this, null));
    }

    public static final void registerDevice(PushRegistrar registrar) {
        String deviceModel = Build.MODEL;
        Thread.currentThread().getName();
        LOG.getClass();
        HttpUrl.Builder urlBuilder = registrar.endpoint.urlBuilder();
        urlBuilder.addPathSegments("api/push/deviceRegistration");
        urlBuilder.addQueryParameter("deviceName", deviceModel);
        urlBuilder.addQueryParameter("applicationBundleId", "com.example.mobile");
        // addQueryParameter percent-encodes each value, so a model name containing a space is sent
        // with %20 in place of the space.
        urlBuilder.addQueryParameter("deviceToken", registrar.deviceToken);
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        CloudAccount cloudAccount = registrar.account;
        RequestHeadersKt.withHeader(requestBuilder, cloudAccount != null ? cloudAccount.authorizationHeader(null) : null);
        // OkHttp rejects a POST without a body, so an empty body with no media type is supplied.
        requestBuilder.method("POST", RequestBody.create("", null));
        Request request = requestBuilder.build();
        // The request is built on the caller's thread and sent from a new IO scope, so this method
        // returns before the request completes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushRegistrationContinuation(null, request, registrar));
    }

    /**
     * Registers this device for the account's pushes now if the token is known, or when it
     * arrives (the token collector checks registered).
     */
    public final void register() {
        // Each call made while a token is present sends the registration again.
        this.registered = true;
        if (this.deviceToken != null) {
            registerDevice(this);
        }
    }

    /**
     * Runs the request for this device's push subscriptions (the alert rules it gets pushes for)
     * and stores them. Blocks the calling thread; the account calls it on IO.
     */
    public final void fetchSubscriptions(Request request) {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body only logs the code and leaves the stored rules
            // untouched.
            if (!response.isSuccessful() || body == null) {
                LOG.warn("Push subscriptions not fetched: " + response.code());
                return;
            }
            AlertRulesContent content = (AlertRulesContent) Json.Default.decodeFromString(AlertRulesContentSerializer.INSTANCE, body.string());
            List rules = content.alertRules;
            // runBlocking bridges the suspending syncAlertRules into this blocking method, so it
            // returns only after the store has been updated.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> store.syncAlertRules(rules, continuation));
        } catch (IOException | InterruptedException e) {
            LOG.warn("Push subscriptions not fetched: " + e.getMessage());
        }
    }
}
