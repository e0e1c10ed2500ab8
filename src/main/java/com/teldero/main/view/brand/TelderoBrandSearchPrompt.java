/*
 * A custom view that shows two vertical lists of search suggestions for a keyword: plain prompts
 * and brand prompts, both filled from one server response. Each constructor inflates the layout
 * and builds the two backing lists and their adapters before binding them to the two
 * RecyclerViews. The caller registers click callbacks with initListener and starts a fetch with
 * initRequest. SearchPromptCallback then refills both lists in place, hides the view when both are
 * empty, passes the keyword to the adapters and notifies them. Taps on list rows go through the
 * inner listeners to the caller's callbacks by position, and the caller can look up the tapped
 * item with getSearchPromptData or getBrandSearchPromptData.
 */
package com.teldero.main.view.brand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandSearchPromptAdapter;
import com.teldero.main.adapter.common.TelderoHomePageSearchPromptAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 搜索提示
public class TelderoBrandSearchPrompt extends TelderoCustomView {
    /**
     * Kept for the adapters, the layout managers, the request and the toasts, because all of them
     * need a Context after construction.
     */
    private Context context;

    private RecyclerView recyclerViewContent;
    private RecyclerView recyclerViewBrand;

    private TelderoHomePageSearchPromptAdapter homePageSearchPromptAdapter;
    private TelderoBrandSearchPromptAdapter brandSearchPromptAdapter;
    /**
     * These two list objects are handed to the adapters in initData and are only ever cleared and
     * refilled, never reassigned, so the adapters and the getters always see the same contents.
     */
    private List<TelderoHomePageSearchPromptBean.Prompt> prompts;
    private List<TelderoHomePageSearchPromptBean.BrandPrompt> brandPrompts;

    /**
     * Both fields are set by initRequest. keywords is also read later, when a response arrives, to
     * drop results for an older keyword.
     */
    private Map<String, String> param;
    private String keywords;

    private TelderoInterfaces.ListClickCallback listClickCallback;
    private TelderoInterfaces.ListClickCallback brandListClickCallback;

    /**
     * The order inside each constructor matters: initData must create the adapters before initView
     * passes them to setAdapter, otherwise the lists would be bound to null adapters.
     */
    public TelderoBrandSearchPrompt(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_prompt, this);
        initData();
        initView(view);
    }

    public TelderoBrandSearchPrompt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_prompt, this);
        initData();
        initView(view);
    }

    public TelderoBrandSearchPrompt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_prompt, this);
        initData();
        initView(view);
    }

    private void initData() {
        prompts = new ArrayList<>();
        brandPrompts = new ArrayList<>();
        homePageSearchPromptAdapter = new TelderoHomePageSearchPromptAdapter(context, prompts, new SearchPromptClickListener());
        brandSearchPromptAdapter = new TelderoBrandSearchPromptAdapter(context, brandPrompts, new BrandSearchPromptClickListener());
    }

    private void initView(View view) {
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewBrand = (RecyclerView) view.findViewById(R.id.recyclerViewBrand);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        // Fixed size and disabled nested scrolling let both lists lay out fully inside an outer
        // scrolling parent rather than scrolling on their own.
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageSearchPromptAdapter);
        initViewBrand();
    }

    private void initViewBrand() {
        recyclerViewBrand.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewBrand.setItemAnimator(new DefaultItemAnimator());
        recyclerViewBrand.setHasFixedSize(true);
        recyclerViewBrand.setNestedScrollingEnabled(false);
        recyclerViewBrand.setAdapter(brandSearchPromptAdapter);
    }

    /**
     * Either callback may be null. The inner listeners check for null, so taps are ignored until
     * this is called.
     */
    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback, TelderoInterfaces.ListClickCallback brandListClickCallback) {
        this.listClickCallback = listClickCallback;
        this.brandListClickCallback = brandListClickCallback;
    }

    /**
     * param must be non-null and mutable, because the caller's own map gets a "sign" entry put
     * into it before the request is posted.
     */
    public void initRequest(Map<String, String> param, String keywords) {
        this.param = param;
        this.keywords = keywords;
        requestSearchPromptListData();
    }


    /**
     * Returns null past the end instead of throwing. For example, with 3 prompts, position 2
     * returns the last item and position 3 returns null.
     */
    public TelderoHomePageSearchPromptBean.Prompt getSearchPromptData(int position) {
        return position < (prompts == null ? 0 : prompts.size()) ? prompts.get(position) : null;
    }

    public TelderoHomePageSearchPromptBean.BrandPrompt getBrandSearchPromptData(int position) {
        return position < (brandPrompts == null ? 0 : brandPrompts.size()) ? brandPrompts.get(position) : null;
    }

    /**
     * Empties both lists and redraws them but leaves the view's visibility as it is.
     */
    public void clearAllPromptData() {
        prompts.clear();
        brandPrompts.clear();
        homePageSearchPromptAdapter.notifyDataSetChanged();
        brandSearchPromptAdapter.notifyDataSetChanged();
    }

    /**
     * The request goes through postRequest from the base view, and its result is handed to
     * SearchPromptCallback.
     */
    private void requestSearchPromptListData() {
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageSearchPromptBean.class, new SearchPromptCallback());
    }

    private class SearchPromptCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            // Only a successful entity of the expected bean type updates the lists. Any other
            // successful entity skips straight to doRefreshTask.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageSearchPromptBean) {
                    TelderoHomePageSearchPromptBean bean = (TelderoHomePageSearchPromptBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Ignore responses that belong to an outdated keyword
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getKeywords() != null) {
                            // If the user typed "ab" and then "abc", the late "ab" response
                            // returns here. Lists, visibility and adapters stay untouched, and
                            // doRefreshTask is skipped for that response.
                            if (!bean.getData().getInfo().getKeywords().equals(keywords)) {
                                return;
                            }
                        }
                        // Clearing happens only after code 0 and a matching keyword. On a non-zero
                        // code the old rows stay, but the visibility check and the adapter
                        // notifications below still run.
                        prompts.clear();
                        brandPrompts.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            prompts.addAll(bean.getData().getInfo().getList());
                        }
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getBrands() != null) {
                            brandPrompts.addAll(bean.getData().getInfo().getBrands());
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, bean.getData().getMsg());
                    }
                    // The whole view is hidden only when both lists are empty, so one non-empty
                    // list is enough to show it.
                    if (prompts.size() == 0 && brandPrompts.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    // The keyword is pushed to the adapters before notifyDataSetChanged, so the
                    // rebound rows use the current keyword.
                    homePageSearchPromptAdapter.updateKeywords(keywords);
                    brandSearchPromptAdapter.updateKeywords(keywords);
                    brandSearchPromptAdapter.notifyDataSetChanged();
                    homePageSearchPromptAdapter.notifyDataSetChanged();
                }
            } else if (entity.getMsg() != null) {
                TelderoTools.showToast(context, entity.getMsg());
            }
            doRefreshTask(TelderoBrandSearchPrompt.this);
        }

        /**
         * A failure leaves both lists and the visibility unchanged; it only runs the refresh task
         * and shows the message.
         */
        @Override
        public void onRequestFailed(String msg) {
            doRefreshTask(TelderoBrandSearchPrompt.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Implements the home-page adapter's callback interface but is handed to the brand adapter. It
     * forwards brand row positions, which match indexes in brandPrompts, to
     * brandListClickCallback.
     */
    private class BrandSearchPromptClickListener implements TelderoHomePageSearchPromptAdapter.SearchPromptClickCallback {

        @Override
        public void onItemClick(int position) {
            if (brandListClickCallback != null) {
                brandListClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (brandListClickCallback != null) {
                brandListClickCallback.onViewClick(position, view);
            }
        }
    }

    /**
     * Forwards plain prompt row positions, which match indexes in prompts, to listClickCallback.
     */
    private class SearchPromptClickListener implements TelderoHomePageSearchPromptAdapter.SearchPromptClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listClickCallback != null) {
                listClickCallback.onViewClick(position, view);
            }
        }
    }
}
