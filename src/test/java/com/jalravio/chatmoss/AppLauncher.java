/*
 * Drives the app from launch to its main screen inside the JVM and reports what appears. Each
 * screen is passed to print, which walks the visible view tree depth-first and prints every
 * non-empty text. snapshot then draws the same tree into a bitmap saved as a PNG. The consent step
 * runs only if a dialog was shown. The main activity is built from whatever intent the start
 * activity fired.
 */
package com.jalravio.chatmoss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalravio.chatmoss.views.main.MainActivity;
import com.jalravio.chatmoss.views.start.StartActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: Robolectric plays the device. It creates ChatMossApplication from the
 * manifest, then this starts the launcher activity as Android would, agrees to the consent dialog,
 * opens the main screen it starts, and prints what each shows, with PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, so StartActivity receives the same intent as a real
        // launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume until it is visible.
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Returns null when no dialog was shown, and the consent step is then skipped.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null) {
            System.out.println("== Consent dialog ==");
            print(consent.getWindow().getDecorView());
            snapshot(consent.getWindow().getDecorView(), "target/consent.png");
            // Taps the dialog's submit button, as a user agreeing would.
            consent.findViewById(R.id.submit).performClick();
        }
        // The intent the start activity launched, taken from Robolectric's record of started
        // activities.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Let the config and profile requests to the server answer.
        for (int i = 0; i < 100; i++) {
            // idle runs only tasks already queued on the main looper. The 10 ms sleep lets worker
            // threads post their answers, for at most about one second in all.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("== Main screen ==");
        print(main.getWindow().getDecorView());
        snapshot(main.getWindow().getDecorView(), "target/main.png");
    }

    /**
     * An invisible view is skipped together with its whole subtree; children are visited in index
     * order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void snapshot(View view, String path) {
        try {
            // A view with zero width or height makes createBitmap throw IllegalArgumentException.
            // Any failure here is caught and printed instead of failing the run.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + path + ")");
        } catch (Throwable e) {
            System.out.println("  (no picture: " + e + ")");
        }
    }
}
