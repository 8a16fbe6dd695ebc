package com.valtetor.conveniencemedical.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that refreshes when pulled down from its top. It neither loads more nor slides rows:
 * no screen uses either, so their setters change nothing.
 */
public class PullRefreshAndSlideListView extends ListView {

	/** Refreshes when the user pulls down this far, in dp, from the top of the list. */
	private static final int PULL_DISTANCE_DP = 60;

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;

	private boolean canRefresh = true;
	private boolean refreshing;

	/** Where the current pull began, or -1 when the touch did not begin at the top. */
	private float pullStartY = -1;

	public PullRefreshAndSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
	}

	public void setCanSlide(boolean canSlide) {
	}

	/**
	 * Marks a refresh that the screen has started itself; a pull does not start another one until
	 * {@link #onRefreshComplete()}.
	 */
	public void doPullRefresh() {
		refreshing = true;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onLoadMoreComplete() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
			pullStartY = atTop ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float pullDistance = ev.getY() - pullStartY;
			if (pullStartY >= 0 && pullDistance > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
					&& canRefresh && !refreshing && onRefreshListener != null) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			pullStartY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
