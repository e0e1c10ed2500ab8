/*
 * Shows a city picker list with an A to Z letter bar beside it. The presenter is asked for zone
 * info in initView, and onGetCityZoneFinished then builds the list: first a location header built
 * from the city and area in the intent, then a zone header, then one titled group per entry of the
 * sorted city map with its cities as children. Dragging over the letter bar scrolls to the
 * matching group and briefly shows the letter. The activity registers as a city-changed listener
 * in onCreate and unregisters in onDestroy; onCityChanged rewrites header 0 in place.
 */
package com.teldero.main.ui.samecity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.samecity.TelderoSameCityCityAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.samecity.holder.TelderoSameCityCityCurrLocationHolder;
import com.teldero.main.ui.samecity.holder.TelderoSameCityCitySortGroupHolder;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityCityZonePresenter;
import com.teldero.main.ui.samecity.view.TelderoTextIndicator;
import com.teldero.main.util.TelderoResUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class TelderoSameCityCityChoicActivity extends TelderoBaseActivity implements TelderoTextIndicator.OnTextIndicatorListener, TelderoSameCityCityCurrLocationHolder.Listener, TelderoSameCityCityChangedListenerManager.CityChangedListener {
    private TelderoTextIndicator tiLetter;
    private TextView tvCityLetter;
    protected RecyclerView rcvCity;
    /**
     * The span lookup returns this value for every position, so each item fills all 3 spans and
     * every row holds exactly one item.
     */
    private final int SPAN_COUNT = 3;
    private TelderoSameCityCityAdapter adapter;
    private static final String KEY_CITY = "key_city", KEY_AREA = "key_area";
    private TelderoSameCityCityZonePresenter presenter;
    private TelderoCityZoneInfo cityZoneInfo;

    /**
     * An area is only added when a city is given; FLAG_ACTIVITY_NEW_TASK is needed when the
     * context is not an Activity, such as an application context.
     */
    public static void startActivity(Context context, TelderoCity city, TelderoCity.Area area) {
        Intent intent = new Intent(context, TelderoSameCityCityChoicActivity.class);
        if (city != null) {
            intent.putExtra(KEY_CITY, city);
            if (area != null) {
                intent.putExtra(KEY_AREA, area);
            }
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_samecity_citychoice);
        // The matching removeListener in onDestroy keeps the manager from holding this activity
        // after it is gone.
        TelderoSameCityCityChangedListenerManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_city_choice));
        tiLetter = findViewById(R.id.ti_letter);
        // Supplies the 26 capital letters that onTouchMoveTextIndicator later matches against
        // group titles.
        tiLetter.setTextArr("ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray(), ViewGroup.LayoutParams.WRAP_CONTENT, R.dimen.px26sp, R.color.color_666666, 1, TelderoResUtil.getDimension(R.dimen.px10dp), false);
        tiLetter.setListener(this);
        tvCityLetter = findViewById(R.id.tv_letter);

        rcvCity = findViewById(R.id.rcv_city);
        GridLayoutManager glm = new GridLayoutManager(this, SPAN_COUNT);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return SPAN_COUNT;
            }
        });
        rcvCity.setLayoutManager(glm);
        adapter = new TelderoSameCityCityAdapter(this);
        rcvCity.setAdapter(adapter);

        presenter = new TelderoSameCityCityZonePresenter(this);
        presenter.getCityZone();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initData() {
        setCommonTitle(getResources().getString(R.string.string_city_choic));
    }

    /**
     * Taps are ignored; only onTouchMoveTextIndicator scrolls the list.
     */
    @Override
    public void onClickTextIndicator(int pos, char text) {
    }

    /**
     * Delay in milliseconds before the letter bubble hides.
     */
    private final int DURATION_SHOW_CITY_LETTER = 300;
    private Handler uiHandler = new Handler();
    private Runnable hideCityLetter = new Runnable() {
        @Override
        public void run() {
            tvCityLetter.setVisibility(View.GONE);
        }
    };

    @Override
    public void onTouchMoveTextIndicator(int pos, char text) {
        // Letters with no group give -1 and are ignored, so the bubble and scroll position stay
        // unchanged.
        int groupPos = adapter.findGroupPositionBySortLetter(String.valueOf(text));
        if (groupPos != -1) {
            // Removing the pending hide before posting it again restarts the timer: moves at 0 ms
            // and 200 ms hide the bubble at 500 ms, not at 300 ms.
            uiHandler.removeCallbacks(hideCityLetter);
            tvCityLetter.setText(String.valueOf(text));
            tvCityLetter.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(hideCityLetter, DURATION_SHOW_CITY_LETTER);
            //滚动到对应字母的分组
            LinearLayoutManager llm = (LinearLayoutManager) rcvCity.getLayoutManager();
            // The group index is passed through convertGroupPosition before scrolling, because
            // scrollToPositionWithOffset expects a list position.
            llm.scrollToPositionWithOffset(adapter.convertGroupPosition(groupPos), 0);
        }
    }

    @Override
    public TelderoCityZoneInfo getCityZoneInfo() {
        return cityZoneInfo;
    }

    @Override
    public void onShowArea(boolean isShow) {
        if (isShow) {
            LinearLayoutManager llm = (LinearLayoutManager) rcvCity.getLayoutManager();
            llm.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * On failure nothing is added and msg is not shown.
     */
    public void onGetCityZoneFinished(boolean isSuccess, TelderoCityZoneInfo cityZoneInfo, String msg) {
        if (isSuccess) {
            this.cityZoneInfo = cityZoneInfo;
            // This must run before the zone header is added so the location header becomes header
            // 0, which onCityChanged reads and casts to TelderoViewType.X.
            checkInitCityArea();
            TelderoViewType header = new TelderoViewType(12, cityZoneInfo);
            adapter.addHeader(header);

            TelderoViewType viewType;
            int index;
            // Groups are added in the iteration order of the sorted map, and addGroup returns the
            // index that addGroupChild needs to attach each group's cities.
            Set<Map.Entry<String, List<TelderoCity>>> entrySet = cityZoneInfo.getCitySortedMap().entrySet();
            for (Map.Entry<String, List<TelderoCity>> entry : entrySet) {
                viewType = new TelderoViewType(13, new TelderoSameCityCitySortGroupHolder.Data().setTitle(entry.getKey()));
                index = adapter.addGroup(viewType);
                adapter.addGroupChild(index, entry.getValue());
            }
        }
    }

    /**
     * With no city extra both city and area stay null; an area is read only when a city extra
     * exists, in line with startActivity.
     */
    private void checkInitCityArea() {
        Intent intent = getIntent();
        TelderoCity city = null;
        TelderoCity.Area area = null;
        if (intent != null && intent.hasExtra(KEY_CITY)) {
            city = (TelderoCity) intent.getSerializableExtra(KEY_CITY);
            if (intent.hasExtra(KEY_AREA)) {
                area = (TelderoCity.Area) intent.getSerializableExtra(KEY_AREA);
            }
        }
        TelderoViewType.X viewType = new TelderoViewType.X(11);
        viewType.setData(city);
        viewType.setExtraData(0, area);
        // Extra slot 0 holds the area and slot 1 this flag; onCityChanged writes the same two
        // slots.
        boolean isNeedScrollToBottom = false;
        viewType.setExtraData(1, isNeedScrollToBottom);
        adapter.addHeader(viewType);
    }

    @Override
    public void onCityChanged(TelderoCity city) {
        // Header 0 only exists after zone info has loaded, so this early return keeps getHeader(0)
        // from running on an empty adapter.
        if (cityZoneInfo == null) return;
        TelderoViewType.X viewType = (TelderoViewType.X) adapter.getHeader(0);
        viewType.setData(city);
        // The area is cleared because any earlier area belonged to the previous city.
        viewType.setExtraData(0, null);
        boolean isNeedScrollToBottom = false;
        viewType.setExtraData(1, isNeedScrollToBottom);
        adapter.updateHeader(0, viewType);
        LinearLayoutManager llm = (LinearLayoutManager) rcvCity.getLayoutManager();
        llm.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void onDestroy() {
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        // Drops the pending hide runnable so it cannot touch tvCityLetter after the activity is
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
