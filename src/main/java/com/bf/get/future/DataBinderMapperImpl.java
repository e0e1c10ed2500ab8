/*
 * Turns a root view and a layout id into the binding object for that layout, and answers the
 * reverse lookups. A static SparseIntArray first maps the layout id to a dense case number from 1
 * to 133. That number picks one switch case, which checks the view's tag string and constructs
 * that layout's binding class. Two nested tables map tag strings back to layout ids and int keys
 * to field names, and Java builds each only on first use. Layout ids missing from the table give
 * null rather than an exception.
 */
package com.bf.get.future;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bf.get.future.databinding.TelderoActivityBobaoConsoleManageBindingImpl;
import com.bf.get.future.databinding.TelderoActivityBobaoGoodManageBindingImpl;
import com.bf.get.future.databinding.TelderoActivityBobaoMyshopBindingImpl;
import com.bf.get.future.databinding.TelderoActivityBobaoOrderManageBindingImpl;
import com.bf.get.future.databinding.TelderoActivityBobaoSelectExpressBindingImpl;
import com.bf.get.future.databinding.TelderoActivityBrandDetailBindingImpl;
import com.bf.get.future.databinding.TelderoActivityBrandListBindingImpl;
import com.bf.get.future.databinding.TelderoActivityGoodDetailBindingImpl;
import com.bf.get.future.databinding.TelderoActivityIntegralAreaBindingImpl;
import com.bf.get.future.databinding.TelderoActivityIntegralGoodListBindingImpl;
import com.bf.get.future.databinding.TelderoActivityJintieDetailBindingImpl;
import com.bf.get.future.databinding.TelderoActivityQrcodePayBindingImpl;
import com.bf.get.future.databinding.TelderoActivitySamecityHomeNewBindingImpl;
import com.bf.get.future.databinding.TelderoActivitySamecityIntegralBuyBindingImpl;
import com.bf.get.future.databinding.TelderoActivitySamecityInteralSaleBindingImpl;
import com.bf.get.future.databinding.TelderoActivitySamecityMyshopBindingImpl;
import com.bf.get.future.databinding.TelderoActivitySubcategoryGoodListBindingImpl;
import com.bf.get.future.databinding.TelderoBobaoDialogfragmentSendgoodBindingImpl;
import com.bf.get.future.databinding.TelderoCommonSettingItemTopimageDowntextBindingImpl;
import com.bf.get.future.databinding.TelderoDialogFragmentWebviewSureCancelBindingImpl;
import com.bf.get.future.databinding.TelderoDialogfragmentBocheIknowBindingImpl;
import com.bf.get.future.databinding.TelderoDialogfragmentBrandBindingImpl;
import com.bf.get.future.databinding.TelderoDialogfragmentGoodFilterBindingImpl;
import com.bf.get.future.databinding.TelderoDialogfragmentTwoLineTipBindingImpl;
import com.bf.get.future.databinding.TelderoDialogfragmentUpperShelfGoodBindingImpl;
import com.bf.get.future.databinding.TelderoDialogfragmentYearMonthSelectBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentGoodSpecSelectBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentGoodsOfCategoryBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHome5gBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHomeBoxBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHomeNewBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHomeRecommendBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHomeTabBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHomeTourismBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentHomeXBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentSamecityHomeBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentSamecityIntegralBindingImpl;
import com.bf.get.future.databinding.TelderoFragmentSamecityVideosBindingImpl;
import com.bf.get.future.databinding.TelderoHolderBobaoGoodBindingImpl;
import com.bf.get.future.databinding.TelderoHolderBobaoGoodInOrderBindingImpl;
import com.bf.get.future.databinding.TelderoHolderBobaoOrderBindingImpl;
import com.bf.get.future.databinding.TelderoHolderBrandListItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderBrandSelectBindingImpl;
import com.bf.get.future.databinding.TelderoHolderBranddetailGoodBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailCommentBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailGuesslikeHotrecommendBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailGuesslikeHotrecommendGoodBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailImgtxtBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailInfoBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailLine3goodBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailTitleGroupBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodDetailVideoBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodEvaluateTagsBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodFilterItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodFilterPriceBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodFilterTextBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodSpecGoodinfoBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodSpecGoodnumBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodSpecItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodSpecItemItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGoodVideoPictureHeaderBindingImpl;
import com.bf.get.future.databinding.TelderoHolderGridCategoryBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeAnchorAnimatorBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeAnchorBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeAnchorBoxBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeBannerNewBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeBannerXBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeCubeAdBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeGroupItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeHeaderLiveBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeHeaderSearchBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeRecommendInsertAdBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeTabBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeTabsBindingImpl;
import com.bf.get.future.databinding.TelderoHolderHomeTourismTopPlaceholderBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaBrandBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaBrandParentBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaCategoryPictureBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaGoodBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaNavigationBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaSequenceBindingImpl;
import com.bf.get.future.databinding.TelderoHolderIntegralCategoryBindingImpl;
import com.bf.get.future.databinding.TelderoHolderJintieItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderLiveVideoBindingImpl;
import com.bf.get.future.databinding.TelderoHolderMineAssetsBindingImpl;
import com.bf.get.future.databinding.TelderoHolderMineHeaderBindingImpl;
import com.bf.get.future.databinding.TelderoHolderNewSmallVideoBindingImpl;
import com.bf.get.future.databinding.TelderoHolderPaytypeBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSamecityHomeShopBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralGiftItemBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralGiftListTitleBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralRecorddetailBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralRecorddetailTimeChoiceBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralRecorddetailTitleBindingImpl;
import com.bf.get.future.databinding.TelderoHolderSearchBindingImpl;
import com.bf.get.future.databinding.TelderoHolderTitleBindingImpl;
import com.bf.get.future.databinding.TelderoHolderVideoTracesourceBindingImpl;
import com.bf.get.future.databinding.TelderoHolderVideoTracesourceBoxBindingImpl;
import com.bf.get.future.databinding.TelderoItemIntegralAllShopBindingImpl;
import com.bf.get.future.databinding.TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBindingImpl;
import com.bf.get.future.databinding.TelderoLayoutOnlyCommontitleContainerBindingImpl;
import com.bf.get.future.databinding.TelderoLayoutOnlyImageviewBindingImpl;
import com.bf.get.future.databinding.TelderoLayoutOnlyRecyclerviewBindingImpl;
import com.bf.get.future.databinding.TelderoLayoutOnlyRefreshloadRecyclerviewBindingImpl;
import com.bf.get.future.databinding.TelderoLayoutOnlyRefreshloadSwiperecyclerviewBindingImpl;
import com.bf.get.future.databinding.TelderoMyFinancesActivityBindingImpl;
import com.bf.get.future.databinding.TelderoMyFinancesHeaderBindingImpl;
import com.bf.get.future.databinding.TelderoSamecityHolderItemsboxBindingImpl;
import com.bf.get.future.databinding.TelderoViewGoodDetailPlayviewBindingImpl;
import com.bf.get.future.databinding.TelderoViewLiveStatusBindingImpl;
import com.bf.get.future.databinding.TelderoViewVideoPlayerBindingImpl;
import com.bf.get.future.databinding.FupinActivityActivitysignupBindingImpl;
import com.bf.get.future.databinding.JifenDialogfragmentYinbeiExchangeSureBindingImpl;
import com.bf.get.future.databinding.MainHolderFupinImageBindingImpl;
import com.bf.get.future.databinding.PayFragmentBindingImpl;
import com.bf.get.future.databinding.PayHolderTypeItemBindingImpl;
import com.bf.get.future.databinding.RechargeActivityAddCardBindingImpl;
import com.bf.get.future.databinding.RechargeActivityRecordListBindingImpl;
import com.bf.get.future.databinding.RechargeFragmentJiayouBindingImpl;
import com.bf.get.future.databinding.RechargeFragmentVerifyPhonenumberBindingImpl;
import com.bf.get.future.databinding.RechargeHolderCardBindingImpl;
import com.bf.get.future.databinding.RechargeHolderDateChoiceBindingImpl;
import com.bf.get.future.databinding.RechargeHolderRecordListBindingImpl;
import com.bf.get.future.databinding.RechargeHolderSelectedDateBindingImpl;
import com.bf.get.future.databinding.SamecityDialogfragment198couponBindingImpl;
import com.bf.get.future.databinding.SamecityHolderBaoGoodBindingImpl;
import com.bf.get.future.databinding.SamecityHolderDescBindingImpl;
import com.bf.get.future.databinding.SamecityHolderHotBaoGoodBindingImpl;
import com.bf.get.future.databinding.SamecityHolderRecommendPopularShopBindingImpl;
import com.bf.get.future.databinding.SamecityHolderRecommendShopBindingImpl;
import com.bf.get.future.databinding.UserActivityJinbeiExchangeBindingImpl;
import com.bf.get.future.databinding.VideoDialogfragmentYinbeiBindingImpl;
import com.bf.get.future.databinding.VideoHolderAdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps three tables that must agree. INTERNAL_LAYOUT_ID_LOOKUP goes from layout id to case
 * number, InnerLayoutIdLookup from tag string back to layout id, and InnerBrLookup from int key to
 * field name. Adding a layout means four edits made together: a LAYOUT_ constant, a put in the
 * static block, a switch case with its tag literal and binding class, and a tag entry in
 * InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder return null for that
 * layout. Leaving out the tag entry makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads any result above 0 as a known layout. A real layout numbered 0 could
   * not be told apart from an unknown one and would always get null back.
   */
  private static final int LAYOUT_BOOSOOACTIVITYBOBAOCONSOLEMANAGE = 1;

  /**
   * Every value from 1 to 133 is used exactly once. Two constants sharing a value would make two
   * equal case labels, which Java rejects at compile time. The numbering therefore also stops a
   * layout from being given two cases in the switch.
   */
  private static final int LAYOUT_BOOSOOACTIVITYBOBAOGOODMANAGE = 2;

  /**
   * These are static final ints initialised with literals, which makes them constant expressions,
   * and only constant expressions may label a switch case. That is why the switch in getDataBinder
   * works on these private numbers rather than on the layoutId it was handed. Nothing outside this
   * class ever sees them.
   */
  private static final int LAYOUT_BOOSOOACTIVITYBOBAOMYSHOP = 3;

  private static final int LAYOUT_BOOSOOACTIVITYBOBAOORDERMANAGE = 4;

  private static final int LAYOUT_BOOSOOACTIVITYBOBAOSELECTEXPRESS = 5;

  /**
   * The constants are declared in order of their own names, but their values follow the order of
   * the puts in the static block. The two orders agree for most entries, so the value usually
   * rises by one per declaration. Where constant names sort differently from the R.layout names,
   * as with the dialog entries and the brand holders below, values jump.
   */
  private static final int LAYOUT_BOOSOOACTIVITYBRANDDETAIL = 6;

  private static final int LAYOUT_BOOSOOACTIVITYBRANDLIST = 7;

  private static final int LAYOUT_BOOSOOACTIVITYGOODDETAIL = 8;

  private static final int LAYOUT_BOOSOOACTIVITYINTEGRALAREA = 9;

  private static final int LAYOUT_BOOSOOACTIVITYINTEGRALGOODLIST = 10;

  private static final int LAYOUT_BOOSOOACTIVITYJINTIEDETAIL = 11;

  private static final int LAYOUT_BOOSOOACTIVITYQRCODEPAY = 12;

  private static final int LAYOUT_BOOSOOACTIVITYSAMECITYHOMENEW = 13;

  private static final int LAYOUT_BOOSOOACTIVITYSAMECITYINTEGRALBUY = 14;

  private static final int LAYOUT_BOOSOOACTIVITYSAMECITYINTERALSALE = 15;

  private static final int LAYOUT_BOOSOOACTIVITYSAMECITYMYSHOP = 16;

  private static final int LAYOUT_BOOSOOACTIVITYSUBCATEGORYGOODLIST = 17;

  private static final int LAYOUT_BOOSOOBOBAODIALOGFRAGMENTSENDGOOD = 18;

  /**
   * Value 19 is the last before declaration order and put order part ways. In the static block the
   * put for teldero_dialog_fragment_webview_sure_cancel comes next and so owns 20, although its
   * constant is declared six entries later.
   */
  private static final int LAYOUT_BOOSOOCOMMONSETTINGITEMTOPIMAGEDOWNTEXT = 19;

  /**
   * Holds 21, not 20, because in the static block teldero_dialogfragment_boche_iknow is put right
   * after teldero_dialog_fragment_webview_sure_cancel. Traced call: getDataBinder gets the
   * boche_iknow layout id and reads 21 from the table. It then jumps to this constant's case and
   * compares the tag with layout/teldero_dialogfragment_boche_iknow_0.
   */
  private static final int LAYOUT_BOOSOODIALOGFRAGMENTBOCHEIKNOW = 21;

  private static final int LAYOUT_BOOSOODIALOGFRAGMENTBRAND = 22;

  private static final int LAYOUT_BOOSOODIALOGFRAGMENTGOODFILTER = 23;

  private static final int LAYOUT_BOOSOODIALOGFRAGMENTTWOLINETIP = 24;

  private static final int LAYOUT_BOOSOODIALOGFRAGMENTUPPERSHELFGOOD = 25;

  /**
   * Declared after the 25 because this constant's name sorts after ...UPPERSHELFGOOD, yet it holds
   * 20, its place among the puts. The number could change to any unused positive value without
   * other effects, because the put and the case both refer to this constant and nothing else reads
   * it.
   */
  private static final int LAYOUT_BOOSOODIALOGFRAGMENTWEBVIEWSURECANCEL = 20;

  /**
   * Value 26 resumes the sequence after the 20 above, since year_month_select is the twenty-sixth
   * put in the static block.
   */
  private static final int LAYOUT_BOOSOODIALOGFRAGMENTYEARMONTHSELECT = 26;

  /**
   * GOODSOFCATEGORY sorts before GOODSPECSELECT by constant name, so it is declared first. In the
   * static block, however, teldero_fragment_good_spec_select is put before
   * teldero_fragment_goods_of_category, so this one gets 28 and the next gets 27. Both cases still
   * match only their own tag strings, so the swap does not change which binding is built.
   */
  private static final int LAYOUT_BOOSOOFRAGMENTGOODSOFCATEGORY = 28;

  private static final int LAYOUT_BOOSOOFRAGMENTGOODSPECSELECT = 27;

  private static final int LAYOUT_BOOSOOFRAGMENTHOME5G = 29;

  private static final int LAYOUT_BOOSOOFRAGMENTHOMEBOX = 30;

  private static final int LAYOUT_BOOSOOFRAGMENTHOMENEW = 31;

  private static final int LAYOUT_BOOSOOFRAGMENTHOMERECOMMEND = 32;

  private static final int LAYOUT_BOOSOOFRAGMENTHOMETAB = 33;

  private static final int LAYOUT_BOOSOOFRAGMENTHOMETOURISM = 34;

  private static final int LAYOUT_BOOSOOFRAGMENTHOMEX = 35;

  private static final int LAYOUT_BOOSOOFRAGMENTSAMECITYHOME = 36;

  private static final int LAYOUT_BOOSOOFRAGMENTSAMECITYINTEGRAL = 37;

  private static final int LAYOUT_BOOSOOFRAGMENTSAMECITYVIDEOS = 38;

  /**
   * First holder constant, number 39. Dispatch draws no line between activity, fragment, dialog
   * and holder layouts: each is one number, one put and one case, handled the same way.
   */
  private static final int LAYOUT_BOOSOOHOLDERBOBAOGOOD = 39;

  private static final int LAYOUT_BOOSOOHOLDERBOBAOGOODINORDER = 40;

  private static final int LAYOUT_BOOSOOHOLDERBOBAOORDER = 41;

  /**
   * The three brand holder constants appear as 44, 42, 43. By constant name BRANDDETAILGOOD sorts
   * before BRANDLISTITEM. In the static block, though, teldero_holder_brand_list_item and
   * teldero_holder_brand_select are put before teldero_holder_branddetail_good. In plain character
   * order an underscore also comes before a lowercase d.
   */
  private static final int LAYOUT_BOOSOOHOLDERBRANDDETAILGOOD = 44;

  private static final int LAYOUT_BOOSOOHOLDERBRANDLISTITEM = 42;

  private static final int LAYOUT_BOOSOOHOLDERBRANDSELECT = 43;

  /**
   * From 45 the values rise by one per declaration all the way to 133. The remaining 89 constants
   * can therefore be read as a running count of the puts from the forty-fifth on.
   */
  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILCOMMENT = 45;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILGUESSLIKEHOTRECOMMEND = 46;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILGUESSLIKEHOTRECOMMENDGOOD = 47;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILIMGTXT = 48;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILINFO = 49;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILLINE3GOOD = 50;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILTITLEGROUP = 51;

  private static final int LAYOUT_BOOSOOHOLDERGOODDETAILVIDEO = 52;

  private static final int LAYOUT_BOOSOOHOLDERGOODEVALUATETAGS = 53;

  private static final int LAYOUT_BOOSOOHOLDERGOODFILTERITEM = 54;

  private static final int LAYOUT_BOOSOOHOLDERGOODFILTERPRICE = 55;

  private static final int LAYOUT_BOOSOOHOLDERGOODFILTERTEXT = 56;

  private static final int LAYOUT_BOOSOOHOLDERGOODSPECGOODINFO = 57;

  private static final int LAYOUT_BOOSOOHOLDERGOODSPECGOODNUM = 58;

  private static final int LAYOUT_BOOSOOHOLDERGOODSPECITEM = 59;

  private static final int LAYOUT_BOOSOOHOLDERGOODSPECITEMITEM = 60;

  private static final int LAYOUT_BOOSOOHOLDERGOODVIDEOPICTUREHEADER = 61;

  private static final int LAYOUT_BOOSOOHOLDERGRIDCATEGORY = 62;

  private static final int LAYOUT_BOOSOOHOLDERHOMEANCHOR = 63;

  private static final int LAYOUT_BOOSOOHOLDERHOMEANCHORANIMATOR = 64;

  private static final int LAYOUT_BOOSOOHOLDERHOMEANCHORBOX = 65;

  private static final int LAYOUT_BOOSOOHOLDERHOMEBANNERNEW = 66;

  private static final int LAYOUT_BOOSOOHOLDERHOMEBANNERX = 67;

  private static final int LAYOUT_BOOSOOHOLDERHOMECUBEAD = 68;

  private static final int LAYOUT_BOOSOOHOLDERHOMEGROUPITEM = 69;

  private static final int LAYOUT_BOOSOOHOLDERHOMEHEADERLIVE = 70;

  private static final int LAYOUT_BOOSOOHOLDERHOMEHEADERSEARCH = 71;

  private static final int LAYOUT_BOOSOOHOLDERHOMERECOMMENDINSERTAD = 72;

  private static final int LAYOUT_BOOSOOHOLDERHOMETAB = 73;

  private static final int LAYOUT_BOOSOOHOLDERHOMETABS = 74;

  private static final int LAYOUT_BOOSOOHOLDERHOMETOURISMTOPPLACEHOLDER = 75;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALAREABRAND = 76;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALAREABRANDPARENT = 77;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALAREACATEGORYPICTURE = 78;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALAREAGOOD = 79;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALAREANAVIGATION = 80;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALAREASEQUENCE = 81;

  private static final int LAYOUT_BOOSOOHOLDERINTEGRALCATEGORY = 82;

  private static final int LAYOUT_BOOSOOHOLDERJINTIEITEM = 83;

  private static final int LAYOUT_BOOSOOHOLDERLIVEVIDEO = 84;

  private static final int LAYOUT_BOOSOOHOLDERMINEASSETS = 85;

  private static final int LAYOUT_BOOSOOHOLDERMINEHEADER = 86;

  private static final int LAYOUT_BOOSOOHOLDERNEWSMALLVIDEO = 87;

  private static final int LAYOUT_BOOSOOHOLDERPAYTYPE = 88;

  private static final int LAYOUT_BOOSOOHOLDERSAMECITYHOMESHOP = 89;

  private static final int LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALGIFTITEM = 90;

  private static final int LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALGIFTLISTTITLE = 91;

  private static final int LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAIL = 92;

  private static final int LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAILTIMECHOICE = 93;

  private static final int LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAILTITLE = 94;

  private static final int LAYOUT_BOOSOOHOLDERSEARCH = 95;

  private static final int LAYOUT_BOOSOOHOLDERTITLE = 96;

  private static final int LAYOUT_BOOSOOHOLDERVIDEOTRACESOURCE = 97;

  private static final int LAYOUT_BOOSOOHOLDERVIDEOTRACESOURCEBOX = 98;

  private static final int LAYOUT_BOOSOOITEMINTEGRALALLSHOP = 99;

  private static final int LAYOUT_BOOSOOLAYOUTONLYCOMMMONTITLEREFRESHLOADRECYCLERVIEW = 100;

  private static final int LAYOUT_BOOSOOLAYOUTONLYCOMMONTITLECONTAINER = 101;

  private static final int LAYOUT_BOOSOOLAYOUTONLYIMAGEVIEW = 102;

  private static final int LAYOUT_BOOSOOLAYOUTONLYRECYCLERVIEW = 103;

  private static final int LAYOUT_BOOSOOLAYOUTONLYREFRESHLOADRECYCLERVIEW = 104;

  private static final int LAYOUT_BOOSOOLAYOUTONLYREFRESHLOADSWIPERECYCLERVIEW = 105;

  private static final int LAYOUT_BOOSOOMYFINANCESACTIVITY = 106;

  private static final int LAYOUT_BOOSOOMYFINANCESHEADER = 107;

  private static final int LAYOUT_BOOSOOSAMECITYHOLDERITEMSBOX = 108;

  private static final int LAYOUT_BOOSOOVIEWGOODDETAILPLAYVIEW = 109;

  private static final int LAYOUT_BOOSOOVIEWLIVESTATUS = 110;

  /**
   * 111 is the last constant whose layout name starts with teldero_. The remaining twenty-two, 112
   * to 133, cover layouts with other prefixes and follow the same pattern of one constant, one put
   * and one case.
   */
  private static final int LAYOUT_BOOSOOVIEWVIDEOPLAYER = 111;

  private static final int LAYOUT_FUPINACTIVITYACTIVITYSIGNUP = 112;

  private static final int LAYOUT_JIFENDIALOGFRAGMENTYINBEIEXCHANGESURE = 113;

  private static final int LAYOUT_MAINHOLDERFUPINIMAGE = 114;

  private static final int LAYOUT_PAYFRAGMENT = 115;

  private static final int LAYOUT_PAYHOLDERTYPEITEM = 116;

  private static final int LAYOUT_RECHARGEACTIVITYADDCARD = 117;

  private static final int LAYOUT_RECHARGEACTIVITYRECORDLIST = 118;

  private static final int LAYOUT_RECHARGEFRAGMENTJIAYOU = 119;

  private static final int LAYOUT_RECHARGEFRAGMENTVERIFYPHONENUMBER = 120;

  private static final int LAYOUT_RECHARGEHOLDERCARD = 121;

  private static final int LAYOUT_RECHARGEHOLDERDATECHOICE = 122;

  private static final int LAYOUT_RECHARGEHOLDERRECORDLIST = 123;

  private static final int LAYOUT_RECHARGEHOLDERSELECTEDDATE = 124;

  private static final int LAYOUT_SAMECITYDIALOGFRAGMENT198COUPON = 125;

  private static final int LAYOUT_SAMECITYHOLDERBAOGOOD = 126;

  private static final int LAYOUT_SAMECITYHOLDERDESC = 127;

  private static final int LAYOUT_SAMECITYHOLDERHOTBAOGOOD = 128;

  private static final int LAYOUT_SAMECITYHOLDERRECOMMENDPOPULARSHOP = 129;

  private static final int LAYOUT_SAMECITYHOLDERRECOMMENDSHOP = 130;

  private static final int LAYOUT_USERACTIVITYJINBEIEXCHANGE = 131;

  private static final int LAYOUT_VIDEODIALOGFRAGMENTYINBEI = 132;

  /**
   * Because the values run densely from 1, the highest one is also the entry count: 133, the size
   * passed to this SparseIntArray and to the HashMap in InnerLayoutIdLookup. Those sizes only set
   * starting capacity. Going past 133 layouts would still work, and the tables would grow when
   * full.
   */
  private static final int LAYOUT_VIDEOHOLDERAD = 133;

  /**
   * SparseIntArray keeps int keys and int values in parallel sorted arrays and finds a key by
   * binary search, so no Integer boxing happens on each getDataBinder call. With 133 keys a lookup
   * takes at most eight comparisons. The table is filled once in the static block and only read
   * after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(133);

  static {
    // The static block runs once, when the class is first initialised, so the table is complete
    // before getDataBinder can read it. Each put maps one layout id to its case number, here the
    // bobao console manage layout to 1. A later put with the same key would replace this value
    // rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_bobao_console_manage, LAYOUT_BOOSOOACTIVITYBOBAOCONSOLEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_bobao_good_manage, LAYOUT_BOOSOOACTIVITYBOBAOGOODMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_bobao_myshop, LAYOUT_BOOSOOACTIVITYBOBAOMYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_bobao_order_manage, LAYOUT_BOOSOOACTIVITYBOBAOORDERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_bobao_select_express, LAYOUT_BOOSOOACTIVITYBOBAOSELECTEXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_brand_detail, LAYOUT_BOOSOOACTIVITYBRANDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_brand_list, LAYOUT_BOOSOOACTIVITYBRANDLIST);
    // Worked trace: getDataBinder receives R.layout.teldero_activity_good_detail, and this put
    // makes the lookup return 8. The case for LAYOUT_BOOSOOACTIVITYGOODDETAIL then runs. If the
    // view's tag equals layout/teldero_activity_good_detail_0, a
    // TelderoActivityGoodDetailBindingImpl is returned; any other tag ends in that case's
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_good_detail, LAYOUT_BOOSOOACTIVITYGOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_integral_area, LAYOUT_BOOSOOACTIVITYINTEGRALAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_integral_good_list, LAYOUT_BOOSOOACTIVITYINTEGRALGOODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_jintie_detail, LAYOUT_BOOSOOACTIVITYJINTIEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_qrcode_pay, LAYOUT_BOOSOOACTIVITYQRCODEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_samecity_home_new, LAYOUT_BOOSOOACTIVITYSAMECITYHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_samecity_integral_buy, LAYOUT_BOOSOOACTIVITYSAMECITYINTEGRALBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_samecity_interal_sale, LAYOUT_BOOSOOACTIVITYSAMECITYINTERALSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_samecity_myshop, LAYOUT_BOOSOOACTIVITYSAMECITYMYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_activity_subcategory_good_list, LAYOUT_BOOSOOACTIVITYSUBCATEGORYGOODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_bobao_dialogfragment_sendgood, LAYOUT_BOOSOOBOBAODIALOGFRAGMENTSENDGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_common_setting_item_topimage_downtext, LAYOUT_BOOSOOCOMMONSETTINGITEMTOPIMAGEDOWNTEXT);
    // This is the twentieth put, so the value is 20 even though the constant sits among the higher
    // dialog numbers in the declarations. Lookups do not depend on insertion order, because
    // SparseIntArray orders its entries by the int key, not by the order of the puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialog_fragment_webview_sure_cancel, LAYOUT_BOOSOODIALOGFRAGMENTWEBVIEWSURECANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialogfragment_boche_iknow, LAYOUT_BOOSOODIALOGFRAGMENTBOCHEIKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialogfragment_brand, LAYOUT_BOOSOODIALOGFRAGMENTBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialogfragment_good_filter, LAYOUT_BOOSOODIALOGFRAGMENTGOODFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialogfragment_two_line_tip, LAYOUT_BOOSOODIALOGFRAGMENTTWOLINETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialogfragment_upper_shelf_good, LAYOUT_BOOSOODIALOGFRAGMENTUPPERSHELFGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_dialogfragment_year_month_select, LAYOUT_BOOSOODIALOGFRAGMENTYEARMONTHSELECT);
    // good_spec_select is put before goods_of_category, which is why it holds 27 and
    // goods_of_category holds 28. In character order good_ sorts before goods, since an underscore
    // comes before a lowercase s.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_good_spec_select, LAYOUT_BOOSOOFRAGMENTGOODSPECSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_goods_of_category, LAYOUT_BOOSOOFRAGMENTGOODSOFCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_5g, LAYOUT_BOOSOOFRAGMENTHOME5G);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_box, LAYOUT_BOOSOOFRAGMENTHOMEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_new, LAYOUT_BOOSOOFRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_recommend, LAYOUT_BOOSOOFRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_tab, LAYOUT_BOOSOOFRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_tourism, LAYOUT_BOOSOOFRAGMENTHOMETOURISM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_home_x, LAYOUT_BOOSOOFRAGMENTHOMEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_samecity_home, LAYOUT_BOOSOOFRAGMENTSAMECITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_samecity_integral, LAYOUT_BOOSOOFRAGMENTSAMECITYINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_fragment_samecity_videos, LAYOUT_BOOSOOFRAGMENTSAMECITYVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_bobao_good, LAYOUT_BOOSOOHOLDERBOBAOGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_bobao_good_in_order, LAYOUT_BOOSOOHOLDERBOBAOGOODINORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_bobao_order, LAYOUT_BOOSOOHOLDERBOBAOORDER);
    // The brand holders take 42, 43 and 44 in this put order: brand_list_item, brand_select, then
    // branddetail_good. Their constants are declared in the order 44, 42, 43.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_brand_list_item, LAYOUT_BOOSOOHOLDERBRANDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_brand_select, LAYOUT_BOOSOOHOLDERBRANDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_branddetail_good, LAYOUT_BOOSOOHOLDERBRANDDETAILGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_comment, LAYOUT_BOOSOOHOLDERGOODDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_guesslike_hotrecommend, LAYOUT_BOOSOOHOLDERGOODDETAILGUESSLIKEHOTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_guesslike_hotrecommend_good, LAYOUT_BOOSOOHOLDERGOODDETAILGUESSLIKEHOTRECOMMENDGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_imgtxt, LAYOUT_BOOSOOHOLDERGOODDETAILIMGTXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_info, LAYOUT_BOOSOOHOLDERGOODDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_line3good, LAYOUT_BOOSOOHOLDERGOODDETAILLINE3GOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_title_group, LAYOUT_BOOSOOHOLDERGOODDETAILTITLEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_detail_video, LAYOUT_BOOSOOHOLDERGOODDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_evaluate_tags, LAYOUT_BOOSOOHOLDERGOODEVALUATETAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_filter_item, LAYOUT_BOOSOOHOLDERGOODFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_filter_price, LAYOUT_BOOSOOHOLDERGOODFILTERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_filter_text, LAYOUT_BOOSOOHOLDERGOODFILTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_spec_goodinfo, LAYOUT_BOOSOOHOLDERGOODSPECGOODINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_spec_goodnum, LAYOUT_BOOSOOHOLDERGOODSPECGOODNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_spec_item, LAYOUT_BOOSOOHOLDERGOODSPECITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_spec_item_item, LAYOUT_BOOSOOHOLDERGOODSPECITEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_good_video_picture_header, LAYOUT_BOOSOOHOLDERGOODVIDEOPICTUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_grid_category, LAYOUT_BOOSOOHOLDERGRIDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_anchor, LAYOUT_BOOSOOHOLDERHOMEANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_anchor_animator, LAYOUT_BOOSOOHOLDERHOMEANCHORANIMATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_anchor_box, LAYOUT_BOOSOOHOLDERHOMEANCHORBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_banner_new, LAYOUT_BOOSOOHOLDERHOMEBANNERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_banner_x, LAYOUT_BOOSOOHOLDERHOMEBANNERX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_cube_ad, LAYOUT_BOOSOOHOLDERHOMECUBEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_group_item, LAYOUT_BOOSOOHOLDERHOMEGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_header_live, LAYOUT_BOOSOOHOLDERHOMEHEADERLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_header_search, LAYOUT_BOOSOOHOLDERHOMEHEADERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_recommend_insert_ad, LAYOUT_BOOSOOHOLDERHOMERECOMMENDINSERTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_tab, LAYOUT_BOOSOOHOLDERHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_tabs, LAYOUT_BOOSOOHOLDERHOMETABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_home_tourism_top_placeholder, LAYOUT_BOOSOOHOLDERHOMETOURISMTOPPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_area_brand, LAYOUT_BOOSOOHOLDERINTEGRALAREABRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_area_brand_parent, LAYOUT_BOOSOOHOLDERINTEGRALAREABRANDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_area_category_picture, LAYOUT_BOOSOOHOLDERINTEGRALAREACATEGORYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_area_good, LAYOUT_BOOSOOHOLDERINTEGRALAREAGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_area_navigation, LAYOUT_BOOSOOHOLDERINTEGRALAREANAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_area_sequence, LAYOUT_BOOSOOHOLDERINTEGRALAREASEQUENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_integral_category, LAYOUT_BOOSOOHOLDERINTEGRALCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_jintie_item, LAYOUT_BOOSOOHOLDERJINTIEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_live_video, LAYOUT_BOOSOOHOLDERLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_mine_assets, LAYOUT_BOOSOOHOLDERMINEASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_mine_header, LAYOUT_BOOSOOHOLDERMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_new_small_video, LAYOUT_BOOSOOHOLDERNEWSMALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_paytype, LAYOUT_BOOSOOHOLDERPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_samecity_home_shop, LAYOUT_BOOSOOHOLDERSAMECITYHOMESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_samecity_integral_gift_item, LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_samecity_integral_gift_list_title, LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALGIFTLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_samecity_integral_recorddetail, LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_samecity_integral_recorddetail_time_choice, LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAILTIMECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_samecity_integral_recorddetail_title, LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_search, LAYOUT_BOOSOOHOLDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_title, LAYOUT_BOOSOOHOLDERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_video_tracesource, LAYOUT_BOOSOOHOLDERVIDEOTRACESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_holder_video_tracesource_box, LAYOUT_BOOSOOHOLDERVIDEOTRACESOURCEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_item_integral_all_shop, LAYOUT_BOOSOOITEMINTEGRALALLSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_layout_only_commmontitle_refreshload_recyclerview, LAYOUT_BOOSOOLAYOUTONLYCOMMMONTITLEREFRESHLOADRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_layout_only_commontitle_container, LAYOUT_BOOSOOLAYOUTONLYCOMMONTITLECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_layout_only_imageview, LAYOUT_BOOSOOLAYOUTONLYIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_layout_only_recyclerview, LAYOUT_BOOSOOLAYOUTONLYRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_layout_only_refreshload_recyclerview, LAYOUT_BOOSOOLAYOUTONLYREFRESHLOADRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_layout_only_refreshload_swiperecyclerview, LAYOUT_BOOSOOLAYOUTONLYREFRESHLOADSWIPERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_my_finances_activity, LAYOUT_BOOSOOMYFINANCESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_my_finances_header, LAYOUT_BOOSOOMYFINANCESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_samecity_holder_itemsbox, LAYOUT_BOOSOOSAMECITYHOLDERITEMSBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_view_good_detail_playview, LAYOUT_BOOSOOVIEWGOODDETAILPLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_view_live_status, LAYOUT_BOOSOOVIEWLIVESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teldero_view_video_player, LAYOUT_BOOSOOVIEWVIDEOPLAYER);
    // First put for a layout without the teldero_ prefix, number 112. The lookup treats every
    // prefix alike; only the int key and the case number matter to dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fupin_activity_activitysignup, LAYOUT_FUPINACTIVITYACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jifen_dialogfragment_yinbei_exchange_sure, LAYOUT_JIFENDIALOGFRAGMENTYINBEIEXCHANGESURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_holder_fupin_image, LAYOUT_MAINHOLDERFUPINIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_fragment, LAYOUT_PAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_holder_type_item, LAYOUT_PAYHOLDERTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_activity_add_card, LAYOUT_RECHARGEACTIVITYADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_activity_record_list, LAYOUT_RECHARGEACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_fragment_jiayou, LAYOUT_RECHARGEFRAGMENTJIAYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_fragment_verify_phonenumber, LAYOUT_RECHARGEFRAGMENTVERIFYPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_holder_card, LAYOUT_RECHARGEHOLDERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_holder_date_choice, LAYOUT_RECHARGEHOLDERDATECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_holder_record_list, LAYOUT_RECHARGEHOLDERRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_holder_selected_date, LAYOUT_RECHARGEHOLDERSELECTEDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samecity_dialogfragment_198coupon, LAYOUT_SAMECITYDIALOGFRAGMENT198COUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samecity_holder_bao_good, LAYOUT_SAMECITYHOLDERBAOGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samecity_holder_desc, LAYOUT_SAMECITYHOLDERDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samecity_holder_hot_bao_good, LAYOUT_SAMECITYHOLDERHOTBAOGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samecity_holder_recommend_popular_shop, LAYOUT_SAMECITYHOLDERRECOMMENDPOPULARSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samecity_holder_recommend_shop, LAYOUT_SAMECITYHOLDERRECOMMENDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_jinbei_exchange, LAYOUT_USERACTIVITYJINBEIEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_dialogfragment_yinbei, LAYOUT_VIDEODIALOGFRAGMENTYINBEI);
    // Last of the 133 puts, matching the capacity passed to the SparseIntArray, so its arrays need
    // no regrowth while the block fills them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_holder_ad, LAYOUT_VIDEOHOLDERAD);
  }

  /**
   * Builds the binding for a single root view, in a fixed order of steps. It translates layoutId
   * to a case number and returns null at once if the layout is unknown. Otherwise it requires a
   * non-null tag, and the case compares the tag with the one string its layout expects. Because
   * the unknown-layout check comes first, an unrecognised layoutId returns null even when view is
   * null, since getTag is never called. component is passed unchanged to each constructor and
   * never read here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.pay_fragment the table gives 115. For any int that was never put, it
    // gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // When this test fails, the tag check and the switch are both skipped, and the method ends at
    // the final return null.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; child views are not inspected here. The tag is held as
      // Object because getTag can return any type. The cases compare it with equals instead of
      // casting it, so a non-String tag cannot cause a ClassCastException.
      final Object tag = view.getTag();
      // A known layout with no tag at all throws a plain RuntimeException here, not a case's
      // IllegalArgumentException. IllegalArgumentException is a subclass of RuntimeException, not
      // the other way round, so a caller that catches only IllegalArgumentException will not catch
      // this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has one shape: one string literal, one constructor and one throw. There is
      // exactly one case for each of the 133 numbers, and every case either returns or throws. No
      // case falls through into the next, and the return null after the switch is reached only
      // when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_BOOSOOACTIVITYBOBAOCONSOLEMANAGE: {
          // The literal is the receiver of equals, so the comparison cannot throw whatever object
          // the tag is. An Integer tag, or a String differing only in letter case, fails the match
          // and goes to the throw below.
          if ("layout/teldero_activity_bobao_console_manage_0".equals(tag)) {
            // A new binding object is constructed on every matching call, and this mapper keeps no
            // reference to it. Two calls with the same view and layout id therefore return two
            // distinct objects.
            return new TelderoActivityBobaoConsoleManageBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation, so it shows what the
          // view actually carries. For example, a view tagged "layout/teldero_holder_title_0"
          // passed here produces "...is invalid. Received: layout/teldero_holder_title_0". That
          // points at the layout the view really came from.
          throw new IllegalArgumentException("The tag for teldero_activity_bobao_console_manage is invalid. Received: " + tag);
        }
        // Same shape as the first case, for number 2. The tag literal is the layout name with
        // layout/ in front and _0 after it. The same string is a key in InnerLayoutIdLookup, so
        // getLayoutId of this tag gives back the layout id whose lookup led here.
        case  LAYOUT_BOOSOOACTIVITYBOBAOGOODMANAGE: {
          if ("layout/teldero_activity_bobao_good_manage_0".equals(tag)) {
            return new TelderoActivityBobaoGoodManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_bobao_good_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYBOBAOMYSHOP: {
          if ("layout/teldero_activity_bobao_myshop_0".equals(tag)) {
            return new TelderoActivityBobaoMyshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_bobao_myshop is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYBOBAOORDERMANAGE: {
          if ("layout/teldero_activity_bobao_order_manage_0".equals(tag)) {
            return new TelderoActivityBobaoOrderManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_bobao_order_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYBOBAOSELECTEXPRESS: {
          if ("layout/teldero_activity_bobao_select_express_0".equals(tag)) {
            return new TelderoActivityBobaoSelectExpressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_bobao_select_express is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYBRANDDETAIL: {
          if ("layout/teldero_activity_brand_detail_0".equals(tag)) {
            return new TelderoActivityBrandDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_brand_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYBRANDLIST: {
          if ("layout/teldero_activity_brand_list_0".equals(tag)) {
            return new TelderoActivityBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYGOODDETAIL: {
          if ("layout/teldero_activity_good_detail_0".equals(tag)) {
            return new TelderoActivityGoodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_good_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYINTEGRALAREA: {
          if ("layout/teldero_activity_integral_area_0".equals(tag)) {
            return new TelderoActivityIntegralAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_integral_area is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYINTEGRALGOODLIST: {
          if ("layout/teldero_activity_integral_good_list_0".equals(tag)) {
            return new TelderoActivityIntegralGoodListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_integral_good_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYJINTIEDETAIL: {
          if ("layout/teldero_activity_jintie_detail_0".equals(tag)) {
            return new TelderoActivityJintieDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_jintie_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYQRCODEPAY: {
          if ("layout/teldero_activity_qrcode_pay_0".equals(tag)) {
            return new TelderoActivityQrcodePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_qrcode_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYSAMECITYHOMENEW: {
          if ("layout/teldero_activity_samecity_home_new_0".equals(tag)) {
            return new TelderoActivitySamecityHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_samecity_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYSAMECITYINTEGRALBUY: {
          if ("layout/teldero_activity_samecity_integral_buy_0".equals(tag)) {
            return new TelderoActivitySamecityIntegralBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_samecity_integral_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYSAMECITYINTERALSALE: {
          if ("layout/teldero_activity_samecity_interal_sale_0".equals(tag)) {
            return new TelderoActivitySamecityInteralSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_samecity_interal_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYSAMECITYMYSHOP: {
          if ("layout/teldero_activity_samecity_myshop_0".equals(tag)) {
            return new TelderoActivitySamecityMyshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_samecity_myshop is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOACTIVITYSUBCATEGORYGOODLIST: {
          if ("layout/teldero_activity_subcategory_good_list_0".equals(tag)) {
            return new TelderoActivitySubcategoryGoodListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_activity_subcategory_good_list is invalid. Received: " + tag);
        }
        // Number 18 selects this case. Where the dialogfragment part falls inside the layout name
        // plays no part in dispatch; only the tag literal must match the view exactly.
        case  LAYOUT_BOOSOOBOBAODIALOGFRAGMENTSENDGOOD: {
          if ("layout/teldero_bobao_dialogfragment_sendgood_0".equals(tag)) {
            return new TelderoBobaoDialogfragmentSendgoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_bobao_dialogfragment_sendgood is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOCOMMONSETTINGITEMTOPIMAGEDOWNTEXT: {
          if ("layout/teldero_common_setting_item_topimage_downtext_0".equals(tag)) {
            return new TelderoCommonSettingItemTopimageDowntextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_common_setting_item_topimage_downtext is invalid. Received: " + tag);
        }
        // Case 20 appears between 19 and 21 here, although its constant is declared later. A
        // switch does not care about the order of its labels or their values, only that each label
        // is unique.
        case  LAYOUT_BOOSOODIALOGFRAGMENTWEBVIEWSURECANCEL: {
          if ("layout/teldero_dialog_fragment_webview_sure_cancel_0".equals(tag)) {
            return new TelderoDialogFragmentWebviewSureCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialog_fragment_webview_sure_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOODIALOGFRAGMENTBOCHEIKNOW: {
          if ("layout/teldero_dialogfragment_boche_iknow_0".equals(tag)) {
            return new TelderoDialogfragmentBocheIknowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialogfragment_boche_iknow is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOODIALOGFRAGMENTBRAND: {
          if ("layout/teldero_dialogfragment_brand_0".equals(tag)) {
            return new TelderoDialogfragmentBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialogfragment_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOODIALOGFRAGMENTGOODFILTER: {
          if ("layout/teldero_dialogfragment_good_filter_0".equals(tag)) {
            return new TelderoDialogfragmentGoodFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialogfragment_good_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOODIALOGFRAGMENTTWOLINETIP: {
          if ("layout/teldero_dialogfragment_two_line_tip_0".equals(tag)) {
            return new TelderoDialogfragmentTwoLineTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialogfragment_two_line_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOODIALOGFRAGMENTUPPERSHELFGOOD: {
          if ("layout/teldero_dialogfragment_upper_shelf_good_0".equals(tag)) {
            return new TelderoDialogfragmentUpperShelfGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialogfragment_upper_shelf_good is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOODIALOGFRAGMENTYEARMONTHSELECT: {
          if ("layout/teldero_dialogfragment_year_month_select_0".equals(tag)) {
            return new TelderoDialogfragmentYearMonthSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_dialogfragment_year_month_select is invalid. Received: " + tag);
        }
        // Worked trace: a view inflated from teldero_fragment_good_spec_select reaches this case
        // through 27. If it carries layout/teldero_fragment_goods_of_category_0 instead, equals
        // fails. The exception then names good_spec_select as the expected layout and shows the
        // received tag, which makes a mix-up between these two similar layouts plain.
        case  LAYOUT_BOOSOOFRAGMENTGOODSPECSELECT: {
          if ("layout/teldero_fragment_good_spec_select_0".equals(tag)) {
            return new TelderoFragmentGoodSpecSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_good_spec_select is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTGOODSOFCATEGORY: {
          if ("layout/teldero_fragment_goods_of_category_0".equals(tag)) {
            return new TelderoFragmentGoodsOfCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_goods_of_category is invalid. Received: " + tag);
        }
        // The digits in home_5g pass straight through to the tag literal and to the class name
        // TelderoFragmentHome5gBindingImpl. The case itself is chosen by the number 29 alone.
        case  LAYOUT_BOOSOOFRAGMENTHOME5G: {
          if ("layout/teldero_fragment_home_5g_0".equals(tag)) {
            return new TelderoFragmentHome5gBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_5g is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTHOMEBOX: {
          if ("layout/teldero_fragment_home_box_0".equals(tag)) {
            return new TelderoFragmentHomeBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_box is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTHOMENEW: {
          if ("layout/teldero_fragment_home_new_0".equals(tag)) {
            return new TelderoFragmentHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTHOMERECOMMEND: {
          if ("layout/teldero_fragment_home_recommend_0".equals(tag)) {
            return new TelderoFragmentHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTHOMETAB: {
          if ("layout/teldero_fragment_home_tab_0".equals(tag)) {
            return new TelderoFragmentHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTHOMETOURISM: {
          if ("layout/teldero_fragment_home_tourism_0".equals(tag)) {
            return new TelderoFragmentHomeTourismBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_tourism is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTHOMEX: {
          if ("layout/teldero_fragment_home_x_0".equals(tag)) {
            return new TelderoFragmentHomeXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_home_x is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTSAMECITYHOME: {
          if ("layout/teldero_fragment_samecity_home_0".equals(tag)) {
            return new TelderoFragmentSamecityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_samecity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTSAMECITYINTEGRAL: {
          if ("layout/teldero_fragment_samecity_integral_0".equals(tag)) {
            return new TelderoFragmentSamecityIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_samecity_integral is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOFRAGMENTSAMECITYVIDEOS: {
          if ("layout/teldero_fragment_samecity_videos_0".equals(tag)) {
            return new TelderoFragmentSamecityVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_fragment_samecity_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERBOBAOGOOD: {
          if ("layout/teldero_holder_bobao_good_0".equals(tag)) {
            return new TelderoHolderBobaoGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_bobao_good is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERBOBAOGOODINORDER: {
          if ("layout/teldero_holder_bobao_good_in_order_0".equals(tag)) {
            return new TelderoHolderBobaoGoodInOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_bobao_good_in_order is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERBOBAOORDER: {
          if ("layout/teldero_holder_bobao_order_0".equals(tag)) {
            return new TelderoHolderBobaoOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_bobao_order is invalid. Received: " + tag);
        }
        // Case 42 comes before case 44 below, though the constant for 44 is declared first. Each
        // brand holder case accepts only its own tag, so brand_list_item, brand_select and
        // branddetail_good cannot be taken for one another despite the shared prefix.
        case  LAYOUT_BOOSOOHOLDERBRANDLISTITEM: {
          if ("layout/teldero_holder_brand_list_item_0".equals(tag)) {
            return new TelderoHolderBrandListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_brand_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERBRANDSELECT: {
          if ("layout/teldero_holder_brand_select_0".equals(tag)) {
            return new TelderoHolderBrandSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_brand_select is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERBRANDDETAILGOOD: {
          if ("layout/teldero_holder_branddetail_good_0".equals(tag)) {
            return new TelderoHolderBranddetailGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_branddetail_good is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILCOMMENT: {
          if ("layout/teldero_holder_good_detail_comment_0".equals(tag)) {
            return new TelderoHolderGoodDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILGUESSLIKEHOTRECOMMEND: {
          if ("layout/teldero_holder_good_detail_guesslike_hotrecommend_0".equals(tag)) {
            return new TelderoHolderGoodDetailGuesslikeHotrecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_guesslike_hotrecommend is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILGUESSLIKEHOTRECOMMENDGOOD: {
          if ("layout/teldero_holder_good_detail_guesslike_hotrecommend_good_0".equals(tag)) {
            return new TelderoHolderGoodDetailGuesslikeHotrecommendGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_guesslike_hotrecommend_good is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILIMGTXT: {
          if ("layout/teldero_holder_good_detail_imgtxt_0".equals(tag)) {
            return new TelderoHolderGoodDetailImgtxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_imgtxt is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILINFO: {
          if ("layout/teldero_holder_good_detail_info_0".equals(tag)) {
            return new TelderoHolderGoodDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILLINE3GOOD: {
          if ("layout/teldero_holder_good_detail_line3good_0".equals(tag)) {
            return new TelderoHolderGoodDetailLine3goodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_line3good is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILTITLEGROUP: {
          if ("layout/teldero_holder_good_detail_title_group_0".equals(tag)) {
            return new TelderoHolderGoodDetailTitleGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_title_group is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODDETAILVIDEO: {
          if ("layout/teldero_holder_good_detail_video_0".equals(tag)) {
            return new TelderoHolderGoodDetailVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODEVALUATETAGS: {
          if ("layout/teldero_holder_good_evaluate_tags_0".equals(tag)) {
            return new TelderoHolderGoodEvaluateTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_evaluate_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODFILTERITEM: {
          if ("layout/teldero_holder_good_filter_item_0".equals(tag)) {
            return new TelderoHolderGoodFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODFILTERPRICE: {
          if ("layout/teldero_holder_good_filter_price_0".equals(tag)) {
            return new TelderoHolderGoodFilterPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_filter_price is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODFILTERTEXT: {
          if ("layout/teldero_holder_good_filter_text_0".equals(tag)) {
            return new TelderoHolderGoodFilterTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_filter_text is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODSPECGOODINFO: {
          if ("layout/teldero_holder_good_spec_goodinfo_0".equals(tag)) {
            return new TelderoHolderGoodSpecGoodinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_spec_goodinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODSPECGOODNUM: {
          if ("layout/teldero_holder_good_spec_goodnum_0".equals(tag)) {
            return new TelderoHolderGoodSpecGoodnumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_spec_goodnum is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODSPECITEM: {
          if ("layout/teldero_holder_good_spec_item_0".equals(tag)) {
            return new TelderoHolderGoodSpecItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_spec_item is invalid. Received: " + tag);
        }
        // This case's tag extends the tag for teldero_holder_good_spec_item by item_, yet neither
        // case accepts the other's tag. equals needs the whole string to match, and nothing in the
        // switch matches by prefix or pattern.
        case  LAYOUT_BOOSOOHOLDERGOODSPECITEMITEM: {
          if ("layout/teldero_holder_good_spec_item_item_0".equals(tag)) {
            return new TelderoHolderGoodSpecItemItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_spec_item_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGOODVIDEOPICTUREHEADER: {
          if ("layout/teldero_holder_good_video_picture_header_0".equals(tag)) {
            return new TelderoHolderGoodVideoPictureHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_good_video_picture_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERGRIDCATEGORY: {
          if ("layout/teldero_holder_grid_category_0".equals(tag)) {
            return new TelderoHolderGridCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_grid_category is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEANCHOR: {
          if ("layout/teldero_holder_home_anchor_0".equals(tag)) {
            return new TelderoHolderHomeAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_anchor is invalid. Received: " + tag);
        }
        // Three layouts share the home_anchor stem: the plain one, _animator and _box, numbered
        // 63, 64 and 65. Each case builds a different binding class. Passing the animator layout
        // id with a view inflated from the plain layout throws here instead of building a binding
        // for the wrong layout.
        case  LAYOUT_BOOSOOHOLDERHOMEANCHORANIMATOR: {
          if ("layout/teldero_holder_home_anchor_animator_0".equals(tag)) {
            return new TelderoHolderHomeAnchorAnimatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_anchor_animator is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEANCHORBOX: {
          if ("layout/teldero_holder_home_anchor_box_0".equals(tag)) {
            return new TelderoHolderHomeAnchorBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_anchor_box is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEBANNERNEW: {
          if ("layout/teldero_holder_home_banner_new_0".equals(tag)) {
            return new TelderoHolderHomeBannerNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_banner_new is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEBANNERX: {
          if ("layout/teldero_holder_home_banner_x_0".equals(tag)) {
            return new TelderoHolderHomeBannerXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_banner_x is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMECUBEAD: {
          if ("layout/teldero_holder_home_cube_ad_0".equals(tag)) {
            return new TelderoHolderHomeCubeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_cube_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEGROUPITEM: {
          if ("layout/teldero_holder_home_group_item_0".equals(tag)) {
            return new TelderoHolderHomeGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEHEADERLIVE: {
          if ("layout/teldero_holder_home_header_live_0".equals(tag)) {
            return new TelderoHolderHomeHeaderLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_header_live is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMEHEADERSEARCH: {
          if ("layout/teldero_holder_home_header_search_0".equals(tag)) {
            return new TelderoHolderHomeHeaderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_header_search is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMERECOMMENDINSERTAD: {
          if ("layout/teldero_holder_home_recommend_insert_ad_0".equals(tag)) {
            return new TelderoHolderHomeRecommendInsertAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_recommend_insert_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMETAB: {
          if ("layout/teldero_holder_home_tab_0".equals(tag)) {
            return new TelderoHolderHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_tab is invalid. Received: " + tag);
        }
        // HOMETABS differs from HOMETAB above only by a trailing s, and their tag literals differ
        // the same way. Since the check is an exact equals, a view tagged for one never satisfies
        // the other's case.
        case  LAYOUT_BOOSOOHOLDERHOMETABS: {
          if ("layout/teldero_holder_home_tabs_0".equals(tag)) {
            return new TelderoHolderHomeTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERHOMETOURISMTOPPLACEHOLDER: {
          if ("layout/teldero_holder_home_tourism_top_placeholder_0".equals(tag)) {
            return new TelderoHolderHomeTourismTopPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_home_tourism_top_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALAREABRAND: {
          if ("layout/teldero_holder_integral_area_brand_0".equals(tag)) {
            return new TelderoHolderIntegralAreaBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_area_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALAREABRANDPARENT: {
          if ("layout/teldero_holder_integral_area_brand_parent_0".equals(tag)) {
            return new TelderoHolderIntegralAreaBrandParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_area_brand_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALAREACATEGORYPICTURE: {
          if ("layout/teldero_holder_integral_area_category_picture_0".equals(tag)) {
            return new TelderoHolderIntegralAreaCategoryPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_area_category_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALAREAGOOD: {
          if ("layout/teldero_holder_integral_area_good_0".equals(tag)) {
            return new TelderoHolderIntegralAreaGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_area_good is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALAREANAVIGATION: {
          if ("layout/teldero_holder_integral_area_navigation_0".equals(tag)) {
            return new TelderoHolderIntegralAreaNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_area_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALAREASEQUENCE: {
          if ("layout/teldero_holder_integral_area_sequence_0".equals(tag)) {
            return new TelderoHolderIntegralAreaSequenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_area_sequence is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERINTEGRALCATEGORY: {
          if ("layout/teldero_holder_integral_category_0".equals(tag)) {
            return new TelderoHolderIntegralCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_integral_category is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERJINTIEITEM: {
          if ("layout/teldero_holder_jintie_item_0".equals(tag)) {
            return new TelderoHolderJintieItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_jintie_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERLIVEVIDEO: {
          if ("layout/teldero_holder_live_video_0".equals(tag)) {
            return new TelderoHolderLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERMINEASSETS: {
          if ("layout/teldero_holder_mine_assets_0".equals(tag)) {
            return new TelderoHolderMineAssetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_mine_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERMINEHEADER: {
          if ("layout/teldero_holder_mine_header_0".equals(tag)) {
            return new TelderoHolderMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERNEWSMALLVIDEO: {
          if ("layout/teldero_holder_new_small_video_0".equals(tag)) {
            return new TelderoHolderNewSmallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_new_small_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERPAYTYPE: {
          if ("layout/teldero_holder_paytype_0".equals(tag)) {
            return new TelderoHolderPaytypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_paytype is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSAMECITYHOMESHOP: {
          if ("layout/teldero_holder_samecity_home_shop_0".equals(tag)) {
            return new TelderoHolderSamecityHomeShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_samecity_home_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALGIFTITEM: {
          if ("layout/teldero_holder_samecity_integral_gift_item_0".equals(tag)) {
            return new TelderoHolderSamecityIntegralGiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_samecity_integral_gift_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALGIFTLISTTITLE: {
          if ("layout/teldero_holder_samecity_integral_gift_list_title_0".equals(tag)) {
            return new TelderoHolderSamecityIntegralGiftListTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_samecity_integral_gift_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAIL: {
          if ("layout/teldero_holder_samecity_integral_recorddetail_0".equals(tag)) {
            return new TelderoHolderSamecityIntegralRecorddetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_samecity_integral_recorddetail is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAILTIMECHOICE: {
          if ("layout/teldero_holder_samecity_integral_recorddetail_time_choice_0".equals(tag)) {
            return new TelderoHolderSamecityIntegralRecorddetailTimeChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_samecity_integral_recorddetail_time_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSAMECITYINTEGRALRECORDDETAILTITLE: {
          if ("layout/teldero_holder_samecity_integral_recorddetail_title_0".equals(tag)) {
            return new TelderoHolderSamecityIntegralRecorddetailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_samecity_integral_recorddetail_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERSEARCH: {
          if ("layout/teldero_holder_search_0".equals(tag)) {
            return new TelderoHolderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_search is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERTITLE: {
          if ("layout/teldero_holder_title_0".equals(tag)) {
            return new TelderoHolderTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERVIDEOTRACESOURCE: {
          if ("layout/teldero_holder_video_tracesource_0".equals(tag)) {
            return new TelderoHolderVideoTracesourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_video_tracesource is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOHOLDERVIDEOTRACESOURCEBOX: {
          if ("layout/teldero_holder_video_tracesource_box_0".equals(tag)) {
            return new TelderoHolderVideoTracesourceBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_holder_video_tracesource_box is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOITEMINTEGRALALLSHOP: {
          if ("layout/teldero_item_integral_all_shop_0".equals(tag)) {
            return new TelderoItemIntegralAllShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_item_integral_all_shop is invalid. Received: " + tag);
        }
        // The tag literal, the error message and the R.layout name all use the same commmontitle
        // spelling. A rename must change them together, or the view's tag will no longer equal
        // this literal and every use of the layout will end in the throw.
        case  LAYOUT_BOOSOOLAYOUTONLYCOMMMONTITLEREFRESHLOADRECYCLERVIEW: {
          if ("layout/teldero_layout_only_commmontitle_refreshload_recyclerview_0".equals(tag)) {
            return new TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_layout_only_commmontitle_refreshload_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOLAYOUTONLYCOMMONTITLECONTAINER: {
          if ("layout/teldero_layout_only_commontitle_container_0".equals(tag)) {
            return new TelderoLayoutOnlyCommontitleContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_layout_only_commontitle_container is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOLAYOUTONLYIMAGEVIEW: {
          if ("layout/teldero_layout_only_imageview_0".equals(tag)) {
            return new TelderoLayoutOnlyImageviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_layout_only_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOLAYOUTONLYRECYCLERVIEW: {
          if ("layout/teldero_layout_only_recyclerview_0".equals(tag)) {
            return new TelderoLayoutOnlyRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_layout_only_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOLAYOUTONLYREFRESHLOADRECYCLERVIEW: {
          if ("layout/teldero_layout_only_refreshload_recyclerview_0".equals(tag)) {
            return new TelderoLayoutOnlyRefreshloadRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_layout_only_refreshload_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOLAYOUTONLYREFRESHLOADSWIPERECYCLERVIEW: {
          if ("layout/teldero_layout_only_refreshload_swiperecyclerview_0".equals(tag)) {
            return new TelderoLayoutOnlyRefreshloadSwiperecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_layout_only_refreshload_swiperecyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOMYFINANCESACTIVITY: {
          if ("layout/teldero_my_finances_activity_0".equals(tag)) {
            return new TelderoMyFinancesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_my_finances_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOMYFINANCESHEADER: {
          if ("layout/teldero_my_finances_header_0".equals(tag)) {
            return new TelderoMyFinancesHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_my_finances_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOSAMECITYHOLDERITEMSBOX: {
          if ("layout/teldero_samecity_holder_itemsbox_0".equals(tag)) {
            return new TelderoSamecityHolderItemsboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_samecity_holder_itemsbox is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOVIEWGOODDETAILPLAYVIEW: {
          if ("layout/teldero_view_good_detail_playview_0".equals(tag)) {
            return new TelderoViewGoodDetailPlayviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_view_good_detail_playview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOVIEWLIVESTATUS: {
          if ("layout/teldero_view_live_status_0".equals(tag)) {
            return new TelderoViewLiveStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_view_live_status is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOSOOVIEWVIDEOPLAYER: {
          if ("layout/teldero_view_video_player_0".equals(tag)) {
            return new TelderoViewVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teldero_view_video_player is invalid. Received: " + tag);
        }
        // From here the layouts carry other prefixes. Their binding class names follow the layout
        // name in the same way: each underscore-separated part begins with a capital, then
        // BindingImpl is appended. For example, fupin_activity_activitysignup becomes
        // FupinActivityActivitysignupBindingImpl.
        case  LAYOUT_FUPINACTIVITYACTIVITYSIGNUP: {
          if ("layout/fupin_activity_activitysignup_0".equals(tag)) {
            return new FupinActivityActivitysignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fupin_activity_activitysignup is invalid. Received: " + tag);
        }
        case  LAYOUT_JIFENDIALOGFRAGMENTYINBEIEXCHANGESURE: {
          if ("layout/jifen_dialogfragment_yinbei_exchange_sure_0".equals(tag)) {
            return new JifenDialogfragmentYinbeiExchangeSureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jifen_dialogfragment_yinbei_exchange_sure is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOLDERFUPINIMAGE: {
          if ("layout/main_holder_fupin_image_0".equals(tag)) {
            return new MainHolderFupinImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_holder_fupin_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYFRAGMENT: {
          if ("layout/pay_fragment_0".equals(tag)) {
            return new PayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_fragment is invalid. Received: " + tag);
        }
        // teldero_holder_paytype and pay_holder_type_item are separate layouts, numbered 88 and
        // 116. Each has its own case, tag and binding class, so a view from one never yields the
        // other's binding.
        case  LAYOUT_PAYHOLDERTYPEITEM: {
          if ("layout/pay_holder_type_item_0".equals(tag)) {
            return new PayHolderTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_holder_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEACTIVITYADDCARD: {
          if ("layout/recharge_activity_add_card_0".equals(tag)) {
            return new RechargeActivityAddCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_activity_add_card is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEACTIVITYRECORDLIST: {
          if ("layout/recharge_activity_record_list_0".equals(tag)) {
            return new RechargeActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEFRAGMENTJIAYOU: {
          if ("layout/recharge_fragment_jiayou_0".equals(tag)) {
            return new RechargeFragmentJiayouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_fragment_jiayou is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEFRAGMENTVERIFYPHONENUMBER: {
          if ("layout/recharge_fragment_verify_phonenumber_0".equals(tag)) {
            return new RechargeFragmentVerifyPhonenumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_fragment_verify_phonenumber is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEHOLDERCARD: {
          if ("layout/recharge_holder_card_0".equals(tag)) {
            return new RechargeHolderCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_holder_card is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEHOLDERDATECHOICE: {
          if ("layout/recharge_holder_date_choice_0".equals(tag)) {
            return new RechargeHolderDateChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_holder_date_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEHOLDERRECORDLIST: {
          if ("layout/recharge_holder_record_list_0".equals(tag)) {
            return new RechargeHolderRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_holder_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGEHOLDERSELECTEDDATE: {
          if ("layout/recharge_holder_selected_date_0".equals(tag)) {
            return new RechargeHolderSelectedDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_holder_selected_date is invalid. Received: " + tag);
        }
        // The digits in samecity_dialogfragment_198coupon appear unchanged in the tag, the
        // constant name and the class name. Nothing here parses or compares them as numbers; they
        // are simply part of the string.
        case  LAYOUT_SAMECITYDIALOGFRAGMENT198COUPON: {
          if ("layout/samecity_dialogfragment_198coupon_0".equals(tag)) {
            return new SamecityDialogfragment198couponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for samecity_dialogfragment_198coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMECITYHOLDERBAOGOOD: {
          if ("layout/samecity_holder_bao_good_0".equals(tag)) {
            return new SamecityHolderBaoGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for samecity_holder_bao_good is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMECITYHOLDERDESC: {
          if ("layout/samecity_holder_desc_0".equals(tag)) {
            return new SamecityHolderDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for samecity_holder_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMECITYHOLDERHOTBAOGOOD: {
          if ("layout/samecity_holder_hot_bao_good_0".equals(tag)) {
            return new SamecityHolderHotBaoGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for samecity_holder_hot_bao_good is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMECITYHOLDERRECOMMENDPOPULARSHOP: {
          if ("layout/samecity_holder_recommend_popular_shop_0".equals(tag)) {
            return new SamecityHolderRecommendPopularShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for samecity_holder_recommend_popular_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMECITYHOLDERRECOMMENDSHOP: {
          if ("layout/samecity_holder_recommend_shop_0".equals(tag)) {
            return new SamecityHolderRecommendShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for samecity_holder_recommend_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACTIVITYJINBEIEXCHANGE: {
          if ("layout/user_activity_jinbei_exchange_0".equals(tag)) {
            return new UserActivityJinbeiExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_jinbei_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEODIALOGFRAGMENTYINBEI: {
          if ("layout/video_dialogfragment_yinbei_0".equals(tag)) {
            return new VideoDialogfragmentYinbeiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_dialogfragment_yinbei is invalid. Received: " + tag);
        }
        // Case 133 is the last, and every number from 1 up to here has exactly one case. The
        // lookup never yields a positive value outside that range, so the switch declares no
        // default branch.
        case  LAYOUT_VIDEOHOLDERAD: {
          if ("layout/video_holder_ad_0".equals(tag)) {
            return new VideoHolderAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_holder_ad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning layoutId is none of the 133 layouts; every
    // known layout either returns a binding or throws above. Returning null instead of throwing
    // lets a caller treat the layout as one this mapper does not handle.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. It guards the array, translates layoutId
   * the same way as the single-view form, and requires the first view to carry a tag. None of the
   * 133 layouts has a case in its switch, so even a tagged first view ends at return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Trying to find a tag first since multi view binders support only binders that have a tag.
    if (views == null || views.length == 0) {
      // A null or empty array returns null before the table is consulted, so the views[0] read
      // below never touches an empty array.
      return null;
    }
    // Same table as the single-view form; an unknown layoutId skips the tag check and goes
    // straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and the other views' tags are neither read nor required. A null
      // element at index 0 would raise NullPointerException here, because the guard above checks
      // only the array reference and its length.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view form, so a missing tag on a known
        // layout fails the same way whichever overload is called.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so nothing matches and control passes straight through to
      // the return below for every localizedLayoutId.
      switch(localizedLayoutId) {
      }
    }
    // Reached on every path that does not throw: an unknown layout, or a known layout whose first
    // view has a tag.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: given a root tag string, it returns the layout id
   * whose case checks that tag. A caller holding only a tagged view can use it to find which
   * layout the view belongs to, then pass that id to getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gives, so callers cannot tell the two
    // apart. Returning here also means InnerLayoutIdLookup is not touched, and so not initialised,
    // on this path.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's initialisation, so
    // its 133 puts run on this call rather than when the outer class loads. Example:
    // "layout/recharge_holder_card_0" gives the boxed value of R.layout.recharge_holder_card.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. A missing key returns a null Integer, and unboxing
    // it directly would throw NullPointerException. A known tag's Integer is unboxed to an int; a
    // string that is not a key, such as "layout/unknown_0", yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an int key to the field name stored in InnerBrLookup. As with getLayoutId, the nested
   * table is built on the first call, not when this class loads.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks. From the table, 0 gives "_all", 20 gives
    // "id" and 75 gives "message1", while 76 or -1 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned without a null check, so unlike getLayoutId this method can return
    // null, and callers must allow for it.
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on: a single DataBinderMapperImpl from the data
   * binding library's baseAdapters package. The list and its element are constructed anew on each
   * call, so two calls never share either.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the int-to-name table for convertBrIdToString. As a nested static class it is
   * initialised only when its sKeys field is first read, so the table is never built if
   * convertBrIdToString is never called.
   */
  private static class InnerBrLookup {
    /**
     * 76 keys, 0 through 75, are put below, which leaves one spare slot in the capacity of 77. The
     * keys arrive in ascending order, so each new key lands at the end of the sorted key array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(77);

    static {
      // Key 0 is taken by "_all"; the other names occupy 1 through 75.
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "sales_desc");
      sKeys.put(3, "data");
      sKeys.put(4, "yesterdayview");
      sKeys.put(5, "price_desc");
      sKeys.put(6, "is_sub");
      sKeys.put(7, "type");
      sKeys.put(8, "good");
      sKeys.put(9, "str_credit3");
      sKeys.put(10, "distance_desc");
      sKeys.put(11, "tab");
      sKeys.put(12, "credit3");
      sKeys.put(13, "price");
      sKeys.put(14, "ranknum");
      sKeys.put(15, "favnum");
      sKeys.put(16, "rank");
      sKeys.put(17, "logo");
      sKeys.put(18, "divide_desc");
      sKeys.put(19, "torder");
      // Each key appears exactly once, so a lookup returns one fixed name, here "id" for 20. Two
      // puts with one key would leave only the later name.
      sKeys.put(20, "id");
      sKeys.put(21, "stock");
      sKeys.put(22, "keyword");
      sKeys.put(23, "credit");
      sKeys.put(24, "todayview");
      sKeys.put(25, "brand");
      sKeys.put(26, "selected");
      sKeys.put(27, "info");
      sKeys.put(28, "item");
      // Names are stored exactly as written, mixed case included: convertBrIdToString(29) returns
      // "brandIdSelected", not a lower-cased form.
      sKeys.put(29, "brandIdSelected");
      sKeys.put(30, "shopData");
      sKeys.put(31, "yesterdaypay");
      sKeys.put(32, "pay");
      sKeys.put(33, "payorder");
      sKeys.put(34, "porder");
      sKeys.put(35, "input");
      sKeys.put(36, "minPrice");
      sKeys.put(37, "name");
      sKeys.put(38, "hasFirstGood");
      sKeys.put(39, "maxPrice");
      sKeys.put(40, "status");
      sKeys.put(41, "refund");
      // Key 42 maps to "tradetime_desc". A name ending in _desc is an ordinary key here, and the
      // table gives the suffix no special handling.
      sKeys.put(42, "tradetime_desc");
      sKeys.put(43, "merchInfo");
      sKeys.put(44, "discount_desc");
      sKeys.put(45, "shop");
      sKeys.put(46, "distance");
      sKeys.put(47, "icon");
      sKeys.put(48, "mid");
      sKeys.put(49, "title");
      sKeys.put(50, "tabStatus");
      sKeys.put(51, "inputNum");
      sKeys.put(52, "hotnum");
      sKeys.put(53, "rate");
      sKeys.put(54, "integral");
      sKeys.put(55, "nickname");
      sKeys.put(56, "yinbiExchange");
      sKeys.put(57, "company");
      sKeys.put(58, "divide");
      sKeys.put(59, "value");
      sKeys.put(60, "notice");
      sKeys.put(61, "msgnum");
      sKeys.put(62, "star");
      sKeys.put(63, "mobile");
      sKeys.put(64, "givecredit");
      sKeys.put(65, "ordernum");
      sKeys.put(66, "avatar");
      sKeys.put(67, "isfinish");
      sKeys.put(68, "message");
      sKeys.put(69, "hasGood");
      sKeys.put(70, "disable");
      sKeys.put(71, "forder");
      sKeys.put(72, "staytime");
      sKeys.put(73, "time");
      // Keys follow no alphabetical order: "message" sits at 68, "message2" at 74 and "message1"
      // at 75. Only the pairing of number and name matters, so any code that stores these numbers
      // must keep using the same values.
      sKeys.put(74, "message2");
      sKeys.put(75, "message1");
    }
  }

  /**
   * String-keyed reverse table for getLayoutId. Its keys are the 133 tag literals checked in
   * getDataBinder, each mapped to the layout id whose case checks that literal. For every known
   * layout, this table and INTERNAL_LAYOUT_ID_LOOKUP therefore describe the same layouts from
   * opposite ends.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 133 starts with a 256-bucket table, because capacity rounds
     * up to a power of two. At the default 0.75 load factor it resizes only after 192 entries, so
     * these 133 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(133);

    static {
      // These fully qualified references resolve to the same values the outer static block reads,
      // since both name R in this package. Example:
      // getLayoutId("layout/teldero_activity_bobao_console_manage_0") returns the id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1.
      sKeys.put("layout/teldero_activity_bobao_console_manage_0", com.bf.get.future.R.layout.teldero_activity_bobao_console_manage);
      sKeys.put("layout/teldero_activity_bobao_good_manage_0", com.bf.get.future.R.layout.teldero_activity_bobao_good_manage);
      sKeys.put("layout/teldero_activity_bobao_myshop_0", com.bf.get.future.R.layout.teldero_activity_bobao_myshop);
      sKeys.put("layout/teldero_activity_bobao_order_manage_0", com.bf.get.future.R.layout.teldero_activity_bobao_order_manage);
      sKeys.put("layout/teldero_activity_bobao_select_express_0", com.bf.get.future.R.layout.teldero_activity_bobao_select_express);
      sKeys.put("layout/teldero_activity_brand_detail_0", com.bf.get.future.R.layout.teldero_activity_brand_detail);
      sKeys.put("layout/teldero_activity_brand_list_0", com.bf.get.future.R.layout.teldero_activity_brand_list);
      sKeys.put("layout/teldero_activity_good_detail_0", com.bf.get.future.R.layout.teldero_activity_good_detail);
      sKeys.put("layout/teldero_activity_integral_area_0", com.bf.get.future.R.layout.teldero_activity_integral_area);
      sKeys.put("layout/teldero_activity_integral_good_list_0", com.bf.get.future.R.layout.teldero_activity_integral_good_list);
      sKeys.put("layout/teldero_activity_jintie_detail_0", com.bf.get.future.R.layout.teldero_activity_jintie_detail);
      sKeys.put("layout/teldero_activity_qrcode_pay_0", com.bf.get.future.R.layout.teldero_activity_qrcode_pay);
      sKeys.put("layout/teldero_activity_samecity_home_new_0", com.bf.get.future.R.layout.teldero_activity_samecity_home_new);
      sKeys.put("layout/teldero_activity_samecity_integral_buy_0", com.bf.get.future.R.layout.teldero_activity_samecity_integral_buy);
      sKeys.put("layout/teldero_activity_samecity_interal_sale_0", com.bf.get.future.R.layout.teldero_activity_samecity_interal_sale);
      sKeys.put("layout/teldero_activity_samecity_myshop_0", com.bf.get.future.R.layout.teldero_activity_samecity_myshop);
      sKeys.put("layout/teldero_activity_subcategory_good_list_0", com.bf.get.future.R.layout.teldero_activity_subcategory_good_list);
      sKeys.put("layout/teldero_bobao_dialogfragment_sendgood_0", com.bf.get.future.R.layout.teldero_bobao_dialogfragment_sendgood);
      sKeys.put("layout/teldero_common_setting_item_topimage_downtext_0", com.bf.get.future.R.layout.teldero_common_setting_item_topimage_downtext);
      // The webview tag is also the twentieth key here, mirroring the outer put order. HashMap
      // keeps no order, though, so a key's position has no effect on lookups.
      sKeys.put("layout/teldero_dialog_fragment_webview_sure_cancel_0", com.bf.get.future.R.layout.teldero_dialog_fragment_webview_sure_cancel);
      sKeys.put("layout/teldero_dialogfragment_boche_iknow_0", com.bf.get.future.R.layout.teldero_dialogfragment_boche_iknow);
      sKeys.put("layout/teldero_dialogfragment_brand_0", com.bf.get.future.R.layout.teldero_dialogfragment_brand);
      sKeys.put("layout/teldero_dialogfragment_good_filter_0", com.bf.get.future.R.layout.teldero_dialogfragment_good_filter);
      sKeys.put("layout/teldero_dialogfragment_two_line_tip_0", com.bf.get.future.R.layout.teldero_dialogfragment_two_line_tip);
      sKeys.put("layout/teldero_dialogfragment_upper_shelf_good_0", com.bf.get.future.R.layout.teldero_dialogfragment_upper_shelf_good);
      sKeys.put("layout/teldero_dialogfragment_year_month_select_0", com.bf.get.future.R.layout.teldero_dialogfragment_year_month_select);
      sKeys.put("layout/teldero_fragment_good_spec_select_0", com.bf.get.future.R.layout.teldero_fragment_good_spec_select);
      sKeys.put("layout/teldero_fragment_goods_of_category_0", com.bf.get.future.R.layout.teldero_fragment_goods_of_category);
      sKeys.put("layout/teldero_fragment_home_5g_0", com.bf.get.future.R.layout.teldero_fragment_home_5g);
      sKeys.put("layout/teldero_fragment_home_box_0", com.bf.get.future.R.layout.teldero_fragment_home_box);
      sKeys.put("layout/teldero_fragment_home_new_0", com.bf.get.future.R.layout.teldero_fragment_home_new);
      sKeys.put("layout/teldero_fragment_home_recommend_0", com.bf.get.future.R.layout.teldero_fragment_home_recommend);
      sKeys.put("layout/teldero_fragment_home_tab_0", com.bf.get.future.R.layout.teldero_fragment_home_tab);
      sKeys.put("layout/teldero_fragment_home_tourism_0", com.bf.get.future.R.layout.teldero_fragment_home_tourism);
      sKeys.put("layout/teldero_fragment_home_x_0", com.bf.get.future.R.layout.teldero_fragment_home_x);
      sKeys.put("layout/teldero_fragment_samecity_home_0", com.bf.get.future.R.layout.teldero_fragment_samecity_home);
      sKeys.put("layout/teldero_fragment_samecity_integral_0", com.bf.get.future.R.layout.teldero_fragment_samecity_integral);
      sKeys.put("layout/teldero_fragment_samecity_videos_0", com.bf.get.future.R.layout.teldero_fragment_samecity_videos);
      sKeys.put("layout/teldero_holder_bobao_good_0", com.bf.get.future.R.layout.teldero_holder_bobao_good);
      sKeys.put("layout/teldero_holder_bobao_good_in_order_0", com.bf.get.future.R.layout.teldero_holder_bobao_good_in_order);
      sKeys.put("layout/teldero_holder_bobao_order_0", com.bf.get.future.R.layout.teldero_holder_bobao_order);
      sKeys.put("layout/teldero_holder_brand_list_item_0", com.bf.get.future.R.layout.teldero_holder_brand_list_item);
      sKeys.put("layout/teldero_holder_brand_select_0", com.bf.get.future.R.layout.teldero_holder_brand_select);
      sKeys.put("layout/teldero_holder_branddetail_good_0", com.bf.get.future.R.layout.teldero_holder_branddetail_good);
      sKeys.put("layout/teldero_holder_good_detail_comment_0", com.bf.get.future.R.layout.teldero_holder_good_detail_comment);
      sKeys.put("layout/teldero_holder_good_detail_guesslike_hotrecommend_0", com.bf.get.future.R.layout.teldero_holder_good_detail_guesslike_hotrecommend);
      sKeys.put("layout/teldero_holder_good_detail_guesslike_hotrecommend_good_0", com.bf.get.future.R.layout.teldero_holder_good_detail_guesslike_hotrecommend_good);
      sKeys.put("layout/teldero_holder_good_detail_imgtxt_0", com.bf.get.future.R.layout.teldero_holder_good_detail_imgtxt);
      sKeys.put("layout/teldero_holder_good_detail_info_0", com.bf.get.future.R.layout.teldero_holder_good_detail_info);
      sKeys.put("layout/teldero_holder_good_detail_line3good_0", com.bf.get.future.R.layout.teldero_holder_good_detail_line3good);
      sKeys.put("layout/teldero_holder_good_detail_title_group_0", com.bf.get.future.R.layout.teldero_holder_good_detail_title_group);
      sKeys.put("layout/teldero_holder_good_detail_video_0", com.bf.get.future.R.layout.teldero_holder_good_detail_video);
      sKeys.put("layout/teldero_holder_good_evaluate_tags_0", com.bf.get.future.R.layout.teldero_holder_good_evaluate_tags);
      sKeys.put("layout/teldero_holder_good_filter_item_0", com.bf.get.future.R.layout.teldero_holder_good_filter_item);
      sKeys.put("layout/teldero_holder_good_filter_price_0", com.bf.get.future.R.layout.teldero_holder_good_filter_price);
      sKeys.put("layout/teldero_holder_good_filter_text_0", com.bf.get.future.R.layout.teldero_holder_good_filter_text);
      sKeys.put("layout/teldero_holder_good_spec_goodinfo_0", com.bf.get.future.R.layout.teldero_holder_good_spec_goodinfo);
      sKeys.put("layout/teldero_holder_good_spec_goodnum_0", com.bf.get.future.R.layout.teldero_holder_good_spec_goodnum);
      sKeys.put("layout/teldero_holder_good_spec_item_0", com.bf.get.future.R.layout.teldero_holder_good_spec_item);
      sKeys.put("layout/teldero_holder_good_spec_item_item_0", com.bf.get.future.R.layout.teldero_holder_good_spec_item_item);
      sKeys.put("layout/teldero_holder_good_video_picture_header_0", com.bf.get.future.R.layout.teldero_holder_good_video_picture_header);
      sKeys.put("layout/teldero_holder_grid_category_0", com.bf.get.future.R.layout.teldero_holder_grid_category);
      sKeys.put("layout/teldero_holder_home_anchor_0", com.bf.get.future.R.layout.teldero_holder_home_anchor);
      sKeys.put("layout/teldero_holder_home_anchor_animator_0", com.bf.get.future.R.layout.teldero_holder_home_anchor_animator);
      sKeys.put("layout/teldero_holder_home_anchor_box_0", com.bf.get.future.R.layout.teldero_holder_home_anchor_box);
      sKeys.put("layout/teldero_holder_home_banner_new_0", com.bf.get.future.R.layout.teldero_holder_home_banner_new);
      sKeys.put("layout/teldero_holder_home_banner_x_0", com.bf.get.future.R.layout.teldero_holder_home_banner_x);
      sKeys.put("layout/teldero_holder_home_cube_ad_0", com.bf.get.future.R.layout.teldero_holder_home_cube_ad);
      sKeys.put("layout/teldero_holder_home_group_item_0", com.bf.get.future.R.layout.teldero_holder_home_group_item);
      sKeys.put("layout/teldero_holder_home_header_live_0", com.bf.get.future.R.layout.teldero_holder_home_header_live);
      sKeys.put("layout/teldero_holder_home_header_search_0", com.bf.get.future.R.layout.teldero_holder_home_header_search);
      sKeys.put("layout/teldero_holder_home_recommend_insert_ad_0", com.bf.get.future.R.layout.teldero_holder_home_recommend_insert_ad);
      sKeys.put("layout/teldero_holder_home_tab_0", com.bf.get.future.R.layout.teldero_holder_home_tab);
      sKeys.put("layout/teldero_holder_home_tabs_0", com.bf.get.future.R.layout.teldero_holder_home_tabs);
      sKeys.put("layout/teldero_holder_home_tourism_top_placeholder_0", com.bf.get.future.R.layout.teldero_holder_home_tourism_top_placeholder);
      sKeys.put("layout/teldero_holder_integral_area_brand_0", com.bf.get.future.R.layout.teldero_holder_integral_area_brand);
      sKeys.put("layout/teldero_holder_integral_area_brand_parent_0", com.bf.get.future.R.layout.teldero_holder_integral_area_brand_parent);
      sKeys.put("layout/teldero_holder_integral_area_category_picture_0", com.bf.get.future.R.layout.teldero_holder_integral_area_category_picture);
      sKeys.put("layout/teldero_holder_integral_area_good_0", com.bf.get.future.R.layout.teldero_holder_integral_area_good);
      sKeys.put("layout/teldero_holder_integral_area_navigation_0", com.bf.get.future.R.layout.teldero_holder_integral_area_navigation);
      sKeys.put("layout/teldero_holder_integral_area_sequence_0", com.bf.get.future.R.layout.teldero_holder_integral_area_sequence);
      sKeys.put("layout/teldero_holder_integral_category_0", com.bf.get.future.R.layout.teldero_holder_integral_category);
      sKeys.put("layout/teldero_holder_jintie_item_0", com.bf.get.future.R.layout.teldero_holder_jintie_item);
      sKeys.put("layout/teldero_holder_live_video_0", com.bf.get.future.R.layout.teldero_holder_live_video);
      sKeys.put("layout/teldero_holder_mine_assets_0", com.bf.get.future.R.layout.teldero_holder_mine_assets);
      sKeys.put("layout/teldero_holder_mine_header_0", com.bf.get.future.R.layout.teldero_holder_mine_header);
      sKeys.put("layout/teldero_holder_new_small_video_0", com.bf.get.future.R.layout.teldero_holder_new_small_video);
      sKeys.put("layout/teldero_holder_paytype_0", com.bf.get.future.R.layout.teldero_holder_paytype);
      sKeys.put("layout/teldero_holder_samecity_home_shop_0", com.bf.get.future.R.layout.teldero_holder_samecity_home_shop);
      sKeys.put("layout/teldero_holder_samecity_integral_gift_item_0", com.bf.get.future.R.layout.teldero_holder_samecity_integral_gift_item);
      sKeys.put("layout/teldero_holder_samecity_integral_gift_list_title_0", com.bf.get.future.R.layout.teldero_holder_samecity_integral_gift_list_title);
      sKeys.put("layout/teldero_holder_samecity_integral_recorddetail_0", com.bf.get.future.R.layout.teldero_holder_samecity_integral_recorddetail);
      sKeys.put("layout/teldero_holder_samecity_integral_recorddetail_time_choice_0", com.bf.get.future.R.layout.teldero_holder_samecity_integral_recorddetail_time_choice);
      sKeys.put("layout/teldero_holder_samecity_integral_recorddetail_title_0", com.bf.get.future.R.layout.teldero_holder_samecity_integral_recorddetail_title);
      sKeys.put("layout/teldero_holder_search_0", com.bf.get.future.R.layout.teldero_holder_search);
      sKeys.put("layout/teldero_holder_title_0", com.bf.get.future.R.layout.teldero_holder_title);
      sKeys.put("layout/teldero_holder_video_tracesource_0", com.bf.get.future.R.layout.teldero_holder_video_tracesource);
      sKeys.put("layout/teldero_holder_video_tracesource_box_0", com.bf.get.future.R.layout.teldero_holder_video_tracesource_box);
      sKeys.put("layout/teldero_item_integral_all_shop_0", com.bf.get.future.R.layout.teldero_item_integral_all_shop);
      // Keys must match view tags character for character, commmontitle spelling included. A tag
      // that differs by one letter is simply absent and yields 0.
      sKeys.put("layout/teldero_layout_only_commmontitle_refreshload_recyclerview_0", com.bf.get.future.R.layout.teldero_layout_only_commmontitle_refreshload_recyclerview);
      sKeys.put("layout/teldero_layout_only_commontitle_container_0", com.bf.get.future.R.layout.teldero_layout_only_commontitle_container);
      sKeys.put("layout/teldero_layout_only_imageview_0", com.bf.get.future.R.layout.teldero_layout_only_imageview);
      sKeys.put("layout/teldero_layout_only_recyclerview_0", com.bf.get.future.R.layout.teldero_layout_only_recyclerview);
      sKeys.put("layout/teldero_layout_only_refreshload_recyclerview_0", com.bf.get.future.R.layout.teldero_layout_only_refreshload_recyclerview);
      sKeys.put("layout/teldero_layout_only_refreshload_swiperecyclerview_0", com.bf.get.future.R.layout.teldero_layout_only_refreshload_swiperecyclerview);
      sKeys.put("layout/teldero_my_finances_activity_0", com.bf.get.future.R.layout.teldero_my_finances_activity);
      sKeys.put("layout/teldero_my_finances_header_0", com.bf.get.future.R.layout.teldero_my_finances_header);
      sKeys.put("layout/teldero_samecity_holder_itemsbox_0", com.bf.get.future.R.layout.teldero_samecity_holder_itemsbox);
      sKeys.put("layout/teldero_view_good_detail_playview_0", com.bf.get.future.R.layout.teldero_view_good_detail_playview);
      sKeys.put("layout/teldero_view_live_status_0", com.bf.get.future.R.layout.teldero_view_live_status);
      sKeys.put("layout/teldero_view_video_player_0", com.bf.get.future.R.layout.teldero_view_video_player);
      sKeys.put("layout/fupin_activity_activitysignup_0", com.bf.get.future.R.layout.fupin_activity_activitysignup);
      sKeys.put("layout/jifen_dialogfragment_yinbei_exchange_sure_0", com.bf.get.future.R.layout.jifen_dialogfragment_yinbei_exchange_sure);
      sKeys.put("layout/main_holder_fupin_image_0", com.bf.get.future.R.layout.main_holder_fupin_image);
      sKeys.put("layout/pay_fragment_0", com.bf.get.future.R.layout.pay_fragment);
      sKeys.put("layout/pay_holder_type_item_0", com.bf.get.future.R.layout.pay_holder_type_item);
      sKeys.put("layout/recharge_activity_add_card_0", com.bf.get.future.R.layout.recharge_activity_add_card);
      sKeys.put("layout/recharge_activity_record_list_0", com.bf.get.future.R.layout.recharge_activity_record_list);
      sKeys.put("layout/recharge_fragment_jiayou_0", com.bf.get.future.R.layout.recharge_fragment_jiayou);
      sKeys.put("layout/recharge_fragment_verify_phonenumber_0", com.bf.get.future.R.layout.recharge_fragment_verify_phonenumber);
      sKeys.put("layout/recharge_holder_card_0", com.bf.get.future.R.layout.recharge_holder_card);
      sKeys.put("layout/recharge_holder_date_choice_0", com.bf.get.future.R.layout.recharge_holder_date_choice);
      sKeys.put("layout/recharge_holder_record_list_0", com.bf.get.future.R.layout.recharge_holder_record_list);
      sKeys.put("layout/recharge_holder_selected_date_0", com.bf.get.future.R.layout.recharge_holder_selected_date);
      sKeys.put("layout/samecity_dialogfragment_198coupon_0", com.bf.get.future.R.layout.samecity_dialogfragment_198coupon);
      sKeys.put("layout/samecity_holder_bao_good_0", com.bf.get.future.R.layout.samecity_holder_bao_good);
      sKeys.put("layout/samecity_holder_desc_0", com.bf.get.future.R.layout.samecity_holder_desc);
      sKeys.put("layout/samecity_holder_hot_bao_good_0", com.bf.get.future.R.layout.samecity_holder_hot_bao_good);
      sKeys.put("layout/samecity_holder_recommend_popular_shop_0", com.bf.get.future.R.layout.samecity_holder_recommend_popular_shop);
      sKeys.put("layout/samecity_holder_recommend_shop_0", com.bf.get.future.R.layout.samecity_holder_recommend_shop);
      sKeys.put("layout/user_activity_jinbei_exchange_0", com.bf.get.future.R.layout.user_activity_jinbei_exchange);
      sKeys.put("layout/video_dialogfragment_yinbei_0", com.bf.get.future.R.layout.video_dialogfragment_yinbei);
      // Last of the 133 entries. This map, the SparseIntArray and the switch in getDataBinder each
      // cover the same 133 layouts, one entry or case per layout.
      sKeys.put("layout/video_holder_ad_0", com.bf.get.future.R.layout.video_holder_ad);
    }
  }
}
