/*
 * Shows a swipeable full-screen gallery of image addresses passed in the launching intent.
 * initData reads the start position, the image list and a parallel list of transition names. It
 * then builds one TelderoLargeImageZoomFragment per image and opens the pager at that position. As
 * pages change, the pager takes the transition name of the current image, and a back touch
 * reported by the pager closes the activity.
 */
package com.teldero.main.ui.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoBackViewPager;

import java.util.ArrayList;
import java.util.List;

public class TelderoLargeImageZoomActivity extends TelderoBaseActivity {

    private int position;
    private TelderoBackViewPager viewPager;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<String> thumbs, transitionNames;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_large_image_zoom);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_zoom);
    }

    @Override
    public void initListener() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        position = getIntent().getIntExtra("position", 0);
        thumbs = getIntent().getStringArrayListExtra("thumbs");
        transitionNames = getIntent().getStringArrayListExtra("transitionNames");
        // With a missing list, or a start position past the end of the transition names, the pager
        // is left without an adapter and shows nothing.
        if (thumbs == null
                || transitionNames == null
                || transitionNames.size() <= position) {
            return;
        }
        viewPager.setTransitionName(transitionNames.get(position));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < thumbs.size(); i++) {
            TelderoLargeImageZoomFragment fragment = new TelderoLargeImageZoomFragment();
            Bundle bundle = new Bundle();
            bundle.putString("thumb", thumbs.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        // Listeners and the offscreen limit are set before setAdapter. setCurrentItem comes after
        // it because ViewPager ignores it while it has no pages.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setBackTouchEventListener(new BackTouchListener());
        // A limit equal to the image count keeps every other page attached rather than destroyed
        // when it leaves the screen.
        viewPager.setOffscreenPageLimit(thumbs.size());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initRequest() {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The name is switched only when the list has an entry for that page; pages beyond
            // transitionNames keep the previous name.
            if (position < transitionNames.size()) {
                viewPager.setTransitionName(transitionNames.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    private class BackTouchListener implements TelderoBackViewPager.BackTouchEvent {

        @Override
        public void onBack() {
            finish();
        }

    }
}
