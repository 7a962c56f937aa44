package app.listeners;

import android.widget.TextView;

import app.model.CursorModel;

import com.velrirel.gamesgo.services.CroshairShowService;

/**
 * A position control: after the move it rewrites the position label the way the service does.
 */
public abstract class PositionClickListener extends CursorModelClickListener {
    public final TextView positionText;

    public PositionClickListener(CroshairShowService service, TextView positionText) {
        super(service);
        this.positionText = positionText;
    }

    @Override
    public void afterApply(CursorModel model) {
        // delay is the y offset and marginY the x offset.
        positionText.setText("Y:" + model.delay + "\nX:" + model.marginY);
    }
}
