/*
 * Shows the anchor's end-of-live summary screen. It reads the end-of-live stats and room id from
 * the launching intent, then fills the counters and the replay notice. From here the anchor can
 * share the live, delete its replay, or leave. startAnchorsEndActivity writes the two extras under
 * the same keys initView reads back. Shares go through TelderoTools and report back through
 * shareListener; the delete goes through a confirmation dialog, a post request and its callback.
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

public class TelderoAnchorsEndActivity extends TelderoBaseActivity {

    private ImageView ivBlur, iv_head;
    private TextView tvTime, tvTitle, tvGift, tvReward, tvVideoTime, tvOrderSize;
    private RadioGroup myRadiogroup;
    /**
     * End-of-live stats passed in by the launcher. When it is null, the counters, replay notice
     * and share action are all skipped.
     */
    private TelderoEndLive.DataBean.InfoBean data;
    /**
     * Set by the radio listener just before each share call.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Room whose replay deleteRoom removes; read from the intent in initView.
     */
    private String roomid;
    private int perspective;

    private TelderoStartLive.DataBean.InfoBean dataRoom;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_anchors_end_activity);
    }

    @Override
    public void initView() {
        // The extra keys "data" and "roomid" must match the ones written in
        // startAnchorsEndActivity.
        data = (TelderoEndLive.DataBean.InfoBean) getIntent().getSerializableExtra("data");
        roomid = getIntent().getStringExtra("roomid");
        ivBlur = findViewById(R.id.iv_blur);
        iv_head = findViewById(R.id.iv_head);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
        tvVideoTime = findViewById(R.id.tv_video_time);
        tvGift = findViewById(R.id.tv_gift);
        tvReward = findViewById(R.id.tv_reward);
        tvOrderSize = findViewById(R.id.tv_order_size);
        myRadiogroup = findViewById(R.id.my_radiogroup);
        LinearLayout lView = findViewById(R.id.l_view);


        // The same head image URL feeds both the circular avatar and the background, which is
        // blurred at radius 25.
        if (getUserInfo() != null) {
            loadImageWithCircle(iv_head, getUserInfo().getHeadimgurl());
            loadImageWithBlur(ivBlur, getUserInfo().getHeadimgurl(), 25);
        }

        if (data != null) {
            tvTitle.setText(data.getShare_title());
            // A cansave value of "0" hides the l_view container; any other value leaves it shown.
            if (data.getCansave().equals("0")) {
                lView.setVisibility(View.GONE);
            }
            tvGift.setText(String.valueOf(data.getGiftcount()));
            tvReward.setText(String.valueOf(data.getDashangcount()));
            tvOrderSize.setText(String.valueOf(data.getOrdercount()));
            tvVideoTime.setText(String.valueOf(data.getViewcount()));
            // The minutes string is parsed only for this comparison and shown as received. For
            // example, "12" gives 12 < 15, so the notice says no replay can be made; 15 or more
            // says a replay was generated.
            if (TelderoTools.parseInt(data.getLive_time()) < 15) {
                tvTime.setText("您直播时长" + data.getLive_time() + "分钟，由于不足15分钟，不能生成回放哦！");
            } else {
                tvTime.setText("您直播时长" + data.getLive_time() + "分钟，已生成回放哦！");
            }
        }

        myRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                String sharePackageName = "";
                // Each button maps to a share platform and a sharePackage entry: both WeChat
                // options use entry 0, both QQ options entry 1, and Sina entry 2. An id outside
                // these cases leaves shareMedia at its previous value and the package name empty.
                switch (i) {
                    case R.id.rb_wx:
                        sharePackageName = TelderoCommonDialog.sharePackage[0];
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.rb_wx_friends:
                        sharePackageName = TelderoCommonDialog.sharePackage[0];
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.rb_qq:
                        shareMedia = SHARE_MEDIA.QQ;
                        sharePackageName = TelderoCommonDialog.sharePackage[1];
                        break;
                    case R.id.rb_qq_zone:
                        shareMedia = SHARE_MEDIA.QZONE;
                        sharePackageName = TelderoCommonDialog.sharePackage[1];
                        break;
                    case R.id.rb_sine:
                        shareMedia = SHARE_MEDIA.SINA;
                        sharePackageName = TelderoCommonDialog.sharePackage[2];
                        break;
                }
                // Sharing starts as soon as a button is checked. RadioGroup only reports changes,
                // so tapping the already selected button does not share again.
                if (data != null) {
                    TelderoTools.doShareWork(TelderoAnchorsEndActivity.this, data.getShare_title(), data.getShare_des(), data.getShare_icon(), data.getShare_url(), shareMedia, shareListener, sharePackageName);
                }
            }
        });
    }


    /**
     * A null context returns without launching anything.
     */
    public static void startAnchorsEndActivity(Context context, TelderoEndLive.DataBean.InfoBean data, String roomid) {
        if (context == null) return;
        Intent intent = new Intent(context, TelderoAnchorsEndActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }


    /**
     * Takes a View so it fits the android:onClick handler signature. Only the 是 (yes) button runs
     * deleteRoom; the other button just dismisses the dialog.
     */
    public void doDeletePlayBack(View view) {
        TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(mContext);
        telderoConfirmDialog.showConfirmDialog(mContext, "是否删除回放？", null, "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteRoom();
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void deleteRoom() {
        showProgressDialog(getResources().getString(R.string.waiting));
        // Sends roomid with the fixed flag "1". The progress dialog shown above is closed in both
        // the success and failure callbacks.
        postRequest(TelderoParams.getMerchDeleteMerchRoomData(roomid, "1"), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity resultEntity, String successMessage) {
                closeProgressDialog();
                // Status is checked on two levels: first the entity's own success flag, then the
                // data code. Only code 0 counts as deleted and finishes the screen; a nonzero code
                // shows the server message. A failed request only closes the dialog, with no
                // toast.
                if (resultEntity.isSuccesses()) {
                    if (resultEntity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo beanNoInfo = (TelderoBaseBeanNoInfo) resultEntity;
                        if (beanNoInfo.getData() != null && beanNoInfo.getData().getCode() == 0) {
                            showToast("删除成功");
                            finish();
                        } else if (beanNoInfo.getData() != null) {
                            showToast(beanNoInfo.getData().getMsg());
                        }
                    }
                } else {
                    showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String failedMessage) {
                closeProgressDialog();
            }
        });
    }


    /**
     * Leaving just finishes this screen; nothing is sent.
     */
    public void doBackHome(View view) {
        finish();
    }

    @Override
    public void initData() {

    }

    /**
     * Every callback runs on the share SDK's result. Only a successful share reports member
     * operation "2". This requires mContext to be a TelderoBaseActivity.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功了");
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The error toast appends the throwable's message to the failure text.
            showToast("分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
