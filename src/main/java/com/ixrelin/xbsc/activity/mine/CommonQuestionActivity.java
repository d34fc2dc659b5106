/*
 * Shows a paged list of help-article categories and opens a category's question list when one is
 * tapped. init allows loading only by pulling from the end, attaches the adapter and requests page
 * 1; each pull advances pageNo and requests the next page. getArticleCate replaces the data for
 * page 1 and appends for later pages, then hands the whole list to the adapter. Both response
 * paths close the loading dialog and end the refresh animation.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.CommonQuestionAdapter;
import com.ixrelin.xbsc.bean.ArticleCate;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 帮助中心
 */
public class CommonQuestionActivity extends BaseActivity {
	private static final String TAG = "CommonQuestionActivity";
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	// 数据源
	private List<ArticleCate.InfoBean> data = new ArrayList<>();
	/**
	 * Receives the same accumulated data list after every successful response.
	 */
	private CommonQuestionAdapter adapter;
	private Map map;
	@Bind(R.id.lv_question)
	PullToRefreshListView lvQuestion;
	/**
	 * Last requested page, starting at 1. getArticleCate's parameter shadows it, so its callbacks
	 * use the page they were sent with.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_question);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		toolbar(toolbar, "帮助中心", R.mipmap.left);
		map = new HashMap();
		// PULL_FROM_END allows only pull-up to load more; there is no pull-down reload of page 1.
		lvQuestion.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lvQuestion.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request; reverted after an error but not after an empty page.
				pageNo++;
				getArticleCate(pageNo);
			}
		});
		lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 skips the header row the pull-to-refresh list puts at position 0,
				// so the first entry in data arrives as position 1.
				ArticleCate.InfoBean infoBean = data.get(position - 1);
				String a_id = infoBean.getId();
				String name = infoBean.getName();
				Intent intent = new Intent();
				intent.setClass(CommonQuestionActivity.this, CommonQuestionListActivity.class);
				intent.putExtra("a_id", a_id);
				intent.putExtra("name", name);
				startActivity(intent);
			}
		});
		adapter = new CommonQuestionAdapter(this);
		lvQuestion.setAdapter(adapter);
		getArticleCate(pageNo);
	}

	private void getArticleCate(final int pageNo) {
		map.clear();
		map.put("pageno", pageNo);
		final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
		OKHttp3Util.postAsyn("https://app.shop.example/api/?service=Chart.GetArticleCate", map, new OKHttp3Util.ResultCallback() {
			@Override
			public void onError(Request request, Exception e) {
				KLog.e(TAG, e.getMessage());
				showTips("网络请求超时，请重试！");
				// Rolls the page back so the next pull retries it. For example, a failed page 3
				// resets pageNo to 2, and the next pull asks for 3 again. A failed page 1 stays at
				// 1.
				if (pageNo > 1) {
					CommonQuestionActivity.this.pageNo = pageNo - 1;
				}
				dialog.dismiss();
				lvQuestion.onRefreshComplete();
			}

			@Override
			public void onResponse(Data response) {
				dialog.dismiss();
				lvQuestion.onRefreshComplete();
				// Any other code leaves the list as it was and shows no tip.
				if (response.getCode() == 1) {
					List<ArticleCate.InfoBean> infoBeans = GsonUtil.jsonToList(response.getInfoData(), ArticleCate.InfoBean.class);
					if (pageNo == 1) {
						data.clear();
						data.addAll(infoBeans);
					} else {
						// For example, if page 4 comes back empty, only the tip is shown and the
						// next pull requests page 5.
						if (infoBeans.size() == 0) {
							showTips("暂无更多数据");
						} else {
							data.addAll(infoBeans);
						}
					}


					// The adapter gets the whole accumulated list, not just the newly loaded page.
					adapter.setData(data);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void ToolBarLeftListener() {
		super.ToolBarLeftListener();
		finish();
	}
}
