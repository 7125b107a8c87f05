package app.camera2;

import android.os.Build;

import com.google.android.gms.internal.measurement.u2_2;

import java.util.Map;

import net.rendadex.mobile.cloud.CloudAccount;
import app.device.ServiceLocator;
import logging.Logger;

public final class SessionHeaderInterceptor implements e5.u_2, C5.a_2 {
  public static final Logger logger;
  public static final String userAgent;
  public final Object sessionAccount = Q2.C_2.v(w2.g.SYNCHRONIZED,
          new ServiceLocator(this, 5));

  static {
    logger = new Logger(SessionHeaderInterceptor.class.getSimpleName(), 1);
    String str = Build.MANUFACTURER;
    String str2 = Build.DEVICE;
    String str3 = Build.VERSION.RELEASE;
    userAgent = u2_2.l(new StringBuilder("camapp/3.1.2/release (").append(str).append(" ").append(str2).append("; Android "), str3, ")");
  }

  @Override
  public final e5.B_2 a(j5.f_2 chain) {
    H1.p_2 activeRequest = chain.e;
    F.c_2 builder = activeRequest.s();

    logger.getClass();

    Object account = sessionAccount;
    for (Map.Entry<String, String> next : ((CloudAccount) ((w2.f_2) account).getValue()).getSessionHeaders().entrySet()) {
      builder.i(next.getKey(), next.getValue());
    }

    builder.i("X-MFA-E", "true");
    builder.i("User-Agent", userAgent);

    e5.B_2 response = chain.b(builder.g());
    String sessionId = e5.B_2.b(response, "X-Session-Id");
    if (sessionId != null) {
      ((CloudAccount) ((w2.f_2) account).getValue()).updateSessionId(sessionId);
    }

    return response;
  }

  @Override
  public final B5.a_2 getKoin() {
    return h1.a_2.o();
  }
}
