package net.rendadex.mobile.ui.cloud;

import callbacks.FormCallback;
import logging.Logger;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import e5.s_2;
import e5.t_2;
import e5.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.rendadex.mobile.net.HttpClientFactory;

/**
 * Watches WebView navigation so the xauth token redirect is fetched in code instead of being
 * displayed.
 */
public final class XAuthRedirectClient extends WebViewClient {
    public final Dialog dialog;
    public final CloudLoginForm form;

    public XAuthRedirectClient(Dialog dialog, CloudLoginForm cloudLoginForm) {
        this.dialog = dialog;
        this.form = cloudLoginForm;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        String path;
        Logger logger = CloudLoginForm.logger;
        Objects.toString(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        logger.getClass();
        // The xauth token redirect is fetched directly and handed to the form instead of being loaded
        if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null && (path = url.getPath()) != null && a4.j_2.z0(path, "/api/login/token/xauth", false)) {
            // No headers or tags are added, so the request carries only the redirect URL.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            ArrayList headerValues = new ArrayList(20);
            String uri = webResourceRequest.getUrl().toString();
            L2.g.d(uri, "toString(...)");
            s_2 urlBuilder = new s_2();
            urlBuilder.g(null, uri);
            t_2 requestUrl = urlBuilder.d();
            e5.r_2 headers = new e5.r_2((String[]) headerValues.toArray(new String[0]));
            byte[] emptyBytes = f5.b_2.a;
            // An empty tag map uses the shared constant x2.t_2.n instead of making a copy.
            Map unmodifiableMap = linkedHashMap.isEmpty() ? x2.t_2.n : Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
            L2.g.d(unmodifiableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            H1.p_2 request = new H1.p_2(requestUrl, "GET", headers, null, unmodifiableMap);
            HttpClientFactory httpClientFactory = HttpClientFactory.instance;
            x_2 defaultClient = HttpClientFactory.getDefaultClient();
            defaultClient.getClass();
            // The response is handed to the form through FormCallback kind 3.
            new i5.i(defaultClient, request).f(new FormCallback(3, this.form));
            // The dialog is dismissed here without waiting for the response.
            this.dialog.dismiss();
            // Returning true stops the WebView from loading the redirect itself.
            return true;
        }
        // Every other URL, including a null request or path, navigates as usual.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
