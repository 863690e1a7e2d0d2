/*
 * Sets up ItemTouchHelper so that a long press picks up an item, which can then be dragged up,
 * down, left or right, while swiping stays off. onMove accepts every target but moves no data and
 * notifies no adapter, so the list order is not changed here. onSwiped is empty because the swipe
 * flags are zero. Selection changes and clearing go to the base callback.
 */
package com.realsil.sdk.support.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 当用户与Item交互时调用
     *
     * @param viewHolder - 正在被拖动或侧滑的ViewHolder；如果是空闲状态，则值为Null
     * @param actionState -  用户交互的操作状态
     */
    @Override
    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Lets the base callback handle selection, including the idle state where viewHolder is
        // null.
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 此方法必须重写，它告诉创建时RecyclerView只监听上下（左右）拖动和手势侧滑
     */
    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //表示上下左右四个方向都支持
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                | ItemTouchHelper.RIGHT;
        //返回一个int类型
        return makeMovementFlags(dragFlag, 0);
    }

    /**
     * 当列表长按拖动Item发生回调(拖动过程中不断回调)，停止滑动后回调，需要重写
     *
     * @param recyclerView - 当前RecyclerView
     * @param viewHolder - 拖动的ViewHolder
     * @param target - 释放位置的ViewHolder
     */
    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move succeeded, but no adapter item is moved or
        // notified here.
        return true;
    }

    /**
     * 当列表侧滑Item发生回调，需要重写
     *
     * @param viewHolder - 当前的“ViewHolder”
     * @param direction - 滑动的方向
     */
    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 该方法用于开启一个Item是否支持长按拖动，
     * 如果不能拖动，设置即使长按也没有任何事件，如果返回true表示支持长按拖动
     */
    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 该方法用于开启一个Item是否支持侧滑，需要重写，大多数情况为false，即不支持侧滑
     */
    @Override
    public final boolean isItemViewSwipeEnabled() {
        // With swiping off and zero swipe flags, onSwiped is never reached.
        return false;
    }

    /**
     * 当用户与Item交互完成后重置Item
     */
    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base callback restores the item view once the drag ends.
        super.clearView(recyclerView, viewHolder);
        if (recyclerView.isComputingLayout()) {
            return;
        }
    }
}
