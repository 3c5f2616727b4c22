/*
 * Static helpers that attach scroll listeners to a RecyclerView, either to report reaching the top
 * or bottom or to trigger loading more items, plus two smooth-scroll shortcuts; the private
 * constructor blocks instances.
 */
package com.renralio.wrisound.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    public interface TopBottomCallback {

        void onScrollToTop();

        void onScrollToBottom();
    }

    /*********************************
     * 监听RecyclerView 是否达到顶部或者底部
     * ******************************/
    public static void listenToTopBottomEvent(final RecyclerView rv, final TopBottomCallback callback) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Bottom is tested first, so a list too short to scroll at all reports bottom,
                // never top; the callback fires on every scroll event while the edge holds, so it
                // can repeat.
                if (!rv.canScrollVertically(1)) {// 向下滑动 dy>0 判断是否能滑动
                    callback.onScrollToBottom();
                } else if (!rv.canScrollVertically(-1)) {// 向上滑动 dy<0
                    callback.onScrollToTop();
                }
            }
        });
    }

    public interface OnLoadMoreListener {

        void onLoadMore();
    }

    public static void addLoadMoreListener(RecyclerView view, OnLoadMoreListener listener) {
        // The layout manager must already be set and be a LinearLayoutManager or subclass; it is
        // captured once, so a later replacement is not seen.
        LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItemIndex;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItemIndex = lm.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling settles; for example with 20 items and item 19 last
                // visible, 19 + 1 == 20 triggers onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItemIndex + 1 == lm.getItemCount()) {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    /***
     * 向底部方向平滑滚动
     */
    public static void scrollUp(RecyclerView recyclerView, int y) {
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(0, y);
        }
    }

    /***
     * 未在顶部时向顶部方向平滑滚动
     */
    public static void scrollDown(RecyclerView recyclerView, int y) {
        // An offset of 0 means the list is already at the top, so nothing happens; otherwise y is
        // negated to move upward.
        if (recyclerView != null && recyclerView.computeVerticalScrollOffset() != 0) {
            recyclerView.smoothScrollBy(0, -y);
        }
    }


}
