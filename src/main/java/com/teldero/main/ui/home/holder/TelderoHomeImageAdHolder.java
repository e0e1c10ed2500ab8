/*
 * Shows a single image advert whose payload is a TelderoClickBean and, when tapped, passes the
 * bean's click type, body and value to TelderoClickEvent.
 */
package com.teldero.main.ui.home.holder;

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

/**
 * 首页图片广告
 */
public class TelderoHomeImageAdHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private ImageView imageViewTrace;
    private TelderoClickBean clickBean;
    /**
     * Reads clickBean at tap time, so it acts on the bean from the latest bind that carried one.
     */
    private View.OnClickListener clickImg = v -> {
        TelderoClickEvent.conversionToActivity(context, clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
    };

    public TelderoHomeImageAdHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_image_ad, parent);
        imageViewTrace = itemView.findViewById(R.id.imageViewTrace);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object object = data.getData();
        if (object instanceof TelderoClickBean) {
            clickBean = (TelderoClickBean) object;
            ImageEngine.display(context, imageViewTrace, clickBean.getThumb());
            imageViewTrace.setOnClickListener(clickImg);
        } else {
            // Payloads of any other type leave the image without a click listener, so a recycled
            // view cannot fire the previous advert's action.
            imageViewTrace.setOnClickListener(null);
        }
    }
}
