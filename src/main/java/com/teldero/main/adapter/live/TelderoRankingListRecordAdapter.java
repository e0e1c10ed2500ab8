/*
 * Binds ranking records into RecyclerView rows, inflating one row layout per record and filling it
 * with the record's name, count and avatar. The adapter-wide type, fixed at construction, picks
 * the count colour and whether the type image or the type text is shown. The row's position picks
 * the rank badge: the first three positions get a medal image and a coloured avatar ring, and
 * later positions show their 1-based number as text. Row taps go through a per-row ClickListener
 * that hands the bound position to the listener set with setOnItemClickListener, so that listener
 * has to be set before rows are tapped.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.video.TelderoRankingList;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;

public class TelderoRankingListRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Expected to be RANKING_LIST_RECORD_BODOU or RANKING_LIST_RECORD_BOBI; with any other value
     * the type views and colours keep whatever a recycled row last had.
     */
    private int type;
    public static final int RANKING_LIST_RECORD_BODOU = 0;
    public static final int RANKING_LIST_RECORD_BOBI  = 1;
    private ItemClickListener itemClickListener;
    private ViewClickListener viewClickListener;
    private ArrayList<TelderoRankingList.RankingListRecordBean> rankingListRecordBeans;
    
    /**
     * These are zero-based adapter positions, so the medals follow the order of the list as given,
     * not any rank field in the bean.
     */
    private static final  int FIRST = 0;
    private static final  int SECOND = 1;
    private static final  int THIRD = 2;


    /**
     * The list is held by reference, so changes the caller makes to it appear after a notify call;
     * a null list is allowed and gives zero rows.
     */
    public TelderoRankingListRecordAdapter(Context context, int type, ArrayList<TelderoRankingList.RankingListRecordBean> rankingListRecordBeans) {
        this.type                = type;
        this.context             = context;
        this.rankingListRecordBeans = rankingListRecordBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_ranking_list_record, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return null == rankingListRecordBeans ? 0 :rankingListRecordBeans.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Text, colours, badge and avatar are all reset on each bind, because RecyclerView reuses
     * holders that still show an earlier row's state.
     */
    private void initView(RecyclerView.ViewHolder holder, int position) {
        TelderoRankingList.RankingListRecordBean bean = rankingListRecordBeans.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.textViewNickname.setText(bean.getName());
        itemHolder.textViewCount.setText(bean.getGet());
        // A new listener is made on each bind and captures the position as bound, so it reports
        // the position from the latest bind of this row.
        itemHolder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // Each case sets both type views and both colours, so switching type in a recycled row
        // leaves nothing from the other case.
        switch (type) {
            case RANKING_LIST_RECORD_BODOU:
                itemHolder.imageViewType.setVisibility(View.GONE);
                itemHolder.textViewType.setVisibility(View.VISIBLE);
                itemHolder.textViewCount.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                itemHolder.textViewType.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                break;

            case RANKING_LIST_RECORD_BOBI:
                itemHolder.imageViewType.setVisibility(View.VISIBLE);
                itemHolder.textViewType.setVisibility(View.GONE);
                itemHolder.textViewCount.setTextColor(ContextCompat.getColor(context, R.color.color_ffc000));
                itemHolder.textViewType.setTextColor(ContextCompat.getColor(context, R.color.color_ffc000));
                break;
        }  
        
        // The position picks the badge; for example position 0 shows the first medal, and position
        // 4 falls to the default and shows the text "5".
        switch (position){
            case FIRST:
                updateFirstView(holder,position);
                break;
            case SECOND:
                updateSecondView(holder,position);
                break;
            case THIRD:
                updateThirdView(holder,position);
                break;
            default:
                updateOtherView(holder,position);
                break;
        }
    }

    /**
     * The medal image replaces the number text, and the avatar container gets a coloured ring as
     * its background.
     */
    private void updateFirstView(RecyclerView.ViewHolder holder, int position){
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.iv_item_ranking_number.setVisibility(View.VISIBLE);
        itemHolder.iv_item_ranking_number.setBackgroundResource(R.mipmap.icon_bangdan1);
        itemHolder.textViewNumber.setVisibility(View.GONE);
        itemHolder.rlv_item_ranking_avatar.setBackgroundResource(R.drawable.teldero_shape_ffc000_hollow_3px);
        ImageEngine.displayCircleImage(context, itemHolder.imageViewPortrait,rankingListRecordBeans.get(position).getAvatar());
    }

    private void updateSecondView(RecyclerView.ViewHolder holder, int position){
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.iv_item_ranking_number.setVisibility(View.VISIBLE);
        itemHolder.iv_item_ranking_number.setBackgroundResource(R.mipmap.icon_bangdan2);
        itemHolder.textViewNumber.setVisibility(View.GONE);
        itemHolder.rlv_item_ranking_avatar.setBackgroundResource(R.drawable.teldero_shape_becbe4_hollow_3px);
        ImageEngine.displayCircleImage(context, itemHolder.imageViewPortrait,rankingListRecordBeans.get(position).getAvatar());
    }

    private void updateThirdView(RecyclerView.ViewHolder holder, int position){
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.iv_item_ranking_number.setVisibility(View.VISIBLE);
        itemHolder.iv_item_ranking_number.setBackgroundResource(R.mipmap.icon_bangdan3);
        itemHolder.textViewNumber.setVisibility(View.GONE);
        itemHolder.rlv_item_ranking_avatar.setBackgroundResource(R.drawable.boosoo_shape_e3b99c_hollow_3px);
        ImageEngine.display(context, itemHolder.imageViewPortrait,rankingListRecordBeans.get(position).getAvatar());
        ImageEngine.displayCircleImage(context, itemHolder.imageViewPortrait,rankingListRecordBeans.get(position).getAvatar());
    }

    /**
     * Used for every position from 3 on; it undoes what the medal methods set, because a recycled
     * top-three row may be bound here.
     */
    private void updateOtherView(RecyclerView.ViewHolder holder, int position){
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.iv_item_ranking_number.setVisibility(View.GONE);
        itemHolder.textViewNumber.setVisibility(View.VISIBLE);
        // Evaluated left to right, the int addition runs before the string concatenation, so
        // position 3 gives "4" and not "31".
        itemHolder.textViewNumber.setText(position+1+"");
        // A resource id of 0 removes the ring background a recycled medal row may still carry.
        itemHolder.rlv_item_ranking_avatar.setBackgroundResource(0);
        ImageEngine.displayCircleImage(context, itemHolder.imageViewPortrait,rankingListRecordBeans.get(position).getAvatar());
    }


    /**
     * Looks up the row's views once per inflated row, so binds do not search the view tree again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{

        private TextView      textViewNumber;
        private ImageView     imageViewPortrait;
        private TextView      textViewNickname;
        private TextView      textViewCount;
        private TextView      textViewType;
        private ImageView     imageViewType;
        private LinearLayout  linearLayoutItem;
        private ImageView     iv_item_ranking_number;
        private RelativeLayout rlv_item_ranking_avatar;

        public ItemHolder(View view) {
            super(view);
            textViewNumber       = (TextView) view.findViewById(R.id.textViewNumber);
            imageViewPortrait    = (ImageView) view.findViewById(R.id.imageViewPortrait);
            textViewNickname     = (TextView) view.findViewById(R.id.textViewNickname);
            textViewCount        = (TextView) view.findViewById(R.id.textViewCount);
            textViewType         = (TextView) view.findViewById(R.id.textViewType);
            imageViewType        = (ImageView) view.findViewById(R.id.imageViewType);
            linearLayoutItem     = (LinearLayout) view.findViewById(R.id.linearLayoutItem);
            iv_item_ranking_number     = (ImageView) view.findViewById(R.id.iv_item_ranking_number);
            rlv_item_ranking_avatar     = (RelativeLayout) view.findViewById(R.id.rlv_item_ranking_avatar);
        }
    }

    public interface ViewClickListener {

        /**
         * view
         *
         * @param view
         * @param position
         */
        void onViewClick(View view, int position);
    }

    public interface ItemClickListener {

        /**
         * item
         *
         * @param position
         */
        void onItemClick(int position);
    }


    private class  ClickListener implements  View.OnClickListener {
        
        private int position;
        
        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only linearLayoutItem gets this listener, so it is the only id handled here.
            switch (view.getId()) {

                case R.id.linearLayoutItem:
                    itemClickListener.onItemClick(position);
                    break;
            }
        }
    }
}
