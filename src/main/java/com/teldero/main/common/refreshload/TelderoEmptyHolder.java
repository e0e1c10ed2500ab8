/*
 * Renders the empty-state row of a list. The constructor looks up an image, a message text and
 * textviewMore in the teldero_holder_empty layout and wires two taps. Each bind applies an
 * optional row height and then a module-specific image and text. A tap anywhere on the row asks
 * the listener to retry loading, while a tap on textviewMore goes to a ListenerStar, taken from
 * the listener first and from the holder's context second. Both click handlers read mListener when
 * tapped, not when created, so the listener can be replaced at any time.
 */
package com.teldero.main.common.refreshload;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.util.TelderoResUtil;

public class TelderoEmptyHolder extends TelderoBaseRvViewHolder<TelderoBaseRvExpandableAdapter.Empty> {
    /**
     * Row tap: does nothing if no listener was given or set, otherwise asks for the data to be
     * fetched again.
     */
    private View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onRetryGetData();
            }
        }
    };
    /**
     * Tap on textviewMore, which the coupon list case is the only one to make visible.
     */
    private View.OnClickListener mClickStar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener wins when it implements ListenerStar; otherwise the context is tried,
            // so an activity implementing ListenerStar gets the tap even if a plain Listener was
            // passed. If neither qualifies, the tap is ignored.
            if (mListener != null && mListener instanceof ListenerStar) {
                ((ListenerStar) mListener).onClickStarEmpty();
            } else if (context != null && context instanceof ListenerStar) {
                ((ListenerStar) context).onClickStarEmpty();
            }
        }
    };

    private TextView tvEmpty;
    private ImageView imgEmpty;
    private TextView textviewMore;
    /**
     * Receives both kinds of tap; it may be null, in which case the row tap does nothing.
     */
    private Listener mListener;

    public TelderoEmptyHolder(Context context, ViewGroup parent, Listener listener) {
        super(context, R.layout.teldero_holder_empty, parent);
        this.mListener = listener;
        tvEmpty = (TextView) itemView.findViewById(R.id.tv_empty);
        imgEmpty = (ImageView) itemView.findViewById(R.id.img_empty);
        textviewMore = (TextView) itemView.findViewById(R.id.textviewMore);
        // Field initializers have already run at this point, so both click handlers exist before
        // they are attached.
        itemView.setOnClickListener(mItemClick);
        textviewMore.setOnClickListener(mClickStar);
    }

    /**
     * Convenience bind for callers without a position; it passes -1 because the two-argument bind
     * does not read the position.
     */
    public void bindData(TelderoBaseRvExpandableAdapter.Empty data) {
        bindData(-1, data);
    }

    @Override
    public void bindData(int pos, TelderoBaseRvExpandableAdapter.Empty data) {
        // -1 keeps the layout's height. Any other value is written straight into the existing
        // layout params in pixels, so 600 makes the row 600 px tall. Because MATCH_PARENT is also
        // -1 it cannot be requested this way, while WRAP_CONTENT (-2) passes through.
        if (data.getHeight() != -1) {
            itemView.getLayoutParams().height = data.getHeight();
        }
        showEmptyText(data.getCode(), data.getMoudleId());
    }


    // Picks the empty-state image and text for the given module id
    private void showEmptyText(int dataCode, int code) {
        // Each case sets only the views it names, so anything it leaves out keeps its state from
        // the layout or from an earlier bind of this holder. An id with no case changes nothing.
        switch (code) {
            case ModelId.M_COMMENT:
                // Only the image changes here; the message text keeps its current visibility and
                // content.
                imgEmpty.setImageResource(R.mipmap.no_comment);
                break;
            case ModelId.M_SEARCH_VIDEO:
                imgEmpty.setImageResource(R.mipmap.teldero_home_page_search_empty);
                tvEmpty.setVisibility(View.GONE);
                break;
            case ModelId.M_LOCAL_VIDEO:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                // This is the only case that changes text colour and size, and those settings stay
                // on the holder for later binds.
                tvEmpty.setTextColor(TelderoResUtil.getColor(R.color.color_333333));
                // The unit is pixels, so the value from TelderoResUtil.getDimension is applied as
                // a pixel count.
                tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px42sp));
                tvEmpty.setText(R.string.gallery_no_video);
                break;
            case ModelId.M_BOBAO_GGOD_MANAGE:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_evaluate_no_data);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_evaluate_no_data);
                break;
            case ModelId.M_BOBAO_HOME_LIKE:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_collection_empty_view);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_you_want);
                break;
            case ModelId.M_BOBAO_ORDER_MANAGE:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_order);
                break;
            case ModelId.M_COUPON:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_coupon_no_data);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_coupon_no_data);
                break;
            case ModelId.M_JINTIE_RECORD:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_record);
                break;
            case ModelId.M_INTEGRAL_RECORD:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_record1);
                break;
            case ModelId.M_GROUP_ALL_GOOD:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_home_page_search_empty);
                tvEmpty.setVisibility(View.GONE);
                break;
            case ModelId.M_SAMECITY_VIDEO:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_video);
                break;
            case ModelId.M_AFTERSALE:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_collection_empty_view);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_aftersale);
                break;
            case ModelId.M_INTEGRAL_GOOD:
                imgEmpty.setImageResource(R.mipmap.integral_no_good);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_integral_no_good);
                break;
            case ModelId.M_INTEGRAL:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_integral_no_data);
                break;
            case ModelId.M_EVALUATE_CENTER:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_evaluate_no_data);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_evaluate_no_data);
                break;
            case ModelId.M_GOOD_EVALUATE:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_evaluate_good_no);
                break;
            case ModelId.M_COUPON_LIST:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.icon_no_my_coupon);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_my_coupon);
                // Showing textviewMore enables the ListenerStar tap. No case hides it again, so it
                // stays visible if the holder is rebound to another module.
                textviewMore.setVisibility(View.VISIBLE);
                textviewMore.setText(R.string.string_to_voucher);
                break;

            case ModelId.M_SMALL_VIDEO_LIST:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.city_no_data);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_city_fragment_empty);
                break;
            case ModelId.M_SHOP_SEARCH_LIST:
                imgEmpty.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.mipmap.teldero_icon_common_samecity_nodata);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.string_no_you_want);
                break;
            case ModelId.M_RECHARGE:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.no_recharge_data);
                break;
            // Text-only message with no image, like the recharge case but with its own string.
            case ModelId.M_NO_DATA:
                imgEmpty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.no_data_now);
                break;
        }

    }

    /**
     * Takes effect on the next tap without rebinding, since the handlers look the listener up when
     * clicked.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Pads the whole row, around the image and both texts.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        itemView.setPadding(left, top, right, bottom);
    }

    /**
     * Module ids for showEmptyText, 1 to 21, each matched by exactly one case there. They are
     * compile-time constants used as case labels, so two sharing a value would not compile. A new
     * id needs its own case, or a bind leaves the views unchanged.
     */
    public static class ModelId {
        public static final int M_COMMENT = 1;
        public static final int M_LOCAL_VIDEO = 2;
        public static final int M_SMALL_VIDEO_LIST = 3;
        public static final int M_SHOP_SEARCH_LIST = 4;
        public static final int M_GROUP_ALL_GOOD = 5;
        public static final int M_EVALUATE_CENTER = 6;
        public static final int M_GOOD_EVALUATE = 7;
        public static final int M_AFTERSALE = 8;
        public static final int M_COUPON_LIST = 9;
        public static final int M_COUPON = 10;
        public static final int M_BOBAO_GGOD_MANAGE = 11;
        public static final int M_BOBAO_ORDER_MANAGE = 12;
        public static final int M_BOBAO_HOME_LIKE = 13;
        public static final int M_INTEGRAL = 14;
        public static final int M_INTEGRAL_GOOD = 15;
        public static final int M_SEARCH_VIDEO = 16;
        public static final int M_SAMECITY_VIDEO = 17;
        public static final int M_JINTIE_RECORD = 18;
        public static final int M_INTEGRAL_RECORD = 19;
        public static final int M_RECHARGE = 20;
        public static final int M_NO_DATA = 21;
    }

    /**
     * Row tap callback, used to retry the data fetch.
     */
    public interface Listener {
        void onRetryGetData();
    }

    /**
     * Adds the textviewMore tap. The holder checks for it with instanceof, so a plain Listener
     * still works for retries.
     */
    public interface ListenerStar extends Listener {
        void onClickStarEmpty();
    }
}
