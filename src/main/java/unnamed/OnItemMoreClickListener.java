/*
 * Callback for the more button of a list item, with that item.
 */
package unnamed;

import android.view.View;

public interface OnItemMoreClickListener<T> {
    void onMoreClick(View view, T item);
}
