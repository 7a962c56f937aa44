/*
 * Shows a list of AppInfo entries in a RecyclerView, each row inflated through AppItemBinding and
 * filled with the app's icon and label. A tap on a row reaches the OnAppClickListener through an
 * AppItemClickListener that holds this adapter and the row's position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppItemViewHolder;
import app.databinding.AppItemBinding;
import app.listener.OnAppClickListener;
import app.model.AppInfo;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    public final List<AppInfo> apps;
    public final OnAppClickListener listener;

    /**
     * The context argument is not kept; only the list and the listener are stored, and the list is
     * held as given, not copied.
     */
    public AppListAdapter(List<AppInfo> apps, Context context, OnAppClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppItemViewHolder(AppItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItemViewHolder viewHolder = (AppItemViewHolder) holder;
        // A new listener is made at each bind, so the position it carries is the one from this
        // holder's latest bind.
        viewHolder.binding.contentLayout.setOnClickListener(new AppItemClickListener(this, position));
        viewHolder.binding.appLogo.setImageDrawable(apps.get(position).icon);
        viewHolder.binding.appName.setText(apps.get(position).label);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
