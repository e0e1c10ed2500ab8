/*
 * Fills a three-image ad block on the same-city home screen from a list of TelderoClickBean
 * entries. The three image views are filled in order from the first three list entries. Each
 * filled slot opens the entry's target through TelderoClickEvent, and each unused slot gets an
 * empty image and no click handler.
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
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 同城首页的广告
 */
@Deprecated
public class TelderoSameCityHomeAdInNewShopHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    protected ImageView ivLeft;
    protected ImageView ivRightTop;
    protected ImageView ivRightBottom;
    /**
     * Fixed slot order, left, right-top, right-bottom, which maps list index 0, 1 and 2 onto the
     * views.
     */
    private ImageView[] imgs;
    private List<TelderoClickBean> bannerDatas;

    public TelderoSameCityHomeAdInNewShopHolder(Context context, ViewGroup parentView) {
        super(context, R.layout.teldero_holder_samecity_ad_in_newshop, parentView);
        initView(itemView);
        imgs = new ImageView[]{ivLeft, ivRightTop, ivRightBottom};
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object _data = data.getData();
        // A non-List payload leaves the views and listeners from the previous bind untouched.
        if(_data != null && _data instanceof List){
            bannerDatas = (List<TelderoClickBean>) _data;
            // Entries beyond the third are ignored. With two entries, the left and right-top slots
            // get thumbs and the right-bottom slot is blanked.
            int bannerSize = bannerDatas == null ? 0 : bannerDatas.size();
            String img;
            for(int i = 0; i < imgs.length; i++){
                if(i < bannerSize){
                    img = bannerDatas.get(i).getThumb();
                    final int idx = i;
                    // idx is captured per slot, so each click reads the entry at that slot's index
                    // from the list current at click time.
                    imgs[i].setOnClickListener(v -> onClickBanner(bannerDatas.get(idx)));
                }else{
                    img = "";
                    // Clearing the listener stops a recycled view from keeping a click target from
                    // an earlier, longer list.
                    imgs[i].setOnClickListener(null);
                }
                // Empty slots pass "" along with the placeholder resource to ImageEngine, with all
                // corners rounded by the px6dp dimension.
                ImageEngine.displayRoundImageSizeByView(context, imgs[i], img, TelderoResUtil.getDimension(R.dimen.px6dp), RoundedCornersTransformation.CornerType.ALL, R.mipmap.teldero_no_data_goods);
            }
        }
    }

    private void onClickBanner(TelderoClickBean clickBean) {
        TelderoClickEvent.conversionToActivity(context, clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
    }

    private void initView(View view) {
        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ivRightTop = (ImageView) view.findViewById(R.id.iv_right_top);
        ivRightBottom = (ImageView) view.findViewById(R.id.iv_right_bottom);
    }
}
