/*
 * Requests the member's address list and hands the result to an address view, also reporting the
 * default address. getAddressList posts the request with a generic response type, and
 * onRequestSuccess picks out responses by their flag, checks them and calls back the view.
 */
package com.teldero.main.ui.aftersale.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.ui.aftersale.presenter.iview.TelderoIAddress;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

public class TelderoAddressPresenter extends TelderoBasePresenter<TelderoIAddress> {

    public TelderoAddressPresenter(TelderoIAddress wrView) {
        super(wrView);
    }

    public void getAddressList() {
        // The anonymous TypeToken subclass keeps the full nested generic type, so the response can
        // be parsed into a list of address beans.
        postRequest(TelderoParams.getMemberAddressListParams("1"), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoMyAddressList.DataBean.InfoBean.ListBean>>>>() {
        }.getType());
    }

    @Override
    public void onRequestSuccess(String flag, BaseEntity entity, String url, Object object) {
        super.onRequestSuccess(flag, entity, url, object);
        // If the view reference returns null, the result is dropped without any callback.
        final TelderoIAddress view = wrView.get();
        if (view == null) {
            return;
        }
        if ("Member.AddressList".equals(flag)) {
            TelderoBaseResponseT responseT = (TelderoBaseResponseT) entity;
            // Both the outer and the inner success flags must be true, and the casts rely on the
            // type given in getAddressList.
            if (responseT.isSuccesses() && ((TelderoBaseData) responseT.getData()).isSuccess()) {
                TelderoBaseInfoList info = (TelderoBaseInfoList) ((TelderoBaseData) responseT.getData()).getInfo();
                // An empty list triggers neither callback, so the view receives no default address
                // either.
                if (!info.isEmpty()) {
                    view.onGetAddressList(info.getList());
                    // Report the first address flagged as default, if any
                    for (Object obj : info.getList()) {
                        TelderoMyAddressList.DataBean.InfoBean.ListBean bean = (TelderoMyAddressList.DataBean.InfoBean.ListBean) obj;
                        if ("1".equals(bean.getIsdefault())) {
                            view.onGetDefaultAddress(bean);
                            break;
                        }
                    }
                }
            }
        }
    }
}
