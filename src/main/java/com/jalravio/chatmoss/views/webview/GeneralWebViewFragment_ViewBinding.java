/*
 * Fills the fragment's chatMossWebview from the chatmoss_webview view under the given root, and
 * unbind clears that field again.
 */
package com.jalravio.chatmoss.views.webview;

import android.view.View;

import butterknife.Unbinder;

import com.jalravio.chatmoss.R;

import butterknife.internal.Utils;

public class GeneralWebViewFragment_ViewBinding implements Unbinder {
    private GeneralWebViewFragment target;

    public GeneralWebViewFragment_ViewBinding(GeneralWebViewFragment target, View source) {
        this.target = target;

        target.chatMossWebview = Utils.findRequiredViewAsType(source, R.id.chatmoss_webview, "field 'chatMossWebview'", ChatMossWebView.class);
    }

    @Override
    public void unbind() {
        GeneralWebViewFragment target = this.target;
        // target is nulled before the field is cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatMossWebview = null;
    }
}
