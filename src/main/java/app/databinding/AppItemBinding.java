/*
 * Inflates the item_app row layout and checks that its logo image and name text exist, then
 * returns them together with the root LinearLayout in one holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirel.gamesgo.R;

public final class AppItemBinding {
    public final LinearLayout contentLayout;
    public final ImageView appLogo;
    public final TextView appName;
    public final LinearLayout rootLayout;

    public static AppItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the row gets no layout params from the RecyclerView until it
        // is attached.
        View inflate = layoutInflater.inflate(R.layout.item_app, null, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // i tracks the id being checked, so the thrown message names the first missing view:
        // appLogo, or appName if the logo was found.
        int i = R.id.appLogo;
        ImageView imageView = inflate.findViewById(R.id.appLogo);
        if (imageView != null) {
            i = R.id.appName;
            TextView textView = inflate.findViewById(R.id.appName);
            if (textView != null) {
                // The root is passed twice, so rootLayout and contentLayout refer to the same
                // view.
                return new AppItemBinding(linearLayout, linearLayout, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public AppItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView) {
        this.rootLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.appLogo = imageView;
        this.appName = textView;
    }
}
