package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_parada_archivos;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos.ParadaArchivosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications.NotificationHandler;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_parada_archivos.ParadaArchivosView;

import java.util.List;

/**
 * Presenter for the stop/trip files screen. Local files go straight to the view; a download from
 * the web service reports its progress in one notification (id Constants.NOTIFY_CHANNEL, low
 * priority channel) and asks the view to reload when it ends.
 */
public class ParadaArchivosPresenter implements ParadaArchivosInteractor.OnTransaccionalFinishedListener {

    private final ParadaArchivosView paradaArchivosView;
    private final ParadaArchivosInteractor paradaArchivosInteractor;
    private NotificationHandler notificationHandler;
    private Notification.Builder builder;

    public ParadaArchivosPresenter(ParadaArchivosView paradaArchivosView, ParadaArchivosInteractor paradaArchivosInteractor) {
        this.paradaArchivosView = paradaArchivosView;
        this.paradaArchivosInteractor = paradaArchivosInteractor;
    }

    /**
     * Lists the files already saved for the trip or stop.
     */
    public void getActivityContent(Context context, Viaje viaje, Parada parada) {
        if (paradaArchivosView != null) {
            paradaArchivosView.showProgress();
        }

        paradaArchivosInteractor.buscaArchivos(context, viaje, parada, this);
    }

    /**
     * Downloads the trip's or stop's files from the web service.
     */
    public void getFilesFromWS(Context context, Viaje viaje, Parada parada) {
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
            paradaArchivosView.setError(message);
            paradaArchivosView.hideProgress();
        }
    }

    @Override
    public void onNotifyDownload(Context context, String title, String description, boolean indeterminate, int progress, int maxProgress) {
        notificationHandler = new NotificationHandler(context.getApplicationContext());
        builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(notificationHandler, NotificationHandler.CHANNEL_LOW_ID)
                : new Notification.Builder(notificationHandler);
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(description)
                .setOngoing(true)
                .setProgress(maxProgress, progress, indeterminate);
        notify(builder);
    }

    @Override
    public void onNotifyProgress(int max, int progress, boolean indeterminate, boolean ongoing, boolean showWhen, String title, String description) {
        if (builder == null) return;
        builder.setContentTitle(title)
                .setContentText(description)
                .setOngoing(ongoing)
                .setShowWhen(showWhen)
                .setProgress(max, progress, indeterminate);
        notify(builder);
    }

    @Override
    public void onFinishDownload(String title, String description) {
        if (builder != null) {
            builder.setContentTitle(title)
                    .setContentText(description)
                    .setOngoing(false)
                    .setProgress(0, 0, false);
            notify(builder);
        }

        if (paradaArchivosView != null) {
            paradaArchivosView.timeToRefresh();
        }
    }

    private void notify(Notification.Builder notification) {
        NotificationManager manager = notificationHandler.getManager();
        if (manager != null) {
            manager.notify(Constants.NOTIFY_CHANNEL, notification.build());
        }
    }
}
