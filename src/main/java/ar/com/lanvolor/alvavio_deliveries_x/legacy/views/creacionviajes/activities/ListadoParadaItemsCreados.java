/*
 * Builds the list of item references for one stop and returns it to the caller together with the
 * stop's position. References come from the text field, by the add button or the keyboard's Done
 * action, or from the barcode scanner through onActivityResult. The activity and EscaneadosAdapter
 * share the same ArrayList, so agregarItem only appends and notifies. A data observer refreshes
 * the count text after every change the adapter reports.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.EscaneadosAdapter;

import java.util.ArrayList;

/**
 * The item references of a stop being created (ParadasAdapter, request 2): typed or scanned, each
 * one a row that can be deleted. "Continuar" returns them as "items" with the stop's
 * "paradaPosition"; ListadoParadasCreadas makes each one an item of quantity 1.
 */
public class ListadoParadaItemsCreados extends BaseActivity {

    /**
     * The scan result is only handled when it comes back with this request code.
     */
    private static final int SCAN_REQUEST = 5001;

    private int paradaPosition;
    private ArrayList<String> items;
    private EscaneadosAdapter mAdapter;
    private EditText etItem;
    private TextView tvConteo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_parada_items_creados);

        // Defaults to -1 when missing and is sent back unchanged, so the caller can match the
        // result to the stop it opened this for.
        paradaPosition = getIntent().getIntExtra("paradaPosition", -1);
        // Items already entered for the stop come back in and are edited in place; a missing extra
        // starts an empty list.
        items = getIntent().getStringArrayListExtra("items");
        if (items == null) {
            items = new ArrayList<>();
        }

        Toolbar toolbar = findViewById(R.id.parada_items_creados_toolbar);
        toolbar.setTitle(R.string.title_items_parada_creada);
        setSupportActionBar(toolbar);

        etItem = findViewById(R.id.parada_items_creados_et_item);
        tvConteo = findViewById(R.id.parada_items_creados_tv_conteo);
        RecyclerView recycler = findViewById(R.id.parada_items_creados_rv);
        setBaseview(recycler);

        mAdapter = new EscaneadosAdapter(this, items);
        // Keeps the count text in step with the list, including removals made inside the adapter,
        // for the notifications that are overridden here.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mostrarConteo();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mostrarConteo();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mostrarConteo();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        // The observer only reacts to later changes, so the starting count is shown once here.
        mostrarConteo();

        findViewById(R.id.parada_items_creados_bt_agregar).setOnClickListener(v -> agregarEscrito());
        etItem.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action adds the reference, and returning true marks it handled. Any
            // other action returns false and is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                agregarEscrito();
                return true;
            }
            return false;
        });
        findViewById(R.id.parada_items_creados_bt_escanear).setOnClickListener(v ->
                Utils.launchBarcodeScanner(this, getResources().getString(R.string.txt_escanee_item)));
        findViewById(R.id.parada_items_creados_bt_continuar).setOnClickListener(v -> devolverItems());
    }

    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    private void agregarEscrito() {
        String referencia = etItem.getText().toString().trim();
        // Blank input is ignored and the field keeps its text; the field is cleared only after a
        // reference is added.
        if (referencia.isEmpty()) {
            return;
        }
        agregarItem(referencia);
        etItem.setText("");
    }

    private void agregarItem(String referencia) {
        items.add(referencia);
        // The new reference is always last, so with 3 references it is inserted at position 3 and
        // the observer updates the count to 4.
        mAdapter.notifyItemInserted(items.size() - 1);
    }

    private void mostrarConteo() {
        // The size picks the plural form and is also the number shown, so 1 uses the "one" form.
        tvConteo.setText(getResources().getQuantityString(R.plurals.txt_cantidad_items_parada_creada, items.size(), items.size()));
    }

    private void devolverItems() {
        Intent data = new Intent();
        data.putExtra("paradaPosition", paradaPosition);
        // The whole list is returned, even when it is empty.
        data.putStringArrayListExtra("items", items);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST) {
            // A missing intent or a missing or blank scan counts as cancelled and adds nothing; a
            // scan is trimmed before it is added.
            String referencia = data == null ? null : data.getStringExtra("SCAN_RESULT");
            if (referencia == null || referencia.trim().isEmpty()) {
                Toast.makeText(this, R.string.msg_escaneo_cancelado, Toast.LENGTH_LONG).show();
                return;
            }
            agregarItem(referencia.trim());
        }
    }
}
