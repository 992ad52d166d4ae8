/*
 * Shows collection items either for a stop or for a domicilio, chosen by the fragment arguments.
 * When IdDomicilio is missing or not positive, it loads a flat ParadaItem list for IdParada
 * through RecoleccionViewModel; otherwise it loads items grouped under (Integer, String) pairs
 * through PedidosRecoleccionViewModel with ERECOLECCION_LIQ. Both paths observe the item data and
 * three loader streams that show or hide the loader container and progress bar and set the loader
 * text. The argument flags are stored in fields before loading because the adapter factories read
 * them when data arrives.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.recoleccion;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.EntregaRecoleccionAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.PedidosEntRecAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosRecoleccionViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.RecoleccionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Passes itself to PedidosEntRecAdapter as the OnEmptyFragment callback, whose implementation
 * below does nothing.
 */
public class RecoleccionFragment extends Fragment implements PedidosEntRecAdapter.OnEmptyFragment {

    /**
     * Host activity, used as ViewModelStoreOwner for both view models and as context for the
     * adapters and layout managers.
     */
    private FragmentActivity mContext;

    private RecyclerView recyclerView;
    private LinearLayout llProgress;
    private ProgressBar progressBar;
    private TextView tvProgressBar;

    /**
     * These four are read from the arguments in onViewCreated; missing keys give false, true, true
     * and "N/A" respectively.
     */
    private boolean DevolucionReal;
    private boolean PedidoPerfecto;
    private boolean EditablePorEstado;
    private String DescripcionTransicion;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_recoleccion, container, false);

        recyclerView = view.findViewById(R.id.fragment_recoleccion_rv_items);

        progressBar = view.findViewById(R.id.custom_layout_loader_pb_progressbar);
        llProgress = view.findViewById(R.id.custom_layout_loader_ll_progress);
        tvProgressBar = view.findViewById(R.id.custom_layout_loader_tv_progress);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments neither load runs, so the list and loader views keep their layout
        // state.
        if(getArguments() != null) {
            int idParada = getArguments().getInt("IdParada", 0);
            int idDomicilio = getArguments().getInt("IdDomicilio", -1);
            DevolucionReal = getArguments().getBoolean("DevolucionReal", false);
            PedidoPerfecto = getArguments().getBoolean("PedidoPerfecto", true);
            EditablePorEstado = getArguments().getBoolean("PuedeEditarCantidad", true);
            DescripcionTransicion = getArguments().getString("Transicion", "N/A");

            // For example, arguments without "IdDomicilio" give -1, so loadRecolecciones runs with
            // IdParada, which itself defaults to 0; IdDomicilio 5 takes the grouped path.
            if(idDomicilio <= 0)
                loadRecolecciones(idParada);
            else
                loadPedidoRecolecciones(idDomicilio);
        }
    }

    private void loadRecolecciones(final int idParada) {
        RecoleccionViewModel.RecoleccionViewModelFactory recoleccionViewModelFactory =
                new RecoleccionViewModel.RecoleccionViewModelFactory(idParada, mContext, "P");

        // Activity-scoped: if a RecoleccionViewModel already exists in the activity's store, it is
        // returned and this factory's arguments are not used.
        RecoleccionViewModel recoleccionViewModel = new ViewModelProvider(mContext,
                recoleccionViewModelFactory).get(RecoleccionViewModel.class);

        // All four observers use this fragment's view lifecycle, so they are removed when the
        // view is destroyed and added again each time the view is created.
        recoleccionViewModel.getParadaItemLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<ParadaItem>>() {
            @Override
            public void onChanged(ArrayList<ParadaItem> paradaItems) {
                attachRecyclerAdapter(paradaItems);
            }
        });

        // Loader Observable
        recoleccionViewModel.getmLoader().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                setVisibility(llProgress, enable);
            }
        });

        // Loader Progress Bar Observable
        recoleccionViewModel.getmLoaderProgressBar().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                setVisibility(progressBar, enable);
            }
        });

        // Loader Text Observable
        recoleccionViewModel.getmLoaderText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                tvProgressBar.setText(text);
            }
        });
    }

    /**
     * Each emission replaces the adapter and layout manager instead of updating the existing
     * adapter.
     */
    private void attachRecyclerAdapter(ArrayList<ParadaItem> paradaItems) {
        EntregaRecoleccionAdapter adapter;
        // The sixth argument is PedidoPerfecto || !EditablePorEstado: it is false only when
        // PedidoPerfecto is false and PuedeEditarCantidad is true, and true in every other case.
        adapter = new EntregaRecoleccionAdapter(mContext, paradaItems, DescripcionTransicion, false,
                DevolucionReal, (PedidoPerfecto || !EditablePorEstado), false);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadPedidoRecolecciones(final int idDomicilio) {
        PedidosRecoleccionViewModel.PedidosRecoleccionViewModelFactory recoleccionViewModelFactory =
                new PedidosRecoleccionViewModel.PedidosRecoleccionViewModelFactory(idDomicilio, mContext,
                        Constants.ETIPOMOV.ERECOLECCION_LIQ);

        // Same activity scoping as loadRecolecciones, under a different view model class, so each
        // path gets its own instance.
        PedidosRecoleccionViewModel recoleccionViewModel = new ViewModelProvider(mContext,
                recoleccionViewModelFactory).get(PedidosRecoleccionViewModel.class);

        // The map groups ParadaItem lists under an (Integer, String) pair; the grouping comes from
        // the view model.
        recoleccionViewModel.getParadaItemLiveData().observe(getViewLifecycleOwner(), new Observer<HashMap<Pair<Integer, String>, List<ParadaItem>>>() {
            @Override
            public void onChanged(HashMap<Pair<Integer, String>, List<ParadaItem>> paradaItems) {
                attachPedidosRecyclerAdapter(paradaItems);
            }
        });

        // Loader Observable
        recoleccionViewModel.getmLoader().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                setVisibility(llProgress, enable);
            }
        });

        // Loader Progress Bar Observable
        recoleccionViewModel.getmLoaderProgressBar().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                setVisibility(progressBar, enable);
            }
        });

        // Loader Text Observable
        recoleccionViewModel.getmLoaderText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                tvProgressBar.setText(text);
            }
        });
    }

    private void attachPedidosRecyclerAdapter(HashMap<Pair<Integer, String>, List<ParadaItem>> paradaItems) {
        // Unlike the flat adapter, this one gets EditablePorEstado directly and does not get
        // DevolucionReal or PedidoPerfecto.
        PedidosEntRecAdapter adapter = new PedidosEntRecAdapter(mContext, paradaItems, DescripcionTransicion,
                false, EditablePorEstado, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    // Set visibility progress bar
    private void setVisibility(View v, Boolean visibility){
        if (visibility) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmptyFragmentNextFragment() {

    }
}
