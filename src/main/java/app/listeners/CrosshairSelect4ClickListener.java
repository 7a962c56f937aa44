/*
 * Switches the crosshair image to the fourth crosshair drawable; because the stored model is
 * reloaded first, colour, size and position stay.
 */
package app.listeners;

import app.model.CursorModel;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.services.CroshairShowService;

public class CrosshairSelect4ClickListener extends CursorModelClickListener {
    public CrosshairSelect4ClickListener(CroshairShowService service) {
        super(service);
    }

    @Override
    public void change(CursorModel model) {
        model.drawableId = R.drawable.crosshair4;
    }
}
