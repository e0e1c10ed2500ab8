/*
 * Shows one shop item's detail screen. It reads the item id, an origin pair and a type from the
 * launching Intent, then fetches the item details. When they arrive it lays out the bottom buy bar
 * and builds a three-page tab pager for the item, its details and its reviews. The item-page
 * fragment calls back into the public fields and methods here: getGoodsSpecs fills specs and
 * options, and the chosen optionid and totalCount are sent by addShopmemberCart and goodsCreate.
 * Favourites, customer-service contact, map navigation and the cart badge also run here through
 * postRequest callbacks that toast server messages on failure.
 */
package com.teldero.main.ui.shop.store;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.manager.RequestManager;
import com.app.model.Poster;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoCreditDone;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.ui.evaluate.fragment.TelderoGoodEvaluateFragment;
import com.teldero.main.ui.evaluate.view.TelderoGoodEvaluateTopView;
import com.teldero.main.ui.mine.TelderoMyOrderDetailActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoGPSConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.http.okhttp.HttpTask;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:店铺商品详情
 */
public class TelderoTCShopDetailsActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoTCShopDetailsFragment.Listener, TelderoGoodEvaluateTopView.Listener {
  private TabLayout tvtablayout;
  private ViewPager tvviewpager;
  private TextView tvAddShopCar;
  private TextView tvGoodsBuy;
  public LinearLayout l_bottom_view;
  private LinearLayout l_tablayout;
  private BadgeView badgeViewMessage;
  private ImageView iv_cart_num;
  private MyPagerAdapter myPagerAdapter;
  public TelderoShopDetails.DataBean.Info.Goods goods;//商品信息
  private ArrayList<Fragment> fragments;
  /**
   * Details from the latest successful getGoodsDetails reply. It stays null until then and is read
   * by initViewPager, showCustomDialog and the map dialog listener.
   */
  public TelderoShopDetails.DataBean.Info infoData;
  private TelderoTCShopDetailsFragment telderoShopDetailsFragment;
  /**
   * Spec groups from getGoodsSpecs. While this is null or empty, the cart and buy buttons send
   * their requests directly instead of opening the fragment's spec picker.
   */
  public List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specs;
  public List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options;
  /**
   * Both arrays get one slot per spec group in getGoodsSpecs, and every slot starts as null.
   */
  public String[] specsIds;
  public String[] specsTitles;
  /**
   * Stock count copied from the details on each load. totalCount is the separate quantity sent
   * with cart and order requests, starting at 1.
   */
  public int total = 1;
  public int totalCount = 1;
  /**
   * One shared debounce window for the buy button and btnCollect. A favourite tap 300 ms after a
   * buy tap is ignored, because both read and write the same lastClickTime.
   */
  public static final int FAST_CLICK_DELAY_TIME = 500;//快速点击间隔
  public long lastClickTime = 0;//上次点击时间
  /**
   * Sent as "0" when no spec option has been chosen.
   */
  public String optionid = "0";//多规格的商品id
  /**
   * Taken from the launch extra with 0 as the default. It selects the request keys in
   * getGoodsTypeDetail and getGoodsTypeBuy, the badge, and the presale layout.
   */
  public int type = 0;
  private View mView;
  private TelderoGPSConfirmDialog confirmDialog;
  private TextView tv_inventory;
  /**
   * 0 means not a favourite; any other value counts as a favourite in setFavoriteView and
   * toggleFavoriteGoods.
   */
  private int isFavorite = 0;
  private TextView tv_buycount;
  private TextView tv_start_buy;

  /**
   * Ignores the call on a fast double tap. It passes no "type" extra, so the screen opens as type
   * 0.
   */
  public static void startTCShopDetailsActivity(Context context, String goodsid) {
    if (TelderoTools.isFastDoubleClick()) {
      return;
    }
    Intent intent = new Intent(context, TelderoTCShopDetailsActivity.class);
    intent.putExtra("goodsid", goodsid);
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Filled from the Intent in initView and used as the item id for every request.
   */
  private String goodsId = "";

  /**
   * Maps a server type string to this screen's type codes: "0" gives 0, "1" gives 2, "2" gives 1,
   * and null or any other string gives -1.
   */
  public static int getGoodsType(String s) {
    if (s == null) {
      return -1;
    }
    switch (s) {
      case "0":
        return 0;
      case "1":
        return 2;
      case "2":
        return 1;
      default:
        return -1;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only inflates the layout; view lookups and listeners are set up in initView.
    setContentView(R.layout.teldero_activity_shop_details);
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    type = intent.getIntExtra("type", 0);
    goodsId = intent.getStringExtra("goodsid");
    // fromid and fromtype are replaced together only when "fromid" is present. Otherwise they keep
    // "0" and "". If "fromtype" is missing, it becomes null.
    if (intent.hasExtra("fromid")) {
      fromid = intent.getStringExtra("fromid");
      fromtype = intent.getStringExtra("fromtype");
    }
    tvtablayout = (TabLayout) findViewById(R.id.tvtablayout);
    tvviewpager = (ViewPager) findViewById(R.id.tvviewpager);
    l_bottom_view = (LinearLayout) findViewById(R.id.l_bottom_view);
    l_tablayout = (LinearLayout) findViewById(R.id.l_tablayout);
    ImageView teldero_common_back = (ImageView) findViewById(R.id.teldero_common_back);
    tvAddShopCar = (TextView) findViewById(R.id.tv_add_shop_car);
    tvGoodsBuy = (TextView) findViewById(R.id.tv_goods_buy);

    iv_cart_num = (ImageView) findViewById(R.id.iv_cart_num);
    RelativeLayout rl_contract_customer = (RelativeLayout) findViewById(R.id.rl_contract_customer);
    RelativeLayout rl_favorite = (RelativeLayout) findViewById(R.id.rl_favorite);
    tv_favorite = (TextView) findViewById(R.id.tv_favorite);
    tv_inventory = (TextView) findViewById(R.id.tv_inventory);
    tv_buycount = (TextView) findViewById(R.id.tv_buycount);
    tv_start_buy = (TextView) findViewById(R.id.tv_start_buy);
    mView = findViewById(R.id.mView);

    rl_contract_customer.setOnClickListener(this);
    rl_favorite.setOnClickListener(this);
    tvAddShopCar.setOnClickListener(this);
    iv_cart_num.setOnClickListener(this);
    tv_start_buy.setOnClickListener(this);
    tvGoodsBuy.setOnClickListener(this);
    teldero_common_back.setOnClickListener(this);
    tvGoodsBuy.setText("立即购买");
    // The details request is asynchronous. Fragments, tabs and infoData do not exist until its
    // reply reaches initViewPager.
    getGoodsDetails();


    // Runs alongside the details request. mPoster stays null until this succeeds, so getPoster can
    // return null.
    RequestManager.getInstance().getSameCityRequest().createPoster(getGoodsId(), new HttpTask.SimpleFlowCallBack() {
      @Override
      public void onSuccess(HttpTask task, Object o, String message) {
        super.onSuccess(task, o, message);
        Poster.Response response = (Poster.Response) o;
        mPoster = response.getData().getInfo();
      }
    }, null);
  }

  private Poster mPoster;

  public Poster getPoster() {
    return mPoster;
  }

  public String getGoodsId() {
    return goodsId;
  }


  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private void initViewPager() {
    // Runs after every successful details load, including reloads through upDataFragment, so the
    // bar state is recomputed each time.
    total = infoData.getGoods().getGoods_total();
    isFavorite = infoData.getGoods().getIsFavorite();
    // Out of stock: the buy button is greyed, disabled and relabelled, and the cart button is
    // hidden. The buy button gets layout weight 2 with zero width so it fills the bar.
    if (infoData.getGoods().getGoods_total() == 0) {
      tvGoodsBuy.setEnabled(false);
      tvGoodsBuy.setBackgroundColor(getResources().getColor(R.color.color_bbbbbb));
      tv_inventory.setVisibility(View.VISIBLE);
      tvGoodsBuy.setText("抢光了");
      tvAddShopCar.setVisibility(View.GONE);
      tvGoodsBuy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
    } else {
      // Only type 0 items get the presale layouts; other types keep the bar as inflated apart from
      // the stock check.
      if (type == 0) {//商品
        // Presale status "1" hides the buy button and divider and shows the start-buy button
        // beside the cart button. "2" shows cart and buy together with an optional buyer count.
        // Any other status gives the plain white cart and yellow buy layout.
        if ("1".equals(infoData.getGoods().getPresellstatus())) {//预售
          tvGoodsBuy.setVisibility(View.GONE);
          mView.setVisibility(View.GONE);
          tvAddShopCar.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
          tvAddShopCar.setTextColor(getResources().getColor(R.color.white));
          tv_start_buy.setVisibility(View.VISIBLE);
        } else if ("2".equals(infoData.getGoods().getPresellstatus())) {
          tv_start_buy.setVisibility(View.GONE);
          tvAddShopCar.setVisibility(View.VISIBLE);
          tvGoodsBuy.setVisibility(View.VISIBLE);
          // A null, empty or "0" buy count hides the line. A value such as "12" is shown inside
          // the buyer-count sentence.
          if (TextUtils.isEmpty(infoData.getGoods().getBuycount()) || "0".equals(infoData.getGoods().getBuycount())) {
            tv_buycount.setVisibility(View.GONE);
          } else {
            tv_buycount.setVisibility(View.VISIBLE);
            tv_buycount.setText("已有" + infoData.getGoods().getBuycount() + "人购买");
          }
          mView.setVisibility(View.VISIBLE);
          tvAddShopCar.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
          tvAddShopCar.setTextColor(getResources().getColor(R.color.white));
          tvGoodsBuy.setText("马上抢");
        } else {
          tv_buycount.setVisibility(View.GONE);
          tvAddShopCar.setVisibility(View.VISIBLE);
          tvAddShopCar.setBackgroundColor(getResources().getColor(R.color.white));
          tvAddShopCar.setTextColor(getResources().getColor(R.color.color_212121));
          tvGoodsBuy.setVisibility(View.VISIBLE);
          tvGoodsBuy.setText("立即购买");
          tvGoodsBuy.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
          tvGoodsBuy.setTextColor(getResources().getColor(R.color.white));
          tv_start_buy.setVisibility(View.GONE);
        }
      }
    }
    // The pager is built once, on the first load. Later loads only ask the existing item fragment
    // to refresh through initPrepareBuying, so tabs and fragments are never added twice.
    if (fragments == null) {
      fragments = new ArrayList<>();
      telderoShopDetailsFragment = TelderoTCShopDetailsFragment.newInstance();
      fragments.add(telderoShopDetailsFragment);
      fragments.add(TelderoTCShopDetailsWebViewFragment.newInstance(type));
      // The review fragment gets ORDER_EVALUATE_TYPE_TC when ctype is "0" and 5 otherwise, passed
      // as a string together with the item id.
      fragments.add(TelderoGoodEvaluateFragment.createInstance(String.valueOf("0".equals(infoData.getGoods().getCtype()) ? TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_TC : 5), infoData.getGoods().getId()));
      myPagerAdapter = new MyPagerAdapter(this.getSupportFragmentManager());
      myPagerAdapter.setFragments(fragments);
      // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay created.
      tvviewpager.setOffscreenPageLimit(2);
      tvviewpager.setAdapter(myPagerAdapter);
      tvtablayout.addTab(tvtablayout.newTab());
      tvtablayout.addTab(tvtablayout.newTab());
      tvtablayout.addTab(tvtablayout.newTab());
      tvtablayout.setTabGravity(TabLayout.GRAVITY_FILL);
      // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles. That
      // is why the titles are set afterwards.
      tvtablayout.setupWithViewPager(tvviewpager);
      tvtablayout.getTabAt(0).setText("商品");
      tvtablayout.getTabAt(1).setText("详情");
      tvtablayout.getTabAt(2).setText(TelderoResUtil.getString(R.string.string_evaluate));
      l_tablayout.setBackground(getResources().getDrawable(R.drawable.teldero_bgd_rounds));
    } else {
      telderoShopDetailsFragment.initPrepareBuying(infoData.getGoods());
    }
  }

  @Override
  public void initData() {
  }

  @Override
  public void initRequest() {
    // Loads the service phone data later passed to TelderoCustomService in showCustomDialog.
    getServiceTels();
  }

  private void setShopCarCount() {
    // The cart count is refreshed by reloading the user info through the base class.
    getLatestUserInfo();
  }

  @Override
  public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
    super.onUpdateCartCountListener(userInfo);
    // Skipped until the item fragment exists and reports a shop type. Type "1" uses the bobao cart
    // count, and any other non-empty type uses the city cart count.
    if (this.telderoShopDetailsFragment != null && !TelderoTools.isEmpty(telderoShopDetailsFragment.getShopType())) {
      UpdateShopCartCount("1".equals(telderoShopDetailsFragment.getShopType()) ? userInfo.getBobaoCartCount() : userInfo.getCityCartcount());
    }
  }


  /**
   * 更新购物车数量
   */
  private void UpdateShopCartCount(String count) {
    // Only type 0 items show a cart badge. The count string is converted by
    // TelderoTools.getIntValue with 0 as the fallback.
    if (type == 0) {
      if (badgeViewMessage == null) {
        badgeViewMessage = new BadgeView(mContext);
      }
      messageBadgeView(badgeViewMessage, iv_cart_num, mContext, 14, TelderoTools.getIntValue(count, 0), 2, 5, "#ffc000");
    }
  }

  /**
   * Request key for the details call. For example, type 2 gives "credit3"; an unknown type gives
   * "".
   */
  private String getGoodsTypeDetail() {
    switch (type) {
      case 0://商品
        return "credit2";
      case 1://优惠券
        return "credit1";
      case 2://同城活动
        return "credit3";
      default:
        return "";
    }
  }

  /**
   * Types 1 and 2 share "cbuy", and an unknown type gives "".
   */
  private String getGoodsTypeBuy() {
    switch (type) {
      case 0://商品
        return "buy";
      case 1://优惠券
        return "cbuy";
      case 2://同城活动
        return "cbuy";
      default:
        return "";
    }
  }

  /**
   * 获取商品详情数据
   */
  private void getGoodsDetails() {
    // Both callbacks close this dialog, so it never outlives the request.
    showProgressDialog(getString(R.string.waiting));
    postRequest(TelderoParams.getTCGoodsDetails(goodsId, getGoodsTypeDetail()), TelderoShopDetails.class, new RequestCallback() {
      @Override
      public void onRequestSuccess(BaseEntity entity, String responseJsonStr) {
        closeProgressDialog();
        TelderoLogger.i(TAG, responseJsonStr);
        if (entity != null) {
          if (entity.isSuccesses()) {
            if (entity instanceof TelderoShopDetails) {
              TelderoShopDetails data = (TelderoShopDetails) entity;
              // Code 0 with a null info leaves the screen unchanged. A non-zero code toasts the
              // server message.
              if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                infoData = data.getData().getInfo();
                if (infoData != null) {
                  initViewPager();
                }
              } else if (data != null && data.getData() != null) {
                showToast(data.getData().getMsg());
              }
            }
          } else {
            showToast(entity.getMsg());
          }

        }
      }

      @Override
      public void onRequestFailed(String failedMsg) {
        closeProgressDialog();
        showToast(failedMsg);
      }
    });
  }

  /**
   * Origin of the visit, sent with cart, coupon-order and goods-order requests. The defaults apply
   * when the launch carried no "fromid".
   */
  private String fromid = "0";
  private String fromtype = "";


  /**
   * 跳转到订单详情
   */
  private void ToOrderDetailsDialog(final String orderid, String msg) {
    // Confirm opens the order detail with the order id and this screen's type as orderType; cancel
    // only dismisses.
    new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, null, msg, getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(mContext, TelderoMyOrderDetailActivity.class);
        intent.putExtra("id", orderid);
        intent.putExtra("orderType", type);
        startActivity(intent);
      }
    }, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
  }

  /**
   * 跳转到购物车
   */
  private void ToShopCart(String msg) {
    // Confirm opens the city cart when the fragment's shop type is "0" and the bobao cart for any
    // other value. Nothing opens if the fragment does not exist yet.
    new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, null, msg, getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (telderoShopDetailsFragment != null) {
          if ("0".equals(telderoShopDetailsFragment.getShopType())) {
            TelderoShopCartActivity.startShopCartActivityCity(mContext);
          } else {
            TelderoShopCartActivity.startShopCartActivityBoBao(mContext);
          }
        }
      }
    }, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
  }

  private TextView tv_favorite;

  /**
   * Picks the icon from isFavorite and applies it to the bottom bar and to the fragment's spec and
   * coupon favourite views where they exist. telderoShopDetailsFragment must already be set, which
   * happens on the first details load.
   */
  public void setFavoriteView() {
    Drawable drawable;
    drawable = getResources().getDrawable(isFavorite == 0 ? R.mipmap.teldero_xiangqing_else : R.mipmap.teldero_foot_else_soucang);
    tv_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    if (telderoShopDetailsFragment.tv_specs_favorite != null) {
      telderoShopDetailsFragment.tv_specs_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
    if (telderoShopDetailsFragment.tv_coupon_favorite != null) {
      telderoShopDetailsFragment.tv_coupon_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
  }

  /**
   * 加入购物车
   */
  public void addShopmemberCart() {
    showProgressDialog(getString(R.string.waiting));
    // Sends the current optionid and totalCount, so a spec picker must set them before calling.
    // The last argument is always empty.
    postRequest(TelderoParams.addCityShopmemberCart(goodsId, optionid, String.valueOf(totalCount), fromid, fromtype,""), TelderoAddShopCartBean.class, new RequestCallback() {
      @Override
      public void onRequestSuccess(BaseEntity entity, String responseJsonStr) {
        closeProgressDialog();
        TelderoLogger.i(TAG, responseJsonStr);
        if (entity != null) {
          if (entity.isSuccesses()) {
            if (entity instanceof TelderoAddShopCartBean) {
              TelderoAddShopCartBean info = (TelderoAddShopCartBean) entity;
              if (info != null && info.getData() != null) {
                if (info.getData().getCode() == 0) {
                  // A server message is preferred over the default success text.
                  showToast(TelderoTools.isEmpty(info.getData().getInfo().getMsg()) ? "加入购物车成功" : info.getData().getInfo().getMsg());
                  // Closes the fragment's spec popup if it was the picker that triggered this add,
                  // then refreshes the cart badge.
                  if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.popupWindow != null) {
                    telderoShopDetailsFragment.popupWindow.dismiss();
                  }
                  setShopCarCount();

                } else if (info.getData().getCode() == 1100034) {//您已下单抢购该商品，请先支付或取消订单后再添加购物车
                  // The order dialog opens only when the reply carries an order id; otherwise
                  // nothing is shown.
                  if (!TelderoTools.isEmpty(info.getData().getInfo().getOrderid())) {
                    ToOrderDetailsDialog(info.getData().getInfo().getOrderid(), info.getData().getMsg());
                  }
                } else if (info.getData().getCode() == 1100035) {
                  ToShopCart(info.getData().getMsg());
                } else {
                  showToast(info.getData().getMsg());
                }
              }
            }
          } else {
            showToast(entity.getMsg());
          }

        }
      }

      @Override
      public void onRequestFailed(String failedMsg) {
        closeProgressDialog();
        showToast(failedMsg);
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.teldero_common_back:
        finish();
        break;
      case R.id.rl_contract_customer:
        //联系客服
        showCustomDialog();
        break;
      case R.id.rl_favorite:
        //收藏
        btnCollect();
        break;
      case R.id.iv_cart_num:
        //购物车
        if (telderoShopDetailsFragment != null && !TelderoTools.isEmpty(telderoShopDetailsFragment.getShopType())) {
          if ("0".equals(telderoShopDetailsFragment.getShopType())) {
            TelderoShopCartActivity.startShopCartActivityCity(mContext);
          } else {
            TelderoShopCartActivity.startShopCartActivityBoBao(mContext);
          }
        }
        break;
      case R.id.tv_add_shop_car:
      case R.id.tv_start_buy:
        //加入购物车
        if (specs != null && specs.size() > 0) {
          telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(0);
        } else {
          addShopmemberCart();
        }
        break;
      case R.id.tv_goods_buy:
        //购买
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
          return;
        }
        lastClickTime = System.currentTimeMillis();
        // Coupons skip the spec picker and go through payGoods.
        if (type == 1) {//优惠券
          payGoods();
        } else {
          if (specs != null && specs.size() > 0) {
            telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(1);
          } else {
            goodsCreate();
          }
        }
        break;
    }
  }

  /**
   * 联系客服
   */
  public void showCustomDialog() {
    // Unless the user flag is "1", the service-phone dialog opens. With "1", a consult session
    // starts with a card describing this item.
    if (!"1".equals(getUserInfo().getIs_skill_android())) {
      new TelderoCustomService(this).showDialog(getTelsData());
    } else {
      // Any missing part of the loaded details, or details not loaded yet, ends in the caught
      // NullPointerException, and a toast asks the user to try again.
      try {
        TelderoServiceCardExtraBean telderoServiceCardExtraBean = new TelderoServiceCardExtraBean();
        telderoServiceCardExtraBean.setId(infoData.getGoods().getId());
        telderoServiceCardExtraBean.setName(infoData.getShopdetail().getShopname());
        telderoServiceCardExtraBean.setSkill(infoData.getSkill().getMerchGroupName());
        telderoServiceCardExtraBean.setSign(infoData.getSkill().getSkillGroup());
        telderoServiceCardExtraBean.setUserId(getUserInfo().getUid());
        TelderoTools.startConsultService(this, "0".equals(infoData.getSkill().getOpen_status()),
                infoData.getSkill().getMerchGroupName(), infoData.getSkill().getSkillGroup(), infoData.getSkill().getKf_mobile(),
                infoData.getGoods().getThumb(), infoData.getGoods().getTitle(), infoData.getGoods().getMarketprice() + "余额", "",
                infoData.getGoods().getShare_url(), getUserInfo().getNickname(), getUserInfo().getUid(),
                3, telderoServiceCardExtraBean);
      } catch (NullPointerException e) {
        showToast("商品信息加载中，请稍后再试");
      }
    }
  }

  public void showGPSDialog() {
    confirmDialog = new TelderoGPSConfirmDialog(mContext);
    // Both buttons share one listener class, which switches on the button pressed.
    confirmDialog.showConfirmDialog(mContext, getResources().getString(R.string.string_shop_location), "", "导航", "取消", new DraftDialogClickListener(), new DraftDialogClickListener());
  }

  @Override
  public void onClickSeeTotalEvaluate() {
    // Page 2 is the reviews tab.
    tvviewpager.setCurrentItem(2);
  }

  /**
   * The positive button reads the shop coordinates from infoData, so the details must be loaded.
   * Double.valueOf throws NumberFormatException for a non-numeric lat or lng.
   */
  private class DraftDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:      //确定

          confirmDialog.dismiss();
          TelderoMapChooseDialogFragment mapChooseDialogFragment = new TelderoMapChooseDialogFragment();
          mapChooseDialogFragment.setArgs(Double.valueOf(infoData.getShopdetail().getLat()), Double.valueOf(infoData.getShopdetail().getLng())).show(getSupportFragmentManager(), "map_choose");
          break;

        case DialogInterface.BUTTON_NEGATIVE:      //取消
          confirmDialog.dismiss();
          break;

        default:
          break;
      }
    }
  }

  public void btnCollect() {
    // Uses the same lastClickTime as the buy button, so both share one 500 ms window.
    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
      return;
    }
    lastClickTime = System.currentTimeMillis();
    toggleFavoriteGoods();
  }

  /**
   * 优惠券生成订单
   */
  private void payGoods() {
    showProgressDialog(getString(R.string.waiting));
    // The second argument is always "0". On code 0 the place-order screen opens with the returned
    // log id and this screen's type.
    postRequest(TelderoParams.payGoods(goodsId, "0", fromid, fromtype), TelderoCreditDone.class, new RequestCallback() {
      @Override
      public void onRequestSuccess(BaseEntity entity, String responseJsonStr) {
        closeProgressDialog();
        TelderoLogger.i(TAG, responseJsonStr);
        if (entity != null) {
          if (entity.isSuccesses()) {
            if (entity instanceof TelderoCreditDone) {
              TelderoCreditDone data = (TelderoCreditDone) entity;
              if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                if (telderoShopDetailsFragment.popupWindow != null) {
                  telderoShopDetailsFragment.popupWindow.dismiss();
                }

                TeldeRoPlaceOrderActivity.startPlaceOrderActivity(TelderoTCShopDetailsActivity.this, data.getData().getInfo().getLogid(), type, null, 0);
              } else if (data != null && data.getData() != null) {
                showToast(data.getData().getMsg());
              }
            }
          } else {
            showToast(entity.getMsg());
          }
        }
      }

      @Override
      public void onRequestFailed(String failedMsg) {
        closeProgressDialog();
        showToast(failedMsg);
      }
    });
  }


  /**
   * 同城商品生成订单
   */
  public void goodsCreate() {
    // Without the item fragment there is no shop type to send, so nothing is requested before the
    // first details load.
    if (telderoShopDetailsFragment == null) {
      return;
    }
    showProgressDialog(getString(R.string.waiting));
    postRequest(TelderoParams.getCityreceptionGoodsCreate(goodsId, optionid, String.valueOf(totalCount), getGoodsTypeBuy(), fromid, fromtype, telderoShopDetailsFragment.getShopType()), TelderoTCGoodsCreate.class, new RequestCallback() {
      @Override
      public void onRequestSuccess(BaseEntity entity, String responseJsonStr) {
        closeProgressDialog();
        TelderoLogger.i(TAG, responseJsonStr);
        if (entity != null) {
          if (entity.isSuccesses()) {
            if (entity instanceof TelderoTCGoodsCreate) {
              TelderoTCGoodsCreate data = (TelderoTCGoodsCreate) entity;
              if (data != null && data.getData() != null) {
                if (data.getData().getCode() == 0) {
                  if (telderoShopDetailsFragment.popupWindow != null) {
                    telderoShopDetailsFragment.popupWindow.dismiss();
                  }
                  // The order info object from the reply and the shop type are passed on, with an
                  // empty id.
                  TelderoTCPlaceOrderActivity.startPlaceOrderActivity(TelderoTCShopDetailsActivity.this, "", type, data.getData().getInfo(), 0, telderoShopDetailsFragment.getShopType());
                } else if (data.getData().getCode() == 1100035) {
                  // This code gets the same cart dialog as in addShopmemberCart.
                  ToShopCart(data.getData().getMsgX());
                } else {
                  showToast(data.getData().getMsgX());
                }
              }
            }
          } else {
            showToast(entity.getMsg());
          }
        }
      }

      @Override
      public void onRequestFailed(String failedMsg) {
        closeProgressDialog();
        showToast(failedMsg);
      }
    });
  }

  /**
   * 收藏商品
   */
  private void toggleFavoriteGoods() {
    showProgressDialog(getString(R.string.waiting));
    // Requests the opposite state: isFavorite 0 sends "1", and any other value sends "0".
    postRequest(TelderoParams.CityToggleFavoriteGoods(goodsId, isFavorite == 0 ? "1" : "0"), TelderoAddShopCartBean.class, new RequestCallback() {
      @Override
      public void onRequestSuccess(BaseEntity entity, String responseJsonStr) {
        closeProgressDialog();
        TelderoLogger.i(TAG, responseJsonStr);
        if (entity != null) {
          if (entity.isSuccesses()) {
            if (entity instanceof TelderoAddShopCartBean) {
              TelderoAddShopCartBean data = (TelderoAddShopCartBean) entity;
              if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                // The toast is picked before the flip, so its wording matches the action just
                // done. For example, from 0 it says collected and isFavorite becomes 1.
                showToast(isFavorite == 0 ? "收藏成功" : "取消收藏");
                isFavorite = isFavorite == 0 ? 1 : 0;
                setFavoriteView();
              } else if (data != null && data.getData() != null) {
                showToast(data.getData().getMsg());
              }
            }
          } else {
            showToast(entity.getMsg());
          }
        }
      }

      @Override
      public void onRequestFailed(String failedMsg) {
        closeProgressDialog();
        showToast(failedMsg);
      }
    });
  }

  /**
   * 重新获取商品详情
   */
  public void upDataFragment() {
    // Reloads the details; initViewPager then refreshes the existing fragment instead of
    // rebuilding the pager.
    getGoodsDetails();
  }

  /**
   * 获取商品多规格
   */
  public void getGoodsSpecs() {
    // Shows no progress dialog. The bottom bar becomes visible after any successful reply of this
    // type, whatever its code. A null or unsuccessful entity leaves it as it was.
    postRequest(TelderoParams.getTCGoodsSpecs(goodsId), TelderoGoodsSpecs.class, new RequestCallback() {
      @Override
      public void onRequestSuccess(BaseEntity entity, String responseJsonStr) {
        TelderoLogger.i(TAG, responseJsonStr);
        if (entity != null && entity.isSuccesses() && entity instanceof TelderoGoodsSpecs) {
          TelderoGoodsSpecs data = (TelderoGoodsSpecs) entity;
          if (data != null && data.getData() != null && data.getData().getCode() == 0) {
            specs = data.getData().getInfo().getSpecs();
            options = data.getData().getInfo().getOptions();
            if (specs != null && specs.size() > 0) {
              specsIds = new String[specs.size()];
              specsTitles = new String[specs.size()];
              // Builds the prompt from every spec title, each followed by a space. For example,
              // titles A and B give the prefix followed by "A B ".
              String goodsSpecs = "请选择: ";
              for (int i = 0; i < specs.size(); i++) {
                goodsSpecs += specs.get(i).getTitle() + " ";
              }
              if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.tvGoodsSpecs != null) {
                telderoShopDetailsFragment.tvGoodsSpecs.setText(goodsSpecs);
              }
            } else {
              // With no spec groups, the fragment's spec row is hidden. The same happens below
              // when the server returns an error code.
              if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.rlGoodsSpecs != null) {
                telderoShopDetailsFragment.rlGoodsSpecs.setVisibility(View.GONE);
              }
            }
          } else if (data != null && data.getData() != null) {
            showToast(data.getData().getMsgX());
            if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.rlGoodsSpecs != null) {
              telderoShopDetailsFragment.rlGoodsSpecs.setVisibility(View.GONE);
            }
          }
          l_bottom_view.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onRequestFailed(String failedMsg) {
        closeProgressDialog();
      }
    });
  }

  @Override
  public void initListener() {
    // Called on every scroll-state change, not only when the page settles.
    tvviewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

      @Override
      public void onPageScrollStateChanged(int position) {
        // 离开第一页时停止视频播放
        if (tvviewpager.getCurrentItem() + 1 != 1) {
          JCVideoPlayer.releaseAllVideos();
        }
      }
    });
  }

  @Override
  public void onSeeShowDetail() {
    tvviewpager.setCurrentItem(1);
  }

  /**
   * setFragments must run before the adapter is attached, because getItem and getCount read the
   * list. The adapter keeps the list it is given rather than a copy.
   */
  public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
      this.mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }
  }

  @Override
  public void onBackPressed() {
    // The video player handles the back press first; the activity closes only when the player does
    // not consume it.
    if (JCVideoPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Saved video progress is cleared and players released on pause, resume and destroy, so
    // playback always restarts from scratch.
    JCVideoPlayer.clearSavedProgress(mContext, null);
    JCVideoPlayer.releaseAllVideos();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    JCVideoPlayer.clearSavedProgress(mContext, null);
    JCVideoPlayer.releaseAllVideos();
  }

  /**
   * Skips the cart refresh on the first onResume after creation. Later resumes, such as returning
   * from the cart or an order screen, refresh the badge.
   */
  private boolean isCreate = true;

  @Override
  protected void onResume() {
    super.onResume();
    if (!isCreate) {
      setShopCarCount();
    }
    isCreate = false;
    JCVideoPlayer.clearSavedProgress(mContext, null);
    JCVideoPlayer.releaseAllVideos();
  }
}
