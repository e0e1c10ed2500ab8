/*
 * Runs the goods-picking screen for starting a live session. It fetches a category list for the
 * given type, builds one list fragment per category, and pages them under a sliding tab strip. A
 * drop-down popup holding a category column gives a second way to jump between pages. While the
 * popup is open, the tabs are hidden and an "all" label is shown. The selected-goods list and the
 * select-all flag pass from here into every page fragment. initData must run before initListener,
 * because the popup's column view exists only after setPopupWindow.
 */
package com.teldero.main.ui.live;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.live.TelderoWareGoodsType;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoLiveStartSelectGoodsFragment extends TelderoBaseFragment {

    private String type;
    private int goodscount;
    private int ctype;

    private TelderoHomePageColumn homePageColumn;

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    private TextView textViewAll;
    private ImageView imageViewState;
    private ImageView imageViewEmpty;
    private LinearLayout linearLayoutPopupWindow;

    private List<String> titles;
    private List<Fragment> shopItemFragments;
    private TelderoFragmentAdapter fragmentAdapter;
    private PopupWindow window;
    private ArrayList<TelderoHomePageGoodsBean.Goods> mSelectedList;

    /**
     * Only type and goodscount go into the arguments, and initView reads them back from there.
     */
    public static TelderoLiveStartSelectGoodsFragment newInstance(String type, int goodscount) {
        TelderoLiveStartSelectGoodsFragment fragment = new TelderoLiveStartSelectGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("goodscount", goodscount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.teldero_live_start_select_goods_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");
        ctype = getArguments().getInt("ctype");
        // The default is used only when the key is missing, so a caller that passes 0 through
        // newInstance gets 0.
        goodscount = getArguments().getInt("goodscount",TelderoFinalData.DEFAULT_ADD_QUANTITY_GOODS);
        linearLayoutPopupWindow = (LinearLayout) findViewById(R.id.linearLayoutPopupWindow);
        textViewAll = (TextView) findViewById(R.id.textViewAll);
        imageViewState = (ImageView) findViewById(R.id.imageViewState);
        imageViewEmpty = (ImageView) findViewById(R.id.imageViewEmpty);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        setShopFragment();
        setPopupWindow();
    }

    /**
     * Starts with empty lists and wires them to the adapter and tab strip. The request callback
     * later fills these same list objects in place and notifies the adapter, so the instances must
     * not be replaced.
     */
    private void setShopFragment() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        shopItemFragments = new ArrayList<>();

        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);

        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    /**
     * Copies the caller's list into one retained list, created on the first call, and hands that
     * same list to every page. A null argument throws from addAll. With no pages loaded yet, only
     * the copy is kept, and newly built pages take their selection from the host activity instead.
     */
    public void setSelectedList(List<TelderoHomePageGoodsBean.Goods> list) {
        if (mSelectedList != null){
            mSelectedList.clear();
            mSelectedList.addAll(list);
        }else{
            mSelectedList = new ArrayList<>();
            mSelectedList.addAll(list);
        }

        // fragments only ever receives list fragments built by the category callback, which is why
        // the cast below holds.
        int count = fragments == null ? 0 : fragments.size();
        for (int i = 0; i < count; i++) {
            ((TelderoLiveStartSelectGoodsListFragment)fragments.get(i)).setSelectedList(mSelectedList);
        }
    }

    /**
     * Builds the drop-down once, and every tap on the state icon reuses it.
     */
    private void setPopupWindow() {
        ViewFlipper flipper = new ViewFlipper(getContext());
        flipper.setFlipInterval(3000);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_shop_column, null, false);
        flipper.addView(view);
        initPopupWindowView(view);

        // The popup is focusable and full width. Touching outside it, together with the background
        // drawable, closes it, and closing fires DismissListener so the tab strip comes back.
        window = new PopupWindow(flipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = (TelderoHomePageColumn) view.findViewById(R.id.homePageColumn);
        // The column sends its own category request with the same parameters as initRequest, so
        // its item positions are meant to line up with the pager's page indexes.
        homePageColumn.initRequest(TelderoParams.getWareCateList(type));
    }

    @Override
    public void initListener() {
        homePageColumn.initListener(new ListClickListener());
        imageViewState.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {
        // The bar is shown before any response arrives, and showCategoriesOrEmpty corrects it once
        // the request succeeds or fails.
        postRequest(TelderoParams.getWareCateList(type), TelderoWareGoodsType.class, new ShopTypeItemCallback());
        linearLayoutPopupWindow.setVisibility(View.VISIBLE);
    }

    private class ShopTypeItemCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            // Success is checked at three levels: the entity's own flag, its concrete type, and a
            // data code of 0. For other codes, the server message is shown if there is one.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoWareGoodsType) {
                    TelderoWareGoodsType type = (TelderoWareGoodsType) entity;
                    if (type != null && type.getData() != null && type.getData().getCode() == 0) {
                        // Clearing before rebuilding makes a repeated request replace the pages
                        // rather than append duplicates. If info or its list is null, the pages
                        // end up empty and the empty image shows.
                        titles.clear();
                        fragments.clear();
                        shopItemFragments.clear();

                        if (type.getData().getInfo() != null) {
                            if (type.getData().getInfo().getList() != null) {
                                for (int i = 0; i < type.getData().getInfo().getList().size(); i++) {
                                    TelderoLiveStartSelectGoodsListFragment shopListFragment = TelderoLiveStartSelectGoodsListFragment.newInstance(
                                            TelderoLiveStartSelectGoodsFragment.this.type, type.getData().getInfo().getList().get(i).getId(),TelderoLiveStartSelectGoodsFragment.this.goodscount);
                                    // Every page starts from the host activity's current
                                    // selection, so this fragment must live inside
                                    // TelderoLiveStartSelectGoodsActivity or the cast fails.
                                    shopListFragment.setSelectedList(((TelderoLiveStartSelectGoodsActivity)getActivity()).getSelectedGoodsList());
                                    titles.add(type.getData().getInfo().getList().get(i).getName());
                                    shopItemFragments.add(shopListFragment);
                                }

                                // Pages are added to fragments once, after the loop, and the
                                // adapter is notified a single time. The offscreen limit equals
                                // the page count, so every category page stays alive with its
                                // state. For example, 5 categories keep all 5 pages in memory.
                                fragments.addAll(shopItemFragments);
                                fragmentAdapter.notifyDataSetChanged();
                                viewPager.setOffscreenPageLimit(fragments.size());
                            }
                        }
                    } else {
                        if (type != null && type.getData() != null && type.getData().getMsgX() != null)
                            showToast(type.getData().getMsgX());
                    }
                }
            } else {
                if (entity.getMsg() != null)
                    showToast(entity.getMsg());
            }

            // Runs after every outcome of a delivered response, including server errors, so the
            // empty image matches whether any category title exists.
            showCategoriesOrEmpty();
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            showToast(failedMsg);
            showCategoriesOrEmpty();
        }

        /**
         * With at least one title, the popup bar shows and the empty image hides; otherwise it is
         * the reverse. Titles left from an earlier success survive a later failure, so those pages
         * stay visible.
         */
        private void showCategoriesOrEmpty() {
            if (titles != null && titles.size() > 0){
                linearLayoutPopupWindow.setVisibility(View.VISIBLE);
                imageViewEmpty.setVisibility(View.GONE);
            }else{
                linearLayoutPopupWindow.setVisibility(View.GONE);
                imageViewEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opening the popup marks the icon selected, shows the all label and hides the tabs.
            // DismissListener undoes all three.
            if (v.getId() == R.id.imageViewState) {
                imageViewState.setSelected(true);
                textViewAll.setVisibility(View.VISIBLE);
                tabs.setVisibility(View.INVISIBLE);
                // Anchors the popup directly below the category bar with no offset.
                window.showAsDropDown(linearLayoutPopupWindow, 0, 0);
            }
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            imageViewState.setSelected(false);
            textViewAll.setVisibility(View.INVISIBLE);
            tabs.setVisibility(View.VISIBLE);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // Dismissing first runs DismissListener to bring the tabs back, then the pager moves
            // to the tapped position. For example, tapping the third column item shows page index
            // 2.
            window.dismiss();
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    /**
     * Sends a select-all or clear-all flag to every page. With no pages loaded, the loop does
     * nothing.
     */
    public void putSelect(boolean isSelect){
        for (int i = 0; i < fragments.size(); i++) {
            ((TelderoLiveStartSelectGoodsListFragment)fragments.get(i)).putSelect(isSelect);
        }
    }
}
