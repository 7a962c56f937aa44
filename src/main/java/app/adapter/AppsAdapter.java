/*
 * Backs a RecyclerView of saved games in which position 0 is a fixed add tile and every later
 * position shows the AppInfo at that index. Tapping the add tile starts AddApplicationActivity for
 * a result. Tapping any other row sets selectedPosition and opens an AppSelectDialog for it, with
 * this adapter as its AppListCallback.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.gamesgo.R;

import java.util.ArrayList;

import app.common.AppItemViewHolder;
import app.databinding.AppItemBinding;
import app.listener.AppListCallback;
import app.model.AppInfo;

public class AppsAdapter extends RecyclerView.Adapter implements AppListCallback {
    /**
     * Index 0 is never read when binding, yet getItemCount counts it, so the list needs an entry
     * at index 0 to hold the add tile's slot; for example, three entries show the add tile and two
     * apps.
     */
    public final ArrayList<AppInfo> apps;
    public final Context context;
    /**
     * Set by AppDetailsClickListener to the tapped row just before its dialog opens; its default
     * of 0 is the add tile's slot.
     */
    public int selectedPosition;

    public AppsAdapter(ArrayList<AppInfo> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppItemViewHolder(AppItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItemViewHolder viewHolder = (AppItemViewHolder) holder;
        // The first slot is the "add game" tile
        if(position != 0){
            viewHolder.binding.appLogo.setImageDrawable(apps.get(position).icon);
            viewHolder.binding.appName.setText(apps.get(position).label);
            viewHolder.binding.contentLayout.setOnClickListener(new AppDetailsClickListener(this, position));
        }else{
            // Uses getDrawable(int) without a theme, which is why lint is suppressed on this
            // method.
            viewHolder.binding.appLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_add_24));
            viewHolder.binding.appName.setText(context.getString(R.string.add_game));
            viewHolder.binding.contentLayout.setOnClickListener(new AddAppClickListener(this));
        }

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
