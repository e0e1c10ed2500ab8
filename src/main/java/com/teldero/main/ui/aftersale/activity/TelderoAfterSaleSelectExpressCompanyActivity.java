/*
 * Lets the user pick an express company and hands it back to the caller. The caller starts this
 * screen for a result with an after-sale type, and initRequest asks the presenter for that type's
 * express list. The callback turns each map entry into a header group with its companies as
 * children. Tapping a company returns it as a result extra and closes the screen, and a decoration
 * draws a thin divider over company rows only.
 */
package com.teldero.main.ui.aftersale.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.aftersale.TelderoAfterSaleAdapter;
import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.aftersale.holder.TelderoAfterSaleExpressTextHolder;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoResUtil;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TelderoAfterSaleSelectExpressCompanyActivity extends TelderoBaseActivity implements
        TelderoAfterSaleExpressTextHolder.Listener{

    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";
    /**
     * Result extra key under which the chosen TelderoExpress is returned along with RESULT_OK.
     */
    public static final String KEY_RESULT_EXPRESS = "key_result_express";
    private TelderoAfterSalePresenter presenter;
    private int afType;


    private RecyclerView rcv;
    private TelderoAfterSaleAdapter adapter;

    public static void startActivityForResult(Activity activity, int afType, int requestCode) {
        Intent intent = new Intent(activity, TelderoAfterSaleSelectExpressCompanyActivity.class);
        intent.putExtra(KEY_AFTERSALE_TYPE, afType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A saved type wins over the intent extra, and 1 is used when neither supplies one.
        Bundle extras = savedInstanceState;
        if(extras == null) {
            extras = getIntent().getExtras();
        }

        afType = extras.getInt(KEY_AFTERSALE_TYPE, 1);
        presenter = new TelderoAfterSalePresenter(asCallback);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_select_express_company);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_input_back_express));

        rcv = (RecyclerView) findViewById(R.id.rcv);

        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoAfterSaleAdapter(this);
        rcv.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

        presenter.getExpressList(afType);

    }

    @Override
    public void onSelectExpress(TelderoExpress vt) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_EXPRESS, vt);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
    }

    private TelderoAfterSaleImpl asCallback = new TelderoAfterSaleImpl() {

        // Groups are appended in the map's iteration order, which for a LinkedHashMap is insertion
        // order. Each key becomes a view-type-5 header, and the index returned by addGroup places
        // that entry's list under it.
        @Override
        public void onExpressAZListSuccess(LinkedHashMap<String, ArrayList> list) {
            super.onExpressAZListSuccess(list);


            Iterator<Map.Entry<String, ArrayList>> it = list.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ArrayList> entry = it.next();
                int position = adapter.addGroup(new TelderoViewType(5, entry.getKey()));
                adapter.addGroupChild(position, entry.getValue());
            }


        }
    };


    /**
     * Divider decoration that paints over items already drawn instead of adding offsets, so rows
     * keep their measured size.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int space;

        public InnerDecoration() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#e2e2e2"));
            space = TelderoResUtil.getDimension(R.dimen.px32dp);
        }


        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            ExpandableAdapter expandableAdapter = (ExpandableAdapter) parent.getAdapter();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Views that are being removed or animated can lack an adapter position, so they
                // are skipped.
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                // Only company rows get a divider; group headers and any other item type are
                // skipped.
                if (!(expandableAdapter.getItem(position) instanceof TelderoExpress)) {
                    continue;
                }
                // Draws a 2-pixel line at each company row's top, inset from the left by the 32dp
                // dimension and running to the row's right edge, so the first company in a group
                // is also separated from its header.
                c.drawRect(space, child.getTop(), child.getRight(), child.getTop() + 2, paint);
            }

        }
    }

}
