/*
 * Shows a swipeable intro of three full-screen images with a row of dot indicators below them, and
 * tapping the last image opens the login screen and closes this one. initData builds the pages
 * before the dots because initPoint sizes its array from viewList. The page-change callbacks are
 * empty, so the dots keep their initial state while swiping.
 */
package com.teldero.main.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoGuidePageAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  引导页
 */
public class TelderoGuideActivity extends TelderoBaseActivity implements ViewPager.OnPageChangeListener {
    private int[] imageIdArray;//图片资源的数组
    private List<View> viewList;//图片资源的集合
    private ViewPager vp;

    //底部小点图片
    private ImageView iv_point;
    //底部小点容器
    private ViewGroup vg;
    /**
     * One dot per page, index-aligned with viewList.
     */
    private ImageView[] ivPointArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_guide);
    }
    @Override
    public void initView() {
        //实例化ViewPager
        vp = (ViewPager) findViewById(R.id.guide_vp);
    }

    @Override
    public void initData() {
        //初始化ViewPager
         initViewPager();
        //初始化底部小点
         initPoint();
    }

    /**
     * 初始化底部小点
     */
    private void initPoint() {
        vg = (ViewGroup) findViewById(R.id.guide_ll_point);
        // Sized from viewList, which stays null until initViewPager has run.
        ivPointArray = new ImageView[viewList.size()];
        //循环创建小点图片
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            // The size and padding are raw pixels, not dp, so the dots appear smaller on denser
            // screens.
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(20, 20));//设置长宽
            iv_point.setPadding(30, 0, 30, 0);//设置间隔
            ivPointArray[i] = iv_point;
            if (i == 0) {
                //默认第一张图的小红点
                iv_point.setImageResource(R.drawable.teldero_filled_circle);
            } else {
                //默认其他张图的灰点
                iv_point.setImageResource(R.drawable.teldero_circle_css);
            }
            //添加到小点容器
            vg.addView(ivPointArray[i]);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        //图片资源id
        imageIdArray = new int[]{R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};
        viewList = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //初始化引导页图片资源
        for (int i = 0; i < imageIdArray.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setBackgroundResource(imageIdArray[i]);
            // Only the last page gets a click listener; with the three images here, only index 2
            // leads to login.
            if (i == imageIdArray.length - 1) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(TelderoGuideActivity.this, TelderoLoginActivity.class));
                        finish();
                    }
                });
            }
            viewList.add(iv);
        }
        vp.setAdapter(new TelderoGuidePageAdapter(viewList));//设置适配器
        vp.addOnPageChangeListener(this);//设置监听事件
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Left empty, so the first dot stays filled whichever page is shown.
     */
    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
