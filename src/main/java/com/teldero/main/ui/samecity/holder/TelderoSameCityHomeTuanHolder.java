/*
 * Shows a row of up to four image banners from a TelderoViewType whose data is a list of
 * TelderoClickBean. bindData hides the row for null or empty data and shows the horizontal divider
 * only when there are more than two entries. It then walks the four fixed ImageViews: each one
 * with a matching entry gets its thumbnail and a click that sends that bean's click type, body and
 * value to TelderoClickEvent. The others are hidden and their listeners are cleared.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * Up to four clickable banners from a list of TelderoClickBean. Entries past the fourth are
 * ignored.
 */
public class TelderoSameCityHomeTuanHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private View vLineH;
    private View vLineV;

    /**
     * Filled in the constructor after initView, so index 0 to 3 maps to iv1 to iv4.
     */
    private ImageView[] ivArr = new ImageView[4];

    public TelderoSameCityHomeTuanHolder(Context context, ViewGroup parent, Object extraData) {
        super(context, R.layout.teldero_holder_samecity_tuan, parent, extraData);
        initView(itemView);
        ivArr[0] = iv1;
        ivArr[1] = iv2;
        ivArr[2] = iv3;
        ivArr[3] = iv4;
    }

    @Override
    public void bindData(int position, TelderoViewType item) {
        super.bindData(position, item);
        Object sourceData = item.getData();
        if (sourceData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Data that is not a List leaves the row's visibility and banners as the previous bind set
        // them.
        if (sourceData instanceof List) {
            List<TelderoClickBean> clickList = (List<TelderoClickBean>) sourceData;
            int clickSize = clickList.size();
            itemView.setVisibility(clickSize > 0 ? View.VISIBLE : View.GONE);
            // For example, 2 entries hide the horizontal divider and 3 show it; vLineV is never
            // changed here and keeps its layout visibility.
            if (clickSize <= 2) {
                vLineH.setVisibility(View.GONE);
            } else {
                vLineH.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < ivArr.length; i++) {
                if (i < clickSize) {
                    // The lambda needs an effectively final copy of the index because the loop
                    // variable changes.
                    int finalI = i;
                    ImageEngine.display(context, ivArr[i], clickList.get(i).getThumb());
                    ivArr[i].setVisibility(View.VISIBLE);
                    ivArr[i].setOnClickListener(v -> onBannerClick(finalI, clickList.get(finalI)));
                } else {
                    ivArr[i].setVisibility(View.GONE);
                    // The listener is cleared so a hidden, recycled banner does not keep a click
                    // for an entry from an earlier list.
                    ivArr[i].setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Sends the bean's click type, body and value, with false as the last argument, to
     * TelderoClickEvent, which decides the destination.
     */
    public void onBannerClick(int pos, TelderoClickBean clickBean) {
        TelderoClickEvent.conversionToActivity(context, clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
    }

    private void initView(View view) {
        iv1 = view.findViewById(R.id.iv_1);
        iv2 = view.findViewById(R.id.iv_2);
        iv3 = view.findViewById(R.id.iv_3);
        iv4 = view.findViewById(R.id.iv_4);

        vLineH = view.findViewById(R.id.v_line_h);
        vLineV = view.findViewById(R.id.v_line_v);
    }
}
