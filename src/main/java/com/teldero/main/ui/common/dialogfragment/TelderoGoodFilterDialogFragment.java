/*
 * Shows a right-side filter panel for a goods list, where the user sets a price range and picks a
 * brand, category or spec item, and reports the outcome when the panel closes. On creation it
 * reads the credit type, appointed brand, keyword and any earlier Data from saved state or
 * arguments, then asks TelderoGoodPresenter for goods. Each successful response rebuilds the
 * expandable list's brand, category and spec groups below a fixed price header and reapplies
 * earlier choices. Holder callbacks change the selected brand or category and send a new request,
 * while reset clears everything and requests again. Data carries working (Param) and confirmed
 * (Sure) copies of prices and filter info, and onDismiss promotes the working copy only when
 * confirm was tapped.
 */
package com.teldero.main.ui.common.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogfragmentGoodFilterBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.TelderoGoodPresenter;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.common.presenter.view.impl.TelderoGoodViewImpl;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.teldero.main.ui.common.holder.TelderoGoodFilterItemHolder;
import com.teldero.main.ui.common.holder.TelderoGoodFilterPriceHolder;
import com.teldero.main.ui.common.holder.TelderoGoodFilterTextHolder;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.bar.SystemBar;

import java.io.Serializable;
import java.util.Map;

public class TelderoGoodFilterDialogFragment extends TelderoBaseBindingDialogFragment<TelderoDialogfragmentGoodFilterBinding>
        implements TelderoGoodFilterTextHolder.GoodTypeListener, TelderoGoodFilterItemHolder.Listener, TelderoBaseRvViewHolder.Listener
, TelderoGoodFilterPriceHolder.Listener{

    private static final String KEY_CREDIT_TYPE     = "key_credit_type";
    private static final String KEY_BRAND_ID        = "key_brand_id";
    private static final String KEY_CATE_ID         = "key_cate_id";
    private static final String KEY_KEYWORD         = "key_keyword";
    private static final String KEY_INFO_DATA       = "KEY_INFO_DATA";          //用来记录当前筛选状态的

    /**
     * Shared with the price holder through onGetMinPriceObservableString and
     * onGetMaxPriceObservableString, so typed prices land here and reset can clear the fields by
     * setting an empty value.
     */
    private ObservableString priceMin               = new ObservableString();
    private ObservableString priceMax               = new ObservableString();
    private TelderoBrandGoodsListBean.Brands selectedBrand;                  //上一次点击的brand
    private TelderoBrandGoodsListBean.Cates  selectedCate;                   //上一次点击的cate
    /**
     * Read in onViewCreated with a default of "0"; "1" picks the other confirm-button color, and
     * the value is sent with every goods request.
     */
    private String                          creditType;
    /**
     * When non-empty it overrides any clicked brand in getBrandIdParam and suppresses the brand
     * group in the list.
     */
    private String                          brandIdAppoint;
    private String                          keyWord;
    private boolean                         clickSure;                      //是否点击了确定
    /**
     * Set by reset, but onDismiss recomputes it from the actual selection whenever filter info has
     * loaded.
     */
    private boolean                         clickReset;
    /**
     * Created in onViewCreated around viewGood, so responses arrive in the anonymous view below.
     */
    private TelderoGoodPresenter             presenterGood;
    /**
     * Never null after onViewCreated: either restored from the bundle or newly created.
     */
    private Data                            data;
    private Listener                        listener;
    /**
     * Built with this fragment as its listener, so every holder calls back into the interfaces
     * implemented here.
     */
    private InnerAdapter                    adapter;

    /**
     * A null data is simply not stored, and onViewCreated then starts from a new Data.
     */
    public static TelderoGoodFilterDialogFragment newInstance(String creditType, String brandIdAppoint, String keyWord, Data data) {
        Bundle args = new Bundle();
        args.putString(KEY_CREDIT_TYPE, creditType);
        args.putString(KEY_BRAND_ID, brandIdAppoint);
        args.putString(KEY_KEYWORD, keyWord);
        if (data != null)
            args.putSerializable(KEY_INFO_DATA, data);

        TelderoGoodFilterDialogFragment fragment = new TelderoGoodFilterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other overload but also stores a category id under KEY_CATE_ID.
     */
    public static TelderoGoodFilterDialogFragment newInstance(String creditType, String brandIdAppoint, String cateIdAppoint, String keyWord, Data data) {
        Bundle args = new Bundle();
        args.putString(KEY_CREDIT_TYPE, creditType);
        args.putString(KEY_BRAND_ID, brandIdAppoint);
        args.putString(KEY_CATE_ID, cateIdAppoint);
        args.putString(KEY_KEYWORD, keyWord);
        if (data != null)
            args.putSerializable(KEY_INFO_DATA, data);

        TelderoGoodFilterDialogFragment fragment = new TelderoGoodFilterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the fragment for chaining; onDismiss reports nothing unless a listener was set
     * before the dialog closes.
     */
    public TelderoGoodFilterDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return TelderoGoodFilterDialogFragment.this;
    }

    @Override
    protected void onSetStyle() {
        setStyle(STYLE_NO_TITLE, R.style.DialogFilter);
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.RIGHT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the SystemBar helper is given the white system color for this
            // window.
            SystemBar.caseLollipop(window, true, android.R.color.white, false, 0, true);
        }
    }

    @Override
    protected int onSetWindowHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimationRight;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_good_filter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dealWithNavigationBar();

        // After a configuration change the saved bundle holds the same keys as the arguments, so
        // one read path serves both.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        creditType    = args.getString(KEY_CREDIT_TYPE, "0");
        brandIdAppoint = args.getString(KEY_BRAND_ID, "");
        keyWord = args.getString(KEY_KEYWORD, "");

        Serializable s = args.getSerializable(KEY_INFO_DATA);
        if (s != null) {
            data = (Data) s;
            // Prices typed in an earlier session are put back into the shared observables so the
            // price holder shows them again.
            priceMin.setValue(data.priceMinParam);
            priceMax.setValue(data.priceMaxParam);

            if (data.infoFilterParam != null) {
                selectedBrand = data.infoFilterParam.getSelectBrand();
                selectedCate = data.infoFilterParam.getSelectedCate();
            }
        }  else
            data = new Data();

        // A credit type of "1" gives color_ff962b and any other value gives color_fdc62f.
        binding.tvSure.setBackgroundResource("1".equals(creditType) ? R.color.color_ff962b : R.color.color_fdc62f);

        presenterGood = new TelderoGoodPresenter(viewGood);

        // A tap on the root view outside the inner panel closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelderoGoodFilterDialogFragment.this.dismiss();
            }
        });

        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setItemAnimator(null);
        binding.rcv.setAdapter(adapter = new InnerAdapter(getActivity(), this));
        // The price header is added once here as header 0; later rebuilds of the list keep it.
        adapter.addHeader(new TelderoViewType(InnerViewType.VT_PRICE));

        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both the observables and the Param copies, so a dismiss without
                // confirm still reports empty prices.
                clickReset = true;
                priceMin.setValue("");
                priceMax.setValue("");

                data.priceMinParam = "";
                data.priceMaxParam = "";

                TelderoHomePageGoodsBean.Goods.InfoList info = data.infoFilterParam;
                // Before the first response there is nothing to clear, so the handler returns
                // without a new request and keeps the selected brand and category.
                if (info == null)
                    return;

                // Selection flags are cleared in place on the lists held by infoFilterParam, which
                // are the same lists the holders display.
                if (info.cateSize() > 0) {
                    for (TelderoBrandGoodsListBean.Cates cate : info.getCates()) {
                        cate.setSelected(false);
                    }
                }
                if (info.brandSize() > 0) {
                    for (TelderoBrandGoodsListBean.Brands brand : info.getBrands()) {
                        brand.setSelected(false);
                    }
                }
                if (info.specSize() > 0) {
                    for (TelderoBrandGoodsListBean.Specs spec : info.getSpecs()) {
                        if (spec.size() > 0) {
                            for (TelderoBrandGoodsListBean.Items item : spec.getItems()) {
                                item.setSelected(false);
                            }
                        }
                    }
                }

                selectedBrand = null;
                selectedCate = null;

                // Refetches with the cleared selection; with no appointed brand the request goes
                // out with an empty brand id.
                presenterGood.getCreditGoods(getGoodsParams());
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored until the first response has filled infoFilterParam.
                if (data.infoFilterParam == null)
                    return;

                // Must be set before dismiss, because onDismiss reads it to decide whether to
                // promote the working values.
                clickSure = true;
                TelderoGoodFilterDialogFragment.this.dismiss();
            }
        });
        presenterGood.getCreditGoods(getGoodsParams());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // The current text of the price fields always becomes the working prices, whether or
            // not confirm was tapped.
            data.priceMinParam = priceMin.getValue();
            data.priceMaxParam = priceMax.getValue();
            // The typed prices and the filter info become the confirmed ones only after confirm.
            if (clickSure) {
                data.priceMinSure = data.priceMinParam;
                data.priceMaxSure = data.priceMaxParam;
                data.infoFilterSure = data.infoFilterParam;
            }

            // Reset is reported only when nothing is selected and both confirmed prices are empty;
            // for example, confirming with min "100" makes isSelectedPriceNotEmpty true, so
            // clickReset becomes false.
            if (data.infoFilterParam != null)
                clickReset = !data.infoFilterParam.isSelectSomething() && !data.isSelectedPriceNotEmpty();

            listener.onFilterDialogDismiss(clickSure, clickReset, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CREDIT_TYPE, creditType);
        outState.putString(KEY_BRAND_ID, brandIdAppoint);
        outState.putString(KEY_KEYWORD, keyWord);
        // Stored under the same key newInstance uses, so onViewCreated restores prices and
        // selection from it; Java serialization needs the InfoList fields to be serializable as
        // well.
        outState.putSerializable(KEY_INFO_DATA, data);
    }

    @Override
    public ObservableString onGetMinPriceObservableString() {
        return priceMin;
    }

    @Override
    public ObservableString onGetMaxPriceObservableString() {
        return priceMax;
    }

    @Override
    public String onGetGoodType() {
        return creditType;
    }

    @Override
    public FragmentManager onGetFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onSelectedBrandChanged(TelderoBrandGoodsListBean.Brands brand) {
        // Stores the brand and requests again; getBrandIdParam sends its id only while its
        // selected flag is true.
        selectedBrand = brand;
        presenterGood.getCreditGoods(getGoodsParams());
    }

    @Override
    public void onSelectedCateChanged(TelderoBrandGoodsListBean.Cates cate) {
        selectedCate = cate;
        presenterGood.getCreditGoods(getGoodsParams());
    }

    /**
     * An appointed brand always wins. Otherwise a clicked brand with id "12" yields "12" while
     * selected and "" once deselected, or when none was clicked.
     */
    private String getBrandIdParam() {
        if (TextUtils.isEmpty(brandIdAppoint))
            return (selectedBrand != null && selectedBrand.isSelected())? selectedBrand.getBrandid() : "";
        else
            return brandIdAppoint;
    }

    private Map<String, String> getGoodsParams() {
        // The category id is sent only while the clicked category is still flagged selected;
        // credit type and keyword come from the fragment's fields.
        return TelderoParams.getGoodsListParams((selectedCate != null && selectedCate.isSelected()) ? selectedCate.getCid() : "",
                getBrandIdParam(), keyWord, "", "", "", "", "", "", "", "", "", "", creditType, "", "", "");
    }

    // Adds a bottom margin for the navigation bar unless a vendor setting reports it as hidden
    private void dealWithNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // When this setting exists its value alone decides: 0 applies the margin, any
                    // other value skips it, and the method returns either way.
                    int navigationHide = Settings.Global.getInt(getActivity().getContentResolver(), "navigationbar_hide_bar_enabled");
                    if (navigationHide == 0) {
                        updateBottomMarginByNavigationHeight();
                    }
                    return;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }


            // Reached only when the first setting is missing and getInt threw
            // SettingNotFoundException; the same rule is then applied to this second key.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    int navigationHide = Settings.Global.getInt(getActivity().getContentResolver(), "force_fsg_nav_bar");
                    if (navigationHide == 0) {
                        updateBottomMarginByNavigationHeight();
                    }
                    return;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // With neither setting present, the margin is applied by default.
            updateBottomMarginByNavigationHeight();
        }
    }

    private void updateBottomMarginByNavigationHeight() {
        Point real = TelderoScreenUtils.getRealSize(getActivity());
        Point mesure = TelderoScreenUtils.getSize(getActivity());

        // The gap between the real and usable screen heights is taken as the navigation bar; for
        // example 2340 real minus 2214 usable gives a 126 px bottom margin on clRight.
        int navigationHeight = real.y - mesure.y;
        if (navigationHeight > 0) {
            ((ConstraintLayout.LayoutParams)binding.clRight.getLayoutParams()).bottomMargin = navigationHeight;
        }
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int space1;

        public InnerDecoration() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#EBEBEB"));
            space1 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 16);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View v = parent.getChildAt(index);

                // Draws a 1-pixel #EBEBEB line along the bottom edge of each attached child, over
                // its content; a child whose bottom is 240 gets a rectangle from 239 to 240.
                c.drawRect(v.getLeft(), v.getBottom() - 1, v.getRight(), v.getBottom(), paint);
            }
        }

    }

    private static class InnerViewType {
        public static final int VT_PRICE = 1;
        public static final int VT_ITEM = 2;
    }

    /**
     * Chooses holders by view type: price and item groups get the holders defined here, and
     * anything else falls back to the base adapter.
     */
    private static class InnerAdapter extends TelderoBaseRvExpandableAdapter {

        public InnerAdapter(Context context, Object listener) {
            super(context, listener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case InnerViewType.VT_PRICE:
                    holder = new TelderoGoodFilterPriceHolder(context, parent, listener);
                    break;
                case InnerViewType.VT_ITEM:
                    holder = new TelderoGoodFilterItemHolder(context, parent, listener);
                    break;
                default:
                    holder = super.onCreateViewHolder(parent, viewType);
            }
            return holder;
        }

        /**
         * Checks only X headers, so the price header is skipped; returns the last matching index,
         * or -1 when no header has that title.
         */
        public int getHeaderPositionByTitle(String title) {
            int result = -1;
            int headerCount = getHeaderCount();
            for (int index = 0; index < headerCount; index++) {
                Object header = getHeader(index);
                if (header instanceof TelderoViewType.X) {
                    if (((TelderoViewType.X) header).getDataString().equals(title))
                        result = index;
                }
            }
            return result;
        }

    }

    /**
     * Initialized with the field declaration, so it already exists when onViewCreated passes it to
     * the presenter.
     */
    private TelderoIGoodView viewGood = new TelderoGoodViewImpl() {

        @Override
        public void onGetGoodsSuccess(Map<String, String> params, TelderoHomePageGoodsBean.Goods.InfoList infoList) {
            super.onGetGoodsSuccess(params, infoList);
            // The brand id comes from the request parameters, so brands are marked against what
            // was actually sent rather than the fragment's current fields.
            String brandId = params.get("brandid");

            // brand, cate, and specs
            adapter.clearHeader(1);

            // Every brand in the response is flagged selected or not by comparing its id with the
            // requested one.
            if (infoList.brandSize() > 0 && !TextUtils.isEmpty(brandId)) {
                for (TelderoBrandGoodsListBean.Brands brand : infoList.getBrands()) {
                    brand.setSelected(brandId.equals(brand.getBrandid()));
                }
            }

            // The brand group is added only when no brand was appointed. Each group header carries
            // three extras: the item list, an expand flag starting false, and 0.
            if (TextUtils.isEmpty(brandIdAppoint) && infoList.brandSize() > 0) {
                TelderoViewType.X brandHeader = new TelderoViewType.X(InnerViewType.VT_ITEM, TelderoResUtil.getString(R.string.string_brand));
                brandHeader.addExtraData(infoList.getBrands());          //extras holder的数据
                brandHeader.addExtraData(false);                //是否展开
                brandHeader.addExtraData(0);
                adapter.addHeader(brandHeader);
            }

            if (infoList.cateSize() > 0) {
                TelderoViewType.X cateHeader = new TelderoViewType.X(InnerViewType.VT_ITEM, TelderoResUtil.getString(R.string.string_category));
                cateHeader.addExtraData(infoList.getCates());            //extras holder的数据
                cateHeader.addExtraData(false);                //是否展开
                cateHeader.addExtraData(0);
                adapter.addHeader(cateHeader);
            }

            if (infoList.specSize() > 0) {
                for (TelderoBrandGoodsListBean.Specs specs : infoList.getSpecs()) {
                    // Specs with no items get no group.
                    if (specs.size() <= 0)
                        continue;

                    TelderoViewType.X specHeader = new TelderoViewType.X(InnerViewType.VT_ITEM, specs.getTitle());
                    specHeader.addExtraData(specs.getItems());           //extras holder的数据
                    specHeader.addExtraData(false);                //是否展开
                    specHeader.addExtraData(0);
                    adapter.addHeader(specHeader);
                }
            }

            // 之前点击过的筛选
            TelderoHomePageGoodsBean.Goods.InfoList selectedInfo = data.infoFilterParam;
            if (selectedInfo != null) {

                //brand
                String selectedBrandId = selectedInfo.getSelectedBrandId();
                int brandSize = infoList.brandSize();
                if (!TextUtils.isEmpty(selectedBrandId) && brandSize > 0) {
                    for (int index = 0; index < brandSize; index++) {
                        TelderoBrandGoodsListBean.Brands brand = infoList.getBrands().get(index);
                        if (selectedBrandId.equals(brand.getBrandid())) {
                            brand.setSelected(true);
                            // When the matching brand is at index 6 or later, the brand header's
                            // expand extra (index 1) is set to true and that header is refreshed.
                            if (index >= 6) {
                                int position = adapter.getHeaderPositionByTitle(TelderoResUtil.getString(R.string.string_brand));
                                if (position != -1) {
                                    TelderoViewType.X header = (TelderoViewType.X) adapter.getHeader(position);
                                    header.setExtraData(1, true);
                                    adapter.notifyHeaderChanged(position);
                                }
                            }
                            // If no brand has been chosen in this session, the restored brand is
                            // applied as a click, which sends a new request and returns early,
                            // leaving infoFilterParam unchanged until that response arrives. The
                            // next pass finds selectedBrand set and moves on to category.
                            if (selectedBrand == null) {
                                onSelectedBrandChanged(brand);
                                return;
                            }
                            break;
                        }
                    }
                }

                //cate
                String selectedCateId = selectedInfo.getSelectedCateId();
                if (!TextUtils.isEmpty(selectedCateId) && infoList.cateSize() > 0) {
                    for (TelderoBrandGoodsListBean.Cates cate : infoList.getCates()) {
                        if (selectedCateId.equals(cate.getCid())) {
                            cate.setSelected(true);
                            // Same chain for category: a restored category with no current
                            // selection triggers one more request before specs are restored.
                            if (selectedCate == null) {
                                onSelectedCateChanged(cate);
                                return;
                            }
                            break;
                        }
                    }
                }

                //specs
                String selectedSpecId = selectedInfo.getSelectedSpecId();
                // Spec items are matched by substring: any item whose ids string occurs in the
                // previously selected spec id string is flagged selected again.
                if (!TextUtils.isEmpty(selectedSpecId) && selectedInfo.specSize() > 0) {
                    for (TelderoBrandGoodsListBean.Specs specs : infoList.getSpecs()) {
                        if (specs.size() <= 0)
                            continue;

                        for (TelderoBrandGoodsListBean.Items item : specs.getItems()) {
                            if (selectedSpecId.contains(item.getIds())) {
                                item.setSelected(true);
                            }
                        }
                    }
                }
            }

            // Reached only when no restore step sent a new request; this response becomes the
            // working filter info that reset, confirm and onDismiss act on.
            data.infoFilterParam = infoList;
        }
    };

    /**
     * The Param fields track the panel's current state, and the Sure fields keep the last
     * confirmed state, which outlives a dismiss without confirm.
     */
    public static class Data implements Serializable {
        public String priceMinParam = "";
        public String priceMaxParam = "";
        public String priceMinSure = "";
        public String priceMaxSure = "";
        public TelderoHomePageGoodsBean.Goods.InfoList infoFilterParam;
        public TelderoHomePageGoodsBean.Goods.InfoList infoFilterSure;
        
        /**
         * Reads from the confirmed info only, and gives "" until a confirmed dismiss has copied
         * the filter info. The category and spec getters below follow the same rule.
         */
        public String getSelectedBrandId() {
            if (infoFilterSure != null)
                return infoFilterSure.getSelectedBrandId();
            else
                return "";
        }

        public String getSelectedCateId() {
            if (infoFilterSure != null)
                return infoFilterSure.getSelectedCateId();
            else
                return "";
        }

        public String getSelectedSpecId() {
            if (infoFilterSure != null)
                return infoFilterSure.getSelectedSpecId();
            else
                return "";
        }

        /**
         * Tests the confirmed prices, which onDismiss refreshes on a confirmed dismiss while a
         * listener is set.
         */
        public boolean isSelectedPriceNotEmpty() {
            return !TextUtils.isEmpty(priceMinSure) || !TextUtils.isEmpty(priceMaxSure);
        }
    }

    public interface Listener {
        /**
         * Called from onDismiss with the same Data instance the fragment used, after its working
         * and confirmed fields have been updated.
         */
        void onFilterDialogDismiss(boolean clickSure, boolean clickReset, Data data);
    }
}
