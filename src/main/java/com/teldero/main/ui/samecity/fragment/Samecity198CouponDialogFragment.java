/*
 * Shows a coupon as a dialog and lets the user claim it with one tap. The coupon info travels in
 * the fragment's Bundle under "key_param", and the same key is used for saved state. So onCreate
 * can read it from either source before onViewCreated loads the coupon thumbnail. Tapping the get
 * button posts a claim request for the coupon id and closes the dialog. The request callback then
 * either plays a spoken message through TTSManager or shows a toast.
 */
package com.teldero.main.ui.samecity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.SamecityDialogfragment198couponBinding;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.tts.TTSManager;

import java.util.Map;

public class Samecity198CouponDialogFragment extends TelderoBaseBindingDialogFragment<SamecityDialogfragment198couponBinding> {

    /**
     * Coupon being shown, read in onCreate and used later by onViewCreated and postSaleCouponPay.
     */
    private TelderoQRCodePayBean.InfoBean mCouponInfo;

    /**
     * Build instances through this method so the coupon is in the arguments that onCreate reads
     * when no saved state exists.
     */
    public static Samecity198CouponDialogFragment createInstance(TelderoQRCodePayBean.InfoBean couponInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_param", couponInfo);
        Samecity198CouponDialogFragment fragment = new Samecity198CouponDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key as the arguments, so a recreated fragment gets the coupon
        // back from saved state.
        outState.putSerializable("key_param", mCouponInfo);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the original arguments when both are present.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        mCouponInfo = (TelderoQRCodePayBean.InfoBean) bundle.getSerializable("key_param");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageEngine.display(getActivity(), binding.ivCoupon, mCouponInfo.getCoupon_thumb());
        binding.cvGet.setOnClickListener(v -> {
            postSaleCouponPay();
            // The dialog closes right after the request is posted, without waiting for the
            // callback to report a result.
            dismiss();
        });
    }

    public void postSaleCouponPay() {
        Map<String, String> params = TelderoParams.getSaleCouponPay(mCouponInfo.getCouponid());
        // A fixed "goodstype" value is added on top of the parameters built from the coupon id.
        params.put("goodstype", "4");
        postRequest(params, TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String responseText) {
                TelderoLogger.i("领取优惠券", responseText);
                // Success is checked at two levels: first the outer entity flag, then an inner
                // data code that must be 0.
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo baseInfo = (TelderoBaseBeanNoInfo) entity;
                        if (baseInfo.getData() != null && baseInfo.getData().getCode() == 0) {
                            TTSManager.startPlay("欢迎使用星海同城全国优惠券，祝您愉快！");
                        } else {
                            // Shows the inner message when inner data exists, otherwise the outer
                            // entity's message.
                            TelderoToast.showText(baseInfo.getData() != null ? baseInfo.getData().getMsg() : entity.getMsg());
                        }
                    }
                } else {
                    TelderoToast.showText(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String error) {
                TelderoToast.showText(error);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.samecity_dialogfragment_198coupon;
    }
}
