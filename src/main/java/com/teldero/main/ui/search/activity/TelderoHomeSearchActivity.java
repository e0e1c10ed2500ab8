/*
 * Runs a search screen with a text box, an idle panel (hot and recent searches), a prompt panel
 * (suggestions) and a result area whose pager holds a goods fragment and a video fragment. Launch
 * extras are read into the brand, category, sort position and type fields, which select the
 * starting tab and go into every request's parameters through updateSearchType. Typing switches
 * between the idle and prompt panels, while Enter, list taps and the search button hide both
 * panels and pass the query to the fragment of the selected tab. The visibility of the panels
 * serves as the screen state that onBack and updateSearchState read. A sort position can also
 * arrive later as an EventBus SearchCache event while the activity is registered.
 */
package com.teldero.main.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.search.fragment.TelderoHomeSearchFragment;
import com.teldero.main.ui.search.view.TelderoSearchHot;
import com.teldero.main.ui.search.view.TelderoSearchPrompt;
import com.teldero.main.ui.search.view.TelderoSearchRecord;
import com.teldero.main.ui.search.view.TelderoSearchViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//首页搜索
public class TelderoHomeSearchActivity extends TelderoBaseActivity {

    /**
     * These values are passed as the "type" extra and to TelderoHomeSearchFragment.getInstance.
     */
    public static final int SEARCH_TYPE_ALL = 0;
    /**
     * Goods and video also match the cases in updateSearchResult: updateSearchType returns 2
     * whenever the video tab is selected, so that value routes the query to the video fragment.
     */
    public static final int SEARCH_TYPE_GOODS = 1;
    public static final int SEARCH_TYPE_VIDEO = 2;

    /**
     * The selected flags of these two labels are the only record of the current tab;
     * updateSearchType and updateSearchResult read them instead of searchType.
     */
    private TextView textViewGoods;
    private TextView textViewVideo;
    private TextView textViewTypeChoose;

    private EditText editTextContent;
    private ImageView imageViewClear;
    /**
     * Only the visibility of these panels tells which stage the screen is in; onBack and
     * updateSearchState branch on it, idle before prompt.
     */
    private LinearLayout linearLayoutIdle;
    private LinearLayout linearLayoutPrompt;
    private LinearLayout linearLayoutChoose;
    private RelativeLayout relativeLayoutShow;

    private TelderoSearchHot searchHot;
    private TelderoSearchRecord searchRecord;
    private TelderoSearchPrompt searchPrompt;

    private TelderoSearchViewPager viewPagerSearch;

    /**
     * Goods is added at index 0 and video at index 1, which is why tab changes call setCurrentItem
     * with 0 and 1.
     */
    private List<Fragment> fragments;
    private TelderoFragmentAdapter fragmentAdapter;

    private TelderoHomeSearchFragment goods;
    private TelderoHomeSearchFragment video;

    /**
     * Absent brand or category extras become empty strings, so later code tests them with
     * TelderoTools.isEmpty and never meets null.
     */
    private String searchBrand = "";
    private String searchCate = "";
    /**
     * A value of -1 means no sort position was passed; updateSearchType then falls back to
     * searchCache.
     */
    private int searchCurrent = -1;
    private int searchType = SEARCH_TYPE_ALL;
    /**
     * Stays -1 until a SearchCache event arrives; updateSearchType treats -1 as no cached
     * position.
     */
    private int searchCache = -1;

    /**
     * No "current" extra is added here, so initSearchData reads the sort position as -1.
     */
    public static void startHomeSearchActivity(Context context, int type) {

        Intent intent = new Intent();
        intent.setClass(context, TelderoHomeSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startHomeSearchActivity(Context context, int type, int position) {

        Intent intent = new Intent();
        intent.setClass(context, TelderoHomeSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("current", position);
        context.startActivity(intent);
    }

    /**
     * Only the brand is added; no category extra is put, so this launch opens the normal keyword
     * screen.
     */
    public static void startHomeSearchActivity(Context context, int type, int position, String brand) {

        Intent intent = new Intent();
        intent.setClass(context, TelderoHomeSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("current", position);
        intent.putExtra("brand", brand);
        context.startActivity(intent);
    }

    /**
     * The String comes first here because (Context, int, int, String) is already taken by the
     * brand overload. A non-empty category makes initRequest skip the keyword panels and search at
     * once.
     */
    public static void startHomeSearchActivity(Context context, String cate, int type, int position) {

        Intent intent = new Intent();
        intent.setClass(context, TelderoHomeSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("current", position);
        intent.putExtra("cate", cate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_search);
        // Registration lasts until onDestroy, so onSearchCache only receives events posted while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {

        imageViewClear = (ImageView) findViewById(R.id.imageViewClear);
        editTextContent = (EditText) findViewById(R.id.editTextContent);
        linearLayoutIdle = (LinearLayout) findViewById(R.id.linearLayoutIdle);
        linearLayoutPrompt = (LinearLayout) findViewById(R.id.linearLayoutPrompt);
        linearLayoutChoose = (LinearLayout) findViewById(R.id.linearLayoutChoose);
        relativeLayoutShow = (RelativeLayout) findViewById(R.id.relativeLayoutShow);

        textViewGoods = (TextView) findViewById(R.id.textViewGoods);
        textViewVideo = (TextView) findViewById(R.id.textViewVideo);

        searchHot = (TelderoSearchHot) findViewById(R.id.searchHot);
        searchRecord = (TelderoSearchRecord) findViewById(R.id.searchRecord);
        searchPrompt = (TelderoSearchPrompt) findViewById(R.id.searchPrompt);

        viewPagerSearch = (TelderoSearchViewPager) findViewById(R.id.viewPagerSearch);
        textViewTypeChoose = (TextView) findViewById(R.id.textViewTypeChoose);

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested at once, but the cursor stays hidden until onInput or the
        // first typed character shows it.
        inputManager.showSoftInput(editTextContent, 0);
        editTextContent.setCursorVisible(false);

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        viewPagerSearch.setOffscreenPageLimit(2);
    }

    @Override
    public void initData() {

        // Order matters: initSearchData creates the fragment list and reads searchCurrent,
        // initSearchFragment fills the pager, and only then can initSearchType move to a page.
        initSearchData();
        initSearchFragment();
        initSearchType();
    }

    @Override
    public void initListener() {

        editTextContent.addTextChangedListener(new TextWatcherListener());
        editTextContent.setOnKeyListener(new KeyListener());
        viewPagerSearch.addOnPageChangeListener(new PageChangeListener());
        searchHot.initListener(new ListClickListener(searchHot), new DataHotListener());
        searchRecord.initListener(new ListClickListener(searchRecord), new DataRecordListener());
        searchPrompt.initListener(new ListBrandClickListener(), new DataPromptBrandListener(), new ListContentClickListener(), new DataPromptContentListener());
    }

    @Override
    public void initRequest() {

        // With a category, every panel is hidden and the result search runs 100 ms later on the
        // main thread; because searchCate is not empty, updateSearchResult accepts empty text in
        // this case.
        if (!TelderoTools.isEmpty(searchCate)) {

            linearLayoutIdle.setVisibility(View.GONE);
            linearLayoutPrompt.setVisibility(View.GONE);
            linearLayoutChoose.setVisibility(View.GONE);

            updateSearchKeyword();

            new Handler().postDelayed(() -> {

                updateSearchResult();
            }, 100);
            return;
        }

        // Without a category, the hot and recent lists are loaded for the type that
        // updateSearchType gives the current tab.
        updateSearchKeyword();
    }

    @Subscribe
    public void onSearchCache(SearchCache cache) {

        // The cached position only affects the goods tab, and only while searchCurrent is -1.
        searchCache = cache.getType();
    }

    public void onBack(View view) {

        // A screen opened for a category has no idle or prompt stage to return to, so back always
        // closes it.
        if (!TelderoTools.isEmpty(searchCate)) {

            finish();
            return;
        }

        // While results show, back first returns to the idle panel when the box is empty or to the
        // prompt panel otherwise; a second press then finishes.
        if (linearLayoutIdle.getVisibility() == View.VISIBLE || linearLayoutPrompt.getVisibility() == View.VISIBLE) {

            finish();
            return;
        }

        if (editTextContent.getText().length() == 0) {

            linearLayoutIdle.setVisibility(View.VISIBLE);
        } else {

            linearLayoutPrompt.setVisibility(View.VISIBLE);
        }
    }

    public void onChoose(View view) {

        // onClose reverses these two visibility changes.
        linearLayoutChoose.setVisibility(View.VISIBLE);
        relativeLayoutShow.setVisibility(View.GONE);
    }

    public void onInput(View view) {

        editTextContent.setCursorVisible(true);
    }

    public void onClear(View view) {

        editTextContent.setText("");
    }

    public void onSearch(View view) {

        updateSearchResult();
    }

    public void onGoods(View view) {

        // A tap on the tab that is already selected is ignored, so the panel is not reloaded for
        // nothing.
        if (textViewGoods.isSelected()) {

            return;
        }

        updateSearchGoods();
        // The tab must switch first, because updateSearchState builds its requests from the new
        // selection.
        updateSearchState();
    }

    public void onVideo(View view) {

        if (textViewVideo.isSelected()) {

            return;
        }

        updateSearchVideo();
        updateSearchState();
    }

    public void onClose(View view) {

        linearLayoutChoose.setVisibility(View.GONE);
        relativeLayoutShow.setVisibility(View.VISIBLE);
    }

    private class DataPromptContentListener implements TelderoSearchPrompt.DataCallback {

        @Override
        public void onUpdate() {

        }

        @Override
        public void onEmpty() {

        }
    }

    private class DataPromptBrandListener implements TelderoSearchPrompt.DataCallback {

        @Override
        public void onUpdate() {

        }

        @Override
        public void onEmpty() {

        }
    }

    private class DataRecordListener implements TelderoSearchRecord.DataCallback {

        @Override
        public void onUpdate() {

        }

        @Override
        public void onEmpty() {

        }
    }

    private class DataHotListener implements TelderoSearchHot.DataCallback {

        @Override
        public void onUpdate() {

        }

        @Override
        public void onEmpty() {

        }
    }

    private class ListBrandClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onViewClick(int position, View view) {

        }

        @Override
        public void onItemClick(int position) {

            // setText fires afterTextChanged, which shows the prompt panel and sends a prompt
            // request; updateSearchBrand then hides the panels again, so it must run after these
            // lines.
            editTextContent.setText(searchPrompt.getSearchPromptBrandData(position).getTitle());
            editTextContent.setSelection(searchPrompt.getSearchPromptBrandData(position).getTitle().length());

            // The brand id goes straight to the goods fragment; the searchBrand field is not
            // updated.
            updateSearchBrand(searchPrompt.getSearchPromptBrandData(position).getBrandid());
        }
    }

    private class ListContentClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onViewClick(int position, View view) {

        }

        @Override
        public void onItemClick(int position) {

            // The chosen suggestion replaces the text and the cursor moves to its end; the search
            // then runs on that exact text.
            editTextContent.setText(searchPrompt.getSearchPromptContentData(position).getTitle());
            editTextContent.setSelection(searchPrompt.getSearchPromptContentData(position).getTitle().length());

            updateSearchResult();
        }
    }

    /**
     * One class serves both the hot and the recent lists; the view passed to the constructor
     * decides which list's data is read on a tap.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        private View view;

        public ListClickListener(View view) {

            this.view = view;
        }

        @Override
        public void onViewClick(int position, View view) {

        }

        @Override
        public void onItemClick(int position) {

            // The stored list view is compared by id, not the view argument of the callback, so
            // each instance answers only for the list it was built with.
            switch (view.getId()) {

                case R.id.searchHot:

                    editTextContent.setText(searchHot.getSearchHotData(position).getTitle());
                    editTextContent.setSelection(searchHot.getSearchHotData(position).getTitle().length());

                    updateSearchResult();
                    break;

                case R.id.searchRecord:

                    editTextContent.setText(searchRecord.getSearchRecordData(position).getTitle());
                    editTextContent.setSelection(searchRecord.getSearchRecordData(position).getTitle().length());

                    updateSearchResult();
                    break;
            }
        }
    }

    private class KeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the down event of Enter searches, so one key press does not search twice;
            // returning true consumes the key, and all other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                updateSearchResult();
                return true;
            }

            return false;
        }
    }

    private class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Clearing the box returns to the idle panel, reloads the recent searches and drops
            // old suggestions so they do not reappear on the next keystroke.
            if (editTextContent.getText().toString().equals("")) {

                imageViewClear.setVisibility(View.INVISIBLE);
                editTextContent.setCursorVisible(false);
                searchRecord.initRequest();
                searchPrompt.clearAllPromptData();
                linearLayoutIdle.setVisibility(View.VISIBLE);
                linearLayoutPrompt.setVisibility(View.GONE);
            } else {

                imageViewClear.setVisibility(View.VISIBLE);
                editTextContent.setCursorVisible(true);
                linearLayoutIdle.setVisibility(View.GONE);
                linearLayoutPrompt.setVisibility(View.VISIBLE);
                // Each change sends a prompt request with the full text, the mapped type and the
                // launch brand and category.
                searchPrompt.initRequest(TelderoParams.getSearchPromptParams(editTextContent.getText().toString()
                        , String.valueOf(updateSearchType(searchCurrent)), searchBrand, searchCate));
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Locks the pager after each page change; updateSearchGoods and updateSearchVideo
            // unlock it just before they move the pager, so page changes go through those methods.
            viewPagerSearch.updateScrollable(false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initSearchData() {

        fragments = new ArrayList<>();

        searchType = getIntent().getIntExtra("type", SEARCH_TYPE_ALL);
        searchCurrent = getIntent().getIntExtra("current", -1);
        // getStringExtra is called twice; a null result becomes "" so later isEmpty checks and
        // request parameters never receive null.
        searchBrand = getIntent().getStringExtra("brand") == null ? "" : getIntent().getStringExtra("brand");
        searchCate = getIntent().getStringExtra("cate") == null ? "" : getIntent().getStringExtra("cate");
    }

    private void initSearchFragment() {

        // Both fragments start with the same launch sort position.
        goods = TelderoHomeSearchFragment.getInstance(SEARCH_TYPE_GOODS, searchCurrent);
        video = TelderoHomeSearchFragment.getInstance(SEARCH_TYPE_VIDEO, searchCurrent);

        fragments.add(goods);
        fragments.add(video);

        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerSearch.setAdapter(fragmentAdapter);
    }

    private void initSearchType() {

        switch (searchType) {

            // For the all type the goods tab is chosen but the type label stays visible, which
            // leaves the type chooser in reach; the single-type launches hide it.
            case SEARCH_TYPE_ALL:

                textViewGoods.setSelected(true);
                textViewVideo.setSelected(false);
                viewPagerSearch.setCurrentItem(0);
                textViewTypeChoose.setText("商品");
                textViewTypeChoose.setVisibility(View.VISIBLE);
                break;

            case SEARCH_TYPE_GOODS:

                textViewGoods.setSelected(true);
                textViewVideo.setSelected(false);
                viewPagerSearch.setCurrentItem(0);
                textViewTypeChoose.setText("商品");
                textViewTypeChoose.setVisibility(View.GONE);
                break;

            case SEARCH_TYPE_VIDEO:

                textViewGoods.setSelected(false);
                textViewVideo.setSelected(true);
                viewPagerSearch.setCurrentItem(1);
                textViewTypeChoose.setText("视频");
                textViewTypeChoose.setVisibility(View.GONE);
                break;
        }
    }

    private void updateSearchGoods() {

        textViewGoods.setSelected(true);
        textViewVideo.setSelected(false);
        linearLayoutChoose.setVisibility(View.GONE);
        relativeLayoutShow.setVisibility(View.VISIBLE);
        textViewTypeChoose.setText("商品");
        viewPagerSearch.updateScrollable(true);
        // Moving without animation triggers onPageSelected, which locks the pager again right
        // after the unlock above.
        viewPagerSearch.setCurrentItem(0, false);
    }

    private void updateSearchVideo() {

        textViewGoods.setSelected(false);
        textViewVideo.setSelected(true);
        linearLayoutChoose.setVisibility(View.GONE);
        relativeLayoutShow.setVisibility(View.VISIBLE);
        textViewTypeChoose.setText("视频");
        viewPagerSearch.updateScrollable(true);
        viewPagerSearch.setCurrentItem(1, false);
    }

    // Maps the sort position (or the cached one when -1) to the request search type
    private int updateSearchType(int i) {

        int type;
        // Goods example: searchCurrent 2 gives 5; searchCurrent -1 with a cached 3 gives 3; both
        // -1 give 1; a position such as 7 falls to the default 1.
        if (textViewGoods.isSelected()) {

            if (i != -1) {

                switch (i) {

                    case 0:

                        type = 1;
                        break;

                    case 1:

                        type = 6;
                        break;

                    case 2:

                        type = 5;
                        break;

                    case 3:

                        type = 3;
                        break;

                    case 4:

                        type = 4;
                        break;

                    default:

                        type = 1;
                }
            } else if (searchCache != -1) {

                switch (searchCache) {

                    case 0:

                        type = 1;
                        break;

                    case 1:

                        type = 6;
                        break;

                    case 2:

                        type = 5;
                        break;

                    case 3:

                        type = 3;
                        break;

                    case 4:

                        type = 4;
                        break;

                    default:

                        type = 1;
                }
            } else {

                type = 1;
            }
        } else if (textViewVideo.isSelected()) {

            // The video tab ignores sort positions and always maps to 2.
            type = 2;
        } else {

            // Reached only when neither tab is selected; updateSearchResult has no case for 0.
            type = 0;
        }

        return type;
    }

    private void updateSearchState() {

        // The idle panel is checked first, so its hot and recent lists are refreshed for the new
        // tab; the prompt panel comes next, and otherwise the results are searched again.
        if (linearLayoutIdle.getVisibility() == View.VISIBLE) {

            updateSearchKeyword();
            return;
        }

        if (linearLayoutPrompt.getVisibility() == View.VISIBLE) {

            updateSearchPrompt();
            return;
        }

        updateSearchResult();
    }

    private void updateSearchKeyword() {

        // Each list is given parameters for the current type before its own initRequest runs; the
        // hot list is also passed 1 and 8.
        searchHot.initRequest(TelderoParams.getMembergetHotSearchListParams(String.valueOf(updateSearchType(searchCurrent)), 1, 8));
        searchHot.initRequest();

        // The fetch and clear parameters use the same type, so clearing the history acts on the
        // list that is shown.
        searchRecord.initRecordRequest(TelderoParams.getSearchRecordParams(String.valueOf(updateSearchType(searchCurrent))));
        searchRecord.initClearRequest(TelderoParams.getSearchClearParams(String.valueOf(updateSearchType(searchCurrent))));
        searchRecord.initRequest();
    }

    private void updateSearchPrompt() {

        // Nothing is sent for empty text, which matches afterTextChanged clearing suggestions in
        // that case.
        if (!TelderoTools.isEmpty(editTextContent.getText().toString())) {

            searchPrompt.initRequest(TelderoParams.getSearchPromptParams(editTextContent.getText().toString()
                    , String.valueOf(updateSearchType(searchCurrent)), searchBrand, searchCate));
        }
    }

    private void updateSearchBrand(String brandid) {

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        linearLayoutIdle.setVisibility(View.GONE);
        linearLayoutPrompt.setVisibility(View.GONE);
        linearLayoutChoose.setVisibility(View.GONE);

        // Brand searches always go to the goods fragment, pass the launch category and use an
        // empty keyword.
        goods.updateSearch(brandid, searchCate, "");
    }

    private void updateSearchResult() {

        // Empty text is refused only without a category; with one, an empty keyword still searches
        // within the category.
        if (TelderoTools.isEmpty(searchCate)) {

            if (editTextContent.getText().toString().equals("")) {

                TelderoTools.showToast(this, "请输入搜索内容");
                return;
            }
        }

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        linearLayoutIdle.setVisibility(View.GONE);
        linearLayoutPrompt.setVisibility(View.GONE);
        linearLayoutChoose.setVisibility(View.GONE);

        // The type comes from the selected tab, not from this activity's searchType. The goods tab
        // always searches goods, whatever its sort position maps to.
        switch (textViewGoods.isSelected() ? SEARCH_TYPE_GOODS : updateSearchType(-1)) {

            case SEARCH_TYPE_GOODS:

                goods.updateSearch(searchBrand, searchCate, editTextContent.getText().toString());
                break;

            // Reached when the video tab is selected, because updateSearchType(-1) returns 2 then.
            case SEARCH_TYPE_VIDEO:

                video.updateSearch(editTextContent.getText().toString());
                break;
        }
    }

    /**
     * Event object received by onSearchCache through EventBus; its type is a sort position that
     * updateSearchType reads when no launch position was given.
     */
    public static class SearchCache {

        private int type;

        public SearchCache(int type) {

            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
