/*
 * Supplies the user info from the login entity whenever it is asked for.
 */
package com.teldero.main.listener;

import com.teldero.main.entity.user.TelderoUserLoginEntity;

public interface IUserInfo {

    TelderoUserLoginEntity.DataBean.UserInfo getLoginUserInfo();
}
