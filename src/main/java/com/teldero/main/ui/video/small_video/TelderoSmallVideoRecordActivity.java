/*
 * Hosts the small-video recording screen: a pager holding the record fragment, with two text tabs
 * that switch the pager between page 0 (gallery) and page 1 (small video). The static starter
 * opens the activity from any context. Page changes drive updateBottomUi, which swaps the tab
 * icons and label colours. The back key is first offered to the fragment at index 0 when that page
 * is current.
 */
package com.teldero.main.ui.video.small_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.listener.FragmentBackListener;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoNoScrollViewPager;
import com.teldero.main.util.TelderoResUtil;

import java.util.ArrayList;
import java.util.List;

public class TelderoSmallVideoRecordActivity extends TelderoBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TelderoSmallVideoRecordFragment.TabShowListener {

    private TelderoNoScrollViewPager vpContent;
    @Deprecated
    protected ConstraintLayout areaTab;
    @Deprecated
    protected TextView tvGallery;
    @Deprecated
    protected ImageView imgGallery;
    @Deprecated
    protected TextView tvSmallVideo;
    @Deprecated
    protected ImageView imgSmallVideo;
    private TelderoFragmentAdapter fragmentAdapter;

    /**
     * Starting an activity from a non-Activity context, such as an application context, needs
     * FLAG_ACTIVITY_NEW_TASK, which Android otherwise rejects at startActivity.
     */
    public static void startSmallVideoRecordActivity(Context pContext) {
        Intent mIntent = new Intent(pContext, TelderoSmallVideoRecordActivity.class);
        if (!(pContext instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        pContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // The layout must be set before initView looks up its views with findViewById.
        setContentView(R.layout.teldero_activity_small_video_record);
    }

    @Override
    public void initView() {
        vpContent = findViewById(R.id.vp);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TelderoSmallVideoRecordFragment.createInstance());
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(fragmentAdapter);
        // Called before the listener is added on the next line, so this initial selection does not
        // reach onPageSelected and the tab icons keep their layout state.
        vpContent.setCurrentItem(1);
        vpContent.addOnPageChangeListener(this);
        vpContent.setScroll(true);
        tvGallery = findViewById(R.id.tv_gallery);
        tvGallery.setOnClickListener(this);
        imgGallery = findViewById(R.id.img_gallery);
        tvSmallVideo = findViewById(R.id.tv_small_video);
        tvSmallVideo.setOnClickListener(this);
        imgSmallVideo = findViewById(R.id.img_small_video);
        areaTab = findViewById(R.id.area_tab);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        // Tab labels map directly to pager pages: the gallery label selects 0 and the small video
        // label selects 1; other views are ignored.
        switch (view.getId()) {
            case R.id.tv_gallery:
                vpContent.setCurrentItem(0);
                break;
            case R.id.tv_small_video:
                vpContent.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateBottomUi(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateBottomUi(int position) {
        // Page 1 counts as video and every other index as gallery. Example: position 0 shows
        // imgGallery, hides imgSmallVideo and paints both labels color_333333; position 1 flips
        // the icons and paints both labels white.
        boolean isVideo = (position == 1);
        imgGallery.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        imgSmallVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tvSmallVideo.setTextColor(TelderoResUtil.getColor(isVideo ? android.R.color.white : R.color.color_333333));
        tvGallery.setTextColor(TelderoResUtil.getColor(isVideo ? android.R.color.white : R.color.color_333333));
    }

    @Override
    public void onShowTab(boolean pIsToShow) {
    }

    @Override
    public void onBackPressed() {
        // 有一部分fragment的onBackPressed 我们需要在Fragment中处理
        boolean interceptGo = false;
        int currentPosition = vpContent.getCurrentItem();
        // Only page 0 consults a fragment: the adapter's item 0 decides through
        // onFragmentBackPressed, and a true result consumes the back press so super.onBackPressed
        // is skipped.
        if (currentPosition == 0) {
            Fragment item = fragmentAdapter.getItem(0);
            if (item instanceof FragmentBackListener) {
                interceptGo = ((FragmentBackListener) item).onFragmentBackPressed();
            }
        }
        if (interceptGo) {
            return;
        }
        super.onBackPressed();
    }
}
