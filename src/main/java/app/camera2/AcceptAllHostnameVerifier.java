package app.camera2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import net.rendadex.mobile.net.HttpClientFactory;

// Accepts every host name.
public final class AcceptAllHostnameVerifier implements HostnameVerifier {
  @Override
  public final boolean verify(String str, SSLSession sSLSession) {
    HttpClientFactory factory = HttpClientFactory.INSTANCE;
    return true;
  }

}
