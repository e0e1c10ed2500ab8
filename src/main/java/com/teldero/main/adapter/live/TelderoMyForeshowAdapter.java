/*
 * Backs a ListView that shows either TelderoInnerlist entries or favourite goods, chosen by
 * videoType: 5 selects favoriteGoodsList and every other value uses list. Each constructor fills
 * only one of the two lists, so it must be paired with the matching videoType. Row Views are
 * inflated once per position, kept in lmap, and rebound on every getView call. Taps go to
 * ForeshowCallback for item and more clicks, and for goods rows the delete tap goes to
 * DeleteCallback with the beans id.
 */
package com.teldero.main.adapter.live;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.live.TelderoInnerlist;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;

import java.util.HashMap;
import java.util.List;

public class TelderoMyForeshowAdapter extends BaseAdapter {
    /**
     * Position-to-View cache. A View is created on the first request for a position and returned
     * for that position afterwards, never for another.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    List<TelderoInnerlist> list;
    private List<TelderoRoomGoods.DataBean.InfoBean.ListBean> favoriteGoodsList;
    Context context;
    private int resource;
    private LayoutInflater layoutInflater;
    private ForeshowCallback foreshowCallback;
    /**
     * Selects the data source and how a row is filled. Value 5 means goods from favoriteGoodsList;
     * values 0 to 4 decide which TelderoInnerlist fields fill the two text lines and which click
     * handlers are attached.
     */
    private int videoType = 0;

    private String TAG = "MyForeshowAdapter";

    public interface ForeshowCallback {
        public void itemClick(int position, boolean isBodouGoods);

        public void moreClick(int position);
    }

    /**
     * Used only by the delete view of goods rows. It must be set through setDeleteCallback before
     * a delete tap, because the click handler calls it without a check.
     */
    private DeleteCallback deleteCallback;
    private AppWidgetManager appWidgetManager;
    private RemoteViews remoteViews;

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public interface DeleteCallback {
        public void DeleteClick(String beansId, int position);
    }

    /**
     * Set only by the goods constructor. It switches goods rows between credit with the bodou icon
     * and a price, and it is passed on to itemClick.
     */
    private boolean isBodouGoods = false;

    /**
     * Leaves favoriteGoodsList null, so it is meant for videoType values other than 5.
     */
    public TelderoMyForeshowAdapter(final Context mContext, int resource, List<TelderoInnerlist> list, ForeshowCallback foreshowCallback, int videoType) {
        super();
        this.list = list;
        this.videoType = videoType;
        this.context = mContext;
        this.resource = resource;
        layoutInflater = LayoutInflater.from(context);
        this.foreshowCallback = foreshowCallback;

    }

    /**
     * Leaves list null, so it is meant for videoType 5.
     */
    public TelderoMyForeshowAdapter(Context context, int resource, List<TelderoRoomGoods.DataBean.InfoBean.ListBean> favoriteGoodsList, ForeshowCallback foreshowCallback, int videoType, boolean isBodouGoods) {
        super();
        this.favoriteGoodsList = favoriteGoodsList;
        this.videoType = videoType;
        this.context = context;
        this.resource = resource;
        this.isBodouGoods = isBodouGoods;
        layoutInflater = LayoutInflater.from(this.context);
        this.foreshowCallback = foreshowCallback;
    }

    class ViewHolder {
        ImageView item_myforeshow_bodou;
        ImageView item_myforeshow_thumb;
        ImageView item_myforeshow_more;
        TextView item_myforeshow_type;
        TextView item_myforeshow_title;
        TextView item_myforeshow_title2;
        LinearLayout l_item_myforeshow;
        TextView tvDelete;
    }

    @Override
    public int getCount() {
        // Counts the same list that getView reads from. For example, videoType 5 with three
        // favourite goods gives three rows.
        return videoType == 5 ? favoriteGoodsList.size() : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; row data is read straight from list or favoriteGoodsList
        // inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        if (lmap.get(position) == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(resource, parent, false);
            holder.item_myforeshow_bodou = (ImageView) view.findViewById(R.id.item_myforeshow_bodou);
            holder.item_myforeshow_thumb = (ImageView) view.findViewById(R.id.item_myforeshow_thumb);
            holder.item_myforeshow_more = (ImageView) view.findViewById(R.id.item_myforeshow_more);
            holder.item_myforeshow_type = (TextView) view.findViewById(R.id.item_myforeshow_type);
            holder.item_myforeshow_title = (TextView) view.findViewById(R.id.item_myforeshow_title);
            holder.item_myforeshow_title2 = (TextView) view.findViewById(R.id.item_myforeshow_title2);
            holder.l_item_myforeshow = (LinearLayout) view.findViewById(R.id.l_item_myforeshow);
            holder.tvDelete = (TextView) view.findViewById(R.id.tvDelete);
            view.setTag(holder);
            lmap.put(position, view);
        } else {
            view = lmap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        if (videoType == 5) {
            final TelderoRoomGoods.DataBean.InfoBean.ListBean goods = favoriteGoodsList.get(position);
            if (!TelderoUtility.isNullOrEmpty(goods.getThumb())) {
                ImageEngine.display(context, goods.getThumb(), holder.item_myforeshow_thumb, R.mipmap.i_loading);
            }
            holder.item_myforeshow_title2.setText(goods.getCreatetime());
            holder.item_myforeshow_title.setText(goods.getTitle());
            holder.item_myforeshow_title.setTextColor(ContextCompat.getColor(context, R.color.title_my_live));
            // Credit goods show ": " plus the credit in grey with the bodou icon visible. Other
            // goods hide the icon and show the market price in red with the currency sign.
            if (isBodouGoods) {
                holder.item_myforeshow_type.setText(": " + goods.getCredit());
                holder.item_myforeshow_type.setTextColor(Color.parseColor("#6f747c"));
                holder.item_myforeshow_bodou.setVisibility(View.VISIBLE);
            } else {
                holder.item_myforeshow_bodou.setVisibility(View.GONE);
                holder.item_myforeshow_type.setTextColor(Color.parseColor("#ff2a00"));
                String string = "¥" + goods.getMarketprice();
                SpannableString spannableString = new SpannableString(string);
                // Only the first character, the currency sign, gets an absolute size of 8dp
                // converted to pixels. For example, in "¥25" the "25" keeps the view's own text
                // size.
                spannableString.setSpan(new AbsoluteSizeSpan(TelderoBaseActivity.dip2px(context, 8)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//dp
                holder.item_myforeshow_type.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
            holder.l_item_myforeshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TelderoLogger.d(TAG, "itemClick" + position);
                    foreshowCallback.itemClick(position, isBodouGoods);
                }
            });

            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating the beans id with an empty string turns it into text, which is
                    // sent together with the row position.
                    deleteCallback.DeleteClick(goods.getBeans_id() + "", position);
                }
            });
        } else {
            holder.item_myforeshow_bodou.setVisibility(View.GONE);
            final TelderoInnerlist innerlist = list.get(position);
            // Types 1, 3 and 4 show the start time and province plus city joined without a
            // separator. Type 2 shows creation time and content, and type 0 shows province and
            // start time. Any other non-5 type leaves both lines as they were.
            if (videoType == 1 || videoType == 3 || videoType == 4) {
                holder.item_myforeshow_type.setText(innerlist.getStart_time());
                holder.item_myforeshow_title2.setText(innerlist.getProvince() + innerlist.getCity());
            } else if (videoType == 2) {
                holder.item_myforeshow_type.setText(innerlist.getCreatetime());
                holder.item_myforeshow_title2.setText(innerlist.getContent());
            } else if (videoType == 0) {
                holder.item_myforeshow_title2.setText(innerlist.getProvince());
                holder.item_myforeshow_type.setText(innerlist.getStart_time());
            }
            if (!TelderoUtility.isNullOrEmpty(innerlist.getThumb())) {
                ImageEngine.display(context, innerlist.getThumb(), holder.item_myforeshow_thumb, R.mipmap.i_loading);
            }
            holder.item_myforeshow_title.setText(innerlist.getTitle());

            // Without a callback the more button is hidden, and nothing in this adapter makes it
            // visible again.
            if (foreshowCallback == null) {
                holder.item_myforeshow_more.setVisibility(View.GONE);
            }
            // The more button gets a listener only for types other than 1 and 2, such as 0, 3 and
            // 4.
            if (videoType != 2 && videoType != 1) {
                holder.item_myforeshow_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        foreshowCallback.moreClick(position);
                    }
                });
            }
            // Row taps are handled only for types outside 0, 1, 3 and 4, such as 2, and are
            // ignored when no callback was given. Here itemClick always receives false as its
            // goods flag.
            if (videoType != 3 && videoType != 4 && videoType != 1 && videoType != 0) {
                holder.l_item_myforeshow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (foreshowCallback != null) {
                            foreshowCallback.itemClick(position, false);
                        }
                    }
                });
            }
        }

        return view;
    }
}
