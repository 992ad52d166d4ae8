/*
 * Drives a transaction screen: each public method forwards the screen's input to the interactor
 * with the presenter as the listener, and the listener callbacks push the outcome back to the
 * view. There are two kinds of request. The transaction and continueTransition calls show progress
 * first, and the data and continue callbacks hide it after updating the view. The cobro, recibo
 * and orden calls show no progress and do nothing when the view is gone, and the callbacks that
 * fill in those values leave progress alone. After onDestroy drops the view, every callback does
 * nothing.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cuenta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.TransaccionalInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.TransaccionalView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TansaccionalPresenter implements TransaccionalInteractor.OnTransaccionalFinishedListener,Serializable {
    /**
     * Not final because onDestroy clears it, so every use checks it for null first.
     */
    private TransaccionalView transaccionalView;
    private final TransaccionalInteractor transaccionalInteractor;

    public TansaccionalPresenter(TransaccionalView transaccionalView, TransaccionalInteractor transaccionalInteractor) {
        this.transaccionalView = transaccionalView;
        this.transaccionalInteractor = transaccionalInteractor;
    }

    public void getActivityContent(Context context, int idParada, int idConcepto, String cuenta, String monedaRecibida, String observaciones, double importeRecibido, List<MedioPago> lm, boolean Cuentacorriente, Cuenta cuentaSaldo) {
        if (transaccionalView != null) {
            transaccionalView.showProgress();
        }

        // cuenta must not be null because trim is called on it. The interactor takes cuentaSaldo
        // before Cuentacorriente, the reverse of this method's parameter order, so keep the two
        // straight when editing either signature.
        transaccionalInteractor.Transac(context, idParada, idConcepto, cuenta.trim(), monedaRecibida, observaciones, importeRecibido, lm, cuentaSaldo, Cuentacorriente, this);
    }

    /**
     * Each continueTransition overload shows progress and then passes its arguments on unchanged.
     * The progress is hidden again by the callbacks that report success or error.
     */
    public void continueTransition() {
        if (transaccionalView != null) {
            transaccionalView.showProgress();
        }
        transaccionalInteractor.ContinueTrans(this);
    }
    public void continueTransition(Maquina.Transicion tr) {
        if (transaccionalView != null) {
            transaccionalView.showProgress();
        }
        transaccionalInteractor.ContinueTrans(this,tr);
    }

    public void continueTransition(OrdenTransaccion ot, Context context, int pedido,boolean cuentaCorriente,boolean advertencia) {
        if (transaccionalView != null) {
            transaccionalView.showProgress();
        }
        transaccionalInteractor.ContinueTrans(ot,context,pedido,cuentaCorriente,advertencia,this);
    }

    public void continueTransition(Context context, int cantidad,boolean cuentaCorriente,boolean advertencia,int tipo ,List<OrdenTransaccion> ordenTransaciones) {
        if (transaccionalView != null) {
            transaccionalView.showProgress();
        }
        transaccionalInteractor.ContinueTrans(context,cantidad,cuentaCorriente,advertencia, tipo, ordenTransaciones,this);
    }

    /**
     * Unlike the continue calls, this returns before reaching the interactor when the view is
     * null, so a request made after onDestroy is never sent. getCapturaRecibo, getCapturaOrden,
     * setCobro, setRecibo and setOrden start with the same guard.
     */
    public void  getCobro(int idReferencia) {
        if (transaccionalView == null) {
            return;
        }
        transaccionalInteractor.GetCobro(idReferencia,this);
    }

    public void  getCobro(OrdenTransaccion orden,int index,boolean cuentaCorriente) {
        if (transaccionalView == null) {
            return;
        }
        transaccionalInteractor.GetCobro(orden,index,cuentaCorriente,this);
    }

    public void getCapturaRecibo() {
        if (transaccionalView == null) {
            return;
        }
        transaccionalInteractor.GetCapturaRecibo(this);
    }

    public void getCapturaOrden() {
        if (transaccionalView == null) {
            return;
        }
        transaccionalInteractor.GetCapturaOrden(this);
    }

    public void setCobro(int idReferencia,double importe) {
        if (transaccionalView == null) {
            return;
        }
        transaccionalInteractor.SetCobro(idReferencia,importe,this);
    }

    public void setCobro(OrdenTransaccion ot,int idReferencia,double importe,boolean cuentaCorriente) {
        if (transaccionalView == null) {
            return;
        }


        transaccionalInteractor.SetCobro(ot,idReferencia,importe,cuentaCorriente,this);
    }

    public void setRecibo(String recibo) {
        if (transaccionalView == null) {
            return;
        }

        transaccionalInteractor.SetRecibo(recibo,this);
    }

    public void setRecibo(OrdenTransaccion ot,String recibo) {
        if (transaccionalView == null) {
            return;
        }

        transaccionalInteractor.SetRecibo(ot,recibo,this);
    }

    public void setOrden(String orden) {
        if (transaccionalView == null) {
            return;
        }

        transaccionalInteractor.SetOrden(orden,this);
    }

    /**
     * Requests already sent are not cancelled here. Their callbacks simply find a null view and
     * return.
     */
    public void onDestroy() {
        transaccionalView = null;
    }

    @Override
    public void onGetDataError(String resp) {
        if (transaccionalView != null) {
            transaccionalView.setError(resp);
            transaccionalView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(OrdenTransaccion resp) {
        if (transaccionalView != null) {
            transaccionalView.setContent(resp);
            transaccionalView.hideProgress();
        }
    }

    /**
     * The message and the order reach the view together in one setErrorContent call, and only then
     * is progress hidden.
     */
    @Override
    public void onGetDataControlledError(String resp, OrdenTransaccion resp2) {
        if (transaccionalView != null) {
            transaccionalView.setErrorContent(resp, resp2);
            transaccionalView.hideProgress();
        }
    }

    /**
     * Only sets the amount for the given index and does not touch progress, matching the cobro
     * requests, which never show it.
     */
    @Override
    public void onGetCobro(int index, double importe) {
        if (transaccionalView != null) {
            transaccionalView.setCobroContent(index, importe);
        }
    }

    @Override
    public void onGetCapturaRecibo(String recibo) {
        if (transaccionalView != null) {
            transaccionalView.setReciboContent(recibo);
        }
    }

    @Override
    public void onGetCapturaOrden(String orden) {
        if (transaccionalView != null) {
            transaccionalView.setOrdenContent(orden);
        }
    }

    @Override
    public void onContinueError(String error) {
        if (transaccionalView != null) {
            transaccionalView.setContinueError(error);
            transaccionalView.hideProgress();
        }
    }

    /**
     * Forwards status and the order together. The overloads below add the string list or replace
     * the single order with a list.
     */
    @Override
    public void onContinueSuccess(int[] status, OrdenTransaccion order) {
        if (transaccionalView != null) {
            transaccionalView.setContinueSuccess(status, order);
            transaccionalView.hideProgress();
        }
    }

    @Override
    public void onContinueSuccess(int[] status, OrdenTransaccion order, ArrayList<String> ordenes) {
        if (transaccionalView != null) {
            transaccionalView.setContinueSuccess(status, order, ordenes);
            transaccionalView.hideProgress();
        }
    }

    /**
     * status is not forwarded here, so the view receives only the orders and the string list.
     */
    @Override
    public void onContinueSuccess(int[] status, List<OrdenTransaccion> order, ArrayList<String> ordenes) {
        if (transaccionalView != null) {
            transaccionalView.setContinueSuccess(order, ordenes);
            transaccionalView.hideProgress();
        }
    }

}
