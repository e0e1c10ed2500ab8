/*
 * Saves a user, a token and a last login account through TelderoShareData and TelderoUserManager,
 * reads each back, then clears user and token as on log-out. It also checks that
 * TelderoParams.getCommonParams picks up the current token, before and after clearing.
 */
package com.teldero.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelderoShareDataTest {

    @Test
    public void savedUserAccountAndTokenAreReadBackAndClearedOnLogout() {
        Application app = RuntimeEnvironment.getApplication();
        // With nothing saved the common token is empty, not null.
        assertEquals("", TelderoParams.getCommonToken());

        TelderoUserLoginEntity.DataBean.UserInfo user = new TelderoUserLoginEntity.DataBean.UserInfo();
        user.setId("1");
        user.setNickname("小明");
        TelderoShareData.saveUserInfo(app, user);
        // The token is set through the manager, not TelderoShareData, yet TelderoParams reads it
        // below.
        TelderoUserManager.getInstance().setToken("tk-1");
        TelderoUserAccount account = new TelderoUserAccount();
        account.setMobile("13800000000");
        account.setPassword("secret");
        TelderoShareData.saveLastLoginAccount(app, account);

        // A user saved through TelderoShareData is also visible through the manager.
        assertEquals("小明", TelderoUserManager.getInstance().getUserInfo().getNickname());
        assertEquals("1", TelderoShareData.getUserInfo(app).getId());
        assertEquals("13800000000", TelderoShareData.getLastLoginAccount(app).getMobile());
        // Every request built by TelderoParams carries the saved token.
        assertEquals("tk-1", TelderoParams.getCommonParams().get("token"));

        // Log-out saves null user and an empty token.
        TelderoShareData.saveUserInfo(app, null);
        TelderoShareData.saveUserToken(app, "");
        // This is the no-argument getUserInfo, unlike the earlier one that takes the app.
        assertNull(TelderoShareData.getUserInfo());
        assertEquals("", TelderoParams.getCommonParams().get("token"));
    }
}
