/*
 * A ListView with a pull-down refresh header and a load-more footer, driven by its own touch
 * handling and its own scroll listener. onTouchEvent grows the header's inner content as the
 * finger moves and decides on release. Loading starts on release, when scrolling comes to rest at
 * the end, or on a tap of the footer. mPullRefreshing and mPullLoading stay set until the owner
 * calls stopRefresh or stopLoadMore, and while set they block a second callback. The caller's item
 * positions start at 1 because of the header.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 
 * The refresh header is the list's first header, so item positions of the list start at 1 (the
 * callers take position - 1). Pulling the header down past its height and letting go calls
 * onRefresh; scrolling to the footer, pulling up at the end or tapping the footer calls
 * onLoadMore while loading is enabled. Once loading is turned off the no-data footer shows
 * under the rows.
 */
public class BaseListView extends ListView implements AbsListView.OnScrollListener {

	/** Pull distance is divided by this, so the header follows the finger at a slower pace. */
	private final static float OFFSET_RADIO = 1.8f;
	/** Pixels the finger must move up at the end of the list to load more. */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 means no gesture is being tracked; the first event after that seeds it, so a gesture
	 * whose ACTION_DOWN never reached this view still gets a starting point.
	 */
	private IXListViewListener mListViewListener;
	private float mLastY = -1;
	/**
	 * Y where the gesture began, compared on release to measure how far the finger moved up.
	 */
	private float mDownY = -1;

	// 头部
	private View mHeaderView;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private ProgressBar mHeaderProgress;
	/**
	 * The release threshold, 60dp in pixels: a header pulled taller than this starts a refresh,
	 * and it stays at this height while refreshing.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterView;
	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private baseListViewNoDataFooter mNoDataFooter;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Set once the footers have been added, so a later setAdapter does not add them a second time.
	 */
	private boolean mIsFooterReady = false;

	public BaseListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// The listener is this view itself; a later setOnScrollListener by a caller would replace
		// it and end load-more on scroll.
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.aifa_listview_refresh_header, null);
		mHeaderContent = mHeaderView.findViewById(R.id.listview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.listview_header_hint);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.listview_header_progressbar);
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		// Added as a non-selectable header before any header a caller adds, so it is list position
		// 0.
		addHeaderView(mHeaderView, null, false);
		// The header starts collapsed.
		setHeaderVisibleHeight(0);

		mFooterView = inflater.inflate(R.layout.aifa_listview_load_more_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.listview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.listview_footer_hint);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_footer_progressbar);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mNoDataFooter = new baseListViewNoDataFooter(context);
		// No adapter exists yet, so getDataCount is 0: the load-more content and the no-data
		// footer both start hidden.
		setPullLoadEnable(false);
	}

	/**
	 * Footers are added with the first adapter, after any header a caller adds, so they always
	 * stay under the rows.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
			// The no-data footer sits under the load-more footer.
			addFooterView(mNoDataFooter, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Clearing the flag drops a refresh in progress, so a later stopRefresh does nothing.
			mPullRefreshing = false;
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * Turning loading off hides the "more" footer; the no-data footer then shows if the list has
	 * rows.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			mFooterHint.setText("查看更多");
			mFooterProgress.setVisibility(View.GONE);
			mNoDataFooter.hide();
		} else {
			mFooterContent.setVisibility(View.GONE);
			// Example: with 5 rows, turning loading off shows the no-data footer; with 0 rows it
			// stays hidden, so an empty list shows no end line.
			if (getDataCount() > 0) {
				mNoDataFooter.show();
			} else {
				mNoDataFooter.hide();
			}
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText("查看更多");
			mFooterProgress.setVisibility(View.GONE);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** Rows of the caller's adapter, without headers and footers. */
	private int getDataCount() {
		ListAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		// The adapter ListView returns wraps headers and footers, so its count includes them: 1
		// header, 2 footers and 5 rows give 8 - 1 - 2 = 5.
		return adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
	}

	private void setHeaderVisibleHeight(int height) {
		// Negative heights are clamped, since an upward drag can take away more than is showing.
		if (height < 0) {
			height = 0;
		}
		// ListView measures a header of height 0 at its full size, so the content's height changes
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		lp.height = height;
		mHeaderContent.setLayoutParams(lp);
	}

	private int getHeaderVisibleHeight() {
		// Reads back the last height set; init sets 0 before any read, so the value is always one
		// this class chose.
		return mHeaderContent.getLayoutParams().height;
	}

	private void updateHeaderHeight(float delta) {
		// delta is negative for upward moves, which shrink the header.
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (!mPullRefreshing) {
			// The hint switches to "release to refresh" once the header passes the threshold, and
			// back to "pull down to refresh" below it.
			mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
		}
		// Keeps the list scrolled to its top, so the drag resizes the header instead of moving the
		// rows.
		setSelection(0);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHint.setText("正在加载...");
		mHeaderProgress.setVisibility(View.VISIBLE);
		// Holds the header open at the threshold height until stopRefresh.
		setHeaderVisibleHeight(mHeaderHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// A trigger while loading is off or already running is ignored, so onLoadMore runs once
		// per load until stopLoadMore.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		mFooterProgress.setVisibility(View.VISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
			mDownY = mLastY;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mDownY = mLastY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a 36px downward move grows the header by 36 / 1.8 = 20px.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				mHeaderProgress.setVisibility(View.GONE);
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float pulled = mDownY - ev.getRawY();
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing) {
				// Example: at density 2 the threshold is 120px; a 130px header starts a refresh
				// and a 100px one collapses.
				if (getHeaderVisibleHeight() > mHeaderHeight) {
					startRefresh();
				} else {
					setHeaderVisibleHeight(0);
				}
			}
			// pulled is positive for upward moves. A press at 800 released at 720 gives 80 > 50,
			// and with the last position (a footer) on screen that loads more.
			if (pulled > PULL_LOAD_MORE_DELTA && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Coming to rest with the last position on screen, which is a footer once one has been
		// added, also asks for more; startLoadMore ignores this while loading is off.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
