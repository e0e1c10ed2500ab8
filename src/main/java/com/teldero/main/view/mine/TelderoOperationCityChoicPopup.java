/*
 * Shows a scrollable city picker: an area header, a city-zone header, then one group per sort
 * letter with that group's cities. initView builds the list and starts the zone request. The
 * success result fills the adapter. An A–Z side indicator jumps the list to the matching group and
 * briefly shows the letter. City changes from the shared manager are forwarded as a Message to the
 * callback given through setCallback, and onDestroy undoes the registration and pending posts.
 */
package com.teldero.main.view.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoOperationCityAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCityCurrLocationHolder;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCitySortGroupHolder;
import com.teldero.main.ui.mine.operation_center.presenter.TelderoOperationCityZonePresenter;
import com.teldero.main.ui.samecity.view.TelderoTextIndicator;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoCustomView;

import java.util.List;
import java.util.Map;

public class TelderoOperationCityChoicPopup extends TelderoCustomView implements
        TelderoTextIndicator.OnTextIndicatorListener, TelderoOperationCityCurrLocationHolder.Listener, TelderoSameCityCityChangedListenerManager.CityChangedListener {

    private View view = null;
    protected RecyclerView rcvCity;
    private TelderoOperationCityAdapter adapter;
    private TelderoOperationCityZonePresenter presenter;
    private Context context;
    private TelderoTextIndicator tiLetter;
    private TextView tvCityLetter;

    private static final String KEY_CITY = "key_city_name";

    /**
     * Used both as the grid's column count and as every item's span, so each item fills a whole
     * row.
     */
    private final int SPAN_COUNT = 3;

    /**
     * Milliseconds the big letter stays visible after the last matching indicator move.
     */
    private final int DURATION_SHOW_CITY_LETTER = 300;
    private Handler uiHandler = new Handler();

    /**
     * onCityChanged calls this directly, so it must be set before any city change is reported.
     */
    private Handler.Callback choicCityCallback;

    public void setCallback(Handler.Callback choicCityCallback) {
        this.choicCityCallback = choicCityCallback;
    }

    /**
     * Posted with a delay from onTouchMoveTextIndicator and cleared by onDestroy.
     */
    private Runnable hideCityLetter = new Runnable() {
        @Override
        public void run() {
            tvCityLetter.setVisibility(GONE);
        }
    };

    /**
     * Each constructor inflates the layout into this view, then initView creates the adapter and
     * starts the zone request, then initData registers for city changes.
     */
    public TelderoOperationCityChoicPopup(Context context) {
        super(context);
        this.context=context;
        view = LayoutInflater.from(context).inflate(R.layout.teldero_activity_brand_citychoice, this);
        initView(view);
        initData();
    }

    private void initData() {
        TelderoSameCityCityChangedListenerManager.getInstance().addListener(this);
    }

    public TelderoOperationCityChoicPopup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        view = LayoutInflater.from(context).inflate(R.layout.teldero_activity_brand_citychoice, this);
        initView(view);
        initData();
    }

    public TelderoOperationCityChoicPopup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        view = LayoutInflater.from(context).inflate(R.layout.teldero_activity_brand_citychoice, this);
        initView(view);
        initData();
    }

    @Override
    public void onClickTextIndicator(int position, char letter) {

    }

    /**
     * Result of the request started in initView. On failure nothing is added and cityZoneInfo
     * keeps its earlier value. On success headers go in first, area before zone, then groups in
     * the map's iteration order. The index returned by addGroup is what addGroupChild needs to
     * attach that group's cities.
     */
    public void onGetCityZoneFinished(boolean success, TelderoCityZoneInfo zoneInfo, String msg) {
        if (success) {
            this.cityZoneInfo = zoneInfo;
            checkInitCityArea();
            // 具体城市的头部
            TelderoViewType header = new TelderoViewType(12, zoneInfo);
            adapter.addHeader(header);
            Map<String, List<TelderoCity>> citySortedMap = zoneInfo.getCitySortedMap();
            for (Map.Entry<String, List<TelderoCity>> entry : citySortedMap.entrySet()) {
                String sortLetter = entry.getKey();
                List<TelderoCity> cities = entry.getValue();
                TelderoOperationCitySortGroupHolder.Data data = new TelderoOperationCitySortGroupHolder.Data().setTitle(sortLetter);
                TelderoViewType groupType = new TelderoViewType(13, data);
                int groupPosition = adapter.addGroup(groupType);
                adapter.addGroupChild(groupPosition, cities);
            }
        }
    }

    /**
     * Adds the area header with no data; it is called before the zone header is added so it comes
     * first.
     */
    private void checkInitCityArea() {
        TelderoViewType.X header = new TelderoViewType.X(11);
        header.setData(null);
        header.setExtraData(1, false);
        adapter.addHeader(header);
    }

    private void initView(View view) {
        tiLetter = view.findViewById(R.id.ti_letter);
        // All 26 letters are shown even when some have no cities; onTouchMoveTextIndicator ignores
        // those.
        tiLetter.setTextArr("ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray(), ViewGroup.LayoutParams.WRAP_CONTENT, R.dimen.px24sp, R.color.color_666666,
                1, TelderoResUtil.getDimension(R.dimen.px10dp), false);
        tiLetter.setListener(this);
        tvCityLetter = view.findViewById(R.id.tv_letter);
        rcvCity = view.findViewById(R.id.rcv_city);
        final GridLayoutManager layoutManager = new GridLayoutManager(context,SPAN_COUNT);
        // Every position gets the full span, e.g. position 5 takes 3 of 3 columns, so the grid
        // lays out one item per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return SPAN_COUNT;
            }
        });
        rcvCity.setLayoutManager(layoutManager);
        adapter = new TelderoOperationCityAdapter(context);
        rcvCity.setAdapter(adapter);
        // The adapter is created just above because the success result adds rows to it.
        presenter = new TelderoOperationCityZonePresenter(this);
        presenter.getCityZone();
    }

    @Override
    public void onTouchMoveTextIndicator(int posit, char letter) {
        // A value of -1 means no group has this letter, so the touch changes nothing.
        int groupPosition = adapter.findGroupPositionBySortLetter(String.valueOf(letter));
        if (groupPosition != -1) {
            // The pending hide is removed before reposting, so the letter stays while the finger
            // keeps moving. For example, moves at 0 and 200 ms hide it at 500 ms.
            uiHandler.removeCallbacks(hideCityLetter);
            tvCityLetter.setText(String.valueOf(letter));
            tvCityLetter.setVisibility(VISIBLE);
            uiHandler.postDelayed(hideCityLetter, DURATION_SHOW_CITY_LETTER);
            // GridLayoutManager extends LinearLayoutManager, so this cast holds. The group index
            // is converted to an adapter position, and offset 0 puts that group at the top.
            LinearLayoutManager layoutManager = (LinearLayoutManager)rcvCity.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(adapter.convertGroupPosition(groupPosition), 0);
        }
    }

    private TelderoCityZoneInfo cityZoneInfo;

    @Override
    public TelderoCityZoneInfo getCityZoneInfo() {
        return cityZoneInfo;
    }

    @Override
    public void onShowArea(boolean show) {
        // Only showing the area scrolls, back to the first row; hiding leaves the scroll as it is.
        if (show) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)rcvCity.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * 城市变化
     */
    @Override
    public void onCityChanged(TelderoCity city) {
        // The city is wrapped with code 0 and handed synchronously to the callback.
        Message cityChanged = TelderoTools.getMessageData(0,city);
        choicCityCallback.handleMessage(cityChanged);
    }

    /**
     * Call this when the popup is discarded. It drops this view from the singleton manager's
     * listeners and removes the pending letter-hide post.
     */
    public void onDestroy() {
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        uiHandler.removeCallbacksAndMessages(null);
    }

}
