/*
 * Full-screen pager of shop pictures shown as a bottom dialog. setArgs stores the picture
 * addresses and the start page. onCreate reads them back from saved state or arguments and tints
 * the activity black through TelderoSystemHelper, and onDismiss sets the tint back to transparent.
 * onInit builds one ImageView per address up front and hands them to a PagerAdapter that only
 * attaches and detaches those views. Tapping any picture closes the dialog.
 */
package com.teldero.main.ui.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.helper.TelderoSystemHelper;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;

public class TelderoShopPictureDialogFragment extends TelderoBaseBottomDialogFragment {

    private final String KEY_PICS = "key_pics", KEY_POSITION = "key_position";

    public TelderoShopPictureDialogFragment setArgs(ArrayList<String> pics, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PICS, pics);
        args.putInt(KEY_POSITION, position);
        setArguments(args);
        return this;
    }

    /**
     * Built once in setShopPictureViewpager. The adapter indexes into it by page position, so its
     * size is the adapter's page count.
     */
    private ViewPager viewpager_shop_picture;
    private ArrayList<ImageView> pageview;

    private ArrayList<String> pics;
    private int position;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Pairs with onDismiss, which restores a transparent tint.
        TelderoSystemHelper.translucent(getActivity(), getResources().getColor(R.color.black));
        if (bundle == null) {
            bundle = getArguments();
        }

        pics = bundle.getStringArrayList(KEY_PICS);
        position = bundle.getInt(KEY_POSITION, 0);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_shop_picture;
    }

    @Override
    protected void onFindView(View root) {
        viewpager_shop_picture = root.findViewById(R.id.viewpager_shop_picture);
    }

    @Override
    protected void onInit() {
        setShopPictureViewpager();
    }

    private void setShopPictureViewpager() {
        pageview = new ArrayList<>();
        // A null or empty list leaves pageview empty, so the adapter reports zero pages.
        if (pics != null && pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                ImageEngine.display(getActivity(), imageView, pics.get(i));
                // CENTER_INSIDE shrinks large pictures to fit but never enlarges small ones.
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                pageview.add(imageView);
            }
        }
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageview.size();
            }

            @Override
            public void destroyItem(View container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                // position records the page most recently instantiated. onSaveInstanceState
                // stores the visible page instead.
                TelderoShopPictureDialogFragment.this.position = position;
                ((ViewPager) container).addView(pageview.get(position));
                return pageview.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The pages are the ImageViews themselves, so identity is enough to match a view
                // to its page.
                return arg0 == arg1;
            }
        };
        viewpager_shop_picture.setAdapter(mPagerAdapter);
        // With saved state this reopens the page that was visible; otherwise it opens the page
        // given to setArgs.
        viewpager_shop_picture.setCurrentItem(position);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        TelderoSystemHelper.translucent(getActivity(), getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_PICS, pics);
        // Reading the pager, when it exists, replaces the value left by instantiateItem, which may
        // belong to a neighbouring page.
        if (viewpager_shop_picture != null) {
            position = viewpager_shop_picture.getCurrentItem();
        }
        outState.putInt(KEY_POSITION, position);
    }

}
