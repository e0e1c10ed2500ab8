/*
 * Binds a list of video entries to home-page cards that show a state label, title, store name,
 * view count, a rounded thumbnail, a circular logo and an optional icon. Each bind reads the entry
 * at the given position, fills the holder's views, and attaches a new click listener. That
 * listener carries the position back to the caller's EnjoymentClickCallback.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * @ Descroption:     精彩直播
 */
public class TelderoHomePageEnjoymentAdapter extends RecyclerView.Adapter<TelderoHomePageEnjoymentAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Every bind and getItemCount read it live, so it must be
     * non-null and the caller must notify the adapter after changing it.
     */
    private List<TelderoHomePageVideoBean.Video> videos;//精彩直播的数据
    /**
     * May be null, in which case ClickListener drops clicks.
     */
    private TelderoHomePageEnjoymentAdapter.EnjoymentClickCallback enjoymentClickCallback;

    public TelderoHomePageEnjoymentAdapter(Context context,
                                          List<TelderoHomePageVideoBean.Video> videos,
                                          TelderoHomePageEnjoymentAdapter.EnjoymentClickCallback enjoymentClickCallback) {
        this.context = context;
        this.videos = videos;
        this.enjoymentClickCallback = enjoymentClickCallback;
    }

    @Override
    public TelderoHomePageEnjoymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_enjoyment, null, false);
        TelderoHomePageEnjoymentAdapter.ViewHolder viewHolder = new TelderoHomePageEnjoymentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TelderoHomePageEnjoymentAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holders are recycled, so both branches below set visibility explicitly. Leaving out either
     * branch would let a reused card keep the dot or icon of an earlier entry.
     */
    private void initItemView(TelderoHomePageEnjoymentAdapter.ViewHolder holder, int position) {
        TelderoHomePageVideoBean.Video video = videos.get(position);
        // videotype must be non-null, because both the switch in getVideoState and the equals
        // check below throw NullPointerException on null.
        holder.textViewState.setText(getVideoState(videos.get(position).getVideotype()));
        holder.textViewTitle.setText(videos.get(position).getTitle());
        holder.textViewNickname.setText(videos.get(position).getStorename());
        holder.textViewCount.setText(videos.get(position).getViewcount());//人气值
        holder.linearLayoutItem.setOnClickListener(new TelderoHomePageEnjoymentAdapter.ClickListener(position));
        // The same 328 and 364 pair goes to resizeImageSize at the end of this method, so change
        // the two calls together.
        ImageEngine.displayRoundImage(context,
                holder.imageViewThumb,
                TelderoTools.formatImageUrl(videos.get(position).getThumb()),
                10,
                R.mipmap.teldero_no_data_enjoyment, 328, 364);
        ImageEngine.displayCircleImage(context, holder.imageViewLogo, videos.get(position).getLogo());


        // Only type "0" shows the dot. "1", "2" and any other value hide it, even though
        // getVideoState gives unknown types the same label as "0".
        if (videos.get(position).getVideotype().equals("0")) {
            holder.imageViewDot.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewDot.setVisibility(View.GONE);
        }

        // The icon is loaded only when TelderoTools.isEmpty rejects its URL. Otherwise the view is
        // hidden so it takes no space.
        if (!TelderoTools.isEmpty(video.getZhibo_icon())) {
            holder.iv_zhibo_icon.setVisibility(View.VISIBLE);
            ImageEngine.display(context, holder.iv_zhibo_icon, video.getZhibo_icon());
        } else {
            holder.iv_zhibo_icon.setVisibility(View.GONE);
        }

        // Runs after the image request and sizes frameLayoutImage with the same 328 and 364 pair
        // that was handed to displayRoundImage.
        TelderoTools.resizeImageSize(context, holder.frameLayoutImage, 328, 364, 36, 36, 20, 2);
    }


    /**
     * Maps a videotype code to a label. "1" and "2" get their own labels, while "0" and any
     * unmatched value share the same label; for example "5" shows the same text as "0".
     */
    private String getVideoState(String type) {
        switch (type) {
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

    /**
     * One listener is created per bind and keeps the position as it was at bind time. onClick only
     * acts on linearLayoutItem, which is the only view it is attached to.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linearLayoutItem:
                    if (enjoymentClickCallback != null) {
                        enjoymentClickCallback.onItemClick(position);//精彩直播的点击事件
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up every child view once, when the holder is created, so that binds do not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_zhibo_icon, imageViewDot, imageViewThumb, imageViewLogo;
        private TextView textViewState, textViewTitle, textViewNickname, textViewCount;
        private LinearLayout linearLayoutItem;
        private FrameLayout frameLayoutImage;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_zhibo_icon = itemView.findViewById(R.id.iv_zhibo_icon);
            imageViewDot = itemView.findViewById(R.id.imageViewDot);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            imageViewLogo = itemView.findViewById(R.id.imageViewLogo);
            textViewState = itemView.findViewById(R.id.textViewState);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewNickname = itemView.findViewById(R.id.textViewNickname);
            textViewCount = itemView.findViewById(R.id.textViewCount);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            frameLayoutImage = itemView.findViewById(R.id.frameLayoutImage);
        }
    }

    /**
     * The host receives item clicks through onItemClick, with the position captured at bind time.
     */
    public interface EnjoymentClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
