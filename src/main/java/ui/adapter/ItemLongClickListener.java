/*
 * Handles a long press on an adapter row. It turns the holder's binding position into a data index
 * and passes the press, the item at that index and the index to a handler chosen by the row's view
 * type. Type 0 expects a BaseBinderAdapter and uses its item binder. Every other type expects a
 * BaseProviderMultiAdapter and takes the provider from the SparseArray returned by its
 * c.getValue(). The handler's result becomes the return value.
 */
package ui.adapter;

import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 长按监听器 - 处理RecyclerView项的长按事件
 * 支持两种长按场景：基础适配器长按和多类型适配器长按
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int type;                   // 长按类型标识
    public final BaseViewHolder viewHolder;  // 视图持有者
    public final BaseQuickAdapter adapter;   // 关联的适配器

    /**
     * The constructor takes type last, although it is declared as the first field.
     */
    public ItemLongClickListener(BaseViewHolder viewHolder, BaseQuickAdapter adapter, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    /**
     * 处理长按事件，根据类型分发到不同的处理逻辑
     * @param v 被长按的视图
     * @return 是否已消费该事件
     */
    @Override
    public final boolean onLongClick(View v) {

        switch (type) {
            case 0: {
                // 基础适配器的长按事件处理
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) adapter;
                int position = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a row.
                // Returning false leaves the event unconsumed.
                if (position != -1) {
                    // The binder gets the position within the data, past the header views.
                    position -= baseBinderAdapter.getHeaderLayoutCount();
                    return baseBinderAdapter.getItemBinder(viewHolder.getItemViewType())
                            .onLongClick(viewHolder, v, baseBinderAdapter.getData().get(position), position);
                }
                return false; // 允许事件向上传递
            }
            default: {
                // 多类型适配器的长按事件处理
                BaseProviderMultiAdapter baseProviderMultiAdapter =
                        (BaseProviderMultiAdapter) adapter;
                int adapterPosition = viewHolder.getBindingAdapterPosition();

                if (adapterPosition == -1) {
                    // 无效位置，允许事件传递
                    return false;
                }
                // The view type selects the provider registered for that kind of row.
                int itemViewType = viewHolder.getItemViewType();
                BaseItemProvider provider =
                        (BaseItemProvider) ((SparseArray) baseProviderMultiAdapter.c.getValue()).get(itemViewType);
                // Subtracting the header count gives the data index. With one header, binding
                // position 3 becomes index 2, which is used both for getData() and as the position
                // passed to the provider.
                int position = adapterPosition - baseProviderMultiAdapter.getHeaderLayoutCount();
                return provider.onLongClick(viewHolder, v, baseProviderMultiAdapter.getData().get(position), position);
            }
        }
    }
}
