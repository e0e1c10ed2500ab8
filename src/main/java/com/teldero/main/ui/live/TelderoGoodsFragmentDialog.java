/*
 * Shows a full-width, right-aligned dialog listing the room goods passed to newInstance. Tapping a
 * row opens a PopupWindow beside that row with its rank number, image, title, price, presale marks
 * and spec groups. newInstance stores the list in the arguments, onCreateView keeps the inflater,
 * and onViewCreated reads the list back, fills the ListView and wires the clicks. initPopuwindow
 * shares mPopWindow, showPosition and location with the click handlers: each new popup replaces
 * the previous one, and both the close view and onDismiss close it, since the popup lives in its
 * own window.
 */
package com.teldero.main.ui.live;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.adapter.live.TelderoGoodsDialogAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.view.TelderoFlowLayout;
import com.teldero.main.view.TelderoTagAdapter;
import com.teldero.main.view.TelderoTagFlowLayout;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoGoodsFragmentDialog extends DialogFragment {
    private View view;
    private ListView listview;
    private ArrayList<TelderoRoomGoods.DataBean.InfoBean.ListBean> data;
    private LinearLayout l_view;
    private LayoutInflater inflater;

    /**
     * The list goes into the arguments under "data", the key onViewCreated reads it back from.
     */
    public static TelderoGoodsFragmentDialog newInstance(
            ArrayList<TelderoRoomGoods.DataBean.InfoBean.ListBean> data) {
        TelderoGoodsFragmentDialog fragment = new TelderoGoodsFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because initPopuwindow inflates the popup layout with it later, outside any inflate
        // callback.
        this.inflater = inflater;
        // The feature request must come before the dialog receives its content, which the returned
        // view becomes after this method.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.teldero_goods_fragment_dialog, null);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RightDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        data = (ArrayList<TelderoRoomGoods.DataBean.InfoBean.ListBean>) getArguments().getSerializable("data");
        listview = view.findViewById(R.id.listview);
        // Closes the popup first, then the dialog; onDismiss also closes it, so either path leaves
        // no popup behind.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null)
                    mPopWindow.dismiss();
                dismiss();
            }
        });

        listview.setAdapter(new TelderoGoodsDialogAdapter(getActivity(), data));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // location[1] becomes the row's top y in window coordinates. For a row whose top
                // is at y 540, the popup opens at y 540, so it lines up with the tapped row.
                view.getLocationInWindow(location);
                TelderoRoomGoods.DataBean.InfoBean.ListBean listBean = data.get(position);
                initPopuwindow(location[1], listBean, position);
            }
        });

    }

    PopupWindow mPopWindow;
    int[] location = new int[2];
    int showPosition = -1;


    @RequiresApi(api = 23)
    private void initPopuwindow(int locationY, TelderoRoomGoods.DataBean.InfoBean.ListBean listBean, int position) {
        /**
         * 防止重复弹出widow
         */
        if (position != showPosition) {
            if (listBean != null) {

                // showPosition starts at -1, so the first tap on any row gets here. Another tap on
                // the row whose popup was last opened skips all of this, and a null listBean
                // leaves showPosition unchanged. The new position is recorded before the old popup
                // is dismissed.
                showPosition = position;
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }

                View contentView = inflater.inflate(R.layout.teldero_item_popuwindow_goods, null);
                TextView tv_postion = contentView.findViewById(R.id.tv_postion);
                TextView tv_goods_name = contentView.findViewById(R.id.tv_goods_name);
                TextView tv_price = contentView.findViewById(R.id.tv_price);
                ImageView iv_goods = contentView.findViewById(R.id.iv_goods);
                TelderoEmptyRecyclerView recyclerSpecs = contentView.findViewById(R.id.recycler_specs);
                View specsView = contentView.findViewById(R.id.specs_view);
                TextView textViewPresale = contentView.findViewById(R.id.textViewPresale);
                ImageView imageViewSelling = contentView.findViewById(R.id.imageViewSelling);
                // Presale marks apply only to goodtype "credit2". Status "0" hides both, "1" shows
                // just the presale text, and "2" shows the text and the selling image. Any other
                // type or status, including null, keeps the layout's default visibility.
                if ("credit2".equals(listBean.getGoodtype())) {
                    String presellstatus = listBean.getPresellstatus();
                    if (presellstatus != null) {
                        switch (presellstatus) {
                            case "0":
                                textViewPresale.setVisibility(View.GONE);
                                imageViewSelling.setVisibility(View.GONE);
                                break;
                            case "1":
                                textViewPresale.setVisibility(View.VISIBLE);
                                imageViewSelling.setVisibility(View.GONE);
                                break;
                            case "2":
                                textViewPresale.setVisibility(View.VISIBLE);
                                imageViewSelling.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                // Reads the visibility the switch above left, so for goods outside "credit2" the
                // choice follows the layout's default.
                if (textViewPresale.getVisibility() == View.VISIBLE) {
                    TelderoTools.indentTextViewContent(40, 18, tv_goods_name, listBean.getTitle());
                } else {
                    tv_goods_name.setText(listBean.getTitle());
                }

                // A null or empty specs list hides both the spec list and specsView; otherwise
                // each spec group becomes one row.
                if (listBean.getSpecs() != null && listBean.getSpecs().size() > 0) {
                    recyclerSpecs.setVisibility(View.VISIBLE);
                    specsView.setVisibility(View.VISIBLE);

                    recyclerSpecs.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // contentView is freshly inflated on each call, so this decoration is added
                    // once per list. The 5dp gap is converted to pixels for the current screen.
                    recyclerSpecs.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(getActivity(), 5), LinearLayoutManager.VERTICAL));
                    recyclerSpecs.setAdapter(new TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs>(getActivity(), R.layout.teldero_goods_dialog_item_specs, listBean.getSpecs()) {
                        protected void convert(TelderoViewHolder holder, TelderoGoodsSpecs.DataBean.InfoBean.Specs specs, int position) {
                            initItemView(holder, specs, position);
                        }
                    });
                } else {
                    recyclerSpecs.setVisibility(View.GONE);
                    specsView.setVisibility(View.GONE);
                }

                // Rank is shown 1-based: row position 0 displays "1".
                tv_postion.setText((position + 1) + "");
                loadImage(iv_goods, listBean.getThumb());
                tv_price.setText(listBean.getMarketprice() + "");
                // Kept in mPopWindow so the next row tap, the close view and onDismiss can dismiss
                // it.
                mPopWindow = new PopupWindow(contentView);
                mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // With NO_GRAVITY the offsets count from the window's top-left. x is a fixed 6dp
                // converted to pixels, and y is the tapped row's top; the popup is anchored to
                // this dialog's root view.
                mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, TelderoTools.dip2px(getActivity(), 6), locationY);
            }
        }
    }


    private void initItemView(TelderoViewHolder holder, TelderoGoodsSpecs.DataBean.InfoBean.Specs specs, int position) {
        final TextView tv_title = holder.getView(R.id.tv_title);
        final TelderoTagFlowLayout fl_specs = holder.getView(R.id.fl_specs);
        // Each spec group allows at most one selected tag at a time.
        fl_specs.setMaxSelectCount(1);

        tv_title.setText(specs.getTitle());

        List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> itemList = specs.getItems();

        fl_specs.setAdapter(new TelderoTagAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item>(itemList) {

            public View getView(TelderoFlowLayout parent, int position, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item s) {
                // Inflated against fl_specs for its layout params but not attached, so the
                // returned view has no parent yet.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.teldero_dialog_goods_specs_radiobutton,
                        fl_specs, false);
                tv.setText(s.getTitle());

                return tv;
            }

        });
    }

    public void loadImage(ImageView iv, String path) {
        ImageEngine.display(getActivity(), iv, path);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The popup is a separate window, so it is closed whenever the dialog goes away.
        if (mPopWindow != null)
            mPopWindow.dismiss();
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Sized on every start: a transparent background so only the layout draws, full width,
        // content height and right gravity.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.RIGHT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }


}
