/*
 * Gives code typed, non-null handles to the nine child views of the layout
 * teldero_holder_home_group_item: three ImageViews, a ProgressBar, four TextViews and an
 * AutofitTextView. Every inflate overload ends in DataBindingUtil.inflate with that layout id, and
 * both bind overloads wrap a view already inflated from it. The returned object is a concrete
 * subclass whose constructor picks which inflated view goes into each final field, so callers only
 * read the fields and never look views up by id.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;

import me.grantland.widget.AutofitTextView;

@SuppressWarnings("unchecked")
public abstract class TelderoHolderHomeGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageViewSellOut;

    @NonNull
    public final ImageView ivGroupFlag;

    @NonNull
    public final ImageView ivShop;

    @NonNull
    public final ProgressBar pbGroup;

    @NonNull
    public final TextView tvAlreadyGroup;

    @NonNull
    public final TextView tvDoOrder;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPriceNow;

    /**
     * Typed as AutofitTextView rather than TextView, so callers reach its own methods without a
     * cast.
     */
    @NonNull
    public final AutofitTextView tvPriceOrigion;

    /**
     * Parameters come in a fixed order that the subclass must match view by view; the 0 or other
     * local field count is passed straight to ViewDataBinding. Each field is assigned once and is
     * final, so a reference read from it stays the same for the life of the binding.
     */
    protected TelderoHolderHomeGroupItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView imageViewSellOut, ImageView ivGroupFlag, ImageView ivShop, ProgressBar pbGroup, TextView tvAlreadyGroup, TextView tvDoOrder, TextView tvName, TextView tvPriceNow, AutofitTextView tvPriceOrigion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewSellOut = imageViewSellOut;
        this.ivGroupFlag = ivGroupFlag;
        this.ivShop = ivShop;
        this.pbGroup = pbGroup;
        this.tvAlreadyGroup = tvAlreadyGroup;
        this.tvDoOrder = tvDoOrder;
        this.tvName = tvName;
        this.tvPriceNow = tvPriceNow;
        this.tvPriceOrigion = tvPriceOrigion;
    }

    @NonNull
    public static TelderoHolderHomeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, the same as calling the four-argument overload
        // with getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view only takes layout params from root and is not added;
        // with true it becomes a child of root.
        return (TelderoHolderHomeGroupItemBinding) DataBindingUtil.<TelderoHolderHomeGroupItemBinding>inflate(inflater, R.layout.teldero_holder_home_group_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root has no parent layout params;
        // a container such as a list adapter is expected to add it.
        return (TelderoHolderHomeGroupItemBinding) DataBindingUtil.<TelderoHolderHomeGroupItemBinding>inflate(inflater, R.layout.teldero_holder_home_group_item, null, false, bindingComponent);
    }

    public static TelderoHolderHomeGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeGroupItemBinding bind(@NonNull View view,
                                                        @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view inflated from teldero_holder_home_group_item instead of inflating
        // again; the layout id selects which binding class the library creates for it.
        return (TelderoHolderHomeGroupItemBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_group_item);
    }
}
