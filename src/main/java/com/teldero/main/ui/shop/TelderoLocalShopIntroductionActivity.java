/*
 * Shows a shop's profile passed in the launch Intent: name, introduction, address, scope, logo, up
 * to six photos and a business licence image. For each photo shown, initData fills the view,
 * appends to thumbs and transitionNames, and stores a view/name Pair for a shared-element
 * transition. ClickListener maps each photo slot to its index, and transitionLargeImage passes as
 * many Pairs as there are photos to TelderoTools.transitionLargeImage. The licence image opens the
 * same viewer with a one-item list, and the card row opens the share QR code screen for the shop
 * id. initRequest is empty, so nothing is fetched here.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;

/**
 * 店铺简介
 * */
public class TelderoLocalShopIntroductionActivity extends TelderoBaseActivity {

    private ImageView imageViewIntroductionLogo;
    private TextView textViewIntroductionName;
    private TextView textViewIntroductionNote;
    private TextView textViewIntroductionArea;
    private TextView textViewIntroductionScope;

    private ImageView imageViewIntroductionPhoto1;
    private ImageView imageViewIntroductionPhoto2;
    private ImageView imageViewIntroductionPhoto3;
    private ImageView imageViewIntroductionPhoto4;
    private ImageView imageViewIntroductionPhoto5;
    private ImageView imageViewIntroductionPhoto6;

    private LinearLayout linearLayoutIntroductionLicense;
    private LinearLayout linearLayoutIntroductionPhotos;
    private ImageView imageViewIntroductionLicense;
    private LinearLayout linearLayoutIntroductionCard;

    /**
     * Shared-element pairs for the licence and the six photo slots. Each stays null until initData
     * shows that slot, and transitionLargeImage passes only the pairs for shown slots.
     */
    private Pair<View, String> pairIntroductionLicense;
    private Pair<View, String> pairIntroductionPic1;
    private Pair<View, String> pairIntroductionPic2;
    private Pair<View, String> pairIntroductionPic3;
    private Pair<View, String> pairIntroductionPic4;
    private Pair<View, String> pairIntroductionPic5;
    private Pair<View, String> pairIntroductionPic6;

    /**
     * Parallel lists filled by initData. thumbs holds the photo strings in display order and
     * transitionNames the matching transition names, so index i in both refers to photo slot i +
     * 1.
     */
    private ArrayList<String> thumbs;
    private ArrayList<String> transitionNames;

    /**
     * The shop read from the Serializable extra "shop". It is null when the activity starts
     * without that extra.
     */
    private TelderoShopInfo.Data.InfoData shop;

    public static void startLocalShopIntroduction(Context context, TelderoShopInfo.Data.InfoData shop) {
        Intent intent = new Intent(context, TelderoLocalShopIntroductionActivity.class);
        // Stores the shop under "shop"; initData reads it back with getSerializableExtra and casts
        // it to InfoData.
        intent.putExtra("shop", shop);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_local_shop_introduction);
        setCommonTitle("店铺简介");
    }

    @Override
    public void initView() {
        imageViewIntroductionLogo = findViewById(R.id.iv_shop_introduction_logo);
        textViewIntroductionName = findViewById(R.id.tv_shop_introduction_name);
        textViewIntroductionNote = findViewById(R.id.tv_shop_introduction_note);
        textViewIntroductionArea = findViewById(R.id.tv_shop_introduction_area);
        textViewIntroductionScope = findViewById(R.id.tv_shop_introduction_scope);
        
        imageViewIntroductionPhoto1 = findViewById(R.id.iv_shop_introduction_photo_1);
        imageViewIntroductionPhoto2 = findViewById(R.id.iv_shop_introduction_photo_2);
        imageViewIntroductionPhoto3 = findViewById(R.id.iv_shop_introduction_photo_3);
        imageViewIntroductionPhoto4 = findViewById(R.id.iv_shop_introduction_photo_4);
        imageViewIntroductionPhoto5 = findViewById(R.id.iv_shop_introduction_photo_5);
        imageViewIntroductionPhoto6 = findViewById(R.id.iv_shop_introduction_photo_6);
        
        linearLayoutIntroductionLicense = findViewById(R.id.ll_shop_introduction_license);
        linearLayoutIntroductionPhotos = findViewById(R.id.ll_shop_introduction_photos);
        imageViewIntroductionLicense = findViewById(R.id.iv_shop_introduction_license);
        linearLayoutIntroductionCard = findViewById(R.id.ll_shop_introduction_card);
    }

    @Override
    public void initData() {
        // The lists are created before the null check, so transitionLargeImage finds a list even
        // when no shop was passed.
        thumbs = new ArrayList<>();
        transitionNames = new ArrayList<>();
        shop = (TelderoShopInfo.Data.InfoData)getIntent().getSerializableExtra("shop");
        // Without a shop, every view keeps its layout defaults and no Pair is created.
        if (shop == null) return;
        textViewIntroductionName.setText(shop.getCompany());
        textViewIntroductionNote.setText(shop.getIntroduction());
        textViewIntroductionArea.setText(shop.getAddress());
        textViewIntroductionScope.setText(shop.getScope());

        // The licence image is loaded before the emptiness check below. That check only decides
        // whether the licence row is visible.
        ImageEngine.display(this, imageViewIntroductionLogo, shop.getLogo());
        ImageEngine.display(this, imageViewIntroductionLicense, shop.getBusiness_licence());
        // Slots are filled in order, and slot k is shown only when there are at least k photos. So
        // the visible slots are always the first n, and a tapped slot's index equals its position
        // in thumbs. Example: 3 photos show slots 1 to 3, hide slots 4 to 6, and leave thumbs and
        // transitionNames with 3 entries each. Photos beyond the sixth are ignored.
        if (shop.getPhotos() != null && shop.getPhotos().size() != 0) {
            linearLayoutIntroductionPhotos.setVisibility(View.VISIBLE);
            if (shop.getPhotos().size() > 0) {
                thumbs.add(shop.getPhotos().get(0));
                transitionNames.add(getString(R.string.string_local_shop_introduction_pic_1));
                // The Pair uses the same name string that was just added to transitionNames, which
                // links this thumbnail view to the viewer's image at the same index.
                pairIntroductionPic1 = Pair.create(imageViewIntroductionPhoto1, getString(R.string.string_local_shop_introduction_pic_1));
                imageViewIntroductionPhoto1.setVisibility(View.VISIBLE);
                ImageEngine.display(this, imageViewIntroductionPhoto1, shop.getPhotos().get(0));
            } else imageViewIntroductionPhoto1.setVisibility(View.GONE);
            if (shop.getPhotos().size() > 1) {
                thumbs.add(shop.getPhotos().get(1));
                transitionNames.add(getString(R.string.string_local_shop_introduction_pic_2));
                pairIntroductionPic2 = Pair.create(imageViewIntroductionPhoto2, getString(R.string.string_local_shop_introduction_pic_2));
                imageViewIntroductionPhoto2.setVisibility(View.VISIBLE);
                ImageEngine.display(this, imageViewIntroductionPhoto2, shop.getPhotos().get(1));
            } else imageViewIntroductionPhoto2.setVisibility(View.GONE);
            if (shop.getPhotos().size() > 2) {
                thumbs.add(shop.getPhotos().get(2));
                transitionNames.add(getString(R.string.string_local_shop_introduction_pic_3));
                pairIntroductionPic3 = Pair.create(imageViewIntroductionPhoto3, getString(R.string.string_local_shop_introduction_pic_3));
                imageViewIntroductionPhoto3.setVisibility(View.VISIBLE);
                ImageEngine.display(this, imageViewIntroductionPhoto3, shop.getPhotos().get(2));
            } else imageViewIntroductionPhoto3.setVisibility(View.GONE);
            if (shop.getPhotos().size() > 3) {
                thumbs.add(shop.getPhotos().get(3));
                transitionNames.add(getString(R.string.string_local_shop_introduction_pic_4));
                pairIntroductionPic4 = Pair.create(imageViewIntroductionPhoto4, getString(R.string.string_local_shop_introduction_pic_4));
                imageViewIntroductionPhoto4.setVisibility(View.VISIBLE);
                ImageEngine.display(this, imageViewIntroductionPhoto4, shop.getPhotos().get(3));
            } else imageViewIntroductionPhoto4.setVisibility(View.GONE);
            if (shop.getPhotos().size() > 4) {
                thumbs.add(shop.getPhotos().get(4));
                transitionNames.add(getString(R.string.string_local_shop_introduction_pic_5));
                pairIntroductionPic5 = Pair.create(imageViewIntroductionPhoto5, getString(R.string.string_local_shop_introduction_pic_5));
                imageViewIntroductionPhoto5.setVisibility(View.VISIBLE);
                ImageEngine.display(this, imageViewIntroductionPhoto5, shop.getPhotos().get(4));
            } else imageViewIntroductionPhoto5.setVisibility(View.GONE);
            if (shop.getPhotos().size() > 5) {
                thumbs.add(shop.getPhotos().get(5));
                transitionNames.add(getString(R.string.string_local_shop_introduction_pic_6));
                pairIntroductionPic6 = Pair.create(imageViewIntroductionPhoto6, getString(R.string.string_local_shop_introduction_pic_6));
                imageViewIntroductionPhoto6.setVisibility(View.VISIBLE);
                ImageEngine.display(this, imageViewIntroductionPhoto6, shop.getPhotos().get(5));
            } else imageViewIntroductionPhoto6.setVisibility(View.GONE);
        } else linearLayoutIntroductionPhotos.setVisibility(View.GONE);
        // An empty licence hides its row and leaves pairIntroductionLicense null. The licence
        // click handler checks the same condition before using the pair.
        if (TelderoTools.isEmpty(shop.getBusiness_licence())) linearLayoutIntroductionLicense.setVisibility(View.GONE);
        else {
            linearLayoutIntroductionLicense.setVisibility(View.VISIBLE);
            pairIntroductionLicense = Pair.create(imageViewIntroductionLicense, getString(R.string.string_local_shop_introduction_license));
        }
    }

    @Override
    public void initListener() {
        // All six slots get listeners, but a slot set to GONE receives no taps. So
        // transitionLargeImage is reached only with indices below thumbs.size().
        imageViewIntroductionPhoto1.setOnClickListener(new ClickListener());
        imageViewIntroductionPhoto2.setOnClickListener(new ClickListener());
        imageViewIntroductionPhoto3.setOnClickListener(new ClickListener());
        imageViewIntroductionPhoto4.setOnClickListener(new ClickListener());
        imageViewIntroductionPhoto5.setOnClickListener(new ClickListener());
        imageViewIntroductionPhoto6.setOnClickListener(new ClickListener());
        linearLayoutIntroductionCard.setOnClickListener(new ClickListener());
        imageViewIntroductionLicense.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_shop_introduction_photo_1:
                    transitionLargeImage(0);
                    break;
                case R.id.iv_shop_introduction_photo_2:
                    transitionLargeImage(1);
                    break;
                case R.id.iv_shop_introduction_photo_3:
                    transitionLargeImage(2);
                    break;
                case R.id.iv_shop_introduction_photo_4:
                    transitionLargeImage(3);
                    break;
                case R.id.iv_shop_introduction_photo_5:
                    transitionLargeImage(4);
                    break;
                case R.id.iv_shop_introduction_photo_6:
                    transitionLargeImage(5);
                    break;
                case R.id.ll_shop_introduction_card:
                    // Does nothing without a shop; otherwise it opens the share QR code screen
                    // with the shop id.
                    if (shop != null) TelderoShopShareQrcodeActivity.startTelderoSameCityShareQrcodeActivity(TelderoLocalShopIntroductionActivity.this, shop.getId());
                    break;
                case R.id.iv_shop_introduction_license:
                    // Opens the licence in the viewer as a single-item list at index 0. It uses
                    // pairIntroductionLicense, which initData set under the same non-empty
                    // condition.
                    if (shop != null && !TelderoTools.isEmpty(shop.getBusiness_licence())) {
                        ArrayList<String> thumb = new ArrayList<>();
                        thumb.add(shop.getBusiness_licence());
                        ArrayList<String> transitionName = new ArrayList<>();
                        transitionName.add(getString(R.string.string_local_shop_introduction_pic_license));
                        TelderoTools.transitionLargeImage(TelderoLocalShopIntroductionActivity.this, thumb, transitionName, 0, pairIntroductionLicense);
                    }
                    break;
            }
        }
    }

    /**
     * Picks the number of Pairs to pass from thumbs.size(), so the vararg holds one Pair per shown
     * photo, in slot order. Example: with 4 photos, pairs 1 to 4 are passed along with the tapped
     * index. With 0 photos no case matches and nothing happens; more than 6 cannot occur because
     * initData adds at most six.
     */
    private void transitionLargeImage(int position) {
        switch (thumbs.size()) {
            case 1:
                TelderoTools.transitionLargeImage(this, thumbs, transitionNames, position, pairIntroductionPic1);
                break;
            case 2:
                TelderoTools.transitionLargeImage(this, thumbs, transitionNames, position, pairIntroductionPic1, pairIntroductionPic2);
                break;
            case 3:
                TelderoTools.transitionLargeImage(this, thumbs, transitionNames, position, pairIntroductionPic1, pairIntroductionPic2, pairIntroductionPic3);
                break;
            case 4:
                TelderoTools.transitionLargeImage(this, thumbs, transitionNames, position, pairIntroductionPic1, pairIntroductionPic2, pairIntroductionPic3, pairIntroductionPic4);
                break;
            case 5:
                TelderoTools.transitionLargeImage(this, thumbs, transitionNames, position, pairIntroductionPic1, pairIntroductionPic2, pairIntroductionPic3, pairIntroductionPic4, pairIntroductionPic5);
                break;
            case 6:
                TelderoTools.transitionLargeImage(this, thumbs, transitionNames, position, pairIntroductionPic1, pairIntroductionPic2, pairIntroductionPic3, pairIntroductionPic4, pairIntroductionPic5, pairIntroductionPic6);
                break;
        }
    }

    /**
     * No request is made; everything shown comes from the Intent extra.
     */
    @Override
    public void initRequest() {

    }
}
