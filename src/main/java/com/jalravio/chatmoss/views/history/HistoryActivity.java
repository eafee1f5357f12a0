/*
 * Shows the chat history screen by adding a HistoryFragment to the shared container layout, only
 * on first creation so a restored screen does not get a second copy.
 */
package com.jalravio.chatmoss.views.history;

import android.os.Bundle;

import activity.BaseActivity;

import butterknife.ButterKnife;

import chathistory.HistoryFragment;

import com.jalravio.chatmoss.R;

public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, HistoryFragment.newInstance());
        }
    }
}
