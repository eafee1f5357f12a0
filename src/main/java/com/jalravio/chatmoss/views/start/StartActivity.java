/*
 * Launch screen that asks for privacy consent until consent has been stored, then opens
 * MainActivity and finishes itself. Agreeing saves a count and proceeds; disagreeing exits the
 * process.
 */
package com.jalravio.chatmoss.views.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.base.utils.PolicyDialog;
import com.jalravio.chatmoss.views.main.MainActivity;

import y0.KeyValueStore;

public class StartActivity extends Activity {

    /**
     * Starts at zero for each instance, so the check below compares zero with the stored count.
     */
    private int agreeCount = 0;

    private void closeSelf() {
        finish();
    }

    public void goToMain() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        // This activity finishes 300 ms after MainActivity is launched, not at once.
        new Handler().postDelayed(() -> {
            closeSelf();
        }, 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Defaults to 0 when nothing is stored. On first launch the check is 0 >= 0, so the dialog
        // shows; agreeing stores 1, so the next launch tests 0 >= 1 and goes straight to main.
        int nAgrees = KeyValueStore.getInstance().getInt("IS_AGREE_PRIVACY", 0);

        // Show the privacy dialog until the user has agreed at least once
        if (agreeCount >= nAgrees) {
            new PolicyDialog(this, getResources().getString(R.string.policy_title), new PolicyDialog.OnPolicyListener() {
                @Override
                public void onAgree(Dialog dialog) {
                    agreeCount++;
                    KeyValueStore.getInstance().putInt("IS_AGREE_PRIVACY", agreeCount);
                    goToMain();
                    dialog.dismiss();
                }

                @Override
                public void onDisagree(Dialog dialog) {
                    dialog.dismiss();
                    // Ends the whole process with status 0 once the dialog is dismissed.
                    System.exit(0);
                }
            }).show();
        } else
            goToMain();
    }


}
