/*
 * Collects labels and then uploads them for a trip, reporting each step to the view.
 * AgregarEtiqueta and subirEtiquetas show progress and pass the presenter as listener. Every
 * callback carries the current label list together with a message. onGetDataSuccess and
 * onGetDataError set content or error, while onUplDataSuccess calls setFinished.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.ParadasDesdeEtiquetasInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.ParadasDesdeEtiquetasView;

import java.util.List;

public class ParadasDesdeEtiquetasPresenter implements ParadasDesdeEtiquetasInteractor.OnParadasDesdeEtiquetasFinishedListener {
    private ParadasDesdeEtiquetasView paradasDesdeEtiquetasView;
    private ParadasDesdeEtiquetasInteractor paradasDesdeEtiquetasInteractor;

    public ParadasDesdeEtiquetasPresenter(ParadasDesdeEtiquetasView paradasDesdeEtiquetasView, ParadasDesdeEtiquetasInteractor paradasDesdeEtiquetasInteractor){
        this.paradasDesdeEtiquetasView = paradasDesdeEtiquetasView;
        this.paradasDesdeEtiquetasInteractor = paradasDesdeEtiquetasInteractor;
    }

    public void AgregarEtiqueta(String etiquetas){
        if(paradasDesdeEtiquetasView != null){
            paradasDesdeEtiquetasView.showProgress();
        }

        // Progress is shown before the label is handed over, and the interactor call happens even
        // if the view is null.
        paradasDesdeEtiquetasInteractor.AgregarEtiqueta(etiquetas,this);
    }

    //**   Envio de lista de etiquetas     **//
    public void subirEtiquetas(Context context, int idViaje){
        if(paradasDesdeEtiquetasView != null){
            paradasDesdeEtiquetasView.showProgress();
        }

        paradasDesdeEtiquetasInteractor.subirEtiquetas(context,idViaje,this);
    }

    /**
     * All three callbacks hide progress before updating the view, the reverse of the order used in
     * the other presenters.
     */
    @Override
    public void onGetDataError(List<String> etiquetas, final String resp) {
        if (paradasDesdeEtiquetasView != null) {
            paradasDesdeEtiquetasView.hideProgress();
            paradasDesdeEtiquetasView.setError(etiquetas, resp);
        }
    }

    @Override
    public void onGetDataSuccess(List<String> etiquetas, final String resp) {
        if (paradasDesdeEtiquetasView != null) {
            paradasDesdeEtiquetasView.hideProgress();
            paradasDesdeEtiquetasView.setContent(etiquetas, resp);
        }
    }

    /**
     * Reports the upload result through setFinished rather than setContent, with the same pair of
     * list and message.
     */
    @Override
    public void onUplDataSuccess(List<String> etiquetas, final String resp) {
        if (paradasDesdeEtiquetasView != null) {
            paradasDesdeEtiquetasView.hideProgress();
            paradasDesdeEtiquetasView.setFinished(etiquetas, resp);
        }
    }
}
