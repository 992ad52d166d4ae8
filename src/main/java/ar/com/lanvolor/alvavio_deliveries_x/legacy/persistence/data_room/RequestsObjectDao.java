/*
 * Declares the storage operations for RequestsObject records: insert, update, fetch by id or all,
 * and delete one, all, or all for an entity name plus id. It also declares several list queries
 * whose selection and ordering are decided by the implementing class.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import java.util.List;

public interface RequestsObjectDao {
    public void addRequestsObject(RequestsObject requestsObject);

    public List<RequestsObject> getRequestsObjects();

    public RequestsObject getRequestsObject(int id);

    public void updateRequestsObject(RequestsObject requestsObject);

    public void deleteRequestsObject(RequestsObject requestsObject);

    public List<RequestsObject> getUnconfirmedRequestsObjectsByIdEntity(String entityName, int id_entity);

    /**
     * Takes the status as an int, matching the int confirmed field of RequestsObject.
     */
    public List<RequestsObject> getRequestsByStatusAndIdEntity(String entityName, int id_entity, int confirmationStatus);

    public void deleteAllRequestsObjectByIdEntity(String entityName, int id_entity);

    public int getMax();

    public List<RequestsObject> getSMSPendingActions();

    public List<RequestsObject> getOrderedPendingRequests();

    public List<RequestsObject> getOrderedRequestsObjects();

    public List<RequestsObject> getOlderUnconfirmedRequests(String entityName);

    public void deleteAllRequestsObject();
}
