/*
 * Lets the user pick a set of display options, saves them, and then prepares the device and
 * launches a chosen app. onCreateView wires fourteen option labels, six radio buttons, apply and
 * close to onClick, and restores earlier choices through restoreSettings. Each label opens a popup
 * menu whose chosen title becomes the label text; the radio buttons act as one group, and the last
 * two grey out six of the labels. Apply saves every label and the selected radio text as one
 * dash-joined string, then shows GameSelectDialog. Picking an app there calls onAppClick, which
 * needs system-settings write access before it changes brightness and rotation, kills other apps'
 * background processes, runs StorageCleaner and starts the picked app.
 */
package app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.StorageCleaner;
import app.dialog.GameSelectDialog;
import app.listener.OnAppClickListener;
import app.model.AppInfo;
import app.storage.MenuStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velrirel.gamesgo.R;

import java.util.List;
import java.util.Objects;

/**
 * Handles its own view clicks, popup menu picks and app picks, so one instance is the listener for
 * every widget it creates and for the picker dialog.
 */
public class GraphicsToolDialog extends DialogFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, OnAppClickListener {
    public static final int NO_VALUE = 0;
    /**
     * Holds the text of the checked radio button; it is set only inside saveSettings and becomes
     * the fifteenth field of the saved string.
     */
    public String selectedRadioText;
    /**
     * These six buttons are kept mutually exclusive by checkRadio; restoreSettings matches them by
     * their displayed text.
     */
    public RadioButton radioOne, radioTwo, radioThree, radioFour, radioFive, radioSix;
    public ImageView closeButton;
    public TextView applyButton;
    /**
     * Set in onCreate and asked to load in onCreateView; the apply handler reads the static
     * interstitialAd field rather than this instance.
     */
    public AdManager adManager;
    /**
     * Captured in onCreateView, so it is null until the view exists; onAppClick casts it to
     * Activity, which holds only while the fragment is attached to an activity.
     */
    public Context context;
    public TextView graphicLabel, resolutionLabel, antialiasingLabel, fpsLabel, stylesLabel, renderLabel, shadowsLabel;
    public TextView textureLabel, effectLabel, ramGpuLabel, colorLabel, graphicApiLabel, lightEffectLabel, soundLabel;
    /**
     * restoreSettings reads the saved string through getMenu, while saveSettings writes the key
     * "menu" straight into its prefs.
     */
    public MenuStore settingsStore;
    /**
     * The app picker; it is built once per view creation, shown after apply and dismissed by
     * onAppClick.
     */
    public Dialog optionsDialog;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog style and theme
        setStyle(0, R.style.DialogTheme);
        // Fetched here so it is ready before onCreateView asks it to load with the host activity.
        adManager = AdManager.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gfx_tool, container, false);
        // Stored for later callbacks; every later use of context assumes the view has been
        // created.
        context = getContext();
        radioOne = rootView.findViewById(R.id.radioButton);
        radioTwo = rootView.findViewById(R.id.radioButton1);
        radioThree = rootView.findViewById(R.id.radioButton2);
        radioFour = rootView.findViewById(R.id.radioButton3);
        radioFive = rootView.findViewById(R.id.radioButton4);
        radioSix = rootView.findViewById(R.id.radioButton5);
        graphicLabel = rootView.findViewById(R.id.txt_graphic);
        resolutionLabel = rootView.findViewById(R.id.txt_resolution);
        antialiasingLabel = rootView.findViewById(R.id.txt_antialiasing);
        fpsLabel = rootView.findViewById(R.id.txt_fps);
        stylesLabel = rootView.findViewById(R.id.txt_styles);
        renderLabel = rootView.findViewById(R.id.txt_render);
        shadowsLabel = rootView.findViewById(R.id.txt_shadows);
        textureLabel = rootView.findViewById(R.id.txt_texture);
        effectLabel = rootView.findViewById(R.id.txt_effect);
        ramGpuLabel = rootView.findViewById(R.id.txt_ramgpu);
        colorLabel = rootView.findViewById(R.id.txt_color);
        graphicApiLabel = rootView.findViewById(R.id.txt_graphicapi);
        lightEffectLabel = rootView.findViewById(R.id.txt_lighteffect);
        soundLabel = rootView.findViewById(R.id.txt_3dsound);
        applyButton = rootView.findViewById(R.id.txt_apply);
        closeButton = rootView.findViewById(R.id.dialogClose);
        // Each label routes to onClick, which opens the popup menu that belongs to that label's
        // id.
        graphicLabel.setOnClickListener(this);
        resolutionLabel.setOnClickListener(this);
        antialiasingLabel.setOnClickListener(this);
        fpsLabel.setOnClickListener(this);
        stylesLabel.setOnClickListener(this);
        renderLabel.setOnClickListener(this);
        shadowsLabel.setOnClickListener(this);
        textureLabel.setOnClickListener(this);
        effectLabel.setOnClickListener(this);
        ramGpuLabel.setOnClickListener(this);
        colorLabel.setOnClickListener(this);
        graphicApiLabel.setOnClickListener(this);
        lightEffectLabel.setOnClickListener(this);
        soundLabel.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Radio clicks also go through onClick rather than a RadioGroup, so exclusivity depends on
        // the checkRadio calls there.
        radioOne.setOnClickListener(this);
        radioTwo.setOnClickListener(this);
        radioThree.setOnClickListener(this);
        radioFour.setOnClickListener(this);
        radioFive.setOnClickListener(this);
        radioSix.setOnClickListener(this);
        // Picking an app in this dialog calls onAppClick with it.
        optionsDialog = new GameSelectDialog(context, this::onAppClick, R.style.Dialog);
        // Must be created before restoreSettings below, which reads from it.
        settingsStore = new MenuStore(context);
        // Any exception from restoring, for example an ArrayIndexOutOfBoundsException when the
        // stored string splits into fewer than fifteen parts, is swallowed and the labels keep
        // whatever text was already set when the exception occurred.
        try {
            restoreSettings();
        } catch (Exception e) {
        }
        // Runs before the returned view becomes the dialog's content, since a window feature can
        // only be requested before content is set; getDialog() is null when the fragment is not
        // shown as a dialog, and requireNonNull then throws.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Passes the host activity so the ad can be loaded before the user reaches the apply
        // button.
        adManager.load(getActivity());
        return rootView;
    }

    /**
     * Called by GameSelectDialog with the picked app. When write access to system settings is
     * granted, it sets brightness to 90 and turns off auto-rotate. Whether or not the launch
     * happens, the first missing access ends the call after requesting it, so the user must pick
     * again once access is granted.
     */
    @Override
    public void onAppClick(AppInfo app) {
        // The ClassCastException risk is avoided only while the fragment's context is its
        // Activity, which holds for an attached fragment.
        Activity activity = (Activity) context;
        //screen brightness change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(activity)) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 90);
                //accelerometer rotation disable
                setAutoRotate(activity, false);
                // finish() does not stop this method: the process killing, storage cleaning and
                // app launch below still run. When access is missing, only the request is started
                // and the picker stays open for the next pick.
                activity.finish();
            } else {
                // The package: URI opens the write-settings screen for this app only.
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                // Request code 1 is the value onActivityResult checks; it is started from the
                // activity, not from this fragment.
                activity.startActivityForResult(intent, 1);//--> for runtime permission
                return;
            }
        } else {
            // On older releases the permission check and request go through the compat helpers,
            // and the answer arrives in onRequestPermissionsResult with request code 1.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS)
                    == PackageManager.PERMISSION_GRANTED) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 90);
                //accelerometer rotation disable
                setAutoRotate(activity, false);
                activity.finish();

            } else {
                //request for the permission
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 1);//--> for runtime permission
                return;
            }
        }
        // Reached only after brightness and rotation were changed, because both denial branches
        // return.
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getActivity().getPackageManager();
        packages = pm.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String myPackage = context.getPackageName();
        // Every installed package is visited, so on a device with hundreds of apps this loop makes
        // hundreds of killBackgroundProcesses calls on the calling thread.
        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM is bit 0, so the masked value is exactly 1 for system apps and they are
            // skipped.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
            // Skipping this app's own package keeps its process out of the kill list.
            if (packageInfo.packageName.equals(myPackage)) continue;
            // Needs the KILL_BACKGROUND_PROCESSES permission in the manifest or the call throws
            // SecurityException; it affects only processes in the background.
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
        }
        // A failing clean is ignored so the picked app is still launched.
        try {
            new StorageCleaner().clean(context);
        } catch (Exception ignored) {
        }
        // Closes the picker before launching so it is not left over this fragment when the user
        // returns.
        optionsDialog.dismiss();
        String packageName = app.packageName;
        // Apps with no launcher entry return null and are silently not started.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }

    /**
     * Writes 1 for enabled and 0 for disabled to the accelerometer rotation setting; the caller
     * must already hold write-settings access or the write throws SecurityException.
     */
    public static void setAutoRotate(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /**
     * NewApi is suppressed because canWrite exists only from API 23, while this method has no
     * version check of its own.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the write-settings request started in onAppClick.
        if (requestCode == 1) {
            // Re-checks access, since the result code alone does not say whether the user granted
            // it on the settings screen.
            if (Settings.System.canWrite(context)) {
                Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
                // Uses brightness 30 here, whereas onAppClick writes 90 when access is already
                // present.
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);

                //accelerometer rotation disable
                setAutoRotate(context, false);
            }
        }
    }

    /**
     * Dispatches by view id: labels open their popup menus, apply saves and shows the picker,
     * close dismisses, and radio buttons update the selection and the enabled state of six labels.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogClose:
                // close the dialog
                dismiss();
                break;
            case R.id.txt_graphic:
                showPopupMenu(graphicLabel, R.menu.graphicsmenu);
                break;
            // Saving and showing the picker happen in exactly one of three places: either callback
            // method, or directly when no interstitialAd object exists. With an ad present,
            // nothing is saved until the ad library calls back.
            case R.id.txt_apply:
                // Read into a local once, but the calls below read the static field again, so both
                // refer to the same object only if it is not replaced in between.
                c.d.b.b.a.y.a_2 interstitialAd = AdManager.interstitialAd;
                if (interstitialAd != null) {
                    AdManager.interstitialAd.d(getActivity());
                    // Both callback methods do the same work, so the picker opens whichever one
                    // the library calls.
                    AdManager.interstitialAd.b(new c.d.b.b.a.k() {
                        @Override
                        public void a() {
                            saveSettings();
                            optionsDialog.show();
                        }

                        @Override
                        public void b(c.d.b.b.a.a_2 adError) {
                            saveSettings();
                            optionsDialog.show();
                        }
                    });
                } else {
                    saveSettings();
                    optionsDialog.show();
                }
                break;
            case R.id.txt_resolution:
                showPopupMenu(resolutionLabel, R.menu.resolutionmenu);
                break;

            case R.id.txt_antialiasing:
                showPopupMenu(antialiasingLabel, R.menu.anti_aliasing_menu);
                break;

            case R.id.txt_fps:
                showPopupMenu(fpsLabel, R.menu.fps_menu);
                break;
            case R.id.txt_styles:
                showPopupMenu(stylesLabel, R.menu.styles_menu);
                break;
            case R.id.txt_render:
                showPopupMenu(renderLabel, R.menu.render_menu);
                break;
            case R.id.txt_shadows:
                showPopupMenu(shadowsLabel, R.menu.shadows_menu);
                break;
            case R.id.txt_texture:
                showPopupMenu(textureLabel, R.menu.texture_menu);
                break;
            case R.id.txt_effect:
                showPopupMenu(effectLabel, R.menu.effect_menu);
                break;
            case R.id.txt_ramgpu:
                showPopupMenu(ramGpuLabel, R.menu.gpu_menu);
                break;
            case R.id.txt_color:
                showPopupMenu(colorLabel, R.menu.color_menu);
                break;
            case R.id.txt_graphicapi:
                showPopupMenu(graphicApiLabel, R.menu.graphicapi_menu);
                break;
            case R.id.txt_lighteffect:
                showPopupMenu(lightEffectLabel, R.menu.light_menu);
                break;
            case R.id.txt_3dsound:
                showPopupMenu(soundLabel, R.menu.sound_menu);
                break;
            // The first argument to checkRadio is the one checked; the first four buttons
            // re-enable the six dependent labels.
            case R.id.radioButton:
                checkRadio(radioOne, radioTwo, radioThree, radioFour, radioFive, radioSix);
                setOptionsEnabled(1);
                break;
            case R.id.radioButton1:
                checkRadio(radioTwo, radioOne, radioThree, radioFour, radioFive, radioSix);
                setOptionsEnabled(1);
                break;
            case R.id.radioButton2:
                checkRadio(radioThree, radioTwo, radioOne, radioFour, radioFive, radioSix);
                setOptionsEnabled(1);
                break;
            case R.id.radioButton3:
                checkRadio(radioFour, radioTwo, radioThree, radioOne, radioFive, radioSix);
                setOptionsEnabled(1);
                break;
            case R.id.radioButton4:
                checkRadio(radioFive, radioTwo, radioThree, radioFour, radioOne, radioSix);
                // The fifth and sixth buttons disable the graphic, resolution, antialiasing,
                // render, shadows and RAM/GPU labels; the other eight labels stay usable.
                setOptionsEnabled(0);
                break;
            case R.id.radioButton5:
                checkRadio(radioSix, radioTwo, radioThree, radioFour, radioFive, radioOne);
                setOptionsEnabled(0);
                break;
        }
    }

    /**
     * Checks the first argument and unchecks the other five, so callers must pass the clicked
     * button first and all five others after it; passing one button twice would leave it
     * unchecked.
     */
    public final void checkRadio(RadioButton one, RadioButton two, RadioButton three,
                            RadioButton four, RadioButton five, RadioButton six) {
        one.setChecked(true);
        two.setChecked(false);
        three.setChecked(false);
        four.setChecked(false);
        five.setChecked(false);
        six.setChecked(false);
    }

    /**
     * Copies the chosen item's title into the label owning that menu group. Because titles become
     * saved fields joined with "-", a title containing "-" would shift every later field when
     * restoreSettings splits the string.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every listed id returns true to mark the click handled, one return per case.
        switch (item.getItemId()) {
            case R.id.graphics_menu1:
                graphicLabel.setText(item.getTitle());
                return true;
            case R.id.graphics_menu2:
                graphicLabel.setText(item.getTitle());
                return true;
            case R.id.graphics_menu3:
                graphicLabel.setText(item.getTitle());
                return true;
            case R.id.graphics_menu4:
                graphicLabel.setText(item.getTitle());
                return true;
            case R.id.graphics_menu5:
                graphicLabel.setText(item.getTitle());
                return true;
            case R.id.graphics_menu6:
                graphicLabel.setText(item.getTitle());
                return true;
            case R.id.resolution_menu1:
                resolutionLabel.setText(item.getTitle());
                return true;
            case R.id.resolution_menu2:
                resolutionLabel.setText(item.getTitle());
                return true;
            case R.id.resolution_menu3:
                resolutionLabel.setText(item.getTitle());
                return true;
            case R.id.resolution_menu4:
                resolutionLabel.setText(item.getTitle());
                return true;
            case R.id.resolution_menu5:
                resolutionLabel.setText(item.getTitle());
                return true;
            case R.id.resolution_menu6:
                resolutionLabel.setText(item.getTitle());
                return true;
            case R.id.antialiasing_menu1:
                antialiasingLabel.setText(item.getTitle());
                return true;
            case R.id.antialiasing_menu2:
                antialiasingLabel.setText(item.getTitle());
                return true;
            case R.id.antialiasing_menu3:
                antialiasingLabel.setText(item.getTitle());
                return true;
            case R.id.antialiasing_menu4:
                antialiasingLabel.setText(item.getTitle());
                return true;
            case R.id.antialiasing_menu5:
                antialiasingLabel.setText(item.getTitle());
                return true;
            case R.id.fps_menu1:
                fpsLabel.setText(item.getTitle());
                return true;
            case R.id.fps_menu2:
                fpsLabel.setText(item.getTitle());
                return true;
            case R.id.fps_menu3:
                fpsLabel.setText(item.getTitle());
                return true;
            case R.id.fps_menu4:
                fpsLabel.setText(item.getTitle());
                return true;
            case R.id.fps_menu5:
                fpsLabel.setText(item.getTitle());
                return true;
            case R.id.styles_menu1:
                stylesLabel.setText(item.getTitle());
                return true;
            case R.id.styles_menu2:
                stylesLabel.setText(item.getTitle());
                return true;
            case R.id.styles_menu3:
                stylesLabel.setText(item.getTitle());
                return true;
            case R.id.styles_menu4:
                stylesLabel.setText(item.getTitle());
                return true;
            case R.id.styles_menu5:
                stylesLabel.setText(item.getTitle());
                return true;
            case R.id.render_menu1:
                renderLabel.setText(item.getTitle());
                return true;
            case R.id.render_menu2:
                renderLabel.setText(item.getTitle());
                return true;
            case R.id.render_menu3:
                renderLabel.setText(item.getTitle());
                return true;
            case R.id.shadows_menu1:
                shadowsLabel.setText(item.getTitle());
                return true;
            case R.id.shadows_menu2:
                shadowsLabel.setText(item.getTitle());
                return true;
            case R.id.shadows_menu3:
                shadowsLabel.setText(item.getTitle());
                return true;
            case R.id.texture_menu1:
                textureLabel.setText(item.getTitle());
                return true;
            case R.id.texture_menu2:
                textureLabel.setText(item.getTitle());
                return true;
            case R.id.texture_menu3:
                textureLabel.setText(item.getTitle());
                return true;
            case R.id.texture_menu4:
                textureLabel.setText(item.getTitle());
                return true;
            case R.id.texture_menu5:
                textureLabel.setText(item.getTitle());
                return true;
            case R.id.effect_menu1:
                effectLabel.setText(item.getTitle());
                return true;
            case R.id.effect_menu2:
                effectLabel.setText(item.getTitle());
                return true;
            case R.id.effect_menu3:
                effectLabel.setText(item.getTitle());
                return true;
            case R.id.effect_menu4:
                effectLabel.setText(item.getTitle());
                return true;
            case R.id.gpu_menu1:
                ramGpuLabel.setText(item.getTitle());
                return true;
            case R.id.gpu_menu2:
                ramGpuLabel.setText(item.getTitle());
                return true;
            case R.id.color_menu1:
                colorLabel.setText(item.getTitle());
                return true;
            case R.id.color_menu2:
                colorLabel.setText(item.getTitle());
                return true;
            case R.id.color_menu3:
                colorLabel.setText(item.getTitle());
                return true;
            case R.id.grapicsapi_menu1:
                graphicApiLabel.setText(item.getTitle());
                return true;
            case R.id.grapicsapi_menu2:
                graphicApiLabel.setText(item.getTitle());
                return true;
            case R.id.grapicsapi_menu3:
                graphicApiLabel.setText(item.getTitle());
                return true;
            case R.id.light_menu1:
                lightEffectLabel.setText(item.getTitle());
                return true;
            case R.id.light_menu2:
                lightEffectLabel.setText(item.getTitle());
                return true;
            case R.id.light_menu3:
                lightEffectLabel.setText(item.getTitle());
                return true;
            case R.id.light_menu4:
                lightEffectLabel.setText(item.getTitle());
                return true;
            case R.id.sound_menu0:
                soundLabel.setText(item.getTitle());
                return true;
            case R.id.sound_menu1:
                soundLabel.setText(item.getTitle());
                return true;
            case R.id.sound_menu2:
                soundLabel.setText(item.getTitle());
                return true;
        }
        // Ids not listed here return false so the popup treats the click as not handled.
        return false;
    }

    /**
     * Splits the saved string on "-" into fourteen label texts and a fifteenth radio text. For
     * example "High-1080p-2x-60-Classic-Fast-On-HD-Max-4GB-Vivid-GLES-High-On-Smooth" sets
     * graphicLabel to "High" and checks the button whose text is "Smooth". Fewer than fifteen
     * parts throws ArrayIndexOutOfBoundsException, which onCreateView swallows.
     */
    public final void restoreSettings() {
        // getMenu is called up to three times; strings of three characters or fewer are treated as
        // nothing saved and leave the inflated defaults.
        if (settingsStore.getMenu() != null && settingsStore.getMenu().length() > 3) {
            // String.split drops trailing empty strings, so a save whose last fields were empty
            // yields fewer parts and fails on the later indices.
            String[] savedValue = settingsStore.getMenu().split("-");
            graphicLabel.setText(savedValue[0]);
            resolutionLabel.setText(savedValue[1]);
            antialiasingLabel.setText(savedValue[2]);
            fpsLabel.setText(savedValue[3]);
            stylesLabel.setText(savedValue[4]);
            renderLabel.setText(savedValue[5]);
            shadowsLabel.setText(savedValue[6]);
            textureLabel.setText(savedValue[7]);
            effectLabel.setText(savedValue[8]);
            ramGpuLabel.setText(savedValue[9]);
            colorLabel.setText(savedValue[10]);
            graphicApiLabel.setText(savedValue[11]);
            lightEffectLabel.setText(savedValue[12]);
            soundLabel.setText(savedValue[13]);

            // Matching is by exact displayed text, so changing a button's label text stops earlier
            // saves from restoring that selection, and none gets checked.
            if (savedValue[14].equals(radioOne.getText().toString())) {
                radioOne.setChecked(true);
            } else if (savedValue[14].equals(radioTwo.getText().toString())) {
                radioTwo.setChecked(true);
            } else if (savedValue[14].equals(radioThree.getText().toString())) {
                radioThree.setChecked(true);
            } else if (savedValue[14].equals(radioFour.getText().toString())) {
                radioFour.setChecked(true);
            } else if (savedValue[14].equals(radioFive.getText().toString())) {
                radioFive.setChecked(true);
                // Only the fifth and sixth matches adjust label state; the first four leave labels
                // as inflated and do not uncheck the other buttons.
                setOptionsEnabled(0);
            } else if (savedValue[14].equals(radioSix.getText().toString())) {
                radioSix.setChecked(true);
                setOptionsEnabled(0);
            }
        }
    }

    /**
     * Collects the checked radio text and the fourteen label texts and writes them as one
     * dash-joined string under "menu"; called only from the apply branch of onClick.
     */
    @SuppressLint("NonConstantResourceId")
    public final void saveSettings() {
        // The nested conditional picks the first checked button in order one to six, falling back
        // to the sixth when none is checked, so exactly one case below always runs.
        switch ((radioOne.isChecked() ? radioOne
                : radioTwo.isChecked() ? radioTwo : radioThree.isChecked() ? radioThree
                : radioFour.isChecked() ? radioFour : radioFive.isChecked() ? radioFive : radioSix).getId()) {
            case R.id.radioButton:
                selectedRadioText = radioOne.getText().toString();
                break;
            case R.id.radioButton1:
                selectedRadioText = radioTwo.getText().toString();
                break;
            case R.id.radioButton2:
                selectedRadioText = radioThree.getText().toString();
                break;
            case R.id.radioButton3:
                selectedRadioText = radioFour.getText().toString();
                break;
            case R.id.radioButton4:
                selectedRadioText = radioFive.getText().toString();
                break;
            case R.id.radioButton5:
                selectedRadioText = radioSix.getText().toString();
                break;
        }

        // apply() writes the preference asynchronously, and the order of fields here must match
        // the indices restoreSettings reads, ending with the radio text at index 14.
        settingsStore.prefs.edit()
                .putString("menu", graphicLabel.getText() + "-"
                        + resolutionLabel.getText() + "-"
                        + antialiasingLabel.getText() + "-"
                        + fpsLabel.getText() + "-"
                        + stylesLabel.getText() + "-"
                        + renderLabel.getText() + "-"
                        + shadowsLabel.getText() + "-"
                        + textureLabel.getText() + "-"
                        + effectLabel.getText() + "-"
                        + ramGpuLabel.getText() + "-"
                        + colorLabel.getText() + "-"
                        + graphicApiLabel.getText() + "-"
                        + lightEffectLabel.getText() + "-"
                        + soundLabel.getText() + "-"
                        + selectedRadioText)
                .apply();
    }

    /**
     * Builds a fresh popup anchored to the tapped label on every call; picks go to onMenuItemClick
     * on this fragment.
     */
    public void showPopupMenu(View v, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        // The listener is set before the menu is shown so no pick can be missed.
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        popupMenu.show();
    }

    /**
     * A value of 0 disables and dims six labels; any other value enables them with the normal
     * style. Other labels are not touched.
     */
    public final void setOptionsEnabled(int value) {
        // Re-setting the listeners turns each view clickable, so the setClickable calls below must
        // come after them for the disabled state to take effect.
        graphicLabel.setOnClickListener(this);
        resolutionLabel.setOnClickListener(this);
        antialiasingLabel.setOnClickListener(this);
        renderLabel.setOnClickListener(this);
        shadowsLabel.setOnClickListener(this);
        ramGpuLabel.setOnClickListener(this);
        // setTextAppearance with a context is the older form, used here for both states so styling
        // follows clickability.
        if (value == 0) {
            graphicLabel.setClickable(false);
            graphicLabel.setTextAppearance(context, R.style.TextChoosePassive);

            resolutionLabel.setClickable(false);
            resolutionLabel.setTextAppearance(context, R.style.TextChoosePassive);

            antialiasingLabel.setClickable(false);
            antialiasingLabel.setTextAppearance(context, R.style.TextChoosePassive);

            renderLabel.setClickable(false);
            renderLabel.setTextAppearance(context, R.style.TextChoosePassive);

            shadowsLabel.setClickable(false);
            shadowsLabel.setTextAppearance(context, R.style.TextChoosePassive);

            ramGpuLabel.setClickable(false);
            ramGpuLabel.setTextAppearance(context, R.style.TextChoosePassive);

        } else {
            graphicLabel.setClickable(true);
            graphicLabel.setTextAppearance(context, R.style.TextChoose);

            resolutionLabel.setClickable(true);
            resolutionLabel.setTextAppearance(context, R.style.TextChoose);

            antialiasingLabel.setClickable(true);
            antialiasingLabel.setTextAppearance(context, R.style.TextChoose);

            renderLabel.setClickable(true);
            renderLabel.setTextAppearance(context, R.style.TextChoose);

            shadowsLabel.setClickable(true);
            shadowsLabel.setTextAppearance(context, R.style.TextChoose);

            ramGpuLabel.setClickable(true);
            ramGpuLabel.setTextAppearance(context, R.style.TextChoose);

        }
    }

    //response to permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the permission request made on older releases in onAppClick.
        if (requestCode == 1) {

            // An empty result array means the request was cancelled, so the length check comes
            // before reading the first result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "onRequestPermissionsResult",
                        Toast.LENGTH_LONG).show();
                // Applies brightness 30 and turns off auto-rotate, then finishes the host; the
                // picked app is not launched from here.
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                //accelerometer rotation disable
                setAutoRotate(context, false);
                // Unlike onActivityResult, this also finishes the host after applying the settings.
                getActivity().finish();
            }
        }
    }

    /**
     * Only calls through to the superclass; no state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
