package app.camera2;

import android.os.Build;

import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.HttpClientFactory;

import app.logging.Logger;
import app.sync.AlertRuleSyncer;
import app.sync2.ApiUrlProvider;
import app.util.SqlUtil;

/**
 * Keeps the current push token, account and HTTP client for registering and deregistering the
 * device.
 */
public final class PushRegistrar {
    public static final Logger LOG = new Logger(PushRegistrar.class.getSimpleName(), 1);
    public final AlertRuleSyncer store;
    public final MessagingInitializer config;
    public final ApiUrlProvider api;
    public final e5.x_2 client = HttpClientFactory.getDefaultClient();
    public String deviceToken;
    public boolean registered;
    public final l4.d_2 tokenStore;
    public CloudAccount account;

    public PushRegistrar(MessagingInitializer config, AlertRuleSyncer store, ApiUrlProvider api) {
        this.config = config;
        this.store = store;
        this.api = api;
        this.tokenStore = new l4.d_2();
        k4.e defaultDispatcher = d4.M_2.a;
        k4.d_2 ioDispatcher = k4.d_2.p;
        d4.z_2 coroutineName = new d4.z_2("FCM Token Collector");
        ioDispatcher.getClass();
        // Building an instance immediately launches a named collector coroutine on the IO
        // dispatcher.
        d4.C_2.r(d4.C_2.a(G5.c_2.A(ioDispatcher, coroutineName)), null, new EventStreamStarter(this, null), 3);
    }

    /**
     * Sends all parameters in the query string; the POST body is empty.
     */
    public static final void registerDevice(PushRegistrar registrar) {
        String deviceModel = Build.MODEL;
        Thread.currentThread().getName();
        LOG.getClass();
        e5.s_2 urlBuilder = registrar.api.newUrlBuilder();
        urlBuilder.b("api/push/deviceRegistration");
        urlBuilder.c("deviceName", deviceModel);
        urlBuilder.c("applicationBundleId", "com.example.mobile");
        urlBuilder.c("deviceToken", registrar.deviceToken);
        e5.t_2 url = urlBuilder.d();
        F.c_2 requestBuilder = new F.c_2();
        requestBuilder.p = url;
        CloudAccount cloudAccount = registrar.account;
        // With no account, the authorization is set from null.
        SqlUtil.setAuthorization(requestBuilder, cloudAccount != null ? cloudAccount.getAuthToken(null) : null);
        requestBuilder.k("POST", e5.c_2.e("", null));
        H1.p_2 request = requestBuilder.g();
        k4.e defaultDispatcher = d4.M_2.a;
        // The request runs in a coroutine on the IO dispatcher, and the caller does not wait for
        // it.
        d4.C_2.r(d4.C_2.a(k4.d_2.p), null, new PushRegistrationContinuation(null, request, registrar), 3);
    }
}
