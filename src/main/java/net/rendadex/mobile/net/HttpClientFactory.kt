/*
 * Hands out OkHttp clients, all derived from one base client built on first use. Callers pick by
 * purpose: the base client itself, the cloud account's client with its own dispatcher and session
 * interceptor, a long-poll client with no read timeout, or a recorder's client, chosen by the
 * address's scheme.
 */
package net.rendadex.mobile.net

import app.camera2.AcceptAllHostnameVerifier
import app.camera2.CookieJarImpl
import app.camera2.SessionHeaderInterceptor
import app.camera2.TrustAllManager
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext

/**
 * The app's OkHttp clients. All share the cookie jar, the connection pool and, unless said
 * otherwise, the dispatcher of the default client.
 */
object HttpClientFactory {

    /**
     * The lazy is synchronized, so every thread gets the same base. newBuilder() on it shares its
     * pool and dispatcher, which is why every other client starts from here.
     */
    private val sharedClient: OkHttpClient by lazy {
        OkHttpClient.Builder().cookieJar(CookieJarImpl.instance).build()
    }

    /**
     * Recorders serve self-signed certificates, so the client for an https recorder accepts any
     * certificate and host name.
     */
    private val recorderClient: OkHttpClient by lazy {
        // The same trust manager goes both into the SSLContext and into sslSocketFactory below;
        // OkHttp takes the two together.
        val trustManager = TrustAllManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        sharedClient.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(AcceptAllHostnameVerifier())
            .build()
    }

    @JvmStatic
    fun getDefaultClient(): OkHttpClient = sharedClient

    /**
     * The cloud account's client: a dispatcher of its own, so cancelling all its calls leaves
     * other clients' calls running, and the cloud session's headers on every call (the app
     * module's SessionHeaderInterceptor, which also keeps the session id the cloud answers with).
     */
    @JvmStatic
    fun create(): OkHttpClient = sharedClient.newBuilder().dispatcher(Dispatcher())
        .addInterceptor(GlobalContext.get().get<SessionHeaderInterceptor>()).build()

    /**
     * Long polls wait at the server until there is news, so reads never time out.
     */
    @JvmStatic
    fun createLongPollClient(): OkHttpClient = sharedClient.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build()

    /**
     * The client for a recorder at [address] (a base URL).
     */
    @JvmStatic
    fun getClientForHost(address: String): OkHttpClient =
        if (address.startsWith("https:", ignoreCase = true)) recorderClient else sharedClient

    @JvmStatic
    fun create(address: String): OkHttpClient = getClientForHost(address)

    /**
     * HttpUrl prints its scheme in lower case, so an https URL always matches the prefix test.
     */
    @JvmStatic
    fun createClient(url: HttpUrl): OkHttpClient = getClientForHost(url.toString())
}
