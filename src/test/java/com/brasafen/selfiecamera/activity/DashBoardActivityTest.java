/*
 * Robolectric tests for the app's entry point and its network check. The first test builds the
 * launch intent from the package manager and confirms it targets the dashboard. It then sets the
 * dashboard up and checks that its two buttons start the camera screen and My Creations. The
 * second test switches the shadow ConnectivityManager's active network off and watches
 * PrefData.isNetworkConnection follow it.
 */
package com.brasafen.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;



import com.brasafen.selfiecamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    @Test
    public void startsOnTheDashboardWhoseButtonsOpenCameraAndMyCreations() {
        // The image loader is already set up before any activity is built, so the application
        // itself initialises it.
        assertTrue(ImageLoader.getInstance().isInited());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brasafen.selfiecamera");
        // The package's launcher activity must be the dashboard.
        assertEquals(DashBoardActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class, launch).setup();
        DashBoardActivity dashboard = controller.get();
        // The static height is positive once the dashboard has gone through create, start and
        // resume.
        assertTrue(DashBoardActivity.height > 0);

        dashboard.findViewById(R.id.pcpe_btn_camera).performClick();
        // getNextStartedActivity also removes the intent from the queue, so the next check sees
        // only the second button's intent.
        assertEquals(CameraActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.pcpe_btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkConnectionFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with an active network, so the check passes first.
        assertTrue(PrefData.isNetworkConnection(context));
        // With no active network info, the check must report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(PrefData.isNetworkConnection(context));
    }
}
