/*
 * Shows nearby shops for the home video screen, one card per shop with an image, name, distance
 * text and live marker. The list and the click callback are fixed in the constructor. The adapter
 * reads that same list on every count and bind. Card taps are forwarded, with the position
 * captured at bind time, to CityShopClickCallback.onItemClick.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoHomeVideoCityShopBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomeVideoCityShopAdapter extends RecyclerView.Adapter<TelderoHomeVideoCityShopAdapter.ViewHolder> {

    private Context context;
    private CityShopClickCallback cityShopClickCallback;
    /**
     * Held by reference from the constructor; a null list counts as empty.
     */
    private List<TelderoHomeVideoCityShopBean.CityShop> cityShops;

    public TelderoHomeVideoCityShopAdapter(Context context, List<TelderoHomeVideoCityShopBean.CityShop> cityShops, CityShopClickCallback cityShopClickCallback){
        this.context = context;
        this.cityShops = cityShops;
        this.cityShopClickCallback = cityShopClickCallback;
    }

    @Override
    public TelderoHomeVideoCityShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_video_city_shop, null, false);
        TelderoHomeVideoCityShopAdapter.ViewHolder holder = new TelderoHomeVideoCityShopAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TelderoHomeVideoCityShopAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so no bind runs against it.
        return cityShops == null ? 0 : cityShops.size();
    }

    private void initItemView(TelderoHomeVideoCityShopAdapter.ViewHolder holder, int position){
        // The merchant name is used whenever it is non-null, even if it is empty; only a null name
        // falls back to the title.
        holder.textViewTitle.setText(cityShops.get(position).getMerchname() == null ? cityShops.get(position).getTitle() : cityShops.get(position).getMerchname());
        holder.textViewLocation.setText(cityShops.get(position).getDistance());
        holder.linearLayoutItem.setOnClickListener(new TelderoHomeVideoCityShopAdapter.ClickListener(position));
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(cityShops.get(position).getThumb()), 10, R.mipmap.teldero_no_data_business, 328, 220);
        // Only "1" shows the live marker and only "0" hides it. Any other value, null included,
        // leaves the visibility the holder had from its previous bind.
        if (TextUtils.equals("1", cityShops.get(position).getIs_live())){
            holder.relativeLayoutLive.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("0", cityShops.get(position).getIs_live())){
            holder.relativeLayoutLive.setVisibility(View.GONE);
        }
        // The distance row hides when lat or lng is empty or exactly "0". Example: lat "0" with
        // lng "121.4" hides it, while "0.0" does not match the "0" comparison and so keeps it
        // visible.
        if (TelderoTools.isEmpty(cityShops.get(position).getLat()) || TelderoTools.isEmpty(cityShops.get(position).getLng()) || TextUtils.equals("0", cityShops.get(position).getLat()) || TextUtils.equals("0", cityShops.get(position).getLng())){
            holder.linearLayoutDistance.setVisibility(View.GONE);
        }else{
            holder.linearLayoutDistance.setVisibility(View.VISIBLE);
        }
        // Runs on every bind after the image request. The 328 and 220 passed here are the same
        // pair passed to displayRoundImage above.
        TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 220, 36, 36, 20, 2);
    }

    private class ClickListener implements View.OnClickListener{
        private int position;
        public ClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Only linearLayoutItem gets this listener, so this case handles every tap. If the
            // callback is null, the tap is dropped.
            switch (v.getId()){
                case R.id.linearLayoutItem:
                    if (cityShopClickCallback != null){
                        cityShopClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private TextView textViewLocation;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutLive;
        private RelativeLayout relativeLayoutImage;
        private LinearLayout linearLayoutDistance;

        public ViewHolder(View itemView) {
            super(itemView);

            linearLayoutDistance = itemView.findViewById(R.id.linearLayoutDistance);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewLocation = itemView.findViewById(R.id.textViewLocation);
            relativeLayoutLive = itemView.findViewById(R.id.relativeLayoutLive);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = itemView.findViewById(R.id.relativeLayoutImage);
        }
    }


    /**
     * onItemClick receives the position captured when the card was bound.
     */
    public interface CityShopClickCallback{
        void onItemClick(int position);
        void onViewClick(int position, View view);
    }
}
