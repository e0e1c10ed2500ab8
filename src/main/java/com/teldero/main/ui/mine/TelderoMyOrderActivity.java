package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list screen for one top-level order type (ORDER_BOBI, ORDER_BODOU or ORDER_NBD), shown as
 * five tab pages of TelderoMyOrderFragment.
 */
public class TelderoMyOrderActivity extends TelderoBaseActivity{
    // 三种大类型
    public static final int ORDER_BOBI     = 0;
    public static final int ORDER_BODOU    = 1;
    public static final int ORDER_NBD         = 2;
    public static final int ORDER_UN_EVALUATE = 3;

	// 小的分类类型
	public static final int ORDER_ALL = 99;
	public static final int ORDER_UN_PAY        = 0;
	public static final int ORDER_UN_TRANSPORT  = 1;
	public static final int ORDER_UN_RECEIPT    = 2;
	public static final int ORDER_UN_SUCCESS    = 5;
	public static final int ORDER_UN_FAIL       = -1;
	
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabs;
	private List<Fragment> fragments;

    private int currentOrderType = 0;
    private TelderoEvaluatePresenter presenter;

    /**
     * The "type" extra is what initView reads to pick the title, the menu and the type passed to
     * every page.
     */
    public static void startMyOrderActivity(Context context, int type) {
        Intent intent = new Intent(context, TelderoMyOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TelderoEvaluatePresenter(this);
        setContentView(R.layout.teldero_myorder_activity);
    }
	
	@Override
	public void initView() {
	    Intent intent = getIntent();
	    Bundle bundle = intent.getExtras();
	    // A missing "type" extra reads as 0, which is ORDER_BOBI. A value outside the three types
	    // leaves the title and menu untouched.
	    currentOrderType = bundle.getInt("type");
        if (currentOrderType == ORDER_BOBI) {
            setCommonTitle(getString(R.string.string_order_bobi));
            setCommonMenuVisible(true);
            setCommonMenuText(TelderoResUtil.getString(R.string.string_evaluate));
        } else if (currentOrderType == ORDER_BODOU) {
            setCommonMenuVisible(true);
            setCommonMenuText(TelderoResUtil.getString(R.string.string_evaluate));
            setCommonTitle(getString(R.string.string_order_bodou));
        } else if (currentOrderType == ORDER_NBD) {
            setCommonMenuVisible(false);
            setCommonTitle(getString(R.string.string_order_nbodou));
        }
	    tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);  
        viewPager = (ViewPager) findViewById(R.id.viewPager);  
        viewPager.setOffscreenPageLimit(1);
        initFragments();
	}

    /**
     * Goods id of the first unevaluated item from the latest first-page result. It is saved when
     * the menu is opened, so the dot stays hidden until a different item comes first.
     */
    private String newUnEvalGoodId = "";

    private final String KEY_PRE_UN_EVALUATE = "key_pre_un_evaluate";

    /**
     * The key is kept per order type. For example, type 1 gives "1_key_pre_un_evaluate", so each
     * type tracks its own dot.
     */
    private String getPreUnEvaluatePreferenceKey() {
        return currentOrderType + "_" + KEY_PRE_UN_EVALUATE;
    }

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        TelderoEvaluateCenterActivity.startActivity(this, currentOrderType);
        // Hides the dot and stores the current first id, so the next result only shows the dot
        // again if that id changes.
        setCommonMenuDotShow(false);
        if (!TextUtils.isEmpty(newUnEvalGoodId)) {
            TelderoShareData.saveString(getPreUnEvaluatePreferenceKey(), newUnEvalGoodId);
        }
    }

    /**
     * Acts only on a status 0, first-page, non-empty result. ORDER_NBD never shows the dot because
     * its menu is hidden.
     */
    public void onGetEvaluatesSuccess(TelderoBaseInfoList<TelderoEvaluate> list, TelderoEvaluatePresenter.EvaluateParam params) {
        boolean firstPage = params.page == 1;
	    if (params.status == 0 && firstPage && !list.isEmpty()) {
            String preUnEvalGoodId = TelderoShareData.getString(getPreUnEvaluatePreferenceKey(), "");
            TelderoEvaluate evaluate = list.getList().get(0);
            newUnEvalGoodId = evaluate.getGoodsid();
            if (!newUnEvalGoodId.equals(preUnEvalGoodId)) {
                if (currentOrderType != ORDER_NBD) {
                    setCommonMenuDotShow(true);
                }
            }
        }
    }

    @Override
    public void initData() {
	}

	@Override
	public void initRequest() {}

	@Override
	public void initListener() {}

    @Override
    protected void onResume() {
        super.onResume();
        getLatestUserInfo();
        // Re-checks the evaluation dot every time the screen comes back, for example after
        // returning from the evaluation center.
        presenter.getEvaluates(currentOrderType, 0, 1);
    }

    private void initFragments(){	
	    fragments = new ArrayList<Fragment>();
		List<String> titles= new ArrayList<String>();
		// The order must match the titles added below. The last tab, "complete", uses page type 3,
		// which has no constant of its own here.
		final int[] pageType = {ORDER_ALL, ORDER_UN_PAY, ORDER_UN_TRANSPORT, ORDER_UN_RECEIPT, 3};
		for(int i=0; i<pageType.length; i++){
			TelderoMyOrderFragment fragment = new TelderoMyOrderFragment();
			Bundle data=new Bundle();
            data.putInt("orderType", currentOrderType);
			data.putInt("pageType", pageType[i]);
			fragment.setArguments(data);
			fragments.add(fragment);
		}
		titles.add(getString(R.string.string_order_all));
		titles.add(getString(R.string.string_order_pay));
		titles.add(getString(R.string.string_order_send));
		titles.add(getString(R.string.string_order_get));
		titles.add(getString(R.string.string_order_complete));	
		TelderoFragmentAdapter adapter=new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitleList(titles);
    	viewPager.setAdapter(adapter);  
    	tabs.setViewPager(viewPager);
	}
}
