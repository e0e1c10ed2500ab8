/*
 * Shows a merchant's profile page: a header filled from one network request, a ViewPager of
 * video-list fragments, and a follow button. initData reads the intent extras to decide whether
 * the viewer is on someone else's page (fromAudience) or their own. It then starts getMerchInfo
 * and builds either a single film fragment or the vertical and horizontal fragments. The response
 * fills the header and three count labels, whose numbers are kept in int fields that onVideoDelete
 * lowers. switchAttention toggles the follow state on the server, sets the activity result and,
 * when a video was passed in, broadcasts it through TelderoVideoUpdateManager, which this activity
 * also listens to between onCreate and onDestroy.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.mine.TelderoCancelAttentionEntity;
import com.teldero.main.entity.mine.TelderoMerchEntity;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.video.small_video.TelderoSmallVideoDraftActivity;
import com.teldero.main.util.TelderoCircleImageView;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description :个人主页
 */
public class TelderoPersonalPageActivity extends TelderoBaseActivity implements TelderoPersonalFilmFragment.Listener, View.OnClickListener, ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener, TelderoPersonalVerticalVideosFragment.OnVideoDeleteCallback, TelderoUpdateVideoListener {
 
    /**
     * Only the id extra is set, so initData reads item 0, a null flag and a null video, and builds
     * the two-page vertical/horizontal pager.
     */
    public static void startPersonalPageActivity(Context context, String marchid) {
        Intent intent = new Intent(context, TelderoPersonalPageActivity.class);
        intent.putExtra("march_id", marchid);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param marchid  商家ID
     * @param item =2为小视频
     */
    public static void startPersonalPageActivity(Context context, String marchid,int item) {
        // An item of 2 makes initData build the single film page; any other value keeps the
        // two-page layout unless flag or video choose otherwise.
        Intent intent = new Intent(context, TelderoPersonalPageActivity.class);
        intent.putExtra("march_id", marchid);
        intent.putExtra("item",item);
        context.startActivity(intent);
    }

    public static void startPersonalPageActivity(Context context, String marchid, String flag){
        // A flag of "small_video" (the same text as FLAG_SMALL_VIDEO) selects the film page in
        // initData and also decides, in dealMearchInfo, whether the draft link shows on the
        // viewer's own page.
        Intent intent = new Intent(context, TelderoPersonalPageActivity.class);
        intent.putExtra("march_id", marchid);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void startPersonalPageActivity(Context context, String marchid, TelderoHomePageVideoBean.Video videoData){
        // The video is read back with getSerializableExtra. Passing one forces the film page,
        // makes onGetUserId return that video's user id for the info request, and makes the video
        // the object whose follow flag switchAttention rewrites.
        Intent intent = new Intent(context, TelderoPersonalPageActivity.class);
        intent.putExtra("march_id", marchid);
        intent.putExtra("video", videoData);
        context.startActivity(intent);
    }

    private AppBarLayout appBarLayout;
    private RelativeLayout business_table,show_table,small_video_table;
    private LinearLayout l_bottom,lin_parent_nickname;
    private TextView tvUser,tvNickname, tvBsId, tvAttention, tvFans,tvBoKeVIP;
    private ImageView ivBack;
    private TelderoCircleImageView ivHeader;
    private ImageView ivVip;
    private View viewPortraitIndicator, viewHorizontalIndicator, viewFilmIndicator;
    public static final String FLAG_LIVING = "living";
    public static final String FLAG_SMALL_VIDEO = "small_video";
    public static final String KEY_USERID = "key_userid";
    private ViewPager vpContent;
    private TextView tvPortraitCount, tvHorizontalCount, tvFilmCount;
    /**
     * These three counts mirror the numbers in the count labels, so a delete can lower a label
     * without refetching. dealMearchInfo parses them from the server strings.
     */
    private int videoHorizontalCount = 0;
    private int videoPortraitCount = 0;
    private int videoSmallCount = 0;
    private TextView tvDraft;
    private boolean fromAudience = false;//是否来自观众，在别的主播页面，还是自己店铺的主播
    private Button btnAttention;//关注与取消关注按钮
    private TelderoMerchEntity.DataBean.InfoBean marchInfo;
    /**
     * Follow state returned to the caller through setAttentionStatus; switchAttention and
     * onUpdateFilmVideo keep it in step with marchInfo.
     */
    private boolean isAttention = false;
    private List<Fragment> fragmentList;
    private TelderoPersonalVerticalVideosFragment verticalVideosFragment;
    private TelderoPersonalHorizontalVideosFragment horizontalVideosFragment;
    private TelderoPersonalFilmFragment filmFragment;
    /**
     * Starts empty. initData replaces it with the user's own merchid whenever the page turns out
     * to be the viewer's own.
     */
    private String merchId = "";
    private int item;
    private String flag="";
    private TelderoHomePageVideoBean.Video video;

    @Override
    public void onVideoDelete(String type) {
        // The type strings "portrait", "horizontal" and "small" pick a counter; any other type is
        // ignored. Each counter stops at zero, so a count of 3 becomes 2 and its label is redrawn
        // as the label text plus "2", while a count of 0 stays 0.
        switch (type) {
            case "portrait":
                if (videoPortraitCount > 0) {
                    videoPortraitCount -= 1;
                    setVideoCount(tvPortraitCount, String.valueOf(videoPortraitCount));
                }
                break;
            case "horizontal":
                if (videoHorizontalCount > 0) {
                    videoHorizontalCount -= 1;
                    setVideoCount(tvHorizontalCount, String.valueOf(videoHorizontalCount));
                }
                break;
            case "small":
                if (videoSmallCount > 0) {
                    videoSmallCount -= 1;
                    setVideoCount(tvFilmCount, String.valueOf(videoSmallCount));
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_personal_page_activity);
        // Registration here must stay paired with the removal in onDestroy, or the manager keeps
        // calling into a destroyed activity.
        TelderoVideoUpdateManager.addUpdateVideoListener(this);
    }

    @Override
    public void initView() {
        // Every view field the later methods use is looked up here; initData and initListener
        // dereference them, so this must run before both.
        l_bottom=(LinearLayout)findViewById(R.id.l_bottom);
        lin_parent_nickname=(LinearLayout)findViewById(R.id.lin_parent_nickname);
        tvUser = (TextView) findViewById(R.id.tv_user);
        tvDraft = (TextView) findViewById(R.id.tv_draft);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvBsId = (TextView) findViewById(R.id.tv_bs_id);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        tvFans = (TextView) findViewById(R.id.tv_fans);
        ivBack = (ImageView) findViewById(R.id.teldero_common_back);
        ivHeader = (TelderoCircleImageView) findViewById(R.id.iv_header);
        ivHeader.setBorderWidth(8);
        ivHeader.setBorderColor(ContextCompat.getColor(this, R.color.color_ebebeb));
        tvBoKeVIP = (TextView) findViewById(R.id.tv_boke_vip);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        viewPortraitIndicator = findViewById(R.id.view_portrait_indicator);
        viewHorizontalIndicator = findViewById(R.id.view_horizontal_indicator);
        viewFilmIndicator = findViewById(R.id.view_film_indicator);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        vpContent.addOnPageChangeListener(this);//设置viewpager监听事件
        //显示与隐藏文字
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        business_table = (RelativeLayout) findViewById(R.id.business_table);//拍短剧和看短剧的头部部分
        show_table = (RelativeLayout) findViewById(R.id.show_table);//展示里面包含的 竖版   横版  页面
        small_video_table = (RelativeLayout) findViewById(R.id.small_video_table);//我的短剧、我发布的动态 和我喜欢的动态 或者收藏的页面
        tvPortraitCount = (TextView) findViewById(R.id.tv_portrait_count);
        tvHorizontalCount = (TextView) findViewById(R.id.tv_horizontal_count);
        tvFilmCount = (TextView) findViewById(R.id.tv_film_count);
        btnAttention = (Button) findViewById(R.id.btn_attention);
    }

    @Override
    public void initData() {
        // An empty extra id or an empty own merchid both mean "own page". For example, extra "B"
        // with own id "A" gives fromAudience true, extra "A" with own "A" gives false, and a null
        // extra gives false with merchId set to the user's own value.
        if (getIntent() != null) {
            merchId = getIntent().getStringExtra("march_id");
            item = getIntent().getIntExtra("item", 0);
            flag=getIntent().getStringExtra("flag");
            video= (TelderoHomePageVideoBean.Video) getIntent().getSerializableExtra("video");
            if (TelderoTools.isEmpty(merchId) || TelderoTools.isEmpty(getUserInfo().getMerchid())) {
                fromAudience = false;
                merchId = getUserInfo().getMerchid();
            } else {
                if (merchId.equals(getUserInfo().getMerchid())) {
                    fromAudience = false;
                    merchId = getUserInfo().getMerchid();
                } else {
                    fromAudience = true;
                }
            }

        }
        // The dialog is closed by either request callback; the request is asynchronous, so the
        // fragments below are built before the merchant info arrives.
        showProgressDialog(getString(R.string.waiting));
        getMerchInfo();
        if (fromAudience) {
            l_bottom.setVisibility(View.VISIBLE);
            btnAttention.setVisibility(View.VISIBLE);
        } else {
            l_bottom.setVisibility(View.GONE);
            btnAttention.setVisibility(View.GONE);
        }
        // All three fragments are created and given this activity as their delete callback, even
        // though only one or two are added to the pager.
        fragmentList = new ArrayList<>();
        verticalVideosFragment = TelderoPersonalVerticalVideosFragment.newInstance(merchId, fromAudience);
        horizontalVideosFragment = TelderoPersonalHorizontalVideosFragment.newInstance(merchId, fromAudience);
        filmFragment = TelderoPersonalFilmFragment.newInstance(merchId, fromAudience);
        verticalVideosFragment.setVideoDeleteCallback(this);
        horizontalVideosFragment.setVideoDeleteCallback(this);
        filmFragment.setVideoDeleteCallback(this);
        // The film layout hides the two other headers and gives the pager one page (the film
        // fragment at index 0). Otherwise index 0 is the vertical fragment and index 1 the
        // horizontal one.
        if ("small_video".equals(flag) || item == 2 || video!=null) {//背景显示短视频类似的动态  下面的title也不显示标签了 是我发布的动态

            show_table.setVisibility(View.GONE);
            business_table.setVisibility(View.GONE);
            small_video_table.setVisibility(View.VISIBLE);
            fragmentList.add(filmFragment);
            tvDraft.setVisibility(View.VISIBLE);
        } else {
            fragmentList.add(verticalVideosFragment);
            fragmentList.add(horizontalVideosFragment);
            tvDraft.setVisibility(View.GONE);
        }
        // The adapter keeps the list order, and the indices used by onClick and onPageSelected
        // rely on that order.
        TelderoFragmentAdapter fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContent.setAdapter(fragmentAdapter);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvDraft.setOnClickListener(this);
        tvPortraitCount.setOnClickListener(this);
        tvHorizontalCount.setOnClickListener(this);
        tvFilmCount.setOnClickListener(this);
        btnAttention.setOnClickListener(this);
        // The attention and fans rows are always clickable, but onClick only opens their lists on
        // the viewer's own page.
        findViewById(R.id.rlv_attention).setOnClickListener(this);
        findViewById(R.id.rlv_fans).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations: the offset listener from initView and the video update
        // listener from onCreate.
        appBarLayout.removeOnOffsetChangedListener(this);
        TelderoVideoUpdateManager.removeUpdateVideoListener(this);
    }

    public void getMerchInfo() {
        Map<String, String> data;
        // Someone else's page asks for that merchant's basic data by merchId; the viewer's own
        // page asks with the user id alone. Both include onGetUserId, which is empty unless a
        // video was passed in.
        if (fromAudience) {
            if (TextUtils.isEmpty(merchId)) {
                showToast(getString(R.string.string_empty_march_id));
                return;
            }
            data = TelderoParams.getUserBasicMessageData(merchId, onGetUserId());
        } else {
            data = TelderoParams.getMerchGetMerchinfoData(onGetUserId());//商家ID自己的
        }
        postRequest(data, TelderoMerchEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String json) {
                closeProgressDialog();
                TelderoLogger.i("个人主页获取用户信息返回:", json);
                // A null entity only closes the dialog and shows nothing; an unsuccessful one
                // shows the server message.
                if (null != entity) {
                    if (entity.isSuccesses()) {
                        dealMearchInfo(entity, json);
                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    private void dealMearchInfo(BaseEntity entity, String json) {
        TelderoMerchEntity merchEntity = (TelderoMerchEntity) entity;
        if (merchEntity.getData() != null) {
            TelderoMerchEntity.DataBean dataBean = merchEntity.getData();
            // Only a data code of 0 fills the page; any other code shows msgX and leaves every
            // field as it was.
            if (dataBean.getCode() == 0) {
                if (dataBean.getInfo() != null) {
                    marchInfo = dataBean.getInfo();
                    if (marchInfo != null) {
                        // Someone else's page shows the real name, while the viewer's own page
                        // shows the merchant name, in both the header and the collapsed title.
                        if (fromAudience){//主动去关注已关注了多少个用户    ||   被多少个用户已关注   (自己频道)
                            tvNickname.setText(marchInfo.getRealname());//档在商家详情页面，在主播页面的时候  是显示昵称
                            tvUser.setText(marchInfo.getRealname());
                        }else {
                            tvNickname.setText(marchInfo.getMerchname());//档在商家详情页面，在主播页面的时候  是显示名称
                            tvUser.setText(marchInfo.getMerchname());
                        }
                        tvFans.setText(marchInfo.getFans());//被多少个用户已关注
                        tvAttention.setText(marchInfo.getFavorites());//主动去关注已关注了多少个用户
                        tvBsId.setText(marchInfo.getUserid());//平台用户ID   不是商家ID
                        tvBoKeVIP.setText(marchInfo.getGroupname());//普通播客   跟等级有关的
                        String certified_host = marchInfo.getCertified_host();//0 不是认证主播  1 是认证主播
                        // Only the exact string "1" shows the VIP icon and centers the nickname
                        // row vertically without padding. An empty or any other value hides the
                        // icon, centers the row in its parent and pads the group name 4dp on the
                        // right.
                        if (TextUtils.isEmpty(certified_host)) {
                            ivVip.setVisibility(View.GONE);
                            setParentNickname(RelativeLayout.CENTER_IN_PARENT);
                            tvBoKeVIP.setPadding(0,0, dip2px(mContext,4.0F),0);
                        } else if (certified_host.equals("1")) {
                            ivVip.setVisibility(View.VISIBLE);
                            setParentNickname(RelativeLayout.CENTER_VERTICAL);
                            tvBoKeVIP.setPadding(0,0,0,0);
                        }else {
                            ivVip.setVisibility(View.GONE);
                            setParentNickname(RelativeLayout.CENTER_IN_PARENT);
                            tvBoKeVIP.setPadding(0,0, dip2px(mContext,4.0F),0);
                        }
                        //横版  竖版 几部剧的数量
                        setVideoCount(tvPortraitCount, marchInfo.getVideo_shu_num());
                        setVideoCount(tvHorizontalCount, marchInfo.getVideo_heng_num());
                        setVideoCount(tvFilmCount, marchInfo.getVideo_small_num());
                        videoPortraitCount = TelderoStringUtil.intValue(marchInfo.getVideo_shu_num());//竖版数量
                        videoHorizontalCount = TelderoStringUtil.intValue(marchInfo.getVideo_heng_num());
                        videoSmallCount = TelderoStringUtil.intValue(null == marchInfo.getVideo_small_num() ? "0" : marchInfo.getVideo_small_num());
                        String logo = marchInfo.getLogo();
                        // An empty logo falls back to the default avatar, so the header always
                        // gets an image.
                        if (!TextUtils.isEmpty(logo)) {
                            ImageEngine.displayCircleImage(mContext, ivHeader, logo);
                        } else {
                            ImageEngine.displayCircleImage(mContext, ivHeader, R.mipmap.teldero_icon_touxiang_man);
                        }
                        if (fromAudience) {
                            btnAttention.setVisibility(View.VISIBLE);
                        } else {
                            btnAttention.setVisibility(View.GONE);
                        }
                        // Once the response arrives, this replaces the draft visibility set in
                        // initData. On the viewer's own page with no flag the link shows even in
                        // the two-page layout, and with a flag it shows only for "small_video".
                        if (fromAudience) {
                            tvDraft.setVisibility(View.GONE);// 在主页的时候要隐藏这个草稿
                        } else {
                            if (!TextUtils.isEmpty(flag)){
                                tvDraft.setVisibility(flag.equals("small_video") ? View.VISIBLE : View.GONE);
                            }else
                            tvDraft.setVisibility(View.VISIBLE);
                        }
                        if (fromAudience) {
                            tvFans.setText(marchInfo.getFans());//被多少个用户已关注
                            // is_favorites of 1 means already followed; the button text and
                            // isAttention are both set from it.
                            isAttention = marchInfo.getIs_favorites() == 1;
                            setBtnAttentionContent(marchInfo.getIs_favorites());
                        }
                    }
                }

            } else {
                showToast(dataBean.getMsgX());
            }
        }
    }

    private void setParentNickname(int rule) {
        // addRule adds to the rules already on the row's params, and setLayoutParams is what makes
        // the new rule take effect in layout.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) lin_parent_nickname.getLayoutParams();
        params.addRule(rule);
        lin_parent_nickname.setLayoutParams(params);
    }

    private void setVideoCount(TextView tv, String str) {
        // For tvPortraitCount with "5", the builder holds the portrait label and a space in black,
        // then "5" in color_999999, with the grey span starting at the length right after the
        // space. A null count shows "0"; a view with another id gets only the space and the
        // number.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tv.getId() == R.id.tv_portrait_count) {
            builder.append(getText(R.string.user_home_page_p));
        } else if (tv.getId() == R.id.tv_horizontal_count) {
            builder.append(getText(R.string.user_home_page_h));
        } else if (tv.getId() == R.id.tv_film_count) {
            builder.append(getText(R.string.string_film));
        }
        builder.append(" ");
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        if(str==null){
            builder.append("0");
        }else {
            builder.append(str);
        }
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    @Override
    public void onClick(View v) {
        // This intent is only used by the attention and fans cases, which start an activity from
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.teldero_common_back:
                finish();
                break;
            case R.id.tv_draft:
                TelderoSmallVideoDraftActivity.startSmallVideoDraftActivity(this);//拍好的草稿视频以后发布在这里面的草稿里面修改
                break;
            case R.id.tv_portrait_count:
                // These indices match the adapter list order built in initData: 0 vertical, 1
                // horizontal, 2 film.
                vpContent.setCurrentItem(0);
                break;
            case R.id.tv_horizontal_count:
                vpContent.setCurrentItem(1);
                break;
            case R.id.tv_film_count:
                vpContent.setCurrentItem(2);
                break;
            case R.id.btn_attention:
                switchAttention();
                break;
            case R.id.rlv_attention:
                if (!fromAudience) {
                    intent.setClass(mContext, TelderoMyAttentionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlv_fans:
                if (!fromAudience) {
                    intent.setClass(mContext, TelderoFansActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void switchAttention() {
        // Needs the merchant info from getMerchInfo, because the current follow state and the
        // target user id both come from marchInfo.
        if (null == marchInfo) {
            showToast(getString(R.string.string_empty_get_march_info));
            return;
        }
        // Sends the raw march_id extra, not the merchId field; the button is only shown on someone
        // else's page, where the two hold the same value.
        String mearchId = getIntent().getStringExtra("march_id");
        showProgressDialog(getString(R.string.waiting));
        Map<String, String> data;
        // The request asks for the opposite of the current state: "0" to unfollow when
        // is_favorites is 1, and "1" for any other value.
        if (marchInfo.getIs_favorites() == 1) {
            data = TelderoParams.getMerchTogglemerchData(mearchId, "0", marchInfo.getUserid());
        } else {
            data = TelderoParams.getMerchTogglemerchData(mearchId, "1", marchInfo.getUserid());
        }
        postRequest(data, TelderoCancelAttentionEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String json) {
                TelderoLogger.i("取消关注返回：", json);
                closeProgressDialog();
                if (null != entity) {
                    // The result is set once isAttention has been reassigned below. The extras
                    // hold the follow state the server returned.
                    if (entity.isSuccesses()) {
                        TelderoCancelAttentionEntity cancelAttentionEntity = (TelderoCancelAttentionEntity) entity;
                        if (cancelAttentionEntity.getData() != null) {
                            TelderoCancelAttentionEntity.DataBean dataBean = cancelAttentionEntity.getData();
                            if (dataBean.getCode() == 0) {
                                TelderoCancelAttentionEntity.DataBean.InfoBean infoBean = dataBean.getInfo();
                                if (infoBean != null) {
                                    // The server's isfavorite decides the outcome: 0 means no
                                    // longer followed, and any other value is treated as followed.
                                    if (infoBean.getIsfavorite() == 0) {
                                        showToast(R.string.cancel_attention_success);
                                        isAttention = false;
                                        // When the page was opened from a video, the new follow
                                        // state is written into that video and pushed through
                                        // TelderoVideoUpdateManager so other listeners can update
                                        // it.
                                        if (video!=null){
                                            video.setIsfocus("0");
                                            TelderoVideoUpdateManager.onUpdateFilmVideo(video);
                                        }
                                    } else {
                                        showToast(R.string.string_attention_success);
                                        isAttention = true;
                                        if (video!=null){
                                            video.setIsfocus("1");
                                            TelderoVideoUpdateManager.onUpdateFilmVideo(video);
                                        }
                                    }
                                    // marchInfo takes the server value so that the next toggle
                                    // starts from it; the button text only changes when that value
                                    // is 0 or 1.
                                    marchInfo.setIs_favorites(infoBean.getIsfavorite());
                                    setBtnAttentionContent(infoBean.getIsfavorite());
                                    setAttentionStatus();//是否已关注了
                                }
                            } else {
                                // An empty server message falls back to the generic network
                                // message, so the toast always has text.
                                showToast(TextUtils.isEmpty(dataBean.getMsgX()) ? getString(R.string.no_network_and_replease) : dataBean.getMsgX());
                            }
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    private void setBtnAttentionContent(int isFavorite) {
        // Values other than 0 and 1 leave the button text and color untouched.
        if (isFavorite == 0) {//0 未关注  1已关注
            btnAttention.setText(getString(R.string.string_shop_detail_attention_add));
            btnAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffc000));
        } else if (isFavorite == 1) {
            btnAttention.setText(getString(R.string.string_shop_detail_attention_cancel));
            btnAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_6d6d6d));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each position makes exactly one of the three indicators visible; any other position
        // leaves them as they were.
        switch (position) {
            case 0:
                viewPortraitIndicator.setVisibility(View.VISIBLE);
                viewHorizontalIndicator.setVisibility(View.GONE);
                viewFilmIndicator.setVisibility(View.GONE);
                break;
            case 1:
                viewPortraitIndicator.setVisibility(View.GONE);
                viewHorizontalIndicator.setVisibility(View.VISIBLE);
                viewFilmIndicator.setVisibility(View.GONE);
                break;
            case 2:
                viewPortraitIndicator.setVisibility(View.GONE);
                viewHorizontalIndicator.setVisibility(View.GONE);
                viewFilmIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the bar is fully expanded and hides the title, and an offset whose
        // size reaches the total scroll range means it is fully collapsed and shows it. For
        // example, with a range of 300 an offset of -150 keeps whatever state the title already
        // had.
        if (i == 0) {
            tvUser.setVisibility(View.GONE);
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            tvUser.setVisibility(View.VISIBLE);
        }
    }

    private void setAttentionStatus() {
        // Overwrites the activity result on every successful toggle, so the caller sees only the
        // last follow state together with this page's merchId.
        Intent intent = new Intent();
        intent.putExtra("isAttention", isAttention);
        intent.putExtra("merchId", merchId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public String onGetUserId() {
        // Returns an empty string when no video was passed in; getMerchInfo puts this value into
        // both kinds of request.
        return null!=video?video.getUserid():"";
    }

    @Override
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        // Updates from the manager, including the ones switchAttention sends, change the button
        // only when marchInfo is loaded and the video's merchid matches this page. An isfocus of
        // "1" means followed and any other value means not followed.
        if (null != marchInfo && video.getMerchid().equals(merchId)) {
            isAttention="1".equals(video.getIsfocus())?true:false;
            marchInfo.setIs_favorites(isAttention?1:0);
            setBtnAttentionContent(isAttention?1:0);
        }
        // The film fragment gets every update whether or not the merchant matched, so it can
        // refresh its own list.
        if (null!=filmFragment)
            filmFragment.onUpdateFilmVideo(video);
    }
}
