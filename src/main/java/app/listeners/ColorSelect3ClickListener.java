/*
 * Sets the crosshair colour to the third palette colour; the base class reloads the stored model
 * before this change and applies it afterwards.
 */
package app.listeners;

import androidx.core.content.ContextCompat;

import app.model.CursorModel;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.services.CroshairShowService;

public class ColorSelect3ClickListener extends CursorModelClickListener {
    public ColorSelect3ClickListener(CroshairShowService service) {
        super(service);
    }

    @Override
    public void change(CursorModel model) {
        model.color = ContextCompat.getColor(service, R.color.crosshair_color3);
    }
}
