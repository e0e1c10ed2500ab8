/*
 * Shows two lists of search suggestions, brands and content entries, filled from one posted
 * request. initRequest stores the parameter map and posts it. SearchPromptCallback then replaces
 * both backing lists from the response, hides each RecyclerView that ends up empty, and tells the
 * matching DataCallback whether that list is empty or updated before notifying both adapters. The
 * adapters hold the same list objects that initData creates, so the lists are cleared and refilled
 * in place rather than replaced. Item clicks from each adapter are forwarded to whichever
 * ListClickCallback initListener registered, and clicks that arrive before that call are dropped.
 */
package com.teldero.main.ui.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.search.adapter.TelderoSearchPromptBrandAdapter;
import com.teldero.main.ui.search.adapter.TelderoSearchPromptContentAdapter;
import com.teldero.main.ui.search.entity.TelderoPromptBean;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoSearchPrompt extends TelderoCustomView {

    private Context context;
    private RecyclerView recyclerViewBrand;
    private RecyclerView recyclerViewContent;
    /**
     * Parameter map given to initRequest; the request step adds a sign entry to this same map, so
     * the caller's map is changed.
     */
    private Map<String, String> param;

    private DataCallback dataBrandCallback;
    private DataCallback dataContentCallback;
    private TelderoInterfaces.ListClickCallback listBrandClickCallback;
    private TelderoInterfaces.ListClickCallback listContentClickCallback;
    /**
     * Backing lists shared with the adapters; they must stay the same objects, or adapter
     * notifications would not show new data.
     */
    private List<TelderoPromptBean.Brand> brands;
    private List<TelderoPromptBean.Content> contents;
    private TelderoSearchPromptBrandAdapter searchPromptBrandAdapter;
    private TelderoSearchPromptContentAdapter searchPromptContentAdapter;

    public TelderoSearchPrompt(Context context) {
        super(context);
        this.context = context;
        // Inflating with this view as the root attaches the layout here, so the findViewById calls
        // in initView find its children.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_prompt, this);
        // initData must run before initView, because initView hands the adapters created in
        // initData to the RecyclerViews; in the other order the adapters would still be null.
        initData();
        initView(view);
    }

    public TelderoSearchPrompt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_prompt, this);
        initData();
        initView(view);
    }

    public TelderoSearchPrompt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_prompt, this);
        initData();
        initView(view);
    }

    private void initData() {
        brands = new ArrayList<>();
        contents = new ArrayList<>();
        // Each adapter gets a listener that reads the registered callback at click time, so
        // callbacks set later by initListener still take effect.
        searchPromptBrandAdapter = new TelderoSearchPromptBrandAdapter(context, brands, new SearchPromptBrandClickListener());
        searchPromptContentAdapter = new TelderoSearchPromptContentAdapter(context, contents, new SearchPromptContentClickListener());
    }

    private void initView(View view) {
        recyclerViewBrand = view.findViewById(R.id.recyclerViewBrand);
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);
        recyclerViewBrand.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewBrand.setItemAnimator(new DefaultItemAnimator());
        recyclerViewBrand.setHasFixedSize(true);
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // a scrolling parent.
        recyclerViewBrand.setNestedScrollingEnabled(false);
        recyclerViewBrand.setAdapter(searchPromptBrandAdapter);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(searchPromptContentAdapter);
    }

    /**
     * Registers click and data callbacks for both lists; any of them may be null, and the matching
     * events are then skipped.
     */
    public void initListener(TelderoInterfaces.ListClickCallback listBrandClickCallback,
                             DataCallback dataBrandCallback,
                             TelderoInterfaces.ListClickCallback listContentClickCallback,
                             DataCallback dataContentCallback) {
        this.listBrandClickCallback = listBrandClickCallback;
        this.dataBrandCallback = dataBrandCallback;
        this.listContentClickCallback = listContentClickCallback;
        this.dataContentCallback = dataContentCallback;
    }

    /**
     * Stores param and posts the request at once; results arrive later through
     * SearchPromptCallback.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        requestSearchPromptListData();
    }

    public TelderoPromptBean.Content getSearchPromptContentData(int position) {
        // A null list counts as size 0, and a position at or past the end gives null, e.g.
        // position 3 with 3 items.
        int size = contents == null ? 0 : contents.size();

        return position <size ? contents.get(position) : null;
    }

    public TelderoPromptBean.Brand getSearchPromptBrandData(int position) {
        int size = brands == null ? 0 : brands.size();

        return position <size ? brands.get(position) : null;
    }

    /**
     * Empties both lists and refreshes the adapters, but leaves visibility and the DataCallbacks
     * untouched.
     */
    public void clearAllPromptData() {
        brands.clear();
        contents.clear();
        searchPromptBrandAdapter.notifyDataSetChanged();
        searchPromptContentAdapter.notifyDataSetChanged();
    }

    private void requestSearchPromptListData() {
        // The caller's map is changed in place before posting, and the response is parsed as
        // TelderoPromptBean.
        param.put("sign", "");
        postRequest(context, param, TelderoPromptBean.class, new SearchPromptCallback());
    }

    private class SearchPromptCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String result) {
            // There are three outcomes. A successful typed response with code 0 refills the lists.
            // A non-zero code shows its message and keeps the old lists. An unsuccessful entity
            // shows its message and skips the visibility and adapter updates.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoPromptBean) {
                    TelderoPromptBean bean = (TelderoPromptBean) entity;

                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Clearing before adding makes each response replace the previous
                        // suggestions instead of appending to them; a missing info, brands or list
                        // section leaves that list empty.
                        brands.clear();
                        contents.clear();

                        if (bean.getData().getInfo() != null) {
                            if (bean.getData().getInfo().getBrands() != null) {
                                brands.addAll(bean.getData().getInfo().getBrands());
                            }

                            if (bean.getData().getInfo().getList() != null) {
                                contents.addAll(bean.getData().getInfo().getList());
                            }
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, bean.getData().getMsg());
                    }

                    // Visibility and callbacks follow the list state after this response, so a
                    // non-zero code that leaves earlier items in place still reports onUpdate.
                    if (brands.size() == 0) {
                        recyclerViewBrand.setVisibility(View.GONE);

                        if (dataBrandCallback != null) {
                            dataBrandCallback.onEmpty();
                        }
                    } else {
                        recyclerViewBrand.setVisibility(View.VISIBLE);

                        if (dataBrandCallback != null) {
                            dataBrandCallback.onUpdate();
                        }
                    }

                    if (contents.size() == 0) {
                        recyclerViewContent.setVisibility(View.GONE);

                        if (dataContentCallback != null) {
                            dataContentCallback.onEmpty();
                        }
                    } else {
                        recyclerViewContent.setVisibility(View.VISIBLE);

                        if (dataContentCallback != null) {
                            dataContentCallback.onUpdate();
                        }
                    }

                    // Both adapters are notified after the visibility changes, so the lists redraw
                    // from the refilled data.
                    searchPromptBrandAdapter.notifyDataSetChanged();
                    searchPromptContentAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }

            // doRefreshTask runs after every success response, whether or not any data changed.
            doRefreshTask(TelderoSearchPrompt.this);
        }

        @Override
        public void onRequestFailed(String result) {
            // On failure doRefreshTask still runs, and the raw failure text is then shown as a
            // toast.
            doRefreshTask(TelderoSearchPrompt.this);
            TelderoTools.showToast(context, result);
        }
    }

    /**
     * Forwards content item and sub-view clicks with the adapter position; clicks are ignored
     * while the callback is null.
     */
    private class SearchPromptContentClickListener implements TelderoSearchPromptContentAdapter.SearchPromptClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listContentClickCallback != null) {
                listContentClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listContentClickCallback != null) {
                listContentClickCallback.onViewClick(position, view);
            }
        }
    }

    /**
     * Does the same for the brand list, using the brand callback.
     */
    private class SearchPromptBrandClickListener implements TelderoSearchPromptBrandAdapter.SearchPromptClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listBrandClickCallback != null) {
                listBrandClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listBrandClickCallback != null) {
                listBrandClickCallback.onViewClick(position, view);
            }
        }
    }

    /**
     * Tells the owner, after each successful typed response, whether a list ended empty or has
     * items.
     */
    public interface DataCallback {

        void onEmpty();

        void onUpdate();
    }
}
