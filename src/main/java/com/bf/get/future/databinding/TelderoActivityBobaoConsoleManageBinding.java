/*
 * Gives typed access to four views of the teldero_activity_bobao_console_manage layout, and
 * creates bindings either by inflating that layout or by binding to a view that is already
 * inflated. Overloads without a DataBindingComponent fill in DataBindingUtil.getDefaultComponent()
 * and forward to their counterpart, which passes this layout's resource id to the data binding
 * library. TelderoActivityBobaoConsoleManageBindingImpl is the concrete subclass that looks the
 * views up and supplies them.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;

public abstract class TelderoActivityBobaoConsoleManageBinding extends ViewDataBinding {
  @NonNull
  public final View title;
  @NonNull
  public final TextView tvConsoleUrl;
  @NonNull
  public final TextView tvFindPassword;
  @NonNull
  public final TextView tvTip;

  /**
   * Views arrive already looked up and the fields are final, so each is set once here and never
   * reassigned; _localFieldCount goes to the base class, and the Impl passes 0.
   */
  protected TelderoActivityBobaoConsoleManageBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, View title, TextView tvConsoleUrl, TextView tvFindPassword,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvConsoleUrl = tvConsoleUrl;
    this.tvFindPassword = tvFindPassword;
    this.tvTip = tvTip;
  }

  @NonNull
  public static TelderoActivityBobaoConsoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivityBobaoConsoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<TelderoActivityBobaoConsoleManageBinding>inflate(inflater, R.layout.teldero_activity_bobao_console_manage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoActivityBobaoConsoleManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoActivityBobaoConsoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not applied and
    // the caller must add the returned view to a container.
    return DataBindingUtil.<TelderoActivityBobaoConsoleManageBinding>inflate(inflater, R.layout.teldero_activity_bobao_console_manage, null, false, bindingComponent);
  }

  public static TelderoActivityBobaoConsoleManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoActivityBobaoConsoleManageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes that the view was inflated from this layout.
    return (TelderoActivityBobaoConsoleManageBinding)bind(bindingComponent, view, R.layout.teldero_activity_bobao_console_manage);
  }
}
