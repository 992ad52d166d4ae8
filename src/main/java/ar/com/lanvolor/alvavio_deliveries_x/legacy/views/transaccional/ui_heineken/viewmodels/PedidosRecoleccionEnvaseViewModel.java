/*
 * Loads the Z_Envase list for one IdDomicilio from the ViajeParadaItem singleton and publishes it
 * as LiveData for a screen to observe. All the work happens in the constructor: init calls
 * populateList, which fetches the list and sets three loader LiveData values, and init then posts
 * the list. The nested factory lets a ViewModelProvider build the ViewModel with these constructor
 * arguments. The loader values end either hidden, or shown with a no-items message and no progress
 * bar.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_Envase;

import java.util.ArrayList;
import java.util.List;

public class PedidosRecoleccionEnvaseViewModel extends ViewModel {

    private final int IdDomicilio;
    private final Context mContext;
    private final Constants.ETIPOMOV mTipoMov;
    private final MutableLiveData<Boolean> mLoader;
    private final MutableLiveData<String> mLoaderText;
    private final MutableLiveData<Boolean> mLoaderProgressBar;

    private List<Z_Envase> Z_EnvaseArrayList;
    private final MutableLiveData<List<Z_Envase>> Z_EnvaseLiveData;

    /**
     * Runs init synchronously, so the list and the loader values are already set when the
     * constructor returns. LiveData.setValue requires the main thread, so the ViewModel must be
     * built there.
     */
    public PedidosRecoleccionEnvaseViewModel(int domicilioEnvase, Context context, Constants.ETIPOMOV tipoMov) {
        IdDomicilio = domicilioEnvase;
        mContext = context;
        mTipoMov = tipoMov;
        mLoader = new MutableLiveData<Boolean>();
        mLoaderText = new MutableLiveData<String>();
        mLoaderProgressBar = new MutableLiveData<Boolean>();

        Z_EnvaseLiveData = new MutableLiveData<>();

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

    public MutableLiveData<List<Z_Envase>> getZ_EnvaseLiveData() {
        return Z_EnvaseLiveData;
    }

    /**
     * The list LiveData is set only after populateList, so observers receive the fetched list even
     * when it is empty.
     */
    private void init() {
        populateList();
        Z_EnvaseLiveData.setValue(Z_EnvaseArrayList);
    }

    /**
     * Showing sets all three values. Hiding clears the two booleans but leaves mLoaderText as it
     * was.
     */
    private void muestraLoader(boolean mostrar) {
        mLoader.setValue(mostrar);
        mLoaderProgressBar.setValue(mostrar);
        if (mostrar) {
            mLoaderText.setValue(mContext.getResources().getString(R.string.txt_loader));
        }
    }

    /**
     * Keeps the loader area visible but turns the progress bar off, so the text reads as a
     * no-items message instead of a loading one.
     */
    private void sinItems() {
        mLoader.setValue(true);
        mLoaderProgressBar.setValue(false);
        mLoaderText.setValue(mContext.getResources().getString(R.string.txt_no_hay_elementos_disponibles));
    }

    private void populateList() {
        muestraLoader(true);

        Z_EnvaseArrayList = new ArrayList<>();
        Z_EnvaseArrayList = ViajeParadaItem.getInstance().getPedidosRecoleccionEnvases(IdDomicilio);

        // Hides the loader before the emptiness check, and sinItems may then turn it back on with
        // the no-items text. LiveData keeps only the latest value, so an observer that attaches
        // after construction sees only this final state.
        muestraLoader(false);

        if (Z_EnvaseArrayList.size() <= 0) {
            sinItems();
        }
    }

    /**
     * Each create call passes the stored arguments to the constructor. modelClass is ignored, so
     * the cast to T is unchecked.
     */
    public static class PedidosRecoleccionEnvaseViewModelFactory implements ViewModelProvider.Factory {

        private final int IdParada;
        private final Context mContext;
        private final Constants.ETIPOMOV mTipoMov;

        public PedidosRecoleccionEnvaseViewModelFactory(int idParada, Context context, Constants.ETIPOMOV tipoMov) {
            this.IdParada = idParada;
            this.mContext = context;
            mTipoMov = tipoMov;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PedidosRecoleccionEnvaseViewModel(IdParada, mContext, mTipoMov);
        }
    }
}
