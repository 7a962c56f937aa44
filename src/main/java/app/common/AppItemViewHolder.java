package app.common;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppItemBinding;

/**
 * Holds one app tile; the adapters reach its views through the binding.
 */
public class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final AppItemBinding binding;

    public AppItemViewHolder(AppItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
