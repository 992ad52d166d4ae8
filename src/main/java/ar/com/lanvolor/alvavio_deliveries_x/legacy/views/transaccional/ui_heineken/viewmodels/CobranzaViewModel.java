/*
 * Keeps one order transaction in the saved-state handle under the key "orden". setOrdenTransaccion
 * therefore updates the LiveData exposed as ordenTransaccionLiveData, and the value can be
 * restored with the saved state.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;

public class CobranzaViewModel extends ViewModel {

    public LiveData<OrdenTransaccion> ordenTransaccionLiveData;
    private final SavedStateHandle state;

    public void setOrdenTransaccion(OrdenTransaccion item) {
        state.set("orden", item);
    }

    public CobranzaViewModel(SavedStateHandle savedStateHandle) {
        state = savedStateHandle;
        ordenTransaccionLiveData = state.getLiveData("orden");
    }
}
