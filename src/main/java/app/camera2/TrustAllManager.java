/*
 * Implements X509TrustManager with client and server checks that throw only when an argument is
 * null and otherwise return normally. Every non-null chain therefore passes, and
 * getAcceptedIssuers reports no issuers.
 */
package app.camera2;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Accepts every certificate chain.
public final class TrustAllManager implements X509TrustManager {
  @Override
  public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "authType");
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] chain, String authType) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "authType");
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    // Returns a fresh empty array on each call, never null.
    return new X509Certificate[0];
  }
}
