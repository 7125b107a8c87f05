package app.camera2;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import e5.k_2;
import e5.t_2;
import logging.Logger;

public final class CookieJarImpl implements e5.l_2 {
  public static final CookieJarImpl instance = new CookieJarImpl();
  public static final Logger logger = new Logger(CookieJarImpl.class.getSimpleName(), 1);

  static {
    CookieHandler.setDefault(new CookieManager());
  }

  @Override
  public final void a(t_2 url, List cookies) throws IOException {
    L2.g.e(url, "url");
    cookies.toString();
    logger.getClass();

    CookieHandler handler = CookieHandler.getDefault();
    URI uri = url.j();
    List cookieStrings = new ArrayList(x2.l_2.F(cookies, 10));
    Iterator it = cookies.iterator();
    while (it.hasNext()) {
      cookieStrings.add(String.valueOf((k_2) it.next()));
    }
    List headerValues = x2.j_2.r0(cookieStrings);
    Map headers = x2.w_2.z(new w2.i("set-cookie", headerValues));
    handler.put(uri, headers);
  }

  @Override
  public final List b(t_2 url) throws IOException {
    L2.g.e(url, "url");
    Map headers = CookieHandler.getDefault().get(url.j(), x2.t_2.n);
    ArrayList kCookies = new ArrayList();
    List cookieHeaders = (List) headers.get("Cookie");
    if (cookieHeaders != null) {
      String cookieString = (String) x2.j_2.V(cookieHeaders);
      if (cookieString != null) {
        // The stored header holds all cookies joined by ';'
        for (String part : (List<String>) a4.j_2.R0(cookieString, new String[]{";"})) {
          Pattern pattern = k_2.j;
          k_2 kCookie = e5.c_2.l(url, part);
          if (kCookie != null) kCookies.add(kCookie);
        }
      }
    }
    kCookies.toString();
    logger.getClass();
    return kCookies;
  }

}
