/*
 * Sends the group-buy network requests for one bound screen, dialog, view or holder and routes
 * each parsed reply back to it. Each request method builds its parameters through TelderoParams
 * and picks the Gson TypeToken the reply is parsed into. Some also attach a tag object, which
 * onRequestSuccess and onRequestFailed read back as param and cast. Those two handlers branch on
 * the action string, check the outer and inner success flags, and call a protected result method.
 * Each result method reads the object held in wrView, returns early when isValidV rejects it, and
 * otherwise calls only the view types it tests with instanceof.
 */
package com.teldero.main.ui.group.presenter;

import android.content.Context;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.group.TelderoGroupCategory;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.entity.group.TelderoGroupOrderDetail;
import com.teldero.main.entity.group.TelderoGroupSelect;
import com.teldero.main.entity.group.TelderoGroupStatusCheckBean;
import com.teldero.main.entity.group.TelderoGroupTeam;
import com.teldero.main.entity.group.TelderoGroupTeamDynamic;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupCategoryGoodsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupGoodSearchActivity;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.group.fragment.TelderoGroupCategoryGoodsFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupEarlyNoticeFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupIngtFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupNewestFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupRankingListtFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupSelectedFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupStatusDialogFragment;
import com.teldero.main.ui.group.holder.TelderoGroupOrderDetailHeaderHolder;
import com.teldero.main.ui.group.holder.TelderoGroupOrderDetailRecommendGoodHolder;
import com.teldero.main.ui.group.view.TelderoGroupOptionGoodsView;
import com.teldero.main.ui.group.view.TelderoHomePopularGoodView;
import com.teldero.main.ui.home.fragment.TelderoHomeFragment;
import com.teldero.main.util.TelderoResUtil;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

/**
 * Replies reach only the view types each result method tests for. If this presenter is paired with
 * any other kind of view, that view receives nothing, even though the request was sent.
 */
public class TelderoGroupPresenter extends TelderoBasePresenter {

    public TelderoGroupPresenter(Object v) {
        super(v);
    }

    /**
     * Passes 9 as the only argument to the params builder and tags the request with 0.
     * onGetGroupOptionGoodsFinished later hands that 0 to TelderoHomeFragment as its type.
     */
    public void getGroupOptionGoods() {
        postRequest(TelderoParams.getGroupOptionGoodsParams(9), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupOptionGood.Info>>>() {
        }.getType(), 0);
    }

    /**
     * Uses the same reply type as getGroupOptionGoods but asks for page 1 with size 6, tagged 1.
     * TelderoHomeFragment uses the tag to tell this result apart from the tag-0 request.
     */
    public void getHomePopulatorGoods() {
        postRequest(TelderoParams.getGroupOptionGoodsParams(1, 6), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupOptionGood.Info>>>() {
        }.getType(), 1);
    }

    /**
     * Tags the request with the page number itself. Page 1 therefore yields the same tag as the
     * no-argument overload, and page 0 the same tag as getGroupOptionGoods.
     */
    public void getHomePopulatorGoods(int page, int size) {
        postRequest(TelderoParams.getGroupOptionGoodsParams(page, size), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupOptionGood.Info>>>() {
        }.getType(), page);
    }

    /**
     * Sends no tag, because the category reply needs no extra context to be routed.
     */
    public void getGroupCategory() {
        postRequest(TelderoParams.getGroupCategoryParams(), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategory>>>>() {
        }.getType());
    }

    /**
     * Type is fixed at 4 and page size at 10. The tag records the page and type 4, so the
     * GoodsList handler takes its non-zero branch and every returned good is stamped with 4.
     */
    public void getGroupCategoryGoods(long categoryId, int sort, int page, String searchName) {
        postRequest(TelderoParams.getGroupCategoryGoodsParams(4, categoryId, sort, searchName, page, 10, ""),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategoryGood>>>>() {
                }.getType(), new GoodCategoryParam(page, 4));
    }

    /**
     * Context carried from a goods-list request to its result. Page decides the first-page flag
     * (page == 1). Type both selects the branch in onRequestSuccess and becomes the flag written
     * onto each good. Keyword is filled in only by searchGroupGood.
     */
    public static class GoodCategoryParam {

        public GoodCategoryParam(int page, int type) {
            this.page = page;
            this.type = type;
        }

        public GoodCategoryParam(int page, int type, String keyword) {
            this.page = page;
            this.type = type;
            this.keyword = keyword;
        }

        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Stays null when the two-argument constructor is used. Only
         * TelderoGroupGoodSearchActivity reads it, in onGetGroupCategoryGoodFinished.
         */
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Uses the caller's type with a page size of 9. The type comes back in the tag and becomes
     * every good's groupTypeVtFlag. For example, page 3 of type 2 builds GoodCategoryParam(3, 2),
     * and each good in that reply is flagged 2.
     */
    public void getGroupHomeGoods(int type, long categoryId, int sort, int page, String searchName) {
        postRequest(TelderoParams.getGroupCategoryGoodsParams(type, categoryId, sort, searchName, page, 9, ""),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategoryGood>>>>() {
                }.getType(), new GoodCategoryParam(page, type));
    }

    /**
     * Differs from getGroupHomeGoods in the trailing "3" argument and in parsing into
     * TelderoGroupSelect.InfoBean. Its reply reaches onGetGroupSelectGoodFinished only when type
     * is 0.
     */
    public void getGroupSelectGoods(int type, long categoryId, int sort, int page, String searchName) {
        postRequest(TelderoParams.getGroupCategoryGoodsParams(type, categoryId, sort, searchName, page, 9, "3"),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupSelect.InfoBean>>>() {
                }.getType(), new GoodCategoryParam(page, type));
    }

    /**
     * The page is not among the request parameters sent here. It travels only as the tag and
     * returns as the first-page test in onGetGroupGroupIngFinished.
     */
    public void getGroupListGoods(String status, int page) {
        postRequest(TelderoParams.getGroupListParams("", "", "", status, "9"), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupListBean.InfoBean>>>() {
        }.getType(), page);
    }

    /**
     * Tags the request with orderId so the success handler can write that id onto the returned
     * order data.
     */
    public void getGroupOrderDetail(String orderId) {
        postRequest(TelderoParams.getGroupOrderDetailParams(orderId),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupOrderDetail.Info>>>() {
                }.getType(), orderId);
    }

    /**
     * Untagged request. Its replies go to onGetGroupOrderTeamInfoFinished, which serves only
     * TelderoGroupStatusDialogFragment.
     */
    public void getGroupOrderTeamInfo(String orderId) {
        postRequest(TelderoParams.getGroupOrderDetailTeamInfoParams(orderId), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupTeam>>>() {
        }.getType());
    }

    /**
     * Asks for pages of 12 goods. The page tag is handed back to TelderoGroupOrderDetailActivity
     * together with the goods.
     */
    public void getGroupOrderShopRecommendGood(String shopId, int page) {
        postRequest(TelderoParams.getGroupOrderDetailBestRecommendGoodParams(shopId, page, 12),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>>() {
                }.getType(), page);
    }

    /**
     * The outcome is only a toast built in onRequestSuccess. No view is called back, and a
     * transport failure shows nothing beyond the base handling.
     */
    public void orderReminder(String ordersId) {
        postRequest(TelderoParams.getGroupOrderDeliveryParams(ordersId), new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType());
    }

    /**
     * Handled like orderReminder: a toast on the outer-success path, no view callback, and no
     * branch in onRequestFailed.
     */
    public void deleteOrder(String shopId) {
        postRequest(TelderoParams.getGroupOrderDeleteParams(shopId), new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType());
    }

    /**
     * Team activity feed, with no tag. The reply goes to whichever of three activity types is
     * bound.
     */
    public void getGroupTeamDynamic(String openId) {
        postRequest(TelderoParams.getGroupOrderTeamDynamicParams(openId), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupTeamDynamic>>>>() {
        }.getType());
    }

    /**
     * On full success a toast is shown and onCancelOrderSuccess asks the order-detail header
     * holder to refresh. A server rejection shows the inner message instead.
     */
    public void cancelOrder(String orderId, String reason) {
        postRequest(TelderoParams.getGroupOrderCancelParams(orderId, reason), new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType());
    }

    /**
     * Full success reloads TelderoGroupOrderDetailActivity through onSureReceiveGoodFinished. A
     * server rejection or a transport failure shows a message instead.
     */
    public void sureReceiveGood(String orderId) {
        postRequest(TelderoParams.getGroupOrderReceiptParams(orderId), new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType());
    }

    /**
     * Search always uses type 4, category 0 and page size 12, and adds the keyword as an extra
     * builder argument. The keyword is also stored in the tag so TelderoGroupGoodSearchActivity
     * receives it with the matching results.
     */
    public void searchGroupGood(int page, String keyword, int sort, String searchName) {
        postRequest(TelderoParams.getGroupCategoryGoodsParams(4, 0L, sort, searchName, page, 12, "", keyword),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategoryGood>>>>() {
                }.getType(), new GoodCategoryParam(page, 4, keyword));
    }

    /**
     * Untagged check. Its result reaches only TelderoGroupOrderDetailRecommendGoodHolder.
     */
    public void checkIsGroupGood(String goodId) {
        postRequest(TelderoParams.getGroupStatusCheckParams(goodId),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGroupStatusCheckBean.InfoBean>>>() {
                }.getType());
    }

    /**
     * Runs the base handler first, then matches the action string. In every branch the outcome
     * depends on two flags: isSuccesses on the outer response and isSuccess on the inner data.
     * Each cast of baseEntity must match the TypeToken its request used, because the reply was
     * parsed into that type. Unlisted actions get only the base handling.
     */
    @Override
    public void onRequestSuccess(String action, BaseEntity baseEntity, String message, Object param) {
        super.onRequestSuccess(action, baseEntity, message, param);

        if (action.equals("GroupBuy.OptimalGoods")) {
            //优选好物
            TelderoBaseResponseT<TelderoBaseData<TelderoGroupOptionGood.Info>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoGroupOptionGood.Info>>) baseEntity;
            // If either flag is false, the view receives null info and an empty message. This is
            // the same shape as a successful reply that carries no info.
            if (response.isSuccesses() && response.getData().isSuccess())
                onGetGroupOptionGoodsFinished(param, response.getData().getInfo(), "");
            else
                onGetGroupOptionGoodsFinished(param, null, "");
        } else if (action.equals("GroupBuy.Category")) {
            //分类
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategory>>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategory>>>) baseEntity;
            if (response.isSuccesses() && response.getData().isSuccess())
                onGetGroupCategoryFinished(response.getData().getInfo(), "");
            else
                onGetGroupCategoryFinished(null, "");
        } else if (action.equals("GroupBuy.GoodsList")) {
            // Any tag that is not a GoodCategoryParam throws ClassCastException here. All four
            // goods-list request methods build one.
            GoodCategoryParam param1 = (GoodCategoryParam) param;
            int page = param1.getPage();
            int type = param1.getType();

            // This branch must agree with the TypeToken the request was built with. Only
            // getGroupSelectGoods parses into TelderoGroupSelect.InfoBean, so type 0 is only valid
            // when it came from that method. Every other GoodsList caller must use a non-zero
            // type.
            if (type == 0) {
                TelderoBaseResponseT<TelderoBaseData<TelderoGroupSelect.InfoBean>> response
                        = (TelderoBaseResponseT<TelderoBaseData<TelderoGroupSelect.InfoBean>>) baseEntity;
                if (response.isSuccesses() && response.getData().isSuccess())
                    onGetGroupSelectGoodFinished(page, type, response.getData().getInfo(), "");
                else
                    onGetGroupSelectGoodFinished(page, type, null, "");
            } else {
                // Every non-zero type, including 4 from getGroupCategoryGoods and searchGroupGood,
                // is parsed as a category-good list. The whole tag is passed on so the keyword
                // survives to the search screen.
                TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategoryGood>>> response
                        = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupCategoryGood>>>) baseEntity;

                if (response.isSuccesses() && response.getData().isSuccess())
                    onGetGroupCategoryGoodFinished(param1, response.getData().getInfo(), "");
                else
                    onGetGroupCategoryGoodFinished(param1, null, "");
            }
        } else if (action.equals("GroupBuy.OrderDetail")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoGroupOrderDetail.Info>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoGroupOrderDetail.Info>>) baseEntity;
            // Three outcomes. Both flags true: the order id is stamped on and the message is
            // empty. Outer true but inner false: whatever info came back is forwarded with the
            // inner message. Outer false: null is forwarded with the outer message.
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    // The id is written onto info.getData() only when both info and its data
                    // exist. Otherwise the detail passes on unchanged.
                    String orderId = (String) param;
                    TelderoGroupOrderDetail.Info info = response.getData().getInfo();
                    if (info != null && info.getData() != null) {
                        info.getData().setOrderid(orderId);
                    }
                    onGetGroupOrderDetailFinished(response.getData().getInfo(), "");
                } else {
                    onGetGroupOrderDetailFinished(response.getData().getInfo(), response.getData().getMsg());
                }
            } else {
                onGetGroupOrderDetailFinished(null, response.getMsg());
            }

        } else if (action.equals("GroupBuy.GetTeamInfo")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoGroupTeam>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoGroupTeam>>) baseEntity;
            if (response.isSuccesses() && response.getData().isSuccess())
                onGetGroupOrderTeamInfoFinished(response.getData().getInfo(), "");
            else
                onGetGroupOrderTeamInfoFinished(null, "");
        } else if (action.equals("GroupBuy.GetTeamList")) {
            // Unboxes the Integer page tag set by getGroupListGoods. A null tag would throw
            // NullPointerException.
            int page = (int) param;
            TelderoBaseResponseT<TelderoBaseData<TelderoGroupListBean.InfoBean>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoGroupListBean.InfoBean>>) baseEntity;
            if (response.isSuccesses() && response.getData().isSuccess())
                onGetGroupGroupIngFinished(page, response.getData().getInfo(), "");
            else
                onGetGroupGroupIngFinished(page, null, "");
        } else if (action.equals("GroupBuy.GetShopBoutiqueGoods")) {
            // Unboxes the page tag set by getGroupOrderShopRecommendGood, with the same null rule
            // as the team-list branch.
            int page = (int) param;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods>>>) baseEntity;
            if (response.isSuccesses() && response.getData().isSuccess())
                onGetGroupOrderShopRecommendGoodFinished(page, response.getData().getInfo(), "");
            else
                onGetGroupOrderShopRecommendGoodFinished(page, null, "");
        } else if (action.equals("GroupBuy.ReminderOrder")) {
            TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response
                    = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            // Toast only. When the outer flag is false, nothing is shown at all.
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    TelderoToast.showText(TelderoResUtil.getString(R.string.string_order_remind));
                } else {
                    TelderoToast.showText(response.getData().getMsg());
                }
            }
        } else if (action.equals("GroupBuy.DeleteOrder")) {
            TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response
                    = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            // Same toast-only pattern as the reminder branch, using the delete string on success.
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    TelderoToast.showText(TelderoResUtil.getString(R.string.string_order_delete));
                } else {
                    TelderoToast.showText(response.getData().getMsg());
                }
            }
        } else if (action.equals("GroupBuy.GetTeamDynamic")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupTeamDynamic>>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoGroupTeamDynamic>>>) baseEntity;
            if (response.isSuccesses() && response.getData().isSuccess())
                onGetGroupTeamDynamicFinished(response.getData().getInfo(), "");
            else
                onGetGroupTeamDynamicFinished(null, "");
        } else if (action.equals("GroupBuy.CancelOrder")) {
            TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response
                    = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            // The toast does not depend on the bound view, so it appears even when
            // onCancelOrderSuccess finds no header holder to notify.
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    TelderoToast.showText(R.string.string_order_cancel_success);
                    onCancelOrderSuccess();
                } else {
                    TelderoToast.showText(response.getData().getMsg());
                }
            }
        } else if (action.equals("GroupBuy.FinishOrder")) {
            TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response
                    = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            // When the outer flag is false, no callback fires. A transport failure, by contrast,
            // reaches onSureReceiveGoodFinished(false, msg).
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    onSureReceiveGoodFinished(true, "");
                } else {
                    onSureReceiveGoodFinished(false, response.getData().getMsg());
                }
            }
        } else if (action.equals("GroupBuy.GetGoodsIsGroup")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoGroupStatusCheckBean.InfoBean>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoGroupStatusCheckBean.InfoBean>>) baseEntity;
            // A failed check reaches the holder as null with an empty message, the same as a check
            // that returned no info.
            if (response.isSuccesses() && response.getData().isSuccess())
                onCheckGroupGood(response.getData().getInfo(), "");
            else
                onCheckGroupGood(null, "");
        }
    }

    /**
     * Carries the transport or request failure message in msg. GetTeamInfo and
     * GetShopBoutiqueGoods pass an empty string instead. GetTeamList, ReminderOrder, DeleteOrder
     * and CancelOrder have no branch, so their views hear nothing beyond the base handling.
     */
    @Override
    public void onRequestFailed(String action, String msg, Object param) {
        super.onRequestFailed(action, msg, param);
        if (action.equals("GroupBuy.OptimalGoods")) {
            //优选
            onGetGroupOptionGoodsFinished(param, null, msg);
        } else if (action.equals("GroupBuy.Category")) {
            //分类
            onGetGroupCategoryFinished(null, msg);
        } else if (action.equals("GroupBuy.GoodsList")) {
            // Every GoodsList failure goes through the category-good routing, whatever its type. A
            // type 0 request is therefore not passed to onGetGroupSelectGoodFinished here.
            onGetGroupCategoryGoodFinished((GoodCategoryParam) param, null, msg);
        } else if (action.equals("GroupBuy.OrderDetail")) {
            onGetGroupOrderDetailFinished(null, msg);
        } else if (action.equals("GroupBuy.GetTeamInfo")) {
            onGetGroupOrderTeamInfoFinished(null, "");
        } else if (action.equals("GroupBuy.GetShopBoutiqueGoods")) {
            // Unboxes the page tag, which must be the Integer set by
            // getGroupOrderShopRecommendGood.
            onGetGroupOrderShopRecommendGoodFinished((int) param, null, "");
        } else if (action.equals("GroupBuy.GetTeamDynamic")) {
            onGetGroupTeamDynamicFinished(null, msg);
        } else if (action.equals("GroupBuy.FinishOrder")) {
            onSureReceiveGoodFinished(false, msg);
        } else if (action.equals("GroupBuy.GetGoodsIsGroup")) {
            onCheckGroupGood(null, msg);
        }
    }

    /**
     * Only TelderoGroupOrderDetailHeaderHolder is told about a cancel. It is asked to have its
     * owner refresh.
     */
    protected void onCancelOrderSuccess() {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        } else if (v instanceof TelderoGroupOrderDetailHeaderHolder) {
            ((TelderoGroupOrderDetailHeaderHolder) v).notifyOwnerToRefresh();
        }
    }

    /**
     * Delivers the group-status check to the recommend-good holder. Failures arrive as null info
     * with a message that may be empty.
     */
    protected void onCheckGroupGood(TelderoGroupStatusCheckBean.InfoBean infoBean, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        } else if (v instanceof TelderoGroupOrderDetailRecommendGoodHolder) {
            ((TelderoGroupOrderDetailRecommendGoodHolder) v).onCheckGroupGoodFinished(infoBean, msg);
        }
    }

    /**
     * Only acts when the holder's context is a TelderoGroupOrderDetailActivity. Success reloads the
     * page, failure shows the message. Any other context drops the result.
     */
    protected void onSureReceiveGoodFinished(boolean success, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        } else if (v instanceof TelderoGroupOrderDetailHeaderHolder) {
            Context context = ((TelderoGroupOrderDetailHeaderHolder) v).getContext();
            if (context != null && context instanceof TelderoGroupOrderDetailActivity) {
                TelderoGroupOrderDetailActivity activity = (TelderoGroupOrderDetailActivity) context;
                if (success) {
                    activity.onRefresh();
                } else {
                    TelderoToast.showText(msg);
                }
            }
        }
    }

    /**
     * Serves three view types. The two custom views receive every outcome together with its
     * message.
     */
    protected void onGetGroupOptionGoodsFinished(Object param, TelderoGroupOptionGood.Info info, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        // The tag must be an Integer: 0 from getGroupOptionGoods, 1 from getHomePopulatorGoods(),
        // or the page from the two-argument overload. Any other tag type throws ClassCastException
        // here. For TelderoHomeFragment this value is passed on as its type argument.
        int type = (int) param;
        if (v instanceof TelderoGroupOptionGoodsView) {
            ((TelderoGroupOptionGoodsView) v).onGetGroupOptionGoodsFinished(info, msg);
        } else if (v instanceof TelderoHomePopularGoodView) {
            ((TelderoHomePopularGoodView) v).onGetGroupOptionGoodsFinished(info, msg);
        } else if (v instanceof TelderoHomeFragment) {
            // A null info reaches TelderoHomeFragment as no callback at all, so failures are silent
            // there.
            if (info != null) {
                // Marks the final item of a non-empty list before the fragment sees it. With six
                // goods, the item at index 5 gets setTheLast(true).
                if (!info.isEmpty()) {
                    TelderoGroupOptionGood telderoGroupOptionGood = info.getList().get(info.size() - 1);
                    telderoGroupOptionGood.setTheLast(true);
                }
                ((TelderoHomeFragment) v).onGetGroupOptionGoodsSuccess(type, info);
            }
        }
    }

    /**
     * Only TelderoGroupCategoryGoodsActivity receives the category list. Both failure paths give
     * it null.
     */
    protected void onGetGroupCategoryFinished(TelderoBaseInfoList<TelderoGroupCategory> infoList, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (v instanceof TelderoGroupCategoryGoodsActivity) {
            ((TelderoGroupCategoryGoodsActivity) v).onGetGroupCategoryFinished(infoList, msg);
        }
    }

    /**
     * Shared by the success and failure paths of goods-list requests. It stamps each good with the
     * tag's type, then passes page == 1 as the first-page flag to whichever of five view types is
     * bound. For example, page 2 of a search reaches TelderoGroupGoodSearchActivity with false and
     * the original keyword.
     */
    protected void onGetGroupCategoryGoodFinished(GoodCategoryParam param, TelderoBaseInfoList<TelderoGroupCategoryGood> infoList, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        int type = param.getType();
        int page = param.getPage();

        // A null or empty list skips the stamping but is still forwarded below.
        if (infoList != null && !infoList.isEmpty()) {
            for (TelderoGroupCategoryGood categoryGood : infoList.getList()) {
                categoryGood.setGroupTypeVtFlag(type);
            }
        }

        // The last three fragment types share the method name onGetGroupNewestGoodFinished but are
        // separate classes. Each therefore needs its own instanceof test and cast.
        if (v instanceof TelderoGroupCategoryGoodsFragment) {
            ((TelderoGroupCategoryGoodsFragment) v).onGetGroupCategoryGoodFinished(page == 1, infoList, msg);
        } else if (v instanceof TelderoGroupNewestFragment) {
            ((TelderoGroupNewestFragment) v).onGetGroupNewestGoodFinished(page == 1, infoList, msg);
        } else if (v instanceof TelderoGroupRankingListtFragment) {
            ((TelderoGroupRankingListtFragment) v).onGetGroupNewestGoodFinished(page == 1, infoList, msg);
        } else if (v instanceof TelderoGroupEarlyNoticeFragment) {
            ((TelderoGroupEarlyNoticeFragment) v).onGetGroupNewestGoodFinished(page == 1, infoList, msg);
        } else if (v instanceof TelderoGroupGoodSearchActivity) {
            ((TelderoGroupGoodSearchActivity) v).onGetGroupCategoryGoodFinished(param.getKeyword(), page == 1, infoList, msg);
        }
    }

    /**
     * Called only from the type 0 branch of onRequestSuccess, so type is 0 here. A transport
     * failure never reaches this method.
     */
    protected void onGetGroupSelectGoodFinished(int page, int type, TelderoGroupSelect.InfoBean infoList, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        // A null result, whether a failure or empty data, never reaches
        // TelderoGroupSelectedFragment. getList() is assumed non-null whenever infoList is.
        if (infoList != null) {
            if (infoList != null && !infoList.getList().isEmpty()) {
                // Each item gets the tag's type, which is 0 from the only caller.
                for (TelderoGroupSelect.ListBean item : infoList.getList()) {
                    item.setGroupTypeVtFlag(type);
                }
            }
            // The container's own flag is set to 5, independent of the type passed in.
            infoList.setGroupTypeVtFlag(5);
            if (v instanceof TelderoGroupSelectedFragment) {
                ((TelderoGroupSelectedFragment) v).onGetGroupSelectGoodFinished(page == 1, infoList, msg);
            }
        }
    }

    /**
     * Forwards detail and message unchanged. A non-null detail can arrive with a non-empty message
     * when only the inner flag was false.
     */
    protected void onGetGroupOrderDetailFinished(TelderoGroupOrderDetail.Info detail, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (v instanceof TelderoGroupOrderDetailActivity) {
            ((TelderoGroupOrderDetailActivity) v).onGetGroupOrderDetailFinished(detail, msg);
        }
    }

    /**
     * Only TelderoGroupStatusDialogFragment is served. Both failure paths give it null with an
     * empty message.
     */
    protected void onGetGroupOrderTeamInfoFinished(TelderoGroupTeam groupTeam, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (v instanceof TelderoGroupStatusDialogFragment) {
            ((TelderoGroupStatusDialogFragment) v).onGetGroupOrderTeamInfoFinished(groupTeam, msg);
        }
    }

    /**
     * The first-page test uses the page tag from getGroupListGoods, so page 1 passes true.
     */
    protected void onGetGroupGroupIngFinished(int page, TelderoGroupListBean.InfoBean infoList, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (v instanceof TelderoGroupIngtFragment) {
            ((TelderoGroupIngtFragment) v).onGetGroupIngGoodFinished(page == 1, infoList, msg);
        }
    }

    /**
     * Passes the raw page number rather than a first-page flag, unlike the list callbacks above.
     */
    protected void onGetGroupOrderShopRecommendGoodFinished(int page, TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> infoList, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (v instanceof TelderoGroupOrderDetailActivity) {
            ((TelderoGroupOrderDetailActivity) v).onGetGroupOrderShopRecommendGoodFinished(page, infoList, msg);
        }
    }

    /**
     * The team activity result can serve any of three activity types. The first instanceof test
     * that matches receives it.
     */
    protected void onGetGroupTeamDynamicFinished(TelderoBaseInfoList<TelderoGroupTeamDynamic> dynamics, String msg) {
        Object v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (v instanceof TelderoGroupCategoryGoodsActivity) {
            ((TelderoGroupCategoryGoodsActivity) v).onGetGroupTeamDynamicFinished(dynamics, msg);
        } else if (v instanceof TelderoGroupHomeActivity) {
            ((TelderoGroupHomeActivity) v).onGetGroupTeamDynamicFinished(dynamics, msg);
        } else if (v instanceof TelderoGroupShopDetailsActivity) {
            ((TelderoGroupShopDetailsActivity) v).onGetGroupTeamDynamicFinished(dynamics, msg);
        }
    }
}
