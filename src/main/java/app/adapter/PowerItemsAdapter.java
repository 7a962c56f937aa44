/*
 * Lists PackageName entries as plain text rows from the powe_itemlist layout, showing each entry's
 * packageName string in the view with id items. The rows get no click handling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.gamesgo.R;

import java.util.List;

import app.model.PackageName;

public class PowerItemsAdapter extends RecyclerView.Adapter {
    public List<PackageName> items;

    public PowerItemsAdapter(List<PackageName> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powe_itemlist, parent, false);
        return new PowerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PowerItemViewHolder junkHolder = (PowerItemViewHolder) holder;
        PackageName item = items.get(position);
        junkHolder.label.setText(item.packageName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the label view once, when the holder is created, so rebinding a recycled row only
     * changes its text.
     */
    public class PowerItemViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public PowerItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.items);
        }
    }
}
