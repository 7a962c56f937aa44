package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.model.CursorModel;

import com.velrirel.gamesgo.services.CroshairShowService;

/**
 * Puts opacity, size and position back to the values AppListStore gives when nothing is stored;
 * colour and crosshair image stay as chosen.
 */
public class PositionResetClickListener extends PositionClickListener {
    public final SeekBar opacityBar;
    public final SeekBar sizeBar;

    public PositionResetClickListener(CroshairShowService service, SeekBar opacityBar, SeekBar sizeBar, TextView positionText) {
        super(service, positionText);
        this.opacityBar = opacityBar;
        this.sizeBar = sizeBar;
    }

    @Override
    public void change(CursorModel model) {
        model.alpha = 255;
        model.size = 100;
        model.marginY = 0;
        model.delay = 0;
    }

    @Override
    public void afterApply(CursorModel model) {
        // Set after applying: the bars' listeners reload the stored model, which by now holds the
        // reset values.
        opacityBar.setProgress(model.alpha);
        sizeBar.setProgress(model.size);
        super.afterApply(model);
    }
}
