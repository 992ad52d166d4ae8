/*
 * View contract for the recursos search and QR screen, which receives results by kind. The pair
 * data comes tagged with an ERecurso value and a JSONObject operation. Other results arrive as
 * separate Viaje, Ruta or RecursoW lists. A success signal, error, warning and progress hooks
 * complete it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_recursos;

import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;

import java.util.List;

import org.json.JSONObject;

public interface BusquedaYQRRecursosView {
    /**
     * The ERecurso argument tells the view which kind of resource the pairs and operation
     * describe.
     */
    void setContent(BusquedaYQRRecursosInteractor.ERecurso tipoRecurso, List<Pair<String, String>> data, JSONObject operation);

    void setContent(List<Viaje> viajeList);
    void setSuccessChange();
    void setRoutesContent(List<Ruta> transportistas);
    void setError(String error);
    void setResourcesContent(List<RecursoW> transportistas);
    void showError(String error);
    void hideProgress();
    void showProgress();

    void showWarning(String x);
}
