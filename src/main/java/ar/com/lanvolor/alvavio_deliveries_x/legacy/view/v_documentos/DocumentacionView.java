/*
 * View contract a presenter fills with a Documentacion list, a Boolean deleted flag, a Documento
 * list, or an Imagen list for one index. It also takes error text and progress toggles. Which
 * setContent runs is picked by the argument's compile-time type.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_documentos;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;

import java.util.ArrayList;
import java.util.List;

public interface DocumentacionView {
    void setContent(ArrayList<Documentacion> documentaciones);
    void setContent(Boolean deleted);
    void setContent(List<Documento> documentos);
    void setContent(int index, List<Imagen> imagenes);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
