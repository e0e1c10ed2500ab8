/*
 * Shows home-page announcement titles one at a time and flips through them vertically. setDataList
 * discards the old rows, inflates one row per announcement and starts flipping every three
 * seconds. A click on the view reports the announcement at the displayed child index to the
 * registered OnFlipListener. An attribute read in the attribute-set constructor can switch rows to
 * smaller grey text.
 */
package com.teldero.main.view.viewflipper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;

import java.util.List;
import java.util.Timer;

public class VScrollView extends ViewFlipper {
    // 文字轮播的时间间隔
    private final int LOOP_TIME = 3000;

    private List<TelderoHomePageAnnouncementBean.Announcement> dataList;

    private Timer timer;
    private int mCurrPos;

    private Context mContext;

    /**
     * 0 keeps the row layout's own text style; 1, read from the XML attribute, makes makeItem use
     * 10-size grey text.
     */
    private int type = 0;

    public VScrollView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPacketRecordStyle);
        // This reads index 0 of the RedPacketRecordStyle attribute array, and the current 0 is the
        // default. The array must be recycled after reading.
        type = typedArray.getInt(0, type);
        typedArray.recycle();
        initViews();
    }

    /**
     * @param dataList the dataList to set
     */
    public void setDataList(List<TelderoHomePageAnnouncementBean.Announcement> dataList) {
        this.dataList = dataList;

        // Clearing first makes a repeated call replace the rows rather than append to them, so
        // child indices keep matching dataList positions for the click handler.
        this.removeAllViews();
        makeItem();
    }

    private void initViews() {
        setInAnimation(mContext, R.anim.animation_from_flipper_in);
        setOutAnimation(mContext, R.anim.animation_from_flipper_out);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasFlipListener()) {
                    // The displayed child index equals the list position because makeItem adds one
                    // child per item in list order.
                    int pos = getDisplayedChild();
                    if (onFlipListener != null && dataList != null) {
                        if (pos < dataList.size())
                            onFlipListener.onFlipperItemClickedListener(dataList.get(pos), pos);
                    }
                }
            }
        });

    }

    private void makeItem() {
        // With a null or empty list no rows are added and flipping is not started.
        if (dataList != null && dataList.size() > 0) {
            for (TelderoHomePageAnnouncementBean.Announcement item : dataList) {
                // Each row is inflated without a parent and then added, so the view holds one
                // child per announcement.
                View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_item_home_page_announcement, null);
                TextView textView = (TextView) view.findViewById(R.id.textViewContent);
                if (type == 1) {
                    textView.setTextSize(10);
                    textView.setTextColor(getResources().getColor(R.color.color_929292));
                }
                textView.setText(item.getTitle());
                view.setTag(item);
                this.addView(view);
            }

            setFlipInterval(LOOP_TIME);
            // Auto-start makes the flipper resume by itself when it is attached to a window again
            // after onDetachedFromWindow stopped it.
            setAutoStart(true);
            startFlipping();
        }
    }

    public static interface OnFlipListener {
        void onFlipperItemClickedListener(TelderoHomePageAnnouncementBean.Announcement announcement, int pos);
    }

    private OnFlipListener onFlipListener;

    public void setOnFlipListener(OnFlipListener listener) {
        this.onFlipListener = listener;
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
    }

    @Override
    public void showNext() {
        super.showNext();
    }

    private boolean hasFlipListener() {
        return onFlipListener != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Flipping stops on detach, so the interval is not left running while the view is off
        // screen.
        stopFlipping();
        super.onDetachedFromWindow();
    }
}
