/*
 * Callback for a tap on a list item, with its view and data.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
