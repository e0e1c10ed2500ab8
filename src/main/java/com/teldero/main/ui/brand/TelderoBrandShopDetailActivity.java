/*
 * Shows one brand shop's header (name, notice, goods total, score, sales, logo, follow state, cart
 * badge) above a one-page pager that holds a TelderoBrandDisplayListFragment, all keyed by the
 * merch_id extra. The id is read in initData and reused by every request. The header is loaded by
 * requestBrandShopDetail from initRequest, again from onRestart, and whenever the list fragment
 * reports a refresh. BrandShopDetailCallback feeds the response to updateViewData. A click on the
 * follow icon posts a toggle, and BrandShopFocusCallback applies the server's answer to the icon;
 * both callbacks close the progress dialog on every path.
 */
package com.teldero.main.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoFocusViewToast;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.brand.TelderoBrandFocusBean;
import com.teldero.main.entity.shop.TelderoGroupStoreInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 品牌商店详情页
 */
public class TelderoBrandShopDetailActivity extends TelderoBaseActivity
{
	private ImageView imageViewBack;
	private ImageView imageViewShopcart;
	private ImageView imageViewShopcartCount;
	private TextView textViewShopcartCount;
	private LinearLayout linearLayoutSearch;
	private ImageView imageViewLogo;
	private ImageView imageViewFocus;
	private TextView textViewName;
	private TextView textViewAnnouncement;
	private TextView textViewGoods;
	private TextView textViewScore;
	private TextView textViewSale;
	private ViewPager viewPagerContent;

	/**
	 * Shop id from the launching intent; set in initData and passed unchanged to the detail, focus
	 * and search calls, so those need initData to have run first or they send null.
	 */
	private String merchId;

	/**
	 * The extra key "merch_id" must match the key initData reads back.
	 */
	public static void startBrandShopDetailActivity(Context c, String merch_id)
	{
		Intent intent = new Intent();
		intent.setClass(c, TelderoBrandShopDetailActivity.class);
		intent.putExtra("merch_id", merch_id);
		c.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teldero_activity_brand_shop_detail);
	}

	/**
	 * Reloads the header when the activity returns from being stopped, so cart count and follow
	 * state changed on screens opened from here (cart, search) are shown again.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		showProgressDialog("");
		requestBrandShopDetail(merchId);
	}

	@Override
	public void initView()
	{
		imageViewBack = (ImageView) findViewById(R.id.iv_brand_back);
		imageViewShopcart = (ImageView) findViewById(R.id.iv_brand_shopcart);
		textViewShopcartCount = (TextView) findViewById(R.id.tv_brand_shopcart_count);
		imageViewShopcartCount = (ImageView) findViewById(R.id.iv_brand_shopcart_count);
		linearLayoutSearch = (LinearLayout) findViewById(R.id.ll_brand_search);

		imageViewLogo = (ImageView) findViewById(R.id.iv_brand_logo);
		imageViewFocus = (ImageView) findViewById(R.id.iv_brand_focus);
		textViewName = (TextView) findViewById(R.id.tv_brand_name);
		textViewAnnouncement = (TextView) findViewById(R.id.tv_brand_announcement);
		textViewGoods = (TextView) findViewById(R.id.tv_brand_goods);
		textViewScore = (TextView) findViewById(R.id.tv_brand_score);
		textViewSale = (TextView) findViewById(R.id.tv_brand_sale);
		viewPagerContent = (ViewPager) findViewById(R.id.vp_brand_content);
	}

	@Override
	public void initData()
	{
		// The same merch_id is forwarded to the list fragment in its arguments, so header and list
		// always describe the same shop.
		merchId = getIntent().getStringExtra("merch_id");
		Bundle data = new Bundle();
		data.putString("merch_id", merchId);

		// Only one page is added; the RefreshCallback lets a refresh in the list also reload this
		// header.
		List<Fragment> fragments = new ArrayList<>();
		TelderoBrandDisplayListFragment fragment = new TelderoBrandDisplayListFragment();
		fragment.setArguments(data);
		fragment.setOnRefreshCallback(new RefreshCallback());
		fragments.add(fragment);
		TelderoFragmentAdapter fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
		viewPagerContent.setAdapter(fragmentAdapter);
	}

	@Override
	public void initListener()
	{
		// Each view gets its own listener instance; they share no state and all dispatch on the
		// view id.
		imageViewBack.setOnClickListener(new ClickListener());
		imageViewShopcart.setOnClickListener(new ClickListener());
		imageViewFocus.setOnClickListener(new ClickListener());
		linearLayoutSearch.setOnClickListener(new ClickListener());
	}

	@Override
	public void initRequest()
	{
		showProgressDialog("");
		requestBrandShopDetail(merchId);
	}

	/**
	 * Copies the server's shop info into the header. The follow icon's selected flag is the state
	 * the click handler later reads: has_focus "1" clears it and shows the off image, "0" sets it
	 * and shows the on image, and any other value leaves the icon as it was.
	 */
	private void updateViewData(TelderoGroupStoreInfo.Data.InfoData infoData)
	{
		textViewName.setText(infoData.getMerchname());
		textViewAnnouncement.setText(infoData.getNotice());
		textViewGoods.setText(infoData.getTotal());
		textViewScore.setText(infoData.getAvg());
		textViewSale.setText(infoData.getSales());

		if ("1".equals(infoData.getHas_focus()))
		{
			imageViewFocus.setSelected(false);
			imageViewFocus.setImageResource(R.mipmap.teldero_brand_shop_focus_off);
		}
		else if ("0".equals(infoData.getHas_focus()))
		{
			imageViewFocus.setSelected(true);
			imageViewFocus.setImageResource(R.mipmap.teldero_brand_shop_focus_on);
		}

		// cartCount must be a numeric string, since Integer.valueOf throws NumberFormatException
		// on anything else, null included. Example: "0" blanks the text and hides the badge, "12"
		// shows "9+", "3" shows "3".
		if (Integer.valueOf(infoData.getCartCount()) <= 0)
		{
			textViewShopcartCount.setText("");
			imageViewShopcartCount.setVisibility(View.GONE);
		}
		else if (Integer.valueOf(infoData.getCartCount()) > 9)
		{
			textViewShopcartCount.setText("9+");
			imageViewShopcartCount.setVisibility(View.VISIBLE);
		}
		else
		{
			textViewShopcartCount.setText(infoData.getCartCount());
			imageViewShopcartCount.setVisibility(View.VISIBLE);
		}

		ImageEngine.displayRoundImage(this, imageViewLogo, infoData.getLogo(), 10, 0, 80, 80);
	}

	private void requestBrandShopDetail(String merchId)
	{
		postRequest(TelderoParams.getGroupGoodsStoreInfo(merchId), TelderoGroupStoreInfo.class, new BrandShopDetailCallback());
	}

	private void requestBrandShopFocus(String merchId, String hasFocus)
	{
		postRequest(TelderoParams.getBrandFocusParams(merchId, hasFocus), TelderoBrandFocusBean.class, new BrandShopFocusCallback());
	}

	/**
	 * Reloads the header without showing the progress dialog, unlike initRequest and onRestart;
	 * the detail callback still closes the dialog afterwards.
	 */
	private class RefreshCallback implements TelderoBrandDisplayListFragment.RefreshCallback
	{
		@Override
		public void onRefresh()
		{
			requestBrandShopDetail(merchId);
		}
	}

	private class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.iv_brand_back:
					finish();
					break;

				case R.id.iv_brand_shopcart:
					TelderoShopCartActivity.startShopCartActivity(TelderoBrandShopDetailActivity.this);
					break;

				// Sends the opposite of the icon's current selected flag: selected sends "0",
				// unselected sends "1". The icon only changes once BrandShopFocusCallback gets the
				// server's answer, so a failed request leaves it as it was.
				case R.id.iv_brand_focus:
					if (imageViewFocus.isSelected())
					{
						showProgressDialog("");
						requestBrandShopFocus(merchId, "0");
					}
					else
					{
						showProgressDialog("");
						requestBrandShopFocus(merchId, "1");
					}
					break;

				case R.id.ll_brand_search:
					// This shop's id and the two true flags are passed through unchanged to the
					// search screen.
					TeldeRoBrandGoodsSearchActivity.startBrandGoodsSearchActivity(TelderoBrandShopDetailActivity.this, true, merchId, true);
					break;

			}
		}
	}

	/**
	 * Checks two success levels: isSuccesses on the entity, then data.code == 0 inside the
	 * payload. The message from whichever level failed is toasted, if present. With code 0 and a
	 * null info, nothing on screen changes.
	 */
	private class BrandShopDetailCallback implements RequestCallback
	{
		@Override
		public void onRequestSuccess(BaseEntity entity, String identifier)
		{
			if (entity.isSuccesses())
			{
				if (entity instanceof TelderoGroupStoreInfo)
				{
					TelderoGroupStoreInfo shopDetailsBean = (TelderoGroupStoreInfo) entity;
					if (shopDetailsBean != null && shopDetailsBean.getData() != null && shopDetailsBean.getData().getCode() == 0)
					{
						if (shopDetailsBean.getData().getInfo() != null)
						{
							updateViewData(shopDetailsBean.getData().getInfo());
						}
					}
					else
					{
						if (shopDetailsBean != null && shopDetailsBean.getData() != null && shopDetailsBean.getData().getMsg() != null)
						{
							showToast(shopDetailsBean.getData().getMsg());
						}
					}
				}
			}
			else
			{
				if (entity.getMsg() != null)
				{
					showToast(entity.getMsg());
				}
			}
			// Runs after every branch, so the dialog also closes when the entity is of another
			// type or carries no message.
			closeProgressDialog();
		}

		@Override
		public void onRequestFailed(String errorMsg)
		{
			showToast(errorMsg);
			closeProgressDialog();
		}
	}

	/**
	 * Uses the same two-level checks as BrandShopDetailCallback, but applies only the returned
	 * has_focus to the icon, with the same "1"/"0" mapping as updateViewData, and shows a focus
	 * toast when the icon changes.
	 */
	private class BrandShopFocusCallback implements RequestCallback
	{
		@Override
		public void onRequestSuccess(BaseEntity entity, String identifier)
		{
			if (entity.isSuccesses())
			{
				if (entity instanceof TelderoBrandFocusBean)
				{
					TelderoBrandFocusBean focusBean = (TelderoBrandFocusBean) entity;
					if (focusBean != null && focusBean.getData() != null && focusBean.getData().getCode() == 0)
					{
						if (focusBean.getData().getInfo() != null)
						{
							if ("1".equals(focusBean.getData().getInfo().getHas_focus()))
							{
								imageViewFocus.setSelected(false);
								imageViewFocus.setImageResource(R.mipmap.teldero_brand_shop_focus_off);
								TelderoFocusViewToast.getInstance().showFocusOnViewToast(TelderoBrandShopDetailActivity.this);
							}
							else if ("0".equals(focusBean.getData().getInfo().getHas_focus()))
							{
								imageViewFocus.setSelected(true);
								imageViewFocus.setImageResource(R.mipmap.teldero_brand_shop_focus_on);
								TelderoFocusViewToast.getInstance().showFocusOffViewToast(TelderoBrandShopDetailActivity.this);
							}
						}
					}
					else
					{
						if (focusBean != null && focusBean.getData() != null && focusBean.getData().getMsg() != null)
						{
							showToast(focusBean.getData().getMsg());
						}
					}
				}
			}
			else
			{
				if (entity.getMsg() != null)
				{
					showToast(entity.getMsg());
				}
			}
			// Closes the dialog opened by the click handler, whatever branch was taken.
			closeProgressDialog();
		}

		@Override
		public void onRequestFailed(String errorMsg)
		{
			showToast(errorMsg);
			closeProgressDialog();
		}
	}
}
