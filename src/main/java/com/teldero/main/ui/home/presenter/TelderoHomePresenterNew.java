/*
 * Builds and posts the home screen's requests (recommend categories, a paged recommend list and
 * the home type sort) and routes each reply back to a TelderoIHomeView. Every request wraps its
 * param map in an XParam passed as the extra, and both result handlers cast that extra back to
 * XParam so the view receives the params that produced the result. The success handler branches on
 * the api name and, for the recommend list, on the "type" param. For each list it picks the
 * response class, tags every item with a numeric flag and calls the typed view callback. Nothing
 * reaches the view when isValidV rejects it.
 */
package com.teldero.main.ui.home.presenter;

import android.text.TextUtils;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.home.TelderoHomeType;
import com.teldero.main.entity.home.TelderoRecommendCategory;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.home.presenter.view.TelderoIHomeView;
import com.http.engine.BaseEntity;

import java.util.Map;

public class TelderoHomePresenterNew extends TelderoBasePresenter<TelderoIHomeView> {

    public TelderoHomePresenterNew(TelderoIHomeView view) {
        super(view);
    }

    /**
     * The reply is read as TelderoRecommendCategory.Response and reaches the view through
     * onHomeRecommendCategorySuccess or onHomeRecommendCategoryFailed.
     */
    public void getRecommendCategory() {
        Class<TelderoRecommendCategory.Response> tClass = TelderoRecommendCategory.Response.class;
        Map<String, String> params = TelderoParams.getRecommendCategoryParams();
        postRequest(params, tClass, new XParam(params));
    }

    /**
     * Same request as getRecommendCategory but with "position" set to "2", so both replies land in
     * the same success and failure callbacks. The view can tell them apart by the "position" value
     * in the XParam params.
     */
    public void getFupinRecommendCategory() {
        Map<String, String> params = TelderoParams.getRecommendCategoryParams();
        params.put("position", "2");
        postRequest(params, TelderoRecommendCategory.Response.class, new XParam(params));
    }

    /**
     * Passes an empty city, so the list request is sent without a city under "position".
     */
    public void getRecommendList(String type, String page, String pageSize, int position) {
        getRecommendList(type, page, pageSize, position, "");
    }

    /**
     * Routes by type code: "0" to "4" are goods, "5" and "6" are same-city shops, "7" to "9" are
     * videos. Any other value, null included, posts nothing, so no view callback fires. The int
     * position is not put in the params map; it is attached to the XParam so the view gets it back
     * with the result.
     */
    public void getRecommendList(String type, String page, String pageSize, int position, String city) {
        if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {
            getRecommendGoodList(type, page, pageSize, position, city);
        } else if ("5".equals(type) || "6".equals(type)) {
            getRecommendSamecityShopList(type, page, pageSize, position, city);
        } else if ("7".equals(type) || "8".equals(type) || "9".equals(type)) {
            getRecommendVideoList(type, page, pageSize, position, city);
        }
    }

    /**
     * A non-empty city is stored under the "position" key, replacing whatever the builder may have
     * put there. The reply is parsed as the goods list response.
     */
    private void getRecommendGoodList(String type, String page, String pageSize, int position, String city) {
        Map<String, String> params = TelderoParams.getRecommendListParams(type, page, pageSize);
        if (!TextUtils.isEmpty(city)) {
            params.put("position", city);
        }
        postRequest(params, TelderoHomePageGoodsBean.Goods.Response.class, new XParam(params).addParam(position));
    }

    /**
     * Same param handling as the goods list; the reply is parsed as the same-city shop popularity
     * response.
     */
    private void getRecommendSamecityShopList(String type, String page, String pageSize, int position, String city) {
        Map<String, String> params = TelderoParams.getRecommendListParams(type, page, pageSize);
        if (!TextUtils.isEmpty(city)) {
            params.put("position", city);
        }
        postRequest(params, TelderoShop.Popularity.Response.class, new XParam(params).addParam(position));
    }

    /**
     * Same param handling as the goods list; the reply is parsed as the video list response.
     */
    private void getRecommendVideoList(String type, String page, String pageSize, int position, String city) {
        Map<String, String> params = TelderoParams.getRecommendListParams(type, page, pageSize);
        if (!TextUtils.isEmpty(city)) {
            params.put("position", city);
        }
        postRequest(params, TelderoHomePageVideoBean.Video.Response.class, new XParam(params).addParam(position));
    }

    /**
     * The reply is read as TelderoHomeType.Response and reaches the view through
     * onHomeTypeSortSuccess or onHomeTypeSortFailed.
     */
    public void getHomeTypeSort() {
        Class<TelderoHomeType.Response> tClass = TelderoHomeType.Response.class;
        Map<String, String> params = TelderoParams.getHomeTypeSortParams();
        postRequest(params, tClass, new XParam(params));
    }

    @Override
    public void onRequestSuccess(String api, BaseEntity entity, String desc, Object extra) {
        // The base handler runs before the view is checked, so it sees every reply even when the
        // view is gone.
        super.onRequestSuccess(api, entity, desc, extra);
        TelderoIHomeView v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (api.equals("Home.GetRecommendCategory")) {
            XParam p = (XParam) extra;
            TelderoRecommendCategory.Response response = (TelderoRecommendCategory.Response) entity;
            // On success the view gets the category info list; otherwise the second lambda
            // forwards the error code and description.
            checkResponse(response,
                    () -> v.onHomeRecommendCategorySuccess(p, response.getData().getInfo()),
                    (errCode, errDesc) -> v.onHomeRecommendCategoryFailed(p, errCode, errDesc));


        } else if (api.equals("Home.GetRecommendList")) {
            XParam p = (XParam) extra;
            // The type is read back from the request params held in the XParam, so the branch
            // taken here matches the one getRecommendList used to send the request.
            String type = p.getParams().get("type");

            if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {
                //商品
                TelderoHomePageGoodsBean.Goods.Response response = (TelderoHomePageGoodsBean.Goods.Response) entity;
                checkResponse(response,
                        () -> {
                            TelderoHomePageGoodsBean.Goods.InfoList1 info = response.getData().getInfo();
                            // Flags are set only on a non-empty list, but the view is called
                            // either way.
                            if (!info.isEmpty()) {
                                //设置分类前缀
                                int prefix;
                                // Example: type "0" gives 11, "1" gives 26, "2" gives 27, and "3"
                                // or "4" both give 29.
                                if ("0".equals(type)) {
                                    prefix = 11;
                                } else if ("1".equals(type)) {
                                    prefix = 26;
                                } else if ("2".equals(type)) {
                                    prefix = 27;
                                } else if ("3".equals(type) || "4".equals(type)) {
                                    prefix = 29;
                                } else {
                                    prefix = 11;
                                }
                                for (TelderoHomePageGoodsBean.Goods good : info.getList()) {
                                    good.setGroupTypeVtFlag(prefix);
                                }
                                // Only on page "1" and only with at least two items, the item at
                                // index 1 is marked as the second.
                                if ("1".equals(p.getParams().get("page")) && info.size() > 1) {
                                    info.getList().get(1).setTheSecond(true);
                                }
                            }
                            v.onHomeRecommendGoodListSuccess(p, response.getData().getInfo());

                        },
                        (errCode, errDesc) -> v.onHomeRecommendListFailed(p, errCode, errDesc));


            } else if ("5".equals(type) || "6".equals(type)) {
                //同城
                TelderoShop.Popularity.Response response = (TelderoShop.Popularity.Response) entity;
                checkResponse(response,
                        () -> {
                            TelderoShop.Popularity.InfoList info = response.getData().getInfo();
                            if (!info.isEmpty()) {
                                //设置分类前缀
                                int prefix = "6".equals(type) ? 32 : 28;
                                for (TelderoShop.Popularity shop : info.getList()) {
                                    shop.setGroupTypeVtFlag(prefix);
                                }
                            }
                            v.onHomeRecommendSameCityShopsSuccess(p, response.getData().getInfo());
                        },
                        (errCode, errDesc) -> v.onHomeRecommendListFailed(p, errCode, errDesc));


            } else if ("7".equals(type) || "8".equals(type) || "9".equals(type)) {
                //视频
                TelderoHomePageVideoBean.Video.Response response = (TelderoHomePageVideoBean.Video.Response) entity;
                checkResponse(response,
                        () -> {
                            TelderoHomePageVideoBean.Video.InfoList info = response.getData().getInfo();
                            if (!info.isEmpty()) {
                                //设置分类前缀
                                int prefix = "9".equals(type) ? 31 : 9;
                                for (TelderoHomePageVideoBean.Video video : info.getList()) {
                                    video.setVtType(prefix);
                                }
                            }
                            v.onHomeRecommendVideosSuccess(p, info);
                        },
                        (errCode, errDesc) -> v.onHomeRecommendListFailed(p, errCode, errDesc));
            }

        } else if (api.equals("Home.TypeSetting")) {
            TelderoHomeType.Response response = (TelderoHomeType.Response) entity;
            XParam p = (XParam) extra;
            checkResponse(response,
                    () -> v.onHomeTypeSortSuccess(p, response.getData().getInfo()),
                    (errCode, errDesc) -> v.onHomeTypeSortFailed(p, errCode, errDesc));
        }
    }

    @Override
    public void onRequestFailed(String api, String desc, Object extra) {
        // Request-level failures always reach the view with errCode -1 and the given desc.
        super.onRequestFailed(api, desc, extra);
        TelderoIHomeView v = wrView.get();
        if (!isValidV(v)) {
            return;
        }

        if (api.equals("Home.GetRecommendCategory")) {
            v.onHomeRecommendCategoryFailed((XParam) extra, -1, desc);

        } else if (api.equals("Home.GetRecommendList")) {
            // All three list kinds share this callback, so the "type" in the XParam params is what
            // tells the view which list failed.
            v.onHomeRecommendListFailed((XParam) extra, -1, desc);

        } else if (api.equals("Home.TypeSetting")) {
            v.onHomeTypeSortFailed((XParam) extra, -1, desc);
        }
    }
}
