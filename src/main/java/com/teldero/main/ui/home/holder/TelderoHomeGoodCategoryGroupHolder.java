/*
 * Binds a list of categories to a tab strip. The strip is attached to a pager whose pages are
 * blank TextViews, one per category name. The selected tab and a one-shot refresh flag are kept in
 * the bound Param, so a recycled or rebound view shows the same tab again, or the first tab after
 * a refresh. Tab changes the user makes are written back into Param and passed to the listener,
 * but only if it implements Listener.
 */
package com.teldero.main.ui.home.holder;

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
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class TelderoHomeGoodCategoryGroupHolder extends TelderoBaseRvViewHolder<TelderoHomeGoodCategoryGroupHolder.Param> implements OnTabSelectListener {

    private SlidingTabLayout tab;
    private ViewPager vp;
    /**
     * Passed to the listener with each selection. It stays Default unless setType is called.
     */
    private Type type = Type.Default;
    /**
     * Titles of the adapter now installed. The field is null until the first bind, and
     * isTitleEqual compares against it to decide whether the pager must be rebuilt.
     */
    private String[] titles;

    public enum Type {
        Default,
        Header
    }

    /**
     * This constructor sets listener here directly, while the other one hands obj to the base
     * constructor instead.
     */
    public TelderoHomeGoodCategoryGroupHolder(Context context, View itemView, Object obj) {
        super(context, itemView);
        listener = obj;
        initView(itemView);
    }

    public TelderoHomeGoodCategoryGroupHolder(Context context, ViewGroup parent, Object obj) {
        super(context, R.layout.teldero_holder_home_good_category_group, parent, obj);
        initView(itemView);
    }

    @Override
    public void bindData(int position, Param data) {
        super.bindData(position, data);

        // The tab listener is removed while the tabs are rebuilt or moved, and set back at the end
        // of the bind.
        tab.setOnTabSelectListener(null);
        // One title per category name. categories must not be null here, and each name must not be
        // null either, because isTitleEqual calls equals on it.
        String[] tempTitles = new String[data.categories.size()];
        for (int i = 0; i < data.categories.size(); i++) {
            tempTitles[i] = data.categories.get(i).getName();
        }
        // The pager is rebuilt only when the names change. Rebinding ["A","B"] over ["A","B"]
        // keeps the current adapter and tab state.
        if (!isTitleEqual(tempTitles)) {
            vp.setAdapter(new InnerEmptyAdapter(context, tempTitles));
            tab.setViewPager(vp, tempTitles);
            titles = tempTitles;
        }
        // On refresh, the holder goes back to tab 0 and also resets the stored position, but only
        // inside the posted task, so the change happens after this bind returns.
        if (data.isRefresh()) {
            tab.post(() -> {
                data.setSelectTabPosition(0);
                tab.setCurrentTab(0, false);
                vp.setCurrentItem(0);
            });
        } else {
            // Without a refresh, a saved position that differs from the shown tab is restored. A
            // saved 3 with only 2 tabs is ignored, and the tab stays where it was.
            if (data.getSelectTabPosition() != tab.getCurrentTab()) {
                if (data.getSelectTabPosition() < tab.getTabCount()) {
                    tab.post(() -> {
                        tab.setCurrentTab(data.getSelectTabPosition(), false);
                        vp.setCurrentItem(data.getSelectTabPosition());
                    });
                }
            }
        }
        tab.setOnTabSelectListener(this);
        // The refresh flag is used only once, so the next bind of the same Param restores the
        // saved tab instead of resetting it.
        if (data.isRefresh()) {
            data.setRefresh(false);
        }
    }

    /**
     * Returns false when either array is null, so the first bind always builds an adapter. Arrays
     * of different length also count as different, and otherwise the names are compared in order.
     */
    private boolean isTitleEqual(String[] tempTitles) {
        if (tempTitles == null || titles == null) {
            return false;
        }

        if (tempTitles.length != titles.length) {
            return false;
        }

        for (int i = 0; i < tempTitles.length; i++) {
            if (!tempTitles[i].equals(titles[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the tab highlight while no listener is set. A position outside the tab count is
     * ignored. The stored position in data is not updated here.
     */
    public void setSelectPositionWithNoEvent(int position) {
        if (position < tab.getTabCount()) {
            tab.setOnTabSelectListener(null);
            tab.setCurrentTab(position);
            tab.setOnTabSelectListener(this);
        }
    }

    private void initView(View itemView) {
        tab = itemView.findViewById(R.id.tab);
        vp = itemView.findViewById(R.id.vp);
    }

    @Override
    public void onTabSelect(int position) {
        // The choice is saved in Param first, so a rebind restores this tab. The category passed
        // along is the one at the same index in data's list.
        data.setSelectTabPosition(position);
        if (listener != null) {
            if (listener instanceof Listener) {
                ((Listener) listener).onRecommendGoodCategorySelect(type, position, data.getCategories().get(position));
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public interface Listener {
        void onRecommendGoodCategorySelect(Type type, int position, TelderoHomePageClassBean.Class categorie);
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Bind model for this holder. categories supplies the tab names. selectTabPosition and refresh
     * carry tab state across binds.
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

    /**
     * Has one blank TextView page per title. It exists so that the tab strip has a pager with the
     * right page count.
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
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
