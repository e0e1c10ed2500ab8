/*
 * Binds a list of video entries to home-page cards, one card per list element. onCreateViewHolder
 * inflates the card layout, and the ViewHolder looks up its child views once. onBindViewHolder
 * hands off to initItemView, which fills in the texts, requests the thumbnail, logo and optional
 * icon images, and sets the visibility of the live dot and the icon. A tap on the card body
 * reaches BusinessClickCallback.onItemClick with the bound position through a ClickListener
 * created on each bind. The item count is read from the list the adapter was given.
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

public class TelderoHomePageBusinessAdapter extends RecyclerView.Adapter<TelderoHomePageBusinessAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageVideoBean.Video> videos;
    /**
     * May be null: ClickListener checks for null before forwarding, so with no callback a tapped
     * card does nothing.
     */
    private BusinessClickCallback businessClickCallback;

    public TelderoHomePageBusinessAdapter(Context context, List<TelderoHomePageVideoBean.Video> videos, BusinessClickCallback businessClickCallback) {
        this.context = context;
        this.videos = videos;
        this.businessClickCallback = businessClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_business, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        initItemView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Child views are resolved once per inflated card, so binding needs no lookups. Holders are
     * reused across positions, which is why initItemView sets each visibility in both branches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_zhibo_icon, imageViewDot, imageViewThumb, imageViewLogo;
        private TextView textViewState, textViewTitle, textViewNickname, textViewCount;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutImage;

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
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutImage);
        }
    }

    /**
     * 监听按钮
     */
    private class ClickListener implements View.OnClickListener {

        /**
         * This is the position at the time the card was bound. Rebinding the holder installs a new
         * listener that carries the new position.
         */
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the card root is registered with this listener, so any other id falls to the
            // no-op default.
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    if (businessClickCallback != null) {
                        businessClickCallback.onItemClick(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 数据初始化
     */
    private void initItemView(ViewHolder viewHolder, final int position) {
        TelderoHomePageVideoBean.Video video =  this.videos.get(position);
        // The label comes from the type code through getVideoState. For example, "1" gives the
        // on-demand label, and an unknown code such as "7" falls back to the live label.
        viewHolder.textViewState.setText(getVideoState(videos.get(position).getVideotype()));
        viewHolder.textViewTitle.setText(videos.get(position).getTitle());
        viewHolder.textViewNickname.setText(videos.get(position).getStorename());
        viewHolder.textViewCount.setText(videos.get(position).getViewcount());
        // A fresh listener is attached on every bind, so a recycled holder reports the position it
        // now shows and not an earlier one.
        viewHolder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        ImageEngine.displayRoundImage(context, viewHolder.imageViewThumb, TelderoTools.formatImageUrl(videos.get(position).getThumb()),
                10, R.mipmap.teldero_no_data_business, 328, 220);
        ImageEngine.displayCircleImage(context, viewHolder.imageViewLogo, videos.get(position).getLogo());
        // The dot is shown only for type "0", the same code that getVideoState labels as live. The
        // else branch is needed because a recycled holder may still show a dot from an earlier
        // item.
        if (videos.get(position).getVideotype().equals("0")) {
            viewHolder.imageViewDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageViewDot.setVisibility(View.GONE);
        }
        // The icon is optional. When the value is empty, the view is hidden so it does not keep a
        // recycled image.
        if (!TelderoTools.isEmpty(video.getZhibo_icon())) {
            viewHolder.iv_zhibo_icon.setVisibility(View.VISIBLE);
            ImageEngine.display(context, viewHolder.iv_zhibo_icon, video.getZhibo_icon());
        } else {
            viewHolder.iv_zhibo_icon.setVisibility(View.GONE);
        }

        // The image container is sized on every bind from the same 328 by 220 figures that are
        // passed to the thumbnail request.
        TelderoTools.resizeImageSize(context, viewHolder.relativeLayoutImage,
                328f, 220f, 36f, 36f, 20f, 2);
    }

    /**
     * 回调接口
     */
    public interface BusinessClickCallback {
        void onItemClick(int position);
        void onViewClick(int position, View view);
    }

    /**
     * Maps a type code to a label: "0" is live, "1" is on demand and "2" is preview. Any other
     * code also gets the live label.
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
}
