/*
 * Base adapter over a list of items: setItems swaps the list and redraws every row, getItem and
 * both counts read it, and subclasses supply the view holders.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        // The caller's list is kept, not copied, so later changes to it show only after another
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getDataSize() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
