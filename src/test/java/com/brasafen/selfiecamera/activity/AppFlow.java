package com.brasafen.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brasafen.selfiecamera.R;

import org.robolectric.Robolectric;

/**
 * Walks the app as a user does: from the launcher, through the button that opens each screen.
 */
final class AppFlow {

    private AppFlow() {
    }

    static DashBoardActivity dashboard() {
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /**
     * Taps the view, then starts the screen it asked for, which must be of the given class.
     */
    static <T extends Activity> T tapToOpen(Activity from, View view, Class<T> screen) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opened(from, screen);
    }

    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    static CameraActivity camera() {
        DashBoardActivity dashboard = dashboard();
        return tapToOpen(dashboard, dashboard.findViewById(R.id.pcpe_btn_camera), CameraActivity.class);
    }

    static MyCreationActivity myCreations() {
        DashBoardActivity dashboard = dashboard();
        return tapToOpen(dashboard, dashboard.findViewById(R.id.pcpe_btn_my_creation), MyCreationActivity.class);
    }
}
