/*
 * Robolectric tests for MyPermission's grant checks and its permission request. The shadow
 * application grants or denies each permission, so the tests can go from nothing granted to
 * everything granted, or leave one permission refused.
 */
package click.nobiru.mycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MyPermissionTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The same activity is passed as both arguments.
     */
    MyPermission permission = new MyPermission(activity, activity);

    @Test
    public void requestAsksForThePermissionsAndTellsWhetherAllAreGranted() {
        // Nothing is granted yet, so the call returns false and issues a request.
        assertFalse(permission.requestPermission(MyPermission.PERMISSIONS, permission.permissionRequestCode));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(MyPermission.PERMISSIONS, request.requestedPermissions);
        // The request uses code 2, the value of permissionRequestCode.
        assertEquals(2, request.requestCode);
        assertFalse(permission.mPermission());

        shadowOf(activity.getApplication()).grantPermissions(MyPermission.PERMISSIONS);
        // Once every permission is granted, the same call returns true.
        assertTrue(permission.requestPermission(MyPermission.PERMISSIONS, 2));
        assertTrue(permission.mPermission());
    }

    @Test
    public void oneRefusedPermissionFailsTheChecks() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Refusing WRITE_EXTERNAL_STORAGE alone makes the full set fail, while RECORD_AUDIO on its
        // own still passes.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertFalse(permission.hasPermissionsGranted(MyPermission.PERMISSIONS));
        assertTrue(permission.hasPermissionsGranted(new String[]{Manifest.permission.RECORD_AUDIO}));
        assertFalse(permission.mPermission());
        // A null context gives false rather than throwing.
        assertFalse(MyPermission.hasPermission(null, Manifest.permission.RECORD_AUDIO));
    }
}
