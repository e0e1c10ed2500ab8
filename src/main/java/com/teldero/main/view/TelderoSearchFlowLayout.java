/*
 * Lays out child views left to right and wraps them onto new lines, like words in a paragraph,
 * with a vertical gap between lines read from an XML attribute. onMeasure runs the wrapping once
 * to add up line heights for the layout's own height. onLayout repeats the same wrapping to place
 * each child and records in lineNumList how many children ended up on each line. Both passes skip
 * GONE children and count margins only for MarginLayoutParams. The generateLayoutParams overrides
 * give children MarginLayoutParams, so their margins are read.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.List;

public class TelderoSearchFlowLayout extends ViewGroup {

    /*竖直间距*/
    private int lineSpacing = 0;

    /*保存每行的View数目*/
    List<Integer> lineNumList = new ArrayList<Integer>();

    /**
     * 代码中另一种需要实现的构造器
     **/
    public TelderoSearchFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * LayoutInflater在加载含有自定义属性的view时，会调用构造器BoosooSearchFlowLayout(Context context, AttributeSet attrs)。
     **/
    public TelderoSearchFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 读取自定义属性并初始化
     **/
    public TelderoSearchFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /*
         * 可用来获取在xml中我们自定义属性的值的
         * */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TelderoSearchFlowLayout);

        /*
         * 初始化竖直间距  px
         * */
        lineSpacing = typedArray.getDimensionPixelSize(0, 0);

        // The spacing has already been copied into lineSpacing as pixels, with 0 if the attribute
        // is absent, so the TypedArray can be returned to its pool here.
        typedArray.recycle();
    }

    /**
     * 测量每个孩子和自己
     * widthMeasureSpec
     * heightMeasureSpec
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the height is worked out from the content; the width is the spec size in every
        // mode, so the layout always takes the full width it is offered.
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        /*
         * 该FlowLayout的高度
         * */
        int flowLayoutSelfHeight = 0;

        /*一行的宽度*/
        int lineWidth = paddingLeft + paddingRight;
        /*一行的高度*/
        int lineHeight = 0;

        /*
         * 定义总行高总和
         * */
        int totalLineHeight = 0;

        int childCount = getChildCount();
        /*
         * 测量每个child
         * */
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // GONE children take no space; onLayout skips them the same way, so both passes break
            // lines at the same children.
            if (childView.getVisibility() == GONE) {
                continue;
            }

            int childWidthUseSize = 0;
            int childHeightUseSize = 0;
            /**
             * 所以我们现在的问题就是：怎么获取childView里的LayoutParams
             * android提供了一个LayoutParams叫做：MarginLayoutParams，
             * 见名知意：它是带margin的LayoutParams。
             * */
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                // Width used is passed as 0, so each child may be as wide as the whole layout
                // minus padding and its margins; totalLineHeight is passed as the height already
                // used.
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, totalLineHeight);

                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                // Sizes include margins, so the line-break test and line height use each child's
                // outer box.
                childWidthUseSize = childView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                childHeightUseSize = childView.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                childWidthUseSize = childView.getMeasuredWidth();
                childHeightUseSize = childView.getMeasuredHeight();
            }

            /**
             * 换行时
             * */
            if (childWidthUseSize + lineWidth > selfWidth) {

                // Example: selfWidth 300, padding 10 and 10, three children 100 wide; after two
                // children lineWidth is 220, and 100 + 220 = 320 > 300, so the third child starts
                // a new line and the finished line's height plus lineSpacing is added.
                totalLineHeight = totalLineHeight + lineSpacing + lineHeight;
                /**重置**/
                lineWidth = paddingLeft + paddingRight;
                lineHeight = 0;
            }

            // A line is as tall as its tallest child, margins included.
            if (childHeightUseSize > lineHeight) {
                lineHeight = childHeightUseSize;
            }
            /**累加行宽**/
            lineWidth = lineWidth + childWidthUseSize;

        }
        /**加上最后一行**/
        flowLayoutSelfHeight = totalLineHeight + lineHeight + paddingTop + paddingBottom;

        /*
         * 根据高度模式，设置FlowLayout的高度
         * */
        if (selfHeightMode == MeasureSpec.EXACTLY) {
            // Under an EXACTLY height spec the given size replaces the content height; other modes
            // keep the computed height.
            flowLayoutSelfHeight = selfHeight;
        }
        setMeasuredDimension(selfWidth, flowLayoutSelfHeight);
    }

    /**
     * 布局
     *
     * @param l 这个是：子viewGroup在父viewGroup中距离左边的像素
     * @param t 这个是：子viewGroup在父viewGroup中距离顶边的像素
     * @param r 这个是：子viewGroup在父viewGroup中距离右边的像素
     * @param b 这个是：子viewGroup在父viewGroup中距离底边的像素
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();

        // Line breaks use the width assigned by the parent, which matches onMeasure only when that
        // width equals the measured width.
        int selfWidth = r - l;

        /*定义属于一行的childView的切边坐标*/
        int childLeft = 0;
        int childTop = 0;
        int childRight = 0;
        int childBottom = 0;

        /*当前行中下一个孩子的起始横坐标*/
        int lineLeft = paddingLeft;

        /*定义一行的宽度*/
        int lineWidth = paddingLeft + paddingRight;

        /*定义一行的高度*/
        int lineHeight = 0;

        /*
         * 定义所有行的总的高度
         * */
        int totalLineHeight = 0;

        /*定义FlowLayout中拥有的孩子个数*/
        int childCount = getChildCount();

        /*定义某行中在FlowLayout中的第几个孩子，主要用于记录哪个孩子换行了*/
        int childIndex = 0;

        // Cleared on every pass so the counts describe only the latest layout.
        lineNumList.clear();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            /*当前孩子用了多少宽度*/
            int childWidth = childView.getMeasuredWidth();
            /*当前孩子用了多少高度*/
            int childHeight = childView.getMeasuredHeight();

            int childWidthUseSize = 0;
            int childHeightUserSize = 0;

            /*孩子的层布局参数*/
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();

            /*更新或创建孩子的切边坐标*/
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;

                // Coordinates are first worked out as if the child fits on the current line; the
                // wrap branch below replaces them when it does not.
                childLeft = lineLeft + marginLayoutParams.leftMargin;
                childTop = totalLineHeight + marginLayoutParams.topMargin + paddingTop;
                childRight = lineLeft + marginLayoutParams.leftMargin + childWidth;
                childBottom = totalLineHeight + marginLayoutParams.topMargin + paddingTop + childHeight;

                childWidthUseSize = childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                childHeightUserSize = childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                childLeft = lineLeft;
                childTop = totalLineHeight + paddingTop;
                childRight = lineLeft + childWidth;
                childBottom = totalLineHeight + paddingTop + childHeight;

                childWidthUseSize = childWidth;
                childHeightUserSize = childHeight;
            }
            /**判断换行**/
            if (childWidthUseSize + lineWidth > selfWidth) {

                /*保存上一行的孩子的个数*/
                lineNumList.add(childIndex);
                // childIndex holds how many children were placed on the line just closed; the
                // current child becomes the first one counted on the new line.
                childIndex = 0;

                /*换行坐标*/
                totalLineHeight = totalLineHeight + lineHeight + lineSpacing;
                childTop = totalLineHeight + paddingTop;

                /*根据直接子viewgroup的布局参数，来修改childLeft、childTop的值，比如childView有外边距*/
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    // A wrapped child starts again at the left padding, moved right and down by
                    // its own margins.
                    childLeft = paddingLeft + marginLayoutParams.leftMargin;
                    childTop = childTop + marginLayoutParams.topMargin;
                    childRight = paddingLeft + marginLayoutParams.leftMargin + childWidth;
                    childBottom = childTop + childHeight;

                } else {
                    childLeft = paddingLeft;
                    childRight = paddingLeft + childWidth;
                    childBottom = childTop + childHeight;
                }

                /**先重置，再累加一行的宽度**/
                lineWidth = paddingLeft + paddingRight;
                lineLeft = paddingLeft;
                /**重置高度**/
                lineHeight = 0;

            }
            // The child keeps its measured size; only its position comes from this layout.
            childView.layout(childLeft, childTop, childRight, childBottom);

            childIndex++;
            if (childHeightUserSize > lineHeight) {
                lineHeight = childHeightUserSize;
            }
            /**累加行宽**/
            lineWidth = lineWidth + childWidthUseSize;
            // lineLeft moves on by the outer width, so the next child's left margin is added after
            // this child's right margin.
            lineLeft = lineLeft + childWidthUseSize;
        }
        /**保存当前行元素的个数**/
        lineNumList.add(childIndex);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params carried over from another container become MarginLayoutParams, so children get
        // the margin branches above.
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds params from the child's XML attributes, including the layout_margin values that
        // onMeasure and onLayout read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params; the superclass default is wrapped so it still
        // carries zero margins.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

}
