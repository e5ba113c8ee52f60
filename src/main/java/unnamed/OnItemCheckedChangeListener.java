/*
 * Callback for a list item's checkbox change, with the item it belongs to.
 */
package unnamed;

import android.widget.CompoundButton;

public interface OnItemCheckedChangeListener<T> {
    void onCheckedChanged(CompoundButton button, boolean checked, T item);
}
