/*
 * Provides a base fragment that sets up a shared collapsing-toolbar header and common helpers for
 * its subclasses. In onViewCreated, it hooks clicks on the two header icons, runs the subclass
 * init steps in a fixed order, and can start a location request. The inflated root kept in `view`
 * backs findViewById, and every header and badge method depends on that lookup. Those methods
 * therefore need the four-argument onCreateView to have run first. Other helpers pass toasts,
 * loading dialogs, HTTP posts and image loading to app-wide singletons, using the host activity as
 * context.
 */
package com.teldero.main.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.manager.RequestManager;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.dialogs.Dialogs;
import com.glide.engine.ImageEngine;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.jauker.widget.BadgeView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class TelderoBaseFragment extends Fragment {
    public static final int LIST_REFRESH = 1;
    public static final int LIST_LOADMORE = 2;

    public View view;
    protected Context mContext;
    public boolean isFirstVisible = true;
    /**
     * This field is static, so every instance of every subclass shares one value. The offset
     * listener in setCoordinatorLayout sets it true only while the app bar is fully collapsed, and
     * false otherwise.
     */
    public static boolean appBarFold = false;
    public List<Fragment> fragments;

    /**
     * The badge is created on first use and then reused. Both setImageToolbar1Visibility and
     * setMineImageToolbar1Visibility share this one instance.
     */
    private BadgeView badgeViewShopcart;//购物车上标符号
    private BadgeView badgeViewMessage;//消息上标符号

    /**
     * These cache the layout-derived scale factors for the header animation. An mSelfHeight of 0
     * means the factors have not been computed yet.
     */
    private int mSelfHeight = 0;
    private float mImageScale = 0;
    private float mHeadTitleScale = 0;

    protected RequestManager mRequestManager = RequestManager.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is assigned only here, so it keeps the context from the latest attach.
        this.mContext = context;
    }

    /**
     * This overloads the framework's three-argument callback rather than overriding it, so the
     * framework never calls it. A subclass must call it itself to fill `view`; until then
     * findViewById returns null.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState, int resourceId) {
        view = LayoutInflater.from(getActivity()).inflate(resourceId, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header click listeners are set before init runs, so a subclass that sets its own
        // listener on these icons in initView replaces them.
        initMainFragmentCommonTitle();
        init();
        // The location request starts only when a subclass overrides isNeedRequestLocation to
        // return true.
        if (isNeedRequestLocation()) {
            TelderoLogger.d("[location req]", this.getClass().getName());
            TelderoLocationManager.getInstance().startRequestLocation();
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // This returns the context saved in onAttach rather than the framework's host lookup. Once
        // attached, it stays non-null even after detach.
        return mContext;
    }

    /**
     * Both icons are optional: a layout without them simply gets no listener. Clicks go to the two
     * empty hooks below, which subclasses can override.
     */
    private void initMainFragmentCommonTitle() {
        View imageView1 = findViewById(R.id.iv_mine_collapsing_1);
        if (imageView1 != null) {
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageViewCollapsingClicked_1();
                }
            });
        }
        View imageView2 = findViewById(R.id.iv_mine_collapsing_2);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageViewCollapsingClicked_2();
                }
            });
        }
    }

    public void onImageViewCollapsingClicked_1() {

    }

    public void onImageViewCollapsingClicked_2() {

    }

    /**
     * Cast assumes the host is a TelderoBaseActivity; another host throws ClassCastException.
     * Returns null while detached.
     */
    public TelderoBaseActivity getParent() {
        return (TelderoBaseActivity) getActivity();
    }

    /**
     * The lookup searches only this fragment's inflated root. It returns null before inflation or
     * when the id is absent. The generic return type saves casts at the call site, but a
     * mismatched type fails with a ClassCastException at the assignment.
     */
    public <T extends View> T findViewById(int resourceId) {
        if (view != null) {
            return view.findViewById(resourceId);
        }
        return null;
    }

    private void init() {
        // initView runs before the base hooks and initData, so views exist before any data is
        // applied. initRequest runs last, after views, data and listeners have been set up.
        initView();
        initBase();
        initData();
        initListener();
        initRequest();
    }

    private void initBase() {
        // All four base steps are empty private methods, so this stage currently does nothing and
        // subclasses cannot override it.
        initBaseData();
        initBaseView();
        initBaseListener();
        initBaseRequest();
    }

    private void initBaseData() {

    }

    private void initBaseView() {
    }

    private void initBaseListener() {

    }

    private void initBaseRequest() {

    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initRequest();

    protected boolean isNeedRequestLocation() {
        return false;
    }

    public void showToast(String str) {
        Activity activity = getActivity();
        // The toast is skipped when the fragment is detached, when the activity is finishing, or
        // when the text is empty.
        if (activity != null && !activity.isFinishing() && !TelderoTools.isEmpty(str)) {
            TelderoToast.showText(activity, str);
        }
    }

    public void showToastLong(String str) {
        // Unlike showToast, this goes through getParent, so the host must be a
        // TelderoBaseActivity. It checks only for finishing and for empty text.
        if (!getParent().isFinishing() && !TelderoTools.isEmpty(str)) {
            TelderoToast.showTextLong(getParent(), str);
        }
    }

    public void showProgressDialog(String text) {
        showProgressDialog(getActivity(), text);
    }

    public void showProgressDialog(Activity activity, String text) {
        // The loading dialog's state lives in the Dialogs singleton, not in this fragment.
        // closeProgressDialog and isProgressLoading query that shared state.
        Dialogs.getInstance().showLoadingDialog(activity, text);
    }

    public void closeProgressDialog() {
        Dialogs.getInstance().closeLoading();
    }

    public boolean isProgressLoading() {
        return Dialogs.getInstance().isLoading();
    }

    public void postRequest(Map<String, String> params, Type types, RequestCallback callback) {
        ContextWrapper context = getParent();
        // When the fragment is detached, getParent returns null, and the request falls back to the
        // application context.
        if (context == null) {
            context = TelderoMyApplication.getApplication();
        }
        HttpRequestEngine.getInstance().postRequest(context, params, types, callback);
    }

    public void loadImage(ImageView imageView, String url) {
        ImageEngine.display(getParent(), imageView, url);
    }

    public void loadImage(ImageView imageView, String url, int defaultIconId) {
        ImageEngine.display(getParent(), imageView, url, defaultIconId);
    }

    public void loadImageWithBlur(ImageView imageView, String url) {
        ImageEngine.displayBlurImage(getParent(), imageView, url);
    }

    public void loadImageWithCorner(ImageView imageView, String url, int corner) {
        ImageEngine.displayRoundImage(getParent(), imageView, url, corner);
    }

    public void loadImageWithCircle(ImageView imageView, String url) {
        ImageEngine.displayCircleImage(getParent(), imageView, url);
    }

    public void loadImageWithCircle(ImageView imageView, String url, int borderDp) {
        ImageEngine.displayCircleImage(getParent(), imageView, url, borderDp);
    }

    public TelderoUserLoginEntity.DataBean.UserInfo getUserInfo() {
        return TelderoShareData.getUserInfo(getActivity());
    }

    /**
     * Set the Title drop-down gradient effect
     */
    public void setCoordinatorLayout(boolean visibility) {
        // The layout must contain all five header ids, or a NullPointerException follows. The
        // attached layout's height is read once, at call time, and is 0 if it has not been laid
        // out yet. Each call registers one more offset listener.
        LinearLayout addViewLayout = (LinearLayout) findViewById(R.id.lin_appbarlayout_addView);
        // Both heights add the same attached-layout height. Their difference, used below,
        // therefore depends only on the two dimension resources.
        float maxHeight = getResources().getDimension(R.dimen.px90dp) + addViewLayout.getHeight();
        float minHeight = getResources().getDimension(R.dimen.px127dp) + addViewLayout.getHeight();
        float maxMarginBottom = getResources().getDimension(R.dimen.px60dp);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        RelativeLayout rlv_collapsing_1 = (RelativeLayout) findViewById(R.id.rlv_collapsing_1);
        RelativeLayout rlv_collapsing_2 = (RelativeLayout) findViewById(R.id.rlv_collapsing_2);
        TextView tv_collapsing_main_title = (TextView) findViewById(R.id.tv_collapsing_main_title);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, down to minus the total scroll range.
                if (i == 0) {
                    appBarFold = false;
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    appBarFold = true;
                } else {
                    appBarFold = false;
                }
                if (mSelfHeight == 0) {
                    // Compute the scale factors once, on the first offset callback
                    mSelfHeight = rlv_collapsing_1.getHeight();
                    float distanceOfRl1 = rlv_collapsing_1.getTop() + (mSelfHeight - maxHeight) / 2;
                    float distanceOfTv = tv_collapsing_main_title.getY() + (tv_collapsing_main_title.getHeight() - maxHeight + maxMarginBottom) / 2;
                    mImageScale = distanceOfRl1 / (minHeight - maxHeight);
                    mHeadTitleScale = distanceOfTv / ((minHeight - maxHeight) + maxMarginBottom);
                }
                // For example, if the span plus maxMarginBottom is 100 px and the offset is -50,
                // percentage is 0.5 and the title is drawn at half size. At offset 0 it is drawn
                // at full size.
                float percentage = -i / ((minHeight - maxHeight) + maxMarginBottom);
                float maxPercentage = 1 - percentage;
                // Pivoting on the left edge at mid-height makes the title shrink toward its left
                // side while staying vertically centred.
                tv_collapsing_main_title.setPivotX(0);
                tv_collapsing_main_title.setPivotY(tv_collapsing_main_title.getHeight() / 2);
                tv_collapsing_main_title.setScaleX(maxPercentage);
                tv_collapsing_main_title.setScaleY(maxPercentage);
                tv_collapsing_main_title.setTranslationY(mHeadTitleScale * i);
                rlv_collapsing_1.setTranslationY(mImageScale * i);
                rlv_collapsing_2.setTranslationY(mImageScale * i);
                // Subclasses receive the same translation applied to the icon rows, so they can
                // move their own views in step.
                onUpdateCoordinatorTitleIconY(mImageScale * i);
            }
        });
    }

    protected void onUpdateCoordinatorTitleIconY(float y) {

    }

    /**
     * Set the toolbar Title text
     */
    public void setAppbarlayoutToolbarTitle(String title) {
        ((TextView) findViewById(R.id.tv_collapsing_main_title)).setText(title);
    }

    /**
     * Set the attribute value of toolbar button 1
     */
    public void setImageToolbar1Visibility(boolean visibility, int resId, String message) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_mine_collapsing_1);
        imageView.setImageResource(resId);
        if (visibility) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (badgeViewShopcart == null) {
            badgeViewShopcart = new BadgeView(mContext);
        }

        // The message must be empty or a decimal integer, because any other text makes
        // Integer.parseInt throw NumberFormatException. For example, "5" shows a badge of 5, and
        // "" gives 0, which hides the badge.
        shopcartBadgeView(badgeViewShopcart, imageView, mContext, 12, Integer.parseInt(TextUtils.isEmpty(message) ? "0" : message), 2, 3, "#ffc000");
    }

    /**
     * Set the attribute value of toolbar button 1
     */
    public void setMineImageToolbar1Visibility(boolean visibility, int resId, String message) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_mine_collapsing_1);
        imageView.setImageResource(resId);
        if (visibility) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (badgeViewShopcart == null) {
            badgeViewShopcart = new BadgeView(mContext);
        }

        // This shares the shop-cart badge instance with setImageToolbar1Visibility but renders
        // through MessageBadgeView. That method caps the text at "9+".
        MessageBadgeView(badgeViewShopcart, imageView, mContext, 14, TelderoTools.getIntValue(message, 0), 2, 5, "#ffc000");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Set the attribute value of toolbar button 2
     */
    public void setImageToolbar2Visibility(boolean visibility, int resId, String message) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_mine_collapsing_2);
        imageView.setImageResource(resId);
        if (visibility) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (badgeViewMessage == null) {
            badgeViewMessage = new BadgeView(mContext);
        }
        // Toolbar button 2 has its own badge instance and uses messageBadgeView, which styles the
        // badge the same way as the shop-cart badge.
        messageBadgeView(badgeViewMessage, imageView, mContext, 14, TelderoTools.getIntValue(message, 0), 2, 5, "#ffc000");
    }

    /**
     * Sets the property value of the header attach View layout
     */
    public void setAppbarlayoutAddViewVisibility(boolean visibility, View view) {
        // Every visible call with a non-null view adds one more child. Hiding does not remove the
        // children. Passing a view that already has a parent makes ViewGroup.addView throw
        // IllegalStateException.
        LinearLayout addViewLayout = (LinearLayout) findViewById(R.id.lin_appbarlayout_addView);
        if (visibility) {
            addViewLayout.setVisibility(View.VISIBLE);
            if (view != null) {
                addViewLayout.addView(view);
            }
        } else {
            addViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 打开网页公共方法
     */
    public void startWebActivity(String url) {
        Intent intent = new Intent(getParent(), TelderoWebActivity.class);
        // The web activity receives the address under the extra key "url".
        intent.putExtra("url", url);
        startActivity(intent);
    }

    //购物车上标符号
    private void shopcartBadgeView(BadgeView badgeView, View target, Context context, int height, int badgeNumber, int margin_top, int margin_right, String color) {
        // A count of zero only hides the badge. It is still styled, counted and attached to the
        // target below.
        if (badgeNumber == 0) {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            if (badgeView != null) {
                badgeView.setVisibility(View.VISIBLE);
            }
        }

        badgeView.setBackground(12, Color.parseColor(color));
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setIncludeFontPadding(false);
        badgeView.setHeight(TelderoBaseActivity.dip2px(context, height));
        badgeView.setTextSize(TelderoBaseActivity.dip2px(context, 3));
        badgeView.setPadding(TelderoBaseActivity.dip2px(context, 4), TelderoBaseActivity.dip2px(context, 1), TelderoBaseActivity.dip2px(context, 4), TelderoBaseActivity.dip2px(context, 1));
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeCount(badgeNumber);
        badgeView.setBadgeMargin(0, margin_top, margin_right, 0);
        badgeView.setTargetView(target);
    }

    //        消息上标符号
    private void MessageBadgeView(BadgeView badgeView, View target, Context context, int height, int badgeNumber, int margin_top, int margin_right, String color) {
        // Side padding is 1 dp for the wider "9+" text and 4 dp for a single digit.
        int left = 1;//单位dp，下同
        int right = 1;
        String text = "";

        if (badgeNumber == 0) {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            if (badgeView != null) {
                badgeView.setVisibility(View.VISIBLE);
                // For example, 12 shows "9+" and 3 shows "3". A negative count is neither zero nor
                // above 9, so it shows its digits, such as "-2".
                if (badgeNumber > 9) {
                    text = "9+";
                } else {
                    text = String.valueOf(badgeNumber);
                    left = 4;
                    right = 4;
                }
            }
        }

        // The background colour comes from the colour resource rather than from the color
        // argument.
        badgeView.setBackground(12, getResources().getColor(R.color.color_ffc000));
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setIncludeFontPadding(false);
        badgeView.setHeight(TelderoBaseActivity.dip2px(context, height));
        badgeView.setTextSize(TelderoBaseActivity.dip2px(context, 3));
        badgeView.setPadding(TelderoBaseActivity.dip2px(context, left), TelderoBaseActivity.dip2px(context, 1), TelderoBaseActivity.dip2px(context, right), TelderoBaseActivity.dip2px(context, 1));
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        if (badgeNumber != 0) {
            badgeView.setText(text);
        } else {
            // For a zero count the text is cleared as well as the badge being hidden.
            badgeView.setText(null);
        }
        badgeView.setBadgeMargin(0, margin_top, margin_right, 0);
        badgeView.setTargetView(target);
    }

    //        消息上标符号
    private void messageBadgeView(BadgeView badgeView, View target, Context context, int height, int badgeNumber, int margin_top, int margin_right, String color) {
        if (badgeNumber == 0) {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            if (badgeView != null) {
                badgeView.setVisibility(View.VISIBLE);
            }
        }

        // The visibility rule and styling match shopcartBadgeView. The difference is that a fixed
        // text label is set before setBadgeCount.
        badgeView.setBackground(12, Color.parseColor(color));
        badgeView.setText("提示");
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setIncludeFontPadding(false);
        badgeView.setHeight(TelderoBaseActivity.dip2px(context, height));
        badgeView.setTextSize(TelderoBaseActivity.dip2px(context, 3));
        badgeView.setPadding(TelderoBaseActivity.dip2px(context, 4), TelderoBaseActivity.dip2px(context, 1), TelderoBaseActivity.dip2px(context, 4), TelderoBaseActivity.dip2px(context, 1));
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeCount(badgeNumber);
        badgeView.setBadgeMargin(0, margin_top, margin_right, 0);
        badgeView.setTargetView(target);
    }

    protected void finishActivity() {
        // Finishing is skipped when the fragment is detached or when the activity is already
        // finishing.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
