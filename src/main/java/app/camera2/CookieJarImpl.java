/*
 * Connects OkHttp's cookie handling to the process-wide java.net.CookieHandler, which the static
 * block replaces with a new CookieManager when this class is first loaded. saveFromResponse
 * converts each Cookie to its header text and hands the list to the handler under a "set-cookie"
 * key for the URL's URI. loadForRequest asks the handler for the headers for that URI and splits
 * the first "Cookie" value back into Cookie objects. All instances share that one handler, so
 * cookies persist across clients that use this jar.
 */
package app.camera2;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import logging.Logger;

public final class CookieJarImpl implements CookieJar {
  public static final CookieJarImpl instance = new CookieJarImpl();
  public static final Logger logger = new Logger(CookieJarImpl.class.getSimpleName(), 1);

  static {
    // Runs once at class initialisation, replacing whatever default handler was set before for the
    // whole process.
    CookieHandler.setDefault(new CookieManager());
  }

  @Override
  public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    Intrinsics.checkNotNullParameter(url, "url");
    cookies.toString();
    logger.getClass();

    CookieHandler handler = CookieHandler.getDefault();
    URI uri = url.uri();
    List cookieStrings = new ArrayList(cookies.size());
    Iterator it = cookies.iterator();
    while (it.hasNext()) {
      // String.valueOf calls Cookie.toString, which gives the Set-Cookie header form that the
      // handler parses.
      cookieStrings.add(String.valueOf((Cookie) it.next()));
    }
    List headerValues = new ArrayList(cookieStrings);
    Map headers = Collections.singletonMap("set-cookie", headerValues);
    try {
      handler.put(uri, headers);
    } catch (IOException e) {
      logger.error(e.getMessage());
    }
  }

  @Override
  public final List<Cookie> loadForRequest(HttpUrl url) {
    Intrinsics.checkNotNullParameter(url, "url");
    Map<String, List<String>> headers;
    try {
      // An empty request-header map is passed, so the handler bases its answer only on the stored
      // cookies matching the URI.
      headers = CookieHandler.getDefault().get(url.uri(), Collections.emptyMap());
    } catch (IOException e) {
      logger.error(e.getMessage());
      // On failure the request goes out with no cookies instead of failing.
      return Collections.emptyList();
    }
    ArrayList cookies = new ArrayList();
    List cookieHeaders = (List) headers.get("Cookie");
    if (cookieHeaders != null) {
      // Only the first value is read; an empty list is treated like a missing header.
      String cookieString = cookieHeaders.isEmpty() ? null : (String) cookieHeaders.get(0);
      if (cookieString != null) {
        // The stored header holds all cookies joined by ';'
        for (String part : cookieString.split(";")) {
          // Each part, such as "a=1" from "a=1; b=2", is parsed against the request URL. Parts
          // that Cookie.parse rejects come back null and are dropped.
          Cookie cookie = Cookie.parse(url, part.trim());
          if (cookie != null) cookies.add(cookie);
        }
      }
    }
    cookies.toString();
    logger.getClass();
    return cookies;
  }

}
