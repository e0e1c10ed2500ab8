/*
 * Renders a list of payment options as rows with an icon, a name and a check mark whose selected
 * state follows each item's isCheck value. getView reuses rows through a ViewHolder kept in the
 * view tag and attaches a fresh QrOnClickListener on every bind. That listener reports the tapped
 * position to the QRPayCliker given to the constructor. The adapter never changes isCheck itself,
 * so the mark moves only after the data changes and the rows are drawn again.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseAdapter;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * 会员码支付方式
 */
public class TelderoQRPayMehodAdapter extends TelderoBaseAdapter<TelderoQRCodePayBean.InfoBean.PaylistBean> {

    private Context context;
    /**
     * Holds the caller's list reference itself, and both getCount and getView read through it. A
     * null list counts as zero rows.
     */
    private List<TelderoQRCodePayBean.InfoBean.PaylistBean> datas;
    /**
     * Must be non-null before any payment row is tapped, because onClick calls it without a check.
     */
    private QRPayCliker qrPayCliker;



    public TelderoQRPayMehodAdapter(Context context, List<TelderoQRCodePayBean.InfoBean.PaylistBean> datas,
                                   QRPayCliker qrPayCliker) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
        this.qrPayCliker = qrPayCliker;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TelderoQRCodePayBean.InfoBean.PaylistBean beanDetail = datas.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teldero_item_qr_pay_mode, null);
            //创建一个ViewHolder
            holder = new ViewHolder();
            holder.iv_payicon = (ImageView) convertView.findViewById(R.id.iv_payicon);
            holder.tv_payname = (TextView) convertView.findViewById(R.id.tv_payname);
            holder.rlv_paymethod = convertView.findViewById(R.id.rlv_paymethod);
            holder.iv_paymethod = (ImageView) convertView.findViewById(R.id.iv_paymethod);
            //绑定ViewHolder对象
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the string "1" marks a row as checked. Null or any other value clears the mark on
        // the reused view.
        if ("1".equals(beanDetail.getIsCheck())) {
            holder.iv_paymethod.setSelected(true);
        } else {
            holder.iv_paymethod.setSelected(false);
        }

        // A new listener on each bind makes a recycled row report its current position.
        holder.rlv_paymethod.setOnClickListener(new QrOnClickListener(position));
        holder.tv_payname.setText(beanDetail.getName());
        ImageEngine.display(context, holder.iv_payicon, beanDetail.getIcon(), R.mipmap.teldero_no_data_group_order_thumb);
        return convertView;

    }

    public final class ViewHolder {
        public ImageView iv_payicon;
        public TextView tv_payname;
        public ImageView iv_paymethod;
        private RelativeLayout rlv_paymethod;

    }


    class QrOnClickListener implements View.OnClickListener {
        private int position;

        public QrOnClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int rl = v.getId();
            // Only the rlv_paymethod id is handled; other ids fall to the default and do nothing.
            switch (rl) {
                case R.id.rlv_paymethod:
                    qrPayCliker.iconCheck(position);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Receives the position of the tapped payment row.
     */
    public interface QRPayCliker {
        void iconCheck(int position);
    }

}
