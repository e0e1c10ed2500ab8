/*
 * Full-height panel sliding in from the right that lists brands grouped by initial and lets the
 * user pick one. onViewCreated sets up the list, its divider decoration and an A–Z plus # side
 * index, then asks TelderoBrandPresenter for brands; viewBrand adds one adapter group per map key
 * with that key's brands as children. The selected brand id lives in an ObservableString that
 * holders reach through onGetSelectedIdObservalbeString. Dragging along the side index shows the
 * letter in the centre briefly and scrolls to its group. The confirm button hands the chosen
 * brand, or null, to the listener.
 */
package com.teldero.main.ui.common.dialogfragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogfragmentBrandBinding;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.presenter.TelderoBrandPresenter;
import com.teldero.main.common.presenter.view.TelderoIBrandView;
import com.teldero.main.common.presenter.view.impl.TelderoBrandViewImpl;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.teldero.main.ui.brand.adapter.TelderoBrandSelectAdapter;
import com.teldero.main.ui.brand.holder.TelderoBrandSelectHolder;
import com.teldero.main.ui.samecity.view.TelderoTextIndicator;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.bar.SystemBar;

import java.util.List;
import java.util.Map;

@Deprecated
public class TelderoBrandSelectDialogFragment extends TelderoBaseBindingDialogFragment<TelderoDialogfragmentBrandBinding> implements TelderoBrandSelectHolder.Listener, TelderoTextIndicator.OnTextIndicatorListener {

    /**
     * Typed as Object and used only if it implements this class's Listener; anything else means
     * confirm just closes the panel.
     */
    private Object listener;

    public static TelderoBrandSelectDialogFragment newInstance() {

        Bundle args = new Bundle();

        TelderoBrandSelectDialogFragment fragment = new TelderoBrandSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TelderoBrandSelectDialogFragment setListener(Object listener) {
        this.listener = listener;
        return this;
    }

    private TelderoBrandSelectAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Selection shared with the adapter's holders; reset sets it to an empty string, and an empty
     * value means no brand is chosen.
     */
    private ObservableString selectedBrandId = new ObservableString();
    /**
     * Passed as the second argument of the brand request; nothing in this class changes it.
     */
    private String type = "1";

    private TelderoBrandPresenter presenterBrand;
    private TelderoIBrandView viewBrand = new TelderoBrandViewImpl() {

        @Override
        public void onGetBrandListSuccess(Map<String, String> queries, TelderoBrandListBean.InfoBean data) {
            super.onGetBrandListSuccess(queries, data);
            // Groups are added in the map's iteration order, so the order of the groups on screen
            // follows the order of the map returned by getBrandMapData.
            Map<String, List<TelderoBrandListBean.Brand>> m = data.getBrandMapData();
            for (final Map.Entry<String, List<TelderoBrandListBean.Brand>> entry : m.entrySet()) {
                // 每个首字母一个分组
                TelderoViewType.X vt = new TelderoViewType.X(3, 3);
                vt.addExtraData(entry.getKey());
                // addGroup returns the new group's index, which addGroupChild needs so that this
                // key's brands go under this header.
                int group = adapter.addGroup(vt);
                adapter.addGroupChild(group, entry.getValue());
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any tap that reaches the root view closes the panel.
        view.setOnClickListener(v -> dismiss());
        presenterBrand = new TelderoBrandPresenter(viewBrand);

        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        InnerDecoration decoration = new InnerDecoration();
        binding.rcv.addItemDecoration(decoration);
        adapter = new TelderoBrandSelectAdapter(getActivity(), this);
        binding.rcv.setAdapter(adapter);

        binding.txtIndicator.setTextArr("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray(), -2, R.dimen.px20sp, R.color.color_212121, 1, TelderoResUtil.getDimension(R.dimen.px10dp), false);
        binding.txtIndicator.setListener(this);

        // Results come back through viewBrand, which fills the adapter; until then the list is
        // empty.
        presenterBrand.getBrandMuseum("", type);
        binding.tvReset.setOnClickListener(v -> selectedBrandId.setValue(""));
        // The panel is dismissed before the listener runs; an empty selection yields null,
        // otherwise the brand is looked up in the adapter by its id.
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            if (listener instanceof Listener) {
                ((Listener) listener).onSelectBrand(TextUtils.isEmpty(selectedBrandId.getValue()) ? null : adapter.getBrandById(selectedBrandId.getValue()));
            }
        });

        binding.ivBack.setOnClickListener(v -> dismiss());
    }

    /**
     * Draws a 1px #EBEBEB line at the bottom of every visible row whose view type is 5; rows of
     * other types get no line.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int space16, space23;

        public InnerDecoration() {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#EBEBEB"));
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space16 = (int) TelderoScreenUtils.dp2px(application, 16);
            space23 = (int) TelderoScreenUtils.dp2px(application, 23);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                // Views being removed or not yet bound report NO_POSITION; skipping them keeps an
                // invalid index from reaching getItemViewType.
                if (pos != RecyclerView.NO_POSITION && parent.getAdapter().getItemViewType(pos) == 5) {
                    // 在品牌条目底部画一条分割线
                    Rect rect = new Rect();
                    // The line starts 16dp left of the child and ends 23dp before its right edge;
                    // for a child spanning 0–1080px at density 3 it runs from -48 to 1011px.
                    rect.left = child.getLeft() - space16;
                    rect.right = child.getRight() - space23;
                    // top = bottom - 1 and bottom = top + 1 give a one-pixel strip on the child's
                    // last row of pixels.
                    rect.top = child.getBottom() - 1;
                    rect.bottom = rect.top + 1;
                    c.drawRect(rect, paint);
                }
            }
        }
    }

    /**
     * Posted with a delay by onTouchMoveTextIndicator to hide the centre letter after movement
     * stops.
     */
    private Runnable runnHideCenterIndicator = () -> binding.tvLetter.setVisibility(View.GONE);

    @Override
    public void onClickTextIndicator(int pos, char ch) {

    }

    @Override
    public void onTouchMoveTextIndicator(int pos, char ch) {
        binding.tvLetter.setText(String.valueOf(ch));
        binding.tvLetter.setVisibility(View.VISIBLE);
        // Removing the pending hide before posting again restarts the 500 ms timer on each move,
        // so the letter stays visible while the finger moves and disappears 500 ms after the last
        // move.
        handler.removeCallbacks(runnHideCenterIndicator);
        handler.postDelayed(runnHideCenterIndicator, 500);
        int position = adapter.getGroupAdapterPositionByText(String.valueOf(ch));
        // When no group matches the letter, the list stays where it is; otherwise that group's
        // position is scrolled to the top with no offset.
        if (position != RecyclerView.NO_POSITION) {
            ((LinearLayoutManager) binding.rcv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_brand;
    }

    @Override
    protected int onSetWindowHeight() {
        // Window is as tall as the screen, and onSetWindowFlag pins it to the right edge.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimationRight;
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.RIGHT);
        // SystemBar styling is applied only on API 21 and above; older versions keep the default
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SystemBar.caseLollipop(window, true, android.R.color.white, false, 0, true);
        }
    }

    @Override
    public ObservableString onGetSelectedIdObservalbeString() {
        return selectedBrandId;
    }

    public interface Listener {
        void onSelectBrand(TelderoBrandListBean.Brand brand);

    }

}
