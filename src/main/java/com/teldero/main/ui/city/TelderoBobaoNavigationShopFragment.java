/*
 * Shows a shop's address, business scope, licence images and photos. The data comes from a
 * shop-info request sent when the fragment starts and again on swipe-to-refresh. ShopInfoCallback
 * calls updateView only when the response succeeds with code 0 and an info block; otherwise it
 * shows a toast, and in every outcome it clears the refresh indicator. Tapping the card text opens
 * the card screen for this shop.
 */
package com.teldero.main.ui.city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoImageAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoBobaoNavigationShopFragment extends TelderoBaseFragment{

    private TextView textViewLocation;

    private TextView textViewBusiness;

    private TextView textViewCard;

    private RecyclerView recyclerViewLicence;

    private RecyclerView recyclerViewPhoto;

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatShop;

    /**
     * Read from the arguments in initData and used by the info request, the refresh and the card
     * screen.
     */
    private String shopId;

    private TelderoBobaoImageAdapter adapterLicence;

    private TelderoBobaoImageAdapter adapterPhoto;

    public static TelderoBobaoNavigationShopFragment newInstance(String shopId){
        TelderoBobaoNavigationShopFragment navigationShopFragment = new TelderoBobaoNavigationShopFragment();
        Bundle bundle = new Bundle();
        // The id is stored with putSerializable, while initData reads it with getString. Both use
        // the same Bundle entry, and a String value is returned as is.
        bundle.putSerializable("shop_id", shopId);
        navigationShopFragment.setArguments(bundle);
        return navigationShopFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_navigation_shop);
    }

    @Override
    public void initView() {
        textViewLocation = (TextView) findViewById(R.id.textViewLocation);
        textViewBusiness = (TextView) findViewById(R.id.textViewBusiness);
        textViewCard = (TextView) findViewById(R.id.textViewCard);
        swipeRefreshLayoutCompatShop = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompatShop);

        recyclerViewLicence = (RecyclerView) findViewById(R.id.recyclerViewLicence);
        // Licences and photos scroll sideways in single rows. Unlike the category grids, they have
        // nested scrolling turned off.
        recyclerViewLicence.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewLicence.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLicence.setHasFixedSize(true);
        recyclerViewLicence.setNestedScrollingEnabled(false);

        recyclerViewPhoto = (RecyclerView) findViewById(R.id.recyclerViewPhoto);
        recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPhoto.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPhoto.setHasFixedSize(true);
        recyclerViewPhoto.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        shopId = getArguments().getString("shop_id");
    }

    @Override
    public void initListener() {
        textViewCard.setOnClickListener(new ClickListener());
        swipeRefreshLayoutCompatShop.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // The refresh listener sends the same parameters again, so a change here must be copied
        // there.
        postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
    }

    /**
     * Assumes getData() and getInfo() are non-null, which ShopInfoCallback checks before calling
     * it. Each call builds new adapters: type 1 for licences and type 2 for photos. Each listener
     * is given its RecyclerView so clicks can be told apart by view id.
     */
    private void updateView(TelderoShopInfo shopInfo){
        textViewLocation.setText(shopInfo.getData().getInfo().getAddress());
        textViewBusiness.setText(shopInfo.getData().getInfo().getScope());
        adapterLicence = new TelderoBobaoImageAdapter(getContext(), 1, shopInfo.getData().getInfo().getLicence());
        adapterPhoto = new TelderoBobaoImageAdapter(getContext(), 2, shopInfo.getData().getInfo().getPhotos());
        recyclerViewLicence.setAdapter(adapterLicence);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        adapterLicence.initListener(new ListClickListener(recyclerViewLicence));
        adapterPhoto.initListener(new ListClickListener(recyclerViewPhoto));
    }

    private class ShopInfoCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if(baseEntity.isSuccesses()){
                if(baseEntity instanceof TelderoShopInfo){
                    TelderoShopInfo shopInfo = (TelderoShopInfo) baseEntity;
                    // A non-zero data code counts as a rejection; its message, if any, is shown as
                    // a toast and the views are left as they were.
                    if(shopInfo == null || shopInfo.getData() == null || shopInfo.getData().getCode() != 0){
                        if(shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getMsg() != null){
                            TelderoTools.showToast(getContext(), shopInfo.getData().getMsg());
                        }
                    } else {
                        // Without an info block nothing is updated, and no empty state is shown.
                        if(shopInfo.getData().getInfo() != null){
                            updateView(shopInfo);
                        }
                    }
                }
            } else{
                if(baseEntity.getMsg() != null){
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
            // Reached by every success-path outcome, so the indicator stops even when the data was
            // rejected.
            swipeRefreshLayoutCompatShop.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String error) {
            TelderoTools.showToast(getContext(), error);
            swipeRefreshLayoutCompatShop.setRefreshing(false);
        }
    }

    /**
     * The stored view is the RecyclerView the adapter belongs to, and its id selects the case in
     * onItemClick.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback{

        private View view;

        public ListClickListener(View view){
            this.view = view;
        }

        @Override
        public void onItemClick(int postion) {
            switch (view.getId()){
                case R.id.recyclerViewLicence:

                    break;
                case R.id.recyclerViewPhoto:

                    break;
            }
        }

        @Override
        public void onViewClick(int postion, View view) {

        }
    }

    /**
     * Tapping the card text opens the card activity for this fragment's shop id.
     */
    private class ClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.textViewCard:
                    TelderoBobaoCardActivity.startBobaoCardActivity(getContext(), shopId);
                    break;
            }
        }
    }

    /**
     * Reloads shop info in the host and re-requests this fragment's own data. The host must be a
     * TelderoBobaoShopActivity or the cast throws.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            ((TelderoBobaoShopActivity)getParent()).updateShopInfo();
            postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
        }
    }

}
