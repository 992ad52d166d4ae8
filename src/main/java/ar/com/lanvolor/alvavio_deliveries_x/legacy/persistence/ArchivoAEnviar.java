package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import org.json.JSONObject;

/**
 * One row of archivos_a_enviar as PendingFilesDataSource reads it: the entity the photo belongs to
 * (entidad, id_entidad), whether it is confirmed for upload, its creation date as Timestamp text and
 * its JSON (foto, user, clasificacion, descripcion).
 */
public class ArchivoAEnviar {
    private int id;
    private int idEntity;
    private String entity;
    private int confirmed;
    private String date;
    private JSONObject data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(int idEntity) {
        this.idEntity = idEntity;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
