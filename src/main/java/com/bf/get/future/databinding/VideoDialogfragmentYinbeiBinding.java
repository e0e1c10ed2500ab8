/*
 * Typed binding for the video_dialogfragment_yinbei layout that holds direct references to its two
 * image views and four text views. Every inflate overload ends in DataBindingUtil.inflate with
 * that layout id, and any overload without a component passes the default DataBindingComponent.
 * bind wraps a view that was already inflated from the same layout.
 * VideoDialogfragmentYinbeiBindingImpl casts the mapped views and hands them to the protected
 * constructor, which stores them in the public fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;

public abstract class VideoDialogfragmentYinbeiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvYinbei;

  @NonNull
  public final TextView tvYinbeiFlag;

  protected VideoDialogfragmentYinbeiBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivClose, TextView tvDesc, TextView tvKnow,
      TextView tvYinbei, TextView tvYinbeiFlag) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvKnow = tvKnow;
    this.tvYinbei = tvYinbei;
    this.tvYinbeiFlag = tvYinbeiFlag;
  }

  @NonNull
  public static VideoDialogfragmentYinbeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so custom binding adapters set through
    // DataBindingUtil still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoDialogfragmentYinbeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view to a parent.
    return (VideoDialogfragmentYinbeiBinding) DataBindingUtil.<VideoDialogfragmentYinbeiBinding>inflate(inflater, R.layout.video_dialogfragment_yinbei, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoDialogfragmentYinbeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoDialogfragmentYinbeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters
    // until the caller adds it somewhere.
    return (VideoDialogfragmentYinbeiBinding) DataBindingUtil.<VideoDialogfragmentYinbeiBinding>inflate(inflater, R.layout.video_dialogfragment_yinbei, null, false, bindingComponent);
  }

  public static VideoDialogfragmentYinbeiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoDialogfragmentYinbeiBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the binding machinery which binding class to build for a view that is
    // already inflated.
    return (VideoDialogfragmentYinbeiBinding) bind(bindingComponent, view, R.layout.video_dialogfragment_yinbei);
  }
}
