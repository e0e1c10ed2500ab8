/*
 * Wraps a TelderoDirectionRecyclerView and an empty-state group in one inflated layout. Callers
 * get the list through getRecyclerView, fill the empty state with setEmptyMessage and show or hide
 * it with setEmptyHidden. If inflation or lookup throws, the error is only printed and any field
 * not yet found stays null.
 */
package com.teldero.main.view.emptyrecyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.view.TelderoDirectionRecyclerView;

/**
 * describe : 附带空布局的recyclerview
 */
public class TelderoRecyclerViewWithEmpty extends FrameLayout {

    private Context mContext;

    private TelderoDirectionRecyclerView recyleView;
    private TextView title1;
    private TextView title2;
    private View emptyGroup;

    public TelderoRecyclerViewWithEmpty(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TelderoRecyclerViewWithEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Inflating with this as root and attach set to true is what lets findViewById find the
     * layout's children.
     */
    private void initView(){
        try {
            LayoutInflater.from(mContext).inflate(R.layout.teldero_recyle_view_with_empty,this,true);
            emptyGroup = findViewById(R.id.teldero_recyle_empty_group);
            recyleView = findViewById(R.id.teldero_recyle_view);
            title1 = findViewById(R.id.recyle_empty_view);
            title2 = findViewById(R.id.recyle_empty_title2);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public TelderoDirectionRecyclerView getRecyclerView(){
        return recyleView;
    }

    public void setEmptyMessage(int emptyIcon,String fistTitle, String secondTitle){
        setEmptyIcon(emptyIcon);
        setFirstTitle(fistTitle);
        setSecondTitle(secondTitle);
    }

    /**
     * A positive id becomes title1's top drawable, with bounds set to its intrinsic size because
     * setCompoundDrawables draws nothing without bounds. Zero or negative removes all compound
     * drawables. An exception from a bad id is caught and printed.
     */
    private void setEmptyIcon(int emptyIcon){
        try {
            if(emptyIcon > 0){
                Drawable drawable= getResources().getDrawable(emptyIcon);
                if(drawable != null){
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                }
                title1.setCompoundDrawables(null,drawable,null,null);
            }else{
                title1.setCompoundDrawables(null,null,null,null);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    private void setFirstTitle(String firstTitle){
        title1.setText(firstTitle);
    }

    /**
     * color is a color resource id resolved through ContextCompat, not an ARGB value.
     */
    public void setFirstTitleColor(int color){
        title1.setTextColor(ContextCompat.getColor(mContext,color));
    }

    private void setSecondTitle(String secondTitle){
        title2.setText(secondTitle);
    }

    /**
     * true sets the empty group to GONE so it takes no space; false makes it VISIBLE.
     */
    public void setEmptyHidden(boolean isEmpty){
        if(isEmpty){
            emptyGroup.setVisibility(GONE);
        }else {
            emptyGroup.setVisibility(VISIBLE);
        }
    }

}
