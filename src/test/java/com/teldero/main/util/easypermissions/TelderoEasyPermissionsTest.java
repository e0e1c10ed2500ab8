/*
 * Checks that TelderoEasyPermissions.onRequestPermissionsResult splits one permission answer by
 * grant result and hands each part to the matching callback. It runs as plain JUnit, with no
 * Robolectric runner.
 */
package com.teldero.main.util.easypermissions;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TelderoEasyPermissionsTest {

    @Test
    public void theAnswerIsSplitIntoGrantedAndDenied() {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        TelderoEasyPermissions.PermissionCallbacks callbacks = new TelderoEasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                granted.addAll(perms);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                denied.addAll(perms);
            }

            // Left empty because the split is checked through the granted and denied lists alone.
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }
        };
        // The arrays are parallel: CAMERA pairs with GRANTED and RECORD_AUDIO with DENIED, so each
        // list must receive exactly one permission in that pairing.
        TelderoEasyPermissions.onRequestPermissionsResult(7,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, callbacks);

        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), granted);
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), denied);
    }
}
