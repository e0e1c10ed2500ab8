/*
 * Bottom bar of four tabs that keeps one tab selected and reports taps to a NavigationListener.
 * Each constructor inflates the bar's layout into itself, then initView finds the four text views
 * and selects home, then initListener attaches click handlers; initView must run first because the
 * handlers are set on the fields it fills. A tap goes through ClickListener, which reselects the
 * tab via updateCurrentNavigation and passes the tab's index constant to the listener.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.listener.NavigationListener;

public class NavigationBar extends LinearLayout {

    private TextView textViewHome;
    private TextView textViewCategory;
    private TextView textViewShop;
    private TextView textViewContact;

    /**
     * Set through initNavigationListener; it must be set before the first tap, as ClickListener
     * calls it without checking.
     */
    private NavigationListener listener;

    /**
     * Tab indices passed to updateCurrentNavigation and to NavigationListener.onSelected.
     */
    public static final int HOME = 0;
    public static final int CATEGORY = 1;
    public static final int SHOP = 2;
    public static final int CONTACT = 3;

    public NavigationBar(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_navigation_bar,this));
        initListener();
    }

    public NavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_navigation_bar,this));
        initListener();
    }

    public NavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_navigation_bar,this));
        initListener();
    }

    public void initNavigationListener(NavigationListener listener){
        this.listener = listener;
    }

    /**
     * Clears all four tabs, then selects the one matching the index; a value outside 0 to 3
     * matches no case and leaves every tab unselected. It does not call the listener, so changing
     * the tab from code fires no onSelected.
     */
    public void updateCurrentNavigation(int currentNavigation){
        resetNavigation();
        switch (currentNavigation){
            case HOME:
                textViewHome.setSelected(true);
                break;
            case CATEGORY:
                textViewCategory.setSelected(true);
                break;
            case SHOP:
                textViewShop.setSelected(true);
                break;
            case CONTACT:
                textViewContact.setSelected(true);
                break;
        }
    }

    private void initView(View v){
        textViewHome = v.findViewById(R.id.textViewHome);
        textViewCategory = v.findViewById(R.id.textViewCategory);
        textViewShop = v.findViewById(R.id.textViewShop);
        textViewContact = v.findViewById(R.id.textViewContact);

        // Home starts selected, so the bar shows HOME before any tap or update.
        textViewHome.setSelected(true);
        textViewCategory.setSelected(false);
        textViewShop.setSelected(false);
        textViewContact.setSelected(false);
    }

    private void initListener() {
        textViewHome.setOnClickListener(new ClickListener());
        textViewCategory.setOnClickListener(new ClickListener());
        textViewShop.setOnClickListener(new ClickListener());
        textViewContact.setOnClickListener(new ClickListener());
    }

    /**
     * Maps the tapped view's id to its tab, updates the selection and only then notifies the
     * listener, so the bar already shows the new tab when onSelected runs; each tab gets its own
     * instance, but instances hold no state.
     */
    private class ClickListener implements OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.textViewHome:
                    updateCurrentNavigation(HOME);
                    listener.onSelected(HOME);
                    break;
                case R.id.textViewCategory:
                    updateCurrentNavigation(CATEGORY);
                    listener.onSelected(CATEGORY);
                    break;
                case R.id.textViewShop:
                    updateCurrentNavigation(SHOP);
                    listener.onSelected(SHOP);
                    break;
                case R.id.textViewContact:
                    updateCurrentNavigation(CONTACT);
                    listener.onSelected(CONTACT);
                    break;
            }
        }
    }

    private void resetNavigation(){
        textViewHome.setSelected(false);
        textViewCategory.setSelected(false);
        textViewShop.setSelected(false);
        textViewContact.setSelected(false);
    }
}
