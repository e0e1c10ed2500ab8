/*
 * Declares a typed handle over an assets card layout that has no bound variables, so it only holds
 * views. Instances come from the inflate overloads, which inflate the layout resource, or from
 * bind, which wraps an existing root. In both cases the data binding runtime builds the subclass,
 * which passes the views to the constructor. The four value labels are auto-fitting text views,
 * while the area fields are plain View references and the label fields are plain TextViews.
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

import me.grantland.widget.AutofitTextView;

/**
 * Binding for teldero_holder_mine_assets. It declares no variables and only gives typed access to
 * the layout's views.
 */
public abstract class TelderoHolderMineAssetsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBobi;

  @NonNull
  public final AutofitTextView tvBobiValue;

  @NonNull
  public final TextView tvBodou;

  @NonNull
  public final AutofitTextView tvBodouValue;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvJintie;

  @NonNull
  public final AutofitTextView tvJintieValue;

  @NonNull
  public final TextView tvRedpackag;

  @NonNull
  public final AutofitTextView tvRedpackagValue;

  @NonNull
  public final View vBobiArea;

  @NonNull
  public final View vBodouArea;

  @NonNull
  public final View vJintieArea;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vRedpackagArea;

  /**
   * Stores each view exactly once, and because the fields are final a binding never points at
   * another view tree. The subclass passes 0 for _localFieldCount because nothing is observed.
   */
  protected TelderoHolderMineAssetsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvBobi, AutofitTextView tvBobiValue, TextView tvBodou,
      AutofitTextView tvBodouValue, TextView tvFlag, TextView tvJintie,
      AutofitTextView tvJintieValue, TextView tvRedpackag, AutofitTextView tvRedpackagValue,
      View vBobiArea, View vBodouArea, View vJintieArea, View vLine, View vRedpackagArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBobi = tvBobi;
    this.tvBobiValue = tvBobiValue;
    this.tvBodou = tvBodou;
    this.tvBodouValue = tvBodouValue;
    this.tvFlag = tvFlag;
    this.tvJintie = tvJintie;
    this.tvJintieValue = tvJintieValue;
    this.tvRedpackag = tvRedpackag;
    this.tvRedpackagValue = tvRedpackagValue;
    this.vBobiArea = vBobiArea;
    this.vBodouArea = vBodouArea;
    this.vJintieArea = vJintieArea;
    this.vLine = vLine;
    this.vRedpackagArea = vRedpackagArea;
  }

  /**
   * Delegates using the runtime's default component, which stays null unless one was set on
   * DataBindingUtil.
   */
  @NonNull
  public static TelderoHolderMineAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the runtime's result to this type. The layout resource is fixed, so root and
   * attachToRoot only control where the new tree is placed.
   */
  @NonNull
  public static TelderoHolderMineAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoHolderMineAssetsBinding)DataBindingUtil.<TelderoHolderMineAssetsBinding>inflate(inflater, R.layout.teldero_holder_mine_assets, root, attachToRoot, bindingComponent);
  }

  /**
   * The shortest form: it returns a detached root built with the default component.
   */
  @NonNull
  public static TelderoHolderMineAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no parent layout
   * params.
   */
  @NonNull
  public static TelderoHolderMineAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoHolderMineAssetsBinding)DataBindingUtil.<TelderoHolderMineAssetsBinding>inflate(inflater, R.layout.teldero_holder_mine_assets, null, false, bindingComponent);
  }

  public static TelderoHolderMineAssetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoHolderMineAssetsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a teldero_holder_mine_assets layout.
    return (TelderoHolderMineAssetsBinding)bind(bindingComponent, view, R.layout.teldero_holder_mine_assets);
  }
}
