package com.jalravio.chatmoss.views.main;

import android.os.Bundle;

import activity.BaseActivity;

import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);

        ButterKnife.bind(this);

        // Runs only on a fresh start. When state is restored, addFragment is not called again.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, MainFragment.newInstance());
        }
    }
}
