/*
 * Shows a four-column grid of nine fixed entries. The grid is rebuilt the same way on first show
 * and on each pull-to-refresh. Each tap is routed by comparing the item's label with the same
 * string resources that built the grid. Three earnings-type labels open the sale detail screen
 * with a type constant, and the giving label opens the giving screen with the user's mobile. Every
 * other label opens the recharge log list with a type picked by logType. Because routing matches
 * on label text, a label changed in showItems but not in the comparisons falls through to the log
 * list.
 */
package com.teldero.main.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoMyFinancesActivityBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.mine.activity.TelderoSaleDetailActivity;
import com.teldero.main.ui.mine.fragment.TelderoSaleDetailFragment;
import com.teldero.main.ui.mine.holder.TelderoMineAssetsSettingItemHolder;

/**
 * Account details ("账户明细") opened from the mine page: a grid of the record lists of each
 * currency. A tap opens the record list, the sale detail or the transfer screen of that item.
 */
public class TelderoMyFinancesActivity extends TelderoBaseBindingActivity<TelderoMyFinancesActivityBinding>
        implements TelderoMineAssetsSettingItemHolder.Listener {
    /**
     * View type returned for setting-item data so onCreateViewHolder knows to build a
     * TelderoMineAssetsSettingItemHolder; any other data keeps the base adapter's type.
     */
    private static final int VT_ITEM = 10;

    private TelderoBaseRvExpandableAdapter adapter;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for startActivity to work; a
     * null extras bundle is simply not copied.
     */
    public static void startMyFinancesActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, TelderoMyFinancesActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_my_finances_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonTitle("账户明细");
        // The subclass adds exactly one view type: getItemViewType maps Data items to VT_ITEM and
        // onCreateViewHolder builds the holder for it, and everything else goes to the base
        // adapter.
        adapter = new TelderoBaseRvExpandableAdapter(this) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == VT_ITEM)
                    return new TelderoMineAssetsSettingItemHolder(context, parent);
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(Object data) {
                if (data instanceof TelderoMineAssetsSettingItemHolder.Data)
                    return VT_ITEM;
                return super.getItemViewType(data);
            }
        };
        // With four columns, the nine entries fill two full rows and put one entry on a third.
        binding.rcv.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rcv.setAdapter(adapter);
        // Refresh rebuilds the same fixed list synchronously with no request, then tells the
        // refresh layout it is done right away.
        binding.rll.setOnRefreshListener(() -> {
            showItems();
            binding.rll.onComplete(true);
        });
        showItems();
    }

    /**
     * Clears before adding, so repeated calls never duplicate entries; the add order is the grid
     * order, and these labels are the exact strings onClickSettingItem and logType compare
     * against.
     */
    private void showItems() {
        adapter.clearChild();
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_bobi_84, getString(R.string.string_record_recharge)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_bobi_84, getString(R.string.bobi_detail)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_bodou_84, getString(R.string.string_bodou_detail)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_niubodou_84, getString(R.string.string_niubodou_detail)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_bobao_84, getString(R.string.icon_bozuan_exchange)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_my_earnings, getString(R.string.string_jintie_detail)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_my_earnings, getString(R.string.string_xiaofei_bobi_detail)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_my_earnings, getString(R.string.release_bobi_detail)));
        adapter.addChild(new TelderoMineAssetsSettingItemHolder.Data(R.mipmap.icon_group_84, getString(R.string.giving_title)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickSettingItem(TelderoMineAssetsSettingItemHolder.Data item) {
        // The first matching label wins; a label that matches none of the four checks here goes to
        // the log list below.
        String text = item.getDownText();
        if (text.equals(getString(R.string.string_jintie_detail))) {
            TelderoSaleDetailActivity.start(this, TelderoSaleDetailFragment.SALE_TYPE_JINTIE);
        } else if (text.equals(getString(R.string.string_xiaofei_bobi_detail))) {
            TelderoSaleDetailActivity.start(this, TelderoSaleDetailFragment.SALE_TYPE_XIAOFEI_BOBI);
        } else if (text.equals(getString(R.string.release_bobi_detail))) {
            TelderoSaleDetailActivity.start(this, TelderoSaleDetailFragment.RELEASE_BOBI);
        } else if (text.equals(getString(R.string.giving_title))) {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
            Bundle bundle = new Bundle();
            // An empty mobile is passed when no user info is available.
            bundle.putString("mobile", userInfo == null ? "" : userInfo.getMobile());
            TelderoGivingVirtualMoneyActivity.startTelderoWithdrawActivity(this, bundle);
        } else {
            // Reached by the recharge record label and the four currency detail labels; logType
            // turns the label into the list type.
            Bundle bundle = new Bundle();
            bundle.putInt("type", logType(text));
            TelderoRechargeLogListActivity.startTelderoWithdrawActivity(this, bundle);
        }
    }

    /**
     * Example: the string_bodou_detail label returns MINGXI_BODOU; any unmatched label, including
     * the recharge record one, returns CHONGZHI_BOBI.
     */
    private int logType(String text) {
        if (text.equals(getString(R.string.bobi_detail)))
            return TelderoRechargeLogListActivity.MINGXI_BOBI;
        if (text.equals(getString(R.string.string_bodou_detail)))
            return TelderoRechargeLogListActivity.MINGXI_BODOU;
        if (text.equals(getString(R.string.string_niubodou_detail)))
            return TelderoRechargeLogListActivity.MINGXI_NIUBODOU;
        if (text.equals(getString(R.string.icon_bozuan_exchange)))
            return TelderoRechargeLogListActivity.MINGXI_BOZUAN;
        return TelderoRechargeLogListActivity.CHONGZHI_BOBI;
    }
}
