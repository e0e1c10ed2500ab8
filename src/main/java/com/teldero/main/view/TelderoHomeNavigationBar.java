/*
 * Shows a bottom tab bar with four tabs and a separate live button. Every constructor inflates the
 * layout into this view and then wires the clicks. A tap on a tab that is not already current
 * stores its index in currentNavigation, highlights that tab's icon and label after clearing the
 * others, and reports the index through HomeNavigationCallback. A tap on the live button only
 * reports NAVIGATION_HOME_LIVE. setMode swaps icon and color resources between two looks and
 * leaves the selected state alone. initHomeNavigationCallback must be called before any tap,
 * because the click handler calls the callback without a null check.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;

public class TelderoHomeNavigationBar extends LinearLayout {

    /**
     * Tab indices passed to the callback and to updateNavigationItem. NAVIGATION_HOME_LIVE (4) has
     * no tab of its own and is only reported for the live button.
     */
    public static final int NAVIGATION_HOME_PAGE = 0;
    public static final int NAVIGATION_HOME_MALL = 1;
    public static final int NAVIGATION_HOME_VIDEO = 2;
    public static final int NAVIGATION_HOME_MINE = 3;
    public static final int NAVIGATION_HOME_LIVE = 4;

    private Context context;
    private ImageView imageViewHomePage;
    private ImageView imageViewHomeMall;
    private ImageView imageViewHomeVideo;
    private ImageView imageViewHomeMine;
    private TextView textViewHomePage;
    private TextView textViewHomeMall;
    private TextView textViewHomeVideo;
    private TextView textViewHomeMine;
    private ImageView imageViewLive;
    private LinearLayout linearLayoutHomePage;
    private LinearLayout linearLayoutHomeMall;
    private LinearLayout linearLayoutHomeVideo;
    private LinearLayout linearLayoutHomeMine;
    private HomeNavigationCallback homeNavigationCallback;

    /**
     * Index of the tab last chosen by a tap or by setCurrentNavigation, and taps on the tab with
     * this index are ignored. It starts at NAVIGATION_HOME_PAGE to match the highlight that
     * initView sets.
     */
    private int currentNavigation = NAVIGATION_HOME_PAGE;

    private View vLine;

    public TelderoHomeNavigationBar(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout's children here, so initView's
        // findViewById calls search this view's own tree. initView must run before initListener,
        // which uses the fields that initView fills.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_navigation_bar, this);
        initView(view);
        initListener();
    }

    public TelderoHomeNavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_navigation_bar, this);
        initView(view);
        initListener();
    }

    public TelderoHomeNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_navigation_bar, this);
        initView(view);
        initListener();
    }

    public void initHomeNavigationCallback(HomeNavigationCallback homeNavigationCallback) {
        this.homeNavigationCallback = homeNavigationCallback;
    }

    /**
     * Changes only the highlighted tab and leaves currentNavigation as it is. The highlight and
     * the click guard agree only if setCurrentNavigation is also called with the same index.
     */
    public void updateNavigationItem(int index) {
        updateHomeNavigationView(index);
    }

    public int getCurrentNavigation() {
        return currentNavigation;
    }

    /**
     * Stores the index without touching any view. The highlight changes only through
     * updateNavigationItem or a tap.
     */
    public void setCurrentNavigation(int currentNavigation) {
        this.currentNavigation = currentNavigation;
    }

    //推荐
    public enum Mode {
        RECOMMEND,NORMAL
    }
    /**
     * Read only by getMode. Views are restyled only when setMode runs, so this NORMAL default is
     * never applied at construction, and until then the look comes from the inflated layout.
     */
    private Mode mode = Mode.NORMAL;
    public void setMode(Mode mode){
        this.mode=mode;
        switch (mode){
            case RECOMMEND:
                // RECOMMEND gives every tab a mipmap icon and a separate text color, makes the
                // divider white at 20% opacity and makes the bar background transparent. The
                // selected flags on the views stay as they were, because only resources and colors
                // change.
                imageViewHomePage.setImageResource(R.mipmap.teldero_main_index_icon_recommend);
                textViewHomePage.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text_recommend));
                imageViewHomeMall.setImageResource(R.mipmap.teldero_main_shop_icon_recommend);
                textViewHomeMall.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text_recommend));
                imageViewHomeVideo.setImageResource(R.mipmap.teldero_main_camer_icon_recommend);
                textViewHomeVideo.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text_recommend));

                imageViewHomeMine.setImageResource(R.mipmap.teldero_main_my_icon_recommend);
                textViewHomeMine.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text_recommend));

                vLine.setBackgroundResource(android.R.color.white);
                vLine.setAlpha(0.2f);
                setBackgroundResource(android.R.color.transparent);
                break;


            case NORMAL:
                // NORMAL restores the drawable icons and the default tab text color, an opaque
                // divider in the new_line color, and a white bar background.
                imageViewHomePage.setImageResource(R.drawable.teldero_tab_menu_page1);
                textViewHomePage.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text));

                imageViewHomeMall.setImageResource(R.drawable.teldero_tab_menu_shopcart);
                textViewHomeMall.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text));
                imageViewHomeVideo.setImageResource(R.drawable.teldero_tab_menu_home);
                textViewHomeVideo.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text));

                imageViewHomeMine.setImageResource(R.drawable.teldero_tab_menu_mine);
                textViewHomeMine.setTextColor(getResources().getColor(R.color.teldero_tab_menu_text));

                vLine.setBackgroundResource(R.color.new_line);
                vLine.setAlpha(1f);
                setBackgroundResource(android.R.color.white);
                break;
                default:
                    break;
        }
    }

    public Mode getMode() {
        return mode;
    }

    private void initView(View view) {
        imageViewHomePage = view.findViewById(R.id.imageViewHomePage);
        imageViewHomeMall = view.findViewById(R.id.imageViewHomeMall);
        imageViewHomeVideo = view.findViewById(R.id.imageViewHomeVideo);
        imageViewHomeMine = view.findViewById(R.id.imageViewHomeMine);
        textViewHomePage = view.findViewById(R.id.textViewHomePage);
        textViewHomeMall = view.findViewById(R.id.textViewHomeMall);
        textViewHomeVideo = view.findViewById(R.id.textViewHomeVideo);
        textViewHomeMine = view.findViewById(R.id.textViewHomeMine);
        imageViewLive = view.findViewById(R.id.imageViewLive);
        linearLayoutHomePage = view.findViewById(R.id.linearLayoutHomePage);
        linearLayoutHomeMall = view.findViewById(R.id.linearLayoutHomeMall);
        linearLayoutHomeVideo = view.findViewById(R.id.linearLayoutHomeVideo);
        linearLayoutHomeMine = view.findViewById(R.id.linearLayoutHomeMine);
        vLine=view.findViewById(R.id.v_line);
        // Highlights the home tab at startup so the display matches the initial currentNavigation.
        updateHomeNavigationView(NAVIGATION_HOME_PAGE);
    }

    private void initListener() {
        // Each clickable view gets its own ClickListener instance. They keep no state of their
        // own: the handler reads only the clicked view's id and the outer fields.
        imageViewLive.setOnClickListener(new ClickListener());
        linearLayoutHomePage.setOnClickListener(new ClickListener());
        linearLayoutHomeMall.setOnClickListener(new ClickListener());
        linearLayoutHomeVideo.setOnClickListener(new ClickListener());
        linearLayoutHomeMine.setOnClickListener(new ClickListener());
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the live button
     * only. The four tabs are unaffected.
     */
    public void setImageViewLiveVisibility(int visible) {
        if (imageViewLive != null) {
            imageViewLive.setVisibility(visible);
        }
    }

    private void updateHomeNavigationView(int index) {
        // Clears all eight selected flags first, so at most one tab ends up highlighted. An index
        // with no case, such as NAVIGATION_HOME_LIVE (4) or -1, leaves every tab unselected.
        resetHomeNavigationView();
        switch (index) {
            case NAVIGATION_HOME_PAGE:
                imageViewHomePage.setSelected(true);
                textViewHomePage.setSelected(true);
                break;
            case NAVIGATION_HOME_MALL:
                imageViewHomeMall.setSelected(true);
                textViewHomeMall.setSelected(true);
                break;
            case NAVIGATION_HOME_VIDEO:
                imageViewHomeVideo.setSelected(true);
                textViewHomeVideo.setSelected(true);
                break;
            case NAVIGATION_HOME_MINE:
                imageViewHomeMine.setSelected(true);
                textViewHomeMine.setSelected(true);
                break;
        }
    }

    private void resetHomeNavigationView() {
        imageViewHomePage.setSelected(false);
        imageViewHomeMall.setSelected(false);
        imageViewHomeVideo.setSelected(false);
        imageViewHomeMine.setSelected(false);
        textViewHomePage.setSelected(false);
        textViewHomeMall.setSelected(false);
        textViewHomeVideo.setSelected(false);
        textViewHomeMine.setSelected(false);
    }

    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. For example, with currentNavigation at 0, a tap
            // on the mall tab sets it to 1, highlights the mall tab and reports 1. A second tap on
            // the mall tab returns early and reports nothing.
            switch (v.getId()) {
                case R.id.imageViewLive:
                    // Reports 4 on every tap and changes neither currentNavigation nor the
                    // highlight.
                    homeNavigationCallback.onHomeNavigationUpdate(NAVIGATION_HOME_LIVE);
                    break;
                case R.id.linearLayoutHomePage:
                    if (currentNavigation == NAVIGATION_HOME_PAGE) {
                        return;
                    }
                    // State and highlight are updated before the callback runs, so a callback that
                    // reads getCurrentNavigation already sees the new index.
                    currentNavigation = NAVIGATION_HOME_PAGE;
                    updateHomeNavigationView(NAVIGATION_HOME_PAGE);
                    homeNavigationCallback.onHomeNavigationUpdate(NAVIGATION_HOME_PAGE);
                    break;
                case R.id.linearLayoutHomeMall:
                    if (currentNavigation == NAVIGATION_HOME_MALL) {
                        return;
                    }
                    currentNavigation = NAVIGATION_HOME_MALL;
                    updateHomeNavigationView(NAVIGATION_HOME_MALL);
                    homeNavigationCallback.onHomeNavigationUpdate(NAVIGATION_HOME_MALL);
                    break;
                case R.id.linearLayoutHomeVideo:
                    if (currentNavigation == NAVIGATION_HOME_VIDEO) {
                        return;
                    }
                    currentNavigation = NAVIGATION_HOME_VIDEO;
                    updateHomeNavigationView(NAVIGATION_HOME_VIDEO);
                    homeNavigationCallback.onHomeNavigationUpdate(NAVIGATION_HOME_VIDEO);
                    break;
                case R.id.linearLayoutHomeMine:
                    if (currentNavigation == NAVIGATION_HOME_MINE) {
                        return;
                    }
                    currentNavigation = NAVIGATION_HOME_MINE;
                    updateHomeNavigationView(NAVIGATION_HOME_MINE);
                    homeNavigationCallback.onHomeNavigationUpdate(NAVIGATION_HOME_MINE);
                    break;
            }
        }
    }

    /**
     * Receives the index of the tab just chosen, or NAVIGATION_HOME_LIVE for the live button.
     */
    public interface HomeNavigationCallback {
        void onHomeNavigationUpdate(int currentIndex);
    }

}
