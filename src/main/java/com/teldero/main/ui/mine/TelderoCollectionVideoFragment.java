/*
 * Shows three collected-video lists (live, replay and film) in one pager and switches between them
 * with three radio buttons. initView binds the buttons and the pager. initData builds the child
 * fragments, gives each a type argument, adds them to a fixed list and hands that list to the
 * adapter. initListener then attaches a listener that turns a checked button into a page index.
 * Both later steps use views bound in initView, so it must run first. onUpdateFilmVideo passes a
 * changed video to all three children.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.TelderoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频收藏(有回放)
 */

public class TelderoCollectionVideoFragment extends TelderoBaseFragment {

    /**
     * Each button selects one page: live is page 0, record is page 1 and film is page 2. initData
     * makes all three buttons visible.
     */
    private RadioButton radioButtonLive;
    private RadioButton radioButtonRecord;
    private RadioButton radioButtonFilm;
    private TelderoSlideViewPager viewPagerContent;
    /**
     * The order of this list is the page order. The indices 0, 1 and 2 in CheckedChangeListener
     * only stay correct while live, record and film are added in that sequence.
     */
    private List<Fragment> fragments;
    private TelderoFragmentAdapter fragmentAdapter;
    private TelderoCollectionVideoListFragment videoListFragmentLive;
    private TelderoCollectionVideoListFragment videoListFragmentRecord;
    private TelderoCollectionFilmListFragment videoListFragmentFilm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_collection_video_fragment);
    }

    @Override
    public void initView() {

        radioButtonLive = (RadioButton) findViewById(R.id.radioButtonLive);
        radioButtonRecord = (RadioButton) findViewById(R.id.radioButtonRecord);
        radioButtonFilm = (RadioButton) findViewById(R.id.radioButtonFilm);
        viewPagerContent = (TelderoSlideViewPager) findViewById(R.id.viewPagerContent);
        // The pager is set up with setSlide(false). Pages are changed by the radio-button
        // listener, which calls setCurrentItem.
        viewPagerContent.setSlide(false);
    }

    @Override
    public void initData() {

        // The children are kept in fields, not just in the adapter's list, so onUpdateFilmVideo
        // can reach them directly.
        videoListFragmentLive = new TelderoCollectionVideoListFragment();
        videoListFragmentRecord = new TelderoCollectionVideoListFragment();
        videoListFragmentFilm = new TelderoCollectionFilmListFragment();

        //直播
        videoListFragmentLive.setArguments(getVideoTypeFragmentBundle("0"));
        //回播
        videoListFragmentRecord.setArguments(getVideoTypeFragmentBundle("1"));
        //影片
        videoListFragmentFilm.setArguments(getVideoTypeFragmentBundle("2"));

        fragments = new ArrayList<Fragment>();

        //播放(直播)
        fragments.add(videoListFragmentLive);
        radioButtonLive.setVisibility(View.VISIBLE);

        //播放(回放)
        fragments.add(videoListFragmentRecord);
        radioButtonRecord.setVisibility(View.VISIBLE);

        //播放(影片)
        fragments.add(videoListFragmentFilm);
        radioButtonFilm.setVisibility(View.VISIBLE);

        // The child fragment manager makes the pages children of this fragment rather than of its
        // activity.
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        viewPagerContent.setAdapter(fragmentAdapter);
        // The limit equals the page count (3), so every page is within range of any current page
        // and all three lists stay created while the user switches between them.
        viewPagerContent.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initListener() {
        radioButtonLive.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonRecord.setOnCheckedChangeListener(new CheckedChangeListener());
        radioButtonFilm.setOnCheckedChangeListener(new CheckedChangeListener());
    }

    /**
     * The update goes to every child because the changed video may appear in more than one list.
     * The null checks cover calls made before initData has created the children.
     */
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        if (videoListFragmentLive != null) {
            videoListFragmentLive.onUpdateFilmVideo(video);
        }
        if (videoListFragmentRecord != null) {
            videoListFragmentRecord.onUpdateFilmVideo(video);
        }
        if (videoListFragmentFilm != null) {
            videoListFragmentFilm.onUpdateFilmVideo(video);
        }
    }

    @Override
    public void initRequest() {

    }

    /**
     * 根据类型获取参数
     */
    private Bundle getVideoTypeFragmentBundle(String type) {

        // The key must match the one TelderoCollectionVideoListFragment reads in initData.
        Bundle bundle = new Bundle();
        bundle.putString("videoType", type);
        return bundle;
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // Checking a button also unchecks the previously checked one, and that second call
            // arrives with isChecked false. Only the true call moves the pager, so each switch
            // changes the page once.
            if (isChecked) {

                switch (compoundButton.getId()) {

                    case R.id.radioButtonLive:/*播放(直播)*/

                        viewPagerContent.setCurrentItem(0);
                        break;

                    case R.id.radioButtonRecord:/*播放(回放)*/

                        viewPagerContent.setCurrentItem(1);
                        break;

                    case R.id.radioButtonFilm:/*播放(影片)*/

                        viewPagerContent.setCurrentItem(2);
                        break;
                }
            }
        }
    }
}
