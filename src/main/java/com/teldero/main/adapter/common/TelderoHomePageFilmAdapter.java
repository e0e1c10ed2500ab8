/*
 * Binds video entries to film cards that show a title and a rounded thumbnail. Each bind fills the
 * holder for the given position and attaches a listener that reports that position to
 * FilmClickCallback. It then sizes the image container with the same 328 and 364 pair used for the
 * image load.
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

/**
 * @Descroption:     首页的电影列表
 */
@Deprecated
public class TelderoHomePageFilmAdapter extends RecyclerView.Adapter<TelderoHomePageFilmAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read on every bind. It must be non-null, because getItemCount calls
     * size on it.
     */
    private List<TelderoHomePageVideoBean.Video> videos;// 首页的视频列表
    /**
     * May be null, in which case ClickListener ignores clicks.
     */
    private FilmClickCallback filmClickCallback;// 点击回调

    public TelderoHomePageFilmAdapter(Context context,
                                     List<TelderoHomePageVideoBean.Video> videos,
                                     FilmClickCallback filmClickCallback) {
        this.context = context;
        this.videos = videos;
        this.filmClickCallback = filmClickCallback;
    }

    @Override
    public TelderoHomePageFilmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_film, null, false);
        TelderoHomePageFilmAdapter.ViewHolder viewHolder = new TelderoHomePageFilmAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TelderoHomePageFilmAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The title, listener and image are all set on every bind, so a recycled holder shows nothing
     * from its earlier entry.
     */
    private void initItemView(TelderoHomePageFilmAdapter.ViewHolder holder, int position) {
        // 设置标题
        holder.textViewTitle.setText(videos.get(position).getTitle());
        holder.linearLayoutItem.setOnClickListener(new TelderoHomePageFilmAdapter.ClickListener(position));
        // 加载图片
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(videos.get(position).getThumb()), 10, R.mipmap.teldero_no_data_film, 328, 364);
        // The 328 and 364 pair matches the one passed to displayRoundImage just above. Changing
        // one without the other makes the container and the requested image differ.
        TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 364, 36, 36, 20, 2);
    }

    /**
     * Keeps the position from bind time. Only a click on linearLayoutItem reaches the callback,
     * and only when the callback is non-null.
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
                    if (filmClickCallback != null) {
                        filmClickCallback.onItemClick(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves each child view once per holder, and binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutImage;// 图片布局

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = itemView.findViewById(R.id.relativeLayoutImage);
        }
    }

    /**
     * The host receives item clicks through onItemClick, with the bound position.
     */
    public interface FilmClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
