/*
 * Loads the coupons that apply to a set of cart goods and shows them in a grouped RecyclerView
 * inside a bottom dialog, then keeps the groups in step with coupon-claim events. The goods ids
 * come from the arguments bundle, or from the saved state after recreation, and are sent to
 * TelderoShopPresenter. The presenter's callback, cartCouponCb, fills the adapter that onInit
 * creates. While the view exists the fragment is registered with TelderoActionManager, so onAction
 * can find the string_valid_coupon group by its title, take the claimed coupon out of it and put
 * it at the top of the string_geted_coupon group, adding or dropping groups as needed.
 */
package com.teldero.main.ui.shop.dialogfragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.shop.TelderoShopAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoCouponBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.ui.shop.action.TelderoGetCouponAction;
import com.teldero.main.ui.shop.presenter.TelderoShopPresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShopImpl;
import com.teldero.main.util.TelderoResUtil;

import java.util.List;

/**
 * Bottom dialog that lists cart coupons under two group headers, one titled string_valid_coupon
 * and one titled string_geted_coupon. It moves a coupon from the first group to the second when a
 * TelderoGetCouponAction arrives.
 */
public class TelderoShoppingCartCouponDialogFragment extends TelderoBaseBottomDialogFragment implements TelderoActionManager.Listener{

    /**
     * Bundle key used both for the factory arguments and for the saved instance state, so
     * onCreateView can read goodIds the same way from either bundle.
     */
    private static final String KEY_GOOD_IDS = "key_good_ids";

    private RecyclerView rcv;
    private TelderoShopAdapter adapter;
    private String goodIds;
    private TelderoShopPresenter presenter;

    /**
     * Puts the goods ids in the arguments so they survive the system recreating the fragment; the
     * value reaches the presenter unchanged.
     */
    public static TelderoShoppingCartCouponDialogFragment createInstance(String goodIds){
        TelderoShoppingCartCouponDialogFragment fragment = new TelderoShoppingCartCouponDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_GOOD_IDS, goodIds);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation the saved state is used instead of the arguments; onSaveInstanceState
        // writes the same key, so both paths give the same goodIds.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        goodIds = bundle.getString(KEY_GOOD_IDS);
        presenter = new TelderoShopPresenter(cartCouponCb);
        // The request is sent before the base class builds the view; its results arrive in
        // cartCouponCb, which writes into the adapter assigned in onInit.
        presenter.getShoppingCartCouponList(goodIds);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so onAction only edits the adapter while
        // the list view exists.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    protected void onFindView(View view) {
        rcv = view.findViewById(R.id.rcv);
    }

    @Override
    protected void onInit() {
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.addItemDecoration(new InnerDecoration());
        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        // This one adapter instance is read back by InnerDecoration through parent.getAdapter(),
        // and by cartCouponCb and onAction through this field.
        rcv.setAdapter(adapter = new TelderoShopAdapter(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_GOOD_IDS, goodIds);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TelderoActionManager.getInstance().removeListener(this);
    }

    private TelderoIShopImpl cartCouponCb = new TelderoIShopImpl() {
        @Override
        public void onGetShoppingCartCouponListSuccess(TelderoBaseInfoList<TelderoCouponBean.Coupon> cList) {
            super.onGetShoppingCartCouponListSuccess(cList);
            // An empty result switches the adapter to its empty state; the groups themselves are
            // built in the group callback below.
            if (cList.isEmpty()){
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 10));
            }
        }

        @Override
        public void onGetShoppingCartCouponListGroupSuccess(List<TelderoCouponBean.Coupon> couponList, List<TelderoCouponBean.Coupon> validCouponList) {
            super.onGetShoppingCartCouponListGroupSuccess(couponList, validCouponList);
            // The string_valid_coupon group is added first, so it is group 0 when present.
            // onAction inserts the string_geted_coupon group after it (or at 0 when it was removed)
            // to keep that order.
            if (validCouponList != null && !validCouponList.isEmpty()){
                // addGroup returns the index of the new header, and addGroupChild needs that index
                // to attach the children under it.
                int groupPosition = adapter.addGroup(new TelderoViewType(8, TelderoResUtil.getString(R.string.string_valid_coupon)));
                adapter.addGroupChild(groupPosition,validCouponList);
            }
            if (couponList != null && !couponList.isEmpty()){
                int groupPosition = adapter.addGroup(new TelderoViewType(8, TelderoResUtil.getString(R.string.string_geted_coupon)));
                adapter.addGroupChild(groupPosition,couponList);
            }
        }
    };

    /**
     * Adds side padding to items of view types 3 and 8 and a top gap between children of one
     * group; all other view types keep zero offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // RecyclerView reports NO_POSITION for views that are being removed or not yet bound,
            // so such views get no offsets.
            int childPosition = parent.getChildAdapterPosition(view);
            if (childPosition == RecyclerView.NO_POSITION){
                return;
            }
            TelderoShopAdapter adapter = (TelderoShopAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(childPosition);
            switch (viewType){
                case 3:
                    int[] positions = adapter.getGroupChildPosition(childPosition);
                    // A -1 in either index means the adapter could not map this position to a
                    // group child, so the item keeps zero offsets.
                    if (positions[0] == -1 || positions[1] == -1){
                        return;
                    }
                    outRect.left = space1;
                    outRect.right = space1;
                    // Only the child at index 0 gets no top gap. For example, children 0, 1 and 2
                    // get top offsets 0, space2 and space2, which spaces them apart without adding
                    // a gap under the header.
                    if (positions[1] != 0){
                        outRect.top = space2;
                    }
                    break;
                case 8:
                    outRect.left = space1;
                    outRect.right = space1;
                    break;
            }
        }

        private int space1;
        private int space2;

        {
            // Read once when the decoration is constructed, not on each getItemOffsets call:
            // space1 is the side padding and space2 is the gap between children.
            space1 = TelderoResUtil.getDimension(R.dimen.px36dp);
            space2 = TelderoResUtil.getDimension(R.dimen.px20dp);
        }
    }

    /**
     * Scans the groups in order and returns the index of the first type-8 header whose text equals
     * title, or -1 if there is none. Callers look the index up again each time because removing a
     * group shifts every group after it.
     */
    private int getGroupPositionByTitle(String title){
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++){
            Object group = adapter.getGroup(i);
            if (group instanceof TelderoViewType){
                TelderoViewType bvt = (TelderoViewType) group;
                if (bvt.getType() == 8 && bvt.getDataString().equals(title)){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onAction(Object o) {
        if (o instanceof TelderoGetCouponAction){
            String validTitle = TelderoResUtil.getString(R.string.string_valid_coupon);
            int groupPosition = getGroupPositionByTitle(validTitle);
            if (groupPosition == -1){
                return;
            }
            TelderoGetCouponAction action = (TelderoGetCouponAction) o;
            String couponID = action.couponId;
            // Kept as a raw List, with each child cast to Coupon, matching what cartCouponCb put
            // into this group.
            List validCoupons = adapter.getGroupChilds(groupPosition);
            int length = validCoupons == null ? 0 : validCoupons.size();
            for (int i = 0; i < length; i++){
                TelderoCouponBean.Coupon coupon = (TelderoCouponBean.Coupon) validCoupons.get(i);
                if (couponID.equals(coupon.getId())){
                    // The coupon is marked with type 1 and then moved as it is, so the same
                    // instance now sits in the other group.
                    coupon.setType(1);
                    adapter.removeGroupChild(groupPosition, i);
                    // A group left with no children is removed, so its header does not stay on
                    // screen on its own.
                    if (adapter.getGroupChildCount(groupPosition) <= 0){
                        adapter.removeGroup(groupPosition);
                    }
                    String gettedTitle = TelderoResUtil.getString(R.string.string_geted_coupon);
                    // Looked up only after the group may have been removed, because removing group
                    // 0 shifts the string_geted_coupon group from index 1 to 0.
                    int gettedGroupPosition = getGroupPositionByTitle(gettedTitle);
                    if (gettedGroupPosition == -1){
                        // Example: if the last valid coupon was just claimed and there is no
                        // claimed group, the valid group is gone, getGroupCount() is 0 and the
                        // header goes in at min(1, 0) = 0. If the valid group remains, the count
                        // is 1 and the header goes in at 1.
                        gettedGroupPosition = adapter.addGroup(Math.min(1, adapter.getGroupCount()), new TelderoViewType(8, gettedTitle));
                    }
                    // Child index 0 puts the coupon just claimed at the top of its group.
                    adapter.addGroupChild(gettedGroupPosition, 0, coupon);
                    // Stops after the first matching id, which also keeps the loop from using
                    // indexes that removeGroupChild has just shifted.
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_shopping_cart_coupon;
    }
}
