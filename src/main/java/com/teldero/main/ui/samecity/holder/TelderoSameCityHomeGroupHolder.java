/*
 * Shows a section header row with a title and an optional "more" link. bindData collapses the root
 * view to zero height for an empty TelderoHomeTitle; otherwise it restores wrap-content height,
 * sets the title, and shows the link only for the new-shop and popularity-shop titles. Clicking
 * the link reads latitude and longitude from the hosting TelderoSameCityHomeActivity and opens
 * TelderoSameCityShopsActivity with list type 1 for new shops or 2 for popular shops.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityShopsActivity;

public class TelderoSameCityHomeGroupHolder extends TelderoBaseRvViewHolder<TelderoHomeTitle> {

    private TextView tvTitle;
    private TextView tvMore;

    public TelderoSameCityHomeGroupHolder(Context context, ViewGroup parent, Object extraData) {
        super(context, R.layout.teldero_holder_samecity_group, parent, extraData);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoHomeTitle item) {
        super.bindData(position, item);
        // Height is changed instead of visibility so the row takes no space; the WRAP_CONTENT call
        // below undoes it when a recycled holder later gets a non-empty title.
        if (item.isEmpty()) {
            //不显示
            setItemViewHeight(itemView.findViewById(R.id.root), 0);
            return;
        }
        setItemViewHeight(itemView.findViewById(R.id.root), ViewGroup.LayoutParams.WRAP_CONTENT);

        tvTitle.setText(item.getTitle());
        if (isShowMore(item.getTitle())) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        // The listener is set for every title, but for any other title the link is gone and a
        // click would match neither branch.
        tvMore.setOnClickListener(v -> {
            String[] latLng = getCurrentLatLng();
            // Without a location of at least two parts the click does nothing; parts 0 and 1 are
            // passed on in that order.
            if (latLng == null || latLng.length < 2) {
                return;
            }
            if (getString(R.string.string_new_shop).equals(item.getTitle())) {
                TelderoSameCityShopsActivity.startActivity(context, 1, latLng[0], latLng[1]);
            } else if (getString(R.string.string_popularity_shop).equals(item.getTitle())) {
                TelderoSameCityShopsActivity.startActivity(context, 2, latLng[0], latLng[1]);
            }
        });
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvMore = view.findViewById(R.id.tv_more);
    }

    /**
     * Titles are compared with string resources, so a title must equal the resource text of the
     * current locale exactly to get the link.
     */
    private boolean isShowMore(String title) {
        if (getString(R.string.string_new_shop).equals(title)) {
            return true;
        }
        if (getString(R.string.string_popularity_shop).equals(title)) {
            return true;
        }
        return false;
    }

    /**
     * A location exists only when the holder's context is TelderoSameCityHomeActivity. Any other
     * host yields null.
     */
    private String[] getCurrentLatLng() {
        if (context == null) {
            return null;
        }
        if (context instanceof TelderoSameCityHomeActivity) {
            return ((TelderoSameCityHomeActivity) context).getLatLng();
        }
        return null;
    }

}
