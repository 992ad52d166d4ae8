/*
 * Shows the container items collected at one delivery address as a list, with a loader overlay on
 * top. onCreateView inflates the layout and binds the widgets. onViewCreated then reads the
 * address id and display flags from the arguments and passes the id to loadPedidoRecolecciones.
 * That method gets the view model and observes its LiveData. Each list emission builds a fresh
 * adapter from the stored flags, and the three loader streams drive the overlay, the spinner and
 * the message text. Without arguments nothing is loaded.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.recoleccionEnvase;

import android.os.Bundle;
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
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_Envase;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.PedidosRecoleccionEnvasesAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosRecoleccionEnvaseViewModel;

import java.util.List;

public class RecoleccionEnvaseFragment extends Fragment {

    private FragmentActivity mContext;
    private LinearLayout llProgress;
    private ProgressBar progressBar;
    private TextView tvProgressBar;
    private RecyclerView recyclerView;
    private PedidosRecoleccionEnvaseViewModel pedidosRecoleccionEnvaseViewModel;

    private String DescripcionTransicion;
    private boolean EditablePorEstado;
    private boolean DevolucionReal;
    private boolean PedidoPerfecto;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is kept because it serves as the view model store owner and as the context
        // for the adapter and the layout manager.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_recoleccion_envase, container, false);

        recyclerView = view.findViewById(R.id.fragment_recoleccion_rv_items);
        progressBar = view.findViewById(R.id.custom_layout_loader_pb_progressbar);
        llProgress = view.findViewById(R.id.custom_layout_loader_ll_progress);
        tvProgressBar = view.findViewById(R.id.custom_layout_loader_tv_progress);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading happens only when arguments were supplied; otherwise the list stays empty and
        // the flags keep their Java defaults of false and null.
        if (getArguments() != null) {
            // Missing keys fall back to -1 for the address, true for quantity editing and "N/A"
            // for the transition label.
            int IdDomicilio = getArguments().getInt("IdDomicilio", -1);
            // The perfect-order flag comes from the shared trip singleton rather than from the
            // arguments, and the adapter receives it on every rebuild.
            PedidoPerfecto = ViajeParadaItem.getInstance().pedidoPerfectoByDomicilio(IdDomicilio);
            DevolucionReal = getArguments().getBoolean("DevolucionReal", false);
            EditablePorEstado = getArguments().getBoolean("PuedeEditarCantidad", true);
            DescripcionTransicion = getArguments().getString("Transicion", "N/A");
            loadPedidoRecolecciones(IdDomicilio);
        }
    }

    private void loadPedidoRecolecciones(int idParada) {
        // The provider is scoped to the activity, so fragments of that activity share one
        // instance, and the factory with its id is used only when no instance exists yet.
        pedidosRecoleccionEnvaseViewModel = new ViewModelProvider(mContext,
                new PedidosRecoleccionEnvaseViewModel.PedidosRecoleccionEnvaseViewModelFactory(idParada,
                        mContext, Constants.ETIPOMOV.ERECOLECCION_ENV)).get(PedidosRecoleccionEnvaseViewModel.class);

        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again for a new view without reaching destroyed widgets.
        pedidosRecoleccionEnvaseViewModel.getZ_EnvaseLiveData().observe(getViewLifecycleOwner(), this::attachPedidosRecyclerAdapter);

        pedidosRecoleccionEnvaseViewModel.getmLoader().observe(getViewLifecycleOwner(), show -> setVisibility(llProgress, show));
        pedidosRecoleccionEnvaseViewModel.getmLoaderProgressBar().observe(getViewLifecycleOwner(), show -> setVisibility(progressBar, show));
        pedidosRecoleccionEnvaseViewModel.getmLoaderText().observe(getViewLifecycleOwner(), s -> tvProgressBar.setText(s));
    }

    /**
     * Runs on every list emission and replaces both the layout manager and the adapter, so the
     * list always shows the latest value with the flags read in onViewCreated.
     */
    private void attachPedidosRecyclerAdapter(List<Z_Envase> z_envaseList) {
        PedidosRecoleccionEnvasesAdapter adapter = new PedidosRecoleccionEnvasesAdapter(mContext, z_envaseList,
                DescripcionTransicion, EditablePorEstado, PedidoPerfecto);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * GONE frees the hidden widget's space instead of only hiding it, and visible is unboxed, so a
     * null emission would throw.
     */
    private void setVisibility(View view, Boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
