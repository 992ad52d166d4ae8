/*
 * Shows the collection step of a transaction in one of two modes, chosen from the fragment
 * arguments. With a positive IdDomicilio it lists orders in a RecyclerView fed by an
 * activity-scoped PedidosCobranzaViewModel. Otherwise it shows a card with one row per entry of
 * the order's getCobros(), each a label plus a button showing the agreed amount, and a total
 * observed from an activity-scoped CobranzaViewModel. The presenter and order come from the host
 * activity, which must be a TransaccionesPagosCustomActivity, and each button click hands the
 * order and the row index back to that presenter.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.cobranza;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.TransaccionesPagosCustomActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters.CobranzaAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.CobranzaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosCobranzaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional.TansaccionalPresenter;

import java.util.List;

public class CobranzaFragment extends Fragment {
    private FragmentActivity mContext;
    private TansaccionalPresenter mPresenter;
    /**
     * Order used in card mode. It comes from the activity, is replaced by the one already held in
     * CobranzaViewModel when there is one, and is read again at every button click.
     */
    private OrdenTransaccion ordenTransaccion;
    private RecyclerView recyclerView;
    /**
     * Both default to true when the argument is missing. activaEfectivo goes to the adapter and to
     * every getCobro call.
     */
    private boolean pedidoPerfecto, activaEfectivo;

    // Visible si NO hay PEDIDO
    private TextView tvTitulo, tvTotal;
    private LinearLayout llMediosPago;
    private CardView cardView;

    /**
     * Scoped to the activity, so the same instance is returned to anything else in that activity
     * that asks for CobranzaViewModel.
     */
    public CobranzaViewModel vm;
    public PedidosCobranzaViewModel pedidosCobranzaViewModel;
    private View root;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        root = inflater.inflate(R.layout.fragment_cobranza, container, false);
        // The cast throws ClassCastException under any other activity. Presenter and order are
        // read here, before onViewCreated needs them.
        TransaccionesPagosCustomActivity temp = ((TransaccionesPagosCustomActivity) mContext);
        mPresenter = temp.getPresenter();
        ordenTransaccion = temp.getOrden();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Sin argumentos no hay nada que cargar
        if (getArguments() == null) return;

        int idDomicilio = getArguments().getInt("IdDomicilio", -1);
        pedidoPerfecto = getArguments().getBoolean("PedidoPerfecto", true);
        activaEfectivo = getArguments().getBoolean("ActivaEfectivo", true);

        // Zero and the -1 default both fall to card mode. configLayout must run before loading
        // because it looks up the views the loaders write to.
        if (idDomicilio > 0) {
            configLayout(true); // Pedido
            loadPedidoCobranza(idDomicilio);
        } else {
            configLayout(false); // No Pedido
            loadCobranza();
        }
    }

    private void configLayout(boolean withPedido) {
        recyclerView = root.findViewById(R.id.cobranza_fragment_items);
        cardView = root.findViewById(R.id.activity_pagos_cv_main);

        if (withPedido) {
            cardView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Obtener los componentes desde el root view
            tvTitulo = root.findViewById(R.id.content_detalle_page_info_title);
            tvTotal = root.findViewById(R.id.content_pagos_tv_valor_cobrado);
            llMediosPago = root.findViewById(R.id.content_pagos_ll_contenedor_cobros);
        }
    }

    private void loadCobranza() {
        // Without an order the card stays visible but empty, and no total observer is registered.
        if (ordenTransaccion == null) return;
        // ViewModel compartido a nivel de la Activity
        vm = new ViewModelProvider(mContext).get(CobranzaViewModel.class);

        // Si ya hay una Orden cargada, utilizar esa
        if (vm.ordenTransaccionLiveData.getValue() == null) {
            vm.setOrdenTransaccion(ordenTransaccion);
        } else {
            // A recreated fragment shows the order already held by the activity-scoped view model
            // instead of the activity's copy.
            ordenTransaccion = vm.ordenTransaccionLiveData.getValue();
        }

        // Observar los Cobros
        vm.ordenTransaccionLiveData.observe(getViewLifecycleOwner(), orden -> tvTotal.setText(Constants.CURRENCY_FORMAT.format(orden.getTotalCobros())));
        // Rows are built once from the order chosen above. Later LiveData emissions update only
        // the total, not the rows.
        generaPaginaCobros(ordenTransaccion);
    }

    private void loadPedidoCobranza(int idDomicilio) {
        // The factory is used only when the activity has no PedidosCobranzaViewModel yet. An
        // existing instance is returned as is, whatever idDomicilio is now.
        pedidosCobranzaViewModel = new ViewModelProvider(mContext, new PedidosCobranzaViewModel.PedidosCobranzaViewModelFactory(idDomicilio)).get(PedidosCobranzaViewModel.class);
        pedidosCobranzaViewModel.getOrdenTransaccionMutableLiveData().observe(getViewLifecycleOwner(), this::attachRecyclerAdapter);
    }

    /**
     * Each emission builds a new adapter and layout manager, so the list is replaced wholesale.
     */
    private void attachRecyclerAdapter(List<OrdenTransaccion> ordenTransaccionList) {
        CobranzaAdapter recyclerViewAdapter = new CobranzaAdapter(mContext, ordenTransaccionList, pedidosCobranzaViewModel, pedidoPerfecto, activaEfectivo);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void generaPaginaCobros(OrdenTransaccion ordenTransaccion) {
        // Clearing first keeps rows from piling up if the page is built again.
        llMediosPago.removeAllViews();

        // Indice del medio de pago dentro de los cobros
        int iterador = 0;
        // The index is the position in getCobros(). With three cobros the buttons carry 0, 1 and
        // 2, which getCobro receives as the payment method index.
        for (Liquidacion liq: ordenTransaccion.getCobros()) {
            crearMedioPago(llMediosPago, liq.getDescripcion(), Constants.CURRENCY_FORMAT.format(liq.getCantidadPactada()), iterador);
            ++iterador;
        }
    }

    private void crearMedioPago(LinearLayout layout, String descripcionMedioPago, String valorPago, int indiceMedioPago) {
        // Build Layout
        RelativeLayout rlMedioPago = new RelativeLayout(mContext);
        TextView tvDescripcionMedioPago = agregaTexto(descripcionMedioPago);
        Button btPago = agregaBotonCobro(valorPago, indiceMedioPago);

        // Add to Layout Object variable
        layout.addView(rlMedioPago);
        rlMedioPago.addView(tvDescripcionMedioPago, Constants.getrLParams(Constants.ESIDE_RULE.ESR_LEFT));
        rlMedioPago.addView(btPago, Constants.getrLParams(Constants.ESIDE_RULE.ESR_RIGHT));
    }


    private TextView agregaTexto(String descripcion) {
        // Genera un TextView para el titulo
        TextView temp = new TextView(mContext);

        // setTextAppearance(int) exists only from API 23. Older devices keep the default text
        // style but still get the padding and color below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            temp.setTextAppearance(R.style.TextAppearance_AppCompat_Body1);
        }

        temp.setPadding(Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP);
        temp.setTextColor(getResources().getColor(R.color.gris_oscuro));
        temp.setText(descripcion);

        return temp;
    }

    /**
     *  Genera el boton para el cobro
     * @param montoCobro Texto con el monto a cobrar
     * @param medioCobro Indice del medio de cobro asociado
     * @return Boton y el evento onClick asociado
     */
    private Button agregaBotonCobro(String montoCobro, int medioCobro) {
        Button temp = new Button(mContext);

        temp.setPadding(Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            temp.setTextAppearance(R.style.Base_TextAppearance_MaterialComponents_Button);
        }
        temp.setTextColor(getResources().getColor(R.color.azul_x));
        temp.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
        // The listener set next reads the field ordenTransaccion when clicked, not the order that
        // was passed to generaPaginaCobros.
        temp.setText(montoCobro);

        // Al hacer click ejecuta un Cobro por el APP
        temp.setOnClickListener((view) -> mPresenter.getCobro(ordenTransaccion, medioCobro, activaEfectivo));

        return temp;
    }
}
