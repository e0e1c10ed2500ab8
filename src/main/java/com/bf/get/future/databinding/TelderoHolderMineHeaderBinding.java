/*
 * Declares a typed handle over a header layout that has no bound variables, so callers must set
 * any text, images or visibility themselves through its fields. Instances come from the inflate
 * overloads, which inflate the layout resource, or from bind, which wraps a root that is already
 * inflated. The data binding runtime creates the subclass and passes each view to the constructor
 * once. The four-argument and two-argument inflate forms do the work; the shorter overloads only
 * supply DataBindingUtil's default component.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;

import me.grantland.widget.AutofitTextView;

/**
 * Binding for teldero_holder_mine_header. It has no variables and only exposes the layout's views.
 */
public abstract class TelderoHolderMineHeaderBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * hiding it hides all of those views together.
   */
  @NonNull
  public final Group gUpgrade;

  @NonNull
  public final ImageView ivKingFlag;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llNumberInfo;

  @NonNull
  public final LinearLayout llYinBei;

  @NonNull
  public final LinearLayout llYue;

  @NonNull
  public final TextView tvBokeFlag;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectValue;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvFocusValue;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final AutofitTextView tvName;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final AutofitTextView tvUpdateTip;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvYinBei;

  @NonNull
  public final TextView tvYinBeiValue;

  @NonNull
  public final TextView tvYue;

  @NonNull
  public final TextView tvYueValue;

  @NonNull
  public final View vVipBg;

  @NonNull
  public final LinearLayout vgBtnArea;

  /**
   * Each argument is a view from the inflated tree, and because the fields are final one binding
   * always refers to the same views. _localFieldCount is the number of observable slots the
   * runtime sets aside for this binding.
   */
  protected TelderoHolderMineHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Group gUpgrade, ImageView ivKingFlag, ImageView ivPortrait,
      LinearLayout llCollect, LinearLayout llCoupon, LinearLayout llFocus,
      LinearLayout llNumberInfo, LinearLayout llYinBei, LinearLayout llYue, TextView tvBokeFlag,
      TextView tvCollect, TextView tvCollectValue, TextView tvCoupon, TextView tvCouponValue,
      TextView tvFocus, TextView tvFocusValue, TextView tvId, AutofitTextView tvName,
      TextView tvUpdate, AutofitTextView tvUpdateTip, TextView tvVip, TextView tvYinBei,
      TextView tvYinBeiValue, TextView tvYue, TextView tvYueValue, View vVipBg,
      LinearLayout vgBtnArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gUpgrade = gUpgrade;
    this.ivKingFlag = ivKingFlag;
    this.ivPortrait = ivPortrait;
    this.llCollect = llCollect;
    this.llCoupon = llCoupon;
    this.llFocus = llFocus;
    this.llNumberInfo = llNumberInfo;
    this.llYinBei = llYinBei;
    this.llYue = llYue;
    this.tvBokeFlag = tvBokeFlag;
    this.tvCollect = tvCollect;
    this.tvCollectValue = tvCollectValue;
    this.tvCoupon = tvCoupon;
    this.tvCouponValue = tvCouponValue;
    this.tvFocus = tvFocus;
    this.tvFocusValue = tvFocusValue;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTip = tvUpdateTip;
    this.tvVip = tvVip;
    this.tvYinBei = tvYinBei;
    this.tvYinBeiValue = tvYinBeiValue;
    this.tvYue = tvYue;
    this.tvYueValue = tvYueValue;
    this.vVipBg = vVipBg;
    this.vgBtnArea = vgBtnArea;
  }

  /**
   * Passes the default component, which is null unless it was set on DataBindingUtil, to the
   * four-argument form.
   */
  @NonNull
  public static TelderoHolderMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the tree is added to root; when root is null, the caller must add
   * the returned root to a parent itself.
   */
  @NonNull
  public static TelderoHolderMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoHolderMineHeaderBinding)DataBindingUtil.<TelderoHolderMineHeaderBinding>inflate(inflater, R.layout.teldero_holder_mine_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoHolderMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params until it is added somewhere.
   */
  @NonNull
  public static TelderoHolderMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoHolderMineHeaderBinding)DataBindingUtil.<TelderoHolderMineHeaderBinding>inflate(inflater, R.layout.teldero_holder_mine_header, null, false, bindingComponent);
  }

  /**
   * Goes through the same runtime lookup as the two-argument form, using the default component.
   */
  public static TelderoHolderMineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoHolderMineHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a teldero_holder_mine_header layout.
    return (TelderoHolderMineHeaderBinding)bind(bindingComponent, view, R.layout.teldero_holder_mine_header);
  }
}
