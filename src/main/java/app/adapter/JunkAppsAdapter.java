/*
 * Shows a list of IconItem entries, each in a junk_recycler_apps row with the item's label in a
 * TextView and its icon in an ImageView. The view holder looks up those two views once, when it is
 * created, so each bind only sets the text and the drawable.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.gamesgo.R;

import java.util.List;

import app.model.IconItem;

public class JunkAppsAdapter extends RecyclerView.Adapter {
    /**
     * Held as given and public; getItemCount reads its size on each call, so after the list is
     * replaced or changed the adapter must be notified for the rows to refresh.
     */
    public List<IconItem> items;

    public JunkAppsAdapter(List<IconItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the row gets its layout params, but not attached, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_recycler_apps, parent, false);
        return new JunkAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JunkAppViewHolder junkHolder = (JunkAppViewHolder) holder;
        IconItem item = items.get(position);
        junkHolder.title.setText(item.label);
        junkHolder.icon.setImageDrawable(item.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class JunkAppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public JunkAppViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.apptext);
            icon = itemView.findViewById(R.id.appimage);
        }
    }
}
