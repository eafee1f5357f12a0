/*
 * Reads the conversation id from the launching intent and adds a DetailFragment for that id to the
 * shared container layout.
 */
package com.jalravio.chatmoss.views.detail;

import android.os.Bundle;

import activity.BaseActivity;

import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;

public class DetailActivity extends BaseActivity {

    private String convId;

    @Override
    protected void initData() {
        super.initData();
        convId = getIntent().getStringExtra("CHAT_DETAIL_CONVID_INPUT");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);
        // Only on a first start, so a restored screen does not get a second fragment.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, DetailFragment.newInstance(convId));
        }
    }
}
