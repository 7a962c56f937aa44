/*
 * Runs a timed junk-scan screen lasting about eight seconds. onCreate sets up the views, then
 * drives everything else on the main thread. A rotating image's repeat and end callbacks act on
 * six indicator views. A Timer shows one installed app's source path every 80 ms. Handler posts at
 * 1000 ms steps add four randomly picked apps to a list and then remove them. The last post
 * switches to a completion look, kills background processes of non-system apps and flips an image.
 * When the flip ends, it closes the screen one second later, after the interstitial check.
 */
package com.velrirel.gamesgo.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.JunkAppsAdapter;
import app.ads.AdManager;
import app.model.IconItem;
import app.ui2.MainActivity2;
import c.c.b.a.a.d.m;

import com.velrirel.gamesgo.R;
import com.skyfishjy.library.RippleBackground;
import com.wang.avi.AVLoadingIndicatorView;

import jp.wasabeef.recyclerview.animators.LandingAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen built on MainActivity2, whose adManager field is used in onCreate; all timing is fixed
 * from onCreate, so a late call depends on earlier calls having set up the list, adapter and
 * views.
 */
public class Sacnning_Junk extends MainActivity2{

    public AVLoadingIndicatorView scanView1;
    public AVLoadingIndicatorView scanView2;
    public AVLoadingIndicatorView scanView3;
    public AVLoadingIndicatorView scanView4;
    public AVLoadingIndicatorView scanView5;
    public AVLoadingIndicatorView scanView6;
    public ImageView frontImage;
    public ImageView backImage;
    public TextView filesText;
    public TextView scanningText;
    /**
     * Backing list of the adapter; it grows by one item per second from 1 s to 4 s and shrinks
     * back to empty between 5 s and 8 s.
     */
    public List<IconItem> junkItems;
    public JunkAppsAdapter junkAdapter;
    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate and read by both the path timer and addRandomApp, so it has to be
     * set before either runs.
     */
    public List<ApplicationInfo> installedApps;
    /**
     * Counts rotation repeats; with repeatCount 4 it reaches 1, 2, 3 and 4, matching the four
     * switch cases.
     */
    public int animationCount = 0;
    /**
     * Next position in installedApps for the path timer; it is only touched inside runOnUiThread,
     * so no other thread races on it.
     */
    public int scanIndex = 0;
    /**
     * Stopped from two places, the end of the app list and the end of the rotation, whichever
     * comes first; cancelling an already cancelled Timer has no effect.
     */
    public Timer scanTimer;
    public PackageManager packageManager;

    @Override
    public void onBackPressed() {
        // Sends the back press through the dispatcher so that any callbacks registered there get
        // it.
        getOnBackPressedDispatcher().onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.scanning_junk);

        scanView1 = findViewById(R.id.scan1);
        scanView2 = findViewById(R.id.scan2);
        scanView3 = findViewById(R.id.scan3);
        scanView4 = findViewById(R.id.scan4);
        scanView5 = findViewById(R.id.scan5);
        scanView6 = findViewById(R.id.scan6);
        filesText = findViewById(R.id.files);
        backImage = findViewById(R.id.back);
        scanningText = findViewById(R.id.scanning);

        junkItems = new ArrayList<>();
        adManager.load(this);
        // Pivots at the view centre (0.5f relative to self) so the image spins in place.
        RotateAnimation rotate = new RotateAnimation(
                0,
                360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(1500);
        // Four repeats give five runs of 1500 ms, so the spin ends near 7500 ms, just before the
        // 8000 ms completion step.
        rotate.setRepeatCount(4);
        rotate.setInterpolator(new LinearInterpolator());

        rotate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Incremented before the switch, so the first repeat selects case 1 and not case
                // 0.
                animationCount++;
                switch (animationCount){
                    case 1:scanView1.b();
                        scanView3.b();
                        scanView5.b();
                        scanView2.a();
                        scanView4.a();
                        scanView6.a();
                        break;
                    case 2:scanView2.b();
                        scanView4.b();
                        scanView6.b();
                        scanView1.a();
                        scanView3.a();
                        scanView5.a();
                        break;
                    case 3: scanView2.b();
                        scanView4.b();
                        scanView6.b();
                        scanView1.b();
                        scanView3.b();
                        scanView5.b();
                        break;
                    case 4: scanView2.b();
                        scanView3.b();
                        scanView5.b();
                        scanView1.b();
                        scanView2.b();
                        scanView6.b();
                        break;

                }


            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the path ticker even if apps remain; with 200 apps at 80 ms each the list
                // would need 16 s, longer than the 7.5 s spin.
                scanTimer.cancel();
                scanTimer.purge();
                scanView1.a();
                scanView2.a();
                scanView3.a();
                scanView4.a();
                scanView5.a();
                scanView6.a();
                // Cleared after the timer is cancelled; a tick already queued on the main thread
                // could still write one more path.
                filesText.setText("");

            }

        });
        frontImage = findViewById(R.id.front);
        frontImage.startAnimation(rotate);

        packageManager = getPackageManager();



        // Flags 0 asks for basic ApplicationInfo entries, which is enough for sourceDir, dataDir
        // and packageName.
        installedApps = packageManager.getInstalledApplications(0);
        scanTimer =  new Timer();
        // The 80 ms delay and period run on the Timer's own thread, so each tick hops to the main
        // thread before touching filesText.
        scanTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once scanIndex reaches the size, the timer stops itself; with an empty
                        // list it stops on the first tick.
                        if(scanIndex < installedApps.size()){
                            filesText.setText(installedApps.get(scanIndex).sourceDir);
                            scanIndex ++;
                        }
                        else{
                            scanTimer.cancel();
                            scanTimer.purge();
                        }


                    }
                });
            }
        }, 80, 80);

        // The list has to be wired to junkAdapter before the first 1000 ms post adds items, since
        // addRandomApp notifies this adapter.
        this.recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new LandingAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this));
        junkAdapter = new JunkAppsAdapter(junkItems);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator(1f)));
        recyclerView.computeHorizontalScrollExtent();

        recyclerView.setAdapter(junkAdapter);
        junkAdapter.notifyDataSetChanged();
        recyclerView.addItemDecoration(new Sacnning_Junk.DividerDecoration(this));

        // Handler() with no looper binds to the thread running onCreate, the main thread, so these
        // runnables may touch views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The indexes 0 to 3 match the positions the appended items take, because each
                // call adds to the end of a list that grows by one each second.
                addRandomApp(0);

            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addRandomApp(1);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addRandomApp(2);

            }
        }, 3000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addRandomApp(3);

            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each removal takes position 0, so the four removals at 5, 6, 7 and 8 s empty the
                // four-item list from the top.
                removeJunkItem(0);

            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeJunkItem(0);

            }
        }, 6000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeJunkItem(0);

            }
        }, 7000);








        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                removeJunkItem(0);
                final RippleBackground rippleBackground = findViewById(R.id.content);
                ImageView centerImage = findViewById(R.id.centerImage);
                rippleBackground.startRippleAnimation();
                frontImage.setImageResource(0);
                centerImage.setImageResource(0);
                // Both images get the completion drawables; frontImage is then set again by
                // resource id, which leaves it showing the same picture.
                frontImage.setImageDrawable(ContextCompat.getDrawable(Sacnning_Junk.this, R.drawable.task_complete));
                centerImage.setImageDrawable(ContextCompat.getDrawable(Sacnning_Junk.this, R.drawable.green_circle));
                frontImage.setImageResource(R.drawable.task_complete);
                backImage.setImageResource(R.drawable.green_circle);
                ProgressBar progressBar = findViewById(R.id.spin_kit);
                progressBar.setIndeterminateDrawable(new m());
                // Hiding the spinner frees its space, and the left padding keeps the text off the
                // edge it now sits against.
                progressBar.setVisibility(View.GONE);
                scanningText.setPadding(20, 0, 0, 0);

                // The cast relies on the flipping resource having an objectAnimator root; another
                // root type would throw ClassCastException here.
                final ObjectAnimator imageAnim = (ObjectAnimator) AnimatorInflater.loadAnimator(Sacnning_Junk.this.getApplicationContext(), R.animator.flipping);
                imageAnim.setTarget(frontImage);
                imageAnim.setDuration(2000);
                imageAnim.start();
                scanningText.setText(getString(R.string.turbospeedtext));
                scanningText.setTextColor(Color.WHITE);
                Activity activity = Sacnning_Junk.this;

                List<ApplicationInfo> packages;
                PackageManager pm;
                pm = activity.getPackageManager();
                //get a list of installed apps.
                packages = pm.getInstalledApplications(0);

                // killBackgroundProcesses only affects processes the system regards as background,
                // and it needs the KILL_BACKGROUND_PROCESSES permission.
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                String myPackage =  activity.getApplicationContext().getPackageName();

                // Kill background processes of all non-system apps except this one.
                for (ApplicationInfo packageInfo : packages) {
                    // FLAG_SYSTEM is bit value 1, so masking and comparing with 1 picks out system
                    // apps to skip.
                    if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                        continue;
                    if(packageInfo.packageName.equals(myPackage))
                        continue;
                    am.killBackgroundProcesses(packageInfo.packageName);
                }


                // The listener is added after start(), which still works because onAnimationEnd
                // fires only when the 2000 ms flip finishes.
                imageAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Stop the ripple animation if it is still running.
                        if (rippleBackground.isRippleAnimationRunning()) {
                            rippleBackground.stopRippleAnimation();
                        }
                        // Waits one more second after the flip before the ad check, so the
                        // finished state stays on screen briefly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each path ends in finish(): through any of the three callbacks
                                // when an ad object exists, or at once when it is null.
                                if(AdManager.interstitialAd != null) {
                                    AdManager.interstitialAd.d(Sacnning_Junk.this);
                                    AdManager.interstitialAd.b(new c.d.b.b.a.k() {
                                        @Override
                                        public void b(c.d.b.b.a.a_2 error) {
                                            finish();
                                        }

                                        @Override
                                        public void a() {
                                            finish();
                                        }
                                        @Override
                                        public void c(){
                                            finish();
                                        }
                                    });
                                }
                                else {finish();}
                            }
                        }, 1000);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                filesText.setText("");

            }
        }, 8000);

    }

    /**
     * Inner class, so each instance holds a reference to the activity as well as the passed
     * Context.
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {
        public Drawable drawable;
        public DividerDecoration(Context c){
            // Loads the divider once with the context's theme; onDraw then reuses this single
            // drawable for every row.
            drawable = c.getResources().getDrawable(R.drawable.line_divvide, c.getTheme());
        }
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Divider spans the padded width; for a 1080 px list with 16 px padding on each side
            // it runs from 16 to 1064.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childNum = parent.getChildCount();
            for (int i = 0; i < childNum; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts just below the child's bottom margin; a child ending at 200 px with no
                // margin and a 2 px drawable gets a divider from 200 to 202.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }
    public void addRandomApp(int index){
        // Picks a uniform index from 0 to size-1; with 50 apps, Math.random()*50 truncates to 0
        // through 49. With an empty list the index is 0 and get throws IndexOutOfBoundsException.
        int  n = (int) (Math.random() * ((installedApps.size() - 1) - 0 + 1)) + 0;
        final IconItem iconItem = new IconItem();
        String packageName = installedApps.get(n).packageName;
        String appName;

        try {


            // GET_META_DATA only adds meta-data to the lookup; the label and icon come from the
            // same package the random index picked.
            appName = (String) packageManager.getApplicationLabel( packageManager.getApplicationInfo( packageName, PackageManager.GET_META_DATA));

            Drawable icon = getPackageManager().getApplicationIcon(installedApps.get(n).packageName);
            iconItem.icon = icon;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The shown label is the app's data directory path, not its display name.
        iconItem.label = installedApps.get(n).dataDir;

        // Always appended at the end, so the caller's index matches only while calls go 0, 1, 2, 3
        // in order.
        junkItems.add(iconItem);
        junkAdapter.notifyItemInserted(index);
    }

    public void removeJunkItem(int index){
        // The adapter is told about the removal before junkItems actually drops the item at the
        // same index.
        junkAdapter.notifyItemRemoved(index);
        junkItems.remove(index);

    }


}
