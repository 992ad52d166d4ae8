/*
 * View contract that receives one content string, an error string, and progress show/hide calls.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_server_notifications;

public interface DispatchServerNotificationsView {
    void setContent(String content);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
