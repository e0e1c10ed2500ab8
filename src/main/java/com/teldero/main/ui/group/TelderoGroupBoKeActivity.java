/*
 * Shows a goods item passed in the intent under "goods", lets the user pick a group size from its
 * getGroupsnum() list, and shows the matching entry of getAllprice() for that size.
 * selectGroupPostion is the shared index: the tag click listener updates it together with the
 * price, and puthostCreateTeam reads it to send the chosen size along with getGroups_goodsid().
 * Tapping tv_fqpd posts the create-team request. A response whose data code is 0 opens
 * TelderoGroupCompleteActivity in launch mode with the new team id; other responses show their
 * message as a toast.
 */
package com.teldero.main.ui.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.group.TelderoGroupHostCreateTeam;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoFlowLayout;
import com.teldero.main.view.TelderoTagAdapter;
import com.teldero.main.view.TelderoTagFlowLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoGroupBoKeActivity extends TelderoBaseActivity {
    private ImageView ivGoodsImg;
    private TextView tvTitle;
    private TextView tvPrice;
    TelderoTagFlowLayout fl_group_number_list;
    private TextView tv_fqpd;

    /**
     * Index into both getGroupsnum() and getAllprice(), which are read as parallel arrays; it
     * starts at 0 to agree with the tag preselected in initData.
     */
    private int selectGroupPostion = 0;
    private TelderoShopDetails.DataBean.Info.Goods goods;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_boke);
    }

    @Override
    public void initView() {
        setCommonTitle("发起拼单");
        // Read once here; initData and puthostCreateTeam both work from this object.
        goods = (TelderoShopDetails.DataBean.Info.Goods) getIntent().getSerializableExtra("goods");

        ivGoodsImg = (ImageView) findViewById(R.id.iv_goods_img);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tv_fqpd = (TextView) findViewById(R.id.tv_fqpd);
        fl_group_number_list = (TelderoTagFlowLayout) findViewById(R.id.fl_group_number_list);

    }

    @Override
    public void initData() {
        if (goods!=null)
        loadImageWithCorner(ivGoodsImg,goods.getThumb(),0);
        tvTitle.setText(goods.getTitle());
        // With the initial index 0 this shows the first price, the one that belongs to the
        // preselected first tag.
        tvPrice.setText(goods.getAllprice()[ selectGroupPostion]);
        // One tag per group-size string: each becomes a RadioButton labelled with the size plus a
        // suffix, and it carries the raw size string as its view tag.
        TelderoTagAdapter<String> adapterLabelTag = new TelderoTagAdapter<String>(goods.getGroupsnum()) {
            @Override
            public View getView(TelderoFlowLayout parent, int position, String s) {
                // Inflated against the flow layout for its layout params, but not attached,
                // because the adapter hands the view back for the layout to add itself.
                RadioButton tv = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_group_specs_radiobutton, fl_group_number_list, false);
                tv.setTag(s);
                tv.setText(s+"人拼单");
                return tv;
            }
        };
        // Highlights position 0 so the checked tag matches selectGroupPostion before any click.
        adapterLabelTag.setSelectedList(0);
        fl_group_number_list.setAdapter(adapterLabelTag);
        fl_group_number_list.setOnTagClickListener(new TelderoTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TelderoFlowLayout parent) {
                // For example, tapping the third tag sets the index to 2, shows getAllprice()[2],
                // and a later create request sends getGroupsnum()[2].
                selectGroupPostion = position;
                tvPrice.setText(goods.getAllprice()[selectGroupPostion]);
                return true;
            }
        });
    }

    @Override
    public void initRequest() {
    }

    private void puthostCreateTeam() {
        // The dialog is closed in both onRequestSuccess and onRequestFailed.
        showProgressDialog(getString(R.string.waiting));
        postRequest(TelderoParams.hostCreateTeam( goods.getGroups_goodsid(),goods.getGroupsnum()[selectGroupPostion]), TelderoGroupHostCreateTeam.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String tag) {
                closeProgressDialog();
                if (entity != null) {
                    // Navigation needs three checks to pass: the entity is non-null, isSuccesses()
                    // is true, and the inner data code is 0. A non-zero code shows the inner
                    // message instead.
                    if (entity.isSuccesses()) {//成功
                        if (entity instanceof TelderoGroupHostCreateTeam) {
                            TelderoGroupHostCreateTeam mTelderoGroupHostCreateTeam = (TelderoGroupHostCreateTeam) entity;
                            if (mTelderoGroupHostCreateTeam != null && mTelderoGroupHostCreateTeam.getData() != null
                                    && mTelderoGroupHostCreateTeam.getData().getCode() == 0) {//返回成功码
                                // The returned team id becomes the "id" extra, which the complete
                                // screen in launch mode passes to getGroupOrderTeamParams.
                                TelderoGroupCompleteActivity.startGroupCompleteActivity(mContext, TelderoGroupCompleteActivity.GROUP_COMPLETE_TYPE_LAUNCH,mTelderoGroupHostCreateTeam.getData().getInfo().getTeamid());
                            } else if (mTelderoGroupHostCreateTeam != null && mTelderoGroupHostCreateTeam.getData() != null) {//返回错误码
                                showToast(mTelderoGroupHostCreateTeam.getData().getMsg());
                            }
                        }
                    } else {//请求成功，但是请求结果失败
                        // This branch covers a response that arrived but reports failure, and it
                        // shows the outer entity's message.
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();//关闭进度提示框
                showToast(message);// 如果请求失败了，则给用户一个提示
            }
        });
    }

    @Override
    public void initListener() {
        // The only trigger of puthostCreateTeam, so a request always uses the size selected at the
        // moment of the tap.
        tv_fqpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puthostCreateTeam();
            }
        });

    }
}
