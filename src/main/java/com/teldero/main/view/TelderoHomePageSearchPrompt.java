/*
 * Lists search suggestions for a keyword. initRequest stores the parameter map and keyword and
 * posts the request, SearchPromptCallback refills prompts from the response, and the adapter
 * redraws from that list with the keyword. A response that names a keyword other than the latest
 * one is dropped. The view hides itself when no suggestions remain after a response; item and
 * sub-view taps are forwarded by position to the ListClickCallback, and getSearchPromptData turns
 * that position back into its Prompt.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageSearchPromptAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageSearchPrompt extends TelderoCustomView {
    private Context context;

    private RecyclerView recyclerViewContent;

    private TelderoHomePageSearchPromptAdapter homePageSearchPromptAdapter;
    /**
     * Given to the adapter once in initData and afterwards only cleared and refilled in place,
     * never replaced by another list.
     */
    private List<TelderoHomePageSearchPromptBean.Prompt> prompts;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    private Map<String, String> param;
    private String keywords;

    public static final String SEARCH_ASSOCIATION_TC = "1";
    public static final String SEARCH_ASSOCIATION_BOBAO = "2";

    public TelderoHomePageSearchPrompt(Context context) {
        super(context);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_prompt, this);
        // initData must run before initView, which installs the adapter that initData creates.
        initData();
        initView(view);
    }

    public TelderoHomePageSearchPrompt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_prompt, this);
        initData();
        initView(view);
    }

    public TelderoHomePageSearchPrompt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_prompt, this);
        initData();
        initView(view);
    }

    private void initData() {
        prompts = new ArrayList<>();
        homePageSearchPromptAdapter = new TelderoHomePageSearchPromptAdapter(context, prompts, new SearchPromptClickListener());
    }

    private void initView(View view) {
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageSearchPromptAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * param must be non-null, because requestSearchPromptListData writes into it without a check;
     * keywords is stored before posting so the response can be compared with the latest value.
     */
    public void initRequest(Map<String, String> param, String keywords) {
        this.param = param;
        this.keywords = keywords;
        requestSearchPromptListData();
    }

    public TelderoHomePageSearchPromptBean.Prompt getSearchPromptData(int pos) {
        // Returns null for a position at or beyond the list size: with 3 prompts, pos 3 gives null
        // and pos 2 gives the last prompt. A negative position still reaches get and throws.
        return prompts != null && pos < (prompts == null ? 0 : prompts.size()) ? prompts.get(pos) : null;
    }

    /**
     * Empties the list and redraws it but leaves the view's visibility as it was.
     */
    public void clearAllPromptData() {
        prompts.clear();
        homePageSearchPromptAdapter.notifyDataSetChanged();
    }

    private void requestSearchPromptListData() {
        // Overwrites the "sign" entry of the caller's map before each post.
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageSearchPromptBean.class, new SearchPromptCallback());
    }

    private class SearchPromptCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity responseDataEntity, String successMsg) {
            if (responseDataEntity.isSuccesses()) {
                if (responseDataEntity instanceof TelderoHomePageSearchPromptBean) {
                    TelderoHomePageSearchPromptBean res = (TelderoHomePageSearchPromptBean) responseDataEntity;
                    if (res != null && res.getData() != null && res.getData().getCode() == 0) {
                        // Drops a response whose info names a keyword other than the latest one,
                        // such as a late reply for "ab" after initRequest was called with "abc";
                        // this return also skips the visibility update and doRefreshTask. A
                        // response without a keyword is not dropped here.
                        if(res.getData().getInfo() != null && res.getData().getInfo().getKeywords() != null && !res.getData().getInfo().getKeywords().equals(keywords)) {
                            return;
                        }

                        prompts.clear();

                        if(res.getData().getInfo() != null && res.getData().getInfo().getList() != null) {
                            prompts.addAll(res.getData().getInfo().getList());
                        }
                    } else if (res != null && res.getData() != null && res.getData().getMsg() != null) {
                        TelderoTools.showToast(context, res.getData().getMsg());
                    }

                    if(prompts.size() == 0) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                    }

                    // The adapter receives the latest keyword together with the refreshed list.
                    homePageSearchPromptAdapter.updateKeywords(keywords);
                    homePageSearchPromptAdapter.notifyDataSetChanged();
                }
            } else if (responseDataEntity.getMsg() != null) {
                TelderoTools.showToast(context, responseDataEntity.getMsg());
            }

            // Runs for every response not dropped above, and onRequestFailed runs it for failures.
            doRefreshTask(TelderoHomePageSearchPrompt.this);
        }

        @Override
        public void onRequestFailed(String message) {
            doRefreshTask(TelderoHomePageSearchPrompt.this);

            TelderoTools.showToast(context, message);
        }
    }

    private class SearchPromptClickListener implements TelderoHomePageSearchPromptAdapter.SearchPromptClickCallback {
        @Override
        public void onItemClick(int pos) {
            // Taps are only forwarded once initListener has supplied a callback; the position
            // indexes prompts and can be read back through getSearchPromptData.
            if(listClickCallback != null) {
                listClickCallback.onItemClick(pos);
            }
        }

        @Override
        public void onViewClick(int pos, View v) {
            if(listClickCallback != null) {
                listClickCallback.onViewClick(pos, v);
            }
        }
    }
}
