/*
 * Declares the typed view handle for a card layout that holds a video player, a live-status view
 * and a group of goods views, plus one observable boolean variable. Callers get an instance from
 * an inflate overload, which inflates the layout resource, or from bind, which wraps a root that
 * is already inflated. Both paths go through the data binding runtime, which creates the subclass.
 * Views are passed in once through the constructor and never change; only mHasFirstGood changes
 * later, through the abstract setter, which the subclass implements and which schedules a rebind.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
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
import com.teldero.main.adapter.common.databinding.ObservableBoolean;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.ui.common.view.TelderoLiveStatusView;

/**
 * Binding for the teldero_holder_live_video layout. Each final view field is a view from that
 * layout and is set once in the constructor. The only variable is mHasFirstGood.
 */
public abstract class TelderoHolderLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicBg;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivShoppingBag;

  @NonNull
  public final TelderoVideoPlayer player;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvShoppingBag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TelderoLiveStatusView vLivestatus;

  /**
   * Stays null until setHasFirstGood is called, and the getter returns it as it is. The subclass
   * treats null as false when it applies the binding.
   */
  @Bindable
  protected ObservableBoolean mHasFirstGood;

  /**
   * Called only by the subclass, with views it found in the inflated tree. _localFieldCount is the
   * number of observable slots the runtime sets aside for change listeners.
   */
  protected TelderoHolderLiveVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPeople, ImageView ivPic, ImageView ivPicBg,
      ImageView ivPortrait, ImageView ivShoppingBag, TelderoVideoPlayer player, TextView tvDesc,
      TextView tvName, TextView tvPeopleNum, TextView tvPriceNow, TextView tvPriceOld,
      TextView tvShoppingBag, TextView tvTitle, TelderoLiveStatusView vLivestatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPeople = ivPeople;
    this.ivPic = ivPic;
    this.ivPicBg = ivPicBg;
    this.ivPortrait = ivPortrait;
    this.ivShoppingBag = ivShoppingBag;
    this.player = player;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPeopleNum = tvPeopleNum;
    this.tvPriceNow = tvPriceNow;
    this.tvPriceOld = tvPriceOld;
    this.tvShoppingBag = tvShoppingBag;
    this.tvTitle = tvTitle;
    this.vLivestatus = vLivestatus;
  }

  @Nullable
  public ObservableBoolean getHasFirstGood() {
    return mHasFirstGood;
  }

  /**
   * The implementation registers the observable for change events as well as storing it, so
   * replacing it moves the listener off the old one.
   */
  public abstract void setHasFirstGood(@Nullable ObservableBoolean hasFirstGood);

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was set there.
   */
  @NonNull
  public static TelderoHolderLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelderoHolderLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoHolderLiveVideoBinding)DataBindingUtil.<TelderoHolderLiveVideoBinding>inflate(inflater, R.layout.teldero_holder_live_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TelderoHolderLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the caller must attach the
   * root itself.
   */
  @NonNull
  public static TelderoHolderLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (TelderoHolderLiveVideoBinding)DataBindingUtil.<TelderoHolderLiveVideoBinding>inflate(inflater, R.layout.teldero_holder_live_video, null, false, bindingComponent);
  }

  public static TelderoHolderLiveVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelderoHolderLiveVideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a teldero_holder_live_video layout.
    return (TelderoHolderLiveVideoBinding)bind(bindingComponent, view, R.layout.teldero_holder_live_video);
  }
}
