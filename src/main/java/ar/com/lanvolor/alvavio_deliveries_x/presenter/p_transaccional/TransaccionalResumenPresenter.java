/*
 * Builds the summary data from the interactor's two lists. Pending totals go to the view as given,
 * while completed settlements are merged so each payment method appears once with its amounts
 * summed. GetTotalData shows progress and requests the summary with the presenter as listener, and
 * the callbacks fill the view and hide progress.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TotalCantidad;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.TransaccionalResumenInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.TransaccionalResumenView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransaccionalResumenPresenter implements TransaccionalResumenInteractor.OnTransaccionalFinishedListener{
    private TransaccionalResumenView transaccionalView;
    private TransaccionalResumenInteractor transaccionalInteractor;

    // Adds the amount to the entry with the same payment method, or appends the entry if none exists
    private void incCantidadIn(Liquidacion liquidacion, List<Liquidacion> lm) {
        Liquidacion temp = null;
        Iterator<Liquidacion> iterator = lm.iterator();

        while (iterator.hasNext()) {
            Liquidacion mp = iterator.next();
            // The first match wins. Entries in lm stay unique by payment method because this
            // method is the only code that adds to it.
            if(mp.getIdMedioPago() == liquidacion.getIdMedioPago()) {
                temp = mp;
                break;
            }

        }

        if (temp != null) {
            // The stored entry is the caller's own object, so its amount also changes inside the
            // realizadas list.
            temp.setCantidadPactada(temp.getCantidadPactada()+liquidacion.getCantidadPactada());
        } else {
            lm.add(liquidacion);
        }
    }

    public TransaccionalResumenPresenter(TransaccionalResumenView transaccionalView, TransaccionalResumenInteractor transaccionalInteractor) {
        this.transaccionalView = transaccionalView;
        this.transaccionalInteractor = transaccionalInteractor;
    }

    public void GetTotalData(int IdEntidad){
        if (transaccionalView != null) {
            transaccionalView.showProgress();
        }
        transaccionalInteractor.GetSumary(IdEntidad,this);
    }

    @Override
    public void onGetDataError(String resp) {
        if (transaccionalView != null) {
            transaccionalView.setError(resp);
            transaccionalView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(List<TotalCantidad> pendientes, List<Liquidacion> realizadas) {
        if (transaccionalView != null) {
            // Example: method 1 with 100 and 30 plus method 2 with 50 gives newlist [1: 130, 2:
            // 50] and totalRemito 180. An empty realizadas gives an empty list and 0.
            double totalRemito=0;
            ArrayList<Liquidacion> newlist = new ArrayList<>();
            int i=0;
            while(i< realizadas.size()) {
                incCantidadIn(realizadas.get(i),newlist);
                // Each amount is read after its merge, but merging only changes earlier entries,
                // so the total sums the original amounts.
                totalRemito+=realizadas.get(i).getCantidadPactada();
                i++;
            }
            transaccionalView.setContent(pendientes, newlist,totalRemito);
            transaccionalView.hideProgress();

        }
    }
}
