/*
 * Switches the crosshair image to drawable b1; because the stored model is reloaded first, colour,
 * size and position stay as they were.
 */
package app.listeners;

import app.model.CursorModel;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.services.CroshairShowService;

public class CrosshairSelect1ClickListener extends CursorModelClickListener {
    public CrosshairSelect1ClickListener(CroshairShowService service) {
        super(service);
    }

    @Override
    public void change(CursorModel model) {
        model.drawableId = R.drawable.b1;
    }
}
