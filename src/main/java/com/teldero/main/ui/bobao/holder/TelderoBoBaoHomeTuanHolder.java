/*
 * Fills a fixed set of four image tiles from a list of click beans, each tile opening the target
 * its bean describes. The ImageViews are looked up in initView and then gathered into ivArr.
 * bindData walks ivArr slot by slot, showing a tile for each list entry and hiding the rest.
 */
package com.teldero.main.ui.bobao.holder;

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

public class TelderoBoBaoHomeTuanHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private ImageView iv1, iv2, iv3, iv4;

    private View vLineH, vLineV;

    private ImageView[] ivArr = new ImageView[4];

    public TelderoBoBaoHomeTuanHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.teldero_holder_samecity_tuan, viewGroup, listener);
        initView(itemView);
        // Must run after initView, since iv1 to iv4 are still null before it.
        ivArr[0] = iv1;ivArr[1] = iv2;ivArr[2] = iv3;ivArr[3] = iv4;
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object viewData = data.getData();
        if(viewData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // A non-null value that is not a List leaves the row exactly as the previous bind left it.
        if(viewData instanceof List) {
            List<TelderoClickBean> adList = (List) viewData;
            int size = adList.size();
            itemView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            // vLineH is shown only once slot index 2 or higher is filled, that is, from three
            // entries up.
            if(size <= 2) {
                vLineH.setVisibility(View.GONE);
            } else {
                vLineH.setVisibility(View.VISIBLE);
            }
            for(int i = 0; i < ivArr.length; i++) {
                // A per-iteration copy is needed because the click lambda can only capture an
                // effectively final variable, which the loop counter is not.
                int index = i;
                if(index < size) {
                    ImageEngine.display(context, ivArr[index], adList.get(index).getThumb());
                    ivArr[index].setVisibility(View.VISIBLE);
                    ivArr[index].setOnClickListener(view -> onBannerClick(index, adList.get(index)));
                }else {
                    ivArr[index].setVisibility(View.GONE);
                    ivArr[index].setOnClickListener(null);
                }
            }
        }
    }

    public void onBannerClick(int position, TelderoClickBean clickBean) {
        TelderoClickEvent.conversionToActivity(context, clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
    }

    private void initView(View parentView) {
        iv1 = parentView.findViewById(R.id.iv_1);
        iv2 = parentView.findViewById(R.id.iv_2);
        iv3 = parentView.findViewById(R.id.iv_3);
        iv4 = parentView.findViewById(R.id.iv_4);

        vLineH = parentView.findViewById(R.id.v_line_h);
        vLineV = parentView.findViewById(R.id.v_line_v);

    }

}
