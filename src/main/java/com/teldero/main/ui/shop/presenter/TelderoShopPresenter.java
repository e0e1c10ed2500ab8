/*
 * Requests shopping-cart data and coupons, and reshapes some results before passing them to the
 * shop view. Each public method posts TelderoParams-built parameters with a TypeToken response
 * type, sometimes with an extra object that comes back as s in the callbacks. onRequestSuccess
 * picks a branch by method name and checks success at two levels: the outer response, then its
 * data block. A failure at either level reports that level's own code and message. Transport
 * failures go to onRequestFailed instead and report code 1 with the failure text.
 */
package com.teldero.main.ui.shop.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.shop.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoShoppingCartInfo;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShop;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoShopPresenter extends TelderoBasePresenter<TelderoIShop> {

    public TelderoShopPresenter(TelderoIShop view) {
        super(view);
    }

    /**
     * 获取购物车优惠券
     */
    public void getShoppingCartCouponList(String goodsspec) {
        Map<String, String> params = TelderoParams.getShoppingCartCouponList(goodsspec);
        // The nested TypeToken lets Gson build the list of TelderoCouponBean.Coupon inside the
        // base data wrapper.
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoCouponBean.Coupon>>>>() {
        }.getType();
        postRequest(params, responseType);
    }

    //获取购物车列表接口
    public void getShoppingCartList() {
        Map<String, String> params = TelderoParams.getShppingCartList();
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoShoppingCartInfo>>>() {
        }.getType();
        postRequest(params, responseType);
    }

    /**
     * 领券接口
     */
    public void getCoupon(String couponId) {
        Map<String, String> params = TelderoParams.getCouponObtainParams(couponId);
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>>() {
        }.getType();
        // The couponId is passed as the extra object, so onGetCouponSuccess can tell the view
        // which coupon was claimed.
        postRequest(params, responseType, couponId);
    }

    /**
     * 获取订单可使用的优惠券接口
     */
    public void getOrderCoupons(String coupon, String goodsIds, Object data) {
        // The caller's data object is not sent with the request; it is handed back unchanged to
        // both the success and failure callbacks.
        Map<String, String> params = TelderoParams.getCouponUseParams("2", "0", coupon, goodsIds);
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<com.teldero.main.entity.mine.TelderoCouponBean.InfoBean>>>() {
        }.getType();
        postRequest(params, responseType, data);
    }

    @Override
    public void onRequestSuccess(String method, BaseEntity data, String data1, Object s) {
        super.onRequestSuccess(method, data, data1, s);

        TelderoIShop view = wrView.get();
        if (view == null)
            return;

        if (method.equals("Shopmember.CartCoupon")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoCouponBean.Coupon>>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoCouponBean.Coupon>>>) data;
            if (responseT.isSuccesses()) {
                if (responseT.getData().isSuccess()) {
                    // With empty info, the grouped callback receives two nulls rather than two
                    // empty lists. The full-list callback below runs afterwards in both cases.
                    if (responseT.getData().getInfo().isEmpty()) {
                        view.onGetShoppingCartCouponListGroupSuccess(null, null);
                    } else {
                        List<TelderoCouponBean.Coupon> noUseCoupon = new ArrayList<>();
                        List<TelderoCouponBean.Coupon> useCoupon = new ArrayList<>();
                        for (TelderoCouponBean.Coupon coupon : responseT.getData().getInfo().getList()) {
                            // Type 1 goes to noUseCoupon and type 0 to useCoupon. Any other type
                            // is left out of both groups but stays in the info passed to the
                            // full-list callback.
                            if (coupon.getType() == 1) {
                                noUseCoupon.add(coupon);
                            } else if (coupon.getType() == 0) {
                                useCoupon.add(coupon);
                            }
                        }
                        view.onGetShoppingCartCouponListGroupSuccess(noUseCoupon, useCoupon);
                    }
                    view.onGetShoppingCartCouponListSuccess(responseT.getData().getInfo());
                } else {
                    view.onGetShoppingCartCouponListFailed(responseT.getData().getCode(), responseT.getData().getMsg());
                }
            } else {
                view.onGetShoppingCartCouponListFailed(responseT.getCode(), responseT.getMsg());
            }
        } else if (method.equals("Shopmember.CartList")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoShoppingCartInfo>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoShoppingCartInfo>>) data;
            if (responseT.isSuccesses()) {
                if (responseT.getData().isSuccess()) {
                    TelderoShoppingCartInfo info = responseT.getData().getInfo();
                    // The cart info is changed in place before it is passed on. Each coupon group
                    // with a non-null category marks only its first item as the header and stamps
                    // every item with that category. For example, a group of three items gets
                    // header values true, false, false, and all three share the same cate.
                    if (!info.isEmpty()) {
                        for (TelderoShoppingCartInfo.CouponData couponData : info.getCoupdata()) {
                            if (couponData.getCate() != null) {
                                for (int temp = 0, size = couponData.size(); temp < size; temp++) {
                                    TelderoTCCartList.DataBean.InfoBean.ListBean listBean = couponData.getData().get(temp);
                                    listBean.setHeader(temp == 0 ? true : false);
                                    listBean.setCoupon(couponData.getCate());
                                }
                            }
                        }
                    }
                    view.onGetShoppingCartListSuccess(responseT.getData().getInfo());
                } else {
                    view.onGetShoppingCartListFailed(responseT.getData().getCode(), responseT.getData().getMsg());
                }
            } else {
                view.onGetShoppingCartListFailed(responseT.getCode(), responseT.getMsg());
            }
        } else if (method.equals("Sale.CouponPay")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>) data;
            if (responseT.isSuccesses()) {
                if (responseT.getData().isSuccess()) {
                    // s is the couponId that getCoupon attached, returned here with the server's
                    // message.
                    view.onGetCouponSuccess((String) s, responseT.getData().getMsg());
                } else {
                    view.onGetCouponFailed(responseT.getData().getCode(), responseT.getData().getMsg());
                }
            } else {
                view.onGetCouponFailed(responseT.getCode(), responseT.getMsg());
            }
        } else if (method.equals("Sale.GetNewAvailableCoupons")) {
            TelderoBaseResponseT<TelderoBaseData<com.teldero.main.entity.mine.TelderoCouponBean.InfoBean>> responseT = (TelderoBaseResponseT<TelderoBaseData<com.teldero.main.entity.mine.TelderoCouponBean.InfoBean>>) data;
            if (responseT.isSuccesses()) {
                if (responseT.getData().isSuccess()) {
                    // s is the object the caller passed to getOrderCoupons, returned here so the
                    // view can match the result to its request.
                    view.onGetOrderCouponListSuccess(responseT.getData().getInfo(), s);
                } else {
                    view.onGetOrderCouponListFailed(responseT.getData().getCode(), responseT.getData().getMsg(), s);
                }
            } else {
                view.onGetOrderCouponListFailed(responseT.getCode(), responseT.getMsg(), s);
            }
        }
    }

    @Override
    public void onRequestFailed(String method, String data1, Object s) {
        super.onRequestFailed(method, data1, s);

        TelderoIShop view = wrView.get();
        if (view == null) return;

        if (method.equals("Shopmember.CartCoupon")) {
            // Transport failures use code 1 with the failure text as the message in all four
            // branches.
            view.onGetShoppingCartCouponListFailed(1, data1);
        } else if (method.equals("Shopmember.CartList")) {
            view.onGetShoppingCartListFailed(1, data1);
        } else if (method.equals("Sale.CouponPay")) {
            view.onGetCouponFailed(1, data1);
        } else if (method.equals("Sale.GetNewAvailableCoupons")) {
            view.onGetOrderCouponListFailed(1, data1, s);
        }
    }
}
