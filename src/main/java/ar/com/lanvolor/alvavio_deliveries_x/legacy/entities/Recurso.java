package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BIN resource as obtenerRecurso and ObtenerRecursoDireccion answer it: the resource, whether the
 * server has just created it, the top-level order it already belongs to and that order's orders
 * ("Pedidos"). Missing keys give "", 0 and false.
 */
public class Recurso {
    private int idRecurso;
    private String referenciaExterna;
    private String descripcion;
    private boolean nuevo;
    private long idOrden;
    private ArrayList<Pedido> pedidos;

    public Recurso(JSONObject json) throws JSONException {
        idRecurso = json.optInt("IdRecurso", 0);
        referenciaExterna = json.optString("ReferenciaExterna", "");
        descripcion = json.optString("Descripcion", "");
        nuevo = json.optBoolean("Nuevo", false);
        idOrden = json.optLong("IdOrden", 0);
        pedidos = new ArrayList<>();
        JSONArray jPedidos = json.optJSONArray("Pedidos");
        if (jPedidos != null) {
            for (int i = 0; i < jPedidos.length(); i++)
                pedidos.add(new Pedido(jPedidos.getJSONObject(i), ""));
        }
    }

    public int getIdRecurso() {
        return idRecurso;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public boolean isNuevo() {
        return nuevo;
    }

    public long getIdOrden() {
        return idOrden;
    }

    public ArrayList<Pedido> getPedidos() {
        return pedidos;
    }
}
