/*
 * Vertical column of one-character labels that reports which label the finger is over during a
 * touch. setTextArr rebuilds one TextView per character with the given size, color, padding and
 * boldness, then sets the column width. onTouchEvent checks each down and move against the
 * children's hit rects and sends newly touched characters to the listener. Lifting the finger
 * clears the remembered character.
 */
package com.teldero.main.ui.samecity.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TelderoTextIndicator extends LinearLayout {

    private char[] mTextArr;
    private OnTextIndicatorListener mListener;

    /**
     * '.' means that no label has been touched in the current gesture, so a label that itself
     * shows '.' is not reported when it is touched first.
     */
    private char mLastTouchChar = '.';

    /**
     * Holds a resource id, not a pixel value; createTextView resolves it for each label.
     */
    @DimenRes
    private int mTextSize;
    @ColorRes
    private int mTextColor;
    private int mSpaceT;
    private int mSpaceH;
    private boolean mTextBold;

    public TelderoTextIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public TelderoTextIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TelderoTextIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        setOrientation(VERTICAL);
        setClickable(true);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setListener(OnTextIndicatorListener listener){
        mListener = listener;
    }

    public void setTextArr(char[] textArr, int width, @DimenRes int textSize,
                           @ColorRes int textColor, int spaceT, int spaceH, boolean textBold){
        removeAllViews();
        mTextArr = textArr;
        mTextSize = textSize;
        mTextColor = textColor;
        mSpaceT = spaceT;
        mSpaceH = spaceH;
        mTextBold = textBold;
        // The fields above must be stored before this loop, because createTextView reads them for
        // every label.
        for(int i=0; i<mTextArr.length; i++){
            addView(createTextView(i, mTextArr[i]));
        }
        // getLayoutParams() returns null until the view has layout params, for example from being
        // inflated or added to a parent, so setTextArr must be called after that.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                checkTouchText(event);
                break;
            case MotionEvent.ACTION_UP:
                mLastTouchChar = '.';

                break;
        }
        // init made the view clickable, so super returns true for the gesture, and the move and up
        // events keep arriving here.
        return super.onTouchEvent(event);
    }

    private void checkTouchText(MotionEvent event){
        final int count = getChildCount();
        // Hit rects are in this view's coordinates, the same as the event's x and y, so the touch
        // point is tested directly. The first child that contains it wins.
        Rect rect = new Rect();
        for(int i=0; i<count; i++){
            getChildAt(i).getHitRect(rect);
            if(!rect.contains((int)event.getX(), (int)event.getY())){
                continue;
            } else {
                if(mListener!=null){
                    // Reports only when the character differs from the last one touched. The last
                    // character is reset when the finger lifts and is compared by value, not position.
                    // So within one gesture, touching the same letter again, or another label with
                    // the same letter, reports nothing.
                    if(mTextArr[i]!=mLastTouchChar){
                        mListener.onTouchMoveTextIndicator(i, mTextArr[i]);
                    }
                }
                mLastTouchChar = mTextArr[i];
                break;
            }
        }
    }

   private TextView createTextView(int pos, char txt){
        TextView textView = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(lp);
        textView.setText(txt+"");
        textView.setGravity(Gravity.CENTER);
       // Resolves the dimension to pixels and passes it with COMPLEX_UNIT_PX, so the size is not
       // scaled again as sp.
       textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(mTextSize));
        textView.setTextColor(ContextCompat.getColor(getContext(), mTextColor));
        textView.getPaint().setFakeBoldText(mTextBold);
        // spaceH pads the left and right and spaceT pads the top and bottom. More padding gives
        // each label a larger hit rect.
        textView.setPadding(mSpaceH, mSpaceT, mSpaceH, mSpaceT);
        return textView;
    }

    public interface OnTextIndicatorListener{
        void onClickTextIndicator(int pos, char c);
        void onTouchMoveTextIndicator(int pos, char c);
    }

}
