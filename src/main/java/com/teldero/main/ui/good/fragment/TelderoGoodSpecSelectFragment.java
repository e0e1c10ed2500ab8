/*
 * Shows a bottom-sheet dialog for choosing goods specs: a header holder, then one list row per
 * spec, then a closing row built from the same InfoBean. Every click on a spec item goes through
 * onClickSpec, which edits the shared InfoBean in place. It toggles the item, recomputes which
 * items of the other specs are disabled based on the options' titles and stock, picks a new header
 * thumbnail, and tells the listener. The exchange button checks that every spec has a selection
 * before it notifies the listener and closes. The edited InfoBean is saved in onSaveInstanceState,
 * so the selections survive when the dialog is recreated.
 */
package com.teldero.main.ui.good.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentGoodSpecSelectBinding;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingBottomDialogFragment;
import com.teldero.main.ui.good.adapter.TelderoGoodAdapter;
import com.teldero.main.ui.good.holder.TelderoGoodSpecGoodInfoHolder;
import com.teldero.main.ui.good.holder.TelderoGoodSpecItemHolder;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TelderoGoodSpecSelectFragment
        extends TelderoBaseBindingBottomDialogFragment<TelderoFragmentGoodSpecSelectBinding>
        implements TelderoGoodSpecItemHolder.Listener {

    private static final String KEY_SPEC_INFO = "key_spec_info";

    private TelderoGoodAdapter adapter;
    private TelderoGoodSpecGoodInfoHolder infoHolder;

    /**
     * This object is shared with the adapter rows and the header, and it is changed in place by
     * onClickSpec and by the thumbnail fallback.
     */
    private TelderoGoodsSpecs.DataBean.InfoBean infoSpec;// 当前选择的商品信息

    /**
     * Kept as Object and tested with instanceof before each call, so a value that does not
     * implement Listener is simply ignored.
     */
    private Object listener;

    public static TelderoGoodSpecSelectFragment newInstance(TelderoGoodsSpecs.DataBean.InfoBean infoSpec) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SPEC_INFO, infoSpec);
        TelderoGoodSpecSelectFragment fragment = new TelderoGoodSpecSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取参数
        Bundle bundle = (savedInstanceState == null) ? getArguments() : savedInstanceState;
        infoSpec = (TelderoGoodsSpecs.DataBean.InfoBean) bundle.getSerializable(KEY_SPEC_INFO);
        // 列表
        binding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoGoodAdapter(getActivity(), this);
        binding.rcv.setAdapter(adapter);
        // 头部
        infoHolder = new TelderoGoodSpecGoodInfoHolder(getActivity(), binding.info);
        // The fallback writes into infoSpec, so the goods image becomes the starting header
        // thumbnail.
        if (TextUtils.isEmpty(infoSpec.getThumb())) {
            // 未设置缩略图时使用商品图片
            infoSpec.setThumb(infoSpec.getGoods().getThumb());
        }
        infoHolder.bindData(0, new TelderoViewType(12, infoSpec));
        // 规格项
        if (infoSpec.getSpecSize() > 0) {
            List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specs = infoSpec.getSpecs();
            for (TelderoGoodsSpecs.DataBean.InfoBean.Specs spec : specs) {
                adapter.addChild(spec);
            }
        }
        // This row is added after all spec rows, so it is always the last item in the list.
        adapter.addChild(new TelderoViewType(13, infoSpec));
        // 立即兑换
        binding.tvExchange.setOnClickListener(v -> {
            // Without a Listener the button does nothing at all, not even validation.
            if (listener instanceof Listener) {
                // 如果存在规格，则验证规格选择是否完整
                if (infoSpec != null) {
                    List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> unSelectedSpecs = infoSpec.getUnSelectedSpecs();
                    // For example, with two unselected specs titled "Color" and "Size", the toast
                    // reads the select-please string followed by " Color Size". The dialog then
                    // stays open.
                    if (unSelectedSpecs.size() > 0) {
                        StringBuilder errorWords = new StringBuilder();
                        errorWords.append(TelderoResUtil.getString(R.string.string_select_please));
                        for (TelderoGoodsSpecs.DataBean.InfoBean.Specs spec : unSelectedSpecs) {
                            errorWords.append(" ").append(spec.getTitle());
                        }
                        TelderoToast.showText(errorWords.toString());
                        return;
                    }
                }
                ((Listener) listener).onClickBuyInSpecSelectDialog();
                // Dismiss runs only after validation passes and the listener has been told.
                dismiss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SPEC_INFO, infoSpec);
    }

    @Override
    public void onClickSpec(TelderoGoodsSpecs.DataBean.InfoBean.Specs parentSpec, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item clickItem) {
        // 维护 GoodsSpecs#specs 中 Spec#Items 中的 Item 的选择状态
        if (infoSpec != null && infoSpec.getSpecSize() > 0) {
            List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specs = infoSpec.getSpecs();
            for (TelderoGoodsSpecs.DataBean.InfoBean.Specs spec : specs) {
                // Specs are matched by id, not by reference, so a parentSpec from a row still
                // finds its entry in infoSpec.
                if (spec.getId().equals(parentSpec.getId()) && spec.getItemSize() > 0) {
                    List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> items = spec.getItems();
                    for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item : items) {
                        // Only one item per spec can be selected: the clicked item toggles and its
                        // siblings are cleared. The clicked-step list keeps only the items that
                        // are still selected, in the order they were clicked.
                        if (item.getId().equals(clickItem.getId())) {
                            // 更新选择状态
                            item.setSelected(!item.isSelected());
                            // 点击过的规格项
                            if (item.isSelected()) {
                                infoSpec.getSpecItemsClickedStep().add(item);
                            } else {
                                infoSpec.removeSpecItemFromClickedSteps(item.getId());
                            }
                        } else {
                            // 父类相同，子类被选择的应该处理为未选择
                            item.setSelected(false);
                            // 点击过的规格项中移除该项
                            infoSpec.removeSpecItemFromClickedSteps(item.getId());
                        }
                    }
                }
            }
            // 更新选项禁用信息
            List<String> selectItems = new ArrayList<>();
            // selectItems collects the titles that an option must contain. It starts with the
            // clicked item when that item is now selected.
            if (clickItem.isSelected()) {
                selectItems.add(clickItem.getTitle());
            }
            // When the click selected an item, its own spec is left out so that its siblings stay
            // enabled. When the click deselected an item, every spec is re-evaluated.
            List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> uncheckedSpecs = clickItem.isSelected() ?
                    infoSpec.getSpecsExcept(parentSpec.getId()) : infoSpec.getSpecs();
            for (TelderoGoodsSpecs.DataBean.InfoBean.Specs spec : uncheckedSpecs) {
                if (spec.getItemSize() > 0) {
                    List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> items = spec.getItems();
                    for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item : items) {
                        if (infoSpec.getOptionSize() > 0) {
                            // 当前规格是否能选择
                            boolean itemCanBeSelect;
                            // Options are matched by substring of their title. An item is enabled
                            // by the first option that contains its title and every collected
                            // title and has stock. A matching option with no stock disables it,
                            // and a later matching option with stock can enable it again. If no
                            // option matches, the item keeps its previous disabled state.
                            for (TelderoGoodsSpecs.DataBean.InfoBean.Options opp : infoSpec.getOptions()) {
                                // Example: options "Red L" with stock 0 and "Red M" with stock 3,
                                // with "Red" selected. Size "L" matches only "Red L" and is
                                // disabled; "M" matches "Red M" and is enabled.
                                itemCanBeSelect = opp.getTitle().contains(item.getTitle());
                                if (itemCanBeSelect) {
                                    for (String selectWords : selectItems) {
                                        itemCanBeSelect = opp.getTitle().contains(selectWords);
                                        if (!itemCanBeSelect) {
                                            break;
                                        }
                                    }
                                }
                                if (itemCanBeSelect) {
                                    // 只要有库存就能选择
                                    if (opp.getStockInt() > 0) {
                                        item.setDisable(false);
                                        break;
                                    } else {
                                        // 有规格详情但是库存为0时不可选
                                        item.setDisable(true);
                                    }
                                }
                            }
                        }
                    }
                    // 存入当前规格的被选择项，作为下一规格的过滤条件
                    TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item selectItem = spec.getSelectedItem();
                    if (selectItem != null) {
                        selectItems.add(selectItem.getTitle());
                    }
                }
            }
            // 更新头部缩略图
            String img = "";
            if (clickItem.isSelected()) {
                // 根据最后选择的规格项获取缩略图
                img = infoSpec.getThumbByLastSelectSpec(clickItem);
            } else {
                // 按照点击顺序逆序查找缩略图
                int len = infoSpec.getSpecItemsClickedStep().size();
                if (len > 0) {
                    // Walks the clicks from newest to oldest and takes the first item that has a
                    // thumbnail.
                    for (int i = len - 1; i >= 0; i--) {
                        TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item = (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item) infoSpec.getSpecItemsClickedStep().get(i);
                        if (!TextUtils.isEmpty(item.getThumb())) {
                            img = item.getThumb();
                            break;
                        }
                    }
                } else {
                    // 没有点击过的规格项时使用商品图片
                    img = infoSpec.getGoods().getThumb();
                }
            }
            // The header reads the thumbnail from infoSpec, so it must be set before the holder is
            // bound again.
            infoSpec.setThumb(img);
            // 更新头部图片
            infoHolder.bindData(0, new TelderoViewType(12, infoSpec));
            // 通知监听者规格选择变化
            if (listener instanceof Listener) {
                ((Listener) listener).onSelectSpecItemsChanged(infoSpec);
            }
        }
    }

    /**
     * Returns this so that the call can be chained after newInstance.
     */
    public TelderoGoodSpecSelectFragment setListener(Object listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_fragment_good_spec_select;
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1, space2, space3;

        /**
         * The dp sizes are converted to pixels once, using the application context.
         */
        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space1 = (int) TelderoScreenUtils.dp2px(application, 15);// left
            space2 = (int) TelderoScreenUtils.dp2px(application, 22);// top
            space3 = (int) TelderoScreenUtils.dp2px(application, 42);// bottom
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            // Views that are being removed have no adapter position, so they get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Row types 12, 13 and 10 all get the left and top spacing. Only type 13, which is
            // added last, also gets bottom spacing.
            int itemViewType = parent.getAdapter().getItemViewType(position);
            if (itemViewType == 12) {
                outRect.left = space1;
                outRect.top = space2;
            } else if (itemViewType == 13) {
                outRect.left = space1;
                outRect.top = space2;
                outRect.bottom = space3;
            } else if (itemViewType == 10) {
                outRect.left = space1;
                outRect.top = space2;
            }
        }
    }

    public interface Listener {
        void onSelectSpecItemsChanged(TelderoGoodsSpecs.DataBean.InfoBean selectedSpecInfo);

        void onClickBuyInSpecSelectDialog();
    }
}
