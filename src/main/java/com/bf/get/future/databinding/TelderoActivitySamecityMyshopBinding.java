/*
 * Abstract data-binding type for the shop management screen: it holds the layout's views as final
 * fields plus two bindable values, a TelderoShopData and a TelderoSameCityMyShopInfo.MerchInfo.
 * The inflate and bind overloads all route to DataBindingUtil with the same layout resource, using
 * the default binding component when none is passed. Values go in through the abstract setters,
 * whose implementation decides which views they update; the getters only hand back the stored
 * value.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.bobao.TelderoShopData;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.ui.common.view.StatusBarPlaceHolderView;

public abstract class TelderoActivitySamecityMyshopBinding extends ViewDataBinding {
  /**
   * Unlike the other area fields, which are LinearLayouts, this one is a RecyclerView, so it shows
   * items only once an adapter is attached.
   */
  @NonNull
  public final RecyclerView areaManage;

  @NonNull
  public final LinearLayout areaRefunding;

  @NonNull
  public final LinearLayout areaTodayCollect;

  @NonNull
  public final LinearLayout areaTodayOrder;

  @NonNull
  public final LinearLayout areaTodayViewNum;

  @NonNull
  public final LinearLayout areaWaitToComment;

  @NonNull
  public final LinearLayout areaWaitToPay;

  @NonNull
  public final LinearLayout areaWaitToSendGood;

  @NonNull
  public final LinearLayout areaYesterdaySale;

  @NonNull
  public final LinearLayout areaYesterdayViewNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final StatusBarPlaceHolderView sbp;

  @NonNull
  public final TextView tvAftersaleWait;

  @NonNull
  public final TextView tvAftersaleWaitNum;

  @NonNull
  public final TextView tvCommentWait;

  @NonNull
  public final TextView tvCommentWaitNum;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayWait;

  @NonNull
  public final TextView tvPayWaitNum;

  @NonNull
  public final TextView tvRefundingNum;

  @NonNull
  public final TextView tvSendgoodWait;

  @NonNull
  public final TextView tvSendgoodWaitNum;

  @NonNull
  public final TextView tvTodayCollectNum;

  @NonNull
  public final TextView tvTodayOrderNum;

  @NonNull
  public final TextView tvTodayViewNum;

  @NonNull
  public final TextView tvWaitToCommentNum;

  @NonNull
  public final TextView tvWaitToPayNum;

  @NonNull
  public final TextView tvWaitToSendGoodNum;

  @NonNull
  public final TextView tvYesterdaySaleNum;

  @NonNull
  public final TextView tvYesterdayViewNum;

  @Bindable
  protected TelderoShopData mShopData;

  /**
   * Holds the nested MerchInfo type, not a whole TelderoSameCityMyShopInfo, so a caller must pull
   * MerchInfo out before calling setMerchInfo.
   */
  @Bindable
  protected TelderoSameCityMyShopInfo.MerchInfo mMerchInfo;

  /**
   * Parameters follow alphabetical order of field name, and each is stored in its field once. Many
   * share the TextView or LinearLayout type, so a subclass passing two of them in swapped order
   * would compile yet bind the wrong views. _localFieldCount goes to ViewDataBinding as the number
   * of observed slots the subclass tracks.
   */
  protected TelderoActivitySamecityMyshopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView areaManage, LinearLayout areaRefunding,
      LinearLayout areaTodayCollect, LinearLayout areaTodayOrder, LinearLayout areaTodayViewNum,
      LinearLayout areaWaitToComment, LinearLayout areaWaitToPay, LinearLayout areaWaitToSendGood,
      LinearLayout areaYesterdaySale, LinearLayout areaYesterdayViewNum, ImageView ivBack,
      ImageView ivData, ImageView ivMsg, ImageView ivSet, ImageView ivThumb,
      StatusBarPlaceHolderView sbp, TextView tvAftersaleWait, TextView tvAftersaleWaitNum,
      TextView tvCommentWait, TextView tvCommentWaitNum, TextView tvMsgNum, TextView tvName,
      TextView tvPayWait, TextView tvPayWaitNum, TextView tvRefundingNum, TextView tvSendgoodWait,
      TextView tvSendgoodWaitNum, TextView tvTodayCollectNum, TextView tvTodayOrderNum,
      TextView tvTodayViewNum, TextView tvWaitToCommentNum, TextView tvWaitToPayNum,
      TextView tvWaitToSendGoodNum, TextView tvYesterdaySaleNum, TextView tvYesterdayViewNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaManage = areaManage;
    this.areaRefunding = areaRefunding;
    this.areaTodayCollect = areaTodayCollect;
    this.areaTodayOrder = areaTodayOrder;
    this.areaTodayViewNum = areaTodayViewNum;
    this.areaWaitToComment = areaWaitToComment;
    this.areaWaitToPay = areaWaitToPay;
    this.areaWaitToSendGood = areaWaitToSendGood;
    this.areaYesterdaySale = areaYesterdaySale;
    this.areaYesterdayViewNum = areaYesterdayViewNum;
    this.ivBack = ivBack;
    this.ivData = ivData;
    this.ivMsg = ivMsg;
    this.ivSet = ivSet;
    this.ivThumb = ivThumb;
    this.sbp = sbp;
    this.tvAftersaleWait = tvAftersaleWait;
    this.tvAftersaleWaitNum = tvAftersaleWaitNum;
    this.tvCommentWait = tvCommentWait;
    this.tvCommentWaitNum = tvCommentWaitNum;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
    this.tvPayWait = tvPayWait;
    this.tvPayWaitNum = tvPayWaitNum;
    this.tvRefundingNum = tvRefundingNum;
    this.tvSendgoodWait = tvSendgoodWait;
    this.tvSendgoodWaitNum = tvSendgoodWaitNum;
    this.tvTodayCollectNum = tvTodayCollectNum;
    this.tvTodayOrderNum = tvTodayOrderNum;
    this.tvTodayViewNum = tvTodayViewNum;
    this.tvWaitToCommentNum = tvWaitToCommentNum;
    this.tvWaitToPayNum = tvWaitToPayNum;
    this.tvWaitToSendGoodNum = tvWaitToSendGoodNum;
    this.tvYesterdaySaleNum = tvYesterdaySaleNum;
    this.tvYesterdayViewNum = tvYesterdayViewNum;
  }

  /**
   * The implementing subclass decides how the value reaches mShopData and the views; the
   * annotation allows null.
   */
  public abstract void setShopData(@Nullable TelderoShopData shopData);

  /**
   * Returns mShopData as last stored, which is null until a value has been stored.
   */
  @Nullable
  public TelderoShopData getShopData() {
    return mShopData;
  }

  /**
   * Same contract as setShopData, for the merchant info held in mMerchInfo.
   */
  public abstract void setMerchInfo(@Nullable TelderoSameCityMyShopInfo.MerchInfo merchInfo);

  @Nullable
  public TelderoSameCityMyShopInfo.MerchInfo getMerchInfo() {
    return mMerchInfo;
  }

  /**
   * Uses the default component; when attachToRoot is true, the inflated view is added to root, as
   * with LayoutInflater.
   */
  @NonNull
  public static TelderoActivitySamecityMyshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivitySamecityMyshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Every overload with a parent ends here, inflating the shop layout and casting the binding to
    // this type.
    return (TelderoActivitySamecityMyshopBinding)DataBindingUtil.<TelderoActivitySamecityMyshopBinding>inflate(inflater, R.layout.teldero_activity_samecity_myshop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoActivitySamecityMyshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is not attached anywhere and
   * the caller must add it, for example with setContentView.
   */
  @NonNull
  public static TelderoActivitySamecityMyshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoActivitySamecityMyshopBinding)DataBindingUtil.<TelderoActivitySamecityMyshopBinding>inflate(inflater, R.layout.teldero_activity_samecity_myshop, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static TelderoActivitySamecityMyshopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoActivitySamecityMyshopBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up or creates the binding for view by this layout id; the object returned is the
    // concrete subclass, cast to this type.
    return (TelderoActivitySamecityMyshopBinding)bind(bindingComponent, view, R.layout.teldero_activity_samecity_myshop);
  }
}
