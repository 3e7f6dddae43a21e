/*
 * Turns off several WebView features in one call. hardenWebView reads the view's settings once and
 * passes them to helpers. These disable file access, geolocation and content access, forbid mixed
 * content, and remove three named JavaScript interfaces from the view. Each helper is public and
 * static, so it can also be called on its own. applyNoopSetting has an empty body, so calling it
 * changes nothing.
 */
package app.websecurity;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Hardens WebView security settings
 */
 abstract public class WebViewHardener {

    public static void applyNoopSetting(WebSettings s){

    }

    public static void hardenWebView(WebView webView)
    {
        // The same settings object goes to every helper, so each change applies directly to this
        // WebView.
        WebSettings s = webView.getSettings();

         /* ---------------- FILE ACCESS ---------------- */
        disableFileAccess(s);
        /* ---------------- JAVASCRIPT ---------------- */
        removeJavascriptBridges(webView);
        applyNoopSetting(s);
        /* ---------------- Geolocation ---------------- */
        disableGeolocation(s);
        /* ---------------- MIXED CONTENT ---------------- */
        restrictMixedContent(s);
        /* ---------------- WebView CONTENT ACCESS ---------------- */
        disableContentAccess(s);


    }

    public static void removeJavascriptBridges(WebView webView)
    {
        // Removes each of these three names from the view's JavaScript interfaces.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void disableFileAccess(WebSettings s)
    {
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
    }


    public static void disableGeolocation(WebSettings s)
    {
        s.setGeolocationEnabled(false);
    }

    public static void disableContentAccess(WebSettings s)
    {
        s.setAllowContentAccess(false);
    }

    public static void restrictMixedContent(WebSettings s)
    {
        // With this mode, content loaded over HTTPS may not load any subresource over HTTP.
        s.setMixedContentMode(
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
        );
    }


}
