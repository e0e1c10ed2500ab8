/*
 * Shows the member's shipping addresses in a list with pull-to-refresh and load-more, and lets the
 * user add, edit, delete, set a default, or pick an address. initData reads the launch extras,
 * builds the adapter over addressList and calls onRefresh, which resets page to 1 and posts a list
 * request whose AddressListCallback appends the returned page. The adapter reports taps back
 * through deleteClick, editClick, defaultClick and itemClick, and each of these sends a request
 * whose callback edits addressList in place and then notifies the adapter. In select mode a tap
 * either posts the address to an order (goodsType 1) or returns it with result code 1022, and
 * leaving by back returns an empty address with the same code.
 */
package com.teldero.main.ui.shop.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoAddressListAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.common.TelderoDefaultAddress;
import com.teldero.main.entity.shop.TelderoDeleteAddress;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.recyclerviewutils.TeldeRoSwipeToLoadLayout;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyView;
import com.teldero.main.util.recyclerviewutils.TelderoOnLoadMoreListener;
import com.teldero.main.util.recyclerviewutils.TelderoOnRefreshListener;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapter calls back into this activity with positions into addressList, so each handler must
 * treat a position as valid only for the list as it is at that moment.
 */
public class TelderoManageAddressActivity extends TelderoBaseActivity implements TelderoOnRefreshListener, TelderoOnLoadMoreListener, TelderoAddressListAdapter.AddressCallback {

    private TeldeRoSwipeToLoadLayout Swipe_recycler_address;
    private TelderoEmptyRecyclerView recylierAddress;
    private TelderoEmptyView eptView_address;
    private TextView tv_add_address;

    private TelderoAddressListAdapter addressAdapter;//地址列表适配器
    /**
     * The list given to the adapter when it is built; every clear, addAll, remove or isdefault
     * change below is followed by notifyDataSetChanged.
     */
    private List<TelderoMyAddressList.DataBean.InfoBean.ListBean> addressList;//地址数据
    /**
     * One-based number of the last page requested; the list callbacks lower it again when a page
     * after the first does not load.
     */
    private int page = 1;
    private int EDIT_ADDRESS = 0;
    private int currentDefaultPos = -1;//当前默认地址位置
    /**
     * True until the first onResume, which only clears it because initData already starts the
     * first load; each later onResume, such as on return from the add or edit screen, reloads from
     * page 1.
     */
    private boolean isFrist = true;

    /**
     * orderid, goodsType and goodsTotal are filled only in select mode and are read only by
     * itemClick and SetOrderAddress.
     */
    private String orderid = "";
    private int goodsType;//商品类型
    private String goodsTotal = "";

    private boolean isSelectAddress = false;//选择地址模式

    /**
     * Starts the activity with no extras, so select mode stays off and taps on an item do nothing.
     */
    public static void startManageAddressActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoManageAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_manager_address_activity);
    }

    @Override
    public void initData() {

        if (getIntent() != null){
            isSelectAddress = getIntent().getBooleanExtra("select_receiving_address",false);
            // orderid becomes null if the extra is missing, because getStringExtra returns null;
            // goodsTotal keeps its empty default unless its extra is present.
            if (isSelectAddress){
                goodsType = getIntent().getIntExtra("goodsType",0);
                orderid = getIntent().getStringExtra("orderid");
                if (getIntent().hasExtra("goodsTotal")){
                    goodsTotal = getIntent().getStringExtra("goodsTotal");
                }
            }
        }

        setCommonTitle(getString(R.string.string_address_manager));
        // The list has to exist before the adapter is built over it and before onRefresh reads it.
        addressList = new ArrayList<>();
        Swipe_recycler_address.setOnRefreshListener(this);
        Swipe_recycler_address.setOnLoadMoreListener(this);
        addressAdapter = new TelderoAddressListAdapter(mContext, addressList,this,0);
        recylierAddress.setAdapter(addressAdapter);
        //加载地址列表
        onRefresh();
    }

    /**
     * The title bar's back button goes through the same finished() path as the hardware back key,
     * so the caller gets a result either way.
     */
    @Override
    public boolean onCommonBackClicked() {
        finished();
        return false;
    }

    @Override
    public void initView() {
        eptView_address = (TelderoEmptyView) findViewById(R.id.eptView_address);
        eptView_address.setAddressEmpty(R.mipmap.icon_no_address);
        eptView_address.setIvaddressVisibility(true);
        recylierAddress = (TelderoEmptyRecyclerView) findViewById(R.id.swipe_target);
        recylierAddress.setTeldeRoEmptyView(eptView_address);
        recylierAddress.setLayoutManager(new LinearLayoutManager(this));
        Swipe_recycler_address = (TeldeRoSwipeToLoadLayout) findViewById(R.id.Swipe_recycler_address);
        tv_add_address = (TextView) findViewById(R.id.tv_add_address);
    }

    @Override
    public void initListener() {
        tv_add_address.setOnClickListener(onClickListener);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the reply arrives. It is rolled back when the
        // request fails, the reply is not a success, or the server answers with code 1.
        page++;
        postMemberAddressList(page + "");
    }

    /**
     * Clears the rows before the reload so the fresh first page is not appended after the rows
     * already shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFrist) {
            if (addressList != null && addressList.size() > 0) {
                addressList.clear();
                addressAdapter.notifyDataSetChanged();
            }
            page = 1;
            postMemberAddressList(page + "");
        } else {
            isFrist = false;
        }
    }

    /**
     * A new AddressListCallback is made for each request, and all of them add to the same
     * addressList in the order their replies arrive.
     */
    private void postMemberAddressList(String page) {
        Map<String, String> params = TelderoParams.getMemberAddressListParams(page);
        postRequest(params, TelderoMyAddressList.class, new AddressListCallback());
    }

    @Override
    public void onRefresh() {
        // Emptying the list first keeps page 1 from being added twice when the user refreshes a
        // list that is already loaded.
        if (addressList != null && addressList.size() > 0) {
            addressList.clear();
            addressAdapter.notifyDataSetChanged();
        }
        page = 1;
        postMemberAddressList(page + "");
    }

    /**
     * 地址列表接口的回调实现类
     */
    private class AddressListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String result) {
            // The refresh and load-more spinners are stopped before any check, so they end in
            // every branch, including the early return.
            updateViewRequestSuccess();
            // A reply that is not a success at the transport level is shown as a toast, and page
            // is moved back so the same page is asked for again next time.
            if (!entity.isSuccesses()) {
                showToast(entity.getMsg());
                if (page > 1) {
                    page--;
                }
                return;
            }
            if (entity instanceof TelderoMyAddressList) {
                TelderoMyAddressList addresslist = (TelderoMyAddressList) entity;
                // Code 0 with an info block appends the page; a null list adds nothing, but the
                // adapter is still notified.
                if (addresslist != null && addresslist.getData() != null && addresslist.getData().getCode() == 0 && addresslist.getData().getInfo() != null) {//请求成功，返回正确数据解析
                    if (addresslist.getData().getInfo().getList() != null) {
                        addressList.addAll(addresslist.getData().getInfo().getList());
                    }
                    addressAdapter.notifyDataSetChanged();
                } else if (addresslist != null && addresslist.getData() != null && addresslist.getData().getCode() == 1) {
                    showToast(addresslist.getData().getMsgX());
                    if (page > 1) {
                        page--;
                    }
                } else if (addresslist != null && addresslist.getData() != null) {
                    showToast(addresslist.getData().getMsgX());
                }
            }
        }

        @Override
        public void onRequestFailed(String message) {
            // A failed request ends the spinners and moves page back, but it does not drop rows
            // already shown.
            updateViewRequestFailed();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void deleteClick(int pos) {

        //删除地址
        ShowDeleteAddressDialog(pos);

    }

    /**
     * Taps only act in select mode; the position is checked against the list size only.
     */
    @Override
    public void itemClick(int pos) {
        if (isSelectAddress){//给下个页面选择地址用的
            if (pos < addressList.size()){
                // For goodsType 1 the chosen address id goes to the server for the order, and the
                // screen closes only when the server answers code 0; for other goods types the
                // address goes back to the caller.
                if (goodsType == 1){
                    SetOrderAddress(addressList.get(pos).getId());
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("deliveryAddress",addressList.get(pos));
                    setResult(1022,intent);
                    finish();
                }
            }
        }
    }

    /**
     * The back key is handled here and not passed to the superclass, so leaving this way always
     * goes through finished().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finished();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets result 1022 with a new, empty address, so the caller always gets a deliveryAddress
     * extra even when nothing was picked.
     */
    private void finished(){
        Intent intent = new Intent();
        intent.putExtra("deliveryAddress",new TelderoMyAddressList.DataBean.InfoBean.ListBean());
        setResult(1022,intent);
        finish();
    }

    /**
     * Only tv_add_address is handled; the new address shows up through the reload in onResume when
     * the add screen closes.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_add_address:
                    Intent intent2 = new Intent(mContext, TelderoAddAddressActivity.class);
                    startActivity(intent2);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Positions outside 0..size-1 are ignored; the edit screen gets the isEditAddress flag and the
     * whole address object under "address".
     */
    @Override
    public void editClick(int position1) {
        int size = addressList ==null ? 0 : addressList.size();
        if (!(position1 >= 0 && position1 < size)) {
            return ;
        }
        Intent intent = new Intent(TelderoManageAddressActivity.this, TelderoAddAddressActivity.class);
        intent.putExtra("isEditAddress", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", addressList.get(position1));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void defaultClick(String addressid, int position) {

        //设置默认
        setDefaultAddress(addressid, position);
    }

    /**
     * Holds the address object and not its index; on confirm it is found again with indexOf, so a
     * reload while the dialog is open cannot delete a different row, and if the address is no
     * longer listed no request is sent.
     */
    private void ShowDeleteAddressDialog(final int position) {
        final TelderoMyAddressList.DataBean.InfoBean.ListBean address = addressList.get(position);
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, getString(R.string.string_deletion_receiving_address), null, getString(R.string.string_determine), getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
                int pos = addressList.indexOf(address);
                if (pos >= 0) {
                    RequestDeleteAddress(pos);
                }
          }
      }, null);
    }

    /**
     * 下拉刷新、加载更多
     */
    private void updateViewRequestSuccess() {
        // Stops whichever of the two spinners is running; the same steps run after a success or a
        // failure.
        if (Swipe_recycler_address != null && Swipe_recycler_address.isRefreshing()) {
            Swipe_recycler_address.setRefreshing(false);
        }
        if (Swipe_recycler_address != null && Swipe_recycler_address.isLoadingMore()) {
            Swipe_recycler_address.setLoadingMore(false);
        }
    }

    /**
     * 下拉刷新、加载更多
     */
    private void updateViewRequestFailed() {
        // Runs after a failed list request, with the same steps as updateViewRequestSuccess.
        if (Swipe_recycler_address != null && Swipe_recycler_address.isRefreshing()) {
            Swipe_recycler_address.setRefreshing(false);
        }
        if (Swipe_recycler_address != null && Swipe_recycler_address.isLoadingMore()) {
            Swipe_recycler_address.setLoadingMore(false);
        }
    }

    /**
     * 删除地址
     *
     * @param pos
     */
    private void RequestDeleteAddress(final int pos) {
        showProgressDialog(getString(R.string.waiting));
        // The id is read before posting, so the server is told to delete the address that is at
        // pos at this moment.
        Map<String, String> map = TelderoParams.getMemberAddressDeleteData(addressList.get(pos).getId());
        RequestCallback requestCallback = new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                TelderoLogger.i("删除地址返回：", result);
                closeProgressDialog();
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        dealDeleteResult(baseEntity, result, pos);
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        };
        postRequest(map, TelderoDeleteAddress.class, requestCallback);
    }

    /**
     * 删除地址结果处理
     *
     * @param baseEntity
     * @param result
     * @param pos
     */
    private void dealDeleteResult(BaseEntity baseEntity, String result, int pos) {
        // The row is removed locally only for a TelderoDeleteAddress with code 0 and a non-null
        // info block; the list is not reloaded from the server.
        if (baseEntity instanceof TelderoDeleteAddress) {
            TelderoDeleteAddress deleteAddress = (TelderoDeleteAddress) baseEntity;
            if (deleteAddress.getData() != null && deleteAddress.getData().getInfo() != null) {
                TelderoDeleteAddress.DataBean dataBean = deleteAddress.getData();
                if (dataBean.getCode() == 0) {
                    showToast(getResources().getString(R.string.string_delete_success));
                    addressList.remove(pos);
                    addressAdapter.notifyDataSetChanged();
                } else {
                    showToast(dataBean.getMsgX());
                }
            }
        }
    }

    /**
     * 设置默认地址
     *
     * @param addressid
     * @param position
     */
    private void setDefaultAddress(String addressid, final int position) {
        // The progress dialog is shown just before posting, and both callback paths close it.
        Map<String, String> params = TelderoParams.getMemberAddressSetDefaultData(addressid);
        final RequestCallback requestcallback = new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                TelderoLogger.i("设置默认收货地址返回：", result);
                closeProgressDialog();
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        dealSetDefaultAddress(baseEntity, result, position);
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        };
        showProgressDialog(getString(R.string.waiting));
        postRequest(params, TelderoDefaultAddress.class, requestcallback);
    }

    /**
     * 设置当前默认地址位置
     *
     * @param pos
     */
    public void setCurrentDefaultPos(int pos) {
        // Stores the position as given, without a range check; nothing in this activity reads it
        // back.
        currentDefaultPos = pos;
    }
    /**
     * 设置默认地址结果处理
     *
     * @param baseEntity
     * @param result
     * @param position
     */
    private void dealSetDefaultAddress(BaseEntity baseEntity, String result, final int position) {

        // The cast is unchecked and relies on the reply having been parsed as
        // TelderoDefaultAddress, the class passed to postRequest.
        TelderoDefaultAddress setDefaultAddress = (TelderoDefaultAddress) baseEntity;
        if (setDefaultAddress.getData() != null) {
            TelderoDefaultAddress.DataBean dataBean = setDefaultAddress.getData();
            if (dataBean.getCode() == 0) {
                TelderoLogger.i("asdasd","Asdasd");
                showToast(getResources().getString(R.string.string_setting_success));
                // Other screens listening for ACTION_DEFAULT_ADDRESS_CHANGED are told before this
                // list is updated.
                TelderoDataChangeManager.getInstance().notifyDataChanged("ACTION_DEFAULT_ADDRESS_CHANGED", null, null);
                // Sets the new default locally instead of reloading: with three rows and position
                // 1 the flags become "0", "1", "0"; a position outside the list leaves every row
                // at "0".
                for (int i = 0; i < addressList.size(); i++) {
                    if (position == i) {
                        addressList.get(i).setIsdefault("1");
                    } else {
                        addressList.get(i).setIsdefault("0");
                    }
                }
                addressAdapter.notifyDataSetChanged();
            } else {
                showToast(dataBean.getMsgX());
            }
        }
    }

    @Override
    public void initRequest() {

    }

    /**
     * 设置订单地址
     *
     * @param logId
     */
    private void SetOrderAddress(String logId) {
        Map<String, String> map = TelderoParams.getCreditshopSetOrderAddresseData(logId, orderid, goodsTotal);
        RequestCallback requestCallback = new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                if (baseEntity.isSuccesses()) {
                    dealSetOrderAddresse(baseEntity, result);
                } else {
                    TelderoManageAddressActivity.this.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                TelderoManageAddressActivity.this.showToast(message);
            }
        };
        postRequest(map, TelderoBaseBeanNoInfo.class, requestCallback);
    }

    /**
     * 处理设置订单地址结果
     *
     * @param result
     */
    private void dealSetOrderAddresse(BaseEntity baseEntity, String result) {
        // On code 0 the screen closes without a setResult call here; any other code, or a reply of
        // another type, shows the server's message.
        if (baseEntity instanceof TelderoBaseBeanNoInfo) {
            TelderoBaseBeanNoInfo baseBeanNoInfo = (TelderoBaseBeanNoInfo) baseEntity;
            if (baseBeanNoInfo != null && baseBeanNoInfo.getData() != null) {
                if (baseBeanNoInfo.getData().getCode() == 0 ) {

                    finish();

                } else{

                    showToast(baseBeanNoInfo.getData().getMsg());
                }
            }
        } else {
            showToast(baseEntity.getMsg());
        }
    }
}
