/*
 * Screen that shows a web page in a GeneralWebViewFragment: newIntent puts the title and url into
 * the intent, initData reads them back, and onCreate passes them to the fragment.
 */
package com.jalravio.chatmoss.views.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import activity.BaseActivity;

import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;

public class GeneralWebViewActivity extends BaseActivity {

    private String title;
    private String url;

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, GeneralWebViewActivity.class);
        // These extra keys must match the ones initData reads.
        intent.putExtra("web_view_title", title);
        intent.putExtra("web_view_url", url);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        title = getIntent().getStringExtra("web_view_title");
        url = getIntent().getStringExtra("web_view_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would create a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, GeneralWebViewFragment.newInstance(title, url));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
