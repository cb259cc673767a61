/*
 * A WebView subclass with only the two constructors: one for code and one that takes attributes
 * when inflated from layout XML. It adds no behaviour of its own.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web page view of dy_webview_activity. */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
