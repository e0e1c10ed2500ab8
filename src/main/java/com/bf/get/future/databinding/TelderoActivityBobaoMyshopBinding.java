/*
 * Declares typed references to every view in the teldero_activity_bobao_myshop layout plus one
 * bindable TelderoShopData value, and provides factories that inflate the layout or bind an
 * existing view. Factories without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent() and forward to the versions that take one, which pass this
 * layout's resource id to DataBindingUtil or ViewDataBinding.bind. The views are handed in once
 * through the protected constructor and never change afterward, while the shop data can change
 * through setShopData, whose body belongs to a concrete subclass. Callers reach the views through
 * the public fields and the data through getShopData.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.bobao.TelderoShopData;
import com.teldero.main.ui.common.view.StatusBarPlaceHolderView;

public abstract class TelderoActivityBobaoMyshopBinding extends ViewDataBinding {
  /**
   * areaManage is the only area view typed ConstraintLayout; the other area fields are
   * LinearLayout, and a subclass must supply views of exactly these types.
   */
  @NonNull
  public final ConstraintLayout areaManage;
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
  public final ImageView ivGood;
  @NonNull
  public final ImageView ivMsg;
  @NonNull
  public final ImageView ivOrder;
  @NonNull
  public final ImageView ivPc;
  @NonNull
  public final ImageView ivSet;
  @NonNull
  public final ImageView ivShopInfo;
  @NonNull
  public final ImageView ivThumb;
  /**
   * sbp is typed as StatusBarPlaceHolderView, so any subclass that constructs this binding must
   * supply that class or a subclass of it.
   */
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
  public final TextView tvGood;
  @NonNull
  public final TextView tvMsgNum;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvOrder;
  @NonNull
  public final TextView tvPayWait;
  @NonNull
  public final TextView tvPayWaitNum;
  @NonNull
  public final TextView tvPc;
  @NonNull
  public final TextView tvRefundingNum;
  @NonNull
  public final TextView tvSendgoodWait;
  @NonNull
  public final TextView tvSendgoodWaitNum;
  @NonNull
  public final TextView tvShopInfo;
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
  /**
   * vGood, vOrder, vPc and vShop are plain View references, so only the View API is available on
   * them without a cast.
   */
  @NonNull
  public final View vGood;
  @NonNull
  public final View vOrder;
  @NonNull
  public final View vPc;
  @NonNull
  public final View vShop;
  @Bindable
  protected TelderoShopData mShopData;

  /**
   * Parameters follow alphabetical order by name and many share the TextView type, so a subclass
   * that passes two TextViews in swapped positions still compiles but wires the wrong view to each
   * field.
   */
  protected TelderoActivityBobaoMyshopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout areaManage, LinearLayout areaRefunding,
      LinearLayout areaTodayCollect, LinearLayout areaTodayOrder, LinearLayout areaTodayViewNum,
      LinearLayout areaWaitToComment, LinearLayout areaWaitToPay, LinearLayout areaWaitToSendGood,
      LinearLayout areaYesterdaySale, LinearLayout areaYesterdayViewNum, ImageView ivBack,
      ImageView ivData, ImageView ivGood, ImageView ivMsg, ImageView ivOrder, ImageView ivPc,
      ImageView ivSet, ImageView ivShopInfo, ImageView ivThumb, StatusBarPlaceHolderView sbp,
      TextView tvAftersaleWait, TextView tvAftersaleWaitNum, TextView tvCommentWait,
      TextView tvCommentWaitNum, TextView tvGood, TextView tvMsgNum, TextView tvName,
      TextView tvOrder, TextView tvPayWait, TextView tvPayWaitNum, TextView tvPc,
      TextView tvRefundingNum, TextView tvSendgoodWait, TextView tvSendgoodWaitNum,
      TextView tvShopInfo, TextView tvTodayCollectNum, TextView tvTodayOrderNum,
      TextView tvTodayViewNum, TextView tvWaitToCommentNum, TextView tvWaitToPayNum,
      TextView tvWaitToSendGoodNum, TextView tvYesterdaySaleNum, TextView tvYesterdayViewNum,
      View vGood, View vOrder, View vPc, View vShop) {
    // Each view is assigned once to a final field; nothing here checks for null, so the @NonNull
    // promise depends on the caller.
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
    this.ivGood = ivGood;
    this.ivMsg = ivMsg;
    this.ivOrder = ivOrder;
    this.ivPc = ivPc;
    this.ivSet = ivSet;
    this.ivShopInfo = ivShopInfo;
    this.ivThumb = ivThumb;
    this.sbp = sbp;
    this.tvAftersaleWait = tvAftersaleWait;
    this.tvAftersaleWaitNum = tvAftersaleWaitNum;
    this.tvCommentWait = tvCommentWait;
    this.tvCommentWaitNum = tvCommentWaitNum;
    this.tvGood = tvGood;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvPayWait = tvPayWait;
    this.tvPayWaitNum = tvPayWaitNum;
    this.tvPc = tvPc;
    this.tvRefundingNum = tvRefundingNum;
    this.tvSendgoodWait = tvSendgoodWait;
    this.tvSendgoodWaitNum = tvSendgoodWaitNum;
    this.tvShopInfo = tvShopInfo;
    this.tvTodayCollectNum = tvTodayCollectNum;
    this.tvTodayOrderNum = tvTodayOrderNum;
    this.tvTodayViewNum = tvTodayViewNum;
    this.tvWaitToCommentNum = tvWaitToCommentNum;
    this.tvWaitToPayNum = tvWaitToPayNum;
    this.tvWaitToSendGoodNum = tvWaitToSendGoodNum;
    this.tvYesterdaySaleNum = tvYesterdaySaleNum;
    this.tvYesterdayViewNum = tvYesterdayViewNum;
    this.vGood = vGood;
    this.vOrder = vOrder;
    this.vPc = vPc;
    this.vShop = vShop;
  }

  public abstract void setShopData(@Nullable TelderoShopData shopData);

  @Nullable
  public TelderoShopData getShopData() {
    // Returns whatever was last stored in mShopData, or null if nothing was.
    return mShopData;
  }

  @NonNull
  public static TelderoActivityBobaoMyshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivityBobaoMyshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Every inflation path ends either here or in the null-parent variant below, and both name
    // R.layout.teldero_activity_bobao_myshop.
    return DataBindingUtil.<TelderoActivityBobaoMyshopBinding>inflate(inflater, R.layout.teldero_activity_bobao_myshop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoActivityBobaoMyshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivityBobaoMyshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false leaves the root view unattached, so the caller must
    // add it to a container.
    return DataBindingUtil.<TelderoActivityBobaoMyshopBinding>inflate(inflater, R.layout.teldero_activity_bobao_myshop, null, false, bindingComponent);
  }

  public static TelderoActivityBobaoMyshopBinding bind(@NonNull View view) {
    // Uses whatever component DataBindingUtil currently holds as its default, which is null unless
    // setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoActivityBobaoMyshopBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view already inflated from this layout; the cast succeeds only if the library
    // returns a binding of this type for that layout id.
    return (TelderoActivityBobaoMyshopBinding)bind(bindingComponent, view, R.layout.teldero_activity_bobao_myshop);
  }
}
