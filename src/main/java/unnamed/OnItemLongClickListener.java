/*
 * Callback for a long press on a list item, with its view and data.
 */
package unnamed;

import android.view.View;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(View view, T item);
}
