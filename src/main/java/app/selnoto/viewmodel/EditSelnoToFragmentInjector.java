package app.selnoto.viewmodel;

import com.evratia.android.app.ui.selnoto.edit.EditSelnoToFragment;

import app.coordinator.SelnoToCoordinator;

import app.widget.DefaultBindingFactory;

public final class EditSelnoToFragmentInjector {
    /**
     * Stores the given DefaultBindingFactory in appWidgetMapper as is. There is no null check.
     */
    public static void injectUiState(EditSelnoToFragment instance,
                                     DefaultBindingFactory appWidgetMapper) {
        instance.appWidgetMapper = appWidgetMapper;
    }

    /**
     * Assigns editSelnoToCoordinator directly, null included. The field has to stay public for this
     * cross-package write.
     */
    public static void injectRecord(EditSelnoToFragment instance,
                                    SelnoToCoordinator record) {
        instance.editSelnoToCoordinator = record;
    }
}
