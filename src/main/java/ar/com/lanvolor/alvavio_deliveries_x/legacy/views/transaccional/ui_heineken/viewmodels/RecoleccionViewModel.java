/*
 * Selects the ParadaItem entries with a given IdParada whose ReferenciaAdicional matches a given
 * type, ignoring case, and exposes them as LiveData. The constructor runs init, which builds the
 * list through populateList and then publishes it. The items come from the ViajeParadaItem
 * singleton's list and are changed in place, so the published list and the singleton hold the same
 * objects. If nothing matches, the loader values switch to a no-items message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import java.util.ArrayList;

public class RecoleccionViewModel extends ViewModel {

    private int IdParada;
    private Context mContext;
    private MutableLiveData<Boolean> mLoader;
    private MutableLiveData<String> mLoaderText;
    private MutableLiveData<Boolean> mLoaderProgressBar;

    /**
     * Rebuilt by populateList. Its elements are the same objects held in the singleton's list.
     */
    private ArrayList<ParadaItem> paradaItemArrayList;
    private MutableLiveData<ArrayList<ParadaItem>> paradaItemLiveData;

    private String mTipoParadaItem;


    /**
     * tipoParadaItem is compared with each item's ReferenciaAdicional without regard to case.
     */
    public RecoleccionViewModel(int idParada, Context context, String tipoParadaItem) {
        this.IdParada = idParada;
        this.mContext = context;
        this.mTipoParadaItem = tipoParadaItem;
        this.mLoader = new MutableLiveData<Boolean>();
        this.mLoaderText = new MutableLiveData<String>();
        this.mLoaderProgressBar = new MutableLiveData<Boolean>();

        this.paradaItemLiveData = new MutableLiveData<>();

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
     * Showing sets all three values. Hiding clears the two booleans and keeps the last text.
     */
    private void muestraLoader(boolean mostrar) {
        mLoader.setValue(mostrar);
        mLoaderProgressBar.setValue(mostrar);
        if (mostrar) {
            mLoaderText.setValue(mContext.getResources().getString(R.string.txt_loader));
        }
    }

    /**
     * Shows the loader text without a progress bar to signal an empty result.
     */
    private void sinItems(){
        mLoader.setValue(true);
        mLoaderProgressBar.setValue(false);
        mLoaderText.setValue(mContext.getResources().getString(R.string.txt_no_hay_elementos_disponibles));
    }

    private void populateList() {
        paradaItemArrayList = new ArrayList<ParadaItem>();

        // Items de esta parada cuyo tipo coincide con el pedido
        int index = 0;
        // The singleton's list and its size are read again on every pass, so the loop follows that
        // list as it stands at each step.
        while (index < ViajeParadaItem.getInstance().getParadaItems().size()) {
            ParadaItem paradaItem = ViajeParadaItem.getInstance().getParadaItems().get(index);
            // Both sides are upper-cased before equals, so a type "abc" matches a reference "ABC".
            // The IdParada must also match.
            if (paradaItem.getIdParada() == this.IdParada && paradaItem.getReferenciaAdicional().toUpperCase().equals(mTipoParadaItem.toUpperCase())) {
                // Writes the quantity into itemCantidad on the shared object through an int cast.
                // If getCantidad is floating-point, 2.9 becomes 2.
                paradaItem.setItemCantidad((int) paradaItem.getCantidad());
                paradaItemArrayList.add(paradaItem);
            }
            index = index + 1;
        }

        // Only the hide call is made here, so mLoaderText stays unset unless sinItems fills it.
        muestraLoader(false);

        // An empty selection, for example when no item has this IdParada, leaves the loader
        // visible with the no-items text.
        if (paradaItemArrayList.size() <= 0){
            sinItems();
        }
    }

    public static class RecoleccionViewModelFactory implements ViewModelProvider.Factory {

        private int IdParada;
        private Context mContext;
        private String mTipoParadaItem;

        public RecoleccionViewModelFactory(int idParada, Context context, String tipoParadaItem) {
            this.IdParada = idParada;
            this.mContext = context;
            this.mTipoParadaItem = tipoParadaItem;
        }

        /**
         * Creates a new RecoleccionViewModel from the stored id, context and type. The cast to T
         * is unchecked.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new RecoleccionViewModel(IdParada, mContext, mTipoParadaItem);
        }
    }
}
