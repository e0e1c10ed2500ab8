/*
 * Lists payment methods, each with a name, an icon and a check mark whose selected state follows
 * PayType.isCheck(). Tapping a row's relativeLayoutPay calls
 * TelderoPayListener.onTelderoPayListener with the position; the adapter never changes isCheck, so
 * the host must update the data and refresh the list. Check-mark visibility depends on where the
 * list is shown. If the Context, or else the optional listener object, implements Listener and
 * reports ShowIn.RECHARGE_CENTER, the mark is hidden; for any other ShowIn value it is shown.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoPayTypeBean;
import com.teldero.main.iface.TelderoPayListener;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoPayTypeAdapter extends RecyclerView.Adapter<TelderoPayTypeAdapter.ViewHolder> {

    private Context context;
    private List<TelderoPayTypeBean.PayType> payTypes;
    private TelderoPayListener telderoPayListener;
    /**
     * Typed as Object and consulted only when it implements Listener and the Context does not.
     */
    private Object listener;
    public TelderoPayTypeAdapter(Context context, List<TelderoPayTypeBean.PayType> payTypes, TelderoPayListener telderoPayListener) {
        this.context = context;
        this.payTypes = payTypes;
        this.telderoPayListener = telderoPayListener;
    }

    public TelderoPayTypeAdapter(Context context, List<TelderoPayTypeBean.PayType> payTypes, TelderoPayListener telderoPayListener, Object listener) {
        this.context = context;
        this.payTypes = payTypes;
        this.telderoPayListener = telderoPayListener;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_pay_type_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            initItemView(viewHolder, i);
        // The Context is checked first; when it implements Listener, the listener field is not
        // read at all.
        if (context instanceof TelderoPayTypeAdapter.Listener) {
            viewHolder.imageViewPayTypeCheck.setVisibility(View.VISIBLE);
            // The mark is set VISIBLE first and then hidden for RECHARGE_CENTER, so a recycled row
            // always ends with the state matching the current ShowIn; DEFAULT leaves it visible.
            if ((((Listener) context).onGetPayTypeAdapterShowIn()) == ShowIn.RECHARGE_CENTER) {
                viewHolder.imageViewPayTypeCheck.setVisibility(View.GONE);
            }
        } else {
            // When neither the Context nor the listener implements Listener, visibility is left as
            // the layout or a previous bind set it.
            if (listener != null) {
                if (listener instanceof TelderoPayTypeAdapter.Listener) {
                    viewHolder.imageViewPayTypeCheck.setVisibility(View.VISIBLE);
                    if ((((Listener) listener).onGetPayTypeAdapterShowIn()) == ShowIn.RECHARGE_CENTER) {
                        viewHolder.imageViewPayTypeCheck.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    private void initItemView(ViewHolder viewHolder, int i) {
        viewHolder.textViewPayTypeName.setText(payTypes.get(i).getName());
        // setSelected mirrors isCheck on the mark's view on every bind, so selection follows the
        // data after a refresh.
        viewHolder.imageViewPayTypeCheck.setSelected(payTypes.get(i).isCheck());
        // teldero_no_data_case is passed as the extra resource argument to ImageEngine.display.
        ImageEngine.display(context, viewHolder.imageviewIcon, payTypes.get(i).getIcon(), R.mipmap.teldero_no_data_case);
        viewHolder.relativeLayoutPay.setOnClickListener(new ClickListener(viewHolder, i));
    }

    private class ClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder holder;

        public ClickListener(ViewHolder holder, int position) {
            this.position = position;
            this.holder = holder;
        }

        /**
         * Only the position reaches the pay listener; nothing happens when telderoPayListener is
         * null.
         */
        @Override
        public void onClick(View v) {
            if(telderoPayListener != null) {
                telderoPayListener.onTelderoPayListener(position);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewPayTypeName;
        private ImageView imageViewPayTypeCheck;
        private ImageView imageviewIcon;
        private RelativeLayout relativeLayoutPay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewPayTypeName = itemView.findViewById(R.id.tv_pay_type_name);
            imageViewPayTypeCheck = itemView.findViewById(R.id.iv_pay_type_check);
            imageviewIcon = itemView.findViewById(R.id.imageviewIcon);
            relativeLayoutPay = itemView.findViewById(R.id.relativeLayoutPay);
        }
    }

    /**
     * Implemented by the hosting Context or the listener object to say where the list is shown.
     */
    public interface Listener {
        ShowIn onGetPayTypeAdapterShowIn();
    }

    /**
     * RECHARGE_CENTER hides the check mark; DEFAULT keeps it visible.
     */
    public enum ShowIn {DEFAULT, RECHARGE_CENTER}

}
