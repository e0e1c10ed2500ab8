/*
 * Shows same-city shops as tabbed pages: three fixed tabs, then one tab per category fetched from
 * the server, plus a drop-down popup that lists categories. initView binds the views; initData
 * reads the optional itemId, attaches the tab strip and builds the empty pager and popup;
 * initListener wires the popup toggle and category clicks; initRequest fetches categories, and the
 * callback rebuilds the pages. The titles, classes and fragments lists are filled together so that
 * entries for the same page stay aligned. ClickListener applies the popup state and
 * DismissListener undoes it.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoLocalShopClassBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoLocalShopColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城商家
 * */
public class TelderoLocalShopClassActivity extends TelderoBaseActivity {

    private List<Fragment> fragments;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<String> titles;

    /**
     * These are the fixed leading tabs, and classNames[i] is paired with levelIds[i]. Both arrays
     * must keep the same length, because the page-building loop indexes levelIds using the bound
     * of classNames.
     */
    private static final String[] classNames = new String[]{"推荐", "直播", "关注"};
    private static final String[] levelIds = new String[]{"LOCAL_SHOP_RECOMMEND", "LOCAL_SHOP_LIVE", "LOCAL_SHOP_FOCUS"};

    private ViewPager viewPagerContent;
    private View viewAppbar;
    private LinearLayout linearLayoutAppbar;
    private PagerSlidingTabStrip tabs;

    private View viewMask;
    private ImageView imageViewState;
    private TextView textViewTitle;
    private LinearLayout linearLayoutPopup;

    private TelderoLocalShopColumn localShopColumn;
    private PopupWindow window;

    /**
     * Optional category id from the launch Intent. When it matches a fetched category, the pager
     * opens on that category's page.
     */
    private String itemId;
    /**
     * Categories from the last successful response, in server order. Category i ends up at page i
     * + 3, after the three fixed tabs.
     */
    private List<TelderoLocalShopClassBean.Class> classes;
    
    
    public static void startLocalShopClassActivity(Context context) {
        context.startActivity(new Intent(context, TelderoLocalShopClassActivity.class));
    }
    
    
    /**
     * Passes itemId under the key "itemId". initData reads it back to choose the initial page once
     * categories load.
     */
    public static void startLocalShopClassActivity(Context context, String itemId) {
        Intent intent = new Intent(context, TelderoLocalShopClassActivity.class);
        intent.putExtra("itemId", itemId);
        context.startActivity(intent);
    }
    
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_local_shop_class);
        setCommonTitle(getString(R.string.string_local_shop_class_title));
    }

    
    @Override
    public void initView() {
        viewMask = findViewById(R.id.v_class_mask);
        textViewTitle = findViewById(R.id.tv_class_title);
        imageViewState = findViewById(R.id.iv_class_state);
        linearLayoutPopup = findViewById(R.id.ll_class_popup);
        viewPagerContent = findViewById(R.id.vp_class_content);
        linearLayoutAppbar = findViewById(R.id.lin_appbarlayout_addView);
        // Inflated without a parent so it can be handed to setAppbarlayoutAddViewVisibility in
        // initData. The tab strip is looked up inside this view, not in the activity layout.
        viewAppbar = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        tabs = viewAppbar.findViewById(R.id.tabs);
    }

    
    @Override
    public void initData() {
        itemId = getIntent().getStringExtra("itemId");
        setAppbarlayoutAddViewVisibility(true, viewAppbar);
        setLocalShopFragment();
        setLocalShopPopup();
    }

    
    /**
     * Creates the three lists empty and binds the adapter and tab strip to the pager once.
     * LocalShopClassCallback later refills the lists and notifies this same adapter instead of
     * creating a new one, so these objects must exist before any response arrives.
     */
    private void setLocalShopFragment() {
        titles = new ArrayList<>();
        classes = new ArrayList<>();
        fragments = new ArrayList<>();
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPagerContent.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPagerContent);
    }

    
    /**
     * Builds the category drop-down once: a ViewFlipper holding the column view, wrapped in a
     * full-width, content-height, focusable PopupWindow. It also assigns localShopColumn, which
     * initListener dereferences, so initData has to run before initListener.
     */
    private void setLocalShopPopup() {
        ViewFlipper flipper = new ViewFlipper(this);
        // Interval is in milliseconds (3 seconds); only one child is added to the flipper here.
        flipper.setFlipInterval(3000);
        View view = LayoutInflater.from(this).inflate(R.layout.teldero_view_local_shop_column, null, false);
        flipper.addView(view);
        initPopupWindowView(view);
        window = new PopupWindow(flipper, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        // A background together with setOutsideTouchable lets a touch outside the popup dismiss
        // it. That dismissal then runs DismissListener.
        window.setBackgroundDrawable(new BitmapDrawable());
    }
    
    
    private void initPopupWindowView(View view) {
        localShopColumn = view.findViewById(R.id.local_shop_column);
        // Hands the column the same request parameters that initRequest uses (0 and two empty
        // strings), so the column loads its own category list.
        localShopColumn.initRequest(TelderoParams.getSameCityHomeCategoryParams(String.valueOf(0), "", ""));
    }
    
    
    @Override
    public void initListener() {
        localShopColumn.initListener(new ListClickListener());
        imageViewState.setOnClickListener(new ClickListener());
    }
    
    
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opening the popup sets the icon selected and shows the title and mask in place of
            // the tab strip. The strip goes INVISIBLE rather than GONE so it keeps its layout
            // space. The popup then drops down below linearLayoutPopup with no offset.
            if (v.getId() == R.id.iv_class_state) {
                imageViewState.setSelected(true);
                textViewTitle.setVisibility(View.VISIBLE);
                linearLayoutAppbar.setVisibility(View.INVISIBLE);
                window.showAsDropDown(linearLayoutPopup, 0, 0);
                viewMask.setVisibility(View.VISIBLE);
            }
        }
    }
    
    
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            // Dismissing first triggers DismissListener, which restores the tab strip before the
            // pager moves.
            window.dismiss();
            viewPagerContent.setCurrentItem(position + 1);
        }

        @Override
        public void onViewClick(int position, View target) {

        }
    }
    
    
    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            imageViewState.setSelected(false);
            textViewTitle.setVisibility(View.INVISIBLE);
            linearLayoutAppbar.setVisibility(View.VISIBLE);
            viewMask.setVisibility(View.GONE);
        }
    }

    
    @Override
    public void initRequest() {
        // Fetches categories with the parameters 0, "" and "". The response is parsed into
        // TelderoLocalShopClassBean and handled by LocalShopClassCallback.
        postRequest(TelderoParams.getSameCityHomeCategoryParams(String.valueOf(0), "", ""), TelderoLocalShopClassBean.class, new LocalShopClassCallback());
    }
    
    
    private class LocalShopClassCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String message) {
            // Errors come from two levels. An unsuccessful entity shows entity.getMsg(); a
            // successful entity whose data code is not 0 shows data.getMsg(). In both cases the
            // existing pages stay as they were, and a null message shows no toast.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoLocalShopClassBean) {
                    TelderoLocalShopClassBean shopClassBean = (TelderoLocalShopClassBean)entity;
                    if (shopClassBean != null && shopClassBean.getData() != null) {
                        if (shopClassBean.getData().getCode() == 0) {
                            // Clearing all three lists before refilling keeps them aligned and
                            // avoids duplicate pages if another response arrives.
                            classes.clear();
                            titles.clear();
                            fragments.clear();
                            // A missing info or list still rebuilds the pager, with only the three
                            // fixed tabs.
                            if (shopClassBean.getData().getInfo() != null && shopClassBean.getData().getInfo().getList() != null) {
                                classes.addAll(shopClassBean.getData().getInfo().getList());
                            }
                            for (int i = 0; i < classNames.length; i++) {
                                TelderoLocalShopItemFragment shopItemFragment = new TelderoLocalShopItemFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("levelId", levelIds[i]);
                                shopItemFragment.setArguments(bundle);
                                titles.add(classNames[i]);
                                fragments.add(shopItemFragment);
                            }
                            // Index of the page to open. It stays 0, the first fixed tab, when
                            // itemId is empty or matches no category. Example: for categories with
                            // ids A, B and C and itemId B, the match is at i = 1, so initQueue = 1
                            // + 3 = 4, the fifth page. If several categories share the id, the
                            // last one wins.
                            int initQueue = 0;
                            for (int i = 0; i < classes.size(); i++) {
                                TelderoLocalShopItemFragment shopItemFragment = new TelderoLocalShopItemFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("levelId", classes.get(i).getId());
                                shopItemFragment.setArguments(bundle);
                                titles.add(classes.get(i).getCatename());
                                fragments.add(shopItemFragment);
                                if (!TelderoTools.isEmpty(itemId) && itemId.equals(classes.get(i).getId())) {
                                    initQueue = i + 3;
                                }
                            }
                            fragmentAdapter.notifyDataSetChanged();
                            // An offscreen limit equal to the page count keeps every created
                            // fragment alive. For example, 3 fixed tabs plus 3 categories gives a
                            // limit of 6.
                            viewPagerContent.setOffscreenPageLimit(fragments.size());
                            viewPagerContent.setCurrentItem(initQueue);
                        } else if (shopClassBean.getData().getMsg() != null) {
                            TelderoTools.showToast(TelderoLocalShopClassActivity.this, shopClassBean.getData().getMsg());
                        }
                    }
                }
            } else if (entity.getMsg() != null) {
                TelderoTools.showToast(TelderoLocalShopClassActivity.this, entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String message) {
            // A request failure only shows the message; the pager keeps whatever pages it already
            // had.
            TelderoTools.showToast(TelderoLocalShopClassActivity.this, message);
        }
    }
}
