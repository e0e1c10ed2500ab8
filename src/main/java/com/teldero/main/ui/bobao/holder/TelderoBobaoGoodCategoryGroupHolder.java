/*
 * Shows a row of goods-category tabs and reports the selected category to the owning list. Each
 * bind builds tab titles from Param.categories and replaces the ViewPager adapter only when those
 * titles change. It then restores the tab stored in Param, or resets to the first tab when
 * Param.refresh is set. onTabSelect writes the chosen position back into the shared Param, so a
 * later rebind of the same Param returns to that tab. The tab listener is detached around
 * programmatic changes so they do not report a selection.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.listener.BobaoHomeRecyclerListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class TelderoBobaoGoodCategoryGroupHolder extends TelderoBaseRvViewHolder<TelderoBobaoGoodCategoryGroupHolder.Param> implements OnTabSelectListener {
    private SlidingTabLayout tab;
    private ViewPager vp;
    /**
     * Titles currently driving the pager. isTitleEqual compares new titles against them to decide
     * whether the adapter must be rebuilt.
     */
    private String[] titles;
    /**
     * Passed along with each selection so the listener can tell which instance reported it. It
     * stays Default unless setType is called.
     */
    private Type type = Type.Default;

    /**
     * Wraps an existing view instead of inflating the layout, and sets listener directly.
     */
    public TelderoBobaoGoodCategoryGroupHolder(Context context, View itemView, Object listener) {
        super(context, itemView);
        this.listener = listener;
        initView(itemView);
    }

    public TelderoBobaoGoodCategoryGroupHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_bobao_good_category_group, parent, listener);
        initView(itemView);
    }

    @Override
    public void bindData(int position, Param data) {
        super.bindData(position, data);
        // An empty or null category list hides the row and leaves the tabs, the pager and the
        // listener untouched.
        if (data.getCategories() == null || data.getCategories().size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            // Detached while the tabs are rebuilt so changes made during setup are not reported.
            // It is attached again near the end of this method.
            tab.setOnTabSelectListener(null);
            String[] titles = new String[data.categories.size()];
            for (int i = 0; i < data.categories.size(); i++) {
                titles[i] = data.categories.get(i).getCatename();
            }
            // Rebuilding only on a change keeps the pager as it is when the same categories are
            // bound again. For example, binding "A","B" twice sets the adapter once.
            if (!isTitleEqual(titles)) {
                vp.setAdapter(new InnerEmptyAdapter(context, titles));
                tab.setViewPager(vp, titles);
                this.titles = titles;
            }

            if (!data.isRefresh()) {
                // The stored tab is applied only when it differs from the current tab and is below
                // the tab count. The change is posted, so it runs on a later pass of the UI thread
                // rather than during bind.
                if (data.getSelectTabPosition() != tab.getCurrentTab()
                        && data.getSelectTabPosition()
                        < tab.getTabCount()) {
                    tab.post(() -> {
                        tab.setCurrentTab(data.getSelectTabPosition(), false);
                        vp.setCurrentItem(data.getSelectTabPosition());
                    });
                }
            } else {
                // A refresh always returns to the first tab and writes 0 back into Param, but only
                // when the posted task runs.
                tab.post(() -> {
                    data.setSelectTabPosition(0);
                    tab.setCurrentTab(data.getSelectTabPosition(), false);
                    vp.setCurrentItem(data.getSelectTabPosition());
                });
            }
            tab.setOnTabSelectListener(this);
            // The flag is cleared right away, so only the first bind after a refresh resets to tab
            // 0. The reset itself still happens later, in the posted task.
            if(data.isRefresh()){
                data.setRefresh(false);
            }
        }
    }

    /**
     * Returns true only when both arrays are non-null, have equal length and match string by
     * string at each index. On the first bind this.titles is null, so the result is false.
     */
    private boolean isTitleEqual(String[] titles) {
        if (titles == null || this.titles == null || titles.length != this.titles.length) {
            return false;
        }
        for (int i = 0; i < titles.length; i++) {
            if(!titles[i].equals(this.titles[i])){
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the tab highlight without notifying the listener, updating Param or moving the pager.
     * Only the upper bound is checked, so the caller must pass a non-negative position.
     */
    public void setSelectPositionWithNoEvent(int position) {
        if(position < tab.getTabCount()){
            tab.setOnTabSelectListener(null);
            tab.setCurrentTab(position);
            tab.setOnTabSelectListener(this);
        }
    }

    /**
     * Supplies blank pages only so SlidingTabLayout has a pager with one page per title; the tab
     * labels come from the titles passed to setViewPager.
     */
    private static class InnerEmptyAdapter extends PagerAdapter {
        private Context context;
        private String[] titles;

        public InnerEmptyAdapter(Context context, String[] titles) {
            this.context = context;
            this.titles = titles;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            TextView tv = new TextView(context);
            container.addView(tv);
            return tv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private void initView(View view) {
        tab = (SlidingTabLayout) view.findViewById(R.id.tab);
        vp = (ViewPager) view.findViewById(R.id.vp);
    }

    public enum Type {
        Default
        , Header
    }

    @Override
    public void onTabSelect(int position) {
        // Storing the choice in Param lets the next bind of the same object restore this tab. The
        // category is looked up at the same index, which matches because the titles were built
        // from categories in order.
        data.setSelectTabPosition(position);
        if (listener != null && listener instanceof BobaoHomeRecyclerListener) {
            ((BobaoHomeRecyclerListener) listener).onRecommendGoodCategorySelect(this.type, position, data.getCategories().get(position));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Bind state shared between the owner and this holder: the categories, the last selected tab
     * and a one-shot refresh flag that bindData clears.
     */
    public static class Param {
        private List<TelderoHomePageClassBean.Class> categories;
        private int selectTabPosition;
        private boolean refresh;

        public List<TelderoHomePageClassBean.Class> getCategories() {
            return categories;
        }

        public void setCategories(List<TelderoHomePageClassBean.Class> categories) {
            this.categories = categories;
        }

        public boolean isEmpty() {
            return categories == null || categories.isEmpty();
        }

        public int getSelectTabPosition() {
            return selectTabPosition;
        }

        public void setSelectTabPosition(int selectTabPosition) {
            this.selectTabPosition = selectTabPosition;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
