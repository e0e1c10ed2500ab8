/*
 * Group-buy all-goods fragment that inflates its layout through the base fragment's layout-taking
 * onCreateView and creates a Handler in initData. It holds a background thread and a UI runnable
 * that work as a pair: after a one-second sleep the thread posts the runnable to that Handler,
 * which then calls setFristFragment on the host TelderoGroupHomeActivity on the Handler's thread.
 */
package com.teldero.main.ui.group.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;

/**
 * 拼团所有商品
 */

public class TelderoGroupAllGoodsFragment extends TelderoBaseFragment {

    // 上下文
    private Activity mCtx;
    /**
     * Set only in initData, and the thread's post needs it, so initData must have run before the
     * thread reaches that post.
     */
    private Handler handler;
    /**
     * Starts true and is cleared by the first setUserVisibleHint call, whatever visibility value
     * is passed.
     */
    private boolean create = true;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_layout_group_allgoods_fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        handler = new Handler();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        create = false;
    }

    /**
     * An interrupt during the sleep only prints the stack trace, and runnableUi is still posted
     * afterwards.
     */
    Thread thread = new Thread() {
        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.post(runnableUi);
        }
    };

    /**
     * Requires the fragment to be attached to a TelderoGroupHomeActivity when it runs, otherwise
     * the cast or getActivity() fails.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            ((TelderoGroupHomeActivity) getActivity()).setFristFragment();
        }
    };
}
