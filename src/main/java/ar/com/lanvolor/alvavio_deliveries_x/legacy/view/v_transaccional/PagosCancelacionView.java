/*
 * View contract for PagosCancelacion, whose results are keyed by an int id. It receives a message,
 * a BroadcastReceiver, or both, and a viaje id with three BancoItem lists. FinishProcess takes a
 * result code.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional;

import android.content.BroadcastReceiver;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_BancosHardCode;

import java.util.List;

public interface PagosCancelacionView {

    void setContent(String mensaje, int id);
    void setContent(int id, BroadcastReceiver mensaje);
    /**
     * The three lists arrive for one viaje id: cache, cheque and tickets BancoItem entries.
     */
    void setContent(int idViaje, List<Z_BancosHardCode.BancoItem> cache, List<Z_BancosHardCode.BancoItem> cheque, List<Z_BancosHardCode.BancoItem> tickets);
    void setContent(String mensaje, int id, BroadcastReceiver mensajeError);
    void setError(String error, int id);

    void FinishProcess(int resultOk);

    void hideProgress();
    void showProgress();
}
