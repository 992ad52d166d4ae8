/*
 * Singleton over the Room database "db_deliveries_x" holding queued outbound requests, each with a
 * method name, JSON payload, creation date, confirmed status and attempt count. Additions stamp a
 * creation date when none is set. addUniqueRequestsByStopObject reuses an older unconfirmed
 * request for the same stop instead of queueing a duplicate. The confirm methods move pending
 * requests to confirmed, but first let Utils.deleteIfOldestObject claim each one.
 * restartPausedRequestsByIdEntity returns paused requests to confirmed with their attempts reset.
 * Several methods call through the static instance field, which is this same object once get has
 * returned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.OfflineDatabase;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObjectDao;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestsObjectController {
    private static RequestsObjectController mRequestsObjectController;
    private final RequestsObjectDao mRequestsObjectDao;

    /**
     * The database allows main-thread queries and is rebuilt with its data dropped when a
     * migration is missing, so queued requests can be lost on a schema change.
     */
    private RequestsObjectController(Context context) {
        OfflineDatabase database = Room.databaseBuilder(context.getApplicationContext(),
                        OfflineDatabase.class, "db_deliveries_x")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        mRequestsObjectDao = database.getRequestsObjectDao();
    }

    public static RequestsObjectController get(Context context) {
        if (mRequestsObjectController == null)
            mRequestsObjectController = new RequestsObjectController(context);
        return mRequestsObjectController;
    }

    public List<RequestsObject> getRequestsObjects() {
        return mRequestsObjectDao.getRequestsObjects();
    }

    public List<RequestsObject> getOrderedRequestsObjects() {
        return mRequestsObjectDao.getOrderedRequestsObjects();
    }

    /**
     * Returns the head of the DAO's SMS pending-action list, or null when that list is null or
     * empty.
     */
    public RequestsObject getFirstSendSMSPendingActions() {
        List<RequestsObject> objectList = mRequestsObjectDao.getSMSPendingActions();
        if (objectList != null && objectList.size() > 0) {
            return objectList.get(0);
        }
        return null;
    }

    /**
     * Picks the head of the DAO's ordered list, so "first" means first in the DAO's ordering.
     * Returns null when there is nothing queued.
     */
    public RequestsObject getFirstOrderedRequestsObjects() {
        if (mRequestsObjectDao == null) {
            Log.d("ObjectController", "RequestsObjectController is Null");
            return null;
        }
        RequestsObject requestsObject = null;
        List<RequestsObject> objectList = mRequestsObjectDao.getOrderedRequestsObjects();
        if (objectList != null && objectList.size() > 0) {
            requestsObject = objectList.get(0);
        }
        return requestsObject;
    }


    public RequestsObject getRequestsObject(int id) {
        return mRequestsObjectDao.getRequestsObject(id);
    }

    public void addRequestsObject(RequestsObject RequestsObject) {
        if (mRequestsObjectDao == null)
            return;

        // A null or empty creation date is replaced with the current time as Timestamp text, so
        // every stored request carries a date.
        if (RequestsObject.getCreation_date() == null || RequestsObject.getCreation_date().equals(""))
            RequestsObject.setCreation_date("" + new Timestamp(new Date().getTime()));


        mRequestsObjectDao.addRequestsObject(RequestsObject);
    }

    public void addUniqueRequestsByStopObject(RequestsObject RequestsObject, int idStop) {
        if (mRequestsObjectDao == null)
            return;
        if (RequestsObject.getCreation_date() == null || RequestsObject.getCreation_date().equals(""))
            RequestsObject.setCreation_date("" + new Timestamp(new Date().getTime()));

        // Scans older unconfirmed requests with the same method name. The first one whose payload
        // has IdParada equal to idStop gets the new payload and a fresh date, and the method
        // returns without inserting. For example, with idStop 15 an item holding {"IdParada":15}
        // is overwritten. Items without IdParada read as -1, and items whose payload does not
        // parse are skipped. The new request is inserted only when nothing matches.
        List<RequestsObject> requestObjects = mRequestsObjectDao.getOlderUnconfirmedRequests(RequestsObject.getMethod_to_send());
        for (RequestsObject item : requestObjects) {
            try {
                if (new JSONObject(item.getJson_data()).optInt("IdParada", -1) == idStop) {
                    item.setCreation_date("" + new Timestamp(new Date().getTime()));
                    item.setJson_data(RequestsObject.getJson_data());
                    mRequestsObjectDao.updateRequestsObject(item);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        mRequestsObjectDao.addRequestsObject(RequestsObject);

    }

    public void confirmPendingRequests() {
        if (mRequestsObjectDao == null) {
            Log.d("ObjectController", "RequestsObjectController is Null");
            return;
        }
        // Goes through pending requests in DAO order, skipping null entries and entries that
        // Utils.deleteIfOldestObject returns true for.
        List<RequestsObject> requestObjects = mRequestsObjectDao.getOrderedPendingRequests();
        if (requestObjects != null && requestObjects.size() > 0) {
            String method;
            for (RequestsObject item : requestObjects) {
                if (item == null)
                    continue;
                if (Utils.deleteIfOldestObject(item, mRequestsObjectController))
                    continue;
                method = item.getMethod_to_send();
                // Only these three method names are confirmed here; requests for any other method
                // stay pending.
                if (method.equals("registrarPagos") || method.equals("guardarOrdenDyn") || method.equals("guardarEntidadDyn")) {
                    item.setConfirmed(Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED);
                    mRequestsObjectController.updateRequestsObject(item);
                }
            }
        }
    }

    /**
     * Confirms one request unless Utils.deleteIfOldestObject returns true for it. Unlike the other
     * methods, it does not check the DAO field for null.
     */
    public void confirmPendingRequest(RequestsObject requestsObject) {
        if (requestsObject == null)
            return;
        if (Utils.deleteIfOldestObject(requestsObject, mRequestsObjectController))
            return;
        requestsObject.setConfirmed(Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED);
        mRequestsObjectController.updateRequestsObject(requestsObject);
    }

    public void confirmPendingRequestByEntity(String entity, int idEntity) {
        if (mRequestsObjectDao == null) {
            Log.d("ObjectController", "RequestsObjectController is Null");
            return;
        }
        // Matches on entity name, entity id and pending status, so rows that are already confirmed
        // or paused are left alone.
        List<RequestsObject> requestObjects = mRequestsObjectDao.getRequestsByStatusAndIdEntity(entity, idEntity, Constants.VALUE_COLUMN_CONFIRMED_PENDING);
        for (RequestsObject item : requestObjects) {
            if (item == null)
                continue;
            if (Utils.deleteIfOldestObject(item, mRequestsObjectController))
                continue;
            item.setConfirmed(Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED);
            mRequestsObjectController.updateRequestsObject(item);
        }
    }

    public void restartPausedRequestsByIdEntity(String entity, int idEntity) {
        // status 2: paused requests
        List<RequestsObject> requestsObjects = mRequestsObjectDao.getRequestsByStatusAndIdEntity(entity, idEntity, Constants.VALUE_COLUMN_CONFIRMED_PAUSED);
        for (RequestsObject item : requestsObjects) {
            item.setConfirmed(Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED);
            item.setAttempt_number(0);
            // The method name is rewritten from "guardarArchivoEntidadForzado" to
            // "guardarArchivoEntidad"; every other method name is kept.
            if (item.getMethod_to_send().equals("guardarArchivoEntidadForzado"))
                item.setMethod_to_send("guardarArchivoEntidad");

            updateRequestsObject(item);
        }
    }

    public void updateRequestsObject(RequestsObject RequestsObject) {
        mRequestsObjectDao.updateRequestsObject(RequestsObject);
    }

    public void deleteRequestsObject(RequestsObject RequestsObject) {
        mRequestsObjectDao.deleteRequestsObject(RequestsObject);
    }

    public void deleteAllRequestsObject() {
        mRequestsObjectDao.deleteAllRequestsObject();
    }

    public void deleteAllRequestObjectByIdEntity(String entityType, int idEntity) {
        // Files on disk are removed only for the requests returned by the unconfirmed query. The
        // DAO then deletes the rows for this entity type and id.
        List<RequestsObject> requestsObjects = mRequestsObjectDao.getUnconfirmedRequestsObjectsByIdEntity(entityType, idEntity);
        for (RequestsObject item : requestsObjects) {
            SendDataJob.deleteFilesFromDisk(item);
        }
        mRequestsObjectDao.deleteAllRequestsObjectByIdEntity(entityType, idEntity);
    }

    /**
     * Matches the payload's "id" string against the argument and deletes at most one request, the
     * first match. Payloads that do not parse are skipped, and a payload without "id" compares as
     * an empty string.
     */
    public void deleteSMSPendingActionById(String id) {
        List<RequestsObject> objectList = mRequestsObjectDao.getSMSPendingActions();
        if (objectList == null) return;
        for (RequestsObject item : objectList) {
            try {
                JSONObject object = new JSONObject(item.getJson_data());
                if (object.optString("id", "").equals(id)) {
                    mRequestsObjectDao.deleteRequestsObject(item);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
