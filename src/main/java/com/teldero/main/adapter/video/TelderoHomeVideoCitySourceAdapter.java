/*
 * Shows home-screen videos as cards with a cover, state label, store name, view count, distance
 * and title. Each bind reads the video's videotype for the state label and dot, room_type for the
 * cover placeholder and sizing, and lat and lng for the distance row. The isMoreVideo flag is
 * fixed at construction and hides the user and distance rows on every card. Card taps are
 * forwarded, with the position captured at bind time, to CitySourceClickCallback.onItemClick.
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
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomeVideoCitySourceAdapter extends RecyclerView.Adapter<TelderoHomeVideoCitySourceAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageVideoBean.Video> videos;
    private CitySourceClickCallback citySourceClickCallback;
    /**
     * When true, each bind hides both the user row and the distance row, whatever the coordinates
     * are.
     */
    private boolean isMoreVideo;

    public TelderoHomeVideoCitySourceAdapter(Context context, List<TelderoHomePageVideoBean.Video> videos, CitySourceClickCallback citySourceClickCallback, boolean isMoreVideo){
        this.context = context;
        this.videos = videos;
        this.citySourceClickCallback = citySourceClickCallback;
        this.isMoreVideo = isMoreVideo;
    }

    @Override
    public TelderoHomeVideoCitySourceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_video_city_source, null, false);
        TelderoHomeVideoCitySourceAdapter.ViewHolder holder = new TelderoHomeVideoCitySourceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TelderoHomeVideoCitySourceAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the city shop adapter, so the list passed to the
        // constructor must be non-null.
        return videos.size();
    }

    private void initItemView(TelderoHomeVideoCitySourceAdapter.ViewHolder holder, int position){
        TelderoHomePageVideoBean.Video video = videos.get(position);
        holder.textViewState.setText(getVideoState(videos.get(position).getVideotype()));
        holder.textViewNickname.setText(videos.get(position).getStorename());
        holder.textViewCount.setText(videos.get(position).getViewcount());
        holder.textViewDistance.setText(videos.get(position).getDistance());
        holder.textViewTitle.setText(videos.get(position).getTitle());
        holder.linearLayoutItem.setOnClickListener(new TelderoHomeVideoCitySourceAdapter.ClickListener(position));
        ImageEngine.displayCircleImage(context, holder.imageViewLogo, videos.get(position).getLogo());
        // The live icon shows only when an icon URL is present. Otherwise it is hidden, so a
        // recycled holder does not keep the previous item's icon.
        if (!TelderoTools.isEmpty(video.getZhibo_icon())){
            holder.iv_zhibo_icon.setVisibility(View.VISIBLE);
            ImageEngine.display(context, holder.iv_zhibo_icon, video.getZhibo_icon());
        }else{
            holder.iv_zhibo_icon.setVisibility(View.GONE);
        }
        // With isMoreVideo false, the user row is shown and the distance row follows the
        // coordinate test: it is hidden when lat or lng is empty or exactly "0".
        if (isMoreVideo){
            holder.linearLayoutDistance.setVisibility(View.GONE);
            holder.linearLayoutUser.setVisibility(View.GONE);
        }else{
            holder.linearLayoutUser.setVisibility(View.VISIBLE);
            if (TelderoTools.isEmpty(videos.get(position).getLat()) || TelderoTools.isEmpty(videos.get(position).getLng()) || TextUtils.equals("0", videos.get(position).getLat()) || TextUtils.equals("0", videos.get(position).getLng())){
                holder.linearLayoutDistance.setVisibility(View.GONE);
            }else{
                holder.linearLayoutDistance.setVisibility(View.VISIBLE);
            }
        }
        // The dot shows only for videotype "0", the same value that selects the first state label
        // in getVideoState.
        if (TextUtils.equals("0", videos.get(position).getVideotype())){
            holder.imageViewDot.setVisibility(View.VISIBLE);
        }else{
            holder.imageViewDot.setVisibility(View.GONE);
        }
        // Room type "0" passes 328 and 220 with one placeholder, and "1" passes 328 and 364 with
        // another. In each case the same pair goes to both the image load and the cover resize.
        // Any other value, null included, loads nothing and leaves the cover as the holder last
        // had it.
        if (TextUtils.equals("0", videos.get(position).getRoom_type())){
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(videos.get(position).getThumb()), 10, R.mipmap.teldero_no_data_business, 328, 220);
            TelderoTools.resizeImageSize(context, holder.relativeLayoutCover, 328, 220, 36, 36, 20, 2);
        }else if (TextUtils.equals("1", videos.get(position).getRoom_type())){
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(videos.get(position).getThumb()), 10, R.mipmap.teldero_no_data_enjoyment, 328, 364);
            TelderoTools.resizeImageSize(context, holder.relativeLayoutCover, 328, 364, 36, 36, 20, 2);
        }
    }

    /**
     * Maps videotype to a label. "0", "1" and "2" each have their own text, and any other value
     * falls back to the same text as "0", so "5" returns the "0" label. A null argument throws
     * NullPointerException from the string switch.
     */
    private String getVideoState(String videotype){
        String videoState = "";
        switch (videotype){
            case "0":
                videoState = "直播中";
                break;
            case "1":
                videoState = "点播";
                break;
            case "2":
                videoState = "预告";
                break;
            default:
                videoState = "直播中";
                break;
        }
        return videoState;
    }

    private class ClickListener implements View.OnClickListener{
        private int position;
        public ClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Only linearLayoutItem gets this listener. If no callback is set, the tap is dropped.
            switch (v.getId()){
                case R.id.linearLayoutItem:
                    if (citySourceClickCallback != null){
                        citySourceClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Looks up all card views once per inflated item, so binds do not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewDot;
        private ImageView imageViewThumb;
        private ImageView imageViewLogo;
        private TextView textViewState;
        private TextView textViewTitle;
        private TextView textViewNickname;
        private TextView textViewCount;
        private TextView textViewDistance;
        private RelativeLayout relativeLayoutCover;
        private LinearLayout linearLayoutItem;
        private LinearLayout linearLayoutUser;
        private LinearLayout linearLayoutDistance;
        private ImageView iv_zhibo_icon;//直播icon标识图

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewDot = itemView.findViewById(R.id.imageViewDot);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            imageViewLogo = itemView.findViewById(R.id.imageViewLogo);
            textViewState = itemView.findViewById(R.id.textViewState);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewNickname = itemView.findViewById(R.id.textViewNickname);
            textViewCount = itemView.findViewById(R.id.textViewCount);
            textViewDistance = itemView.findViewById(R.id.textViewDistance);
            relativeLayoutCover = itemView.findViewById(R.id.relativeLayoutCover);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            linearLayoutUser = itemView.findViewById(R.id.linearLayoutUser);
            linearLayoutDistance = itemView.findViewById(R.id.linearLayoutDistance);
            iv_zhibo_icon = itemView.findViewById(R.id.iv_zhibo_icon);
        }
    }


    /**
     * onItemClick receives the position captured when the card was bound.
     */
    public interface CitySourceClickCallback{
        void onItemClick(int position);
        void onViewClick(int position, View view);
    }
}
