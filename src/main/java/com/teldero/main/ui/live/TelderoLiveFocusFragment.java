/*
 * Shows a centered dialog with a merchant's round avatar and a follow button. setArgs stores the
 * merchant id and avatar source in the arguments bundle, onCreate reads them back, and onInit
 * loads the avatar. Tapping the button posts a toggle request with the merchant id. On a code-0
 * reply the dialog closes, and if the reply reports isfavorite 1, the registered
 * OnFocusClickListener is told first. Any other reply code shows the server's message and keeps
 * the dialog open.
 */
package com.teldero.main.ui.live;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoAttention;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.Map;

public class TelderoLiveFocusFragment extends TelderoBaseDialogFragment implements View.OnClickListener {
    /**
     * Keys under which setArgs stores the values that onCreate reads back.
     */
    private final String MERCHID = "merchid";
    private final String HEAD = "head";
    private String merchid;
    private String head;
    private ImageView ivHead;

    /**
     * Must be called before the dialog is shown, because onCreate reads both values from
     * getArguments(). It returns this so creation and setup can be chained.
     */
    public TelderoLiveFocusFragment setArgs(String merchid, String head) {
        Bundle bundle = new Bundle();
        bundle.putString(MERCHID, merchid);
        bundle.putString(HEAD, head);
        this.setArguments(bundle);
        return this;
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        //设置windows显示的位置
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values come from the arguments set by setArgs, which are kept across recreation.
        Bundle bundle = getArguments();
        merchid = bundle.getString(MERCHID);
        head = bundle.getString(HEAD);
    }

    @Override
    protected void onFindView(View v) {
        TextView tvFocus = v.findViewById(R.id.tv_focus);
        ivHead = v.findViewById(R.id.iv_head);
        tvFocus.setOnClickListener(this);
    }

    @Override
    protected void onInit() {
        ImageEngine.displayCircleImage(getContext(),ivHead,head);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_live_focus;
    }

    private void requestMerchTogglemerch(String merchId, int postion) {
        // postion is sent in the request as a string, and onClick always passes 1.
        Map<String, String> params = TelderoParams.getMerchTogglemerchData(merchId, String.valueOf(postion));
        HttpRequestEngine.getInstance().postRequest(getContext(), params, TelderoAttention.class, new RequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity entity, String json) {
                TelderoLogger.i("关注主播直播间返回数据", json);
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoAttention) {
                        TelderoAttention attention = (TelderoAttention) entity;
                        if (attention.getData() != null && attention.getData().getInfo() != null && attention.getData().getCode() == 0) {
                            int isfavorite = attention.getData().getInfo().getIsfavorite();
                            if (isfavorite == 1) {
                                // The listener is called without a null check, so
                                // setOnFocusClickListener must be called before a reply with
                                // isfavorite 1 arrives.
                                mOnFocusClickListener.onFocusClick();
                            }
                            // Dismisses on code 0 even when isfavorite is not 1, so that result
                            // closes the dialog without notifying the host.
                            dismiss();
                        } else if (attention.getData() != null && attention.getData().getCode() == 1) {
                            TelderoTools.showToast(getContext(), attention.getData().getMsg());
                        } else if (attention.getData() != null) {
                            TelderoTools.showToast(getContext(), attention.getData().getMsg());
                        }
                    }

                }
            }

            @Override
            public void onRequestFailed(String failed) {
                TelderoTools.showToast(getContext(), failed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_focus:
                requestMerchTogglemerch(merchid, 1);
                break;
        }
    }

    /**
     * Host callback set through setOnFocusClickListener. It is only invoked from a successful
     * follow reply.
     */
    OnFocusClickListener mOnFocusClickListener;

    @Override
    protected int getWindowAnimations() {
        return R.style.CommonNoTitle;
    }

    public void setOnFocusClickListener(OnFocusClickListener listener) {
        mOnFocusClickListener = listener;
    }

    public interface OnFocusClickListener {
        void onFocusClick();
    }
}
