/*
 * Typed binding for the video_holder_ad layout that exposes a single FrameLayout, fl. The inflate
 * overloads route to DataBindingUtil.inflate with that layout id, and any overload without a
 * component uses the default one. bind wraps a view already inflated from the layout.
 * VideoHolderAdBindingImpl supplies fl through the protected constructor.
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
import android.widget.FrameLayout;

import com.bf.get.future.R;

public abstract class VideoHolderAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl;

  protected VideoHolderAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl) {
    // The count of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
  }

  @NonNull
  public static VideoHolderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoHolderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only provides layout parameters, and the caller must add
    // the view itself.
    return (VideoHolderAdBinding) DataBindingUtil.<VideoHolderAdBinding>inflate(inflater, R.layout.video_holder_ad, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoHolderAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoHolderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller attaches the returned root.
    return (VideoHolderAdBinding) DataBindingUtil.<VideoHolderAdBinding>inflate(inflater, R.layout.video_holder_ad, null, false, bindingComponent);
  }

  public static VideoHolderAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoHolderAdBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding class is built for this view.
    return (VideoHolderAdBinding) bind(bindingComponent, view, R.layout.video_holder_ad);
  }
}
