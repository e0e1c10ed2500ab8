/*
 * Renders one order card: order number and status, an inner list of its goods, and express
 * details. The visibility of those details and the status colour depend on the management tab,
 * which comes from the listener through the nested Listener interface. The tab defaults to 1 when
 * the listener does not implement it. The inner RecyclerView, its adapter and its divider
 * decoration are created once, and each bind refills the adapter with the order's goods.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderBobaoOrderBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.bobao.TelderoBoBaoOrderAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.bobao.TelderoOrder;
import com.teldero.main.entity.bobao.TelderoWuLiu;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoBoBaoOrderHolder extends TelderoBaseRvBindingViewHolder<TelderoOrder, TelderoHolderBobaoOrderBinding> {

    private TelderoBoBaoOrderAdapter adapter;

    public TelderoBoBaoOrderHolder(Context context, ViewGroup parentView, Object listener) {
        super(context, R.layout.teldero_holder_bobao_order, parentView, listener);
        // Lets the inner list skip re-measuring itself when its adapter contents change.
        binding.rcv.setHasFixedSize(true);
        binding.rcv.setLayoutManager(new LinearLayoutManager(context));
        binding.rcv.addItemDecoration(new InnerDecoration());
        // The same listener object is passed on to the goods adapter.
        adapter = new TelderoBoBaoOrderAdapter(context, listener);
        binding.rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoOrder data) {
        super.bindData(position, data);
        int manageTabStatus = 1;
        if(listener instanceof Listener) manageTabStatus = ((Listener) listener).onGetBoBaoOrderManageTabStatus();

        // The goods count is hidden, and the coin icon and total price copy its visibility, so all
        // three stay hidden while it is set to GONE.
        binding.tvGoodNum.setVisibility(View.GONE);
        binding.ivBobi.setVisibility(binding.tvGoodNum.getVisibility());
        binding.tvTotalMoney.setVisibility(binding.tvGoodNum.getVisibility());
        // Tab 1 shows no express lines. Tab 2 shows the express number and the latest tracking
        // step, and tab 3 shows the express number and the sign-for-goods view. Any other value
        // shows only the express number.
        binding.tvExpressNoAndTime.setVisibility(manageTabStatus != 1 ? View.VISIBLE : View.GONE);
        binding.tvExpressInfo.setVisibility(manageTabStatus == 2 ? View.VISIBLE : View.GONE);
        binding.tvSignGood.setVisibility(manageTabStatus == 3 ? View.VISIBLE : View.GONE);

        binding.tvOrderNo.setText(new StringBuilder(TelderoResUtil.getString(R.string.string_order_number)).append("：").append(data.getOrderNo()));
        binding.tvOrderStatus.setText(data.getOrderStatusText());
        binding.tvGoodNum.setText(new StringBuilder(TelderoResUtil.getString(R.string.string_gong)).append(data.getGoodSize()).append(TelderoResUtil.getString(R.string.string_good_num_split)).append(TelderoResUtil.getString(R.string.string_heji)));
        binding.tvTotalMoney.setText(new StringBuilder().append(data.getOrderPrice()).append("(").append(TelderoResUtil.getString(R.string.string_include_express)).append(data.getExpressPrice()).append(")"));
        adapter.clear();adapter.addChild(data.getGoods());

        String orderTime = "";
        TelderoWuLiu wuLiu = data.getLatestWuLiu();
        // With no latest tracking entry, the line falls back to the no-tracking string.
        binding.tvExpressInfo.setText(new StringBuilder().append(TelderoResUtil.getString(R.string.string_wuliu_info)).append(wuLiu != null ? wuLiu.getStep() : TelderoResUtil.getString(R.string.string_no_wuliu_info)));
        switch (manageTabStatus) {
            case 1://待付款
                binding.tvOrderStatus.setTextColor(Color.parseColor("#ff374a"));
                break;
            case 2://待收货
                binding.tvOrderStatus.setTextColor(Color.parseColor("#3393ff"));
                break;
            // Any tab other than 1 or 2 lands here, and the finish time is appended after the
            // express number, preceded by three spaces.
            default://购买成功
                orderTime = "   " + data.getFinishtime();
                binding.tvOrderStatus.setTextColor(Color.parseColor("#fadf3e"));
                break;
        }
        binding.tvExpressNoAndTime.setText(new StringBuilder().append(TelderoResUtil.getString(R.string.string_express_number)).append(data.getExpressNo()).append(orderTime));
        binding.tvExpressInfo.setOnClickListener(clickExpressInfo);

    }

    /**
     * The lambda reads the inherited data field when tapped, not when the holder is built, so it
     * uses whatever order that field holds at click time.
     */
    private View.OnClickListener clickExpressInfo = v -> TeldeRoOrderExpressActivity.startOrderExpressActivity(context,
            data.getExpress(), data.getExpressInfo(), data.getExpressNo(), data.getMerchmobile());

    /**
     * Static, so it holds no reference to the holder; its sizes are computed from the application
     * context.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space;

        private int space1;

        private Paint paint;
        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space = (int) TelderoScreenUtils.dp2px(application, 15);
            space1 = (int) TelderoScreenUtils.dp2px(application, 10);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#f4f4f4"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each goods row gets space1 above and below and space on the left, with no right
            // offset.
            outRect.top = space1;
            outRect.left = space;
            outRect.bottom = outRect.top;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int count = parent.getChildCount();
            if(count > 0) {
                View tmpView = parent.getChildAt(0);
                c.drawRect(tmpView.getLeft(), tmpView.getBottom() + space1, tmpView.getRight(), tmpView.getBottom() + space1 + 1, paint);
                for(int i = 0; i < count; i++) {
                    View view = parent.getChildAt(i);
                    c.drawRect(view.getLeft(), view.getTop() - space1 - 1, view.getRight(), view.getTop() - space1, paint);
                }
            }
        }

    }

    public interface Listener {

        int onGetBoBaoOrderManageTabStatus();

    }

}
