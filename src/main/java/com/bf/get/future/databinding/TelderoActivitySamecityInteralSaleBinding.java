/*
 * Abstract data-binding type for the integral sale screen: it exposes the layout's views as final
 * fields and carries one bindable TelderoIntegral. Every static inflate and bind overload ends at
 * DataBindingUtil with the same layout resource, fills in the default binding component when the
 * caller passes none, and casts the result to this type. Data goes in through the abstract
 * setIntegral, so a caller first inflates or binds and then sets the integral.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.util.TelderoNoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds one view per id in the integral sale layout, plus the bound TelderoIntegral; the subclass
 * decides which views react to it.
 */
public abstract class TelderoActivitySamecityInteralSaleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clIntegralAction;

  @NonNull
  public final Guideline glV;

  @NonNull
  public final LinearLayout llIntegralCanUse;

  @NonNull
  public final LinearLayout llIntegralGifted;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvIntegralAdd;

  @NonNull
  public final TextView tvIntegralBug;

  @NonNull
  public final TextView tvIntegralOut;

  @NonNull
  public final TextView tvIntegralRecharge;

  @NonNull
  public final TextView tvTotalCanUse;

  @NonNull
  public final TextView tvTotalGifted;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final TelderoNoScrollViewPager vp;

  @Bindable
  protected TelderoIntegral mIntegral;

  /**
   * Takes views the subclass has already looked up and stores each in its field once. Parameters
   * are in alphabetical order of field name, so two views of the same type, such as two TextViews,
   * passed in swapped order would still compile but land in the wrong fields. _localFieldCount
   * goes to ViewDataBinding as the number of observed slots the subclass tracks.
   */
  protected TelderoActivitySamecityInteralSaleBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout clIntegralAction, Guideline glV,
      LinearLayout llIntegralCanUse, LinearLayout llIntegralGifted, SlidingTabLayout stl,
      View title, TextView tvIntegralAdd, TextView tvIntegralBug, TextView tvIntegralOut,
      TextView tvIntegralRecharge, TextView tvTotalCanUse, TextView tvTotalGifted, View vLine1,
      View vTopBg, TelderoNoScrollViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIntegralAction = clIntegralAction;
    this.glV = glV;
    this.llIntegralCanUse = llIntegralCanUse;
    this.llIntegralGifted = llIntegralGifted;
    this.stl = stl;
    this.title = title;
    this.tvIntegralAdd = tvIntegralAdd;
    this.tvIntegralBug = tvIntegralBug;
    this.tvIntegralOut = tvIntegralOut;
    this.tvIntegralRecharge = tvIntegralRecharge;
    this.tvTotalCanUse = tvTotalCanUse;
    this.tvTotalGifted = tvTotalGifted;
    this.vLine1 = vLine1;
    this.vTopBg = vTopBg;
    this.vp = vp;
  }

  /**
   * The annotation allows null; in the shown subclass a null integral leaves both total text views
   * with null text.
   */
  public abstract void setIntegral(@Nullable TelderoIntegral integral);

  /**
   * Returns the value last passed to setIntegral, or null before any call.
   */
  @Nullable
  public TelderoIntegral getIntegral() {
    return mIntegral;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot has the usual LayoutInflater meaning of
   * adding the new view to root.
   */
  @NonNull
  public static TelderoActivitySamecityInteralSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with an explicit parent ends here, inflating the integral sale layout and
   * returning its binding.
   */
  @NonNull
  public static TelderoActivitySamecityInteralSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoActivitySamecityInteralSaleBinding)DataBindingUtil.<TelderoActivitySamecityInteralSaleBinding>inflate(inflater, R.layout.teldero_activity_samecity_interal_sale, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoActivitySamecityInteralSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached and the caller
   * must add it somewhere.
   */
  @NonNull
  public static TelderoActivitySamecityInteralSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoActivitySamecityInteralSaleBinding)DataBindingUtil.<TelderoActivitySamecityInteralSaleBinding>inflate(inflater, R.layout.teldero_activity_samecity_interal_sale, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static TelderoActivitySamecityInteralSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoActivitySamecityInteralSaleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up or creates the binding for view by this layout id and casts it to this type.
    return (TelderoActivitySamecityInteralSaleBinding)bind(bindingComponent, view, R.layout.teldero_activity_samecity_interal_sale);
  }
}
