/*
 * Shows documents passed in the launching Intent's "documentos" extra through
 * DocumentacionVencidaAdapter, and serves as the DocumentacionView for a DocumentosPresenter. The
 * presenter exists only when RequestUtils.isMajor(10, 70, 15) is true; otherwise the acknowledge
 * and refresh actions return without effect. Refresh, from the button or the toolbar action, shows
 * the loading form and asks the presenter for expired documentation. setContent(List<Documento>)
 * then replaces the rows and hides loading. Acknowledging calls notificacionRecibida, and
 * setContent(Boolean) shows a toast and closes the screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.notificacion_documentos;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos.DocumentacionInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_documentos.DocumentacionView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_documentos.DocumentosPresenter;

import java.util.ArrayList;
import java.util.List;

public class NotificacionDocumentosActivity extends AppCompatActivity implements DocumentacionView {

    private View mContentForm;
    private View mLoadingForm;

    private DocumentosPresenter documentosPresenter;

    private List<Documento> documentosList;
    private DocumentacionVencidaAdapter documentacionVencidaAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacion_documentos);

        // The list must exist before the presenter can deliver content into it.
        configuraListadoDeDocumentos();
        congifuraDocumentacionVencida();

        Button okButton = findViewById(R.id.a_notificacion_documentos_button);
        okButton.setOnClickListener(this::notificacionDocumentosClick);

        Button updateButton = findViewById(R.id.a_update_documentos_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDocumentos();
            }
        });


        // These are assigned after the click listeners are attached but still inside onCreate,
        // before any click can be delivered, so mostrarCargando always finds them.
        mContentForm = findViewById(R.id.notif_docs_content_form);
        mLoadingForm = findViewById(R.id.notif_docs_loading_form);

        Toolbar toolbar = findViewById(R.id.notificacion_docs_toolbar);
        toolbar.setTitle(getString(R.string.estado_documentos));
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; every other item goes to MenuHelper.
        if (item.getItemId() == R.id.action_bar_refresh) {
            updateDocumentos();
            return true;
        }
        return MenuHelper.handleOnItemSelected(item, this);
    }



    public void configuraListadoDeDocumentos() {
        RecyclerView recyclerView = findViewById(R.id.a_notificacion_documentos_recycler_view);
        // This is an unchecked cast. A missing extras bundle or key makes this step or the copy
        // below throw.
        this.documentosList = (List<Documento>) this.getIntent().getExtras().get("documentos");
        // The adapter gets a copy because updateDocumentList clears the list it holds, so
        // documentosList is never emptied by a refresh.
        this.documentacionVencidaAdapter = new DocumentacionVencidaAdapter(this, new ArrayList<>(this.documentosList));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(documentacionVencidaAdapter);
    }


    public void congifuraDocumentacionVencida() {
        // Without this branch documentosPresenter stays null, and both guarded handlers below
        // return immediately.
        if (RequestUtils.isMajor(10, 70, 15)) {
            documentosPresenter = new DocumentosPresenter(new DocumentacionInteractor(), this);
        }
    }


    public void notificacionDocumentosClick(View view) {
        if (documentosPresenter == null) return;
        documentosPresenter.notificacionRecibida(this);
    }


    private void updateDocumentos() {
        if (documentosPresenter == null) return;
        // The loading form is shown before the request and hidden only by
        // setContent(List<Documento>); setError leaves it as it is.
        mostrarCargando(true);
        documentosPresenter.buscarDocumentacionVencida(this);
    }


    private void mostrarCargando(boolean loading) {
        // UI.mostrarCargando switches visibility between the loading form and the content form.
        UI.mostrarCargando(loading, this, mLoadingForm, mContentForm);
    }

    @Override
    public void setError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loading is driven by mostrarCargando instead, so these progress callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setContent(ArrayList<Documentacion> documentaciones) {

    }

    @Override
    public void setContent(int documentacionId, List<Imagen> imagenes) {

    }

    @Override
    public void setContent(List<Documento> documentosList) {
        // The rows are replaced with a copy, so the adapter's later clear never touches the
        // presenter's list.
        documentacionVencidaAdapter.updateDocumentList(new ArrayList<>(documentosList));
        mostrarCargando(false);
    }

    @Override
    public void setContent(Boolean notificacionRecibida) {
        // The Boolean value is ignored; any call shows the toast and finishes the activity.
        Toast.makeText(this, getResources().getString(R.string.txt_notificacion_recibida), Toast.LENGTH_SHORT).show();
        finish();
    }
}
