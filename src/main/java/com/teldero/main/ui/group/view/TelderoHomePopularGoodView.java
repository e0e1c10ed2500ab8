/*
 * A home-page section listing popular group-buy goods. Construction inflates the layout, wires a
 * linear RecyclerView to a TelderoGroupPopularGoodAdapter, and at once asks a presenter built with
 * this view to load the goods. onRefresh repeats that request. onGetGroupOptionGoodsFinished shows
 * the view and replaces the list for non-empty data, or logs a warning and hides the view for null
 * or empty data.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupAdapter;
import com.teldero.main.adapter.group.TelderoGroupPopularGoodAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;

public class TelderoHomePopularGoodView extends FrameLayout {

    private final String TAG = getClass().getName();
    private TextView tvTitle;
    private RecyclerView rcv;
    private TelderoGroupPresenter presenter;
    /**
     * The field is declared as TelderoGroupAdapter but holds a TelderoGroupPopularGoodAdapter,
     * which must therefore be assignable to it. clear and addChild are called through the declared
     * type.
     */
    private TelderoGroupAdapter adapter;

    public TelderoHomePopularGoodView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TelderoHomePopularGoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoHomePopularGoodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_home_popular_good, this, true);
        initView(view);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TelderoGroupPopularGoodAdapter(getContext());
        rcv.setAdapter(adapter);
        rcv.setHasFixedSize(true);
        rcv.setNestedScrollingEnabled(false);
        presenter = new TelderoGroupPresenter(TelderoHomePopularGoodView.this);
        // The first load starts inside the constructor, so every instance requests data as soon as
        // it is created, whether it is inflated from XML or built in code.
        presenter.getHomePopulatorGoods();
    }

    private void initView(View view){
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
    }

    public void onGetGroupOptionGoodsFinished(TelderoGroupOptionGood.Info bean, String msg){
        if(bean!=null && !bean.isEmpty()){
            setVisibility(VISIBLE);
            // Clearing first means each result replaces the list instead of appending to it.
            adapter.clear();
            adapter.addChild(bean.getList());
        }else{
            TelderoLogger.w(TAG , "首页人气拼单，数据为空");
            TelderoHomePopularGoodView.this.setVisibility(GONE);
        }
    }

    public void onRefresh(){
        presenter.getHomePopulatorGoods();
    }

}
