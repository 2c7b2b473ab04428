/*
 * Drives a search screen for legal documents. A header shows saved search-history tags and
 * server-supplied hot-word tags, typing in the box fetches autocomplete suggestions, and
 * submitting loads paged results into the list. Each network call goes through a BaseDao whose
 * listener posts a numbered Message to the shared handler, so views change only inside
 * handleMessage. History is kept as a JSON string array in shared preferences under
 * "search_history" and mirrored in saveHistoryList. searchWord keeps the current keyword for
 * load-more requests, and isAssociateWord lets a programmatic text change skip one autocomplete
 * request.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.base.vo.search.AutoCompleteContractVO;
import com.ixrofen.base.vo.search.AutoCompleteParam;
import com.ixrofen.base.vo.search.ContractAutoCompleteResult;
import com.ixrofen.base.vo.search.HotWordParam;
import com.ixrofen.base.vo.search.HotWordResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.ui.adapter.EditAutoCompleteAdapter;
import com.ixrofen.client.ui.adapter.SearchLawWritAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.FlowTagLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 文书搜索
 */
public class SearchWritActivity extends AiFaBaseActivity implements
		View.OnClickListener, TextWatcher {

	@ViewInject(R.id.base_listview)
	private BaseListView listView; // 显示数据列表
	@ViewInject(R.id.edit_listview)
	private ListView edit_listview; // 自动联想Listview
	/**
	 * Created lazily by searchResult on the first result that carries a contract list.
	 */
	private SearchLawWritAdapter adapter;
	private EditAutoCompleteAdapter editAutoCompleteAdapter;

	/**
	 * Null until history is loaded in initData or saved by a search; destory_history and onClick
	 * both check for that.
	 */
	private ArrayList<String> saveHistoryList;// 保存搜索的历史记录
	/**
	 * Cap on stored history; once this many entries are kept, saveSearchHistory drops the last one
	 * before adding the new one at the front.
	 */
	private int historySize = 20;
	@ViewInject(R.id.no_search_data)
	private TextView no_search_data;// 无数据
	@ViewInject(R.id.historyTag)
	private FlowTagLayout historyTag; // 搜索历史记录标签
	@ViewInject(R.id.hotTag)
	private FlowTagLayout hotTag; // 热门关键字标签
	@ViewInject(R.id.edit_search)
	private EditText edit_search;// 搜索框
	/**
	 * Header that holds the tag panels; it stays attached while no results are shown, is removed
	 * when a search starts, and onTextChanged puts it back when the box is emptied.
	 */
	private View headView;

	/**
	 * Created once on first use and then reused, so its listener is registered only once; baseDao,
	 * by contrast, is rebuilt on every getData call.
	 */
	private BaseDao searchDao;
	private BaseDao editListDao;
	private ArrayList<String> historyList;
	/**
	 * Hot words from the last successful load; onClick maps a tag's view id back to an index in
	 * this list.
	 */
	private List<String> hotWordList;
	private BaseDao baseDao;// 获取热门关键字

	/**
	 * Shared inbox for the DAO listeners: codes 0 and -1 carry hot words, 10 and 11 autocomplete,
	 * 50 and 51 the search, and 6 starts the hot-word load.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 请求热门关键字成功
				// The listener posts code 0 only with a non-null result, and a null word list
				// leaves the hot-word panel empty.
				HotWordResult hotWordResult = (HotWordResult) msg.getData()
						.getSerializable("result_data");
				List<String> hotWordList;
				if (hotWordResult.getHotWordList() != null) {
					hotWordList = hotWordResult.getHotWordList();
					SearchWritActivity.this.hotWordList = hotWordList;
					initHotWord(hotWordList);
				}
				break;
			case -1:// 出现未知错误
				Toast.makeText(SearchWritActivity.this, "未知错误",
						Toast.LENGTH_SHORT).show();
				break;
			// Posted from onCreate, so the hot-word request starts only after creation has
			// finished.
			case 6:
				getData();
				break;
			case 10:// 自动补全获取成功
				ContractAutoCompleteResult autoCompleteResult = (ContractAutoCompleteResult) msg
						.getData().getSerializable("auto_complete");
				if (autoCompleteResult.getContractList() != null
						&& autoCompleteResult.getContractList().size() > 0) {
					showAutoCompleteList(autoCompleteResult.getContractList());
				} else {
					// An empty suggestion list clears and hides the dropdown, so no empty box is
					// left showing.
					editAutoCompleteAdapter.setData(null);
					editAutoCompleteAdapter.notifyDataSetChanged();
					edit_listview.setVisibility(View.GONE);
				}
				break;
			// A failed autocomplete request hides the suggestions the same way an empty result
			// does.
			case 11:
				if (editAutoCompleteAdapter != null) {
					editAutoCompleteAdapter.setData(null);
					editAutoCompleteAdapter.notifyDataSetChanged();
				}
				edit_listview.setVisibility(View.GONE);
				break;
			case 50:// 搜索成功
				ContractListResult listResult = (ContractListResult) msg
						.getData().getSerializable("search_data");
				searchResult(listResult);
				break;
			case 51:// 搜索失败
				Toast.makeText(SearchWritActivity.this, "未知错误",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Cleared by onClick just before it calls setText, so the resulting text change skips one
	 * autocomplete request and then sets this back to true.
	 */
	private boolean isAssociateWord = true;// 是否自动补全关键字
	/**
	 * Reused by onLoadMore, so later pages keep the keyword of the latest search even after the
	 * box text changes.
	 */
	private String searchWord = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_search_writ_layout);
		ViewUtils.inject(this);
		initView();
		initData();
		handler.sendEmptyMessage(6);
	}

	/**
	 * The adapter is set again on every call before the new data is pushed.
	 */
	protected void showAutoCompleteList(List<AutoCompleteContractVO> contractList) {
		edit_listview.setVisibility(View.VISIBLE);
		edit_listview.setAdapter(editAutoCompleteAdapter);
		editAutoCompleteAdapter.setData(contractList);
		editAutoCompleteAdapter.notifyDataSetChanged();
	}

	private void initData() {
		historyList = new ArrayList<String>();
		if (editAutoCompleteAdapter == null) {
			editAutoCompleteAdapter = new EditAutoCompleteAdapter(
					SearchWritActivity.this);
		}
		// Nothing is parsed or shown when the stored string is empty, and saveHistoryList then
		// stays null.
		String search_history = (String) SharedPreferencesUtils.getString(this,
				"search_history", "");

		if (!StrUtil.isEmpty(search_history)) {
			saveHistoryList = UtilGsonTransform.fromJson2Object(
					search_history, ArrayList.class);
			initSearchHistory(saveHistoryList);
		}

	}
	private void initView() {
		headView = LayoutInflater.from(this).inflate(
				R.layout.activity_search_writ_head_layout, null);
		// A second injection binds the annotated fields whose views live in headView rather than
		// in the content view.
		ViewUtils.inject(this, headView);
		listView.addHeaderView(headView);
		listView.setAdapter(null);
		// Refresh and load-more stay off until searchResult sees a full page.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		edit_search.addTextChangedListener(this);

	}

	protected void getData() {

		baseDao = new BaseDao();
		baseDao.onRequestResult(new IResponseListener() {

			@Override
			public void onSuccess(BaseResult resultData) {
				if (resultData != null) {
					HotWordResult hotWordResult = (HotWordResult) resultData;
					Bundle data = new Bundle();
					data.putSerializable("result_data",
							hotWordResult);
					Message message = handler.obtainMessage();
					message.what = 0;
					message.setData(data);
					handler.sendMessage(message);
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(Object error) {
				handler.sendEmptyMessage(-1);

			}
		});

		HotWordParam hotWordParam = new HotWordParam();
		// Asks for the first page of up to 20 hot words.
		hotWordParam.setType(2);
		hotWordParam.setPage(1);
		hotWordParam.setPage_size(20);
		hotWordParam.setBaseInfo(StaticConstant.getBaseInfo(this));
		baseDao.configRequest("URL_GET_HOT_WORD", hotWordParam,
				HotWordResult.class);
		// A thrown exception is only logged and no message reaches the handler, so the hot-word
		// panel simply stays empty.
		try {
			baseDao.request();
		} catch (Exception e) {
			Log.w("BaseDao", e.getMessage());
		}
	}

	// 初始化历史记录
	private void initSearchHistory(ArrayList<String> saveHistoryList) {
		this.saveHistoryList = saveHistoryList;

		// Clearing first lets every history change rebuild the panel without duplicating tags.
		historyTag.removeAllViews();
		for (int i = 0; i < saveHistoryList.size(); i++) {
			TextView tagView = makeTextView();
			tagView.setText(saveHistoryList.get(i));
			// History tags take ids from 100 upward while hot-word tags start at 0, which is how
			// onClick tells the two apart.
			tagView.setId(i + 100);
			tagView.setOnClickListener(SearchWritActivity.this);
			historyTag.addView(tagView);
		}
	}

	// 初始化热门关键字
	protected void initHotWord(List<String> hotWordList) {
		for (int i = 0; i < hotWordList.size(); i++) {
			TextView tagView = makeTextView();
			tagView.setText(hotWordList.get(i));
			tagView.setId(i);
			tagView.setOnClickListener(SearchWritActivity.this);
			hotTag.addView(tagView);
		}
	}

	// 创建关键字TextView
	private TextView makeTextView() {
		TextView tv = new TextView(this);
		tv.setBackgroundResource(R.drawable.cir_biankuang);
		tv.setTextColor(getResources().getColor(R.color.main_text_gray6));
		tv.setPadding(UtilPixelTransfrom.dip2px(this, 13),
				UtilPixelTransfrom.dip2px(this, 5),
				UtilPixelTransfrom.dip2px(this, 13),
				UtilPixelTransfrom.dip2px(this, 5));
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	@OnClick(R.id.tv_back)
	private void back(View v) {
		finish();
	}

	// 搜索
	@OnClick(R.id.search)
	private void search(View v) {

		// A blank box does nothing; otherwise suggestions are hidden, the header is dropped and
		// the query is both sent and saved.
		if (!StrUtil.isEmpty(edit_search.getText().toString())) {
			String searchContent = edit_search.getText().toString();
			if (editAutoCompleteAdapter != null) {
				editAutoCompleteAdapter.setData(null);
				editAutoCompleteAdapter.notifyDataSetChanged();
			}
			edit_listview.setVisibility(View.GONE);
			listView.removeHeaderView(headView);
			toSearching(searchContent);
			// Only a typed search is saved to history; tapping a tag in onClick searches without
			// saving.
			saveSearchHistory(searchContent);
		}
	}

	private void toSearching(String searchContent) {
		searchWord = searchContent;
		// The listener is attached only when the DAO is first built, so it is not stacked up by
		// repeated searches.
		if (searchDao == null) {
			searchDao = new BaseDao();
			searchDao.onRequestResult(new IResponseListener() {

				@Override
				public void onSuccess(BaseResult resultData) {
					if (resultData != null) {
						ContractListResult listResult = (ContractListResult) resultData;
						Bundle data = new Bundle();
						data.putSerializable("search_data",
								listResult);
						Message message = handler.obtainMessage();
						message.what = 50;
						message.setData(data);
						handler.sendMessage(message);
					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(Object error) {
					handler.sendEmptyMessage(51);

				}
			});
		}
		// A new search always asks for page 1, which also clears the rows already shown.
		initParamConfig(searchWord, true);
	}

	private void initParamConfig(String searchWord, boolean clearData) {
		// For load-more the page follows from the rows shown, e.g. a count of 10 gives
		// ceil(10/10)+1 = 2 and a count of 20 gives 3.
		int page = 1;
		if (!clearData && adapter != null) {
			// The adapter's rows hold two contracts each, so a page of 20 is 10 rows.
			page = (int) (Math.ceil((adapter.getCount() * 1.0 / 10.0)) + 1);
		}
		// Emptying the list before the request is sent makes the old results vanish at once
		// instead of mixing with the new ones.
		if (page == 1 && adapter != null && adapter.getLawWritList() != null) {
			adapter.getLawWritList().clear();
			adapter.notifyDataSetChanged();
		}
		ContractListParam contractListParam = new ContractListParam();
		contractListParam.setKeyword(searchWord);
		contractListParam.setPage(page);
		contractListParam.setPage_size(20);

		contractListParam.setBaseInfo(StaticConstant.getBaseInfo(this));
		searchDao.configRequest("URL_GET_CONTRACT_LIST",
				contractListParam, ContractListResult.class);
		try {
			searchDao.request();
		} catch (Exception e) {
			Log.w("searchDao", e.getMessage());
		}

	}

	protected void searchResult(ContractListResult listResult) {
		// A have value of 1 shows the no-data notice; any other value hides it.
		if (listResult.getHave() == 1) {
			no_search_data.setVisibility(View.VISIBLE);
		} else {
			no_search_data.setVisibility(View.GONE);
		}
		if (listResult.getContractList() != null) {
			if (adapter == null) {
				adapter = new SearchLawWritAdapter(SearchWritActivity.this,
						LayoutInflater.from(SearchWritActivity.this));
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {

					}

					@Override
					public void onLoadMore() {
						initParamConfig(searchWord, false);
					}
				});
			}
			// A null list (fresh adapter, or one reset by onTextChanged) takes the new page as it
			// is; otherwise the page is appended for load-more.
			if (adapter.getLawWritList() == null) {
				adapter.setLawWritList(listResult.getContractList());
			} else {
				adapter.getLawWritList().addAll(listResult.getContractList());
			}
			adapter.notifyDataSetChanged();
			// Load-more is offered only after a full page of rows, e.g. a count of 10 or 20 turns
			// it on while 7 turns it off, as does 0.
			if (adapter.getCount() != 0 && adapter.getCount() % 10 == 0) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
		// Runs even when the result has no list, so the load-more indicator always stops.
		listView.stopLoadMore();

	}

	// 保存搜索历史
	private void saveSearchHistory(String searchContent) {

		// Re-reads the stored JSON instead of trusting saveHistoryList, so the list is rebuilt
		// from preferences each time.
		String search_history = (String) SharedPreferencesUtils.getString(this,
				"search_history", "");

		if (!StrUtil.isEmpty(search_history)) {
			ArrayList<String> saveHistoryList = UtilGsonTransform
					.fromJson2Object(search_history, ArrayList.class);
			// A query that is already stored is neither moved nor re-saved, so repeats keep their
			// old position.
			if (!saveHistoryList.contains(searchContent)) {
				if (saveHistoryList.size() < historySize) {
					saveHistoryList.add(0, searchContent);
					String json = UtilGsonTransform.toJSON(saveHistoryList);
					SharedPreferencesUtils.saveString(this,
							"search_history", json);
					initSearchHistory(saveHistoryList);
				} else {
					// At the cap of 20 the entry at index 19 is dropped, then the new one goes in
					// front, keeping the size at 20.
					saveHistoryList.remove(historySize - 1);
					saveHistoryList.add(0, searchContent);
					String json = UtilGsonTransform.toJSON(saveHistoryList);
					SharedPreferencesUtils.saveString(this,
							"search_history", json);
					initSearchHistory(saveHistoryList);
				}
			}

		} else {
			// This path runs when nothing is stored yet, including after the history is cleared,
			// which stores "". historyList is created once in initData and emptied here before
			// reuse.
			historyList.clear();
			historyList.add(searchContent);
			String json = UtilGsonTransform.toJSON(historyList);
			SharedPreferencesUtils.saveString(this,
					"search_history", json);
			initSearchHistory(historyList);
		}

	}

	@OnClick(R.id.destory_history)
	private void destory_history(View v) {
		// 尚无历史记录时无需清除
		if (saveHistoryList == null) {
			return;
		}
		saveHistoryList.clear();
		SharedPreferencesUtils.saveString(this, "search_history",
				"");
		initSearchHistory(saveHistoryList);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (baseDao != null) {
			baseDao = null;
		}
		if (editListDao != null) {
			editListDao = null;
		}

	}

	@Override
	public void onClick(View v) {
		// Hot-word ids are checked first; a view id that matches neither range leaves the screen
		// unchanged.
		if (hotWordList != null) {
			for (int i = 0; i < hotWordList.size(); i++) {
				if (i == v.getId()) {
					// Clearing this before setText keeps the programmatic text change from firing
					// an autocomplete request.
					isAssociateWord = false;
					edit_search.setText(hotWordList.get(i));
					listView.removeHeaderView(headView);
					toSearching(hotWordList.get(i));
					return;
				}
			}
		}
		if (saveHistoryList != null) {
			for (int i = 0; i < saveHistoryList.size(); i++) {
				if (i + 100 == v.getId()) {
					isAssociateWord = false;
					edit_search.setText(saveHistoryList.get(i));
					listView.removeHeaderView(headView);
					toSearching(saveHistoryList.get(i));
					return;
				}
			}
		}

	}

	/**
	 * Called on each user-driven text change, including when the box becomes empty; replies come
	 * back as code 10 or 11.
	 */
	private void requestEditListData(String string) {
		if (editListDao == null) {
			editListDao = new BaseDao();
			editListDao.onRequestResult(new IResponseListener() {

				@Override
				public void onSuccess(BaseResult resultData) {
					if (resultData != null) {
						ContractAutoCompleteResult autoCompleteResult = (ContractAutoCompleteResult) resultData;
						Bundle data = new Bundle();
						data.putSerializable("auto_complete",
								autoCompleteResult);
						Message message = handler.obtainMessage();
						message.what = 10;
						message.setData(data);
						handler.sendMessage(message);
					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(Object error) {
					handler.sendEmptyMessage(11);
				}
			});
		}

		// Asks for the first page of up to 20 suggestions for the current text.
		AutoCompleteParam autoCompleteParam = new AutoCompleteParam();
		autoCompleteParam.setKeyword(string);
		autoCompleteParam.setPage(1);
		autoCompleteParam.setPage_size(20);
		autoCompleteParam.setBaseInfo(StaticConstant.getBaseInfo(this));
		editListDao.configRequest("URL_CONTRACT_AUTO_COMPLETE",
				autoCompleteParam, ContractAutoCompleteResult.class);
		try {
			editListDao.request();
		} catch (Exception e) {
			Log.w("editListDao", e.getMessage());
		}

	}

	/**
	 * 编辑框的输入监听
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A skipped request only resets the flag, so the next keystroke requests suggestions
		// again.
		if (isAssociateWord) {
			requestEditListData(s.toString());
		} else {
			isAssociateWord = true;
		}
		// Emptying the box after a search has shown rows or the no-data notice clears the results
		// and puts the tag header back.
		if (StrUtil.isEmpty((s.toString())) && adapter != null
				&& (adapter.getCount() > 0 || no_search_data.getVisibility() == View.VISIBLE)) {
			no_search_data.setVisibility(View.GONE);
			// Detaching first avoids the error Android raises when a view that still has a parent
			// is added again.
			if (headView.getParent() != null) {
				ViewGroup parent = (ViewGroup) headView.getParent();
				parent.removeView(headView);
			}
			adapter.setLawWritList(null);
			adapter.notifyDataSetChanged();
			listView.addHeaderView(headView);
			listView.setPullLoadEnable(false);
		} else if (StrUtil.isEmpty(s.toString())) {
			if (editAutoCompleteAdapter != null
					&& editAutoCompleteAdapter.getCount() > 0) {
				editAutoCompleteAdapter.setData(null);
				editAutoCompleteAdapter.notifyDataSetChanged();
			}
			edit_listview.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
