/*
 * Shows the items of one delivery stop so the user can confirm or edit what was actually
 * delivered, then returns the results to the calling screen. onCreate reads the intent extras and
 * a preference, and ItemsOffReq filters the trip's items for this stop. It then hands them to
 * on_carga, which builds the ParadaItemCantidadAdapter and the list footer that holds the continue
 * button. Row handlers and barcode reads write edits into the adapter, and the search and filter
 * menu narrows its rows. continuar and continuar_ciclo run the adapter's checks before finishing
 * with RESULT_OK and the quantities, or show an error dialog and stay open.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Bonificacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Motivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.UnidadMedida;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.ParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemCantidadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every edit lives in mAdapter, which is built in on_carga, so handlers that call mAdapter are
 * only meaningful after the items have loaded.
 */
public class ValidacionCantidades extends BaseActivity {
    private int IdParada;
    private int IdEstadoParada;
    private Button buttonContinuar;
    /**
     * Bonus value from the intent extra, passed unchanged to the adapter through setBonificacion.
     */
    private float Bonificacion;
    private boolean cantidadPactadaObligada;
    private boolean permiteVisualizarCantidades;
    private boolean permiteValidarCantidadSecundaria;
    /**
     * When false, items whose product id is below 1 are left out of the list; it comes from a
     * preference that defaults to true.
     */
    private boolean incluirPartidasAbiertas;
    /**
     * May stay null if the extra is missing or the cast fails; it is passed to the adapter as is.
     */
    private List<Bonificacion> bonificaciones;
    private View mLoadingForm;
    private View mContentForm;
    private TextView leeCodigo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validacion_cantidades);
        this.mLoadingForm = this.findViewById(R.id.validacion_cantidades_loading_form);
        this.mContentForm = this.findViewById(R.id.validacion_cantidades_content_form);
        this.leeCodigo=findViewById(R.id.lee_Codigo);
        // Hidden by default and shown only when the caller asks for code reading.
        leeCodigo.setVisibility(View.GONE);
        this.toolbar = findViewById(R.id.activity_listado_paradas_agrupadas_toolbar);
        this.setSupportActionBar(this.toolbar);

        if (getIntent().getBooleanExtra("leerCodigo", false)) {
            leeCodigo.setVisibility(View.VISIBLE);
            // Each code read and confirmed with Enter increments the matching item
            leeCodigo.setOnKeyListener((arg0, arg1, arg2) -> {
                // Handling only ACTION_DOWN means one Enter press increments once, even though the
                // key also sends an ACTION_UP event.
                if (arg2.getAction() == KeyEvent.ACTION_DOWN) {
                    if (arg1 == KeyEvent.KEYCODE_ENTER) {
                        String codigo = String.valueOf(leeCodigo.getText());
                        if (!codigo.isEmpty()) {
                            incrementaItem(codigo);
                            leeCodigo.setText("");
                            leeCodigo.requestFocus();

                        }

                    }
                }
                // Consuming Enter for both down and up events stops the EditText from applying its
                // own Enter handling after the code has been processed.
                return arg1 == KeyEvent.KEYCODE_ENTER;


            });
        }
        this.IdParada = getIntent().getIntExtra("IdParada", 0);
        this.IdEstadoParada = getIntent().getIntExtra("IdEstadoParada", 0);
        this.Bonificacion = getIntent().getFloatExtra("Bonificacion", 0);
        this.cantidadPactadaObligada = getIntent().getBooleanExtra("cantidadPactadaObligada", false);
        this.permiteVisualizarCantidades = getIntent().getBooleanExtra("PermiteVisualizarCantidades", false);
        this.permiteValidarCantidadSecundaria = getIntent().getBooleanExtra("PermiteValidarCantidadSecundaria", false);
        // Read before obtener_items because ItemsOffReq filters on it.
        this.incluirPartidasAbiertas = SharedPreferencesHelper.getBoolean(this, "IncluirPartidasAbiertasEnValidacionCantidades", true);

        try {
            // Any failure in reading or casting the extra is swallowed, leaving bonificaciones
            // null.
            this.bonificaciones = (List<Bonificacion>) getIntent().getSerializableExtra("Bonificaciones");
        } catch (Exception ex) {
        }

        boolean forzarEdicionCantidadesValidadas = getIntent().getBooleanExtra("ForzarEdicionCantidadesValidadas", false);

        // Loading runs synchronously, so buttonContinuar already exists when the next lines run.
        // on_carga first disables the button unless quantities may be viewed. Example: with
        // ForzarEdicionCantidadesValidadas true and PermiteVisualizarCantidades false, the button
        // stays disabled until an edit, reason choice or code read enables it.
        this.obtener_items();

        if (!forzarEdicionCantidadesValidadas) {
            this.habilitarContinuar(true);
        }
    }

    /**
     * Null check needed because the button is created only when on_carga inflates the list footer.
     */
    private void habilitarContinuar(boolean habilitar) {
        if (this.buttonContinuar != null) {
            this.buttonContinuar.setEnabled(habilitar);
        }
    }

    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    private void obtener_items() {
        this.mostrarCargando(true);
        // Despite the loading indicator, items come from memory and not from a request.
        ItemsOffReq();
    }

    private void ItemsOffReq() {
        // If the trip singleton or its items are missing, this returns before the adapter is
        // built, so the loading view is not hidden and mAdapter stays null.
        if (ViajeParadaItem.getInstance() == null) return;
        if (ViajeParadaItem.getInstance().getParadaItems() == null) return;

        List<ParadaItem> items = new ArrayList<>();
        List<ParadaItem> temp = ViajeParadaItem.getInstance().getParadaItems();

        for (int x = 0; x < temp.size(); x++) {
            ParadaItem paradaItem = temp.get(x);

            if (paradaItem != null) {
                if (paradaItem.getIdParada() == this.IdParada) {
                    // Items with product id 0 or below pass only when open lots are included. For
                    // example, product id 0 with the flag false is dropped.
                    if (this.incluirPartidasAbiertas || paradaItem.getIdProducto() >=1) {
                        // Items with a quantity of 0 are kept only when the global
                        // mostrarCantidadesEnCero flag is set.
                        if (paradaItem.getCantidad() != 0 || UNIApp.mostrarCantidadesEnCero) {
                            items.add(paradaItem);
                        }
                    }
                }
            }
        }

        // Calls the callback directly on the same thread instead of through a request.
        this.on_carga.cargarItems(items);
        this.mostrarCargando(false);
    }

    /**
     * Receives the filtered items, wires them to a new adapter and places the continue button in
     * the list footer.
     */
    private final ParadaItemReq.ICargarItems on_carga = new ParadaItemReq.ICargarItems() {
        @Override
        public void cargarItems(List<ParadaItem> items) {
            ValidacionCantidades.this.mostrarCargando(false);

            boolean calcularValorACobrarItemsEnMobile = SharedPreferencesHelper.getBoolean(getApplicationContext(), "CalcularValorACobrarItemsEnMobile", false);

            ValidacionCantidades.this.mAdapter = new ParadaItemCantidadAdapter(ValidacionCantidades.this, items, permiteVisualizarCantidades, permiteValidarCantidadSecundaria, bonificaciones);
            ValidacionCantidades.this.mAdapter.setBonificacion(Bonificacion);
            // When the preference is on, the adapter is told to include every item in its value
            // calculation.
            ValidacionCantidades.this.mAdapter.setIncluirTodosLosItems(calcularValorACobrarItemsEnMobile);

            if (items.isEmpty()) {
                // With no items, the flow continues right away. continuar_ciclo may finish the
                // activity, but the rest of this method still runs and sets up the list.
                ValidacionCantidades.this.continuar();
            }

            ListView listView = findViewById(R.id.validacion_cantidades_main);

            LayoutInflater inflater = getLayoutInflater();
            View listFooterView = inflater.inflate(R.layout.list_footer, null);

            ValidacionCantidades.this.buttonContinuar = listFooterView.findViewById(R.id.cambio_estado_b_borrar);
            ValidacionCantidades.this.habilitarContinuar(false);

            // When quantities may be viewed, the user can continue without editing any row.
            if (permiteVisualizarCantidades) {
                ValidacionCantidades.this.habilitarContinuar(true);
            }

            // Avoids stacking a second footer if items are loaded again on the same ListView.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(listFooterView);
            }

            listView.setAdapter(ValidacionCantidades.this.mAdapter);


        }
    };

    public void on_click_cancelar(View view) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public void on_click_continuar(View view) {
        this.continuar();
    }

    /**
     * Final checks against the agreed quantities and the stop's state, then returns the results
     * and closes.
     */
    private void continuar_ciclo() {
        // May be null for an unknown state id; it is read only in the second branch, after the
        // other conditions have passed.
        Maquina.EstadoParada estado = Maquina.estados.get(IdEstadoParada);
        String realizadoParcialEntregarTotal = SharedPreferenceCustomParams.getCustomStringParam(this, "ValidarCantidadesEntregarTotalEnEntregaParcial", "1");
        // The custom parameter defaults to "1", which allows a full delivery even when the state
        // is a partial delivery.
        boolean entregarTotal = realizadoParcialEntregarTotal.equals("1");
        boolean pactado_vs_real = mAdapter.pactado_vs_real();

        // When agreed quantities are mandatory, any mismatch reported by pactado_vs_real blocks
        // continuing.
        if (this.cantidadPactadaObligada && !pactado_vs_real) {
            AlertDialog alertDialog = new AlertDialog.Builder(ValidacionCantidades.this).create();
            alertDialog.setMessage(getResources().getString(R.string.error_entrega_no_coincide));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
            return;
        } else if (!entregarTotal && mAdapter.getCount() > 0 && pactado_vs_real && estado.isRealizadoParcial()) {
            AlertDialog alertDialog = new AlertDialog.Builder(ValidacionCantidades.this).create();
            alertDialog.setMessage(getResources().getString(R.string.error_entrega_total_en_entrega_parcial_no_permitida));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
            return;
        }

        Intent returnIntent = new Intent();
        // The quantities list travels under this fixed key, so the receiver must read the same
        // string.
        returnIntent.putStringArrayListExtra("ar.com.lanvolor.alvavio_mobile.views.paradas.activities.Cantidades", mAdapter.obtener_cantidades_items());
        returnIntent.putExtra("ValorCobrable", mAdapter.obtener_valor_a_cobrar_items());
        // The delivered-complete flag is added only in code-reading mode, matching the extra read
        // in onCreate.
        if (getIntent().getBooleanExtra("leerCodigo", false)) {
            returnIntent.putExtra("entregado", mAdapter.entregaCompleta());
        }
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Chooses between continuing and an error dialog. With no quantities, it goes straight on. If
     * the quantities are valid and no reasons are configured, it continues. If reasons exist,
     * Validar_motivo returning true shows the "set a reason" error. Invalid quantities show the
     * zero-delivered error.
     */
    private void continuar() {
        if (mAdapter.obtener_cantidades_items().isEmpty()) {
            this.continuar_ciclo();
        } else if (mAdapter.validar_cantidades() && UNIApp.get_motivos().size() <= 0) {
            this.continuar_ciclo();
        } else if (mAdapter.validar_cantidades() && UNIApp.get_motivos().size() > 0) {
            if (mAdapter.Validar_motivo()) {
                AlertDialog alertDialog = new AlertDialog.Builder(ValidacionCantidades.this).create();
                alertDialog.setMessage(getResources().getString(R.string.error_diferencia_pone_motivo));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                        (dialog, which) -> dialog.dismiss());
                alertDialog.show();
            } else {
                this.continuar_ciclo();
            }

        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(ValidacionCantidades.this).create();
            alertDialog.setMessage(getResources().getString(R.string.error_cantidad_entregada_cero));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
    }

    /**
     * Search text field, kept as a field so the dialog's listener can reach it.
     */
    private EditText input;

    /**
     * Opens a dialog prefilled with the trip's finder text and filters the adapter with the
     * upper-cased text on every change. Cancelling does not undo a filter already applied.
     */
    private void showCriteriaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.buscar));

        input = new EditText(getApplicationContext());
        input.setTextColor(Color.BLACK);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(ViajeParadaItem.getFinderText());

        builder.setView(input);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAdapter.filterItems(s.toString().toUpperCase());
            }
        });

        // Accept does nothing extra because filtering has already happened as the user typed; the
        // builder closes the dialog.
        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, which) -> {

        });

        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionManager session = new SessionManager(getApplicationContext());
        // Runs the session login check every time the activity becomes visible again.
        session.check_login();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action opens the criteria dialog. Every other item goes to the shared menu
        // handler.
        if (item.getItemId() == R.id.action_search) {
            ValidacionCantidades.this.showCriteriaDialog();
            return true;
        }
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main_action_bar, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search_filter);
        myActionMenuItem.setVisible(true);

        final SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        // Typing filters the list live in upper case. Submitting only collapses the search view,
        // leaving the current filter in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                myActionMenuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                ValidacionCantidades.this.mAdapter.filterItems(s.toUpperCase());
                return false;
            }
        });

        // Refresh is hidden here because items come from memory.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);

        Resources res = getResources();
        // The title is set here instead of in onCreate, after the menu is built on the toolbar.
        this.toolbar.setTitle(res.getString(R.string.title_activity_validacion_cantidades));

        return true;
    }

    private void mostrarCargando(boolean show) {
        UI.mostrarCargando(show, this, mLoadingForm, mContentForm);
    }

    private Toolbar toolbar;
    ParadaItemCantidadAdapter mAdapter;

    /**
     * Handles a tap on a row's delivered quantity. The row's adapter position is read from the tag
     * on its TextView.
     */
    public void cantidad_entregada_action(View v) {
        final TextView cantidad_entregada = v.findViewById(R.id.parada_item_cantidad_entregada);

        Integer index = (Integer) cantidad_entregada.getTag();
        final ParadaItem item = (ParadaItem) mAdapter.getItem(index);
        final String str_cantidad_entregada = cantidad_entregada.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(ValidacionCantidades.this);
        builder.setTitle(getResources().getString(R.string.txt_cantidad_entregada));

        final EditText editText = new EditText(ValidacionCantidades.this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);

        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, which) -> {

            String cantidad_real = editText.getText().toString();

            try {
                double valor = Double.parseDouble(cantidad_real);
                if (valor >= 0) {
                    // Example: agreed quantity 10. Entering 12 with realMayorAPactado false shows
                    // this error and saves nothing. Entering 7 is saved and enables the continue
                    // button.
                    if (valor > item.getCantidad() && UNIApp.realMayorAPactado == false) {

                        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                        alertDialog.setMessage(getResources().getString(R.string.error_cantidad_superior_a_pactada));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();
                    } else {

                        // The adapter stores the value by item id and not by list position, so a
                        // filtered list still updates the right item.
                        mAdapter.add_cantidad_entregada(item.getIdParadaItem(), valor);
                        mAdapter.notifyDataSetChanged();
                        ValidacionCantidades.this.habilitarContinuar(true);
                    }
                    // Closes the input dialog after both the saved and the rejected paths.
                    dialog.cancel();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                    // The range message is followed by the item's agreed quantity as the upper
                    // figure.
                    alertDialog.setMessage(getResources().getString(R.string.error_rango_valido) + " - " + item.getCantidad());
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.show();
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> {
            dialog.cancel();
            // Restores the text the row showed before the dialog opened.
            cantidad_entregada.setText(str_cantidad_entregada);
        });

        builder.show();

    }

    /**
     * Works like the delivered-quantity handler for the secondary quantity. It has no upper limit
     * against the agreed quantity and does not enable the continue button.
     */
    public void cantidad_secundaria_action(View v) {
        final TextView cantidad_secundaria = v.findViewById(R.id.parada_item_cantidad_secundaria);

        Integer index = (Integer) cantidad_secundaria.getTag();
        final ParadaItem item = (ParadaItem) mAdapter.getItem(index);
        final String str_cantidad_secundaria = cantidad_secundaria.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.cantidad_secundaria));

        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);

        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, which) -> {

            String cantidad_real = editText.getText().toString();

            try {
                double valor = Double.parseDouble(cantidad_real);
                if (valor >= 0) {
                    mAdapter.add_cantidad_secundaria(item.getIdParadaItem(), valor);
                    mAdapter.notifyDataSetChanged();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
                    alertDialog.setMessage(getResources().getString(R.string.error_rango_valido) + " - " + item.getCantidad());
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.action_aceptar),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.show();
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> {
            dialog.cancel();
            cantidad_secundaria.setText(str_cantidad_secundaria);
        });

        builder.show();

    }

    /**
     * Lists the configured reasons behind a leading "-" entry. Choosing "-" stores the string "-"
     * in the adapter like any other reason, and any choice enables the continue button.
     */
    public void cantidad_motivo_action(View v) {
        final List<Motivo> motivos = UNIApp.get_motivos();

        List<String> motivosString = new ArrayList<>();

        final TextView cantidad_entregada_motivo = v.findViewById(R.id.parada_item_cantidad_motivo);
        Integer index = (Integer) cantidad_entregada_motivo.getTag();
        final ParadaItem item = (ParadaItem) mAdapter.getItem(index);

        motivosString.add("-");

        for (Motivo motivo : motivos) {
            motivosString.add(motivo.getDescripcion());
        }

        final String[] itemString = motivosString.toArray(new String[]{});

        AlertDialog.Builder builder2 = new AlertDialog.Builder(v.getContext());
        builder2.setTitle(getResources().getString(R.string.parada_item_cantidad_seleccionar_motivo))
                .setItems(itemString, (dialog, which) -> {
                    // The row text and the adapter are both set from the same label, so they
                    // match.
                    cantidad_entregada_motivo.setText(itemString[which]);
                    mAdapter.add_cantidad_motivos(item.getIdParadaItem(), itemString[which]);
                    ValidacionCantidades.this.habilitarContinuar(true);
                }).show();

    }

    /**
     * Lets the user pick the primary unit of measure for a row from the global unit list.
     */
    public void unidad_medida_primaria_action(View v) {
        final List<UnidadMedida> umedidas = UNIApp.getUnidadesMedida();

        List<String> umedidasString = new ArrayList<>();

        final TextView cantidad_entregada_um = v.findViewById(R.id.parada_item_cantidad_unidad_medida_1);
        Integer index = (Integer) cantidad_entregada_um.getTag();
        final ParadaItem item = (ParadaItem) mAdapter.getItem(index);

        umedidasString.add("-");

        for (UnidadMedida umedida : umedidas) {
            umedidasString.add(umedida.getDescripcion());
        }

        final String[] itemString = umedidasString.toArray(new String[]{});

        AlertDialog.Builder builder2 = new AlertDialog.Builder(v.getContext());
        builder2.setTitle(getResources().getString(R.string.seleccionar_unidad_medida)).setItems(itemString, (dialog, which) -> {

            // Position 0 is the "-" entry, so units are shifted by one
            if (which > 0) {
                cantidad_entregada_um.setText(umedidas.get(which - 1).getDescripcion());
                mAdapter.add_unidad_medida_1(item.getIdParadaItem(), umedidas.get(which - 1));
            } else {
                // Choosing "-" only resets the label; the unit already stored in the adapter is
                // not changed.
                cantidad_entregada_um.setText("-");
            }

        }).show();

    }

    /**
     * Same as the primary unit handler, but it writes the secondary unit and its own row label.
     */
    public void unidad_medida_secundaria_action(View v) {
        final List<UnidadMedida> umedidas = UNIApp.getUnidadesMedida();

        List<String> umedidasString = new ArrayList<>();

        final TextView cantidad_entregada_um = v.findViewById(R.id.parada_item_cantidad_unidad_medida_2);
        Integer index = (Integer) cantidad_entregada_um.getTag();
        final ParadaItem item = (ParadaItem) mAdapter.getItem(index);

        umedidasString.add("-");

        for (UnidadMedida umedida : umedidas) {
            umedidasString.add(umedida.getDescripcion());
        }

        final String[] itemString = umedidasString.toArray(new String[]{});

        AlertDialog.Builder builder2 = new AlertDialog.Builder(v.getContext());
        builder2.setTitle(getResources().getString(R.string.seleccionar_unidad_medida)).setItems(itemString, (dialog, which) -> {

            // Index 0 is the "-" entry, so unit positions are shifted by one.
            if (which > 0) {
                cantidad_entregada_um.setText(umedidas.get(which - 1).getDescripcion());
                mAdapter.add_unidad_medida_2(item.getIdParadaItem(), umedidas.get(which - 1));
            } else {
                // As with the primary unit, "-" leaves any unit already stored in the adapter in
                // place.
                cantidad_entregada_um.setText("-");
            }

        }).show();

    }

    /**
     * Shows a state-change description in a dialog. It returns quietly if the tapped view has no
     * such text.
     */
    public void detalle_cambio_estado(View v) {
        TextView descripcion = v.findViewById(R.id.cambio_estado_tile);
        if (descripcion == null) {
            return;
        }
        new AlertDialog.Builder(v.getContext())
                .setTitle(getResources().getString(R.string.item_viaje_detalle_descripcion))
                .setMessage(descripcion.getText())
                .setNeutralButton(getResources().getString(R.string.action_aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Called for each code read in code-reading mode. The adapter decides whether the code matches
     * an item; a match refreshes the list and enables continuing.
     */
    public  void  incrementaItem(String texto){
        if(this.mAdapter.incrementaItem(texto)){
            this.mAdapter.notifyDataSetChanged();
            this.habilitarContinuar(true);
        }else {
            // No match shows a short toast with the unread code between the two message parts, and
            // nothing changes.
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.txt_iten_no_localizado_1)+" "+texto+
                    " "+getResources().getString(R.string.txt_iten_no_localizado_2),Toast.LENGTH_SHORT ).show();
        }

    }
}
