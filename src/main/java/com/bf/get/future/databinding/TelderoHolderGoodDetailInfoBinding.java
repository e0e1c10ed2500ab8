/*
 * Gives typed access to the thirteen views of the layout and creates bindings for it by inflating
 * the layout or by binding to a view that was already inflated. The views are one ImageView, nine
 * TextViews, one plain View and two LinearLayouts. The short overloads fill in DataBindingUtil's
 * default component and forward to the full versions. Every path ends in DataBindingUtil or
 * ViewDataBinding with this layout's resource id. A concrete subclass hands every view to the
 * protected constructor, which assigns each final field once. Callers then work with the views
 * through these fields.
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
 * Binding for layout teldero_holder_good_detail_info.
 */
public abstract class TelderoHolderGoodDetailInfoBinding extends ViewDataBinding {

    /**
     * Field types follow the view classes in the layout. Changing a view's tag there changes the
     * field's type, and with it every caller that uses the field.
     */
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvExpress;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceOld;
    @NonNull
    public final android.widget.TextView tvReduce;
    /**
     * The name tvSaled is used as it stands, after its view id.
     */
    @NonNull
    public final android.widget.TextView tvSaled;
    @NonNull
    public final android.widget.TextView tvSelectedSpec;
    /**
     * vb1 is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View vb1;
    /**
     * vgReduce and vgSpec are typed as LinearLayout, so callers can add or remove child views and
     * change visibility on them directly.
     */
    @NonNull
    public final android.widget.LinearLayout vgReduce;
    @NonNull
    public final android.widget.LinearLayout vgSpec;

    /**
     * The subclass must pass the thirteen views in exactly this parameter order. The parameters
     * share several types (nine are TextViews), so a swapped argument still compiles but lands in
     * the wrong field.
     */
    protected TelderoHolderGoodDetailInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivShare
        , android.widget.TextView tvDescription
        , android.widget.TextView tvExpress
        , android.widget.TextView tvLocation
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceOld
        , android.widget.TextView tvReduce
        , android.widget.TextView tvSaled
        , android.widget.TextView tvSelectedSpec
        , android.view.View vb1
        , android.widget.LinearLayout vgReduce
        , android.widget.LinearLayout vgSpec
    ) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields; the assignments after
        // it just store the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShare = ivShare;
        this.tvDescription = tvDescription;
        this.tvExpress = tvExpress;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.tvReduce = tvReduce;
        this.tvSaled = tvSaled;
        this.tvSelectedSpec = tvSelectedSpec;
        this.vb1 = vb1;
        this.vgReduce = vgReduce;
        this.vgSpec = vgSpec;
    }

    /**
     * Takes the default component from DataBindingUtil, which may be null.
     */
    @NonNull
    public static TelderoHolderGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is true, the inflated tree is added to root; if false, root only supplies
     * layout params. A null root supplies none.
     */
    @NonNull
    public static TelderoHolderGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailInfoBinding>inflate(inflater, R.layout.teldero_holder_good_detail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attaching, so the root is returned detached.
     */
    @NonNull
    public static TelderoHolderGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailInfoBinding>inflate(inflater, R.layout.teldero_holder_good_detail_info, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout; the cast holds only if the layout id
     * resolves to a subclass of this type.
     */
    public static TelderoHolderGoodDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodDetailInfoBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_info);
    }
}
