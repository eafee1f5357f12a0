package com.jalravio.chatmoss.views.main;

import android.os.Bundle;

import baseactivity.BaseActivity;

import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);

        ButterKnife.bind(this);

        // Runs only on a fresh start. When state is restored, P is not called a second time.
        if (savedInstanceState == null) {
            P(R.id.fragment_container, MainFragment.newInstance());
        }
    }
}
