/*
 * Shows a header with two tabs, recommended and popular, above a two-column grid of shops. Tapping
 * a tab switches which shop list fills the grid. The constructor builds the inner adapter, grid
 * layout and spacing decoration once per holder. bindData then runs onTabChanged for the bound
 * Data and sets the two tab listeners. The selected tab is kept in Data rather than in the holder,
 * so a recycled holder that is bound again shows the tab last chosen for that item.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.SamecityHolderRecommendPopularShopBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.samecity.SamecityAdapter;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.video.small_video.editor.bubble.utils.ScreenUtils;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

public class SameCityRecommendPopularHolder extends TelderoBaseRvBindingViewHolder<SameCityRecommendPopularHolder.Data, SamecityHolderRecommendPopularShopBinding> {

    /**
     * Created once in the constructor and reused on every bind; onTabChanged empties it and
     * refills it with the active tab's list.
     */
    private Adapter mAdapter;

    public SameCityRecommendPopularHolder(Context context, ViewGroup parent) {
        super(context, R.layout.samecity_holder_recommend_popular_shop, parent);

        // SRC_IN with the color_ffc000 resource paints the indicator icon's opaque pixels in that
        // one color and keeps the icon's shape.
        binding.ivRecommend.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.color_ffc000), PorterDuff.Mode.SRC_IN));
        binding.ivPopular.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.color_ffc000), PorterDuff.Mode.SRC_IN));

        mAdapter = new Adapter(context);
        binding.rcv.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rcv.addItemDecoration(new InnerDecoration(context));
        binding.rcv.setAdapter(mAdapter);

    }

    @Override
    public void bindData(int position, SameCityRecommendPopularHolder.Data data) {
        super.bindData(position, data);
        // Draws the tab state and fills the grid at once, so a rebound holder never shows the
        // previous item's shops.
        onTabChanged();
        // Listeners are replaced on every bind, and each lambda captures the Data being bound now.
        binding.tvRecommend.setOnClickListener(view -> {

            // Tapping the tab that is already selected returns here, so the grid is not cleared
            // and refilled with the same list.
            if (data.getCurrentTab() == 0) {
                return;
            }
            data.setCurrentTab(0);
            onTabChanged();

        });

        binding.tvPopular.setOnClickListener(view -> {

            if (data.getCurrentTab() == 1) {
                return;
            }
            data.setCurrentTab(1);
            onTabChanged();
        });
    }

    private void onTabChanged() {
        // Clearing first keeps the lists from stacking up: addChild on its own would append the
        // new tab's shops after the old ones.
        mAdapter.clear();
        // Tab 0 is recommended; any other value is treated as popular. The selected title gets the
        // darker #333333 and its indicator is shown; the other title gets #666666 and its
        // indicator stays INVISIBLE, which keeps its layout space.
        if (data.getCurrentTab() == 0) {
            binding.ivRecommend.setVisibility(View.VISIBLE);
            binding.ivPopular.setVisibility(View.INVISIBLE);
            binding.tvRecommend.setTextColor(Color.parseColor("#333333"));
            binding.tvPopular.setTextColor(Color.parseColor("#666666"));
            mAdapter.addChild(data.getRecommendInfoList().getList());
        } else {
            binding.ivRecommend.setVisibility(View.INVISIBLE);
            binding.ivPopular.setVisibility(View.VISIBLE);
            binding.tvRecommend.setTextColor(Color.parseColor("#666666"));
            binding.tvPopular.setTextColor(Color.parseColor("#333333"));
            mAdapter.addChild(data.getPopularInfoList().getList());
        }
    }


    public static class Data  {

        private TelderoShop.InfoList mRecommendInfoList;
        private TelderoShop.InfoList mPopularInfoList;

        /**
         * Starts at 0, so a new Data opens on the recommended tab; only the tab click handlers
         * change it.
         */
        private int mCurrentTab = 0;

        public TelderoShop.InfoList getRecommendInfoList() {
            return mRecommendInfoList;
        }

        public TelderoShop.InfoList getPopularInfoList() {
            return mPopularInfoList;
        }

        public void setRecommendInfoList(TelderoShop.InfoList recommendInfoList) {
            mRecommendInfoList = recommendInfoList;
        }

        public void setPopularInfoList(TelderoShop.InfoList popularInfoList) {
            mPopularInfoList = popularInfoList;
        }

        public void setCurrentTab(int currentTab) {
            mCurrentTab = currentTab;
        }

        public int getCurrentTab() {
            return mCurrentTab;
        }

        /**
         * Returns true when the recommended list is null, or when the popular list is null or has
         * no items. With 5 recommended and 0 popular it returns true; with 0 recommended and 3
         * popular it returns false.
         */
        public boolean isEmpty(){
            if (mRecommendInfoList == null) {
                return true;
            }
            if (mRecommendInfoList.getListSize() <= 0 && mPopularInfoList == null) {
                return true;
            }
           return mPopularInfoList == null || mPopularInfoList.getListSize() <= 0;
        }
    }

    private static class Adapter extends SamecityAdapter {

        public Adapter(Context context) {
            super(context);
        }

        public Adapter(Context context, Object payload) {
            super(context, payload);
        }

        public Adapter(Context context, int offset, Object payload) {
            super(context, offset, payload);
        }

        @Override
        public int getItemViewType(Object child) {
            // TelderoShop children get view type 37, and every other child falls back to
            // SamecityAdapter's own type.
            if (child instanceof TelderoShop) return 37;
            return super.getItemViewType(child);
        }
    }


    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;
        private Context mContext;

        public InnerDecoration(Context context) {
            mContext = context;
            // 10dp converted to pixels once; it is used for the outer margins and split in half
            // for the gap between columns.
            mSpace = (int) ScreenUtils.dp2px(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == RecyclerView.NO_POSITION) return;

            ExpandableAdapter adapter = (ExpandableAdapter) parent.getAdapter();
            adapter.getItemViewType(childAdapterPosition);
            int halfSpace = mSpace / 2;
            // Parity of the adapter position picks the column, which matches the two-span
            // GridLayoutManager only while every item takes one span. With mSpace = 30px, the left
            // item gets left 30 and right 15, and the right item gets left 15 and right 30. The
            // two halves make a 30px gap between columns, equal to the outer edges.
            switch (childAdapterPosition % 2) {
                case 0:
                    outRect.left = mSpace;
                    outRect.right = halfSpace;
                    break;
                case 1:
                    outRect.left = halfSpace;
                    outRect.right = mSpace;
                    break;
                default:
                    break;
            }
            // Only the first two positions, the top row, get a top margin; every later row gets
            // its vertical gap from the bottom margin of the row above.
            if (childAdapterPosition < 2) {
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;
        }
    }
}
