/*
 * Gives typed access to the tab strip, view pager, status text and title view of the
 * teldero_activity_bobao_good_manage layout, and creates bindings by inflating that layout or by
 * binding an existing view. Overloads that omit a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one.
 * TelderoActivityBobaoGoodManageBindingImpl is the concrete subclass, which looks the views up and
 * hands them to the protected constructor.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class TelderoActivityBobaoGoodManageBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout stl;
  @NonNull
  public final View title;
  @NonNull
  public final TextView tvGoodStatus;
  @NonNull
  public final ViewPager vp;

  /**
   * Parameters come in alphabetical order by name, and the subclass must pass its looked-up views
   * in that same order.
   */
  protected TelderoActivityBobaoGoodManageBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, SlidingTabLayout stl, View title, TextView tvGoodStatus,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stl = stl;
    this.title = title;
    this.tvGoodStatus = tvGoodStatus;
    this.vp = vp;
  }

  @NonNull
  public static TelderoActivityBobaoGoodManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivityBobaoGoodManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return DataBindingUtil.<TelderoActivityBobaoGoodManageBinding>inflate(inflater, R.layout.teldero_activity_bobao_good_manage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoActivityBobaoGoodManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivityBobaoGoodManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the caller must add the returned root view to a container
    // itself.
    return DataBindingUtil.<TelderoActivityBobaoGoodManageBinding>inflate(inflater, R.layout.teldero_activity_bobao_good_manage, null, false, bindingComponent);
  }

  public static TelderoActivityBobaoGoodManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoActivityBobaoGoodManageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoActivityBobaoGoodManageBinding)bind(bindingComponent, view, R.layout.teldero_activity_bobao_good_manage);
  }
}
