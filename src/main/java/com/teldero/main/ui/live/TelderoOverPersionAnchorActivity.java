/*
 * Shows the host's end-of-broadcast summary: reads room id, viewer count, score, broadcast length,
 * save eligibility and share content from the launching Intent, fills the views and wires share
 * and back buttons. initView must run before initData and initListener, since both use the views
 * it looks up. A savable broadcast gets a yes/no dialog whose choice postSaveVideo sends to the
 * server. The allowChecksave flag, shared by the dialog buttons and request callbacks, lets only
 * one choice through at a time.
 */
package com.teldero.main.ui.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.live.TelderoSaveMerchRoom;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

//主播退出
public class TelderoOverPersionAnchorActivity extends TelderoBaseActivity {
    private Button button_over_anchor_back;
    private ImageView over_share_friend_image;

    private ImageView over_share_qq_image;
    private ImageView over_share_qzone_image;
    private ImageView over_share_sina_image;
    private ImageView over_share_weixin_image;

    private TextView t_over_anchor_num;
    private TextView t_over_anchor_amb;
    private TextView t_over_anchor_save;
    private TextView tv_bodou_company;

    /**
     * These start as empty strings, but initData replaces them with getStringExtra results, which
     * are null when the Intent lacks the extra; they go straight to the share call.
     */
    private String share_des = "";
    private String share_url = "";
    private String share_icon = "";
    private String share_title = "";
    private String viewscore = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_over_anchor);
    }

    @Override
    public void initView() {
        // Each lookup must match an id in the layout set in onCreate; t_over_anchor_amb is bound
        // to id t_over_anchor_bd, so field and id names differ.
        tv_bodou_company = (TextView) findViewById(R.id.tv_bodou_company);
        t_over_anchor_amb = (TextView) findViewById(R.id.t_over_anchor_bd);
        over_share_sina_image = (ImageView) findViewById(R.id.over_share_sina_image);//微博
        over_share_qq_image = (ImageView) findViewById(R.id.over_share_qq_image);//qq
        over_share_weixin_image = (ImageView) findViewById(R.id.over_share_weixin_image);//微信
        t_over_anchor_num = (TextView) findViewById(R.id.t_over_anchor_num);
        over_share_friend_image = (ImageView) findViewById(R.id.over_share_friend_image);//朋友圈
        over_share_qzone_image = (ImageView) findViewById(R.id.over_share_qzone_image);//qq空间
        button_over_anchor_back = (Button) findViewById(R.id.button_over_anchor_back);//返回
        t_over_anchor_save = (TextView) findViewById(R.id.t_over_anchor_save);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        // Missing int extras default to 0, so a missing cansave means no save dialog and a missing
        // live_time shows 0 minutes.
        Roomid = mIntent.getStringExtra("Roomid");
        cansave = mIntent.getIntExtra("cansave", 0);
        viewscore = mIntent.getStringExtra("viewscore");
        watch_num = mIntent.getIntExtra("watch_num", 0);
        live_time = mIntent.getIntExtra("live_time", 0);

        share_title = mIntent.getStringExtra("share_title");
        share_des = mIntent.getStringExtra("share_des");
        share_icon = mIntent.getStringExtra("share_icon");
        share_url = mIntent.getStringExtra("share_url");


        // viewscore is null when the extra is absent, and then the score view keeps its layout
        // text.
        if (viewscore != null) {
            t_over_anchor_amb.setText(viewscore);
        }

        tv_bodou_company.setText("果果");
        // Concatenating with an empty string turns the int into its decimal text, e.g. 37 becomes
        // "37".
        t_over_anchor_num.setText(watch_num + "");

        // Only cansave == 1 offers saving; any other value, e.g. 0 with live_time 12, writes the
        // too-short message with 12 minutes straight to the save line.
        if (cansave == 1) {
            showsavedialog();
        } else {
            t_over_anchor_save.setText("您直播时长" + live_time + "分钟，由于不足15分钟，不能生成回放哦！");
        }
    }

    @Override
    public void initListener() {
        over_share_sina_image.setOnClickListener(onClickListener);
        over_share_qq_image.setOnClickListener(onClickListener);
        over_share_weixin_image.setOnClickListener(onClickListener);
        over_share_friend_image.setOnClickListener(onClickListener);
        over_share_qzone_image.setOnClickListener(onClickListener);
        button_over_anchor_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * One listener serves all five share icons: the view id picks the platform and an index into
     * TelderoCommonDialog.sharePackage, with both WeChat targets on index 0, both QQ targets on
     * index 1 and Sina on index 2, then one doShareWork call shares the Intent-supplied title,
     * description, icon and URL.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SHARE_MEDIA platform = null;
            String sharePackage = "";
            switch (v.getId()) {
                case R.id.over_share_weixin_image:
                    platform = SHARE_MEDIA.WEIXIN;
                    sharePackage = TelderoCommonDialog.sharePackage[0];
                    break;
                case R.id.over_share_friend_image:
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    sharePackage = TelderoCommonDialog.sharePackage[0];
                    break;
                case R.id.over_share_qq_image:
                    platform = SHARE_MEDIA.QQ;
                    sharePackage = TelderoCommonDialog.sharePackage[1];
                    break;
                case R.id.over_share_qzone_image:
                    platform = SHARE_MEDIA.QZONE;
                    sharePackage = TelderoCommonDialog.sharePackage[1];
                    break;
                case R.id.over_share_sina_image:
                    platform = SHARE_MEDIA.SINA;
                    sharePackage = TelderoCommonDialog.sharePackage[2];
                    break;
            }
            TelderoTools.doShareWork(TelderoOverPersionAnchorActivity.this, share_title, share_des, share_icon, share_url, platform, TelderoCommonDialog.shareListener,sharePackage);

        }
    };

    private void getInfoReturnData(String result) {
    }

    /**
     * Filled in initData from the Intent; Roomid names the room in the save request and live_time
     * appears in minutes in every save-line message.
     */
    private int cansave = 0;
    private int watch_num = 0;
    private String Roomid = "";
    private int live_time;

    /**
     * Each button checks allowChecksave first, updates the save line at once with the broadcast
     * length, clears the flag, then posts "1" for yes or "0" for no, so a second tap while the
     * request is pending does nothing.
     */
    private void showsavedialog() {
        new TelderoConfirmDialog(mContext).showConfirmDialog(
                this, "是否保存本次直播?",
                null, "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 是
                        if (allowChecksave) {
                            t_over_anchor_save.setText("您直播时长" + live_time + "分钟，已生成回放哦！");
                            allowChecksave = false;
                            postSaveVideo("1");
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 否
                        if (allowChecksave) {
                            t_over_anchor_save.setText("您直播时长" + live_time + "分钟");
                            allowChecksave = false;
                            postSaveVideo("0");
                        }
                    }
                });
    }

    /**
     * True means a save choice may be sent; cleared when a choice is sent and after a valid server
     * answer, set back by the callbacks when a request ends any other way.
     */
    private boolean allowChecksave = true;

    /**
     * status is "1" to keep the broadcast or "0" to discard it; the progress dialog stays up until
     * either callback closes it.
     */
    private void postSaveVideo(String status) {
        showProgressDialog(getResources().getString(R.string.waiting));
        postRequest(TelderoParams.getMerchSaveMerchRoomData(status, Roomid), TelderoSaveMerchRoom.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String msg) {
                closeProgressDialog();
                // Reset before the body is checked, so an error response or a failed check leaves
                // a later choice allowed.
                allowChecksave = true;
                if (response.isSuccesses()) {
                    if (response instanceof TelderoSaveMerchRoom) {
                        TelderoSaveMerchRoom saveObj = (TelderoSaveMerchRoom) response;
                        if (saveObj.getData() != null && saveObj.getData().getCode() == 0
                                && saveObj.getData().getInfo() != null) {
                            // is_save "0" shows the cancel text and "1" the success text; any
                            // other value leaves the line unchanged and toasts an empty string.
                            String isSave = saveObj.getData().getInfo().getIs_save();
                            String saveStatus = "";
                            if ("0".equals(isSave)) {
                                t_over_anchor_save.setText(getResources()
                                        .getString(R.string.cancle_save));
                                saveStatus = "未保存";
                            } else if ("1".equals(isSave)) {
                                saveStatus = "已保存";
                                t_over_anchor_save.setText(getResources()
                                        .getString(R.string.save_success));
                            }
                            // A valid answer ends the exchange, so the dialog buttons no longer
                            // send anything.
                            allowChecksave = false;
                            TelderoTools.showToast(mContext, saveStatus);
                        } else if (saveObj.getData() != null) {
                            showToast(saveObj.getData().getMsgX());
                        }
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String responseString) {
                // Only the progress dialog and the flag are reset; the save line keeps the text
                // the button set.
                closeProgressDialog();
                allowChecksave = true;
            }
        });
    }

}
