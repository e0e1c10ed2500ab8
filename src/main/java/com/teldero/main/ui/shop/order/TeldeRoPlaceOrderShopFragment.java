/*
 * Shows a bottom dialog listing shops near the device's last known location and lets the user pick
 * one shop or phone it. An optional shop passed in the arguments is marked as checked when the
 * list arrives, and the list scrolls to it. requestIntegralShopListData posts the converted
 * coordinates, and IntegralShopListCallback sends each response to onIntegralShopRequestSuccess,
 * which fills the adapter, or to onIntegralRequestFailed, which empties it. Picking a shop
 * unchecks every other shop, checks the picked one, dismisses the dialog and posts the shop on the
 * default EventBus.
 */
package com.teldero.main.ui.shop.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoIntegralShopAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.OnClickListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.shop.TelderoIntegralShopBean;
import com.teldero.main.listener.IntegralShopListener;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeldeRoPlaceOrderShopFragment extends TelderoBaseBottomDialogFragment {

    private ImageView imageViewClose;

    private RecyclerView recyclerViewShop;

    private RelativeLayout relativeLayoutEmpty;

    private TelderoRefreshLoadLayout refreshLoadLayoutContent;

    private TelderoIntegralShopBean.Data.InfoData.Shop data;

    private TelderoIntegralShopAdapter adapter;

    /**
     * Stores an empty bundle so that getArguments is non-null in onInit; data then reads as null,
     * and no shop is preselected.
     */
    public static TeldeRoPlaceOrderShopFragment getInstance() {
        TeldeRoPlaceOrderShopFragment fragment = new TeldeRoPlaceOrderShopFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TeldeRoPlaceOrderShopFragment getInstance(TelderoIntegralShopBean.Data.InfoData.Shop data) {
        TeldeRoPlaceOrderShopFragment fragment = new TeldeRoPlaceOrderShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onFindView(View view) {
        imageViewClose = view.findViewById(R.id.imageViewClose);
        recyclerViewShop = view.findViewById(R.id.recyclerViewShop);
        relativeLayoutEmpty = view.findViewById(R.id.relativeLayoutEmpty);
        refreshLoadLayoutContent = view.findViewById(R.id.refreshLoadLayoutContent);

        recyclerViewShop.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onInit() {
        // getSerializable returns null when the "data" key is absent, which turns off the
        // preselection in onIntegralShopRequestSuccess.
        this.data = (TelderoIntegralShopBean.Data.InfoData.Shop) getArguments().getSerializable("data");

        adapter = new TelderoIntegralShopAdapter(this.getContext(), new IntegralShopListener() {
            @Override
            public void onCheck(TelderoIntegralShopBean.Data.InfoData.Shop item) {
                // Clears every check flag before setting the picked one, so only one shop stays
                // checked.
                for (int i = 0; i < adapter.getChilds().size(); i++) {
                    ((TelderoIntegralShopBean.Data.InfoData.Shop) adapter.getChild(i)).setCheck(false);
                }
                item.setCheck(true);

                // The dialog is dismissed before the picked shop is posted as an event.
                dismiss();
                EventBus.getDefault().post(item);


            }

            @Override
            public void onCall(String mobile) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobile));
                // If CALL_PHONE is not granted after the check, onCall returns and this tap places
                // no call.
                TelderoTools.checkPermissionAbove23(TeldeRoPlaceOrderShopFragment.this.getActivity(), Manifest.permission.CALL_PHONE, 100);
                if (ActivityCompat.checkSelfPermission(TeldeRoPlaceOrderShopFragment.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });

        recyclerViewShop.setAdapter(adapter);

        // Pull-to-refresh reruns the same request, and its result replaces the current list.
        refreshLoadLayoutContent.setOnRefreshListener(() -> requestIntegralShopListData());

        imageViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both callbacks close this progress dialog whatever the outcome.
        requestIntegralShopListData();
        showProgressDialog("");
    }

    private void requestIntegralShopListData() {
        // The last known location is converted by bd09_To_Gps84 before its latitude and longitude
        // are sent as strings with the request.
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        postRequest(TelderoParams.getIntegralShopListParams("1", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "2"), TelderoIntegralShopBean.class, new IntegralShopListCallback());
    }

    private void onIntegralShopRequestSuccess(List<TelderoIntegralShopBean.Data.InfoData.Shop> list) {
        // Clearing first makes each response replace the list instead of appending to it.
        adapter.clearChild();

        // Only the first shop whose id equals the preselected shop's id is marked as checked.
        if (data != null) {
            for (TelderoIntegralShopBean.Data.InfoData.Shop shop :list){
                if (shop.getShopid().equals(data.getShopid())) {
                    shop.setCheck(true);
                    break;
                }
            }
        }

        adapter.addChild(list);
        // The empty view is shown only when the adapter holds no shops after the add.
        if (adapter.getChildCount() == 0) {
            relativeLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutEmpty.setVisibility(View.GONE);
        }
        // Ends the refresh or loading state of the layout.
        refreshLoadLayoutContent.onComplete(true);

        // Scrolls to the first checked shop; the index comes from list, which was added to the
        // adapter as a whole right after clearing.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                recyclerViewShop.smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Empties the shop list, so the empty view appears, and ends the refresh state.
     */
    private void onIntegralRequestFailed() {
        adapter.clearChild();
        if (adapter.getChildCount() == 0) {
            relativeLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutEmpty.setVisibility(View.GONE);
        }
        refreshLoadLayoutContent.onComplete(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_fragment_place_order_shop;
    }

    /**
     * 获取门店列表回调
     */
    private class IntegralShopListCallback implements RequestCallback {

        /**
         * A shop list reaches onIntegralShopRequestSuccess only when data code is 0 and both info
         * and list are non-null; every other case goes to onIntegralRequestFailed, with the
         * message shown when one exists. If the entity is not a TelderoIntegralShopBean, neither
         * path runs.
         */
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String result) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoIntegralShopBean) {
                    TelderoIntegralShopBean bean = (TelderoIntegralShopBean) baseEntity;
                    if (bean == null || bean.getData() == null || bean.getData().getCode() != 0) {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(getContext(), bean.getData().getMsg());
                        }
                        onIntegralRequestFailed();
                    } else {
                        if (bean.getData().getInfo() != null) {
                            List<TelderoIntegralShopBean.Data.InfoData.Shop> list = bean.getData().getInfo().getList();
                            if (list != null) {
                                onIntegralShopRequestSuccess(list);
                            } else {
                                onIntegralRequestFailed();
                            }
                        } else {
                            onIntegralRequestFailed();
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
                onIntegralRequestFailed();
            }
            // The progress dialog is closed on every path through onRequestSuccess.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
            onIntegralRequestFailed();
            closeProgressDialog();
        }
    }
}
