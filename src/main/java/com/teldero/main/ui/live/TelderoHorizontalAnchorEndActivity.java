/*
 * Shows the anchor's end-of-live summary. The avatar, blurred background and nickname come from
 * the logged-in user, and the gift, reward, order and view counts come from the end-live info
 * passed in the intent. Checking a share button in the radio group picks an Umeng platform and app
 * package and shares the info's share fields at once, with shareListener reporting the outcome.
 * The delete action asks for confirmation, posts a delete request for roomid, and closes the
 * screen only when the server confirms.
 */
package com.teldero.main.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.live.TelderoEndLive;
import com.teldero.main.entity.live.TelderoStartLive;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 功能描述：主播结束直播UI
 */
public class TelderoHorizontalAnchorEndActivity extends TelderoBaseActivity {
    private ImageView ivBlur;
    private ImageView iv_head;
    private TextView tvTitle;
    private TextView tvVideoTime;
    private TextView tvGift;
    private TextView tvReward;
    private TextView tvOrderSize;
    private RadioGroup myRadiogroup;
    private TelderoEndLive.DataBean.InfoBean data;
    private TelderoStartLive.DataBean.InfoBean dataRoom;
    private String roomid;

    /**
     * Extras are read back in initView under the same "data" and "roomid" keys; roomid is what
     * deleteRoom sends.
     */
    public static void startTelderoHorizontalAnchorEndActivity(Context mContext, TelderoEndLive.DataBean.InfoBean data, String roomid) {
        Intent intent = new Intent(mContext, TelderoHorizontalAnchorEndActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("roomid", roomid);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_horizontal_anchor_end);
    }

    @Override
    public void initView() {
        data = (TelderoEndLive.DataBean.InfoBean) getIntent().getSerializableExtra("data");
        roomid = getIntent().getStringExtra("roomid");

        ivBlur = findViewById(R.id.iv_blur);
        iv_head = findViewById(R.id.iv_head);
        tvTitle = findViewById(R.id.tv_title);
        tvVideoTime = findViewById(R.id.tv_video_time);
        tvGift = findViewById(R.id.tv_gift);
        tvReward = findViewById(R.id.tv_reward);
        tvOrderSize = findViewById(R.id.tv_order_size);
        myRadiogroup = findViewById(R.id.my_radiogroup);
        LinearLayout l_view = findViewById(R.id.l_view);

        // With no user info, the header keeps its layout defaults.
        if (getUserInfo() != null) {
            loadImageWithCircle(iv_head, getUserInfo().getHeadimgurl());
            loadImageWithBlur(ivBlur, getUserInfo().getHeadimgurl(),25);
            tvTitle.setText(getUserInfo().getNickname());
        }
        if (data != null) {
            // Only cansave "0" hides l_view; any other value leaves it visible.
            if (data.getCansave().equals("0"))
                l_view.setVisibility(View.GONE);
            tvGift.setText(String.valueOf(data.getGiftcount()));
            tvReward.setText(String.valueOf(data.getDashangcount()));
            tvOrderSize.setText(String.valueOf(data.getOrdercount()));
            // tvVideoTime shows the view count, not a duration.
            tvVideoTime.setText(String.valueOf(data.getViewcount()));
        }
        // Fires when the checked button changes, so sharing starts right on selection. Checking
        // the already-checked button again does not fire it.
        myRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String sharePkg = "";
                // An id outside these cases leaves shareMedia as it was, which is null before any
                // selection.
                switch (checkedId) {
                    case R.id.rb_wx:
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        // sharePackage indices: both WEIXIN targets use 0, both QQ targets use 1,
                        // SINA uses 2. They must follow the order of
                        // TelderoCommonDialog.sharePackage.
                        sharePkg = TelderoCommonDialog.sharePackage[0];
                        break;
                    case R.id.rb_wx_friends:
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        sharePkg = TelderoCommonDialog.sharePackage[0];
                        break;
                    case R.id.rb_qq:
                        shareMedia = SHARE_MEDIA.QQ;
                        sharePkg = TelderoCommonDialog.sharePackage[1];
                        break;
                    case R.id.rb_qq_zone:
                        shareMedia = SHARE_MEDIA.QZONE;
                        sharePkg = TelderoCommonDialog.sharePackage[1];
                        break;
                    case R.id.rb_sine:
                        shareMedia = SHARE_MEDIA.SINA;
                        sharePkg = TelderoCommonDialog.sharePackage[2];
                        break;
                }
                // Nothing is shared without end-live info; the title, description, icon and url
                // all come from it.
                if (data != null)
                    TelderoTools.doShareWork(TelderoHorizontalAnchorEndActivity.this, data.getShare_title(), data.getShare_des(), data.getShare_icon(), data.getShare_url(), shareMedia, shareListener, sharePkg);
            }
        });
    }

    /**
     * Holds the platform from the last checked button and is written just before each doShareWork
     * call.
     */
    private SHARE_MEDIA shareMedia;
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A successful share also reports member operation "2" through the base activity. The
            // cast requires mContext to be a TelderoBaseActivity.
            showToast("分享成功了");
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消了");
        }
    };

    /**
     * Deletion runs only after the "是" (yes) button; "否" (no) just closes the dialog.
     */
    public void doDeletePlayBack(View v) {
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "是否删除回放？", null, "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request starts before the confirm dialog is dismissed, and its
                        // result arrives later in deleteRoom's callback.
                        deleteRoom();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }


    private void deleteRoom() {
        // Both callbacks close this progress dialog first, so it does not outlive the request.
        showProgressDialog(getResources().getString(R.string.waiting));
        // roomid comes from the intent extra, and the second argument "1" is passed to
        // TelderoParams as-is.
        postRequest(TelderoParams.getMerchDeleteMerchRoomData(roomid, "1"), TelderoBaseBeanNoInfo.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity result, String url) {
                        closeProgressDialog();
                        // Finishes only when the call succeeds and data's code is 0. A non-zero
                        // code shows data's msg, null data shows nothing, and a failed call shows
                        // result's msg. onRequestFailed only hides the progress dialog, with no
                        // message.
                        if (result.isSuccesses()) {
                            if (result instanceof TelderoBaseBeanNoInfo) {
                                TelderoBaseBeanNoInfo TelderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) result;
                                if (TelderoBaseBeanNoInfo.getData() != null && TelderoBaseBeanNoInfo.getData().getCode() == 0) {
                                    showToast("删除成功");
                                    finish();
                                } else if (TelderoBaseBeanNoInfo.getData() != null)
                                    showToast(TelderoBaseBeanNoInfo.getData().getMsg());
                            }
                        } else
                            showToast(result.getMsg());
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        closeProgressDialog();
                    }
                }
        );
    }

    /**
     * Closes this screen without deleting anything.
     */
    public void doBackHome(View view) {
        finish();
    }

    /**
     * Left empty; the views, listeners and data are set up in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }
}
