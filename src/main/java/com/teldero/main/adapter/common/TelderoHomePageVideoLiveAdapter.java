/*
 * Fills a RecyclerView with video cards built from Video entries. Each card has a state label
 * derived from videotype, the title, store name, view count, a circular logo, an optional icon,
 * and a rounded thumbnail whose size depends on room_type. Each bind runs initItemView, which
 * reads the entry at the position, fills the text, toggles the dot and the icon, then picks one of
 * two thumbnail shapes. getVideoState turns videotype codes into labels. A click reports the
 * position through VideoLiveClickCallback.onItemClick.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class TelderoHomePageVideoLiveAdapter extends RecyclerView.Adapter<TelderoHomePageVideoLiveAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageVideoBean.Video> lives;

    private VideoLiveClickCallback videoLiveClickCallback;

    public TelderoHomePageVideoLiveAdapter(Context context, List<TelderoHomePageVideoBean.Video> lives, VideoLiveClickCallback videoLiveClickCallback) {

        this.context = context;
        this.lives = lives;
        this.videoLiveClickCallback = videoLiveClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the item root gets no parent-based LayoutParams. The cover is sized
        // later through resizeImageSize.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_video_live, null, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {

        return lives.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private ImageView imageViewLogo;
        private TextView textViewState;
        private TextView textViewTitle;
        private TextView textViewNickname;
        private TextView textViewCount;
        private RelativeLayout relativeLayoutCover;
        private LinearLayout linearLayoutItem;
        private ImageView imageViewDot;
        private ImageView iv_zhibo_icon;

        public ViewHolder(View itemView) {

            super(itemView);
            iv_zhibo_icon = (ImageView) itemView.findViewById(R.id.iv_zhibo_icon);
            imageViewDot = (ImageView) itemView.findViewById(R.id.imageViewDot);
            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            imageViewLogo = (ImageView) itemView.findViewById(R.id.imageViewLogo);
            textViewState = (TextView) itemView.findViewById(R.id.textViewState);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewNickname = (TextView) itemView.findViewById(R.id.textViewNickname);
            textViewCount = (TextView) itemView.findViewById(R.id.textViewCount);
            relativeLayoutCover = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutCover);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
        }
    }

    private void initItemView(final ViewHolder holder, final int position) {

        // video and lives.get(position) refer to the same entry, and video is read only for the
        // icon below.
        TelderoHomePageVideoBean.Video video=lives.get(position);
        // videotype must not be null, because getVideoState switches on it and a switch on a null
        // String throws NullPointerException.
        holder.textViewState.setText(getVideoState(lives.get(position).getVideotype()));

        holder.textViewTitle.setText(lives.get(position).getTitle());

        holder.textViewNickname.setText(lives.get(position).getStorename());

        holder.textViewCount.setText(lives.get(position).getViewcount());

        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // The logo URL is passed as stored, while the thumb below goes through formatImageUrl.
        ImageEngine.displayCircleImage(context, holder.imageViewLogo, lives.get(position).getLogo());

        // The dot shows only for videotype "0". For "1" it is hidden and the label reads 点播. For
        // an unlisted code such as "5" it is also hidden, although getVideoState still returns
        // 直播中.
        if (lives.get(position).getVideotype().equals("0")) {

            holder.imageViewDot.setVisibility(View.VISIBLE);

        } else {

            holder.imageViewDot.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because holders are recycled. Without the else
        // branch, an icon from an earlier entry would stay visible.
        if (!TelderoTools.isEmpty(video.getZhibo_icon())) {
            holder.iv_zhibo_icon.setVisibility(View.VISIBLE);
            ImageEngine.display(context, holder.iv_zhibo_icon, video.getZhibo_icon());
        }else{
            holder.iv_zhibo_icon.setVisibility(View.GONE);
        }

        // room_type "0" loads with teldero_no_data_business and the pair 328 by 220. "1" uses
        // teldero_no_data_enjoyment and 328 by 364. Each branch passes the same pair to both the
        // load and resizeImageSize. Any other value runs neither branch, so a reused holder keeps
        // its previous thumbnail and cover size. room_type must not be null, or equals throws.
        if(lives.get(position).getRoom_type().equals("0")){
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(lives.get(position).getThumb()), 10, R.mipmap.teldero_no_data_business, 328, 220);
            TelderoTools.resizeImageSize(context, holder.relativeLayoutCover, 328, 220, 36, 36, 20, 2);
        } else if(lives.get(position).getRoom_type().equals("1")){
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(lives.get(position).getThumb()), 10, R.mipmap.teldero_no_data_enjoyment, 328, 364);
            TelderoTools.resizeImageSize(context, holder.relativeLayoutCover, 328, 364, 36, 36, 20, 2);
        }
    }

    /**
     * "0" and any unlisted code return 直播中, "1" returns 点播 and "2" returns 预告. For example, "2"
     * returns 预告, and "9" falls to the default 直播中.
     */
    private String getVideoState(String videoType) {

        switch (videoType) {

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

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Only linearLayoutItem gets this listener. A null videoLiveClickCallback makes the
            // click do nothing.
            switch (v.getId()) {

                case R.id.linearLayoutItem:

                    if (videoLiveClickCallback != null) {

                        videoLiveClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Set once through the constructor and may be null. Only onItemClick is called by this
     * adapter.
     */
    public interface VideoLiveClickCallback {

        public void onItemClick(int position);

        public void onViewClick(int position, View view);
    }
}
