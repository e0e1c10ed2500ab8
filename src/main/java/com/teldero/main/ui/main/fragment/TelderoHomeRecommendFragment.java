/*
 * Plays a recommended video feed inside the home tab and starts or stops playback as the page's
 * visibility changes. When the view is created it registers with both video update listener lists
 * and the action manager, then requests one film list page whose reply is passed to binding.video.
 * Playback depends on three signals: the main tab name last received through onAction, the
 * fragment's hidden state and its user visible hint. All three registrations are undone in
 * onDestroyView. Every call into binding.video is skipped while binding is null.
 */
package com.teldero.main.ui.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHomeRecommendBinding;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.iface.TelderoUpdateToShareFilmVideoListener;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.home.listener.TelderoOnHomeTabAlphaChangedListener;
import com.teldero.main.ui.main.action.TelderoMainTabSelectionChangedAction;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.l.L;
import com.jaltato.log.XLog;

public class TelderoHomeRecommendFragment extends TelderoBaseBindingFragment<TelderoFragmentHomeRecommendBinding> implements
    TelderoActionManager.Listener, TelderoUpdateVideoListener, TelderoUpdateToShareFilmVideoListener {

    /**
     * Main tab name taken from the latest TelderoMainTabSelectionChangedAction; it starts as
     * "TAG_HOME", so before any action arrives the fragment counts as being on the home tab.
     */
    private String mainCurrentTab = "TAG_HOME";
    private Handler mHandler = new Handler();

    public interface Listener {
        Fragment onGetHomeRecommendParentFragment();
    }

    public static TelderoHomeRecommendFragment createInstance() {
        return new TelderoHomeRecommendFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of these registrations is matched by a removal in onDestroyView; without those
        // removals the managers would keep calling this fragment after its view is gone.
        TelderoVideoUpdateManager.addUpdateVideoListener(this);
        TelderoVideoUpdateManager.addUpdateToShareFilmVideoListener(this);
        TelderoActionManager.getInstance().addListener(this);
        refresh();
    }

    /**
     * Builds film list parameters with every filter left empty, count "1" and pageSize "8". The
     * reply goes to BobaoSmallListCallback, which hands the list to the video view.
     */
    private void refresh(){
        String type = "";
        String goodsId = "";
        String name = "";
        String top = "";
        String tissue_status = "";
        String mediaType = "";
        String orderBy = "";
        String place = "";
        String page = "";
        String count = "1";
        String pageSize = "8";
        postRequest(TelderoParams.getFilmListParams(type, goodsId, name, top, tissue_status, mediaType, orderBy, place, page,
                count, pageSize), TelderoHomePageVideoBean.class, new BobaoSmallListCallback());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLog.d("isVisibleToUser[%b]", isVisibleToUser);
        // When the page becomes the visible page, playback starts and the home tab listener gets
        // alpha 0; when it stops being visible, playback stops.
        if (isVisibleToUser) {
            onStartPlay();
            updateHomeTabAlpha(0);
        } else {
            onStopPlay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        XLog.d("hidden[%b]", hidden);
    }

    /**
     * Notifies the inherited listener only if it implements TelderoOnHomeTabAlphaChangedListener;
     * any other listener, or none, means nothing happens.
     */
    private void updateHomeTabAlpha(float alpha) {
        if (listener instanceof TelderoOnHomeTabAlphaChangedListener) {
            ((TelderoOnHomeTabAlphaChangedListener) listener).onHomeTabAlphaChanged(this, alpha);
        }
    }

    @Override
    public void isToShareFilmVideo(boolean isToShareFilmVideo){
        // Updates can arrive from the video update manager while binding is null; those updates
        // are dropped.
        if (binding != null){
            binding.video.setShareStatus(isToShareFilmVideo);
        }
    }

    @Override
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video filmVideo) {
        if (binding != null){
            binding.video.onUpdateFilmVideo(filmVideo);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        XLog.d("here");
        // Resumes playback only when isVisibleToUser passes all three checks, so a fragment
        // started while another main tab is shown stays silent.
        if (isVisibleToUser()) {
            onStartPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.d("here");
        // The share callback is set again on every resume, not just once.
        if (binding != null){
            binding.video.setShareCallback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        XLog.d("here");
        // Stops playback whatever the visibility, so nothing plays while the fragment is stopped.
        onStopPlay();
    }

    private void onStartPlay() {
        if (binding != null){
            binding.video.startPlayer();
            // Each start clears the background flag, and each stop sets it, so the two calls stay
            // paired.
            binding.video.setInBackground(false);
        }
    }

    private void onStopPlay() {
        if (binding != null){
            binding.video.stopPlayer();
            binding.video.setInBackground(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TelderoVideoUpdateManager.removeUpdateVideoListener(this);
        TelderoVideoUpdateManager.removeUpdateToShareFilmVideoListener(this);
        TelderoActionManager.getInstance().removeListener(this);
    }

    private boolean isVisibleToUser() {
        L.GL.i("tab:%s, hidden:%b, visibleHint:%b", mainCurrentTab, isHidden(), getUserVisibleHint());
        // True only if the main tab is "TAG_HOME", the fragment is not hidden and the user visible
        // hint is set. For example, "TAG_HOME", false, true gives true; if any one of these fails
        // the result is false.
        return "TAG_HOME".equals(mainCurrentTab) && !isHidden() && getUserVisibleHint();
    }

    @Override
    public void onAction(Object action) {
        if (action instanceof TelderoMainTabSelectionChangedAction) {
            mainCurrentTab = ((TelderoMainTabSelectionChangedAction) action).getAction();
            // A tab change matters only while this page is the pager's visible page. A change away
            // from "TAG_HOME" stops playback. A change back to it starts playback only if the
            // fragment is also not hidden.
            if (getUserVisibleHint()) {
                if (mainCurrentTab.equals("TAG_HOME")) {
                    if (isVisibleToUser()) {
                        onStartPlay();
                    }
                } else {
                    onStopPlay();
                }
            }
        }
    }

    private class BobaoSmallListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String content) {
            // Only a successful reply with data code 0 and a non-empty list reaches the player;
            // every other reply is ignored without a message.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean beanInfo = (TelderoHomePageVideoBean) baseEntity;
                    if (beanInfo != null && beanInfo.getData() != null && beanInfo.getData().getCode() == 0) {
                        if (beanInfo.getData().getInfo() != null && beanInfo.getData().getInfo().getList() != null
                                && !beanInfo.getData().getInfo().getList().isEmpty()) {
                            if (binding != null) {
                                binding.video.setInBackground(false);
                                // Gives the view the same parameters that refresh sent (all empty,
                                // then "1" and "8").
                                binding.video.initViewData(TelderoParams.getFilmListParams("","","","","","","","","","1",
                                        "8"));
                                // Starts from the id of the first item in the list, and passes the
                                // whole list along with the constant 2.
                                binding.video.initFilmVideos(2, beanInfo.getData().getInfo().getList().get(0).getId(),
                                        beanInfo.getData().getInfo().getList());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(String baseEntity) {
            // The failure string is shown to the user as it is.
            showToast(baseEntity);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_recommend;
    }
}
