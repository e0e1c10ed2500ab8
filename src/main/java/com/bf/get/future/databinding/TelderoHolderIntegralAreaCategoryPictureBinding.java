/*
 * Gives typed, non-null access to four ImageViews of a category picture layout. The inflate
 * overloads create a new view tree from the layout resource, and the bind overloads wrap a tree
 * that already exists; overloads without a DataBindingComponent supply DataBindingUtil's default
 * and forward to the overload that takes one. The four image fields are final and are assigned
 * once in the constructor from views a subclass passes in, in the order iv1 to iv4.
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

import com.bf.get.future.R;

/**
 * Binding for layout teldero_holder_integral_area_category_picture.
 */
public abstract class TelderoHolderIntegralAreaCategoryPictureBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iv1;
    @NonNull
    public final android.widget.ImageView iv2;
    @NonNull
    public final android.widget.ImageView iv3;
    @NonNull
    public final android.widget.ImageView iv4;

    /**
     * Subclasses pass the four views by position, so each argument must be the view meant for the
     * field of the same number.
     */
    protected TelderoHolderIntegralAreaCategoryPictureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv1
        , android.widget.ImageView iv2
        , android.widget.ImageView iv3
        , android.widget.ImageView iv4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only to resolve the new
     * root's layout parameters.
     */
    @NonNull
    public static TelderoHolderIntegralAreaCategoryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaCategoryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaCategoryPictureBinding>inflate(inflater, R.layout.teldero_holder_integral_area_category_picture, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the result is detached and its root's declared layout parameters stay
     * unresolved.
     */
    @NonNull
    public static TelderoHolderIntegralAreaCategoryPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaCategoryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaCategoryPictureBinding>inflate(inflater, R.layout.teldero_holder_integral_area_category_picture, null, false, bindingComponent);
    }

    /**
     * Delegates with the default component to the two-argument overload below.
     */
    public static TelderoHolderIntegralAreaCategoryPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the view is the root of the category picture layout.
     */
    public static TelderoHolderIntegralAreaCategoryPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderIntegralAreaCategoryPictureBinding) bind(bindingComponent, view, R.layout.teldero_holder_integral_area_category_picture);
    }
}
