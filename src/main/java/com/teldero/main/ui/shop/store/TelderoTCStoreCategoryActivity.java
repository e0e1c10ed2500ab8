/*
 * Lists a shop's goods categories and opens the shop search screen for the category that is
 * tapped. The shop id arrives as the "id" intent extra and is read in initView. initRequest calls
 * getData, which uses that id to fetch the categories once. A header row above the list opens the
 * same search with category "0", and each category row passes its own id. The list has no paging.
 */
package com.teldero.main.ui.shop.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.shop.TelderoStoreCategory;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoTCStoreCategoryActivity extends TelderoBaseActivity
{

    private TelderoSuperRecycler rvContent;
    private List<TelderoStoreCategory.Data.InfoData.Category> mList;
    private TelderoCommonAdapter<TelderoStoreCategory.Data.InfoData.Category> mAdapter;
    private TelderoHeaderAndFooterWrapper headerAndFooterWrapper;
    private String shopid;


    /**
     * Starts the screen with the shop id under the "id" extra, which initView reads back.
     */
    public static void startTCStoreCategoryActivity(Context context,String shopId) {

        Intent intent=new Intent();
        intent.setClass(context, TelderoTCStoreCategoryActivity.class);
        intent.putExtra("id",shopId);

        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_tc_store_category);
    }

    @Override
    public void initRequest() {
        // getData sends shopid, which initView assigns, so it relies on initView running first.
        getData();

    }

    @Override
    public void initView() {

        setCommonTitle("全部分类");

        shopid = getIntent().getStringExtra("id");

        mList = new ArrayList<>();

        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new TelderoCommonAdapter<TelderoStoreCategory.Data.InfoData.Category>(mContext,R.layout.teldero_item_store_category, mList) {
            @Override
            protected void convert(TelderoViewHolder viewHolder, TelderoStoreCategory.Data.InfoData.Category item, int position) {
                convertRecycler(viewHolder,item,position);
            }

        };
        rvContent.setAdapter(mAdapter);

        // The wrapper takes mAdapter and replaces it as the adapter rvContent shows, so data
        // changes are announced on the wrapper.
        headerAndFooterWrapper=new TelderoHeaderAndFooterWrapper<>(mAdapter);
        rvContent.setAdapter(headerAndFooterWrapper);
        // Reaching the bottom does nothing, because the categories arrive in a single request.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {

            }
        });
        // The header row is inflated against rvContent for its layout params but is not attached;
        // the wrapper adds it.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_store_category, rvContent,false);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Category "0" is passed when the header is tapped.
                TelderoTCStoreShopSearchActivity.startTCStoreShopSearchActivity(mContext, shopid,"0");

            }
        });
        //增加头部 ,底部也可以用此法
        headerAndFooterWrapper.addHeaderView(headerView);

    }

    /**
     * Binds one category row: its name, a divider, and a click that opens the search for this
     * category's id.
     */
    private void convertRecycler(TelderoViewHolder viewHolder, TelderoStoreCategory.Data.InfoData.Category item, int position) {
        View rl_layout = viewHolder.getView(R.id.rl_layout);

        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);

        tv_title.setText(item.getName());
        View v_line = viewHolder.getView(R.id.v_line);

        // The divider is hidden only when the position passed in equals the size of mList; every
        // other row shows it, and the else branch resets recycled rows.
        if(mList.size() == position){
            v_line.setVisibility(View.GONE);
        }else {
            v_line.setVisibility(View.VISIBLE);
        }
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelderoTCStoreShopSearchActivity.startTCStoreShopSearchActivity(mContext, shopid,item.getId());

            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void getData() {
        postRequest(TelderoParams.getShopCategory(shopid), TelderoStoreCategory.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String json) {
                // The progress dialog is closed in both callbacks before the result is looked at.
                closeProgressDialog();

                if(baseEntity != null){
                    if(baseEntity.isSuccesses()){
                        // The nested null checks leave the current list untouched when any level
                        // of the response is missing.
                        if(baseEntity instanceof TelderoStoreCategory){
                            TelderoStoreCategory category = (TelderoStoreCategory) baseEntity;
                            if(category!= null &&
                                    category.getData() != null &&
                                    category.getData().getInfo() != null &&
                                    category.getData().getInfo().getList() != null){
                                List<TelderoStoreCategory.Data.InfoData.Category> categories = category.getData().getInfo().getList();
                                // The contents are replaced rather than appended, so repeating
                                // this request does not duplicate categories; the wrapper is
                                // notified because it is the adapter on screen.
                                mList.clear();
                                mList.addAll(categories);
                                headerAndFooterWrapper.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                // A failed request only shows the message and keeps the current list.
                closeProgressDialog();

                showToast(msg);
            }

        });


    }



}
