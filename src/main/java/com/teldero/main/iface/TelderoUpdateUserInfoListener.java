/*
 * Deprecated callback that receives user info from the login entity; both the interface and its
 * only method carry the deprecation marker.
 */
package com.teldero.main.iface;

import com.teldero.main.entity.user.TelderoUserLoginEntity;

@Deprecated
public interface TelderoUpdateUserInfoListener {
    @Deprecated
    void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo);
}
