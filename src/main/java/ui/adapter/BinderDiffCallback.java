/*
 * Compares items of mixed classes during a RecyclerView diff. For each pair it fetches an
 * ItemCallback from adapter.c, using the old item's class as the key. Each of the three methods
 * delegates only when both items have the same class and a callback is found. Otherwise each
 * method falls back to a fixed answer of its own.
 */
package ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseBinderAdapter;

/**
 * 差异回调 - 用于处理RecyclerView数据更新时的差异比较
 * 两项类型相同时，委托给适配器中按该类型登记的回调
 */
public final class BinderDiffCallback extends DiffUtil.ItemCallback {

    public final BaseBinderAdapter adapter;  // 关联的基础适配器

    /**
     * 构造函数 - 初始化基础适配器引用
     * @param adapter 基础适配器实例
     */
    public BinderDiffCallback(BaseBinderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 比较两个项的内容是否相同
     * @param oldItem 旧数据项
     * @param newItem 新数据项
     * @return true如果内容相同，false如果不同
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (oldItem.getClass().equals(newItem.getClass())) {
            // The key is the old item's class. The check above has already made sure the new item
            // has the same class.
            DiffUtil.ItemCallback callback = (DiffUtil.ItemCallback) adapter.c.get(oldItem.getClass());
            if (callback != null) {
                return callback.areContentsTheSame(oldItem, newItem);
            }
        }
        // A class mismatch or a missing callback counts as equal contents, so DiffUtil reports no
        // content change for such a pair.
        return true;
    }

    /**
     * 比较两个项是否表示同一个对象
     * @param oldItem 旧数据项
     * @param newItem 新数据项
     * @return true如果是同一个对象，false如果不是
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem.getClass().equals(newItem.getClass())) {
            DiffUtil.ItemCallback callback = (DiffUtil.ItemCallback) adapter.c.get(oldItem.getClass());
            if (callback != null) {
                return callback.areItemsTheSame(oldItem, newItem);
            }
        }
        // Without a callback, identity falls back to equals. Two distinct objects of a class that
        // does not override equals therefore count as different items.
        return oldItem.equals(newItem);
    }

    /**
     * 获取项的变化负载，用于高效更新
     * @param oldItem 旧数据项
     * @param newItem 新数据项
     * @return 变化负载对象，没有对应回调时返回null
     */
    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        Object payload = null;
        if (oldItem.getClass().equals(newItem.getClass())) {
            DiffUtil.ItemCallback callback = (DiffUtil.ItemCallback) adapter.c.get(oldItem.getClass());
            if (callback != null) {
                payload = callback.getChangePayload(oldItem, newItem);
            }
        }
        // A null payload, which is returned whenever no callback applies, tells RecyclerView to
        // rebind the row fully instead of partially.
        return payload;
    }
}
