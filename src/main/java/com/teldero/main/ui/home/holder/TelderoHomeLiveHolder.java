/*
 * Deprecated home section showing a horizontal, card-scaled gallery of videos with a "more" link.
 * The holder owns one RecyclerView and one inner CardAdapter, and each bind with data swaps the
 * adapter's list for the Param's list and refreshes it. Param carries the list plus an isInit flag
 * that the first bind consumes to set the starting card. Each card shows a thumbnail, title, view
 * count and state text, and a tap opens the vertical or horizontal visitors screen depending on
 * the video's room type. Taps on the "more" link are forwarded to a listener that implements the
 * nested Listener.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.view.cardgallery.CardAdapterHelper;
import com.teldero.main.view.cardgallery.CardScaleHelper;
import com.glide.engine.ImageEngine;

import java.util.List;

@Deprecated
public class TelderoHomeLiveHolder extends TelderoBaseRvViewHolder<TelderoHomeLiveHolder.Param> {

    /**
     * Attached to the RecyclerView once in the constructor; bindData uses it to set the starting
     * card position.
     */
    CardScaleHelper mCardScaleHelper = new CardScaleHelper();
    private final RecyclerView mRecyclerView;
    private final CardAdapter cardAdapter;
    private final TextView tv_more;

    public TelderoHomeLiveHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_home_live, parent, listener);
        mRecyclerView = itemView.findViewById(R.id.recyclerView);
        tv_more = itemView.findViewById(R.id.tv_more);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        // Starts with no list, and getItemCount reports 0 for null, so the gallery stays empty
        // until the first bind with data.
        cardAdapter = new CardAdapter(context, null);
        mRecyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void bindData(int position, Param data) {
        super.bindData(position, data);
        List<TelderoHomePageVideoBean.Video> list = data.getList();
        // An empty or null list leaves the previous cards and the more link as they were.
        if (list != null && list.size() > 0) {
            // isInit lives on the Param, not the holder. The starting card is set to position 2
            // only on the first bind of that Param, and the flag is then cleared so later binds do
            // not reset it.
            if (data.isInit()) {
                mCardScaleHelper.setCurrentItemPos(2);
                data.setInit(false);
            }
            // addList stores the given list reference, so the adapter reads the Param's list
            // directly; notifyDataSetChanged then rebinds every card.
            cardAdapter.addList(list);
            cardAdapter.notifyDataSetChanged();
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener passed to the constructor is used only if it implements
                    // Listener; otherwise the tap is ignored.
                    if (listener != null && listener instanceof TelderoHomeLiveHolder.Listener) {
                        ((Listener) listener).startVideoFragment();
                    }
                }
            });
        }
    }


    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

        private final Context context;
        private List<TelderoHomePageVideoBean.Video> mList;
        /**
         * Given each created card view, and on each bind the card's position together with the
         * item count.
         */
        private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

        public CardAdapter(Context context, List<TelderoHomePageVideoBean.Video> list) {
            mList = list;
            this.context = context;
        }

        public void addList(List<TelderoHomePageVideoBean.Video> list) {
            mList = list;
        }

        @Override
        public CardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teldero_item_home_video, parent, false);
            mCardAdapterHelper.onCreateViewHolder(parent, view);
            return new CardAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardAdapter.ViewHolder holder, final int position) {
            final TelderoHomePageVideoBean.Video video = mList.get(position);
            mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(video.getThumb()), 10, R.mipmap.teldero_no_data_business, 607, 342);
            holder.textViewTitle.setText(video.getTitle());
            holder.textViewCount.setText(video.getViewcount());
            // Videotype must be non-null, because both getVideoState's switch and the equals check
            // below dereference it.
            holder.textViewState.setText(getVideoState(video.getVideotype()));
            // The dot is shown only for type "0", the same case getVideoState labels as live.
            if (video.getVideotype().equals("0")) {
                holder.imageViewDot.setVisibility(View.VISIBLE);

            } else {
                holder.imageViewDot.setVisibility(View.GONE);

            }
            holder.imageViewThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Room type "1" opens the vertical visitors screen with the id and thumbnail;
                    // any other value, including null, opens the horizontal one with only the id.
                    if ("1".equals(video.getRoom_type())) {
                        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(context, video.getId(), false, video.getThumb());
                    } else {
                        TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(context, video.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageViewThumb;
            private final TextView textViewCount;
            private final TextView textViewState;
            private final TextView textViewTitle;
            public final ImageView imageViewDot;
            private final CardView cardview;

            public ViewHolder(View view) {
                super(view);
                imageViewThumb = (ImageView) view.findViewById(R.id.imageViewThumb);
                textViewCount = (TextView) view.findViewById(R.id.textViewCount);
                textViewState = (TextView) view.findViewById(R.id.textViewState);
                textViewTitle = (TextView) view.findViewById(R.id.tv_title);
                cardview = (CardView) view.findViewById(R.id.cardview);
                imageViewDot = (ImageView) view.findViewById(R.id.imageViewDot);
            }
        }
    }

    /**
     * Maps a video type to its label: "0" is live, "1" is on demand and "2" is a preview. Any
     * other value, for example "5", falls back to the same label as "0".
     */
    private String getVideoState(String videoType) {
        switch (videoType) {
            case "0": {
                return "直播中";
            }
            case "1": {
                return "点播";
            }
            case "2": {
                return "预告";
            }
            default: {
                return "直播中";
            }
        }
    }

    /**
     * Bind payload holding the videos to show and a one-shot flag; a caller sets isInit to true so
     * the next bind jumps to the starting card.
     */
    public static class Param {
        private boolean isInit;
        private List<TelderoHomePageVideoBean.Video> list;

        public List<TelderoHomePageVideoBean.Video> getList() {
            return list;
        }

        public void setList(List<TelderoHomePageVideoBean.Video> list) {
            this.list = list;
        }

        public boolean isInit() {
            return isInit;
        }

        public void setInit(boolean init) {
            isInit = init;
        }
    }

    public interface Listener {
        /**
         * 启动直播页面
         */
        public void startVideoFragment();

    }

}
