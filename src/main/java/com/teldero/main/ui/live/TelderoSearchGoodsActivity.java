/*
 * Lets the user search goods by keyword, pick some of them up to a limit, and return the picked
 * list to the caller as the "select_list" result. initData reads the caller's extras and the saved
 * keyword history, builds one chip per past keyword, and sets up a two-column grid whose adapter
 * shows price, presale badges and pick order for each result. A search, whether typed with the
 * keyboard's search action or tapped from a history chip, saves the keyword, resets to page 1 and
 * requests goods; refresh and load-more reuse the stored filter with pageNum. mSelectedList is
 * shared by the adapter bindings, the click handlers and the response callback, and its order sets
 * the number drawn on each picked item. Cancel and Back both return the selection with RESULT_OK.
 */
package com.teldero.main.ui.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoCustomGridLayoutManager;
import com.teldero.main.adapter.base.TelderoGridDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoUtility;
import com.teldero.main.util.recyclerviewutils.TeldeRoSwipeToLoadLayout;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.util.recyclerviewutils.TelderoOnLoadMoreListener;
import com.teldero.main.util.recyclerviewutils.TelderoOnRefreshListener;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own text watcher, click listener and refresh/load-more listener, so those callbacks
 * are the overridden methods further down.
 */
public class TelderoSearchGoodsActivity extends TelderoBaseActivity implements TextWatcher, View.OnClickListener, TelderoOnRefreshListener, TelderoOnLoadMoreListener
{

    private EditText etSearch;
    private TextView tvCancel;
    private TelderoEmptyRecyclerView rvContent;
    private TeldeRoSwipeToLoadLayout swipeToLoadLayout;
    private TelderoCommonAdapter<TelderoHomePageGoodsBean.Goods> mAdapter;
    /**
     * Picked goods in pick order; an item's 1-based position here is the number drawn on its card.
     * Seeded from the "select_list" extra and sent back on exit.
     */
    private List<TelderoHomePageGoodsBean.Goods> mSelectedList;
    /**
     * Backing list handed to the adapter once; it is only cleared and appended, never replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<TelderoHomePageGoodsBean.Goods> mList;

    /**
     * Page of the latest request; response handlers read it at reply time to decide between ending
     * the refresh and ending the load-more.
     */
    private int pageNum = 1;
    /**
     * Upper bound on mSelectedList size; a pick that would go past it shows a toast instead.
     */
    private int goodscount;
    /**
     * Chooses the store-goods request over the ware-goods request and hides the price row on every
     * card.
     */
    private boolean isSmallVideo;
    private TelderoCustomGridLayoutManager customGridLayoutManager;
    private FlowLayout flHistory;
    private RelativeLayout rlHistory;
    /**
     * Raw comma-joined history string as read from preferences.
     */
    private String searchHistory;
    private List<String> searchHistoriesList;  //搜索历史集合
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Passed through only to the store-goods request.
     */
    private int ctype;
    private String filter;  //    搜索的关键字
    /**
     * "credit1", "credit2" or "credit3" picks the card icons; "credit2" also enables presale
     * badges. It is sent with the ware-goods request.
     */
    private String type;
    private RelativeLayout ivEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_search_goods);
    }

    @Override
    public void initView()
    {
        etSearch = (EditText) findViewById(R.id.et_search);
        ivEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        final InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for the search field.
        manager.showSoftInput(etSearch, 0);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                switch (actionId)
                {

                    // The keyboard's search key runs a search on the current text; returning false
                    // leaves the action unconsumed.
                    case EditorInfo.IME_ACTION_SEARCH:

                        searchGoods(etSearch.getText().toString());
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        tvCancel = (TextView) findViewById(R.id.tv_action1);
        tvCancel.setOnClickListener(this);
        rvContent = (TelderoEmptyRecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        flHistory = findViewById(R.id.fl_history);
        rlHistory = findViewById(R.id.rl_history);
        // Both listeners are this activity, so pull-down calls onRefresh and pull-up calls
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Empty view stays hidden until a search starts.
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void initData()
    {

        mSelectedList = new ArrayList<>();
        mList = new ArrayList<>();
        // Unchecked cast of the serialized extra; when the caller passes none, the selection
        // starts empty.
        List<TelderoHomePageGoodsBean.Goods> list = (List<TelderoHomePageGoodsBean.Goods>) getIntent().getSerializableExtra("select_list");
        if (list != null)
        {
            mSelectedList.addAll(list);
        }
        isSmallVideo = getIntent().getBooleanExtra("is_small_video", false);
        // Falls back to the shared default limit when the caller gives no count.
        goodscount = getIntent().getIntExtra("goodscount", TelderoFinalData.DEFAULT_ADD_QUANTITY_GOODS);
        type = getIntent().getStringExtra("type");
        ctype = getIntent().getIntExtra("ctype", 0);
        // History lives in private preferences "user_bs" under "search_goods_history".
        preferences = getSharedPreferences("user_bs", MODE_PRIVATE);
        editor = preferences.edit();
        searchHistory = preferences.getString("search_goods_history", "");
        if (!TextUtils.isEmpty(searchHistory))
        {
            // The saved string ends with a comma; String.split drops trailing empty strings, so
            // "b,a," gives ["b","a"]. Wrapped in an ArrayList because the Arrays.asList view is
            // fixed-size and saveSearchHistory adds and removes entries.
            String[] array = searchHistory.split(",");
            searchHistoriesList = new ArrayList<String>(Arrays.asList(array));
        }
        // An empty history string leaves the list unset, so an empty list is made for later code
        // to use.
        if (searchHistoriesList == null)
        {
            searchHistoriesList = new ArrayList<>();
        }
        // Must run after the list is filled, because chips are created in list order and
        // saveSearchHistory relies on chip i matching entry i.
        initFlowLayout();

        customGridLayoutManager = new TelderoCustomGridLayoutManager(this, 2);
        rvContent.addItemDecoration(new TelderoGridDecoration(this, ContextCompat.getDrawable(this, R.drawable.teldero_divider_white10px)));
        rvContent.setLayoutManager(customGridLayoutManager);


        // Adapter over mList; each bind recomputes the card from the goods item and mSelectedList
        // rather than trusting earlier state on the reused holder.
        mAdapter = new TelderoCommonAdapter<TelderoHomePageGoodsBean.Goods>(this, R.layout.teldero_item_select_goods, mList)
        {
            @Override
            protected void convert(TelderoViewHolder holder, final TelderoHomePageGoodsBean.Goods good, final int i)
            {
                LinearLayout llBottom = holder.getView(R.id.ll_bottom);
                // A missing profit counts as "0", which makes the bottom row INVISIBLE (space
                // kept); small-video mode then overrides it with GONE.
                String profit = good.getProfit();
                if (TelderoUtility.isNullOrEmpty(profit))
                {
                    profit = "0";
                }
                if (Double.parseDouble(profit) <= 0)
                {
                    llBottom.setVisibility(View.INVISIBLE);
                }
                if (isSmallVideo)
                {
                    llBottom.setVisibility(View.GONE);
                }

                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvPriceProfit = holder.getView(R.id.tv_price_earn);
                tvPriceProfit.setText(profit);
                ImageView ivBobi = holder.getView(R.id.iv_bobi);
                ImageView ivEarn = holder.getView(R.id.iv_earn);
                //预售
                TextView textViewPresale=holder.getView(R.id.textViewPresale);
                ImageView imageViewSelling = holder.getView(R.id.imageViewSelling);
                // Both badges are reset first because holders are reused between items.
                textViewPresale.setVisibility(View.GONE);
                imageViewSelling.setVisibility(View.GONE);
                // Presale badges apply only to "credit2" items with a status: "0" shows none, "1"
                // the presale text, "2" the text plus the selling image; any other value leaves
                // both hidden.
                if ("credit2".equals(type)&&good.getPresellstatus()!=null) {
                  switch (good.getPresellstatus()){
                      case "0":
                          textViewPresale.setVisibility(View.GONE);
                          imageViewSelling.setVisibility(View.GONE);
                          break;
                      case "1":
                          textViewPresale.setVisibility(View.VISIBLE);
                          imageViewSelling.setVisibility(View.GONE);
                          break;
                      case "2":
                          textViewPresale.setVisibility(View.VISIBLE);
                          imageViewSelling.setVisibility(View.VISIBLE);
                          break;
                  }
                }
                //预售
                if(textViewPresale.getVisibility()==View.VISIBLE){
                    TelderoTools.indentTextViewContent(64f,28f,tvTitle, mList.get(i).getTitle());
                }else {
                    tvTitle.setText(mList.get(i).getTitle());
                }

                // Icon per currency type; any other type value leaves the icons untouched.
                switch (type)
                {
                    case "credit1":
                        ivBobi.setBackgroundResource(R.mipmap.icon_niubodou_58);
                        ivEarn.setBackgroundResource(R.mipmap.icon_niubodou_58);
                        break;
                    case "credit2":
                        ivBobi.setBackgroundResource(R.mipmap.icon_bobi_58);
                        ivEarn.setBackgroundResource(R.mipmap.icon_bobi_58);
                        break;
                    case "credit3":
                        ivBobi.setBackgroundResource(R.mipmap.icon_bodou_58);
                        ivEarn.setBackgroundResource(R.mipmap.icon_bodou_58);
                        break;
                }
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvPrice.setText(good.getCredit());
                final TextView tvOrder = holder.getView(R.id.tv_order);
                // Pick state is rebuilt from mSelectedList, matching by id and waretype; the shown
                // number is the match's 1-based position. With mSelectedList [A, B], binding B
                // shows "2".
                good.setSelected(false);
                tvOrder.setText("");
                tvOrder.setSelected(false);
                for (int i1 = 0; i1 < mSelectedList.size(); i1++)
                {
                    TelderoHomePageGoodsBean.Goods good1 = mSelectedList.get(i1);
                    if (good.getId().equals(good1.getId()) && good.getWaretype().equals(good1.getWaretype()))
                    {
                        tvOrder.setText("" + (mSelectedList.indexOf(good1) + 1));
                        tvOrder.setSelected(true);
                        good.setSelected(true);
                    }
                }
                // Tapping the number toggles the pick. Deselecting removes matching entries and
                // refreshes the whole grid so the rest renumber: [A, B, C] minus A makes B show 1
                // and C show 2.
                tvOrder.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (good.isSelected())
                        {
                            tvOrder.setText("");
                            tvOrder.setSelected(false);
                            good.setSelected(false);
                            for (int i1 = 0; i1 < mSelectedList.size(); i1++)
                            {
                                TelderoHomePageGoodsBean.Goods good1 = mSelectedList.get(i1);
                                if (good.getId().equals(good1.getId()) && good1.getWaretype().equals(good.getWaretype()))
                                {
                                    mSelectedList.remove(good1);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else
                        {
                            // The limit is checked only when adding; with goodscount 3 and three
                            // picks, a fourth tap just shows the toast.
                            if (mSelectedList.size() >= goodscount)
                            {
                                showToast(getString(R.string.string_max_goodscount, goodscount));
                                return;
                            }
                            tvOrder.setSelected(true);
                            good.setSelected(true);
                            mSelectedList.add(good);
                            // Appending changes no other item's number, so only this card is
                            // updated.
                            tvOrder.setText(String.valueOf(mSelectedList.size()));
                        }
                    }
                });
                ImageView ivCover = holder.getView(R.id.iv_cover);
                ImageEngine.display(TelderoSearchGoodsActivity.this,
                        good.getThumb(), ivCover, R.mipmap.i_loading);
                // Tapping the cover runs the same toggle as tapping the number.
                ivCover.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (good.isSelected())
                        {
                            tvOrder.setText("");
                            tvOrder.setSelected(false);
                            good.setSelected(false);
                            for (int i1 = 0; i1 < mSelectedList.size(); i1++)
                            {
                                TelderoHomePageGoodsBean.Goods good1 = mSelectedList.get(i1);
                                if (good.getId().equals(good1.getId()) && good1.getWaretype().equals(good.getWaretype()))
                                {
                                    mSelectedList.remove(good1);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else
                        {
                            if (mSelectedList.size() >= goodscount)
                            {
                                showToast(getString(R.string.string_max_goodscount, goodscount));
                                return;
                            }
                            tvOrder.setSelected(true);
                            good.setSelected(true);
                            mSelectedList.add(good);
                            tvOrder.setText(String.valueOf(mSelectedList.size()));
                        }
                    }
                });
            }
        };
        rvContent.setAdapter(mAdapter);
    }

    /**
     * Creates one chip per history entry in list order, so child i of flHistory shows
     * searchHistoriesList entry i.
     */
    private void initFlowLayout()
    {
        for (int i = 0; i < searchHistoriesList.size(); i++)
        {
            final TextView textView = new TextView(this);
            int w = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Chip height 36dp, minimum width 60dp, side margins and padding 9dp, converted with
            // dip2px.
            int h = dip2px(this, 36);
            int minWidth = dip2px(this, 60);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(w, h);
            params.setMargins(dip2px(this, 9), 0, dip2px(this, 9), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.bottom_small_character));
            textView.setBackgroundResource(R.drawable.teldero_selector_cate_item);
            textView.setMinWidth(minWidth);
            textView.setPadding(dip2px(this, 9), 0, dip2px(this, 9), 0);
            textView.setTextSize(14f);
            textView.setText(searchHistoriesList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setLines(1);
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A chip tap clears the highlight on every chip, highlights this one, copies
                    // its text into the field and searches it.
                    for (int i = 0; i < flHistory.getChildCount(); i++)
                    {
                        TextView textView1 = (TextView) flHistory.getChildAt(i);
                        textView1.setSelected(false);
                        textView1.setTextColor(ContextCompat.getColor(TelderoSearchGoodsActivity.this, R.color.bottom_small_character));
                    }
                    view.setSelected(true);
                    ((TextView) view).setTextColor(ContextCompat.getColor(TelderoSearchGoodsActivity.this, R.color.white));
                    // setText fires afterTextChanged, but with non-empty text that does not bring
                    // the history panel back.
                    etSearch.setText(((TextView) view).getText());
                    searchGoods(((TextView) view).getText().toString());
                }
            });
            flHistory.addView(textView, params);
        }
    }

    /*传入搜索内容*/
    private void searchGoods(String searchContent)
    {
        // The keyword is kept in filter so refresh and load-more repeat the same search; pageNum
        // goes back to 1.
        filter = searchContent;
        pageNum = 1;
        TelderoLogger.i("Search filter:", searchContent);
        // Saving moves the keyword to the front of the history before the request is sent.
        saveSearchHistory(searchContent);
        if (mList != null)
        {
            // Old results are cleared at once so they do not show while the new page loads.
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Switches from the history panel to the results; the empty view shows until a reply with
        // a list hides it.
        rlHistory.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);

        getGoodsList(searchContent, 1);
    }

    private void getGoodsList(String searchContent, int pageno)
    {
        // Small-video mode asks for store goods with ctype, the stored "city_merch_id" and the
        // page as a string; otherwise it asks for ware goods by keyword, page and type.
        postRequest(isSmallVideo ?
                TelderoParams.getStoreGoodsList(ctype, "", TelderoShareData.getString("city_merch_id", ""), searchContent, "", "", "", "", "", "", "", String.valueOf(pageno)) :
                TelderoParams.getWareGoodsList(searchContent, pageno, type), TelderoHomePageGoodsBean.class, new RequestCallback()
        {
            @Override
            public void onRequestSuccess(BaseEntity result, String requestType)
            {
                // Ends whichever indicator matches the current page: refreshing for page 1,
                // loading-more for later pages.
                if (pageNum == 1)
                {
                    swipeToLoadLayout.setRefreshing(false);
                } else
                {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (result != null)
                {
                    if (result.isSuccesses())
                    {
                        if (result instanceof TelderoHomePageGoodsBean)
                        {
                            TelderoHomePageGoodsBean data = (TelderoHomePageGoodsBean) result;
                            // Only a reply with code 0 is used; any other code shows the reply's
                            // message.
                            if (data != null && data.getData() != null && data.getData().getCode() == 0)
                            {
                                if (data.getData().getInfo() != null)
                                {
                                    if (data.getData().getInfo().getList() != null)
                                    {
                                        ivEmpty.setVisibility(View.GONE);
                                        List<TelderoHomePageGoodsBean.Goods> tempGoodsList = data.getData().getInfo().getList();
                                        // Marks each returned item picked when mSelectedList holds
                                        // one with the same id and waretype.
                                        for (int i = 0; i < data.getData().getInfo().getList().size(); i++)
                                        {
                                            for (int j = 0; j < mSelectedList.size(); j++)
                                            {
                                                if (mSelectedList.get(j).getId() == tempGoodsList.get(i).getId()
                                                        && mSelectedList.get(j).getWaretype().equals(tempGoodsList.get(i).getWaretype()))
                                                {
                                                    tempGoodsList.get(i).setSelected(true);
                                                }
                                            }

                                        }

                                        // Page 1 replaces the shown results; later pages append to
                                        // them.
                                        if (pageNum == 1)
                                        {
                                            if (mList != null)
                                            {
                                                mList.clear();
                                            }
                                            if (tempGoodsList != null)
                                            {
                                                ivEmpty.setVisibility(View.GONE);
                                            } else
                                            {
                                                if (pageNum == 1)
                                                {
                                                    ivEmpty.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                        mList.addAll(tempGoodsList);
                                        mAdapter.notifyDataSetChanged();
                                    } else
                                    {
                                        // With no list in the reply, page 1 shows the empty view,
                                        // while later pages keep what is already shown.
                                        if (pageNum == 1)
                                        {
                                            ivEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else
                                {
                                    if (pageNum == 1)
                                    {
                                        ivEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else
                            {
                                if (data != null && data.getData() != null)
                                {
                                    showToast(data.getData().getMsg());
                                }
                            }
                        }
                    } else
                    {
                        showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String failMsg)
            {
                // On failure of a later page, pageNum goes back one so the next pull retries the
                // same page: a failed page 3 resets pageNum to 2, and the next load-more asks for
                // 3 again.
                closeProgressDialog();
                if (pageNum == 1)
                {
                    swipeToLoadLayout.setRefreshing(false);
                } else
                {
                    swipeToLoadLayout.setLoadingMore(false);
                    pageNum--;
                }
                showToast(failMsg);

            }
        });
    }

    /*保存搜索历史*/
    private void saveSearchHistory(String searchHistory1)
    {
        // Empty keywords are never stored.
        if (TextUtils.isEmpty(searchHistory1))
        {
            return;
        }
        if (searchHistoriesList.size() > 0)
        {
            // A repeated keyword is removed along with its chip at the same index, so it moves to
            // the front instead of appearing twice.
            for (int i = 0; i < searchHistoriesList.size(); i++)
            {
                if (searchHistory1.equals(searchHistoriesList.get(i)))
                {
                    searchHistoriesList.remove(i);
                    flHistory.removeViewAt(i);
                    break;
                }
            }
        }
        // Newest keyword goes first.
        searchHistoriesList.add(0, searchHistory1);
        // History is capped at 10 entries; an 11th drops the oldest.
        if (searchHistoriesList.size() > 10)
        {
            searchHistoriesList.remove(searchHistoriesList.size() - 1);
            // After the drop the list holds 10 entries and the new chip is not added yet, so
            // flHistory still has the 10 old chips and index 9 is the oldest one, matching the
            // dropped entry.
            flHistory.removeViewAt(searchHistoriesList.size() - 1);//flowlayout移除之前的最后一个条目
        }
        // Builds the chip the same way initFlowLayout does, with the same click behaviour.
        final TextView textView = new TextView(this);
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = dip2px(this, 36);
        int minWidth = dip2px(this, 60);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(w, h);
        textView.setPadding(dip2px(this, 9), 0, dip2px(this, 9), 0);
        params.setMargins(dip2px(this, 9), 0, dip2px(this, 9), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(this, R.color.bottom_small_character));
        textView.setBackgroundResource(R.drawable.teldero_selector_cate_item);
        textView.setMinWidth(minWidth);
        textView.setPadding(dip2px(this, 9), 0, dip2px(this, 9), 0);
        textView.setTextSize(14f);
        textView.setText(searchHistory1);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                for (int i = 0; i < flHistory.getChildCount(); i++)
                {
                    TextView textView1 = (TextView) flHistory.getChildAt(i);
                    textView1.setSelected(false);
                    textView1.setTextColor(ContextCompat.getColor(TelderoSearchGoodsActivity.this, R.color.bottom_small_character));
                }
                view.setSelected(true);
                ((TextView) view).setTextColor(ContextCompat.getColor(TelderoSearchGoodsActivity.this, R.color.white));
                etSearch.setText(((TextView) view).getText());
                searchGoods(((TextView) view).getText().toString());
            }
        });
        // Inserted at index 0 so chip order keeps matching list order.
        flHistory.addView(textView, 0, params);
        // Rejoins the history with a comma after every entry, so ["b", "a"] is saved as "b,a,";
        // the split in initData drops the trailing empty part.
        StringBuilder noteBuilder = new StringBuilder();
        for (int i = 0; i < searchHistoriesList.size(); i++)
        {

            noteBuilder.append(searchHistoriesList.get(i) + ",");
        }
        editor.putString("search_goods_history", noteBuilder.toString());
        // commit writes synchronously, so the history is saved before this method returns.
        editor.commit();
    }

    @Override
    public void initListener()
    {
    }

    @Override
    public void initRequest()
    {
    }

    @Override
    public void onClick(View v)
    {
        // The cancel view returns the current selection the same way Back does.
        switch (v.getId())
        {
            case R.id.tv_action1:
                Intent intent = new Intent();
                // Cast to Serializable for the intent; the list is an ArrayList.
                intent.putExtra("select_list", (Serializable) mSelectedList);
                setResult(RESULT_OK, intent);
                finish();
                ivEmpty.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back also returns RESULT_OK with the selection, so the caller gets the list however the
        // screen is left.
        Intent intent = new Intent();
        intent.putExtra("select_list", (Serializable) mSelectedList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        TelderoLogger.i("size:", "" + s.toString().length());
        // The history panel returns only when the field is cleared and no results are held;
        // clearing the text while results exist keeps them on screen.
        if (s.toString().length() == 0 && mList.size() == 0)
        {
            rlHistory.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh()
    {
        // Pull-down repeats the last search from page 1.
        pageNum = 1;
        getGoodsList(filter, pageNum);
    }

    @Override
    public void onLoadMore()
    {
        // The page number is increased before the request; a failed reply reduces it again.
        pageNum++;
        getGoodsList(filter, pageNum);
    }
}
