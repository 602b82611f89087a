package app.selnoto.viewmodel;

import com.evratia.android.app.ui.selnoto.edit.EditSelnoToActivity;

import app.coordinator.SelnoToCoordinator;

public final class EditSelnoToActivityInjector {
    /**
     * Assigns editSelnoToCoordinator directly, null included. The activity lives in another package, so
     * this field has to stay public.
     */
    public static void injectRecord(EditSelnoToActivity instance,
                                    SelnoToCoordinator record) {
        instance.editSelnoToCoordinator = record;
    }
}
