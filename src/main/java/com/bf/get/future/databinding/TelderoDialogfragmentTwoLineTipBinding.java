/*
 * Exposes the five views of the teldero_dialogfragment_two_line_tip layout as final public fields
 * and provides the usual ways to get a binding for that layout. The inflate overloads build the
 * view tree through DataBindingUtil with the layout id, and the bind overloads attach to a tree
 * that already exists. Both kinds cast the result to this type. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;

public abstract class TelderoDialogfragmentTwoLineTipBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNo;
  @NonNull
  public final android.widget.TextView tvTip1;
  @NonNull
  public final android.widget.TextView tvTip2;
  @NonNull
  public final android.widget.TextView tvYes;
  @NonNull
  public final android.view.View vCenter;

  protected TelderoDialogfragmentTwoLineTipBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView tvNo, TextView tvTip1, TextView tvTip2,
      TextView tvYes, View vCenter) {
    // The fields are assigned after the base class is set up. The views are therefore in place
    // before control returns to the subclass that supplied them.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNo = tvNo;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvYes = tvYes;
    this.vCenter = vCenter;
  }

  @NonNull
  public static TelderoDialogfragmentTwoLineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil.setDefaultComponent
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoDialogfragmentTwoLineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the new view to root. False only borrows root's layout parameters,
    // and a null root supplies none.
    return DataBindingUtil.<TelderoDialogfragmentTwoLineTipBinding>inflate(inflater, R.layout.teldero_dialogfragment_two_line_tip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoDialogfragmentTwoLineTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the parentless overload, so the result is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoDialogfragmentTwoLineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the caller is responsible for adding getRoot() to a container.
    return DataBindingUtil.<TelderoDialogfragmentTwoLineTipBinding>inflate(inflater, R.layout.teldero_dialogfragment_two_line_tip, null, false, bindingComponent);
  }

  public static TelderoDialogfragmentTwoLineTipBinding bind(@NonNull View view) {
    // Delegates with the default component, under the same requirement on the view as the
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoDialogfragmentTwoLineTipBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of teldero_dialogfragment_two_line_tip carrying its binding tags.
    return (TelderoDialogfragmentTwoLineTipBinding)bind(bindingComponent, view, R.layout.teldero_dialogfragment_two_line_tip);
  }
}
