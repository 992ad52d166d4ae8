/*
 * Mutable Serializable record for one stored request, and the type that RequestsObjectDao reads
 * and writes. It holds a JSON payload string, a method string, a creation date string, integer
 * priority, confirmation and attempt counters, and the name and integer id of the entity it
 * belongs to. Every field is reached only through its getter and setter, and no setter validates
 * or links fields to one another.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import java.io.Serializable;

public class RequestsObject implements Serializable {

    /**
     * Only id has an explicit initial value: it stays 0 until setId is called. The other ints
     * default to 0 and the Strings to null.
     */
    private int id = 0;

    private String json_data;

    private String method_to_send;

    /**
     * Kept as a plain String, so any parsing or date ordering is left to callers or to the DAO.
     */
    private String creation_date;

    private int priority;

    /**
     * An int rather than a boolean. It has the same type as the confirmationStatus parameter of
     * RequestsObjectDao.getRequestsByStatusAndIdEntity.
     */
    private int confirmed;

    /**
     * The setters never compare attempt_number with max_attempts, so either can hold any int,
     * including values where the attempt count is already past the maximum.
     */
    private int max_attempts;

    private int attempt_number;

    /**
     * Together with id_entity, names the owner. The DAO's per-entity queries and deletes take this
     * same pair, a name string and an int id.
     */
    private String entity_name;

    private int id_entity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public String getMethod_to_send() {
        return method_to_send;
    }

    public void setMethod_to_send(String method_to_send) {
        this.method_to_send = method_to_send;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public int getMax_attempts() {
        return max_attempts;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }

    public int getAttempt_number() {
        return attempt_number;
    }

    public void setAttempt_number(int attempt_number) {
        this.attempt_number = attempt_number;
    }

    public String getEntity_name() {
        return entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    public int getId_entity() {
        return id_entity;
    }

    public void setId_entity(int id_entity) {
        this.id_entity = id_entity;
    }
}
