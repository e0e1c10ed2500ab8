/*
 * Singleton front over TelderoShareData for the signed-in user. It stores and reads the login type
 * as an int under one key, and reads the user info and the token, passing the application context
 * where the storage calls take one. It holds no state of its own besides the instance.
 */
package com.teldero.main.manager;

import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

/**
 * Description:用户信息数据管理者
 **/

public class TelderoUserManager {
    private static TelderoUserManager sInstance;

    public static final int LOGINTYPE_WECHAT = 0;
    public static final int LOGINTYPE_MOBILE  = 1;
    public static final int LOGINTYPE_NO_VALUE  = -1;
    private static final String KEY_MOBILE_LOGIN = "key_mobile_login";
    private TelderoUserManager(){
    }

    public static TelderoUserManager getInstance(){
        if (sInstance == null) {
            synchronized (TelderoUserManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoUserManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * 登录方式
     */
    public int getIsMobileLogin(){
        // Returns LOGINTYPE_NO_VALUE, which is -1, until setIsMobileLogin has stored a value. Any
        // int passed to setIsMobileLogin is stored as given.
        return TelderoShareData.getInt(KEY_MOBILE_LOGIN, LOGINTYPE_NO_VALUE);
    }
    /**
     * 保存登录方式
     */
    public void setIsMobileLogin(int loginType){
        TelderoShareData.saveInt(KEY_MOBILE_LOGIN, loginType);
    }

    public TelderoUserLoginEntity.DataBean.UserInfo getUserInfo(){
        return TelderoShareData.getUserInfo();
    }

    public String getToken(){
        return TelderoShareData.getUserToken(TelderoMyApplication.getApplication());
    }

    public void setToken(String token){
        TelderoShareData.saveUserToken(TelderoMyApplication.getApplication(), token);
    }

}
