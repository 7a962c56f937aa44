/*
 * Moves the crosshair one step left by lowering marginY, the x offset; the base classes apply the
 * model and rewrite the label.
 */
package app.listeners;

import android.widget.TextView;

import app.model.CursorModel;

import com.velrirel.gamesgo.services.CroshairShowService;

public class PositionLeftClickListener extends PositionClickListener {
    public PositionLeftClickListener(CroshairShowService service, TextView positionText) {
        super(service, positionText);
    }

    @Override
    public void change(CursorModel model) {
        model.marginY -= 1;
    }
}
