/*
 * Two requests, listing the local files and downloading them, show the view's progress and pass
 * this presenter to the interactor as the listener. The download notification is shared state.
 * onNotifyDownload builds a fresh handler and builder, onNotifyProgress reposts that same builder,
 * and onFinishDownload turns it into a dismissable finished notice. All of them post under
 * NOTIFICATION_ID, so one notification is replaced rather than stacked. onNotifyProgress does
 * nothing until onNotifyDownload has run, while onFinishDownload still updates the view without a
 * notification.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_parada_archivos;

import android.app.Notification;
import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos.ParadaArchivosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications.NotificationHandler;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_parada_archivos.ParadaArchivosView;

import java.util.List;

/**
 * Presenter for the files of a stop or a trip: the local files, and their download from the
 * server, whose progress is shown in one low-priority notification. When the download ends the
 * view is told to list the local files again.
 */
public class ParadaArchivosPresenter implements ParadaArchivosInteractor.OnTransaccionalFinishedListener {

    /**
     * Id of the download notification; each update replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 7035;

    private ParadaArchivosView paradaArchivosView;
    private ParadaArchivosInteractor paradaArchivosInteractor;

    private NotificationHandler notificationHandler;
    private Notification.Builder notificationBuilder;

    public ParadaArchivosPresenter(ParadaArchivosView paradaArchivosView, ParadaArchivosInteractor paradaArchivosInteractor) {
        this.paradaArchivosView = paradaArchivosView;
        this.paradaArchivosInteractor = paradaArchivosInteractor;
    }

    public void getActivityContent(Context context, Viaje viaje, Parada parada) {
        if (paradaArchivosView != null) {
            paradaArchivosView.showProgress();
        }
        paradaArchivosInteractor.buscaArchivos(context, viaje, parada, this);
    }

    public void getFilesFromWS(Context context, Viaje viaje, Parada parada) {
        if (paradaArchivosView != null) {
            paradaArchivosView.showProgress();
        }
        paradaArchivosInteractor.descargarArchivos(context, viaje, parada, this);
    }

    @Override
    public void onGetDataSuccess(Viaje viaje, Parada parada, List<Imagen> imagenes) {
        if (paradaArchivosView != null) {
            paradaArchivosView.setContent(viaje, parada, imagenes);
            paradaArchivosView.hideProgress();
        }
    }

    @Override
    public void onGetDataError(String message) {
        if (paradaArchivosView != null) {
            paradaArchivosView.hideProgress();
            paradaArchivosView.setError(message);
        }
    }

    @Override
    public void onNotifyDownload(Context context, String title, String description, boolean indeterminate, int progress, int maxProgress) {
        // The handler gets the application context, and the builder is replaced on every call, so
        // a second download restarts the notification from this title and progress.
        notificationHandler = new NotificationHandler(context.getApplicationContext());
        notificationBuilder = notificationHandler.createNotification(title, description, false, null, android.R.drawable.stat_sys_download);
        // Ongoing without auto-cancel keeps the notification from being swiped away or closed by a
        // tap while the download runs. setProgress takes max first, so maxProgress 10 and progress
        // 3 draw a bar at 3 of 10.
        notificationBuilder.setOngoing(true)
                .setAutoCancel(false)
                .setProgress(maxProgress, progress, indeterminate);
        notificationHandler.getManager().notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public void onNotifyProgress(int max, int progress, boolean indeterminate, boolean ongoing, boolean showWhen, String title, String description) {
        // A null builder means onNotifyDownload has not run yet. The handler is assigned just
        // before the builder there, so once the builder exists the handler does too.
        if (notificationBuilder == null) return;
        notificationBuilder.setContentTitle(title)
                .setContentText(description)
                .setOngoing(ongoing)
                .setShowWhen(showWhen)
                .setProgress(max, progress, indeterminate);
        notificationHandler.getManager().notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public void onFinishDownload(String title, String description) {
        if (notificationBuilder != null) {
            // A max and progress of zero, not indeterminate, remove the bar. The done icon, the
            // cleared ongoing flag and auto-cancel let the user dismiss the notice.
            notificationBuilder.setContentTitle(title)
                    .setContentText(description)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setProgress(0, 0, false);
            notificationHandler.getManager().notify(NOTIFICATION_ID, notificationBuilder.build());
        }
        // The view is told to refresh whether or not a notification was ever shown.
        if (paradaArchivosView != null) {
            paradaArchivosView.hideProgress();
            paradaArchivosView.timeToRefresh();
        }
    }
}
