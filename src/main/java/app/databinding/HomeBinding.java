/*
 * Groups the home screen views after inflation: the app list, the empty-state layout, a name label
 * and several images.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

public final class HomeBinding {
    public final ImageView cardImage;
    public final RelativeLayout emptyLayout;
    public final RecyclerView appList;
    public final ImageView arrowImage;
    public final TextView nameText;
    public final ImageView sideImage;
    public final LinearLayout rootLayout;
    public final ImageView logoImage;

    /**
     * The RippleBackground and the first ImageView argument are not stored. imageView2 to
     * imageView5 go to the logo, card, side and arrow images in that order, so swapping arguments
     * assigns views to the wrong fields without any error.
     */
    public HomeBinding(LinearLayout linearLayout, ImageView imageView, RippleBackground rippleBackground, TextView textView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RecyclerView recyclerView, RelativeLayout relativeLayout, ImageView imageView5) {
        this.rootLayout = linearLayout;
        this.nameText = textView;
        this.logoImage = imageView2;
        this.cardImage = imageView3;
        this.sideImage = imageView4;
        this.appList = recyclerView;
        this.emptyLayout = relativeLayout;
        this.arrowImage = imageView5;
    }
}
