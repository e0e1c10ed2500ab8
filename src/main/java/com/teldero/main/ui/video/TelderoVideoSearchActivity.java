/*
 * Runs a search screen with three panes that replace one another (record, prompt and result),
 * switched by the callbacks in SearchListener. Typing shows the prompt pane and requests
 * suggestions for the text. Going back reloads the record list and clears the suggestions.
 * Submitting a search rebuilds a two-tab pager of result fragments. ListClickListener turns a
 * clicked prompt or record row into a new search through homePageSearch.searchKeyword, which
 * closes the loop. initData uses viewPagerSearch from initView, and onSearch uses the lists and
 * adapter made in initData, so both must run before the first search.
 */
package com.teldero.main.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoHomePageSearch;
import com.teldero.main.view.TelderoHomePageSearchPrompt;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoVideoSearchActivity extends TelderoBaseActivity {

	private TelderoHomePageSearch homePageSearch;
	private TelderoHomePageSearchRecord homePageSearchRecord;
	private TelderoHomePageSearchPrompt homePageSearchPrompt;
	private ViewPager viewPagerSearch;
	private PagerSlidingTabStrip pagerSlidingTabStripTitle;
	private List<String> titles;
	private List<Fragment> fragments;
	private TelderoFragmentAdapter fragmentAdapter;
	private TelderoVideoAnchorSearchFragment videoAnchorSearchFragment;
	private TelderoVideoLiveSearchFragment videoLiveSearchFragment;

	private View viewLine;

	private LinearLayout linearLayoutRecord;
	private LinearLayout linearLayoutPrompt;
	private LinearLayout linearLayoutResult;

	public static void startVideoSearchActivity(Context context) {
		Intent intent = new Intent(context, TelderoVideoSearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teldero_activity_video_search);
	}

	@Override
	public void initView() {
		homePageSearch = findViewById(R.id.homePageSearch);
		homePageSearchRecord = findViewById(R.id.homePageSearchRecord);
		homePageSearchPrompt = findViewById(R.id.homePageSearchPrompt);
		viewPagerSearch = findViewById(R.id.viewPagerSearch);
		pagerSlidingTabStripTitle = findViewById(R.id.pagerSlidingTabStripTitle);
		viewLine = findViewById(R.id.viewLine);

		linearLayoutRecord = findViewById(R.id.linearLayoutRecord);
		linearLayoutPrompt = findViewById(R.id.linearLayoutPrompt);
		linearLayoutResult = findViewById(R.id.linearLayoutResult);

		// With at most two result pages, a limit of 2 keeps both tab fragments alive when the user
		// switches tabs.
		viewPagerSearch.setOffscreenPageLimit(2);
	}

	@Override
	public void initData() {
		titles = new ArrayList<>();
		fragments = new ArrayList<>();
		// onSearch clears and refills these same two list instances and then notifies this
		// adapter, so the fields must not be reassigned to new lists.
		fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
		fragmentAdapter.setTitleList(titles);
		viewPagerSearch.setAdapter(fragmentAdapter);
		// The tab strip is bound after the adapter is set, so it reads the adapter's titles from
		// the pager.
		pagerSlidingTabStripTitle.setViewPager(viewPagerSearch);
	}

	@Override
	public void initListener() {
		homePageSearch.initListener(new SearchListener());
		homePageSearchPrompt.initListener(new ListClickListener(homePageSearchPrompt));
		homePageSearchRecord.initListener(new ListClickListener(homePageSearchRecord), new DataListener());
	}

	@Override
	public void initRequest() {
		// The record and clear requests are configured before initRequest triggers the first
		// history load. The same "2" argument is also passed to the prompt params in onText.
		homePageSearchRecord.initRecordRequest(TelderoParams.getSearchRecordParams("2"));
		homePageSearchRecord.initClearRequest(TelderoParams.getSearchClearParams("2"));
		homePageSearchRecord.initRequest();
	}

	/**
	 * Supplies the "keywords" argument only when a result fragment is first created. Later
	 * searches reach the fragments through updateRequest instead.
	 */
	private Bundle getFragmentBundleData(String keywords) {
		Bundle bundle = new Bundle();
		bundle.putString("keywords", keywords);
		return bundle;
	}

	/**
	 * Shows viewLine when the record list reports it is empty, and hides it once records are
	 * loaded.
	 */
	private class DataListener implements TelderoHomePageSearchRecord.DataCallback {

		@Override
		public void onEmpty() {
			viewLine.setVisibility(View.VISIBLE);
		}

		@Override
		public void onUpdate() {
			viewLine.setVisibility(View.GONE);
		}
	}

	/**
	 * One class serves both lists: the id of the view passed to the constructor decides which
	 * list's data the clicked position indexes.
	 */
	private class ListClickListener implements TelderoInterfaces.ListClickCallback {

		private View view;

		public ListClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onItemClick(int position) {
			switch (view.getId()) {
				case R.id.homePageSearchPrompt:
					TelderoHomePageSearchPromptBean.Prompt searchPromptData = homePageSearchPrompt.getSearchPromptData(position);
					// A missing prompt at that position is ignored rather than searched.
					if (searchPromptData != null) {
						homePageSearch.searchKeyword(searchPromptData.getTitle());
					}
					break;
				case R.id.homePageSearchRecord:
					homePageSearch.searchKeyword(homePageSearchRecord.getSearchRecordData(position).getTitle());
					break;

			}
		}

		@Override
		public void onViewClick(int position, View view) {

		}
	}

	private class SearchListener implements TelderoHomePageSearch.SearchCallback {

		@Override
		public void onBack() {
			linearLayoutRecord.setVisibility(View.VISIBLE);
			linearLayoutPrompt.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.GONE);

			// Reloads the history so that searches made since the last load appear, and drops the
			// old suggestions so they are not shown on the next keystroke.
			homePageSearchRecord.initRequest();
			homePageSearchPrompt.clearAllPromptData();
		}

		@Override
		public void onText(String content) {
			linearLayoutRecord.setVisibility(View.GONE);
			linearLayoutPrompt.setVisibility(View.VISIBLE);
			linearLayoutResult.setVisibility(View.GONE);

			// An empty input only switches to the prompt pane and sends no suggestion request.
			if (!TelderoTools.isEmpty(content)) {
				homePageSearchPrompt.initRequest(TelderoParams.getSearchPromptParams(content, "2"), content);
			}
		}

		@Override
		public void onSearch(String keywords) {
			linearLayoutRecord.setVisibility(View.GONE);
			linearLayoutPrompt.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);

			// The tabs are rebuilt from scratch on every search, so the pager always holds exactly
			// the anchor tab followed by the live tab.
			titles.clear();
			fragments.clear();

			// Each fragment is created once, with the keywords as its argument. On later searches
			// the same instance is reused and reloaded. For example, searching "a" creates both
			// fragments, and then searching "b" calls updateRequest("b") on both.
			if (videoAnchorSearchFragment == null) {
				videoAnchorSearchFragment = new TelderoVideoAnchorSearchFragment();
				videoAnchorSearchFragment.setArguments(getFragmentBundleData(keywords));
			} else {
				videoAnchorSearchFragment.updateRequest(keywords);
			}

			if (videoLiveSearchFragment == null) {
				videoLiveSearchFragment = new TelderoVideoLiveSearchFragment();
				videoLiveSearchFragment.setArguments(getFragmentBundleData(keywords));
			} else {
				videoLiveSearchFragment.updateRequest(keywords);
			}

			fragments.add(videoAnchorSearchFragment);
			fragments.add(videoLiveSearchFragment);

			titles.add(getString(R.string.string_home_page_search_video_anchor));
			titles.add(getString(R.string.string_home_page_search_video_live));

			// This is the only point where the pager learns about the rebuilt lists.
			fragmentAdapter.notifyDataSetChanged();
		}
	}

}
