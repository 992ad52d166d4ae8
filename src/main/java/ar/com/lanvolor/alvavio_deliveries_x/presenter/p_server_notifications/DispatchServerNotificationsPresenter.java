/*
 * Sends a share request from the view to the interactor and passes the interactor's answer back to
 * the view. The presenter passes itself as the listener, so the reply arrives in onGetDataError or
 * onGetDataSuccess. Each of those puts the message or content on the view and then hides the
 * progress that shareSignatureByEmail showed. Both fields are fixed at construction, so the null
 * checks only matter when a null view was injected.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_server_notifications;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_server_notifications.DispatchServerNotificationsInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_server_notifications.DispatchServerNotificationsView;

public class DispatchServerNotificationsPresenter implements DispatchServerNotificationsInteractor.OnNotificationDispatchedListener {

    private final DispatchServerNotificationsView dispatchServerNotificationsView;
    private final DispatchServerNotificationsInteractor dispatchServerNotificationsInteractor;

    public DispatchServerNotificationsPresenter(DispatchServerNotificationsView dispatchServerNotificationsView, DispatchServerNotificationsInteractor dispatchServerNotificationsInteractor) {
        this.dispatchServerNotificationsView = dispatchServerNotificationsView;
        this.dispatchServerNotificationsInteractor = dispatchServerNotificationsInteractor;
    }


    @Override
    public void onGetDataError(String error) {
        if (dispatchServerNotificationsView != null) {
            dispatchServerNotificationsView.setError(error);
            dispatchServerNotificationsView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(String content) {
        if (dispatchServerNotificationsView != null) {
            dispatchServerNotificationsView.setContent(content);
            dispatchServerNotificationsView.hideProgress();
        }
    }


    /**
     * Shows progress, then hands both strings and the context to the interactor. The progress is
     * hidden in onGetDataSuccess or onGetDataError.
     */
    public void shareSignatureByEmail(String emailSend,String BinaryReceived, Context context  ) {
        if (dispatchServerNotificationsView != null) {
            dispatchServerNotificationsView.showProgress();
        }

        // This runs even when the view is null, so the request is still sent and only the progress
        // display is skipped.
        dispatchServerNotificationsInteractor.shareSignature(emailSend,BinaryReceived, context, this);
    }

}
