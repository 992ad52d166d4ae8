/*
 * Builds a map from Pair<Integer, String> keys to lists of ParadaItem for one IdDomicilio and
 * movement type, taken from the ViajeParadaItem singleton, and exposes it as LiveData. The
 * constructor runs init, which runs populateList and then publishes the map. populateList also
 * sets the three loader LiveData values. Whether the no-items message appears is decided by a
 * separate hasItems query to the singleton, not by the size of the map. The nested factory passes
 * its stored arguments to the constructor.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import java.util.HashMap;
import java.util.List;

public class PedidosRecoleccionViewModel extends ViewModel {

    private final int IdDomicilio;
    private final Context mContext;
    private final Constants.ETIPOMOV mTipoMov;
    private final MutableLiveData<Boolean> mLoader;
    private final MutableLiveData<String> mLoaderText;
    private final MutableLiveData<Boolean> mLoaderProgressBar;

    /**
     * Holds whatever getPedidosEntregasRecolecciones returns. It is assigned only during
     * construction.
     */
    private HashMap<Pair<Integer, String>, List<ParadaItem>> paradaItemArrayList;

    private final MutableLiveData<HashMap<Pair<Integer, String>, List<ParadaItem>>> paradaItemLiveData;

    /**
     * All loading happens here through init. LiveData keeps only its latest value, so observers
     * see only the final loader values and the final map.
     */
    public PedidosRecoleccionViewModel(int idDomicilio, Context context, Constants.ETIPOMOV tipoMov) {
        IdDomicilio = idDomicilio;
        mContext = context;
        mTipoMov = tipoMov;
        mLoader = new MutableLiveData<Boolean>();
        mLoaderText = new MutableLiveData<String>();
        mLoaderProgressBar = new MutableLiveData<Boolean>();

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
     * Showing sets all three values. Hiding clears the two booleans but keeps the last text.
     */
    private void muestraLoader(boolean mostrar) {
        mLoader.setValue(mostrar);
        mLoaderProgressBar.setValue(mostrar);
        if (mostrar) {
            mLoaderText.setValue(mContext.getResources().getString(R.string.txt_loader));
        }
    }

    /**
     * Leaves mLoader true with the progress bar off, so the loader area shows the no-items text.
     */
    private void sinItems() {
        mLoader.setValue(true);
        mLoaderProgressBar.setValue(false);
        mLoaderText.setValue(mContext.getResources().getString(R.string.txt_no_hay_elementos_disponibles));
    }

    private void populateList() {
        muestraLoader(true);

        paradaItemArrayList = new HashMap<Pair<Integer, String>, List<ParadaItem>>();
        paradaItemArrayList = ViajeParadaItem.getInstance().getPedidosEntregasRecolecciones(IdDomicilio, mTipoMov);

        muestraLoader(false);

        // Emptiness comes from hasItems with the same IdDomicilio and mTipoMov. The message
        // therefore follows the singleton's rule, whether or not the returned map has entries.
        if (!ViajeParadaItem.getInstance().hasItems(IdDomicilio, mTipoMov)) {
            sinItems();
        }
    }

    public static class PedidosRecoleccionViewModelFactory implements ViewModelProvider.Factory {

        private final int IdParada;
        private final Context mContext;
        private final Constants.ETIPOMOV mTipoMov;

        public PedidosRecoleccionViewModelFactory(int idParada, Context context, Constants.ETIPOMOV tipoMov) {
            this.IdParada = idParada;
            this.mContext = context;
            mTipoMov = tipoMov;
        }

        /**
         * Each create builds a new PedidosRecoleccionViewModel from the stored values. modelClass
         * is not checked, so the cast to T is unchecked.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PedidosRecoleccionViewModel(IdParada, mContext, mTipoMov);
        }
    }
}
