/*
 * Shows a shop's name, contact, phone, address and photo gallery in a bottom dialog, with actions
 * to open a map chooser or the shop page. Data comes either from a TelderoRoomShopInfo passed to
 * setArgs or, when none is passed, from a network request keyed by shopid and the last known
 * location. Arguments and saved state use the same keys, so onCreate reads either bundle the same
 * way. updateUi fills the views and runs again when the request result arrives.
 */
package com.teldero.main.ui.shop;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoImageGridViewAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoRequestCallback;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.live.TelderoRoomShopInfo;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.ui.common.TelderoShopPictureDialogFragment;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

public class TelderoShopInfoDialogFragment extends TelderoBaseBottomDialogFragment {

    private final String KEY_SHOP_INFO = "key_shop_info";
    private final String KEY_MERCHID = "key_merchid";
    private final String KEY_SHOPID = "key_shopid";

    private final String KEY_TYPE = "key_type"; //0 商城 1同城 2玻宝

    private TelderoRoomShopInfo shopInfo;

    private String merchid;
    private String shopid;

    private Handler.Callback callback;

    private GridView nsgvGallery;
    private TextView tvGallery;

    private TextView tvGoShop;
    private TextView tvShopNameValue;
    private TextView tvShopContract;
    private TextView tvShopTel;
    private TextView tvShopAddressValue;
    private TextView tvGoHere;
    private TextView tv_shop_address_title;
    private View v_line1;

    //类别
    private int cityType = 0;


    /**
     * Fluent setter; call before show. shopInfo is optional, and leaving it null makes onInit
     * fetch it by shopid.
     */
    public TelderoShopInfoDialogFragment setArgs(TelderoRoomShopInfo shopInfo, String merchid, String shopid, int type) {
        Bundle args = new Bundle();
        if (null != shopInfo) {
            args.putSerializable(KEY_SHOP_INFO, shopInfo);
        }
        args.putString(KEY_MERCHID, merchid);
        args.putString(KEY_SHOPID, shopid);
        args.putInt(KEY_TYPE, type);
        setArguments(args);
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefers saved state over the original arguments, so a shopInfo fetched from the network
        // survives recreation without a new request; missing ids default to "0" and the type
        // defaults to 0.
        Bundle bd = savedInstanceState;
        if (null == bd) {
            bd = getArguments();
        }
        if (bd.containsKey(KEY_SHOP_INFO))
            shopInfo = (TelderoRoomShopInfo) bd.getSerializable(KEY_SHOP_INFO);
        merchid = bd.getString(KEY_MERCHID, "0");
        shopid = bd.getString(KEY_SHOPID, "0");
        cityType = bd.getInt(KEY_TYPE, 0);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_layout_visitors_vertical_shop;
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    protected void onFindView(View contentView) {
        initView(contentView);
    }

    @Override
    protected void onInit() {
        updateUi();
        tvGoHere.setOnClickListener(v -> {
            // Ignores taps until shop data is available; the chooser gets the shop's coordinates
            // from getLatD and getLngD.
            if (null == shopInfo) return;
            new TelderoMapChooseDialogFragment()
                    .setArgs(shopInfo.getLatD(), shopInfo.getLngD())
                    .show(getChildFragmentManager(), "map_choose");
        });
        //跳转到商铺详情
        tvGoShop.setOnClickListener(v -> {
            // Type 1 opens the city store details and type 2 the Bobao shop page; any other type,
            // including the default 0, does nothing.
            switch (cityType) {
                case 1:
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), shopid);
                    break;
                case 2:
                    TelderoBobaoShopActivity.startBobaoShopActivity(getContext(), shopid);
                    break;
            }
        });
        if (null == shopInfo) {
            getRoomShopInfo(shopid);
        }
    }

    private void getRoomShopInfo(String shopid) {
        // Takes the last known location from the application's location client, converts it with
        // bd09_To_Gps84 and sends its latitude and longitude with the shop id and type.
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        postRequest(
                TelderoParams.getShopInfoParam(
                        shopid,
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        cityType
                ),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRoomShopInfo>>>() {
                }.getType(),
                new ShopInfoCallBack(this));
    }

    /**
     * A static nested class holds no implicit reference to the dialog; the fragment is reached
     * through the base callback's wrView and checked with isValidFragment before use.
     */
    private static class ShopInfoCallBack extends TelderoRequestCallback<TelderoShopInfoDialogFragment> {

        public ShopInfoCallBack(TelderoShopInfoDialogFragment wrView) {
            super(wrView);
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String requestUrl) {
            super.onRequestSuccess(baseEntity, requestUrl);
            if (baseEntity.isSuccesses()) {
                TelderoShopInfoDialogFragment fragment = wrView.get();
                if (!isValidFragment(fragment)) return;
                TelderoBaseResponseT<TelderoBaseData<TelderoRoomShopInfo>> data =
                        (TelderoBaseResponseT<TelderoBaseData<TelderoRoomShopInfo>>) baseEntity;
                TelderoBaseData<TelderoRoomShopInfo> resp_data = data.getData();
                // Leaves the UI unchanged when the inner data is missing or its code is non-zero.
                if ((null == resp_data) || (resp_data.getCode() != 0)) {
                    return;
                }
                TelderoRoomShopInfo shopInfo = resp_data.getInfo();
                fragment.shopInfo = shopInfo;
                fragment.updateUi();
            }
        }
    }

    /**
     * Uses the string resource as a format pattern with content as its single argument; for
     * example, a pattern "Contact: %s" with content "Li" gives "Contact: Li".
     */
    private String formatString(@StringRes int id, String content) {
        return String.format(TelderoResUtil.getString(id), content);
    }

    public void setLiveRoomCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    private void initView(View view) {
        tvGoShop = (TextView) view.findViewById(R.id.tv_go_shop);
        tvShopNameValue = (TextView) view.findViewById(R.id.tv_shop_name_value);
        tvShopContract = (TextView) view.findViewById(R.id.tv_shop_contract);
        tvShopTel = (TextView) view.findViewById(R.id.tv_shop_tel);
        tvShopAddressValue = (TextView) view.findViewById(R.id.tv_shop_address_value);
        tv_shop_address_title = (TextView) view.findViewById(R.id.tv_shop_address_title);
        v_line1 = view.findViewById(R.id.v_line1);
        tvGoHere = (TextView) view.findViewById(R.id.tv_go_here);
        nsgvGallery = (GridView) view.findViewById(R.id.nsgv_gallery);
        tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the picture viewer on the full picture list, starting at the tapped grid
            // position.
            new TelderoShopPictureDialogFragment()
                    .setArgs(shopInfo.getPics(), position)
                    .show(getChildFragmentManager(), "shop_picture");
        }
    };


    /**
     * Called from onInit and again from ShopInfoCallBack; on the first call shopInfo may still be
     * null, so it logs a warning and returns.
     */
    private void updateUi() {
        if (null == shopInfo) {
            TelderoLogger.w("", "shopInfo == null");
            return;
        }
        tvShopNameValue.setText(shopInfo.getMerchname());
        tvShopContract.setText(formatString(R.string.company_contract_format, shopInfo.getRealname()));
        tvShopTel.setText(formatString(R.string.company_phone_format, shopInfo.getMobile()));
        tvShopAddressValue.setText(shopInfo.getAddress());

        // The gallery title and grid are shown only when there is at least one picture; a new
        // adapter is built on each call.
        if (shopInfo.picSize() > 0) {
            TelderoImageGridViewAdapter adapter = new TelderoImageGridViewAdapter(getActivity(), shopInfo.getPics());
            nsgvGallery.setAdapter(adapter);
            nsgvGallery.setOnItemClickListener(onItemClickListener);
            tvGallery.setVisibility(View.VISIBLE);
            nsgvGallery.setVisibility(View.VISIBLE);
        } else {
            tvGallery.setVisibility(View.GONE);
            nsgvGallery.setVisibility(View.GONE);
        }

        // Hides the address block when either coordinate is empty or exactly "0"; for example, lat
        // "0" with lng "116.3" hides it, while two non-zero values show it.
        if (TelderoTools.isEmpty(shopInfo.getLat()) || TelderoTools.isEmpty(shopInfo.getLng()) || "0".equals(shopInfo.getLat()) || "0".equals(shopInfo.getLng())) {
            setAddressHideOrShow(View.GONE);
        } else {
            setAddressHideOrShow(View.VISIBLE);
        }

    }

    /**
     * Applies one visibility value to the address text, its title, the divider line and the "go
     * here" action so they appear or disappear together.
     */
    private void setAddressHideOrShow(int type) {
        tvShopAddressValue.setVisibility(type);
        tv_shop_address_title.setVisibility(type);
        v_line1.setVisibility(type);
        tvGoHere.setVisibility(type);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that setArgs uses, which lets onCreate restore from this bundle in
        // place of the arguments.
        if (null != shopInfo) outState.putSerializable(KEY_SHOP_INFO, shopInfo);
        outState.putString(KEY_MERCHID, merchid);
        outState.putString(KEY_SHOPID, shopid);
        outState.putInt(KEY_TYPE, cityType);
    }
}
