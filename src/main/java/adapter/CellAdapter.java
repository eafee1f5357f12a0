/*
 * Shows a list by inflating one layout per row and casting the row's root to BaseItemCell, which
 * fills itself through bindData from the item at that position. setData swaps the backing list and
 * refreshes it on request. Every row shares the one click listener passed in.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are BaseItemCells inflated from one layout.
 */
public class CellAdapter<T> extends RecyclerView.Adapter<CellAdapter.CellHolder> {
    private final Context context;
    private final int layoutId;
    private final View.OnClickListener itemListener;
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<T> data = new ArrayList<>();

    public CellAdapter(Context context, int layoutId, View.OnClickListener itemListener) {
        this.context = context;
        this.layoutId = layoutId;
        this.itemListener = itemListener;
    }

    public void setData(List<T> data, boolean notify) {
        // The list is kept by reference; later changes to it show only after a notify.
        this.data = data;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The same listener is set on every row; it may be null, and the rows then ignore taps.
        view.setOnClickListener(itemListener);
        return new CellHolder(view);
    }

    /**
     * The layout's root view must be a BaseItemCell of T, or this cast throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        ((BaseItemCell<T>) holder.itemView).bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }
}
