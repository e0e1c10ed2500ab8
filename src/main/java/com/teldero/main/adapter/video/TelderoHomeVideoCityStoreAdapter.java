/*
 * Binds a list of city store entries into RecyclerView rows, each showing a title, address,
 * distance, a cover and two thumbnails, a status strip and an optional icon. onBindViewHolder
 * hands each position to initItemView, which reads the CityStore at that position, sets text,
 * visibility and images, and attaches click listeners. Those listeners carry the position and the
 * videotype string seen at bind time. They report clicks on the cover, both thumbnails and the
 * navigation text to the CityStoreClickCallback given to the constructor, along with the clicked
 * view so the receiver can tell them apart.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoHomeVideoCityStoreBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomeVideoCityStoreAdapter extends RecyclerView.Adapter<TelderoHomeVideoCityStoreAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read on every bind; it may be null, in which case getItemCount reports
     * zero rows and initItemView is never reached.
     */
    private List<TelderoHomeVideoCityStoreBean.CityStore> cityStores;
    /**
     * May be null, in which case clicks are ignored by ClickListener.
     */
    private CityStoreClickCallback cityStoreClickCallback;
    /**
     * Shared by all rows, not per item. It is reset for each item bound and then takes the item's
     * videotype when non-empty, and the click listeners below capture its value at bind time.
     */
    private String videoType="";
    public TelderoHomeVideoCityStoreAdapter(Context context, List<TelderoHomeVideoCityStoreBean.CityStore> cityStores, CityStoreClickCallback cityStoreClickCallback) {
        this.context = context;
        this.cityStores = cityStores;
        this.cityStoreClickCallback = cityStoreClickCallback;
    }

    @NonNull
    @Override
    public TelderoHomeVideoCityStoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_video_city_store, null, false);
        return new TelderoHomeVideoCityStoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TelderoHomeVideoCityStoreAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return cityStores == null ? 0 : cityStores.size();
    }

    private void initItemView(TelderoHomeVideoCityStoreAdapter.ViewHolder holder, int position) {
        holder.textViewTitle.setText(cityStores.get(position).getTitle());
        holder.textViewInfo.setText(cityStores.get(position).getEntity_address());
        holder.textViewLocation.setText(cityStores.get(position).getDistance());
        videoType = "";
        if (!TelderoTools.isEmpty(cityStores.get(position).getVideotype())){
            videoType = cityStores.get(position).getVideotype();
            // Type "3" hides the status strip; any other non-empty type shows it with the label
            // from getVideoState, so "1", for example, shows "点播".
            if ("3".equals(videoType)){
                holder.lin_live_status.setVisibility(View.GONE);
            }else {
                holder.lin_live_status.setVisibility(View.VISIBLE);
                holder.textViewState.setText(getVideoState(videoType));
            }
        }

        // Each clickable view gets its own listener holding this row's position and videoType, and
        // the clicked view is passed on so one callback method serves all four.
        holder.imageViewCover.setOnClickListener(new TelderoHomeVideoCityStoreAdapter.ClickListener(position, videoType));
        holder.imageViewThumb1.setOnClickListener(new TelderoHomeVideoCityStoreAdapter.ClickListener(position, videoType));
        holder.imageViewThumb2.setOnClickListener(new TelderoHomeVideoCityStoreAdapter.ClickListener(position, videoType));
        holder.textViewNavigation.setOnClickListener(new TelderoHomeVideoCityStoreAdapter.ClickListener(position, videoType));

        // The cover is loaded from the item's thumb URL after formatImageUrl, with
        // teldero_no_data_city_cover as the fallback resource.
        ImageEngine.displayRoundImage(context, holder.imageViewCover, TelderoTools.formatImageUrl(cityStores.get(position).getThumb()), 10, R.mipmap.teldero_no_data_city_cover,460,310);
        List<String> entity_thumbs = cityStores.get(position).getEntity_thumbs();
        // Thumbnails fill in order from entity_thumbs: with one URL the first thumbnail shows it
        // and the second gets the placeholder, and with a null or empty list both get the
        // placeholder.
        if (entity_thumbs != null && cityStores.get(position).getEntity_thumbs().size() > 0){
            ImageEngine.displayRoundImage(context, holder.imageViewThumb1,TelderoTools.formatImageUrl(cityStores.get(position).getEntity_thumbs().get(0)),10, R.mipmap.teldero_no_data_city_thumb,220,142);
        }else{
            ImageEngine.displayRoundImage(context, holder.imageViewThumb1, R.mipmap.teldero_no_data_city_thumb,10);
        }
        if (entity_thumbs != null && cityStores.get(position).getEntity_thumbs().size() > 1){
            ImageEngine.displayRoundImage(context, holder.imageViewThumb2,TelderoTools.formatImageUrl(cityStores.get(position).getEntity_thumbs().get(1)),10, R.mipmap.teldero_no_data_city_thumb,220,142);
        }else{
            ImageEngine.displayRoundImage(context, holder.imageViewThumb2, R.mipmap.teldero_no_data_city_thumb,10);
        }
        // The dot shows only for videotype "0"; an empty or null type hides it because "0".equals
        // is false then.
        if ("0".equals(cityStores.get(position).getVideotype())){
            holder.imageViewDot.setVisibility(View.VISIBLE);
        }else{
            holder.imageViewDot.setVisibility(View.GONE);
        }
        // Both location rows are hidden when either coordinate is empty or exactly the string "0";
        // any other text, such as "0.0", counts as a position and shows them.
        if (TelderoTools.isEmpty(cityStores.get(position).getLat()) || TelderoTools.isEmpty(cityStores.get(position).getLng()) || "0".equals(cityStores.get(position).getLat()) || "0".equals(cityStores.get(position).getLng())){
            holder.linearlayoutViewInfo.setVisibility(View.GONE);
            holder.linearlayoutDistance.setVisibility(View.GONE);
        }else{
            holder.linearlayoutViewInfo.setVisibility(View.VISIBLE);
            holder.linearlayoutDistance.setVisibility(View.VISIBLE);
        }
        // The icon URL is used as given, without formatImageUrl, and the view is hidden when the
        // value is empty.
        if (!TelderoTools.isEmpty(cityStores.get(position).getZhibo_icon())){
            holder.iv_zhibo_icon.setVisibility(View.VISIBLE);
            ImageEngine.display(context,holder.iv_zhibo_icon,cityStores.get(position).getZhibo_icon());
        }else{
            holder.iv_zhibo_icon.setVisibility(View.GONE);
        }

    }
    /**
     * Maps a videotype to its status label: "1" gives "点播", "2" gives "预告", and "0", empty or any
     * other value gives "直播中". initItemView never passes "3", since that type hides the strip
     * instead.
     */
    private  String getVideoState(String state){
        if (TextUtils.isEmpty(state)){
            return "直播中";
        }
        switch (state){
            case "0":
                return "直播中";
            case "1":
                return "点播";
            case "2":
                return "预告";
            default:
                return "直播中";
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearlayoutDistance;
        private LinearLayout linearlayoutViewInfo;
        private ImageView imageViewDot, iv_zhibo_icon;
        private TextView textViewState, textViewLocation;
        private ImageView imageViewCover, imageViewThumb1, imageViewThumb2;
        private TextView textViewTitle, textViewInfo, textViewNavigation;
        private LinearLayout lin_live_status;
        public ViewHolder(View view) {
            super(view);
            linearlayoutDistance = (LinearLayout) view.findViewById(R.id.linearlayoutDistance);
            linearlayoutViewInfo = (LinearLayout) view.findViewById(R.id.linearlayoutViewInfo);
            imageViewDot = (ImageView) view.findViewById(R.id.imageViewDot);
            textViewState = (TextView) view.findViewById(R.id.textViewState);
            textViewLocation = (TextView) view.findViewById(R.id.textViewLocation);
            imageViewCover = (ImageView) view.findViewById(R.id.imageViewCover);
            imageViewThumb1 = (ImageView) view.findViewById(R.id.imageViewThumb1);
            imageViewThumb2 = (ImageView) view.findViewById(R.id.imageViewThumb2);
            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            textViewInfo = (TextView) view.findViewById(R.id.textViewInfo);
            textViewNavigation = (TextView) view.findViewById(R.id.textViewNavigation);
            lin_live_status = (LinearLayout) view.findViewById(R.id.lin_live_status);
            iv_zhibo_icon = (ImageView) view.findViewById(R.id.iv_zhibo_icon);

        }
    }

    /**
     * Copies position and videoType at bind time, so a later change to the shared videoType field
     * does not alter listeners already attached.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;
        private String videoType;
        public ClickListener(int position, String videoType) {
            this.position = position;
            this.videoType = videoType;
        }

        @Override
        public void onClick(View v) {
            if (cityStoreClickCallback != null) {
                cityStoreClickCallback.onViewClick(position, v, videoType);
            }
        }
    }

    /**
     * Implemented by the owner of the list; onViewClick receives the row position, the clicked
     * view, and the row's videotype, or "" when the item has none.
     */
    public interface CityStoreClickCallback {
        void onViewClick(int position, View view, String videoType);
        void onItemClick(int position);
    }
}
