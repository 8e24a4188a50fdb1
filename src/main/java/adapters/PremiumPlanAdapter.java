/*
 * Shows premium plans as a single-choice list. Each item is a String array: element 0 fills
 * planTitle and element 1 fills planPrice. The row at selectedPosition gets a highlight
 * background. Tapping a row goes through PlanClickListener, which moves the selection, rebinds
 * every row and then tells the Callback. Rows are read straight from the list handed in, so
 * callers add to items and call notifyDataSetChanged themselves.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import java.util.List;

public class PremiumPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String[]> items;
    public final Callback callback;
    /**
     * Starts at 0, so the first row shows as chosen before any tap.
     */
    public int selectedPosition = 0;

    public PremiumPlanAdapter(List<String[]> items, Callback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_plan, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.planTitle)).setText(items.get(position)[0]);
        ((TextView) holder.itemView.findViewById(R.id.planPrice)).setText(items.get(position)[1]);
        holder.itemView.setBackgroundColor(position == selectedPosition ? 0xFFBBDEFB : Color.TRANSPARENT);
        // The listener keeps the position of this bind. A later rebind gives the row a fresh
        // listener with its new position.
        holder.itemView.setOnClickListener(new PlanClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Callback {
        default void onPlanSelected(int position) {
        }
    }

    public static final class PlanClickListener implements View.OnClickListener {
        public final PremiumPlanAdapter adapter;
        public final int position;

        public PlanClickListener(PremiumPlanAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.selectedPosition = position;
            // A full rebind also clears the highlight from the previously chosen row, which
            // notifying only the tapped item would not do.
            adapter.notifyDataSetChanged();
            adapter.callback.onPlanSelected(position);
        }
    }
}
