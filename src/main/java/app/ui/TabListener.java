/*
 * Keeps a ViewPager and MainActivity's title in step with the selected tab. Selecting a tab moves
 * the pager to the same index and, for the first two positions, sets the title text from a string
 * resource.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.velrirel.gamesgo.MainActivity;
import com.velrirel.gamesgo.R;
import com.google.android.material.tabs.TabLayout;

public class TabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;
    public final ViewPager pager;

    public TabListener(MainActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
        // Positions other than 0 and 1 still move the pager but leave the title text unchanged.
        switch (tab.getPosition()) {
            case 0:
                activity.binding.titleText.setText(activity.getString(R.string.fragmenttext0));
                break;
            case 1:
                activity.binding.titleText.setText(activity.getString(R.string.fragmenttext2));
                break;
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again changes neither the pager
     * nor the title.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
