/*
 * Shows the delivery items for a stop, or for the orders of an address, chosen from the fragment
 * arguments. A non-positive IdDomicilio loads the items of stop IdParada through an
 * activity-scoped EntregaViewModel into an EntregaRecoleccionAdapter. A positive one loads items
 * grouped by an (Integer, String) key through PedidosEntregasViewModel into a
 * PedidosEntRecAdapter, with this fragment passed as its OnEmptyFragment listener. In both modes
 * the view model also drives a loader panel, its progress bar and its text, and every item
 * emission rebuilds the adapter.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.entrega;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.EntregaRecoleccionAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.PedidosEntRecAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.EntregaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosEntregasViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EntregaFragment extends Fragment implements PedidosEntRecAdapter.OnEmptyFragment {
    private FragmentActivity mContext;
    private RecyclerView recyclerView;
    private EntregaRecoleccionAdapter recyclerViewAdapter;
    private EntregaViewModel entregaViewModel;
    private LinearLayout llProgress;
    private ProgressBar progressBar;
    private TextView tvProgressBar;

    /**
     * These values are read from the arguments in onViewCreated and handed to the adapters. The
     * defaults are N/A, false, true and true when a key is missing.
     */
    private String DescripcionTransicion;
    private boolean DevolucionReal, PedidoPerfecto, EditablePorEstado;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_entrega, container, false);
        mContext =  getActivity();
        // All views are looked up here so the observers registered later in onViewCreated can use
        // them.
        recyclerView = root.findViewById(R.id.fragment_entrega_rv_items);
        progressBar = root.findViewById(R.id.custom_layout_loader_pb_progressbar);
        llProgress = root.findViewById(R.id.custom_layout_loader_ll_progress);
        tvProgressBar = root.findViewById(R.id.custom_layout_loader_tv_progress);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sin argumentos no hay nada que cargar
        if (getArguments() == null) return;

        int idParadaItem = getArguments().getInt("IdParada", 0);
        int idDomicilio = getArguments().getInt("IdDomicilio", -1);
        DevolucionReal = getArguments().getBoolean("DevolucionReal", false);
        PedidoPerfecto = getArguments().getBoolean("PedidoPerfecto", true);
        EditablePorEstado = getArguments().getBoolean("PuedeEditarCantidad", true);
        DescripcionTransicion = getArguments().getString("Transicion", "N/A");

        // The IdDomicilio default -1 and a value of 0 both select stop mode, and IdParada defaults
        // to 0 when absent.
        if (idDomicilio <= 0) {
            loadEntregas(idParadaItem);
        } else {
            loadPedidoEntregas(idDomicilio);
        }
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Genera la pantalla de Entregas del tipo Parada
     * - Expresado por el IdParada
     * @param idParadaItem Id de la Parada
     */
    private void loadEntregas(int idParadaItem) {
        // The factory arguments apply only when the activity has no EntregaViewModel yet.
        // Otherwise the existing instance and its stop are reused.
        entregaViewModel = new ViewModelProvider(mContext, new EntregaViewModel.EntregaViewModelFactory(idParadaItem, mContext, "D")).get(EntregaViewModel.class);

        // Este observa los Items que se le pasan desde el ViewModel
        // - Esta variable es la del tipo LiveData
        entregaViewModel.getParadaItemLiveData().observe(getViewLifecycleOwner(), this::attachRecyclerAdapter);

        // Chequeando si hay que mostrar el Progress
        entregaViewModel.getmLoader().observe(getViewLifecycleOwner(), aBoolean -> setVisibility(llProgress, aBoolean));

        // Chequear si hay que mostrar el Progress Bar
        entregaViewModel.getmLoaderProgressBar().observe(getViewLifecycleOwner(), aBoolean -> setVisibility(progressBar, aBoolean));

        // Obtener el string a colocar en el textLoader
        entregaViewModel.getmLoaderText().observe(getViewLifecycleOwner(), s -> tvProgressBar.setText(s));

    }


    private void attachRecyclerAdapter(ArrayList<ParadaItem> itemsEntregas) {
        // The sixth argument is PedidoPerfecto or not EditablePorEstado. With the defaults (both
        // true) it is true. Only PedidoPerfecto false together with PuedeEditarCantidad true gives
        // false.
        recyclerViewAdapter = new EntregaRecoleccionAdapter(mContext, itemsEntregas, DescripcionTransicion, true, DevolucionReal, PedidoPerfecto || !EditablePorEstado, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void loadPedidoEntregas(int idDomicilio) {
        // The same scoping rule applies here: idDomicilio and EENTREGA_LIQ are used only when the
        // activity holds no PedidosEntregasViewModel yet.
        PedidosEntregasViewModel pedidosEntregasViewModel = new ViewModelProvider(mContext, new PedidosEntregasViewModel.PedidosEntregasViewModelFactory(idDomicilio, mContext, Constants.ETIPOMOV.EENTREGA_LIQ)).get(PedidosEntregasViewModel.class);
        pedidosEntregasViewModel.getParadaItemLiveData().observe(getViewLifecycleOwner(), this::attachPedidosRecyclerAdapter);
        pedidosEntregasViewModel.getmLoader().observe(getViewLifecycleOwner(), aBoolean -> setVisibility(llProgress, aBoolean));
        pedidosEntregasViewModel.getmLoaderProgressBar().observe(getViewLifecycleOwner(), aBoolean -> setVisibility(progressBar, aBoolean));
        pedidosEntregasViewModel.getmLoaderText().observe(getViewLifecycleOwner(), s -> tvProgressBar.setText(s));
    }


    private void attachPedidosRecyclerAdapter(HashMap<Pair<Integer, String>, List<ParadaItem>> paradaItemHashMap) {
        // Here EditablePorEstado is passed unchanged, without the PedidoPerfecto combination used
        // for stop items.
        PedidosEntRecAdapter recyclerViewAdapter = new PedidosEntRecAdapter(mContext, paradaItemHashMap, DescripcionTransicion, true, EditablePorEstado, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     *  Aplicar los cambios visibles de un View
     * @param view Objeto
     * @param visibility Valor booleano
     */
    private void setVisibility(View view, Boolean visibility) {
        // A null Boolean from a loader LiveData would throw NullPointerException on unboxing. GONE
        // also frees the layout space, unlike INVISIBLE.
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmptyFragmentNextFragment() {

    }
}
