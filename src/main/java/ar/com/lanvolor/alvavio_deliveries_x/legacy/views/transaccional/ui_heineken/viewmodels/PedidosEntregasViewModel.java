/*
 * For one delivery address and movement type, loads the trip items grouped under pairs of an
 * integer and a string, and publishes them with loader state. The constructor calls init, which
 * fills the map through populateList and sets it on paradaItemLiveData. The factory passes its id,
 * context and movement type to that constructor. All values are set synchronously during
 * construction, so observers see only the end state.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import java.util.HashMap;
import java.util.List;

public class PedidosEntregasViewModel extends ViewModel {

    /**
     * Keys are android.util.Pair, which compares both members, so an equal id and text lead to the
     * same list.
     */
    private HashMap<Pair<Integer, String>, List<ParadaItem>> paradaItemArrayList;
    private final Context mContext;
    private final int IdDomicilio;
    private final Constants.ETIPOMOV mTipoMov;

    private final MutableLiveData<Boolean> mLoader;
    private final MutableLiveData<String> mLoaderText;
    private final MutableLiveData<Boolean> mLoaderProgressBar;
    private final MutableLiveData<HashMap<Pair<Integer, String>, List<ParadaItem>>> paradaItemLiveData;

    public PedidosEntregasViewModel(int idDomicilio, Context context, Constants.ETIPOMOV tipoMov) {
        this.IdDomicilio = idDomicilio;
        this.mContext = context;
        this.mTipoMov = tipoMov;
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

    public MutableLiveData<HashMap<Pair<Integer, String>, List<ParadaItem>>> getParadaItemLiveData() {
        return paradaItemLiveData;
    }

    private void init() {
        populateList();
        paradaItemLiveData.setValue(paradaItemArrayList);
    }

    /**
     * Hiding leaves the loader text unchanged; observers of the overlay and spinner flags do the
     * hiding.
     */
    private void muestraLoader(boolean mostrar) {
        mLoader.setValue(mostrar);
        mLoaderProgressBar.setValue(mostrar);
        if (mostrar) mLoaderText.setValue(mContext.getResources().getString(R.string.txt_loader));
    }

    /**
     * The overlay stays visible without the spinner and shows the no-items text.
     */
    private void sinItems() {
        mLoader.setValue(true);
        mLoaderProgressBar.setValue(false);
        mLoaderText.setValue(mContext.getResources().getString(R.string.txt_no_hay_elementos_disponibles));
    }

    private void populateList() {
        muestraLoader(true);
        paradaItemArrayList = new HashMap<>();
        // The map comes straight from the trip singleton and replaces the empty one created just
        // above.
        paradaItemArrayList = ViajeParadaItem.getInstance().getPedidosEntregasRecolecciones(IdDomicilio, mTipoMov);

        muestraLoader(false);

        // Emptiness is judged by the singleton's hasItems for the same address and type, not by
        // the size of the map.
        if (!ViajeParadaItem.getInstance().hasItems(IdDomicilio, mTipoMov))
            sinItems();
    }

    public static class PedidosEntregasViewModelFactory implements ViewModelProvider.Factory {
        private final int IdParada;
        private final Context mContext;
        private final Constants.ETIPOMOV mTipoMov;

        public PedidosEntregasViewModelFactory(int idParada, Context context, Constants.ETIPOMOV tipoMov) {
            this.IdParada = idParada;
            this.mContext = context;
            this.mTipoMov = tipoMov;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The stored id is passed as the address id, and the requested class is ignored.
            return (T) new PedidosEntregasViewModel(IdParada, mContext, mTipoMov);
        }
    }

}
