/*
 * Shows one step of an after-sale detail: title, time, the user's reason and a horizontal strip of
 * the user's images. Each bind empties the holder's picture adapter and refills it from the
 * detail's image list, and onClickPicture opens a full-screen preview over all of those images.
 */
package com.teldero.main.ui.aftersale.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.util.TelderoResUtil;

import java.util.List;

import me.wangyi.imagepicker.ui.ImagePreViewActivity;

/**
 * 售后原因及图片
 */

public class TelderoAftersaleReasonHolder extends TelderoBaseRvViewHolder<TelderoRecordDetailInfo.Detail> implements TelderoAddPicContentHolder.Listener {

    private TextView tvTitle, tvTime;
    private TextView tvReason;
    private RecyclerView rcvPic;

    /**
     * One adapter per holder, refilled on every bind, so it mirrors the detail bound last.
     */
    private TelderoAddPictureAdapter picAdapter;

    public TelderoAftersaleReasonHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_aftersale_reason, parent);
        initView(itemView);
        rcvPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Thumbnails are spaced by the px20dp dimension.
        rcvPic.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcvPic.setAdapter(picAdapter = new TelderoAddPictureAdapter(context));
    }

    @Override
    public void bindData(int position, TelderoRecordDetailInfo.Detail detail) {
        super.bindData(position, detail);
        tvTitle.setText(detail.getTitle());
        // StringBuilder appends a null remark as the text "null".
        tvReason.setText(new StringBuilder(TelderoResUtil.getString(R.string.string_reason)).append("：").append(detail.getUser_remark()));
        tvTime.setText(detail.getChecked_time());
        // Clearing is needed because holders are reused; without it the previous detail's images
        // would remain. A null or empty image list leaves the strip empty.
        picAdapter.clearChild();
        List<String> userImages = detail.getUser_image();
        if (userImages != null && !userImages.isEmpty()) {
            for (String image : userImages) {
                // Each path is wrapped as a TelderoViewType of type 4, the form the picture
                // adapter holds.
                picAdapter.addChild(new TelderoViewType(4, image));
            }
        }
    }

    private void initView(View itemView) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
        rcvPic = (RecyclerView) itemView.findViewById(R.id.rcv_pic);
    }

    @Override
    public void onClickPicture(int position, TelderoViewType data) {
        // 预览
        ImagePreViewActivity.startActivity(context, picAdapter.getUploadImagePaths(), picAdapter.getChildPosition(data));
    }

    @Override
    public void onClickDelPicture(TelderoViewType data) {
    }
}
