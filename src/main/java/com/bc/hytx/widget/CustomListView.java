/*
 * Drives the header through four states, DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING,
 * from touch moves made while the list top is visible. The footer is driven by a loading flag. The
 * header is hidden by a negative top padding equal to its measured height, and the padding shrinks
 * as the finger moves to reveal it. Both flows wait for the owner: onRefreshComplete ends a
 * refresh, and onLoadMoreComplete or onNoLoadMore ends a load. Until then, further refreshes or
 * loads are held back.
 */
package com.bc.hytx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bc.hytx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-to-refresh header (row 0, so item positions start at 1) and a load-more
 * footer. Releasing after pulling the header past its height calls onRefresh; stopping at the last
 * row or tapping the footer calls onLoadMore.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private static final int DONE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
	/**
	 * Finger travel is divided by this, so with a 60 px header the user drags 180 px to reach
	 * RELEASE_TO_REFRESH.
	 */
	private static final int RATIO = 3;

	private View mHeadView;
	private ImageView mArrowImageView;
	private ProgressBar mHeadProgressBar, mFootProgressBar;
	private TextView mTipsTextView, mLastUpdatedTextView, mLoadMoreTextView;
	private int mHeadHeight;
	private int mState = DONE;
	/**
	 * True once a drag start has been recorded while the first row was visible; only then do moves
	 * change the header.
	 */
	private boolean mIsRecord;
	private int mStartY;
	private boolean mIsLoading;
	private boolean mCanLoadMore = true;
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeadView = inflater.inflate(R.layout.head, this, false);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		// Measuring with UNSPECIFIED gives the header its natural height before any layout pass,
		// which is needed to hide it.
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeadView.measure(spec, spec);
		mHeadHeight = mHeadView.getMeasuredHeight();
		mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		// Added as not selectable, so tapping the header does nothing, and item positions shift by
		// one.
		addHeaderView(mHeadView, null, false);

		View footView = inflater.inflate(R.layout.listfooter_more, this, false);
		mFootProgressBar = (ProgressBar) footView.findViewById(R.id.pull_to_refresh_progress);
		mLoadMoreTextView = (TextView) footView.findViewById(R.id.load_more);
		// The footer's own click listener triggers loading even though the footer is not
		// selectable as a list item.
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footView, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this fires when scrolling stops with the
		// footer in view.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		// Loads only when a listener is set, more data is allowed, and neither a load nor a
		// refresh is running.
		if (mLoadMoreListener != null && mCanLoadMore && !mIsLoading && mState != REFRESHING) {
			mIsLoading = true;
			mFootProgressBar.setVisibility(View.VISIBLE);
			mLoadMoreTextView.setText("正在加载...");
			mLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a refresh listener the header never moves and touches go straight to the
		// ListView.
		if (mRefreshListener != null) {
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0) {
					mIsRecord = true;
					mStartY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Picks up the start point late when the list reaches the top partway through a
				// gesture.
				if (!mIsRecord && getFirstVisiblePosition() == 0) {
					mIsRecord = true;
					mStartY = y;
				}
				if (mIsRecord && mState != REFRESHING) {
					// With a 60 px header, a 240 px drag gives offset 80: RELEASE_TO_REFRESH and
					// top padding 20. A 90 px drag gives offset 30: PULL_TO_REFRESH and padding
					// -30, so the header is half hidden.
					int offset = (y - mStartY) / RATIO;
					if (offset > 0) {
						changeState(offset >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						mHeadView.setPadding(0, offset - mHeadHeight, 0, 0);
					} else if (mState != DONE) {
						// Dragging back above the start point returns to DONE, which hides the
						// header again.
						changeState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing past the threshold starts the refresh and calls the listener once;
				// releasing short of it hides the header.
				if (mState == RELEASE_TO_REFRESH) {
					changeState(REFRESHING);
					mRefreshListener.onRefresh();
				} else if (mState == PULL_TO_REFRESH) {
					changeState(DONE);
				}
				mIsRecord = false;
				break;
			}
		}
		// Always passed on, so normal scrolling and item clicks keep working during a pull.
		return super.onTouchEvent(ev);
	}

	private void changeState(int state) {
		mState = state;
		mArrowImageView.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		mHeadProgressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		// The arrow turns 180 degrees only while a release would refresh.
		mArrowImageView.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		switch (state) {
		case DONE:
			// DONE hides the header. The pull states leave the padding to onTouchEvent, which sets
			// it right after.
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			mTipsTextView.setText("下拉刷新");
			break;
		case PULL_TO_REFRESH:
			mTipsTextView.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			mTipsTextView.setText("松开刷新");
			break;
		case REFRESHING:
			// Zero padding shows the whole header while the refresh runs.
			mHeadView.setPadding(0, 0, 0, 0);
			mTipsTextView.setText("正在刷新...");
			break;
		}
	}

	/**
	 * The owner must call this after onRefresh has finished; until then pulls are ignored and
	 * loadMore is blocked.
	 */
	public void onRefreshComplete() {
		changeState(DONE);
		mLastUpdatedTextView.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
	}

	public void onLoadMoreComplete() {
		mIsLoading = false;
		// Re-enables load more, including after onNoLoadMore.
		mCanLoadMore = true;
		mFootProgressBar.setVisibility(View.GONE);
		mLoadMoreTextView.setText("加载更多");
	}

	public void onNoLoadMore() {
		mIsLoading = false;
		// Stops further loads from scrolling or footer taps until onLoadMoreComplete is called.
		mCanLoadMore = false;
		mFootProgressBar.setVisibility(View.GONE);
		mLoadMoreTextView.setText("没有更多了");
	}
}
