/*
 * Supplies a TLS host name check whose verify method returns true for any host and session,
 * without reading either argument.
 */
package app.camera2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Accepts every host name.
public final class AcceptAllHostnameVerifier implements HostnameVerifier {
  @Override
  public final boolean verify(String hostname, SSLSession session) {
    return true;
  }

}
