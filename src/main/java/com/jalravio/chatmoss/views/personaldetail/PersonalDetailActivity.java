/*
 * Shows a HomeFragment in the fragment container, built from the string the launching intent
 * carries under "ChatAiPersonlToDetail".
 */
package com.jalravio.chatmoss.views.personaldetail;

import android.os.Bundle;

import activity.BaseActivity;

import butterknife.ButterKnife;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.home.HomeFragment;

public class PersonalDetailActivity extends BaseActivity {

    private String personalData;

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra yields null when the intent lacks this extra.
        personalData = getIntent().getStringExtra("ChatAiPersonlToDetail");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);
        // After recreation the framework restores the fragment already added, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container,
                    HomeFragment.newInstance(personalData));
        }
    }

}
