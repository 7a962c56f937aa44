/*
 * Closes the settings panel through the service's removeLocator; unlike the cursor-model controls,
 * it neither reloads nor stores the model.
 */
package app.listeners;

import android.view.View;

import com.velrirel.gamesgo.services.CroshairShowService;

/**
 * Closes the crosshair settings panel; the crosshair itself stays.
 */
public class RemoveMenuClickListener implements View.OnClickListener {
    public final CroshairShowService service;

    public RemoveMenuClickListener(CroshairShowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.removeLocator();
    }
}
