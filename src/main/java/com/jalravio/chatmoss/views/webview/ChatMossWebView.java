/*
 * WebView subclass with only the context-and-attributes constructor, which layout inflation calls.
 */
package com.jalravio.chatmoss.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ChatMossWebView extends WebView {

    public ChatMossWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
