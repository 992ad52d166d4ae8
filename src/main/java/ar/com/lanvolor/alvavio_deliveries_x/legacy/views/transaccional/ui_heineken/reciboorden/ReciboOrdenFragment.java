/*
 * Lists the OrdenTransaccion records for one domicilio in a RecyclerView. When the fragment has
 * arguments, onViewCreated reads "IdDomicilio" and builds a PedidosCobranzaViewModel through its
 * factory, scoped to the host activity. It then observes the view model's order list. Each emitted
 * list replaces the RecyclerView's adapter and layout manager, and the view model is passed to the
 * adapter along with the list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.reciboorden;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.ReciboOrdenAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosCobranzaViewModel;

import java.util.List;

public class ReciboOrdenFragment extends Fragment {

    private View root;
    private RecyclerView recyclerView;

    /**
     * Obtained from the activity's ViewModelStore, so an instance already created there for this
     * class is returned and the factory's idDomicilio is then not used.
     */
    public PedidosCobranzaViewModel pedidosCobranzaViewModel;

    /**
     * Remains -1 when the arguments lack "IdDomicilio".
     */
    private int idDomicilio = -1;
    private FragmentActivity mContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity serves both as ViewModelStoreOwner and as the adapter's context.
        mContext = getActivity();

        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_recibo_orden, container, false);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is loaded and recyclerView is never looked up, so the list
        // stays empty.
        if(getArguments() != null) {
            idDomicilio = getArguments().getInt("IdDomicilio", -1);
            recyclerView = root.findViewById(R.id.recibo_orden_fragment_items);

            loadReciboOrden(idDomicilio);
        }
    }

    private void loadReciboOrden(final int idDomicilio){
        PedidosCobranzaViewModel.PedidosCobranzaViewModelFactory pedidosCobranzaViewModelFactory =
                new PedidosCobranzaViewModel.PedidosCobranzaViewModelFactory(idDomicilio);

        // Scoped to the activity rather than the fragment, so the view model and its data outlive
        // this fragment's view.
        pedidosCobranzaViewModel = new ViewModelProvider(mContext,
                pedidosCobranzaViewModelFactory).get(PedidosCobranzaViewModel.class);

        // Observed with the fragment view's lifecycle, so the observer is removed when the view
        // is destroyed.
        pedidosCobranzaViewModel.getOrdenTransaccionMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<OrdenTransaccion>>() {
            @Override
            public void onChanged(List<OrdenTransaccion> ordenesTransaccion) {
                attachRecyclerAdapter(ordenesTransaccion);
            }
        });
    }

    private void attachRecyclerAdapter(List<OrdenTransaccion> ordenesTransaccion) {
        // A new adapter and layout manager are built for every emission, so the previous adapter
        // is dropped rather than updated.
        RecyclerView.Adapter adapter = new ReciboOrdenAdapter(mContext, ordenesTransaccion, pedidosCobranzaViewModel);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
