/*
 * City picker that lists cities grouped under sort letters, with two header rows on top and an A–Z
 * side indicator for jumping between groups. The presenter is created and asked for zone data in
 * initView. Its callback, onGetCityZoneFinished, fills the adapter with an extras header, a header
 * carrying the zone info, and then one group per key of the sorted city map with that key's cities
 * as children. Dragging along the indicator scrolls to the matching group and briefly shows the
 * letter. A city chosen anywhere is reported through the city-changed manager, which ends the
 * screen with that city as its result.
 */
package com.teldero.main.ui.mine.operation_center;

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
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoOperationCityAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoCityZoneInfo;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCityCurrLocationHolder;
import com.teldero.main.ui.mine.operation_center.holder.TelderoOperationCitySortGroupHolder;
import com.teldero.main.ui.mine.operation_center.presenter.TelderoOperationCityZonePresenter;
import com.teldero.main.ui.samecity.view.TelderoTextIndicator;
import com.teldero.main.util.TelderoResUtil;

import java.util.List;
import java.util.Map;

public class TelderoOperationCityChoicActivity extends TelderoBaseActivity implements TelderoTextIndicator.OnTextIndicatorListener, TelderoOperationCityCurrLocationHolder.Listener, TelderoSameCityCityChangedListenerManager.CityChangedListener {

    private static final String KEY_CITY = "key_city_name";
    /**
     * Every item's span size is also SPAN_COUNT, so each row holds one item and the grid behaves
     * as a single column.
     */
    private final int SPAN_COUNT = 3;
    /**
     * Milliseconds the dragged letter stays visible after the last indicator move.
     */
    private final int DURATION_SHOW_CITY_LETTER = 300;
    private TelderoTextIndicator tiLetter;
    private TextView tvCityLetter;
    protected RecyclerView rcvCity;
    private TelderoOperationCityAdapter adapter;
    private Handler uiHandler = new Handler();
    private TelderoOperationCityZonePresenter presenter;
    private TelderoCityZoneInfo cityZoneInfo;

    public static void startActivity(Context context, String cityName) {
        Intent intent = new Intent(context, TelderoOperationCityChoicActivity.class);
        if (null != cityName) {
            intent.putExtra(KEY_CITY, cityName);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_samecity_citychoice);
        // Registered here and removed in onDestroy, so the manager only holds the screen while it
        // exists.
        TelderoSameCityCityChangedListenerManager.getInstance().addListener(this);
    }

    /**
     * Stays "" unless the launch intent carries KEY_CITY; it is read when the zone data arrives.
     */
    private String cityName = "";

    @Override
    public void initView() {
        tiLetter = (TelderoTextIndicator) findViewById(R.id.ti_letter);
        tiLetter.setTextArr("ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray(), -2, R.dimen.px26dp, R.color.color_666666, 1, TelderoResUtil.getDimension(R.dimen.px10dp), false);
        tiLetter.setListener(this);
        tvCityLetter = (TextView) findViewById(R.id.tv_letter);

        rcvCity = (RecyclerView)findViewById(R.id.rcv_city);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return SPAN_COUNT;
            }
        });
        rcvCity.setLayoutManager(gridLayoutManager);
        adapter = new TelderoOperationCityAdapter(this);
        rcvCity.setAdapter(adapter);
        presenter = new TelderoOperationCityZonePresenter(this);
        presenter.getCityZone();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onClickTextIndicator(int index, char letter) {

    }

    @Override
    protected void onDestroy() {
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onGetCityZoneFinished(boolean success, TelderoCityZoneInfo cityZoneInfo, String errMsg){
        if(success){
            this.cityZoneInfo = cityZoneInfo;
            checkInitCityArea();
            // Type 12 is added after the type 11 header that checkInitCityArea adds, and before
            // any group. On failure nothing is added and errMsg is ignored.
            TelderoViewType telderoViewType = new TelderoViewType(12, cityZoneInfo);
            adapter.addHeader(telderoViewType);
            for(Map.Entry<String, List<TelderoCity>> entry : cityZoneInfo.getCitySortedMap().entrySet()){
                int groupPosition = adapter.addGroup(new TelderoViewType(13, new TelderoOperationCitySortGroupHolder.Data().setTitle(entry.getKey())));
                // The group position returned by addGroup is used to attach that letter's cities.
                adapter.addGroupChild(groupPosition, entry.getValue());
            }
        }
    }

    private void checkInitCityArea(){
        Intent intent = getIntent();
        if(null != intent){
            if(intent.hasExtra(KEY_CITY)){
                cityName = intent.getStringExtra(KEY_CITY);
            }
        }
        TelderoViewType.X telderoViewTypeWithExtras = new TelderoViewType.X(11);
        telderoViewTypeWithExtras.setData(null);
        // The type 11 header starts with null data.
        telderoViewTypeWithExtras.setExtraData(1, false);
        adapter.addHeader(telderoViewTypeWithExtras);
    }

    @Override
    public void onTouchMoveTextIndicator(int index, char letter) {
        int targetGroupPosition = adapter.findGroupPositionBySortLetter(String.valueOf(letter));
        // A result of -1 means no group for that letter, so the touch does nothing.
        if(-1 != targetGroupPosition){
            // Cancelling the pending hide before re-posting keeps the letter visible while the
            // finger keeps moving; it hides 300 ms after the last matching move.
            uiHandler.removeCallbacks(hideCityLetter);
            tvCityLetter.setText(String.valueOf(letter));
            tvCityLetter.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(hideCityLetter, DURATION_SHOW_CITY_LETTER);
            // The cast holds because GridLayoutManager extends LinearLayoutManager. The group
            // index is converted to an adapter position before scrolling.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvCity.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(adapter.convertGroupPosition(targetGroupPosition), 0);
        }
    }

    @Override
    public TelderoCityZoneInfo getCityZoneInfo(){
        // Null until a successful zone response arrives.
        return cityZoneInfo;
    }

    @Override
    public void onShowArea(boolean show){
        if(show){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvCity.getLayoutManager();
            // Position 0 is the top of the list, where the header rows sit.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onCityChanged(TelderoCity getCity){
        Intent intent = new Intent();
        intent.putExtra("city", getCity);
        // Returns the chosen city under "city" with result code 1 and closes the picker.
        setResult(1, intent);
        finish();
    }

    /**
     * Posted by onTouchMoveTextIndicator; onDestroy clears all handler callbacks so it cannot run
     * after the screen is gone.
     */
    private Runnable hideCityLetter = new Runnable() {
        @Override
        public void run() {
            tvCityLetter.setVisibility(View.GONE);
        }
    };
}
