/*
 * Publishes a recorded small video, or reopens a saved draft of one, with a title, text,
 * visibility, share target and optional goods for sale. Publishing is a chain: the confirm button
 * requests an upload signature, SignatureCallBack starts the TXUGCPublish upload behind a progress
 * dialog, and VideoPublishListener sends the resulting cover and video URLs plus form data to the
 * server. EstablishCallBack then keeps or deletes the local files, deletes the draft row, and
 * either shares the video or opens the personal page. draftId is shared by draft saving, back
 * handling and draft deletion. goodsSelectList is edited by the goods picker and serialized one
 * way for drafts and another way for the server.
 */
package com.teldero.main.ui.video.small_video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.dao.crud.TelderoSmallVideoDraftDao;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.live.TelderoGoodsToServer;
import com.teldero.main.entity.live.TelderoWareGoodsType;
import com.teldero.main.entity.video.TelderoShareCallBack;
import com.teldero.main.entity.video.TelderoSignatureBean;
import com.teldero.main.entity.video.smallvideo.TelderoCreateSmallVideo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.live.TelderoLiveStartSelectGoodsActivity;
import com.teldero.main.ui.live.TelderoShowSelectedGoodsActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.videoupload.TXUGCPublish;
import com.teldero.main.videoupload.TXUGCPublishTypeDef;
import com.teldero.main.view.TelderoCircleProgressBar;
import com.teldero.main.view.TelderoShareView;
import com.glide.engine.ImageEngine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * initData reads views that initView binds, so initView must have run before initData.
 */
public class TelderoSmallVideoPublishActivity extends TelderoBaseActivity {

    private EditText editTextHead;
    private EditText editTextText;
    private ImageView imageViewThumb;
    private TextView textViewAudience;
    private TextView textViewPermission;
    private TelderoShareView shareViewMode;
    private TextView textViewDraft;
    private CheckBox checkboxSave;
    private Button buttonConfirm;
    private Dialog dialogPublish;
    /**
     * musicId, filmUrl and thumbUrl come from the start intent; filmUrl and thumbUrl are local
     * paths that are uploaded and later kept or deleted.
     */
    private String musicId;
    private String filmUrl;
    private String thumbUrl;
    /**
     * Remote cover and video addresses, filled only when an upload succeeds and then passed to the
     * create request.
     */
    private String coverUrl;
    private String videoUrl;
    /**
     * Upload signature from the signature request; dealPublishWork needs it, and a retry reuses
     * the stored value.
     */
    private String signature;
    private TelderoCircleProgressBar circleProgressBar;
    /**
     * Only initData reads this field; draftSmallVideo builds its own new bean each time.
     */
    private TelderoSmallVideoDraftBean draft;
    /**
     * 0 means no stored draft yet. It is set from the intent draft or by the first draftSmallVideo
     * insert, and dealBackWork and dealDraftWork read it.
     */
    private long draftId = 0;
    /**
     * Set to true just before a share is launched; onResume checks it, and
     * ShareResultListener.onResult clears it.
     */
    private boolean isShare = false;
    /**
     * Only ShareResultListener.onError writes this; it is the package checked for being installed.
     */
    private String shareType = "";
    /**
     * Server id of the created video, stored by dealShareWork and sent with requestShareData.
     */
    private String id;
    //选择商品
    private TextView textViewGoods; //添加商品文字
    private List<TelderoHomePageGoodsBean.Goods> goodsSelectList; //已选商品列表
    private TextView textViewShow;  //已选个商品
    private LinearLayout linearLayoutGoods, linearLayoutInfo;   //添加商品布局, 已选商品信息
    private TextView textViewCheck, textViewUpdate; //查看，修改按钮
    private RelativeLayout relativeLayoutGoodsInfo; //商品信息布局
    /**
     * Request code for both goods-picker launches, matched in onActivityResult.
     */
    private static final int SELECT_GOODS = 0;
    //选择商品接口
    private List<TelderoWareGoodsType.DataBean.InfoBean.ListData> goodsTypeList;
    /**
     * Maximum number of goods allowed; 0 hides the goods section and skips the goods-type request.
     */
    private int goodsCount = 0;
    private int isCityMerch = 0; //是否为城市商家 1:是，0：不是

    /**
     * Starts the screen for a freshly recorded clip, with no draft extra, so draftId stays 0.
     */
    public static void startSmallVideoPublishActivity(Context context, String musicId, String filmUrl, String thumbUrl) {
        Intent intent = new Intent(context, TelderoSmallVideoPublishActivity.class);
        intent.putExtra("music_id", musicId);
        intent.putExtra("film_url", filmUrl);
        intent.putExtra("thumb_url", thumbUrl);
        context.startActivity(intent);
    }

    /**
     * Starts the screen from a stored draft; the draft must be non-null because its fields are
     * read before the intent is built.
     */
    public static void startSmallVideoPublishActivity(Context context, TelderoSmallVideoDraftBean draft) {
        Intent intent = new Intent(context, TelderoSmallVideoPublishActivity.class);
        intent.putExtra("music_id", draft.getMusicId());
        intent.putExtra("film_url", draft.getFilmUrl());
        intent.putExtra("thumb_url", draft.getThumbUrl());
        intent.putExtra("draft", draft);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_small_video_publish);
        setCommonTitle(getString(R.string.string_small_video_publish_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a share whose onResult has not run by the time the screen returns; onResult
        // clears isShare, so the report is not sent twice from these two paths.
        if (isShare) requestShareData(id);
    }

    /**
     * 接收回调数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the current selection
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_GOODS: //选择商品
                    // The picker returns its list under "select_list" as a Serializable; the cast
                    // is unchecked.
                    List<TelderoHomePageGoodsBean.Goods> select_list = (List<TelderoHomePageGoodsBean.Goods>) data.getSerializableExtra("select_list");
                    dealGoodsData(select_list);
                    break;
            }
        }
    }

    @Override
    public void initView() {
        editTextHead = (EditText) findViewById(R.id.editTextHead);
        editTextText = (EditText) findViewById(R.id.editTextText);
        imageViewThumb = (ImageView) findViewById(R.id.imageViewThumb);
        textViewAudience = (TextView) findViewById(R.id.textViewAudience);
        textViewPermission = (TextView) findViewById(R.id.textViewPermission);
        shareViewMode = (TelderoShareView) findViewById(R.id.shareViewMode);
        textViewDraft = (TextView) findViewById(R.id.textViewDraft);
        checkboxSave = (CheckBox) findViewById(R.id.checkboxSave);
        buttonConfirm = (Button) findViewById(R.id.buttonConfirm);
        //选择商品
        textViewGoods = (TextView) findViewById(R.id.tv_small_video_goods);
        linearLayoutGoods = (LinearLayout) findViewById(R.id.ll_small_video_goods);
        textViewShow = (TextView) findViewById(R.id.tv_small_video_show);
        textViewCheck = (TextView) findViewById(R.id.tv_small_video_check);
        textViewUpdate = (TextView) findViewById(R.id.tv_small_video_update);
        linearLayoutInfo = (LinearLayout) findViewById(R.id.ll_small_video_info);
        relativeLayoutGoodsInfo = (RelativeLayout) findViewById(R.id.rl_small_video_goods_info);
    }

    @Override
    public void initData() {
        goodsSelectList = new ArrayList<>();
        musicId = getIntent().getStringExtra("music_id");
        filmUrl = getIntent().getStringExtra("film_url");
        thumbUrl = getIntent().getStringExtra("thumb_url");
        // Both settings are stored as strings and parsed here, defaulting to "0" when absent.
        goodsCount = Integer.valueOf(TelderoShareData.getString("goods_count", "0"));
        isCityMerch = Integer.valueOf(TelderoShareData.getString("is_city_merch", "0"));
        TelderoLogger.i(TAG, "mCoverImagePath" + thumbUrl);
        draft = (TelderoSmallVideoDraftBean) getIntent().getSerializableExtra("draft");
        ImageEngine.displayRoundImage(this, thumbUrl, imageViewThumb);
        textViewGoods.setText("添加小视频售卖商品(最多添加" + goodsCount + "个)");
        // The goods section appears only when a count is set and the user is a city merchant;
        // initRequest applies the same test.
        if (goodsCount == 0 || isCityMerch == 0) {  //goodsCount控制
            relativeLayoutGoodsInfo.setVisibility(View.GONE);
        } else
            relativeLayoutGoodsInfo.setVisibility(View.VISIBLE);

        // Restores the form from the draft. Permission 2 marks textViewAudience selected (private)
        // and 1 shows public, matching what initDraftData writes.
        if (draft != null) {
            draftId = draft.getId();
            //保存草稿处理
            editTextHead.setText(draft.getHead());
            editTextText.setText(draft.getText());
            textViewAudience.setSelected(draft.getPermission() == 2);
            textViewPermission.setText(draft.getPermission() == 1 ? R.string.string_small_video_permission_public
                    : R.string.string_small_video_permission_private);
            checkboxSave.setChecked(draft.getSave());
            shareViewMode.setShareMedia(TelderoTools.convertDraftShare(draft.getShareMedia()));
            shareViewMode.setShareName(draft.getShareName());
            shareViewMode.updateShareView();
            // Applies the same title rule as TextWatcherListener to the restored title.
            if (editTextHead.getText().toString().trim().length() == 0) {
                buttonConfirm.setEnabled(false);
                buttonConfirm.setSelected(false);
            } else {
                buttonConfirm.setEnabled(true);
                buttonConfirm.setSelected(true);
            }
            // A null or empty stored goods list leaves the add-goods layout showing; otherwise the
            // list is loaded and the summary replaces it.
            List<TelderoHomePageGoodsBean.Goods> goodslist = new Gson().fromJson(draft.getGoodsJson(), new TypeToken<List<TelderoHomePageGoodsBean.Goods>>() {
            }.getType());
            if (goodslist != null && goodslist.size() > 0) {
                goodsSelectList.addAll(formatJsonToGoods(draft.getGoodsJson()));
                textViewShow.setText("已选 " + goodsSelectList.size() + " 个商品");
                linearLayoutInfo.setVisibility(View.VISIBLE);
                linearLayoutGoods.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {
        ClickListener clickListener = new ClickListener();
        textViewPermission.setOnClickListener(clickListener);
        textViewDraft.setOnClickListener(clickListener);
        buttonConfirm.setOnClickListener(clickListener);
        editTextHead.addTextChangedListener(new TextWatcherListener());
        linearLayoutGoods.setOnClickListener(clickListener);
        textViewCheck.setOnClickListener(clickListener);
        textViewUpdate.setOnClickListener(clickListener);
    }

    @Override
    public void initRequest() {
        // Goods types are fetched only when the goods section is visible, so goodsTypeList stays
        // null otherwise.
        if (goodsCount != 0 && isCityMerch != 0) {
            getWareGoodsType();
        }
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled; returning true consumes it so the screen does
        // not close before dealBackWork decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dealBackWork();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCommonBackClicked() {
        // The title-bar back button takes the same draft check as the hardware back key.
        dealBackWork();
        return false;
    }

    /**
     * First step of publishing; SignatureCallBack continues the chain.
     */
    private void requestSignatureData() {
        postRequest(TelderoParams.getSmallVideoSignatureParams(), TelderoSignatureBean.class, new SignatureCallBack());
    }

    /**
     * type is "0" for private and "1" for public. formatSelectGoods adds the goods list, so
     * goodsSelectList must be non-null here.
     */
    private void requestEstablishData(String cover, String url, String title, String content, String musicId, String type, String lat, String lng, String videoId) {
        postRequest(TelderoParams.getSmallVideoEstablishParams(cover, url, title, content, musicId, type, lat, lng, videoId, formatSelectGoods()), TelderoCreateSmallVideo.class, new EstablishCallBack());
    }

    /**
     * The response body is ignored: both ShareRequestCallback outcomes open the personal page and
     * finish.
     */
    private void requestShareData(String id) {
        postRequest(TelderoParams.getWChatLoginParams(id), TelderoShareCallBack.class, new ShareRequestCallback());
    }

    /**
     * On code 0 it stores the signature, shows the progress dialog and starts the upload; on any
     * other outcome it only shows a message when one exists.
     */
    private class SignatureCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoSignatureBean) {
                    TelderoSignatureBean signature = (TelderoSignatureBean) baseEntity;
                    if (signature != null && signature.getData() != null && signature.getData().getCode() == 0) {
                        TelderoSmallVideoPublishActivity.this.signature = signature.getData().getInfo().getSignature();
                        showCircleProgressDialog(TelderoSmallVideoPublishActivity.this);
                        dealPublishWork();
                    } else if (signature != null && signature.getData() != null && signature.getData().getMsg() != null)
                        showToast(signature.getData().getMsg());
                }
            } else if (baseEntity.getMsg() != null)
                showToast(baseEntity.getMsg());
            // Re-enables the button on every success path, including after the upload has started,
            // because the click handler disabled it.
            buttonConfirm.setEnabled(true);
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            showToast(errorMsg);
            // Re-enables the button so the user can try publishing again.
            buttonConfirm.setEnabled(true);
        }
    }

    /**
     * On code 0 the order matters: dealSaveWork uses thumbUrl and filmUrl, dealDraftWork removes
     * the draft row, and dealShareWork may finish the activity.
     */
    private class EstablishCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoCreateSmallVideo) {
                    TelderoCreateSmallVideo create = (TelderoCreateSmallVideo) baseEntity;
                    if (create != null && create.getData() != null) {
                        if (create.getData().getCode() == 0) {
                            dealSaveWork();
                            dealDraftWork();
                            dealShareWork(create);
                            showToast("视频发布成功");
                        } else if (create.getData().getMsgX() != null)
                            showToast(create.getData().getMsgX());
                    }
                }
            } else if (baseEntity.getMsg() != null)
                showToast(baseEntity.getMsg());
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            showToast(errorMsg);
        }
    }

    private class VideoPublishListener implements TXUGCPublishTypeDef.ITXVideoPublishListener {
        @Override
        public void onPublishProgress(long uploadBytes, long totalBytes) {
            // Converts the byte counts to a whole percentage; for example, 3,000,000 of 12,000,000
            // bytes gives 0.25 × 100 = 25.
            int progress = (int) (((float) uploadBytes / (float) totalBytes) * 100);
            circleProgressBar.setProgress(progress);
        }

        @Override
        public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
            // On success the last known location is converted by bd09_To_Gps84 and sent with the
            // form. Audience selected maps to type "0", while drafts store that same state as 2.
            if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                dialogPublish.dismiss();
                coverUrl = result.coverURL;
                videoUrl = result.videoURL;
                BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
                requestEstablishData(coverUrl, videoUrl, editTextHead.getText().toString().trim(), editTextText.getText().toString().trim(), musicId, textViewAudience.isSelected() ? "0" : "1", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), result.videoId);
            } else {
                // On failure the dialog closes, the upload message is shown and a retry is
                // offered; a retry uses the stored signature without requesting a new one.
                dialogPublish.dismiss();
                showToast(result.descMsg);
                showRePublishConfirmDialog();
            }
        }
    }

    private class ShareRequestCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // The merchant id and mode 2 are the same values that every other exit from this
            // screen passes.
            TelderoPersonalPageActivity.startPersonalPageActivity(TelderoSmallVideoPublishActivity.this, getUserInfo().getMerchid(), 2);
            finish();
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            TelderoPersonalPageActivity.startPersonalPageActivity(TelderoSmallVideoPublishActivity.this, getUserInfo().getMerchid(), 2);
            finish();
        }
    }

    /**
     * Keeps the confirm button enabled and selected only while the trimmed title is non-empty;
     * spaces alone count as empty.
     */
    private class TextWatcherListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editTextHead.getText().toString().trim().length() != 0) {
                buttonConfirm.setEnabled(true);
                buttonConfirm.setSelected(true);
            } else {
                buttonConfirm.setEnabled(false);
                buttonConfirm.setSelected(false);
            }
        }
    }

    private class DraftDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Positive saves the draft and leaves; negative leaves without saving; other button
            // values do nothing.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    //保存
                    draftSmallVideo();
                    showToast("保存草稿成功");
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
            }
        }
    }

    private class ShareResultListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * Clearing isShare first stops onResume from sending a second share report after this one.
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功了");
            isShare = false;
            requestShareData(id);
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");//分享小视频
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only the two chat share targets set shareType. For SINA the check is skipped, and
            // for any other target shareType keeps its previous value, which starts as "".
            String[] apkName = new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};
            if (share_media != SHARE_MEDIA.SINA) {
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareType = apkName[0];
                } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                    shareType = apkName[1];
                }
                if (!TelderoTools.checkApkExist(mContext, shareType)) {
                    showToast("您还没有安装该应用哦");
                }
            }

            // Every share error still leaves the screen for the personal page, whether or not the
            // app was missing.
            TelderoPersonalPageActivity.startPersonalPageActivity(TelderoSmallVideoPublishActivity.this, getUserInfo().getMerchid(), 2);
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消了");
            // A cancelled share also ends on the personal page, so the screen does not return to
            // the publish form.
            TelderoPersonalPageActivity.startPersonalPageActivity(TelderoSmallVideoPublishActivity.this, getUserInfo().getMerchid(), 2);
            finish();
        }
    }

    /**
     * Permission 1 is public and 2 is private. The choice is held only as textViewAudience's
     * selected state, which the draft and create request both read.
     */
    private class PermissionConfirmListener implements TelderoSmallVideoPermissionDialogFragment.PermissionConfirmCallback {
        @Override
        public void onPermissionConfirm(int permission) {
            switch (permission) {
                case 1:
                    textViewAudience.setSelected(false);
                    textViewPermission.setText(R.string.string_small_video_permission_public);
                    break;

                case 2:
                    textViewAudience.setSelected(true);
                    textViewPermission.setText(R.string.string_small_video_permission_private);
                    break;
            }
        }
    }

    /**
     * Copies every form field onto the bean under the given id. draftSmallVideo saves the result,
     * and dealBackWork compares it with the stored row to detect unsaved changes.
     */
    private TelderoSmallVideoDraftBean initDraftData(TelderoSmallVideoDraftBean bean, long id) {
        bean.setId(id);
        bean.setHead(editTextHead.getText().toString().trim());
        bean.setText(editTextText.getText().toString().trim());
        bean.setMusicId(musicId);
        bean.setFilmUrl(filmUrl);
        bean.setThumbUrl(thumbUrl);
        bean.setPermission(textViewAudience.isSelected() ? 2 : 1);
        bean.setGoodsJson(formatGoodsToJson(goodsSelectList));
        bean.setShareName(shareViewMode.getShareName());
        bean.setShareMedia(TelderoTools.convertDraftShare(shareViewMode.getShareMedia()));
        bean.setSave(checkboxSave.isChecked());
        return bean;
    }

    /**
     * Replaces the selection with the picker's list. A null list leaves the selection empty with
     * the layouts unchanged; an empty list shows the add-goods layout again.
     */
    private void dealGoodsData(List<TelderoHomePageGoodsBean.Goods> select_list) {
        if (goodsSelectList != null) goodsSelectList.clear();
        if (select_list != null) {
            goodsSelectList.addAll(select_list);
            if (goodsSelectList.size() > 0) {
                textViewShow.setText("已选 " + goodsSelectList.size() + " 个商品");
                linearLayoutGoods.setVisibility(View.GONE);
                linearLayoutInfo.setVisibility(View.VISIBLE);
            } else {
                linearLayoutGoods.setVisibility(View.VISIBLE);
                linearLayoutInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Numbers each good by its position and then reverses the list, so the JSON runs last to first
     * while each entry keeps its original number. For example, [A, B, C] gets o = 0, 1, 2 and is
     * sent as [C(2), B(1), A(0)].
     */
    private String formatSelectGoods() {
        List<TelderoGoodsToServer> selectGoodsList = new ArrayList<>();
        for (int i = 0; i < goodsSelectList.size(); i++) {
            TelderoGoodsToServer goodsToServer = new TelderoGoodsToServer();
            TelderoHomePageGoodsBean.Goods goods = goodsSelectList.get(i);
            // The good's string id is parsed to an int for the server format.
            goodsToServer.setId(Integer.parseInt(goods.getId()));
            goodsToServer.setT(goods.getWaretype());
            goodsToServer.setO(i);
            selectGoodsList.add(goodsToServer);
        }
        Collections.reverse(selectGoodsList);
        Gson gson = new Gson();
        return gson.toJson(selectGoodsList);
    }

    /**
     * Draft storage keeps the full goods objects, unlike formatSelectGoods, which keeps only id,
     * type and order.
     */
    private String formatGoodsToJson(List<TelderoHomePageGoodsBean.Goods> goodsList) {
        Gson gson = new Gson();
        return gson.toJson(goodsList);
    }

    /**
     * Reads the draft JSON written by formatGoodsToJson back into goods objects.
     */
    private List<TelderoHomePageGoodsBean.Goods> formatJsonToGoods(String json) {
        Gson gson = new Gson();
        List<TelderoHomePageGoodsBean.Goods> list = gson.fromJson(json, new TypeToken<LinkedList<TelderoHomePageGoodsBean.Goods>>() {
        }.getType());
        return list;
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonConfirm:
                    // Disabled until SignatureCallBack answers, so repeated taps cannot start
                    // parallel publish requests.
                    buttonConfirm.setEnabled(false);
                    requestSignatureData();
                    break;
                // Opens the goods picker with the limit, the current selection and the goods
                // types; onActivityResult receives the new selection.
                case R.id.ll_small_video_goods: //选择出售商品
                    Intent selectintent = new Intent(TelderoSmallVideoPublishActivity.this, TelderoLiveStartSelectGoodsActivity.class);
                    selectintent.putExtra("goodscount", String.valueOf(goodsCount));
                    selectintent.putExtra("select_list", (Serializable) goodsSelectList);
                    selectintent.putExtra("goodsTypeList", (Serializable) goodsTypeList);
                    startActivityForResult(selectintent, SELECT_GOODS);
                    break;
                case R.id.tv_small_video_check: //查看商品
                    // Opens a view of the current selection only; no result comes back.
                    Intent checkIntent = new Intent(TelderoSmallVideoPublishActivity.this, TelderoShowSelectedGoodsActivity.class);
                    checkIntent.putExtra("select_list", (Serializable) goodsSelectList);
                    startActivity(checkIntent);
                    break;
                case R.id.tv_small_video_update: //编辑商品
                    // Editing uses the same picker and extras as adding, so the picker starts from
                    // the current selection.
                    Intent updateIntent = new Intent(TelderoSmallVideoPublishActivity.this, TelderoLiveStartSelectGoodsActivity.class);
                    updateIntent.putExtra("goodscount", String.valueOf(goodsCount));
                    updateIntent.putExtra("select_list", (Serializable) goodsSelectList);
                    updateIntent.putExtra("goodsTypeList", (Serializable) goodsTypeList);
                    startActivityForResult(updateIntent, SELECT_GOODS);
                    break;
                case R.id.textViewPermission:
                    // The dialog is shown first, then given the current type and the callback that
                    // updates textViewAudience and textViewPermission.
                    TelderoSmallVideoPermissionDialogFragment permissionDialogFragment = new TelderoSmallVideoPermissionDialogFragment();
                    permissionDialogFragment.show(getSupportFragmentManager(), "");
                    permissionDialogFragment.setCurrentPermissionType(textViewAudience.isSelected() ? 2 : 1);
                    permissionDialogFragment.setOnPermissionConfirmCallback(new PermissionConfirmListener());
                    break;

                case R.id.textViewDraft:
                    // Saves or updates the draft and stays on the screen, so later saves update
                    // the same row through draftId.
                    draftSmallVideo();
                    showToast("保存草稿成功");
                    break;
            }
        }
    }

    /**
     * Builds a new dialog on every call and repoints circleProgressBar, which VideoPublishListener
     * updates. The dialog cannot be cancelled, so it stays up until the upload result dismisses
     * it.
     */
    public void showCircleProgressDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_progress_bar_percent, null);
        dialogPublish = new Dialog(context, R.style.CommonNoTitle);
        circleProgressBar = (TelderoCircleProgressBar) view.findViewById(R.id.circleProgressBar);
        dialogPublish.setContentView(view);
        dialogPublish.setCancelable(false);
        dialogPublish.setCanceledOnTouchOutside(false);
        dialogPublish.show();
    }

    /**
     * One listener class handles both buttons by checking which was pressed.
     */
    private void showDraftConfirmDialog() {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(this);
        confirmDialog.showConfirmDialog(this, "是否保存到草稿?", "", "是", "否", new DraftDialogClickListener(), new DraftDialogClickListener());
    }

    /**
     * Skips the dialog when the activity is already finishing, since the upload result can arrive
     * after the user has left.
     */
    private void showRePublishConfirmDialog() {
        if (isFinishing()) {
            return;
        }
        // Only the confirm button has a listener; the cancel button just closes the dialog and
        // leaves the user on the form.
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(this);
        confirmDialog.showConfirmDialog(this, "视频上传失败，是否重新上传？", "", "确定", "取消", new RePublishDialogClickListener(), null);
    }

    private class RePublishDialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            showCircleProgressDialog(TelderoSmallVideoPublishActivity.this);
            dealPublishWork();
        }
    }

    private void draftSmallVideo() {
        TelderoSmallVideoDraftBean draft = new TelderoSmallVideoDraftBean();
        if (draftId == 0L) {
            // A new draft gets id = highest stored draft id + 1 (ids 1, 2 and 5 stored gives 6). The id
            // returned by insertDraft is kept, so later saves from this screen update that row
            // instead of inserting again.
            long maxId = 0L;
            for (TelderoSmallVideoDraftBean stored : TelderoSmallVideoDraftDao.queryDraftAll()) {
                if (stored.getId() > maxId) maxId = stored.getId();
            }
            draftId = TelderoSmallVideoDraftDao.insertDraft(initDraftData(draft, maxId + 1));
        } else {
            TelderoSmallVideoDraftDao.updateDraft(initDraftData(draft, draftId));
        }
    }

    /**
     * Creates a new uploader on every attempt, with the local clip as the video and the thumbnail
     * as the cover; VideoPublishListener receives progress and the result.
     */
    private void dealPublishWork() {
        TXUGCPublish videoPublish = new TXUGCPublish(getApplicationContext());
        videoPublish.setListener(new VideoPublishListener());
        TXUGCPublishTypeDef.TXPublishParam publishParam = new TXUGCPublishTypeDef.TXPublishParam();
        publishParam.signature = signature;
        publishParam.videoPath = filmUrl;
        publishParam.coverPath = thumbUrl;
        videoPublish.publishVideo(publishParam);
    }

    private void dealSaveWork() {
        // When the box is checked the local cover and clip are kept and passed to updateMediaFile;
        // otherwise both local files are deleted after publishing.
        if (checkboxSave.isChecked()) {
            TelderoTools.updateMediaFile(this, thumbUrl);
            TelderoTools.updateMediaFile(this, filmUrl);
        } else {
            TelderoTools.deleteFile(new File(thumbUrl));
            TelderoTools.deleteFile(new File(filmUrl));
        }
    }

    private void dealDraftWork() {
        // Deletes by draftId; a screen that never saved a draft passes 0.
        TelderoSmallVideoDraftDao.deleteDraft(draftId);
    }

    private void dealShareWork(TelderoCreateSmallVideo create) {
        TelderoCreateSmallVideo.DataBean.InfoBean info = create.getData().getInfo();
        // With no info in the response, the method returns and the screen stays open.
        if (info == null) return;
        id = info.getId();
        // A share runs only when a share target is chosen and all four share fields came back
        // non-empty; if a target is chosen but a field is missing, nothing happens and the screen
        // stays open.
        if (shareViewMode.getShareMedia() != null && !TelderoTools.isEmpty(shareViewMode.getShareName())) {

            if (!TelderoTools.isEmpty(info.getShare_title()) && !TelderoTools.isEmpty(info.getShare_des()) && !TelderoTools.isEmpty(info.getShare_url()) && !TelderoTools.isEmpty(info.getShare_icon())) {
                isShare = true;
                TelderoTools.doShareWork(this, info.getShare_title(), info.getShare_des(), info.getShare_icon(), info.getShare_url(), shareViewMode.getShareMedia(), new ShareResultListener(), shareViewMode.getShareName());
            }
        } else {
            // With no share target chosen, publishing ends by opening the personal page.
            TelderoPersonalPageActivity.startPersonalPageActivity(TelderoSmallVideoPublishActivity.this, getUserInfo().getMerchid(), 2);
            finish();
        }
    }

    private void dealBackWork() {
        // An unsaved screen always asks about saving. A saved one asks only when the current form
        // differs from the stored row, and otherwise just closes.
        if (draftId == 0L) {
            showDraftConfirmDialog();
        } else {
            TelderoSmallVideoDraftBean query = TelderoSmallVideoDraftDao.queryDraft(draftId);
            if (!initDraftData(new TelderoSmallVideoDraftBean(), draftId).equals(query)) {
                showDraftConfirmDialog();
            } else {
                finish();
            }
        }
    }

    private void getWareGoodsType() {
        // Requests goods types with the argument "1"; on code 0 the list is kept for the goods
        // picker, otherwise the server message is shown.
        postRequest(TelderoParams.addShopmemberCart("1"), TelderoWareGoodsType.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String successMsg) {
                TelderoLogger.i(TAG, successMsg);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoWareGoodsType) {
                            TelderoWareGoodsType goodsType = (TelderoWareGoodsType) baseEntity;
                            if (goodsType != null && goodsType.getData() != null && goodsType.getData().getCode() == 0) {
                                goodsTypeList = goodsType.getData().getInfo().getList();
                            } else {
                                if (goodsType != null && goodsType.getData() != null) {
                                    showToast(goodsType.getData().getMsgX());
                                }
                            }

                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                showToast(errorMsg);
            }
        });

    }
}
