package app.listeners;

import android.view.View;

import app.model.CursorModel;

import com.velrirel.gamesgo.services.CroshairShowService;

/**
 * A crosshair panel control that changes the stored cursor model. Like the service's seek bars,
 * it reloads the stored model first so changes made by the other controls are kept.
 */
public abstract class CursorModelClickListener implements View.OnClickListener {
    public final CroshairShowService service;

    public CursorModelClickListener(CroshairShowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.crosshairSettings = service.settingsStore.getCursorModel();
        change(service.crosshairSettings);
        service.applySettings(service.crosshairSettings);
        afterApply(service.crosshairSettings);
    }

    public abstract void change(CursorModel model);

    /** Updates the panel's own views once the model is applied; most controls have none. */
    public void afterApply(CursorModel model) {
    }
}
