/*
 * Each of the four requests calls its own interactor method with this presenter as the listener.
 * The interactor answers through one of four onGetDataSuccess overloads or the shared
 * onGetDataError. Java picks the overload from the static type of the argument where the
 * interactor makes the call, so a List<Documento> and an ArrayList<Documentacion> reach different
 * setContent methods of the view. Both fields are final and set once, so a null view stays null:
 * requests still run, but no progress or result shows.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_documentos;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos.DocumentacionInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_documentos.DocumentacionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the documents screens (expiring documents, trip documents). Every request shows
 * progress and passes this presenter to the interactor as the listener; every callback updates
 * the view and then hides progress, and does nothing when the view is null.
 */
public class DocumentosPresenter implements DocumentacionInteractor.OnDocumentosInteractorFinishedListener {

    private final DocumentacionInteractor documentacionInteractor;
    private final DocumentacionView documentacionView;

    public DocumentosPresenter(DocumentacionInteractor documentacionInteractor, DocumentacionView documentacionView) {
        this.documentacionInteractor = documentacionInteractor;
        this.documentacionView = documentacionView;
    }

    public void buscarDocumentacionVencida(Context context) {
        if (documentacionView != null) {
            documentacionView.showProgress();
        }

        documentacionInteractor.buscarDocumentacionVencida(context, this);
    }

    /**
     * Unlike the other requests, it takes no trip id or list, only the context; its answer still
     * comes back through this presenter's callbacks.
     */
    public void notificacionRecibida(Context context) {
        if (documentacionView != null) {
            documentacionView.showProgress();
        }

        documentacionInteractor.notificacionRecibidaConductor(context, this);
    }

    public void buscarDocumentacion(int idViaje, Context context) {
        if (documentacionView != null) {
            documentacionView.showProgress();
        }

        documentacionInteractor.buscardocumentacion(idViaje, context, this);
    }

    /**
     * Matches the files already on the device against the documents the server sent.
     */
    public void buscarDocumentacionLocal(int idViaje, ArrayList<Documentacion> documentaciones, Context context) {
        if (documentacionView != null) {
            documentacionView.showProgress();
        }

        // The interactor takes its arguments in a different order here: context first, then the
        // trip id and the list the server sent.
        documentacionInteractor.buscarArchivosLocales(context, idViaje, documentaciones, this);
    }

    /**
     * Receives a trip id together with the file list and passes both on, so the view learns which
     * trip the files belong to.
     */
    @Override
    public void onGetDataSuccess(int viajeId, List<Imagen> archivosAgregar) {
        if (documentacionView != null) {
            documentacionView.setContent(viajeId, archivosAgregar);
            documentacionView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(Boolean docVencida) {
        if (documentacionView != null) {
            documentacionView.setContent(docVencida);
            documentacionView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(List<Documento> docPorVencer) {
        if (documentacionView != null) {
            documentacionView.setContent(docPorVencer);
            documentacionView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<Documentacion> docDocumentos) {
        if (documentacionView != null) {
            documentacionView.setContent(docDocumentos);
            documentacionView.hideProgress();
        }
    }

    /**
     * Shared by every request. The message is set before progress hides, the same order as the
     * success callbacks.
     */
    @Override
    public void onGetDataError(String message) {
        if (documentacionView != null) {
            documentacionView.setError(message);
            documentacionView.hideProgress();
        }
    }
}
