/*
 * Moves the crosshair one step up by lowering delay, the y offset; for example, from 0 it goes to
 * -1, which places it just above centre.
 */
package app.listeners;

import android.widget.TextView;

import app.model.CursorModel;

import com.velrirel.gamesgo.services.CroshairShowService;

public class PositionUpClickListener extends PositionClickListener {
    public PositionUpClickListener(CroshairShowService service, TextView positionText) {
        super(service, positionText);
    }

    @Override
    public void change(CursorModel model) {
        // The overlay is centred, so y grows downwards.
        model.delay -= 1;
    }
}
