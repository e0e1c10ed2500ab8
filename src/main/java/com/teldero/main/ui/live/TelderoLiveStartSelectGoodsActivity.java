/*
 * Lets the user pick goods for a live room across one tab per goods type, then returns the picks
 * to the caller. initData reads a limit, the type list, a traceability flag and any earlier picks
 * from the intent, builds one list fragment per type, and binds them to the pager and tab strip.
 * Tabs report each toggle through onOrderChange; the activity keeps the single selection list and
 * pushes it back to every tab after each change. Confirm, the save prompt on back and the search
 * screen's result all work on that same list, which is returned under "select_list".
 */
package com.teldero.main.ui.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.live.TelderoWareGoodsType;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TelderoLiveStartSelectGoodsActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoLiveStartSelectGoodsListFragment.OrderChangeListener {

    private List<Fragment> fragments;
    private List<String> titles;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private TelderoFragmentAdapter fragmentAdapter;
    private Button btnConfirm;
    private TextView tvSelect;
    private ImageView ivBack;
    private List<TelderoHomePageGoodsBean.Goods> mSelectedList;
    /**
     * Upper bound on selectable goods, handed to each tab; it is replaced by the "goodscount"
     * extra when one is given.
     */
    private int maxCount = TelderoFinalData.DEFAULT_ADD_QUANTITY_GOODS;
    private int ctype;
    /**
     * Set only by onOrderChange; it decides whether leaving the screen asks to save.
     */
    private boolean isSelectChange = false;
    /**
     * Request code matched against the search screen's result in onActivityResult.
     */
    private final int SEARCH_GOODS = 1;
    private List<TelderoWareGoodsType.DataBean.InfoBean.ListData> goodsTypeList;
    private String is_traceability;
    /**
     * Goods type sent to the search screen; it stays "credit2" until a page is selected, even if
     * the first tab has another type.
     */
    private String type = "credit2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.teldero_activity_live_start_select_goods);
    }

    @Override
    public void initView() {
        tabs = findViewById(R.id.tabs);
        View tvSearch = findViewById(R.id.tv_search);
        viewPager = findViewById(R.id.vp_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvSelect = findViewById(R.id.tv_select);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

    }

    @Override
    public void initData() {
        String goodsCount = getIntent().getStringExtra("goodscount");
        if (!TextUtils.isEmpty(goodsCount)) {
            // A non-numeric value throws NumberFormatException. This must run before initTitles,
            // which hands maxCount to each tab.
            maxCount = Integer.parseInt(goodsCount);
        }
        if (getUserInfo() != null && !TelderoTools.isEmpty(getUserInfo().getMerchtype())) {
            // Integer.valueOf also throws on a non-numeric merchant type; ctype stays 0 when there
            // is no user or the type is empty.
            ctype = Integer.valueOf(getUserInfo().getMerchtype());
        }
        goodsTypeList = (List<TelderoWareGoodsType.DataBean.InfoBean.ListData>) getIntent().getSerializableExtra("goodsTypeList");
        is_traceability = getIntent().getStringExtra("is_traceability");
        // initTitles creates mSelectedList, so it must come before the earlier picks are copied in
        // below; it also needs tabs from initView.
        initTitles();
        List<TelderoHomePageGoodsBean.Goods> selectList = (List<TelderoHomePageGoodsBean.Goods>) getIntent().getSerializableExtra("select_list");
        if (selectList != null && selectList.size() > 0) {
            // The confirm label shows the count, so three earlier picks read 确定(3).
            mSelectedList.addAll(selectList);
            if (mSelectedList != null && mSelectedList.size() > 0) {
                btnConfirm.setText("确定(" + mSelectedList.size() + ")");
            }
        }
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // A limit equal to the tab count keeps every tab's fragment alive, so none is rebuilt when
        // the user swipes away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    public String getIs_traceability() {
        return is_traceability;
    }

    @Override
    public void initRequest() {

    }

    /**
     * Returns the live list itself, so changes made through it appear in the returned result.
     */
    public List<TelderoHomePageGoodsBean.Goods> getSelectedGoodsList() {
        return mSelectedList;
    }

    private void initTitles() {
        mSelectedList = new ArrayList<>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // A missing type list gives zero tabs, yet the strip is still made visible.
        int size = goodsTypeList == null ? 0 : goodsTypeList.size();
        for (int i = 0; i < size; i++) {
            TelderoLiveStartSelectGoodsFragment fragment = TelderoLiveStartSelectGoodsFragment.newInstance(goodsTypeList.get(i).getType(), maxCount);
            fragments.add(fragment);
            titles.add(goodsTypeList.get(i).getName());
        }
        tabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderChange(TelderoHomePageGoodsBean.Goods goods, String waretype) {
        isSelectChange = true;
        // A selected item is appended. A deselected one is removed from entries with the same id
        // and the same waretype, so the same id under another type stays selected.
        if (goods.isSelected()) {
            mSelectedList.add(goods);
        } else {
            for (int i = 0; i < mSelectedList.size(); i++) {
                TelderoHomePageGoodsBean.Goods good = mSelectedList.get(i);
                if (goods.getId().equals(good.getId()) && good.getWaretype().equals(waretype)) {
                    mSelectedList.remove(good);
                }
            }
        }
        // Every tab gets the same list instance after each change, so all tabs share one
        // selection.
        for (int i = 0; i < fragments.size(); i++) {
            ((TelderoLiveStartSelectGoodsFragment) fragments.get(i)).setSelectedList(mSelectedList);
        }
        btnConfirm.setText("确定(" + mSelectedList.size() + ")");

    }

    public void putSelect() {
        // Switches every tab into selection mode; called when the select text is tapped.
        for (int i = 0; i < fragments.size(); i++) {
            ((TelderoLiveStartSelectGoodsFragment) fragments.get(i)).putSelect(true);
        }
    }


    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the search type in step with the tab now showing.
                type = goodsTypeList.get(position).getType() ;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh intent is made per click; only the confirm and search branches use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                onSelectedListChanged();
                break;
            case R.id.btn_confirm:
                // Returns the current picks with RESULT_OK whether or not anything changed.
                intent.putExtra("select_list", (Serializable) mSelectedList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_select:
                // Swaps the select text for the confirm button and puts every tab into selection
                // mode.
                tvSelect.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                putSelect();
                break;
            case R.id.tv_search:
                // The current picks, the tab's type, the merchant type and the limit are passed to
                // the search screen.
                intent.setClass(this, TelderoSearchGoodsActivity.class);
                intent.putExtra("select_list", (Serializable) mSelectedList);
                intent.putExtra("type", type);
                intent.putExtra("ctype", ctype);
                intent.putExtra("goodscount", maxCount);
                startActivityForResult(intent, SEARCH_GOODS);
                break;
        }

    }

    private void onSelectedListChanged() {
        // With no recorded toggle the screen just closes. Otherwise a prompt asks whether to save
        // the edited list. Yes returns the list with RESULT_OK, as confirm does; no closes without
        // setting a result, which the caller sees as RESULT_CANCELED.
        if (isSelectChange) {
            new TelderoConfirmDialog(TelderoLiveStartSelectGoodsActivity.this).showConfirmDialog(TelderoLiveStartSelectGoodsActivity.this, "您已修改商品列表，是否保存？", null, "是", "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("select_list", (Serializable) mSelectedList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is skipped, so back always goes through the unsaved-changes
        // check.
        onSelectedListChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result replaces the whole selection when it carries a list, and a missing list
        // keeps the current one. The count label and every tab are refreshed either way, and
        // isSelectChange is not set on this path.
        if (resultCode == RESULT_OK && requestCode == SEARCH_GOODS) {
            List<TelderoHomePageGoodsBean.Goods> goodsList = (List<TelderoHomePageGoodsBean.Goods>) data.getSerializableExtra("select_list");
            if (goodsList != null) {
                mSelectedList.clear();
                mSelectedList.addAll(goodsList);
            }
            btnConfirm.setText("确定(" + mSelectedList.size() + ")");
            for (int i = 0; i < fragments.size(); i++) {
                ((TelderoLiveStartSelectGoodsFragment) fragments.get(i)).setSelectedList(mSelectedList);
            }
        }
    }
}
