/*
 * Exercises DynamicPermission on a Splash activity with the camera and storage permissions. It
 * checks that a request asks only for the permissions still missing, and that the callback runs
 * only once every result is a grant. With no storage mounted, only a toast appears. The denial
 * dialog names the permission that was refused.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.view.activity.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicPermissionTest {
    private final String[] both = {CAMERA, WRITE_EXTERNAL_STORAGE};
    /**
     * A one-element array, so the lambda passed as the callback can raise the count.
     */
    private final int[] runs = {0};
    private Activity activity;
    private DynamicPermission permission;

    @Before
    public void setUp() {
        Campus.reset();
        activity = Robolectric.buildActivity(Splash.class).setup().get();
        permission = new DynamicPermission(activity, () -> runs[0]++);
        permission.setRequestPermissions(both);
    }

    @Test
    public void asksOnlyForMissingPermissionsAndRunsOnceAllAreGranted() {
        permission.getPermissionStart(); // no storage: only the toast
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("此设备无sd卡", ShadowToast.getTextOfLatestToast());
        // Storage is mounted and the camera is granted beforehand, so storage is the only
        // permission left to ask for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        permission.getPermissionStart();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // One denied result is enough to keep the callback from running.
        permission.permissionRequestOperation(1, both, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(0, runs[0]);
        permission.permissionRequestOperation(1, new String[0], new int[0]); // the request was interrupted
        assertEquals(0, runs[0]);
        // Both granted: the callback runs once.
        permission.permissionRequestOperation(1, both, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(1, runs[0]);
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Everything is granted already, so the callback runs at once, and the unchanged last
        // request shows that no new request was made.
        permission.getPermissionStart();
        assertEquals(2, runs[0]);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void dialogNamesTheDeniedPermission() {
        // The camera denial is recorded first; the dialog then builds its message from it and must
        // name the camera.
        permission.permissionRequestOperation(1, new String[] {CAMERA}, new int[] {PERMISSION_DENIED});
        permission.showPermissionDialog();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("摄像头"));
    }
}
