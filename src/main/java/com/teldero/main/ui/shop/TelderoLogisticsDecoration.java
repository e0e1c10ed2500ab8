/*
 * Draws a vertical timeline in the left margin of a list whose adapter position 0 is a header row.
 * getItemOffsets adds a gap of topOffset above every row except the header. onDrawOver walks the
 * visible children and, by adapter position, draws the start icon for position 1, the end icon for
 * the last position and a circle node for each row between. It joins these with a thick vertical
 * line and separates rows with a thin horizontal line. All drawing shares one Paint whose stroke
 * width is switched between 1 and 5 before each shape.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;

/**
 * 物流装饰器
 */
public class TelderoLogisticsDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint mPaint;

    private Bitmap mStartBitmap;
    private Bitmap mEndBitmap;

    private float nodeRadius;

    /**
     * Width of the timeline column in pixels; the timeline is centred in it, and row separators
     * start at this x.
     */
    private int leftOffset = 0;
    /**
     * Gap in pixels above each non-header row; the lines of middle and last rows start this far
     * above the row so they cross the gap.
     */
    private int topOffset = 1;

    public TelderoLogisticsDecoration(Context context) {
        // Defaults are two mipmap icons for the first and last rows, a 65 dp timeline column and a
        // 1 dp row gap.
        this(context, R.mipmap.teldero_list_icon_dangqian, R.mipmap.teldero_list_icon_xingcheng, 65, 1);
    }

    public TelderoLogisticsDecoration(Context context, int start, int end, int left, int top) {
        this.context = context;

        mStartBitmap = BitmapFactory.decodeResource(context.getResources(), start);
        mEndBitmap = BitmapFactory.decodeResource(context.getResources(), end);
        // Sizes are converted to pixels once here and reused on every draw.
        leftOffset = TelderoTools.dip2px(context, left);
        topOffset = TelderoTools.dip2px(context, top);
        // Radius of the node circle drawn for middle rows, fixed at 8 dp.
        nodeRadius = TelderoTools.dip2px(context, 8);

        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_dividend_detail_light_grey));
    }


    /**
     * 画分割线之后再调用，针对分割线进行填充
     *
     * @param c      画布
     * @param parent recyclerView
     * @param state  状态信息
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        // This counts the whole adapter, header included, so the last step is at itemCount - 1.
        int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            View v = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(v);
            // Middle and last rows move their top up by topOffset to cover the gap above them; the
            // first row uses its real top instead, since its line starts below its icon.
            float top = v.getTop() - topOffset;
            float left = parent.getPaddingLeft();
            float bottom = v.getBottom(); //当前条目的下方,也就是分割线的上方
            float right = parent.getWidth() - parent.getPaddingRight();
            mPaint.setStrokeWidth(1);
            // Position 1 is tested before the last position, so when only one step follows the
            // header, that row gets the start icon and a separator but no end icon; the last row
            // draws no separator.
            if (index == 1) {//第一条数据
                float currentTop = v.getTop();
                c.drawLine(leftOffset, bottom, right, bottom, mPaint);
                drawStartPoint(c, left, currentTop, right, bottom);
            } else if (index == itemCount - 1) {//最后一条数据
                drawEndPoint(c, left, top, right, bottom);
            } else if (index > 0) {//其他的
                c.drawLine(leftOffset, bottom, right, bottom, mPaint);
                drawProcess(c, left, top, right, bottom);
            }
        }
    }

    /**
     * 画起始点
     */
    private void drawStartPoint(Canvas c, float left, float top, float right, float bottom) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_dividend_detail_light_grey));
        mPaint.setStrokeWidth(5);
        // centerX sits at half the column width: with paddingLeft 0 and leftOffset 130 px, centerX
        // is 65. Both halvings here use integer division.
        float centerX = left + leftOffset / 2;
        // Nodes sit one third of the way down the row: a row from top 100 to bottom 190 gives
        // centerY 130.
        float centerY = top + (bottom - top) / 3;
        float drawBitmapL = centerX - mStartBitmap.getWidth() / 2;
        float drawBitmapT = centerY - mStartBitmap.getHeight() / 2;
        c.drawBitmap(mStartBitmap, drawBitmapL, drawBitmapT, null);
        // The line starts at the icon's lower edge, so it does not cross the icon, and runs down
        // to the row bottom.
        c.drawLine(centerX, centerY + mStartBitmap.getHeight() / 2, centerX, bottom, mPaint);
    }

    /**
     * 画结束点
     */
    private void drawEndPoint(Canvas c, float left, float top, float right, float bottom) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_dividend_detail_light_grey));
        mPaint.setStrokeWidth(5);
        float centerX = left + leftOffset / 2;
        float centerY = top + (bottom - top) / 3;
        float drawBitmapL = centerX - mEndBitmap.getWidth() / 2;
        float drawBitmapT = centerY - mEndBitmap.getHeight() / 2;
        c.drawBitmap(mEndBitmap, drawBitmapL, drawBitmapT, null);
        // The last row's line runs only from its raised top down to the icon's upper edge, which
        // ends the timeline there.
        c.drawLine(centerX, top, centerX, centerY - mEndBitmap.getHeight() / 2, mPaint);
    }

    /**
     * 画物流过程和结点
     */
    private void drawProcess(Canvas c, float left, float top, float right, float bottom) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_dividend_detail_light_grey));
        mPaint.setStrokeWidth(5);
        float centerX = left + leftOffset / 2;
        float centerY = top + (bottom - top) / 3;
        // The upper and lower segments stop nodeRadius short of centerY, so the filled circle sits
        // in the gap between them.
        c.drawLine(centerX, top, centerX, centerY - nodeRadius, mPaint); //绘制上边物流线段
        c.drawCircle(centerX, centerY, nodeRadius, mPaint);

        c.drawLine(centerX, centerY + nodeRadius, centerX, bottom, mPaint);//绘制下边物流线段
    }

    /**
     * 不覆盖内容，真正进行偏移测量
     *
     * @param outRect     输出矩形
     * @param view        view
     * @param parent      RecyclerView
     * @param state       状态信息
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The header at position 0 gets no gap, so gaps appear only above step rows.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = topOffset;
        }
    }
}
