/*
 * Bottom dialog for picking a video filter, setting its strength, and setting three beauty levels;
 * it keeps none of these values itself. Every read and write goes through the parent fragment as a
 * ValueListener; without one, the getters return null or false and the setters do nothing. onInit
 * fills a horizontal RecyclerView with the filters and restores the beauty bars. Only when exactly
 * 10 filters and 3 beauty entries come back does it select the remembered tab and filter and
 * attach the seek bar listeners. Choosing a filter tells the parent, marks the visible holders and
 * sets the strength bar; moving a bar writes its progress into the matching object and forwards
 * that object through onVideoFilterTypeUpdate.
 */
package com.teldero.main.ui.video.small_video;

import android.content.Context;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.video.TelderoVideoFilterType;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.ui.video.viewholder.TelderoVideoFilterItemHolder;
import com.teldero.main.util.TelderoResUtil;

import java.util.List;

public class TelderoSmallVideoFilterDialogFragment extends TelderoBaseBottomDialogFragment implements View.OnClickListener,
    TelderoVideoFilterItemHolder.Listener, SeekBar.OnSeekBarChangeListener {

    protected View rootView;
    protected ImageView imgFilter;
    protected TextView tvFilter;
    protected Guideline gl05;
    protected LinearLayout areaFilter;
    protected ImageView imgBeauty;
    protected TextView tvBeauty;
    protected LinearLayout areaBeauty;
    protected RecyclerView rcvFilter;
    protected TextView tvMopi;
    protected SeekBar sbMopi;
    protected TextView tvMeibai;
    protected TextView tvHongrun;
    protected ConstraintLayout areaMeiyan;
    protected SeekBar sbChoosedFilter;
    protected SeekBar sbMebai;
    protected SeekBar sbHongrun;
    protected ConstraintLayout area;
    /**
     * Expected size of the parent's filter list; if the size differs, onInit skips tab selection
     * and listener setup.
     */
    private final int SUPPORT_FILTER_TYPE_COUNT = 10;
    /**
     * Expected number of beauty entries, one per bar: index 1 is sb_mopi, 2 is sb_mebai and 3 is
     * sb_hongrun.
     */
    private final int SUPPORT_BEAUTY_TYPE_COFUNT = 3;


    private Adapter adapter;

    public static TelderoSmallVideoFilterDialogFragment createInstance() {
        TelderoSmallVideoFilterDialogFragment fragment = new TelderoSmallVideoFilterDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_video_filter_dialog_fragment;
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onSetStyle() {
        setStyle(STYLE_NO_TITLE, R.style.TranslateDialog);
    }

    @Override
    protected void onFindView(View v) {
        initView(v);
    }

    @Override
    protected void onInit() {
        rcvFilter.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rcvFilter.addItemDecoration(new InnerDecoration());
        // Passing this as the listener lets each TelderoVideoFilterItemHolder call back
        // onChooseVideoFilter and onGetChoosedVideoFilter.
        adapter = new Adapter(getActivity(), this);
        rcvFilter.setAdapter(adapter);

        TelderoVideoFilterType choosedType = getChoosedTypeFromParent();
        List<TelderoVideoFilterType> filters = getFilterTypesFromParent();
        adapter.addChild(filters);


        // Progress is set here before any listener is attached, so restoring values does not echo
        // back to the parent as updates. Indexes outside 1 to 3 are ignored.
        List<TelderoVideoFilterType> beautyValues = getBeautyTypesFromParent();
        if (beautyValues != null)
        for (TelderoVideoFilterType beauty : beautyValues) {
            switch (beauty.getIndex()) {
                case 1:
                    sbMopi.setProgress(beauty.getValue());
                    break;
                case 2:
                    sbMebai.setProgress(beauty.getValue());
                    break;
                case 3:
                    sbHongrun.setProgress(beauty.getValue());
                    break;
            }
        }

        // When either count does not match, the method leaves after filling the bars: no tab is
        // selected and no bar reacts to the user.
        if (filters == null || filters.size() != SUPPORT_FILTER_TYPE_COUNT
            || beautyValues == null || beautyValues.size() != SUPPORT_BEAUTY_TYPE_COFUNT) {
            return;
        }

        // showBeauty and showFilter also write the tab choice back to the parent, which here just
        // stores again what the parent reported.
        if (getShowBeautyFromParent()) {
            showBeauty();
        } else {
            showFilter();
            // With no remembered choice, the first filter is chosen and pushed to the parent. Only
            // a remembered value whose getType() is 1 is matched by index against the list; any
            // other type leaves nothing chosen.
            if (choosedType == null) {
                onChooseVideoFilter(filters.get(0));
            } else if (choosedType.getType() == 1) {
                for (TelderoVideoFilterType filter : filters) {
                    if (filter.getIndex() == choosedType.getIndex()) {
                        // Deferred to the RecyclerView's message queue so it runs after the
                        // current init pass; the no-choice case above runs at once.
                        rcvFilter.post(() -> {
                            onChooseVideoFilter(filter);
                        });
                        break;
                    }
                }
            }
        }

        sbChoosedFilter.setOnSeekBarChangeListener(this);
        sbMopi.setOnSeekBarChangeListener(this);
        sbMebai.setOnSeekBarChangeListener(this);
        sbHongrun.setOnSeekBarChangeListener(this);

    }


    /**
     * Each parent accessor looks up getParentFragment() on every call and does not cache it. When
     * there is no parent, or it is not a ValueListener, the accessor returns null or false, and
     * the setter does nothing.
     */
    private TelderoVideoFilterType getChoosedTypeFromParent() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof ValueListener) {
            return ((ValueListener) fragment).onGetChoosedValue();
        }
        return null;
    }

    private List<TelderoVideoFilterType> getFilterTypesFromParent() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof ValueListener) {
            return ((ValueListener) fragment).onGetFilterValues();
        }
        return null;
    }

    private List<TelderoVideoFilterType> getBeautyTypesFromParent() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof ValueListener) {
            return ((ValueListener) fragment).onGetBeautyValues();
        }
        return null;
    }

    private boolean getShowBeautyFromParent() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof ValueListener) {
            return ((ValueListener) fragment).onGetShowBeauty();
        }
        return false;
    }

    private void setShowBeautyFromParent(boolean showBeauty) {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof ValueListener) {
            ((ValueListener) fragment).onSetShowBeauty(showBeauty);
        }
    }

    private void initView(View v) {
        imgFilter = (ImageView) v.findViewById(R.id.img_filter);
        tvFilter = (TextView) v.findViewById(R.id.tv_filter);
        gl05 = (Guideline) v.findViewById(R.id.gl_05);
        areaFilter = (LinearLayout) v.findViewById(R.id.area_filter);
        areaFilter.setOnClickListener(this);
        imgBeauty = (ImageView) v.findViewById(R.id.img_beauty);
        tvBeauty = (TextView) v.findViewById(R.id.tv_beauty);
        areaBeauty = (LinearLayout) v.findViewById(R.id.area_beauty);
        areaBeauty.setOnClickListener(this);
        rcvFilter = (RecyclerView) v.findViewById(R.id.rcv_filter);
        tvMopi = (TextView) v.findViewById(R.id.tv_mopi);
        sbMopi = (SeekBar) v.findViewById(R.id.sb_mopi);
        tvMeibai = (TextView) v.findViewById(R.id.tv_meibai);
        tvHongrun = (TextView) v.findViewById(R.id.tv_hongrun);
        areaMeiyan = (ConstraintLayout) v.findViewById(R.id.area_meiyan);
        sbChoosedFilter = (SeekBar) v.findViewById(R.id.sb_choosed_filter);
        sbMebai = (SeekBar) v.findViewById(R.id.sb_mebai);
        sbHongrun = (SeekBar) v.findViewById(R.id.sb_hongrun);
        area = (ConstraintLayout) v.findViewById(R.id.area);
    }

    @Override
    public void onClick(View v) {
        // Switches tabs according to which area was tapped.
        switch (v.getId()) {
            case R.id.area_filter:
                showFilter();
                break;
            case R.id.area_beauty:
                showBeauty();
                break;
        }
    }

    private void showFilter() {
        // Guarding on the selected state turns a repeat tap into a no-op and avoids notifying the
        // parent again.
        if (imgFilter.isSelected())
            return;

        imgFilter.setSelected(true);
        tvFilter.setSelected(true);
        imgBeauty.setSelected(false);
        tvBeauty.setSelected(false);
        sbChoosedFilter.setVisibility(View.VISIBLE);
        rcvFilter.setVisibility(View.VISIBLE);
        areaMeiyan.setVisibility(View.GONE);
        setShowBeautyFromParent(false);
    }

    private void showBeauty() {
        if (imgBeauty.isSelected())
            return;

        imgFilter.setSelected(false);
        tvFilter.setSelected(false);
        imgBeauty.setSelected(true);
        tvBeauty.setSelected(true);
        // In beauty mode the strength bar is INVISIBLE, which keeps its space, while the filter
        // list is GONE.
        sbChoosedFilter.setVisibility(View.INVISIBLE);
        rcvFilter.setVisibility(View.GONE);
        areaMeiyan.setVisibility(View.VISIBLE);
        setShowBeautyFromParent(true);
    }

    /*
     * 选中某滤镜的回调
     */
    @Override
    public void onChooseVideoFilter(TelderoVideoFilterType filterType) {
        // instanceof is false for null, so no separate null check is needed here.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ValueListener) {
            ((ValueListener) fragment).onSetChoosedValue(filterType);
        }

        adapter.onChooseFilter(filterType);
        // Once the listeners are attached, a changed progress fires onProgressChanged, which
        // writes the value into whatever the parent now reports as chosen and forwards it.
        sbChoosedFilter.setProgress(filterType.getValue());
    }

    @Override
    public TelderoVideoFilterType onGetChoosedVideoFilter() {
        return getChoosedTypeFromParent();
    }

    // 美颜的改动
    private void updateBeautyValue(int index, int value) {
        // Finds the beauty entry by index in the parent's list, changes it in place and forwards
        // it. It stops at the first match; an unknown index changes nothing.
        List<TelderoVideoFilterType> beautyList = getBeautyTypesFromParent();
        for (TelderoVideoFilterType beauty : beautyList) {
            if (beauty.getIndex() == index) {
                beauty.setValue(value);
                onVideoFilterTypeUpdate(beauty);
                break;
            }
        }
    }

    // 传入的对象已被直接修改，这里仍显式通知父fragment
    private void onVideoFilterTypeUpdate(TelderoVideoFilterType filterType) {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof ValueListener) {
            ((ValueListener) fragment).onVideoFilterTypeUpdate(filterType);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            // 滤镜的
            case R.id.sb_choosed_filter:
                // The strength goes into the parent's current chosen filter object, changed
                // directly and then forwarded. fromUser is not checked, so setProgress calls made
                // after listener setup also arrive here.
                TelderoVideoFilterType selectedFilter = getChoosedTypeFromParent();
                selectedFilter.setValue(progress);
                onVideoFilterTypeUpdate(selectedFilter);
                break;
            case R.id.sb_mopi:
                // The bar ids map to beauty indexes 1, 2 and 3, the same mapping onInit uses when
                // restoring.
                updateBeautyValue(1, progress);
                break;
            case R.id.sb_mebai:
                updateBeautyValue(2, progress);
                break;
            case R.id.sb_hongrun:
                updateBeautyValue(3, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * TelderoVideoFilterType entries use TelderoVideoFilterItemHolder; any other object falls
     * through to the base adapter.
     */
    private static class Adapter extends TelderoBaseRvExpandableAdapter {

        /**
         * Captured on attach so that onChooseFilter can walk the visible children; null before the
         * adapter is attached.
         */
        private RecyclerView rcv;

        public static class ViewType {
            public static final int TYPE_FILTER_ITEM = 1;
        }

        public Adapter(Context context, Object listener) {
            super(context, listener);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            rcv = recyclerView;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case ViewType.TYPE_FILTER_ITEM:
                    return new TelderoVideoFilterItemHolder(context, parent, listener);
                default:
                    return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public int getItemViewType(Object object) {
            if (object instanceof TelderoVideoFilterType) {
                return ViewType.TYPE_FILTER_ITEM;
            }
            return super.getItemViewType(object);
        }

        public void onChooseFilter(TelderoVideoFilterType filterType) {
            // Posted so it runs after any pending layout. Only the children attached at that
            // moment are visited, so items off screen are not touched here.
            rcv.post(() -> {
                View v;
                int childCount = rcv.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    v = rcv.getChildAt(i);
                    RecyclerView.ViewHolder holder = rcv.getChildViewHolder(v);
                    if (holder != null && holder instanceof TelderoVideoFilterItemHolder) {
                        ((TelderoVideoFilterItemHolder) holder).onChoose(filterType);
                    }
                }
            });
        }
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        /**
         * Every item, the last one included, gets a right-hand gap of the px20dp dimension.
         */
        private int hSpace = TelderoResUtil.getDimension(R.dimen.px20dp);
        public InnerDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = hSpace;
        }
    }

    /**
     * Contract for the parent fragment, which owns all the values. The dialog changes the returned
     * objects in place through the seek bars and then passes them back through
     * onVideoFilterTypeUpdate.
     */
    public interface ValueListener {
        TelderoVideoFilterType onGetChoosedValue();
        void onSetChoosedValue(TelderoVideoFilterType filterType);

        List<TelderoVideoFilterType> onGetFilterValues();
        List<TelderoVideoFilterType> onGetBeautyValues();
        void onVideoFilterTypeUpdate(TelderoVideoFilterType filterType);
        boolean onGetShowBeauty();
        void onSetShowBeauty(boolean showBeauty);
    }
}
