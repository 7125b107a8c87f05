/*
 * Adds session identity to each outgoing request and records the session id the server returns.
 * Before the request proceeds it copies every session header from a lazily resolved CloudAccount,
 * then sets a fixed "X-MFA-E" flag and a User-Agent built once from the device's build fields.
 * After the response returns, any "X-Session-Id" header is passed back to the same account. Later
 * requests therefore carry the updated session.
 */
package app.camera2;

import android.os.Build;

import java.util.Map;

import net.rendadex.mobile.cloud.CloudAccount;
import app.device.ServiceLocator;
import logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class SessionHeaderInterceptor implements Interceptor, KoinComponent {
  public static final Logger logger;
  public static final String userAgent;
  /**
   * Holds a Lazy despite its Object type. The account is resolved on first use, under a lock, and
   * then reused by every intercepted request.
   */
  public final Object sessionAccount = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
          new ServiceLocator(this, 5));

  static {
    logger = new Logger(SessionHeaderInterceptor.class.getSimpleName(), 1);
    String manufacturer = Build.MANUFACTURER;
    String device = Build.DEVICE;
    String osVersion = Build.VERSION.RELEASE;
    // With manufacturer "maker", device "dev" and release "14" this yields "camapp/3.1.2/release
    // (maker dev; Android 14)".
    userAgent = new StringBuilder("camapp/3.1.2/release (").append(manufacturer).append(" ").append(device).append("; Android ").append(osVersion).append(")").toString();
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    Request activeRequest = chain.request();
    Request.Builder builder = activeRequest.newBuilder();

    logger.getClass();

    Object account = sessionAccount;
    for (Map.Entry<String, String> header : ((CloudAccount) ((Lazy) account).getValue()).getSessionHeaders().entrySet()) {
      // header replaces any existing value of the same name, so account headers override those the
      // caller set.
      builder.header(header.getKey(), header.getValue());
    }

    builder.header("X-MFA-E", "true");
    // Set after the account headers, so these two always win over an account header of the same
    // name.
    builder.header("User-Agent", userAgent);

    Response response = chain.proceed(builder.build());
    String sessionId = response.header("X-Session-Id");
    // A response without the header leaves the stored session id unchanged.
    if (sessionId != null) {
      ((CloudAccount) ((Lazy) account).getValue()).updateSessionId(sessionId);
    }

    return response;
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
