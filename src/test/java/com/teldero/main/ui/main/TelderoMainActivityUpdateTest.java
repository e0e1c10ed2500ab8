/*
 * Checks the main screen's version check against the test server. openMain sets the installed
 * version name, grants storage permission, logs in, builds the main activity and settles, so the
 * version answer has arrived and its dialog is showing. A version below the server's lowest
 * allowed one gets a dialog with no put-off button. Its confirm button downloads the server's
 * package, which then reaches a view intent through the app's FileProvider. An allowed older
 * version can put the dialog off, and no download starts. The server is started once for the class
 * and shared by its tests.
 */
package com.teldero.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.home.TelderoVersionData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import server.ApiServer;

/** The main screen's version check; a version the server no longer allows gets the forced update, whose download gets the server's package. */
@RunWith(RobolectricTestRunner.class)
public class TelderoMainActivityUpdateTest {

    /**
     * Shared by every test of the class: set in startServer and released in stopServer.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer(server);
    }

    /** The main screen of an installed app of this version, after its version check answered. */
    private static ActivityController<TelderoMainActivity> openMain(String version) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so any storage check the download makes passes
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Set before setup, because the version check runs while the activity is built and settled
        // and reports this name.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
        // FileProvider keeps the folders it found first, and Robolectric gives each test its own cache folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Logged in first, because building the activity starts its requests.
        JobTestSupport.logIn();
        ActivityController<TelderoMainActivity> controller = Robolectric.buildActivity(TelderoMainActivity.class).setup();
        // Lets the version request finish, so the dialog exists when the caller reads
        // ShadowDialog.getLatestDialog.
        JobTestSupport.settle();
        // The controller is returned, not the activity, so each test can pause, stop and destroy
        // it at its end.
        return controller;
    }

    /**
     * Reads the private downloadUrl of the DownloadManager singleton by reflection, which is the
     * address the download was started with. The singleton outlives a test, so
     * anAllowedOlderVersionMayPutTheUpdateOff compares its value before and after instead of
     * testing for null.
     */
    private static Object downloading() throws Exception {
        Field url = DownloadManager.class.getDeclaredField("downloadUrl");
        url.setAccessible(true);
        return url.get(DownloadManager.getInstance());
    }

    @Test
    public void anOldVersionMustUpdateAndTheDownloadGetsTheServersPackage() throws Exception {
        // the installed app is older than the server's lowest allowed version
        ActivityController<TelderoMainActivity> controller = openMain("1.0.1");
        // The newest dialog is the update prompt, because openMain settled until the version
        // answer arrived.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", JobTestSupport.shown((TextView) update.findViewById(R.id.textViewMessage)).getText().toString());
        // forced: no way to put it off
        assertEquals(View.GONE, update.findViewById(R.id.textViewNegative).getVisibility());
        // Not cancelable, so back or a tap outside cannot close it either.
        assertFalse(shadowOf(update).isCancelable());
        JobTestSupport.shown(update.findViewById(R.id.textViewPositive)).performClick();
        // The confirm button closes the dialog as the download begins.
        assertFalse(update.isShowing());

        // The same version request the screen made is sent straight to the server, which gives the
        // expected address to compare with what DownloadManager received.
        TelderoVersionData answer = (TelderoVersionData) JobTestSupport.request(
                TelderoParams.getSystemGetVersionData("android", "1.0.1"), TelderoVersionData.class);
        String url = answer.getData().getInfo().getUpdateurl();
        assertTrue(url.endsWith(".apk"));
        // Equality shows the download started from the server's own address.
        assertEquals(url, downloading());
        // the downloaded package reaches the install screen through the app's FileProvider
        Intent install = JobTestSupport.waitForStart();
        // waitForStart hands back started intents in order, and other screens may start first, so
        // intents are taken until the view intent for the package comes.
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = JobTestSupport.waitForStart();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content scheme with the app's authority means the package is offered through
        // FileProvider, not as a plain file URI.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.bf.get.future", install.getData().getAuthority());
        // The URI path must end in the url's last segment, slash included. An address ending
        // "/app.apk" gives a path ending "/app.apk", which ties the installed file to the
        // downloaded one.
        assertTrue(install.getData().getPath().endsWith(url.substring(url.lastIndexOf('/'))));
        controller.pause().stop().destroy();
    }

    /** The package is kept in the app's own folder, which no other app can write, and installed from there. */
    @Test
    public void theUpdatePackageIsKeptInTheAppsOwnFolder() throws Exception {
        ActivityController<TelderoMainActivity> controller = openMain("1.0.1");
        JobTestSupport.shown(ShadowDialog.getLatestDialog().findViewById(R.id.textViewPositive)).performClick();
        Intent install = JobTestSupport.waitForStart();
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = JobTestSupport.waitForStart();
        }
        // Read after the view intent appeared, when the download is done and downloadUrl holds its
        // address.
        String url = (String) downloading();
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        assertTrue(apk.exists());
        // Matching getUriForFile for that file proves the intent points at the cached copy. This
        // relies on openMain clearing sCache.
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.bf.get.future", apk), install.getData());
        controller.pause().stop().destroy();
    }

    @Test
    public void anAllowedOlderVersionMayPutTheUpdateOff() throws Exception {
        // Taken before the screen opens, since the singleton may still hold an earlier test's
        // address.
        Object before = downloading();
        ActivityController<TelderoMainActivity> controller = openMain("1.0.2.5");
        Dialog update = ShadowDialog.getLatestDialog();
        TextView later = update.findViewById(R.id.textViewNegative);
        assertEquals("以后再说", later.getText().toString());
        JobTestSupport.shown(later).performClick();
        assertFalse(update.isShowing());
        // downloadUrl is unchanged, which shows that putting the update off started no download.
        assertEquals(before, downloading());
        controller.pause().stop().destroy();
    }
}
