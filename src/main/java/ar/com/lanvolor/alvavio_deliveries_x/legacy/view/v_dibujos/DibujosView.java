/*
 * View contract for the dibujos screen: a list of strings or one string, an error, and progress
 * show/hide.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_dibujos;

import java.util.List;

public interface DibujosView {
    void setContent(List<String> dibujos);
    void setError(String error);

    void setContent(String arroundDecodeBase64);

    void hideProgress();
    void showProgress();
}
