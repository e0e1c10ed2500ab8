/*
 * Shows one operation-center contact per list row: name, phone, address, the proxy area built from
 * province, city and area, and the distance. bindData fills the text views and attaches the same
 * listener class to both the dial icon and the whole row. onClick tells the two apart by view id.
 * The dial icon opens the shared TelderoDistrictOperationCenterDialog with the contact's names and
 * mobile, and the row body hands the bound bean to the listener given at construction.
 */
package com.teldero.main.ui.mine.operation_center.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoDistrictOperationCenterDialog;
import com.teldero.main.entity.mine.TelderoOperationListBean;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.ui.mine.operation_center.TeldeRoDistrictOperationCenterActivity;

/**
 * Binds one operation-center row. The listener passed in must implement
 * TelderoOnReasonClickedListener, because a click on the row body casts it to that type.
 */
public class TelderoDistrictOpreationListHolder extends TelderoBaseRvViewHolder<TelderoOperationListBean> {

    /**
     * Looked up once in the constructor from the inflated row layout and reused on every bind.
     */
    private TextView textViewName;
    private TextView textViewPhone;
    private TextView textViewOpreationAddress;
    private TextView textViewProxyArea;
    private TextView textViewDistance;
    private ImageView imageViewcDialing;
    private ConstraintLayout constrainlayoutItemOperation;

    /**
     * The listener goes to the base holder, which exposes it as the listener field that onClick
     * later casts.
     */
    public TelderoDistrictOpreationListHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_item_opreatin_list, parent, listener);

        textViewName = itemView.findViewById(R.id.textViewName);
        textViewPhone = itemView.findViewById(R.id.textViewPhone);
        textViewOpreationAddress = itemView.findViewById(R.id.textViewOpreationAddress);
        textViewProxyArea = itemView.findViewById(R.id.textViewProxyArea);
        textViewDistance = itemView.findViewById(R.id.textViewDistance);
        imageViewcDialing = itemView.findViewById(R.id.imageViewcDialing);
        constrainlayoutItemOperation = itemView.findViewById(R.id.constrainlayoutItemOperation);

    }

    @Override
    public void bindData(int position, TelderoOperationListBean data) {
        super.bindData(position, data);
        textViewName.setText(data.getRealname());
        textViewPhone.setText(data.getMobile());
        textViewOpreationAddress.setText(data.getAddress());
        // Builds the area line from the proxy-area string resource; for province A, city B and
        // area C it reads the label followed by " : A▪B▪C".
        textViewProxyArea.setText(getString(R.string.string_proxy_area) + " : " + data.getProvince() + "▪" + data.getCity() + "▪" + data.getArea());
        textViewDistance.setText(getString(R.string.string_distance) + " " + data.getDistance());
        // New listeners are created on every bind, so a recycled holder always reacts with the
        // bean of the row it now shows and not an earlier one.
        imageViewcDialing.setOnClickListener(new PhoneOnclickLisenter(data));
        constrainlayoutItemOperation.setOnClickListener(new PhoneOnclickLisenter(data));
    }

    class PhoneOnclickLisenter implements View.OnClickListener {

        private TelderoOperationListBean data;

        public PhoneOnclickLisenter(TelderoOperationListBean data) {
            this.data = data;
        }


        @Override
        public void onClick(View v) {
            // One listener type serves both views, so the view id picks the action; a click from
            // any other id does nothing.
            switch (v.getId()) {
                case R.id.imageViewcDialing:
                    // The context is cast to TeldeRoDistrictOperationCenterActivity, so this holder
                    // only works inside that activity.
                    TelderoDistrictOperationCenterDialog.getInstance().showDialog((TeldeRoDistrictOperationCenterActivity)context, data.getRealname(), data.getName(), data.getMobile());
                    break;
                case R.id.constrainlayoutItemOperation:
                    ((TelderoOnReasonClickedListener) listener).onReasonClickedListener(data, "");
                    break;
            }
        }
    }
}
