// Stand-in for AgentWeb 4.x (com.just.agentweb): not the library, a small working replacement written
// from this app's calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/** Makes Java objects callable from the page's JavaScript. */
public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /** The page reaches object as window.name (its @JavascriptInterface methods). */
    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
