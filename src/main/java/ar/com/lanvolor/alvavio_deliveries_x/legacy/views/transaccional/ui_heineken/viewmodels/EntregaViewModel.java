/*
 * For one stop, collects the trip items whose additional reference matches a given item type and
 * publishes them with loader state for a list screen. The constructor runs init, which fills the
 * list through populateList and then sets it on paradaItemLiveData. The factory passes its stop
 * id, context and type to that constructor. All LiveData is set synchronously during construction,
 * so observers see only the final values.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import java.util.ArrayList;

public class EntregaViewModel extends ViewModel {

    private ArrayList<ParadaItem> paradaItemArrayList;
    /**
     * Used only to read the loader strings from resources.
     */
    private final Context mContext;
    private final int IdParada;
    private final String mTipoParadaItem;

    private final MutableLiveData<Boolean> mLoader;
    private final MutableLiveData<String> mLoaderText;
    private final MutableLiveData<Boolean> mLoaderProgressBar;
    private final MutableLiveData<ArrayList<ParadaItem>> paradaItemLiveData;

    public EntregaViewModel(int idParada, Context context, String TipoParadaItem) {
        this.IdParada = idParada;
        this.mContext = context;
        this.mTipoParadaItem = TipoParadaItem;
        mLoader = new MutableLiveData<>();
        mLoaderText = new MutableLiveData<>();
        mLoaderProgressBar = new MutableLiveData<>();
        paradaItemLiveData = new MutableLiveData<>();

        init();
    }

    public MutableLiveData<Boolean> getmLoader() {
        return mLoader;
    }

    public MutableLiveData<String> getmLoaderText() {
        return mLoaderText;
    }

    public MutableLiveData<Boolean> getmLoaderProgressBar() {
        return mLoaderProgressBar;
    }

    public MutableLiveData<ArrayList<ParadaItem>> getParadaItemLiveData() {
        return paradaItemLiveData;
    }

    private void init() {
        populateList();
        paradaItemLiveData.setValue(paradaItemArrayList);
    }

    /**
     * Hiding leaves the last text in place; the overlay and spinner flags are what hide it.
     */
    private void muestraLoader(boolean mostrar) {
        mLoader.setValue(mostrar);
        mLoaderProgressBar.setValue(mostrar);
        if (mostrar) mLoaderText.setValue(mContext.getResources().getString(R.string.txt_loader));
    }

    /**
     * Keeps the overlay shown but without the spinner, which turns it into an empty-state message.
     */
    private void sinItems() {
        mLoader.setValue(true);
        mLoaderProgressBar.setValue(false);
        mLoaderText.setValue(mContext.getResources().getString(R.string.txt_no_hay_elementos_disponibles));
    }

    private void populateList() {
        // The loader is shown and hidden within the same synchronous call. With items, observers
        // end with the overlay and spinner off. With none, sinItems leaves the overlay on, the
        // spinner off and the no-items text showing.
        muestraLoader(true);
        paradaItemArrayList = new ArrayList<>();
        for (int i = 0; i < ViajeParadaItem.getInstance().getParadaItems().size(); i++) {
            ParadaItem item = ViajeParadaItem.getInstance().getParadaItems().get(i);
            // The type match ignores case, so "abc" matches "ABC"; the stop id must match exactly.
            if (item.getIdParada() == IdParada && item.getReferenciaAdicional().toUpperCase().equals(mTipoParadaItem.toUpperCase())) {
                // The quantity is truncated to an int, so 2.9 becomes 2.
                item.setItemCantidad((int) item.getCantidad());
                paradaItemArrayList.add(item);
            }
        }

        muestraLoader(false);

        if (paradaItemArrayList.size() <= 0) {
            sinItems();
        }
    }

    public static class EntregaViewModelFactory implements ViewModelProvider.Factory {
        private final int IdParada;
        private final Context mContext;
        private final String mTipoParadaItem;

        public EntregaViewModelFactory(int idParada, Context context, String TipoParadaItem) {
            this.IdParada = idParada;
            this.mContext = context;
            this.mTipoParadaItem = TipoParadaItem;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new EntregaViewModel(IdParada, mContext, mTipoParadaItem);
        }
    }

}
