/*
 * Watches the URLs a WebView in a login dialog is about to load. When a request path ends with
 * /api/login/token/xauth, it fetches that URL itself with a plain GET and passes the response to
 * FormCallback kind 3 along with the login form. It then dismisses the dialog and stops the
 * WebView from loading the URL. Any other URL gets the default handling.
 */
package net.rendadex.mobile.ui.cloud;

import callbacks.FormCallback;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.rendadex.mobile.net.HttpClientFactory;

public final class XAuthRedirectClient extends WebViewClient {
    public final Dialog dialog;
    public final CloudLoginForm form;

    public XAuthRedirectClient(Dialog dialog, CloudLoginForm cloudLoginForm) {
        this.dialog = dialog;
        this.form = cloudLoginForm;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The match is case-sensitive, and a path ending in /api/login/token/xauth/ with a
        // trailing slash does not match.
        Uri url;
        String path;
        // The xauth token redirect is fetched directly and handed to the form instead of being loaded
        if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null && (path = url.getPath()) != null && StringsKt.endsWith(path, "/api/login/token/xauth", false)) {
            // Both start empty, so the request has no headers or tags of its own and no
            // applySession call.
            LinkedHashMap tags = new LinkedHashMap();
            ArrayList headerValues = new ArrayList(20);
            String uri = webResourceRequest.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            // Parses the full URL string with no base URL.
            urlBuilder.parse$okhttp(null, uri);
            HttpUrl requestUrl = urlBuilder.build();
            Headers headers = Headers.of((String[]) headerValues.toArray(new String[0]));
            // An empty tag map uses the shared emptyMap() instead of making a copy.
            Map requestTags = tags.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags));
            Request request = new Request(requestUrl, "GET", headers, null, requestTags);
            HttpClientFactory httpClientFactory = HttpClientFactory.INSTANCE;
            OkHttpClient defaultClient = httpClientFactory.getDefaultClient();
            defaultClient.getClass();
            defaultClient.newCall(request).enqueue(new FormCallback(3, this.form));
            // The dialog closes right after the call is queued, before any response comes back.
            this.dialog.dismiss();
            // true tells the WebView not to load the URL itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
