/*
 * Callback that receives the user info from the login entity when a cart count update is
 * signalled.
 */
package com.teldero.main.iface;

import com.teldero.main.entity.user.TelderoUserLoginEntity;

public interface TelderoUpdateCartCountListener {
    void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo);
}
