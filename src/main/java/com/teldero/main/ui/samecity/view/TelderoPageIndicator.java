/*
 * Shows a row of ImageView dots that mark the selected page. update rebuilds one child per page,
 * and updateSelectPosition swaps the images on the children that already exist. The int type picks
 * the image pair, and types 1, 2, 4 and 6 also put a left margin before each dot. The defaults are
 * three pages, the first selected and type 0, but no dots exist until update is called.
 */
package com.teldero.main.ui.samecity.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoResUtil;

public class TelderoPageIndicator extends LinearLayout {

    private int pageNum = 3;
    private int selectPos = 0;
    private int type = 0;

    public TelderoPageIndicator(Context context) {
        super(context);
        init(null);
    }

    public TelderoPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs){

    }

    /**
     * Removes every child and builds them again, so the dot count follows pageNum. A pageNum of
     * zero or less leaves the row empty.
     */
    public void update(int pageNum, int selectPos, int type){
        this.pageNum = pageNum;
        this.selectPos = selectPos;
        this.type = type;
        removeAllViews();
        addIndicatorView();
    }

    /**
     * Returns early when pos is already selected. Positions are matched to child indexes, so a pos
     * outside 0 to childCount-1 leaves every dot unselected while selectPos still records it.
     */
    public void updateSelectPosition(int pos){
        if(selectPos==pos){
            return;
        }
        selectPos = pos;
        final int childCount = getChildCount();
        for(int childIndex=0; childIndex<childCount; childIndex++){
            updateIndicatorFlag(getChildAt(childIndex), pos==childIndex?true:false);
        }
    }

    private void addIndicatorView(){
        for(int pos=0; pos<pageNum; pos++){
            addView(makeIndicatorView(pos));
        }
    }

    private View makeIndicatorView(int pos){
        Context context = getContext();
        ImageView imageViewIndicator = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin goes before every dot, the first one included, so the whole row is shifted
        // right by one margin.
        if(type==1 ||type==2 || type==4 || type==6) {
            layoutParams.leftMargin = TelderoResUtil.getDimension(R.dimen.px10dp);
        }
        imageViewIndicator.setLayoutParams(layoutParams);
        updateIndicatorFlag(imageViewIndicator, pos==selectPos?true:false);
        return imageViewIndicator;
    }

    /**
     * Children that are not ImageViews are ignored. Type 3 has its own selected image but shares
     * type 1's normal image, and types 5 and 0 use the same pair. A type outside 0 to 6 sets no
     * image.
     */
    private void updateIndicatorFlag(View view, boolean select){
        if(view instanceof ImageView){
            ImageView imageViewIndicator = (ImageView)view;
            if(type==2){
                imageViewIndicator.setImageResource(select?R.mipmap.teldero_coupon_indicator_select:R.mipmap.teldero_coupon_indicator_normal);
            }else if(type==1){
                imageViewIndicator.setImageResource(select?R.mipmap.teldero_home_indicator_select:R.mipmap.teldero_home_indicator_normal);
            }else if(type==3){
                imageViewIndicator.setImageResource(select?R.mipmap.teldero_home_indicator_select_1:R.mipmap.teldero_home_indicator_normal);
            }else if(type==4){
                imageViewIndicator.setImageResource(select?R.drawable.teldero_bg_ffb700_circle:R.drawable.teldero_bg_cccccc_circle);
            }else if(type==5){
                imageViewIndicator.setImageResource(select?R.mipmap.teldero_indicator_select:R.mipmap.teldero_indicator_normal);
            }else if(type==6){
                imageViewIndicator.setImageResource(select?R.mipmap.indicator_home_banner:R.mipmap.indicator_home_banner_unselect);
            } else if(type==0){
                imageViewIndicator.setImageResource(select?R.mipmap.teldero_indicator_select:R.mipmap.teldero_indicator_normal);
            }
        }
    }

    /**
     * Returns the count from the last update, or 3 before any update, when the row still has no
     * children.
     */
    public int getPageNum() {
        return pageNum;
    }

}
