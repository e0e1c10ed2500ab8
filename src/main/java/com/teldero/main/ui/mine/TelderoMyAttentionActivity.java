/*
 * Shows the followed items on two swipeable pages, anchors at index 0 and shops at index 1, under
 * a two-tab header. Each header tab has an indicator image and a selectable text. These are
 * updated from three places: initial setup, the pager's page-change listener and the tab click
 * listener. All three keep exactly one tab marked. Callers can ask to open on the shop page
 * through an intent extra that initData reads after the adapter is attached.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TelderoMyAttentionActivity extends TelderoBaseActivity {
    private List<Fragment> fragments;
    private ViewPager viewPagerContent;
    private TelderoFragmentAdapter fragmentAdapter;
    /**
     * The order of this array fixes the page indexes that the header logic uses: anchors at 0 and
     * shops at 1.
     */
    private final Fragment[] attentionFragments = {new TelderoAttentionAnchorFragment(), new TelderoAttentionShopFragment()};
    private ImageView imageViewTitleShape1;
    private ImageView imageViewTitleShape2;
    private TextView textViewTitleContent1;
    private TextView textViewTitleContent2;

    /**
     * Stays false unless the launching intent carries the extra, so the screen opens on the first
     * page by default.
     */
    private boolean showBobaoShop = false;

    public static void startMyAttentionActivity(Context context) {
        Intent intent = new Intent(context, TelderoMyAttentionActivity.class);
        context.startActivity(intent);
    }

    public static void startMyAttentionActivity(Context context, boolean showBobaoShop) {
        Intent intent = new Intent(context, TelderoMyAttentionActivity.class);
        // Only this starter sets the extra; the one-argument starter leaves it out, and initData
        // then keeps the default.
        intent.putExtra("showBobaoShop", showBobaoShop);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_my_attention_activity);
        setCommonTitle(getString(R.string.attention));
    }

    @Override
    public void initView() {
        viewPagerContent = (ViewPager) findViewById(R.id.vp_attention_content);
        imageViewTitleShape1 = (ImageView) findViewById(R.id.iv_title_shape_1);
        imageViewTitleShape2 = (ImageView) findViewById(R.id.iv_title_shape_2);
        textViewTitleContent1 = (TextView) findViewById(R.id.tv_title_content_1);
        textViewTitleContent2 = (TextView) findViewById(R.id.tv_title_content_2);
        // Uses the array length (2), so pages off screen are not dropped when the user swipes
        // between them.
        viewPagerContent.setOffscreenPageLimit(attentionFragments.length);
        viewPagerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Keeps the header in step with swipes: position 0 marks the first tab, and any other
            // position marks the second.
            @Override
            public void onPageSelected(int position) {
                boolean first = position == 0;
                imageViewTitleShape1.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
                textViewTitleContent1.setSelected(first);
                imageViewTitleShape2.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
                textViewTitleContent2.setSelected(!first);
            }
        });
        // The header is set here by hand, which ensures the first tab starts marked whether or not
        // the listener fires for page 0.
        viewPagerContent.setCurrentItem(0);
        imageViewTitleShape1.setVisibility(View.VISIBLE);
        textViewTitleContent1.setSelected(true);
        imageViewTitleShape2.setVisibility(View.INVISIBLE);
        textViewTitleContent2.setSelected(false);
    }

    @Override
    public void initData() {
        setMineAttentionFragment();
        if (getIntent().hasExtra("showBobaoShop")) {
            showBobaoShop = getIntent().getBooleanExtra("showBobaoShop", false);
        }
        // This must come after setMineAttentionFragment, because moving to page 1 needs the
        // adapter that call attaches. The header is updated here as well, to match.
        if (showBobaoShop) {
            viewPagerContent.setCurrentItem(1);
            imageViewTitleShape1.setVisibility(View.INVISIBLE);
            textViewTitleContent1.setSelected(false);
            imageViewTitleShape2.setVisibility(View.VISIBLE);
            textViewTitleContent2.setSelected(true);
        }
    }

    @Override
    public void initListener() {
        ClickListener clickListener = new ClickListener();
        textViewTitleContent1.setOnClickListener(clickListener);
        textViewTitleContent2.setOnClickListener(clickListener);
    }

    /**
     * Copies the fixed fragment array into a list for the adapter. Each call builds a new adapter
     * around the same fragment instances.
     */
    private void setMineAttentionFragment() {
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < attentionFragments.length; i++) {
            fragments.add(attentionFragments[i]);
        }
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerContent.setAdapter(fragmentAdapter);
    }

    @Override
    public void initRequest() {

    }

    /**
     * Maps each header text to its page and updates the header at once, without waiting for the
     * page-change callback.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title_content_1:
                    viewPagerContent.setCurrentItem(0);
                    imageViewTitleShape1.setVisibility(View.VISIBLE);
                    textViewTitleContent1.setSelected(true);
                    imageViewTitleShape2.setVisibility(View.INVISIBLE);
                    textViewTitleContent2.setSelected(false);
                    break;
                case R.id.tv_title_content_2:
                    viewPagerContent.setCurrentItem(1);
                    imageViewTitleShape1.setVisibility(View.INVISIBLE);
                    textViewTitleContent1.setSelected(false);
                    imageViewTitleShape2.setVisibility(View.VISIBLE);
                    textViewTitleContent2.setSelected(true);
                    break;
            }
        }
    }
}
