/*
 * Checks two things TelderoMyApplication sets up when Robolectric creates it: the saved API URL
 * together with the user-invalid hook of the second HTTP stack, and the database the draft DAO
 * writes to.
 */
package com.teldero.main.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.app.okhttp.HttpErrorLogic;
import com.http.engine.HttpConfig;
import com.teldero.main.dao.crud.TelderoSmallVideoDraftDao;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.http.engine.TelderoShareHttpsUrlData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TelderoMyApplicationTest {

    @After
    public void tearDown() {
        // Clears the system property so a URL set here does not reach initHttp in later tests in
        // the same JVM.
        System.clearProperty(TelderoMyApplication.API_URL_PROPERTY);
    }

    @Test
    public void startUpSavesTheApiUrlAndWiresTheUserInvalidListener() {
        TelderoMyApplication app = (TelderoMyApplication) RuntimeEnvironment.getApplication();
        // The static accessor must return the very instance Robolectric created.
        assertSame(app, TelderoMyApplication.getApplication());
        // Without the setting the app talks to the configured host.
        assertEquals(HttpConfig.HTTPS_URL, TelderoShareHttpsUrlData.getCurrentHttpsUrl(app));

        System.setProperty(TelderoMyApplication.API_URL_PROPERTY, "http://127.0.0.1:1/Public/api/index.php");
        // initHttp reads API_URL_PROPERTY again, so setting it and calling again replaces the
        // saved URL.
        app.initHttp(false);
        assertEquals("http://127.0.0.1:1/Public/api/index.php", TelderoShareHttpsUrlData.getCurrentHttpsUrl(app));

        // The second HTTP stack reports a user-invalid code through the Application.
        HttpErrorLogic.getInstance().onFailed(null, 1030043, "");
        // Calling onFailed directly with a null task and the user-invalid code is enough to start
        // the dialog activity, with no request sent.
        assertEquals("com.teldero.main.ui.user.TelderoDialogActivity",
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draftsAreStoredInTheApplicationsDatabase() {
        TelderoSmallVideoDraftBean draft = new TelderoSmallVideoDraftBean(null, "head", "text", "m1",
                "/sdcard/film.mp4", "/sdcard/thumb.jpg", "", null, true, 1, 0);
        // insertDraft returns the new row id, used below to read the row back.
        Long id = TelderoSmallVideoDraftDao.insertDraft(draft);

        // Exactly one row, since Robolectric gives each test a fresh application and database.
        assertEquals(1, TelderoSmallVideoDraftDao.queryDraftAll().size());
        assertEquals("/sdcard/film.mp4", TelderoSmallVideoDraftDao.queryDraft(id).getFilmUrl());
    }
}
