/*
 * Holds the delivery workflow catalog read from one JSON object. It covers the stop, trip, order,
 * resource and route states, the transitions allowed between them, and lookup tables such as
 * incident types, document types, payment forms, taxes, alarm types and photo categories.
 * hidrateMaquina clears every table and refills it from the JSON; the other methods only read
 * those tables. Most workflow tables are static, so every instance shares them, while the catalog
 * tables declared without static belong to the hydrated instance. Transition queries filter the
 * stored transitions by origin state and by optional company, operation, operation type, trip type
 * or category fields, where a null field matches any value.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.states;

import android.os.Build;
import android.util.SparseArray;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmType;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Anomalia;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CategoriaFoto;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Criticidad;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoPedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRutaTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FormaPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MotivoCondicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoImpuesto;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoViaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.EstadoRuta;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are Serializable, but only the non-static tables travel with them. The static workflow
 * tables belong to the running process and always reflect the most recent call to hidrateMaquina
 * on any instance.
 */
public class Maquina implements Serializable {
    /**
     * Stop states keyed by IdEstadoParada. They must be filled from the required Estados array
     * before transitions are read, because each Transicion keeps direct references to its origin
     * and destination EstadoParada found here. SparseArray keeps keys sorted, so index-based loops
     * over it visit states in ascending id order.
     */
    public static SparseArray<EstadoParada> estados = new SparseArray<>();
    public static SparseArray<TipoParada> tipos_parada = new SparseArray<>();
    /**
     * Every stop transition keyed by IdEstadoParadaTransicion. The same objects are also grouped
     * by origin state in estado_transiciones, which is what the per-stop queries read.
     */
    public static SparseArray<Transicion> Transiciones = new SparseArray<>();
    /**
     * Resource state transitions keyed by IdEstadoRecursoTransicion; getEstadoRecursoTransiciones
     * scans all of them in ascending key order.
     */
    public static SparseArray<EstadoRecursoTransicion> TransicionesRecursos = new SparseArray<>();
    /**
     * Trip transitions keyed by IdEstadoViajeTransicion. Lookups scan in ascending key order, so
     * when several transitions fit the same trip, getEstadoViajeTransicion returns the one with
     * the lowest id.
     */
    public static SparseArray<EstadoViajeTransicion> estadoViajeTransiciones = new SparseArray<>();
    public static SparseArray<EstadoPedidoTransicion> estadosPedidoTransiciones = new SparseArray<>();
    /**
     * Route transitions and, below, route states are filled from JSON by Gson. This class only
     * stores and clears them.
     */
    public static SparseArray<EstadoRutaTransicion> estadosRutaTransiciones = new SparseArray<>();
    public static SparseArray<TipoRecurso> tipos_recursos = new SparseArray<>();
    private static final SparseArray<EstadoViaje> estados_viaje = new SparseArray<>();
    private static final SparseArray<EstadoPedido> estados_pedido = new SparseArray<>();
    private static final SparseArray<EstadoRecurso> estados_recurso = new SparseArray<>();
    /**
     * Stop transitions grouped by origin IdEstadoParada. Each loaded stop state gets an empty list
     * before transitions are read, so every known state has an entry even when nothing leaves it.
     * transiciones, transicionesNFC, getTransicion and isThereNFCTransitions read from here rather
     * than from Transiciones.
     */
    private static final SparseArray<List<Transicion>> estado_transiciones = new SparseArray<>();
    /**
     * Survey categories. Their keys are array positions from the JSON, not category ids.
     */
    public static final SparseArray<EncuestaCategoria> encuestaCategoria = new SparseArray<>();
    public static SparseArray<EstadoRuta> estadosRuta = new SparseArray<>();

    /**
     * From here on the catalogs are per instance. Unlike the static tables above, they are
     * serialized with the object and can be read only through the instance that was hydrated.
     */
    private final SparseArray<TipoIncidencia> tipos_incidencia = new  SparseArray<>();
    private final SparseArray<TipoIncidencia> tipos_incidenciaViaje = new  SparseArray<>();
    private final SparseArray<TipoViaje> tipos_viaje = new  SparseArray<>();
    private final SparseArray<FormaPago> formas_pago = new SparseArray<>();
    private final SparseArray<TipoImpuesto> tipos_impuesto = new SparseArray<>();
    /**
     * Keyed by the string IdTipoDocumento. The TreeMap makes tipos_Documento and
     * ObtenerTiposDocumentoEntidad return document types in ascending key order.
     */
    private final Map<String, TipoDocumento> tipos_documento = new TreeMap<>();

    // Estados del control de documentacion (VCD).
    private final SparseArray<EstadoViajeControlDocumentacion> estados_viajeControlDocumentacion = new SparseArray<>();

    private final SparseArray<EstadoViajeControlDocumentacionTransicion> estados_vcd_transicion = new SparseArray<>();
    private final SparseArray<AlarmType> tipos_alarma = new SparseArray<>();
    private final SparseArray<Criticidad> criticidades = new SparseArray<>();
    private final SparseArray<Anomalia> anomalias = new SparseArray<>();
    private final SparseArray<CategoriaFoto> categorias_foto = new SparseArray<>();
    private final SparseArray<EstadoParadaItem> estados_parada_item = new SparseArray<>();

    public static SparseArray<MotivoCondicion> motivosCondicion = new SparseArray<>();

    /**
     * Number of loaded resource types that pass esRecursoNoNominado. hidrateMaquina resets it to
     * zero before counting, so repeated hydrations do not add up.
     */
    private static int cantidad_tipos_recurso_nn = 0;

    /**
     * One Gson instance serves every JSON-to-object conversion in this class; Gson instances can
     * be shared across threads.
     */
    private static final Gson gson = new Gson();

    /**
     * Direct keyed lookup that returns null for an id not loaded from EstadosViaje.
     */
    public static EstadoViaje getEstadoViaje(int IdEstadoViaje) {
        return estados_viaje.get(IdEstadoViaje);
    }

    /**
     * Descriptions of all stop states in ascending id order, with no PermiteParada filter.
     */
    public static List<String> getEstadosParada() {
        return getEstadosParada(false);
    }

    /**
     * Determina si existe algun estado de parada que permite parada.
     *
     * @return <code>true</code> si algun estado permite parada. <code>false</code> caso contrario.
     */
    public static boolean isExistEstadoValido() {
        // Returns true at the first state whose PermiteParada flag is set, and false when none is
        // set or no states are loaded. That flag holds the PermiteMobile value from the JSON.
        boolean existe = false;
        for (int i = 0; i < estados.size(); i++) {
            int key = estados.keyAt(i);
            EstadoParada estado = estados.get(estados.get(key).IdEstadoParada);

            if (estado.PermiteParada) {
                existe = true;
                break;
            }
        }

        return existe;
    }

    /**
     * Returns the first order transition, in ascending transition id order, whose origin and
     * destination both match. It returns null when none matches, and also when an exception
     * interrupts the scan, after printing it.
     */
    public static EstadoPedidoTransicion getEstadoPedidoTransicion(int idEstadoPedidoOrigen, int idEstadoPedidoDestino) {
        try {
            for (int i = 0; i < estadosPedidoTransiciones.size(); i++) {
                int key = estadosPedidoTransiciones.keyAt(i);
                EstadoPedidoTransicion transicion = estadosPedidoTransiciones.get(key);

                if (transicion.getIdEstadoPedidoOrigen() == idEstadoPedidoOrigen &&
                        transicion.getIdEstadoPedidoDestino() == idEstadoPedidoDestino) {
                    return transicion;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Collects every resource transition that leaves the given state for the given resource type.
     * A transition whose destination id was not found among the loaded resource states has a null
     * destination and is left out. The result is an empty list, never null, when nothing matches
     * or the scan fails.
     */
    public static List<EstadoRecursoTransicion> getEstadoRecursoTransiciones(int idEstadoRecursoOrigen, int idTipoRecurso) {
        List<EstadoRecursoTransicion> transiciones = new ArrayList<>();

        try {
            for (int i = 0; i < TransicionesRecursos.size(); i++) {
                int key = TransicionesRecursos.keyAt(i);
                EstadoRecursoTransicion transicion = TransicionesRecursos.get(key);

                if (transicion.getIdEstadoRecursoOrigen() == idEstadoRecursoOrigen &&
                        transicion.getIdTipoRecurso() == idTipoRecurso &&
                        transicion.getEstadoRecursoDestino() != null) {
                    transiciones.add(transicion);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return transiciones;
    }

    /**
     * Devuelve un objeto tipo EstadoViajeTransicion que sirve al viaje para transicionar a
     * un determinado estado.
     *
     * @param IdEstadoViajeDestino Estado de viaje destino.
     */
    public static EstadoViajeTransicion getEstadoViajeTransicion(Viaje viaje, int IdEstadoViajeDestino) {
        // First checks the trip's current state and the requested destination, then each optional
        // criterion. A null field on the transition matches any trip; otherwise it must equal the
        // trip's value. Example: a transition with IdEmpresa null and IdTipoViaje 4 applies to a
        // trip of any company whose type is 4. The first match in ascending transition id order is
        // returned, or null if there is none.
        try {
            for (int i = 0; i < estadoViajeTransiciones.size(); i++) {
                int key = estadoViajeTransiciones.keyAt(i);
                EstadoViajeTransicion transicion = estadoViajeTransiciones.get(key);

                if (transicion.getIdEstadoViajeOrigen() == viaje.getIdEstadoViaje() &&
                        transicion.getIdEstadoViajeDestino() == IdEstadoViajeDestino &&
                        (transicion.getIdEmpresa() == null || viaje.getIdEmpresa() == transicion.getIdEmpresa()) &&
                        (transicion.getIdOperacion() == null || viaje.getIdOperacion() == transicion.getIdOperacion()) &&
                        (transicion.getIdTipoOperacion() == null || viaje.getIdTipoOperacion() == transicion.getIdTipoOperacion()) &&
                        (transicion.getIdCategoriaViaje() == null || viaje.getIdCategoriaViaje().equals(transicion.getIdCategoriaViaje())) &&
                        (transicion.getIdTipoViaje() == null || viaje.getIdTipoViaje() == transicion.getIdTipoViaje())
                ) {
                    return transicion;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same criteria as getEstadoViajeTransicion, without the destination, and returns the
     * destination EstadoViaje of every applicable transition. An entry is null when its
     * destination id is missing from estados_viaje. If an exception interrupts the scan, the
     * states collected so far are returned.
     */
    public static List<EstadoViaje> getEstadoViajeTransiciones(Viaje viaje) {
        List<EstadoViaje> lista = new ArrayList<>();

        try {
            for (int i = 0; i < estadoViajeTransiciones.size(); i++) {
                int key = estadoViajeTransiciones.keyAt(i);
                EstadoViajeTransicion transicion = estadoViajeTransiciones.get(key);

                if (transicion.getIdEstadoViajeOrigen() == viaje.getIdEstadoViaje() &&
                        (transicion.getIdEmpresa() == null || viaje.getIdEmpresa() == transicion.getIdEmpresa()) &&
                        (transicion.getIdOperacion() == null || viaje.getIdOperacion() == transicion.getIdOperacion()) &&
                        (transicion.getIdTipoOperacion() == null || viaje.getIdTipoOperacion() == transicion.getIdTipoOperacion()) &&
                        (transicion.getIdCategoriaViaje() == null || viaje.getIdCategoriaViaje().equals(transicion.getIdCategoriaViaje())) &&
                        (transicion.getIdTipoViaje() == null || viaje.getIdTipoViaje() == transicion.getIdTipoViaje())
                ) {
                    lista.add(getEstadoViaje(transicion.getIdEstadoViajeDestino()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return lista;
    }

    /**
     * Devuelve un objeto List<EstadoViajeTransicion> que sirve al viaje para transicionar a
     * un determinado estado.
     *
     * @param IdEstadoViajeOrigen  Estado de viaje desde el que se va a transicionar.
     * @param IdEstadoViajeDestino Estado de viaje a donde se puede transicionar.
     */
    public List<EstadoViajeTransicion> getEstadosViajeTransiciones(int IdEstadoViajeOrigen, int IdEstadoViajeDestino) {
        // Unlike the static lookups above, this applies no trip criteria. Every transition with
        // the given origin and destination is returned, whatever its company, operation or trip
        // type.
        List<EstadoViajeTransicion> lista = new ArrayList<>();

        for (int i = 0; i < estadoViajeTransiciones.size(); i++) {
            EstadoViajeTransicion ent = estadoViajeTransiciones.valueAt(i);
            if (ent.getIdEstadoViajeOrigen() == IdEstadoViajeOrigen && ent.getIdEstadoViajeDestino() == IdEstadoViajeDestino) {
                lista.add(ent);
            }
        }

        return lista;
    }

    public List<EstadoPedidoTransicion> getEstadosPedidoTransicionesPosibles(int IdEstadoPedidoOrigen) {
        // Order transitions that leave the given order state, in ascending transition id order;
        // empty when there are none or none were loaded.
        List<EstadoPedidoTransicion> lista = new ArrayList<>();

        for (int i = 0; i < estadosPedidoTransiciones.size(); i++) {
            EstadoPedidoTransicion ent = estadosPedidoTransiciones.valueAt(i);
            if (ent.getIdEstadoPedidoOrigen() == IdEstadoPedidoOrigen) {
                lista.add(ent);
            }
        }

        return lista;
    }

    public boolean hayTransicionesEstadoPedidoDisponibles(int IdEstadoPedidoOrigen) {
        // Same scan as getEstadosPedidoTransicionesPosibles, but it stops at the first hit and
        // only reports whether that list would be non-empty.
        boolean hayTransiciones = false;

        for (int i = 0; i < estadosPedidoTransiciones.size(); i++) {
            EstadoPedidoTransicion ent = estadosPedidoTransiciones.valueAt(i);
            if (ent.getIdEstadoPedidoOrigen() == IdEstadoPedidoOrigen) {
                hayTransiciones = true;
                break;
            }
        }

        return hayTransiciones;
    }

    public static List<String> getEstadosParada(boolean solo_permite_parada) {
        // With solo_permite_parada true, only states flagged PermiteParada are kept. The result
        // holds only descriptions, in ascending IdEstadoParada order, so a position in the list is
        // not a state id.
        List<String> estados_ss = new ArrayList<>();

        int tam = estados.size();
        for (int i = 0; i < tam; i++) {
            int key = estados.keyAt(i);
            if (!solo_permite_parada || estados.get(key).PermiteParada) {
                estados_ss.add(estados.get(key).Descripcion);
            }
        }

        return estados_ss;
    }

    public static List<String> getEstadosPedidos() {
        // Descriptions of all order states in ascending IdEstadoPedido order; empty when the JSON
        // had no EstadosPedido.
        List<String> estados_pedidos_strings = new ArrayList<>();

        for (int i = 0; i < estados_pedido.size(); i++) {
            int key = estados_pedido.keyAt(i);
            estados_pedidos_strings.add(estados_pedido.get(key).Descripcion);
        }

        return estados_pedidos_strings;
    }

    public static EstadoRecurso getEstadoRecurso(int idEstadoRecurso) {
        // Finds the state by scanning values rather than by key; entries are stored under their
        // own id, so the result is the same. Returns null for an unknown id, which is how a
        // resource transition ends up without a destination during hydration.
        for (int i = 0; i < estados_recurso.size(); i++) {
            int key = estados_recurso.keyAt(i);
            if (estados_recurso.get(key).getIdEstadoRecurso() == idEstadoRecurso) {
                return estados_recurso.get(key);
            }
        }

        return null;
    }

    public static int getCantidadTiposRecursoNoNominados() {
        return cantidad_tipos_recurso_nn;
    }

    public static List<TipoRecurso> getTiposRecursos() {
        List<TipoRecurso> trlist = new ArrayList<>();

        for (int i = 0; i < tipos_recursos.size(); i++) {
            int key = tipos_recursos.keyAt(i);
            trlist.add(tipos_recursos.get(key));
        }

        return trlist;
    }

    public static List<TipoRecurso> getTiposRecursosNoNominados() {
        // Keeps types that are neither nominated nor persons and are not the driver, vehicle,
        // custodian or container type ids. This is the same rule as esRecursoNoNominado, written
        // out again here.
        List<TipoRecurso> trlist = new ArrayList<>();

        for (int i = 0; i < tipos_recursos.size(); i++) {
            int key = tipos_recursos.keyAt(i);
            TipoRecurso rec = tipos_recursos.get(key);
            if (
                    !rec.getNominado() && !rec.isEsPersona() &&
                            rec.getIdTipoRecurso() != Constants.TIPO_RECURSO_CONDUCTOR &&
                            rec.getIdTipoRecurso() != Constants.TIPO_RECURSO_VEHICULO &&
                            rec.getIdTipoRecurso() != Constants.TIPO_RECURSO_CUSTODIO &&
                            rec.getIdTipoRecurso() != Constants.TIPO_RECURSO_CONTENEDOR
            ) {
                trlist.add(tipos_recursos.get(key));
            }
        }

        // List.sort exists only from API 24. On older devices the list stays in ascending
        // IdTipoRecurso order instead of being sorted by description, and every Descripcion must
        // be non-null for the comparator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            trlist.sort(new Comparator<TipoRecurso>() {
                @Override
                public int compare(TipoRecurso tipoRecurso, TipoRecurso compareToRecurso) {
                    return tipoRecurso.getDescripcion().compareTo(compareToRecurso.getDescripcion());
                }
            });
        }

        return trlist;
    }

    /**
     * Builds the full list on every call. It never returns null: an unknown id yields a newly
     * built TipoRecurso, so callers must check its fields, not null.
     */
    public static TipoRecurso getTipoRecurso(int idTipoRecurso) {
        for (TipoRecurso trlist : getTiposRecursos()) {
            if (trlist.getIdTipoRecurso() == idTipoRecurso) {
                return trlist;
            }
        }

        return new TipoRecurso();
    }

    /**
     * Empty string for an unknown stop state id.
     */
    public String getEstado(int IdEstadoParada) {
        if (estados.indexOfKey(IdEstadoParada) < 0) {
            return "";
        }
        return estados.get(IdEstadoParada).Descripcion;
    }

    /**
     * An unknown state counts as allowing the stop and returns true, whereas getEstado returns an
     * empty string for the same case.
     */
    public boolean getPermiteParada(int IdEstadoParada) {
        if (estados.indexOfKey(IdEstadoParada) < 0) {
            return true;
        }
        return estados.get(IdEstadoParada).PermiteParada;
    }

    public boolean existeEstado(int IdEstadoParada) {
        return estados.indexOfKey(IdEstadoParada) >= 0;
    }

    /**
     * Returns a question mark for an unknown stop type id.
     */
    public String getTipoParada(int IdTipoParada) {
        if (tipos_parada.indexOfKey(IdTipoParada) < 0) {
            return "?";
        }
        return tipos_parada.get(IdTipoParada).Descripcion;
    }

    /**
     * 0 for an unknown stop state, otherwise the Color read from the JSON.
     */
    public int getColorEstado(int IdEstadoParada) {
        if (estados.indexOfKey(IdEstadoParada) < 0) {
            return 0;
        }
        return estados.get(IdEstadoParada).Color;
    }

    /**
     * Replaces the whole catalog with the contents of object. Every table, static and per
     * instance, is cleared first, so hydrating any instance also replaces the static tables all
     * other instances see. The arrays Estados, EstadosViaje, TiposParada, Transiciones and
     * TiposRecursos are required, and a missing one throws JSONException. In that case the tables
     * stay cleared and only partly refilled. Load order matters: stop states and surveys before
     * stop transitions, resource states before resource transitions.
     */
    public void hidrateMaquina(JSONObject object) throws JSONException {
        /*
          Primero se cargan los estados de la máquina.
         */

        estados_pedido.clear();
        estados_recurso.clear();
        estado_transiciones.clear();
        estados_viaje.clear();

        estados.clear();
        tipos_parada.clear();
        tipos_incidencia.clear();
        tipos_incidenciaViaje.clear();
        Transiciones.clear();
        estadoViajeTransiciones.clear();
        estadosPedidoTransiciones.clear();
        TransicionesRecursos.clear();
        tipos_documento.clear();
        estados_viajeControlDocumentacion.clear();
        estados_vcd_transicion.clear();
        tipos_viaje.clear();
        encuestaCategoria.clear();
        tipos_impuesto.clear();
        formas_pago.clear();
        criticidades.clear();
        tipos_alarma.clear();
        anomalias.clear();
        estadosRuta.clear();
        estadosRutaTransiciones.clear();
        tipos_recursos.clear();
        cantidad_tipos_recurso_nn = 0;
        categorias_foto.clear();
        estados_parada_item.clear();
        motivosCondicion.clear();

        // Stop states load first because each transition below looks up its origin and destination
        // EstadoParada here. IdEstadoParada and Descripcion are mandatory. Color defaults to 0 and
        // PermiteMobile to true when absent.
        JSONArray arr = object.getJSONArray("Estados");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);

            int IdEstadoParada = obj.getInt("IdEstadoParada");
            int Color = obj.optInt("Color", 0);
            boolean PermiteMobile = obj.optBoolean("PermiteMobile", true);
            String Descripcion = obj.getString("Descripcion");

            boolean realizado = obj.optBoolean("Realizado", false);
            boolean realizadoParcial = obj.optBoolean("RealizadoParcial", false);
            boolean noRealizado = obj.optBoolean("NoRealizado", false);

            // PermiteMobile is stored as the PermiteParada flag that getPermiteParada and
            // getEstadosParada read. A repeated id overwrites the earlier state object.
            estados.put(IdEstadoParada, new EstadoParada(IdEstadoParada, Descripcion, Color, PermiteMobile, realizado, realizadoParcial, noRealizado));

            // Creates the per-state transition list so the Transiciones loop can append to it. The
            // guard keeps the existing list when a state id repeats.
            if (estado_transiciones.indexOfKey(IdEstadoParada) < 0) {
                estado_transiciones.put(IdEstadoParada, new ArrayList<Transicion>());
            }
        }

        JSONArray estadosViaje = object.getJSONArray("EstadosViaje");
        for (int i = 0; i < estadosViaje.length(); i++) {
            // Gson maps JSON keys onto EstadoViaje's private fields by name, so the keys must
            // match the field names exactly. EstadosViaje is required.
            EstadoViaje ent = gson.fromJson(estadosViaje.getJSONObject(i).toString(), EstadoViaje.class);
            estados_viaje.put(ent.IdEstadoViaje, ent);
        }

        // Optional. Without EstadosPedido the order state table stays empty, and order state
        // lookups return null, 0 or an empty list.
        if (object.has("EstadosPedido")) {
            JSONArray estadosPedido = object.getJSONArray("EstadosPedido");
            for (int i = 0; i < estadosPedido.length(); i++) {
                EstadoPedido ent = gson.fromJson(estadosPedido.getJSONObject(i).toString(), EstadoPedido.class);
                estados_pedido.put(ent.getIdEstadoPedido(), ent);
            }
        }

        if (object.has("EstadosRecurso")) {
            // If EstadosResource is present but not an array, it is read as an empty array, so no
            // resource states load.
            JSONArray estadosRecurso = object.optJSONArray("EstadosRecurso") != null ?
                    object.optJSONArray("EstadosRecurso") :
                    new JSONArray();

            for (int i = 0; i < estadosRecurso.length(); i++) {
                EstadoRecurso ent = gson.fromJson(estadosRecurso.getJSONObject(i).toString(), EstadoRecurso.class);
                estados_recurso.put(ent.getIdEstadoRecurso(), ent);
            }
        }

        JSONArray tiposIncidencia = object.optJSONArray("TiposIncidencia");
        if (tiposIncidencia != null) {
            for (int i = 0; i < tiposIncidencia.length(); ++i) {
                JSONObject obj = tiposIncidencia.getJSONObject(i);
                TipoIncidencia ent = gson.fromJson(obj.toString(), TipoIncidencia.class);
                // Keyed by IdTipoIncidencia; a later entry with the same id replaces the earlier
                // one. Trip incident types below follow the same rule in their own table.
                tipos_incidencia.put(ent.IdTipoIncidencia, ent);
            }
        }

        JSONArray tiposIncidenciaViaje = object.optJSONArray("TiposIncidenciaViaje");
        if (tiposIncidenciaViaje != null) {
            for (int i = 0; i < tiposIncidenciaViaje.length(); ++i) {
                JSONObject obj = tiposIncidenciaViaje.getJSONObject(i);
                TipoIncidencia ent = gson.fromJson(obj.toString(), TipoIncidencia.class);
                tipos_incidenciaViaje.put(ent.IdTipoIncidencia, ent);
            }
        }

        JSONArray estadosViajeControlDocumentacion = object.optJSONArray("EstadosViajeControlDocumentacion");
        if (estadosViajeControlDocumentacion != null) {
            for (int i = 0; i < estadosViajeControlDocumentacion.length(); ++i) {
                JSONObject obj = estadosViajeControlDocumentacion.getJSONObject(i);
                EstadoViajeControlDocumentacion ent = gson.fromJson(obj.toString(), EstadoViajeControlDocumentacion.class);
                this.estados_viajeControlDocumentacion.put(ent.IdEstadoViajeControlDocumentacion, ent);
            }
        }

        JSONArray estadosViajeControlDocumentacionTransiciones = object.optJSONArray("TransicionesEstadoViajeControlDocumentacion");
        if (estadosViajeControlDocumentacionTransiciones != null) {
            for (int i = 0; i < estadosViajeControlDocumentacionTransiciones.length(); ++i) {
                JSONObject obj = estadosViajeControlDocumentacionTransiciones.getJSONObject(i);
                EstadoViajeControlDocumentacionTransicion ent = gson.fromJson(obj.toString(), EstadoViajeControlDocumentacionTransicion.class);
                this.estados_vcd_transicion.put(ent.IdEstadoViajeControlDocumentacionTransicion, ent);
            }
        }

        JSONArray arrayTiposVieje = object.optJSONArray("TiposViaje");
        if (arrayTiposVieje != null) {
            for (int i = 0; i < arrayTiposVieje.length(); i++) {
                JSONObject obj = arrayTiposVieje.getJSONObject(i);
                TipoViaje ent = gson.fromJson(obj.toString(), TipoViaje.class);
                tipos_viaje.put(ent.getIdTipoViaje(), ent);
            }
        }

        JSONArray tiposDocumento = object.optJSONArray("TiposDocumento");
        if (tiposDocumento != null) {
            for (int i = 0; i < tiposDocumento.length(); i++) {
                JSONObject obj = tiposDocumento.getJSONObject(i);
                TipoDocumento ent = gson.fromJson(obj.toString(), TipoDocumento.class);
                this.tipos_documento.put(ent.IdTipoDocumento, ent);
            }
        }

        // Surveys live only in this local table during hydration. They reach the object model only
        // when a stop transition below names their IdEncuesta.
        SparseArray<Encuesta> encuestas = new SparseArray<>();

        JSONArray jsonEncuestas = object.optJSONArray("Encuestas");
        if (jsonEncuestas != null) {
            for (int i = 0; i < jsonEncuestas.length(); i++) {
                JSONObject jsonObject = jsonEncuestas.getJSONObject(i);
                Encuesta encuesta = new Encuesta();
                // optInt yields 0 for a missing IdEncuesta, so surveys without an id share key 0
                // and the last one wins. Stop transitions never look up key 0, because a
                // non-positive survey id on a transition is turned into -1.
                encuesta.IdEncuesta = jsonObject.optInt("IdEncuesta");
                encuesta.Descripcion = jsonObject.optString("Descripcion");
                encuesta.Opcional = jsonObject.optBoolean("Opcional");

                JSONArray jsonPreguntas = jsonObject.optJSONArray("Preguntas");
                if (jsonPreguntas != null) {
                    encuesta.Preguntas = new ArrayList<>();

                    for (int ii = 0; ii < jsonPreguntas.length(); ++ii) {
                        JSONObject jsonPregunta = jsonPreguntas.getJSONObject(ii);
                        EncuestaPregunta pregunta = gson.fromJson(jsonPregunta.toString(), EncuestaPregunta.class);
                        encuesta.Preguntas.add(pregunta);
                    }
                }

                if (encuesta.Preguntas != null) {
                    // Sorts questions ascending by Orden. Example: Orden 5 against 2 gives 5 - 2 =
                    // 3, a positive result, so the question with Orden 2 comes first.
                    Collections.sort(encuesta.Preguntas, (pregunta1, pregunta2) -> {
                        return pregunta1.Orden - pregunta2.Orden;
                    });
                }

                encuestas.put(encuesta.IdEncuesta, encuesta);
            }
        }

        JSONArray encuestaCategorias = object.optJSONArray("EncuestaCategoria");

        if (encuestaCategorias != null) {

            for (int i = 0; i < encuestaCategorias.length(); i++) {
                JSONObject jsonObject = encuestaCategorias.getJSONObject(i);

                EncuestaCategoria categoria = new EncuestaCategoria();
                categoria.IdEncuestaCategoria = jsonObject.optInt("IdEncuestaCategoria");
                categoria.Descripcion = jsonObject.optString("Descripcion");
                categoria.EsIterativa = jsonObject.optBoolean("EsIterativa");

                // Each category is keyed by its position i in the array, not by
                // IdEncuestaCategoria, so getEncuestaCategoria returns categories in array order.
                encuestaCategoria.put(i, categoria);
            }
        }

        // TiposParada is required. Each entry is mapped by Gson and keyed by IdTipoParada.
        arr = object.getJSONArray("TiposParada");
        for (int i = 0; i < arr.length(); i++) {
            TipoParada ent = gson.fromJson(arr.getJSONObject(i).toString(), TipoParada.class);
            tipos_parada.put(ent.IdTipoParada, ent);
        }

        // Stop transitions. States and surveys are already loaded, so origin, destination and
        // survey can be linked as each transition is read. A state id not found in Estados leaves
        // origen or destino null.
        arr = object.getJSONArray("Transiciones");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);

            int IdEstadoParadaOrigen = obj.getInt("IdEstadoParadaOrigen");
            int IdEstadoParadaDestino = obj.getInt("IdEstadoParadaDestino");

            EstadoParada destino = estados.get(IdEstadoParadaDestino);
            EstadoParada origen = estados.get(IdEstadoParadaOrigen);

            Transicion ent = new Transicion();
            ent.origen = origen;
            ent.destino = destino;
            ent.idEstadoParadaTransicion = obj.getInt("IdEstadoParadaTransicion");
            // A missing CantidadFoto becomes 1 here, whereas getCantidadFoto reports 0 only when
            // the field is null.
            ent.cantidadFoto = obj.optInt("CantidadFoto", 1);
            ent.idEstadoParadaTransicionAlternativo = obj.optInt("IdEstadoParadaTransicionAlternativo", -1);
            ent.idEstadoParadaTransicionAlternativo = obj.optInt("IdEstadoParadaTransicionAlternativo", -1);
            // These getBoolean reads are mandatory. A transition without RequiereFirma,
            // RequiereFoto, RequiereMotivo, RequiereControl or PermiteModificarUbicacion stops
            // hydration with JSONException. RequiereObservacion, CompletarParadaItemCantidad and
            // RequiereValidacionCantidades below work the same way.
            ent.firma = obj.getBoolean("RequiereFirma");
            ent.foto = obj.getBoolean("RequiereFoto");
            ent.motivo = obj.getBoolean("RequiereMotivo");
            ent.control = obj.getBoolean("RequiereControl");
            ent.modificarUbicacion = obj.getBoolean("PermiteModificarUbicacion");
            ent.PermiteRecolectarRecursos = obj.optBoolean("PermiteRecolectarRecursos");
            ent.PermiteEntregarRecursos = obj.optBoolean("PermiteEntregarRecursos");
            ent.PermiteTomarFotosRecursos = obj.optBoolean("PermiteTomarFotosRecursos");
            ent.PermiteObservacionesRecursos = obj.optBoolean("PermiteObservacionesRecursos");
            ent.PermiteControlDocumentacion = obj.optBoolean("PermiteControlDocumentacion");
            ent.PermiteVisualizarCantidades = obj.optBoolean("PermiteVisualizarCantidades");
            ent.PermiteValidarCantidadSecundaria = obj.optBoolean("PermiteValidarCantidadSecundaria");
            ent.PermitePartidasAbiertas = obj.optBoolean("PermitePartidasAbiertas");
            ent.PermiteValidarFormaPago = obj.optBoolean("PermiteValidarFormaPago");
            ent.PermiteConfirmacionCobranza = obj.optBoolean("PermiteConfirmacionCobranza");
            ent.RequiereObservacion = obj.getBoolean("RequiereObservacion");

            ent.CompletarParadaItemCantidad = obj.getBoolean("CompletarParadaItemCantidad");

            ent.PermiteTomarFotosCategorizadas = obj.optBoolean("PermiteTomarFotosCategorizadas", false);
            // PermiteTomarFotosOffline and PermiteOffline default to true when absent, unlike most
            // flags here. Transicion's own default for PermiteTomarFotosOffline is false, so only
            // hydrated objects get the true value.
            ent.PermiteTomarFotosOffline = obj.optBoolean("PermiteTomarFotosOffline", true);

            ent.RequiereControlNumeroTicket = obj.optBoolean("RequiereControlNumeroTicket", false);

            ent.ForzarEdicionCantidadesValidadas = obj.optBoolean("ForzarEdicionCantidadesValidadas", false);
            ent.proximaParada = obj.optBoolean("ProximaParada", false);
            ent.contactless = obj.optBoolean("Contactless", false);

            ent.ConsiderarDomicilios = obj.optBoolean("ConsiderarDomicilios", false);
            ent.RequiereMLOCR = obj.optBoolean("RequiereMLOCR", false);
            ent.PermiteOffline = obj.optBoolean("PermiteOffline", true);

            ent.AdministrarRecursosDescartables = obj.optBoolean("AdministrarRecursosDescartables", false);

            ent.PermiteEditarFecha = obj.optBoolean("PermiteEditarFecha", false);
            ent.ValidarNFC = obj.optBoolean("ValidarNFC", false);

            // The optString default keeps actionIntent non-null for the equals call below.
            // getActionIntent later maps the text null to an empty string.
            ent.actionIntent = obj.optString("AccionIntent", "");
            ent.TemplateNotificacionMovil = obj.optString("TemplateNotificacionMovil", "");

            // Only an exact match with this action string gets the |POST suffix appended. Any
            // other value, including an empty one, is kept unchanged.
            if (ent.actionIntent.equals("ar.com.lanvolor.alvavio_deliveries.COBROS")) {
                ent.actionIntent += "|POST";
            }

            // isNull is checked first, so a missing or JSON-null PermiteParadaEtiqueta gives false
            // instead of making getBoolean throw.
            ent.permiteEtiqueta = !obj.isNull("PermiteParadaEtiqueta") && obj.getBoolean("PermiteParadaEtiqueta");

            int IdTipoParada = obj.optInt("IdTipoParada", 0);
            int IdEncuesta = obj.optInt("IdEncuesta", 0);
            int IdEmpresa = obj.optInt("IdEmpresa", 0);
            int IdOperacion = obj.optInt("IdOperacion", 0);
            int IdTipoOperacion = obj.optInt("IdTipoOperacion", 0);

            // Non-positive ids become null, which means "any": transiciones and transicionesNFC
            // skip a criterion whose field is null. Example: IdTipoParada 0 gives id_tipo_parada
            // null, so the transition applies to every stop type. IdEncuesta becomes -1 instead of
            // null, and that is the key used in the survey lookup below.
            ent.id_tipo_parada = IdTipoParada < 1 ? null : IdTipoParada;
            ent.IdEncuesta = IdEncuesta > 0 ? IdEncuesta : -1;
            ent.IdEmpresa = IdEmpresa > 0 ? IdEmpresa : null;
            ent.IdOperacion = IdOperacion > 0 ? IdOperacion : null;
            ent.IdTipoOperacion = IdTipoOperacion > 0 ? IdTipoOperacion : null;
            ent.validacion_cantidades = obj.getBoolean("RequiereValidacionCantidades");

            ent.Motivos = new ArrayList<>();

            // Motivos is required on every stop transition, though it may be empty. Each motivo
            // needs IdMotivo and Descripcion, or hydration throws.
            JSONArray motivosArray = obj.getJSONArray("Motivos");
            for (int iii = 0; iii < motivosArray.length(); iii++) {
                JSONObject itemObj = motivosArray.getJSONObject(iii);
                Motivo motivo = new Motivo();
                motivo.IdMotivo = itemObj.getInt("IdMotivo");
                motivo.Descripcion = itemObj.getString("Descripcion");
                ent.Motivos.add(motivo);
            }

            estado_transiciones.get(IdEstadoParadaOrigen, new ArrayList<>()).add(ent);

            // The survey is linked only when one was loaded under this id. Otherwise encuesta
            // stays null and tiene_encuesta reports false.
            if (encuestas.indexOfKey(ent.IdEncuesta) >= 0) {
                ent.encuesta = encuestas.get(ent.IdEncuesta);
            }

            // Also indexed by transition id. A repeated id replaces the earlier entry here, while
            // both objects stay in the per-state lists.
            Transiciones.put(ent.idEstadoParadaTransicion, ent);
        }

        // Trip transitions are optional. Missing criteria come from optInt as 0 and are turned
        // into null wildcards, the form getEstadoViajeTransicion and getEstadoViajeTransiciones
        // expect.
        if (object.has("TransicionesEstadoViaje")) {
            JSONArray transicionesEstadoViajesArray = object.optJSONArray("TransicionesEstadoViaje");
            if (transicionesEstadoViajesArray != null) {
                for (int i = 0; i < transicionesEstadoViajesArray.length(); i++) {
                    JSONObject obj = transicionesEstadoViajesArray.getJSONObject(i);

                    EstadoViajeTransicion ent = new EstadoViajeTransicion();
                    ent.IdEstadoViajeTransicion = obj.getInt("IdEstadoViajeTransicion");
                    ent.IdEstadoViajeOrigen = obj.getInt("IdEstadoViajeOrigen");
                    ent.IdEstadoViajeDestino = obj.getInt("IdEstadoViajeDestino");
                    // Unlike stop transitions, a missing IdEncuesta gives -1 here, while an
                    // explicit 0 stays 0.
                    ent.IdEncuesta = obj.optInt("IdEncuesta", -1);
                    ent.RequiereFoto = obj.optBoolean("RequiereFoto", false);
                    ent.RequiereMotivo = obj.optBoolean("RequiereMotivo", false);
                    ent.RequiereControlItems = obj.optBoolean("RequiereControlItems", false);
                    ent.Mensaje = obj.optString("Mensaje", "");

                    int empresa = obj.optInt("IdEmpresa", 0);
                    int operacion = obj.optInt("IdOperacion", 0);
                    int tipoOperacion = obj.optInt("IdTipoOperacion", 0);
                    int categoria = obj.optInt("IdCategoriaViaje", 0);
                    int tipo = obj.optInt("IdTipoViaje", 0);

                    ent.IdEmpresa = empresa > 0 ? empresa : null;
                    ent.IdOperacion = operacion > 0 ? operacion : null;
                    ent.IdTipoOperacion = tipoOperacion > 0 ? tipoOperacion : null;
                    ent.IdCategoriaViaje = categoria > 0 ? categoria : null;
                    ent.IdTipoViaje = tipo > 0 ? tipo : null;

                    List<Motivo> motivos = new ArrayList<>();
                    JSONArray motivosArray = obj.optJSONArray("Motivos");
                    if (motivosArray != null) {
                        for (int iii = 0; iii < motivosArray.length(); iii++) {
                            JSONObject itemObj = motivosArray.getJSONObject(iii);
                            Motivo motivo = new Motivo();
                            motivo.IdMotivo = itemObj.getInt("IdMotivo");
                            motivo.Descripcion = itemObj.getString("Descripcion");
                            motivos.add(motivo);
                        }
                    }
                    ent.setMotivos(motivos);
                    // The survey is embedded in the transition JSON under encuestaCEV instead of
                    // being looked up in the Encuestas table. getEncuestaFromJson returns null
                    // when it is absent or cannot be parsed.
                    JSONObject encuestaCEV = obj.optJSONObject("encuestaCEV");
                    ent.encuesta = getEncuestaFromJson(encuestaCEV);

                    estadoViajeTransiciones.put(ent.IdEstadoViajeTransicion, ent);
                }
            }
        }

        // Order transitions are optional, and their fields use opt getters, so missing values
        // become 0 or false. The exceptions are the IdMotivo and Descripcion of each motivo, which
        // are mandatory.
        if (object.has("TransicionesEstadoPedido")) {
            JSONArray transicionesEstadoPedidoArray = object.optJSONArray("TransicionesEstadoPedido");
            if (transicionesEstadoPedidoArray != null) {
                for (int i = 0; i < transicionesEstadoPedidoArray.length(); i++) {
                    JSONObject jsonEstadoPedidoTransicion = transicionesEstadoPedidoArray.getJSONObject(i);
                    EstadoPedidoTransicion ent = new EstadoPedidoTransicion();
                    ent.setIdEstadoPedidoTransicion(jsonEstadoPedidoTransicion.optInt("IdEstadoPedidoTransicion"));
                    ent.setIdEstadoPedidoOrigen(jsonEstadoPedidoTransicion.optInt("IdEstadoPedidoOrigen"));
                    ent.setIdEstadoPedidoDestino(jsonEstadoPedidoTransicion.optInt("IdEstadoPedidoDestino"));
                    ent.setIdEstadoOrden(jsonEstadoPedidoTransicion.optLong("IdEstadoOrden"));
                    ent.setIdEstadoGuia(jsonEstadoPedidoTransicion.optInt("IdEstadoGuia"));
                    ent.setIdEstadoPedidoItem(jsonEstadoPedidoTransicion.optInt("IdEstadoPedidoItem"));
                    ent.setIdTipoPedido(jsonEstadoPedidoTransicion.optInt("IdTipoPedido"));
                    ent.setPermiteObtenerEvidencias(jsonEstadoPedidoTransicion.optBoolean("PermiteObtenerEvidencias"));
                    ent.setRequiereFirma(jsonEstadoPedidoTransicion.optBoolean("RequiereFirma"));
                    ent.setRequiereFoto(jsonEstadoPedidoTransicion.optBoolean("RequiereFoto"));
                    ent.setRequiereMotivo(jsonEstadoPedidoTransicion.optBoolean("RequiereMotivo"));
                    ent.setRequiereObservaciones(jsonEstadoPedidoTransicion.optBoolean("RequiereObservaciones"));
                    ent.setRequiereEncuesta(jsonEstadoPedidoTransicion.optBoolean("RequiereEncuesta"));
                    ent.setContactless(jsonEstadoPedidoTransicion.optBoolean("Contactless"));

                    // As with trip transitions, the survey comes embedded, here under encuestaCEP.
                    JSONObject encuestaCEP = jsonEstadoPedidoTransicion.optJSONObject("encuestaCEP");
                    ent.setEncuesta(getEncuestaFromJson(encuestaCEP));

                    List<Motivo> motivosList = new ArrayList<>();
                    JSONArray motivosArray = jsonEstadoPedidoTransicion.optJSONArray("Motivos");
                    if (motivosArray != null) {
                        for (int ii = 0; ii < motivosArray.length(); ii++) {
                            JSONObject itemObj = motivosArray.getJSONObject(ii);
                            Motivo motivo = new Motivo();
                            motivo.IdMotivo = itemObj.getInt("IdMotivo");
                            motivo.Descripcion = itemObj.getString("Descripcion");
                            motivosList.add(motivo);
                        }
                    }

                    ent.setMotivos(motivosList);
                    estadosPedidoTransiciones.put(ent.getIdEstadoPedidoTransicion(), ent);
                }
            }
        }

        // TiposRecursos is required. Missing fields get defaults, notably IdTipoRecurso -1, so
        // several entries without an id collapse into one key.
        JSONArray tiposRecursos = object.getJSONArray("TiposRecursos");
        for (int i = 0; i < tiposRecursos.length(); i++) {
            JSONObject tipoRecurso = tiposRecursos.getJSONObject(i);

            TipoRecurso ent = new TipoRecurso();
            ent.setIdTipoRecurso(tipoRecurso.optInt("IdTipoRecurso", -1));
            ent.setDescripcion(tipoRecurso.optString("Descripcion", ""));
            ent.setNominado(tipoRecurso.optBoolean("Nominado", false));
            ent.setControlUbicacion(tipoRecurso.optBoolean("ControlUbicacion", false));
            ent.setImprimible(tipoRecurso.optBoolean("Imprimible", false));
            ent.setReferenciaExterna(tipoRecurso.optString("ReferenciaExterna", ""));
            ent.setEstandar(tipoRecurso.optBoolean("Estandar", false));
            ent.setIdEstadoRecursoInicial(tipoRecurso.optInt("IdEstadoRecursoInicial", -1));
            ent.setEsPersona(tipoRecurso.optBoolean("EsPersona", false));
            ent.setOrdenVisualizacion(tipoRecurso.optInt("OrdenVisualizacion", -1));
            ent.setDescartable(tipoRecurso.optBoolean("Descartable", false));

            tipos_recursos.put(ent.getIdTipoRecurso(), ent);

            // The count is taken for each array entry before keying, so an id that appears twice
            // is counted twice even though only one entry is kept.
            if (esRecursoNoNominado(ent)) {
                cantidad_tipos_recurso_nn += 1;
            }
        }

        // Resource states are already loaded, so each destination EstadoRecurso is resolved now
        // through getEstadoRecurso. It stays null when the id is unknown, which later hides the
        // transition from getEstadoRecursoTransiciones.
        JSONArray transicionesEstadoRecursosArray = object.optJSONArray("TransicionesEstadoRecurso") != null ?
                object.optJSONArray("TransicionesEstadoRecurso") :
                new JSONArray();

        if (transicionesEstadoRecursosArray != null) {
            for (int i = 0; i < transicionesEstadoRecursosArray.length(); i++) {
                JSONObject transicionEstadoRecurso = transicionesEstadoRecursosArray.getJSONObject(i);
                int idTransicionEstadoRecurso = transicionEstadoRecurso.optInt("IdEstadoRecursoTransicion", 0);
                int idEstadoRecursoOrigen = transicionEstadoRecurso.optInt("IdEstadoRecursoOrigen");
                int idEstadoRecursoDestino = transicionEstadoRecurso.optInt("IdEstadoRecursoDestino");
                EstadoRecurso estadoRecurso = getEstadoRecurso(idEstadoRecursoDestino);

                EstadoRecursoTransicion ent = new EstadoRecursoTransicion();
                ent.setIdEstadoRecursoTransicion(idTransicionEstadoRecurso);
                ent.setIdEstadoRecursoOrigen(idEstadoRecursoOrigen);
                ent.setIdEstadoRecursoDestino(idEstadoRecursoDestino);
                ent.setEstadoRecursoDestino(estadoRecurso);
                // The JSON IdTipoRecurso sets both the resource type id and IdTipoTipoRecurso.
                ent.setIdTipoRecurso(transicionEstadoRecurso.optInt("IdTipoRecurso", 0));
                ent.setIdTipoTipoRecurso(transicionEstadoRecurso.optInt("IdTipoRecurso", 0));
                ent.setIdEstadoViaje(transicionEstadoRecurso.optInt("IdEstadoViaje", 0));
                ent.setIdEstadoRuta(transicionEstadoRecurso.optInt("IdEstadoRuta", 0));
                ent.setIdTipoAlarma(transicionEstadoRecurso.optInt("IdTipoAlarma", 0));
                ent.setIdTipoOperacion(transicionEstadoRecurso.optInt("IdTipoOperacion", 0));
                ent.setIdEncuesta(transicionEstadoRecurso.optInt("IdEncuesta", 0));
                ent.setRequiereMotivo(transicionEstadoRecurso.optBoolean("RequiereMotivo", false));
                ent.setRequiereFoto(transicionEstadoRecurso.optBoolean("RequiereFoto", false));
                ent.setRequiereObservaciones(transicionEstadoRecurso.optBoolean("RequiereObservaciones", false));

                List<Motivo> motivosList = new ArrayList<>();
                JSONArray motivos = transicionEstadoRecurso.optJSONArray("Motivos");
                if (motivos != null) {
                    for (int ii = 0; ii < motivos.length(); ii++) {
                        JSONObject motivo = motivos.getJSONObject(ii);
                        Motivo item = new Motivo();
                        item.IdMotivo = motivo.optInt("IdMotivo");
                        item.Descripcion = motivo.optString("Descripcion");
                        motivosList.add(item);
                    }
                }

                ent.setMotivos(motivosList);
                // Embedded survey under encuestaCER, parsed the same way as for trip and order
                // transitions.
                JSONObject encuestaCER = transicionEstadoRecurso.optJSONObject("encuestaCER");
                ent.setEncuesta(getEncuestaFromJson(encuestaCER));

                // Keyed by IdEstadoRecursoTransicion, which defaults to 0, so transitions without
                // that id overwrite one another.
                TransicionesRecursos.put(idTransicionEstadoRecurso, ent);
            }
        }

        JSONArray formasPago = object.optJSONArray("FormasPago");
        if (formasPago != null) {
            for (int i = 0; i < formasPago.length(); ++i) {
                JSONObject obj = formasPago.getJSONObject(i);
                FormaPago ent = new FormaPago();
                ent.setIdFormaPago(obj.optInt("IdFormaPago"));
                ent.setDescripcion(obj.optString("Descripcion"));
                ent.setReferenciaExterna(obj.optString("ReferenciaExterna"));
                ent.setRequiereFormaPago(obj.optBoolean("RequiereFormaPago", false));
                ent.setPermiteValidarCantidades(obj.optBoolean("PermiteValidarCantidades", false));
                ent.setPermitePartidasAbiertas(obj.optBoolean("PermitePartidasAbiertas", false));
                this.formas_pago.put(ent.getIdFormaPago(), ent);
            }
        }

        JSONArray tiposImpuesto = object.optJSONArray("TiposImpuesto");
        if (tiposImpuesto != null) {
            for (int i = 0; i < tiposImpuesto.length(); ++i) {
                JSONObject obj = tiposImpuesto.getJSONObject(i);
                TipoImpuesto ent = new TipoImpuesto();
                ent.setIdTipoImpuesto(obj.optInt("IdTipoImpuesto"));
                ent.setDescripcion(obj.optString("Descripcion"));
                ent.setReferenciaExterna(obj.optString("ReferenciaExterna"));
                // Alicuota defaults to -1 when absent, which keeps a missing rate apart from a
                // real rate of 0.
                ent.setAlicuota(obj.optDouble("Alicuota", -1));
                tipos_impuesto.put(ent.getIdTipoImpuesto(), ent);
            }
        }

        JSONArray arrayTiposAlarma = object.optJSONArray("TiposAlarma");
        if (arrayTiposAlarma != null) {
            for (int i = 0; i < arrayTiposAlarma.length(); i++) {
                JSONObject obj = arrayTiposAlarma.getJSONObject(i);
                // A null result from Gson is skipped before keying by id. The same guard is
                // repeated for each Gson-built table that follows.
                AlarmType ent = gson.fromJson(obj.toString(), AlarmType.class);
                if (ent != null) {
                    tipos_alarma.put(ent.getIdTipoAlarma(), ent);
                }
            }
        }

        JSONArray arrayCriticidades = object.optJSONArray("Criticidades");
        if (arrayCriticidades != null) {
            for (int i = 0; i < arrayCriticidades.length(); i++) {
                JSONObject obj = arrayCriticidades.getJSONObject(i);
                Criticidad ent = gson.fromJson(obj.toString(), Criticidad.class);
                if (ent != null) {
                    criticidades.put(ent.getIdCriticidad(), ent);
                }
            }
        }

        JSONArray arrayAnomalias = object.optJSONArray("Anomalias");
        if (arrayAnomalias != null) {
            for (int i = 0; i < arrayAnomalias.length(); i++) {
                JSONObject obj = arrayAnomalias.getJSONObject(i);
                Anomalia ent = gson.fromJson(obj.toString(), Anomalia.class);
                if (ent != null) {
                    anomalias.put(ent.getIdAnomalia(), ent);
                }
            }
        }

        JSONArray arrayCategoriaFotos = object.optJSONArray("CategoriasFoto");
        if (arrayCategoriaFotos != null) {
            for (int i = 0; i < arrayCategoriaFotos.length(); i++) {
                JSONObject obj = arrayCategoriaFotos.getJSONObject(i);
                CategoriaFoto ent = gson.fromJson(obj.toString(), CategoriaFoto.class);
                if (ent != null) {
                    categorias_foto.put(ent.getIdCategoriaFoto(), ent);
                }
            }
        }

        JSONArray arrayEstadosParadaItem = object.optJSONArray("EstadosParadaItem");
        if (arrayEstadosParadaItem != null) {
            for (int i = 0; i < arrayEstadosParadaItem.length(); i++) {
                JSONObject obj = arrayEstadosParadaItem.getJSONObject(i);
                EstadoParadaItem ent = gson.fromJson(obj.toString(), EstadoParadaItem.class);
                if (ent != null) {
                    estados_parada_item.put(ent.getIdEstadoParadaItem(), ent);
                }
            }
        }

        // Route transitions are loaded before route states, but nothing links the two here, so the
        // order has no effect.
        JSONArray arrayEstadoRutaTransicion = object.optJSONArray("TransicionesEstadoRuta");
        if (arrayEstadoRutaTransicion != null) {
            for (int i = 0; i < arrayEstadoRutaTransicion.length(); i++) {
                JSONObject obj = arrayEstadoRutaTransicion.getJSONObject(i);
                EstadoRutaTransicion ent = gson.fromJson(obj.toString(), EstadoRutaTransicion.class);
                if (ent != null) {
                    estadosRutaTransiciones.put(ent.getIdEstadoRutaTransicion(), ent);
                }
            }
        }

        JSONArray arrayEstadoRuta = object.optJSONArray("EstadosRuta");
        if (arrayEstadoRuta != null) {
            for (int i = 0; i < arrayEstadoRuta.length(); i++) {
                JSONObject obj = arrayEstadoRuta.getJSONObject(i);
                EstadoRuta ent = gson.fromJson(obj.toString(), EstadoRuta.class);
                if (ent != null) {
                    estadosRuta.put(ent.getIdEstadoRuta(), ent);
                }
            }
        }

        JSONArray arrayMotivoCondicion = object.optJSONArray("MotivosCondicion");
        if (arrayMotivoCondicion != null) {
            for (int i = 0; i < arrayMotivoCondicion.length(); i++) {
                JSONObject obj = arrayMotivoCondicion.getJSONObject(i);
                MotivoCondicion ent = gson.fromJson(obj.toString(), MotivoCondicion.class);
                if (ent != null) {
                    motivosCondicion.put(ent.getIdMotivoCondicion(), ent);
                }
            }
        }
    }

    /**
     * Returns the live table, not a copy, so any change the caller makes shows up in later
     * lookups.
     */
    public SparseArray<AlarmType> getTiposAlarma() {
        return tipos_alarma;
    }

    public AlarmType getTipoAlarma(int idTipoAlarma) {
        // Returns null both when no alarm types were loaded and when the id is unknown.
        if (tipos_alarma != null && tipos_alarma.size() > 0) {
            return tipos_alarma.get(idTipoAlarma);
        }
        return null;
    }

    public SparseArray<Criticidad> getCriticidades() {
        return criticidades;
    }

    public SparseArray<Anomalia> getAnomalias() {
        return anomalias;
    }

    /**
     * A type is non-nominated when it is neither nominated nor a person and is not one of the
     * driver, vehicle, custodian or container ids from Constants. hidrateMaquina uses this to
     * count such types.
     */
    private boolean esRecursoNoNominado(TipoRecurso recurso) {
        return !recurso.getNominado() && !recurso.isEsPersona() &&
                recurso.getIdTipoRecurso() != Constants.TIPO_RECURSO_CONDUCTOR &&
                recurso.getIdTipoRecurso() != Constants.TIPO_RECURSO_VEHICULO &&
                recurso.getIdTipoRecurso() != Constants.TIPO_RECURSO_CUSTODIO &&
                recurso.getIdTipoRecurso() != Constants.TIPO_RECURSO_CONTENEDOR;
    }

    /**
     * Builds a survey embedded in a transition and returns null for a null argument. Questions are
     * sorted by Orden like those of the Encuestas table, and Condiciones are read too. Any
     * exception while parsing, such as an array element that is not an object, discards the whole
     * survey and returns null.
     */
    private Encuesta getEncuestaFromJson(final JSONObject jsonEncuesta) {
        Encuesta encuesta;

        try {
            if (jsonEncuesta != null) {
                encuesta = new Encuesta();

                encuesta.IdEncuesta = jsonEncuesta.optInt("IdEncuesta");
                encuesta.Descripcion = jsonEncuesta.optString("Descripcion");
                encuesta.Opcional = jsonEncuesta.optBoolean("Opcional");

                JSONArray jsonPReguntas = jsonEncuesta.optJSONArray("Preguntas");
                JSONArray jsonCondiciones = jsonEncuesta.optJSONArray("Condiciones");

                if (jsonPReguntas != null) {
                    encuesta.Preguntas = new ArrayList<>();

                    for (int i = 0; i < jsonPReguntas.length(); ++i) {
                        JSONObject jsonPregunta = jsonPReguntas.getJSONObject(i);
                        EncuestaPregunta pregunta = gson.fromJson(jsonPregunta.toString(), EncuestaPregunta.class);

                        encuesta.Preguntas.add(pregunta);
                    }
                }

                if (encuesta.Preguntas != null) {
                    Collections.sort(encuesta.Preguntas, (pregunta1, pregunta2) -> pregunta1.Orden - pregunta2.Orden);
                }

                if (jsonCondiciones != null) {
                    encuesta.Condiciones = new ArrayList<>();
                    for (int ii = 0; ii < jsonCondiciones.length(); ++ii) {
                        JSONObject jsonCondicion = jsonCondiciones.getJSONObject(ii);
                        EncuestaCondicion condicion = gson.fromJson(jsonCondicion.toString(), EncuestaCondicion.class);

                        encuesta.Condiciones.add(condicion);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception ex) {
            encuesta = null;
        }

        return encuesta;
    }

    /**  Verifica si hay transiciones validan NFC.
     * @return <code>true</code> si hay transiciones que validan NFC en la {@link Maquina} <code>false</code>
     * si no hay transiciones que validan NFC.
     * */
    public static boolean isThereNFCTransitions() {
        boolean existe = false;

        try {
            // Recorre la lista de transiciones por estado.
            for (int i = 0; i < estado_transiciones.size(); i++) {
                int estado = estado_transiciones.keyAt(i);

                // Recorre la lista de transiciones para determinar si alguna tiene control de NFC.
                for (Transicion ent : estado_transiciones.get(estado)) {
                    if (ent.isValidarNFC()) {
                        existe = true;
                        // This break leaves only the inner loop. The outer loop keeps scanning,
                        // but the result is already true.
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return existe;
    }

    /**
     * Filters exactly like transiciones but keeps only transitions with ValidarNFC set. Together
     * the two methods split a stop's applicable transitions into two sets that never overlap.
     */
    public List<Transicion> transicionesNFC(Parada parada, Viaje viaje) {
        int IdEstadoParada = parada.getIdEstadoParada();
        int IdTipoParada = parada.getIdTipoParada();

        List<Transicion> ts = new ArrayList<>();
        List<Transicion> result = new ArrayList<>();

        if (estado_transiciones.indexOfKey(IdEstadoParada) >= 0) {
            ts.addAll(estado_transiciones.get(IdEstadoParada));
        }

        /*
            Una vez que se cuenta con las transiciones para un estado de parada
            se verifica el tipo de parada.
         */
        for (Transicion t : ts) {
            // A transition is skipped when any non-null criterion differs from the stop or trip. A
            // null viaje turns off the operation, operation type and company checks, leaving only
            // the stop type check.
            if ((t.id_tipo_parada != null && t.id_tipo_parada != IdTipoParada) ||
                    (t.getIdOperacion() != null && viaje != null && t.getIdOperacion() != viaje.getIdOperacion()) ||
                    (t.getIdTipoOperacion() != null && viaje != null && t.getIdTipoOperacion() != viaje.getIdTipoOperacion()) ||
                    (t.getIdEmpresa() != null && viaje != null && t.getIdEmpresa() != viaje.getIdEmpresa())
            ) {
                continue;
            }

            if (t.isValidarNFC()) {
                result.add(t);
            }
        }

        return result;
    }

    /**
     * Searches the per-state lists rather than Transiciones. The break ends only the inner loop,
     * so when the id appears under several origin states, the match in the state with the highest
     * key is returned. Returns null when the id is absent or an exception interrupts the scan.
     */
    public static Transicion getTransicion(int idEstadoParadaTransicion) {
        Transicion result = null;

        try {
            for (int i = 0; i < estado_transiciones.size(); i++) {
                int IdEstadoParada = estado_transiciones.keyAt(i);

                for (Transicion transicion : estado_transiciones.get(IdEstadoParada)) {
                    if (transicion.idEstadoParadaTransicion == idEstadoParadaTransicion) {
                        result = transicion;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the applicable non-NFC transitions for a stop in its current state, in the order
     * they appeared in the Transiciones array. Example: for stop type 5, a transition with
     * id_tipo_parada 3 is skipped and one with null is kept. A state with no entry gives an empty
     * list.
     */
    public List<Transicion> transiciones(Parada parada, Viaje viaje) {
        int IdEstadoParada = parada.getIdEstadoParada();
        int IdTipoParada = parada.getIdTipoParada();

        List<Transicion> ts = new ArrayList<>();
        List<Transicion> result = new ArrayList<>();

        if (estado_transiciones.indexOfKey(IdEstadoParada) >= 0) {
            ts.addAll(estado_transiciones.get(IdEstadoParada));
        }

        /*
          Una vez que se cuenta con las transiciones para un estado de parada
          se verifica el tipo de parada.
         */
        for (Transicion t : ts) {
            if ((t.id_tipo_parada != null && t.id_tipo_parada != IdTipoParada) ||
                    (t.getIdOperacion() != null && viaje != null && t.getIdOperacion() != viaje.getIdOperacion()) ||
                    (t.getIdTipoOperacion() != null && viaje != null && t.getIdTipoOperacion() != viaje.getIdTipoOperacion()) ||
                    (t.getIdEmpresa() != null && viaje != null && t.getIdEmpresa() != viaje.getIdEmpresa())
            ) {
                continue;
            }

            if (!t.isValidarNFC()) {
                result.add(t);
            }
        }

        return result;
    }

    /**
     * Copies the values into a new list on each call, in ascending IdTipoIncidencia order.
     * tipos_incidenciaViaje below does the same for trip incidents.
     */
    public List<TipoIncidencia> tipos_incidencia() {
        List<TipoIncidencia> result = new ArrayList<>();
        for (int i = 0; i < tipos_incidencia.size(); ++i) {
            result.add(tipos_incidencia.valueAt(i));
        }
        return result;
    }

    public List<TipoIncidencia> tipos_incidenciaViaje() {
        List<TipoIncidencia> result = new ArrayList<>();
        for (int i = 0; i < tipos_incidenciaViaje.size(); ++i) {
            result.add(tipos_incidenciaViaje.valueAt(i));
        }
        return result;
    }

    public List<EstadoViajeControlDocumentacion> estadosViajeControlDocumentacion() {
        List<EstadoViajeControlDocumentacion> result = new ArrayList<>();
        for (int i = 0; i < estados_viajeControlDocumentacion.size(); ++i) {
            result.add(estados_viajeControlDocumentacion.valueAt(i));
        }
        return result;
    }

    public EstadoViajeControlDocumentacion getEstadoViajeControlDocumentacion(int key) {
        // The field is final and initialised at declaration, so this returns the entry, or null
        // for an unknown key.
        if (estados_viajeControlDocumentacion != null) {
            return estados_viajeControlDocumentacion.get(key);
        }

        return null;
    }

    /**
     * Transitions that leave the given documentation control state, in ascending transition id
     * order; empty when none were loaded.
     */
    public List<EstadoViajeControlDocumentacionTransicion> getTransicionesEstadoViajeControlDocumentacion(int idEstadoViajeControlDocumentacionOrigen) {
        List<EstadoViajeControlDocumentacionTransicion> result = new ArrayList<>();

        for (int i = 0; i < this.estados_vcd_transicion.size(); ++i) {
            EstadoViajeControlDocumentacionTransicion estado = this.estados_vcd_transicion.valueAt(i);
            if (estado.IdEstadoViajeControlDocumentacionOrigen == idEstadoViajeControlDocumentacionOrigen) {
                result.add(estado);
            }
        }

        return result;
    }

    public TipoViaje getTipoViaje(int key) {
        return tipos_viaje.get(key);
    }

    public List<TipoDocumento> tipos_Documento() {
        // Copies the map values into a new list, in ascending IdTipoDocumento order.
        return new ArrayList(this.tipos_documento.values());
    }

    public TipoDocumento getTipoDocumento(String idTipoDocumento) {
        return this.tipos_documento.get(idTipoDocumento);
    }

    public FormaPago getFormaPago(int idFormaPago) {
        return this.formas_pago.get(idFormaPago);
    }

    public List<FormaPago> getFormasPago() {
        List<FormaPago> pagos = new ArrayList<>();
        for (int i = 0; i < this.formas_pago.size(); ++i) {
            pagos.add(this.formas_pago.valueAt(i));
        }

        return pagos;
    }

    public TipoImpuesto getTipoImpuesto(int idTipoImpuesto) {
        return this.tipos_impuesto.get(idTipoImpuesto);
    }

    public CategoriaFoto getCategoriaFoto(int idCategoriaFoto) {
        return categorias_foto.get(idCategoriaFoto);
    }

    /**
     * Sorted by description on every call. Every category's Descripcion must be non-null for
     * compareTo.
     */
    public List<CategoriaFoto> getCategoriasFoto() {
        List<CategoriaFoto> categoriaFotos = new ArrayList<>();

        for (int i = 0; i < categorias_foto.size(); i++) {
            categoriaFotos.add(categorias_foto.valueAt(i));
        }

        Collections.sort(categoriaFotos, new Comparator<CategoriaFoto>() {
            @Override
            public int compare(CategoriaFoto categoriaFoto, CategoriaFoto compareTo) {
                return categoriaFoto.getDescripcion().compareTo(compareTo.getDescripcion());
            }
        });

        return categoriaFotos;
    }

    public EstadoParadaItem getEstadoParadaItem(int idEstadoParadaItem) {
        return estados_parada_item.get(idEstadoParadaItem);
    }

    public List<EstadoParadaItem> getEstadosParadaItem() {
        List<EstadoParadaItem> estadoParadaItems = new ArrayList<>();

        for (int i = 0; i < estados_parada_item.size(); i++) {
            estadoParadaItems.add(estados_parada_item.valueAt(i));
        }

        Collections.sort(estadoParadaItems, new Comparator<EstadoParadaItem>() {
            @Override
            public int compare(EstadoParadaItem obj, EstadoParadaItem compareTo) {
                return obj.getDescripcion().compareTo(compareTo.getDescripcion());
            }
        });

        return estadoParadaItems;
    }

    /**
     * 0 for an unknown item state, otherwise its color.
     */
    public int getColorEstadoParadaItem(int idEstadoParadaItem) {
        return estados_parada_item.indexOfKey(idEstadoParadaItem) >= 0 ?
                estados_parada_item.get(idEstadoParadaItem).getColor() : 0;
    }

    public boolean existenCategoriasFoto() {
        return categorias_foto.size() > 0;
    }

    /**
     * Matches EntidadAplicable against entidad without regard to case, after trimming both. Types
     * with a null EntidadAplicable are never returned, and entidad must not be null.
     */
    public List<TipoDocumento> ObtenerTiposDocumentoEntidad(String entidad) {
        List<TipoDocumento> result = new ArrayList<>();

        for (TipoDocumento tipoDocumento : this.tipos_documento.values()) {
            if (tipoDocumento.EntidadAplicable != null &&
                    tipoDocumento.EntidadAplicable.toUpperCase().trim().equals(entidad.toUpperCase().trim())) {
                result.add(tipoDocumento);
            }
        }

        return result;
    }

    /**
     * 0 for an unknown trip state; getColorEstadoPedido below applies the same rule to order
     * states.
     */
    public int getColorEstadoViaje(int idEstadoViaje) {
        return estados_viaje.indexOfKey(idEstadoViaje) >= 0 ?
                estados_viaje.get(idEstadoViaje).getColor() : 0;
    }

    public EstadoPedido getEstadoPedido(int idEstadoPedido) {
        return estados_pedido.get(idEstadoPedido);
    }

    public int getColorEstadoPedido(int idEstadoPedido) {
        return estados_pedido.indexOfKey(idEstadoPedido) >= 0 ?
                estados_pedido.get(idEstadoPedido).getColor() : 0;
    }

    /**
     * Returns categories in the order they had in the JSON array, since hydration keys them by
     * position.
     */
    public List<EncuestaCategoria> getEncuestaCategoria() {
        List<EncuestaCategoria> categorias = new ArrayList<>();

        for (int i = 0; i < encuestaCategoria.size(); i++) {
            int key = encuestaCategoria.keyAt(i);
            categorias.add(encuestaCategoria.get(key));
        }

        return categorias;
    }

    /**
     * Incident type filled by Gson from TiposIncidencia or TiposIncidenciaViaje; its field names
     * must match the JSON keys. toString returns the description for display.
     */
    public static class TipoIncidencia implements Serializable {
        public int IdTipoIncidencia;
        public int IdEmpresa;
        public String Descripcion;
        public List<Motivo> Motivos;
        public List<TipoIncidenciaValor> Valores;
        public String EntidadAplicable;
        public boolean PermiteFirma;
        public boolean PermiteFoto;
        public boolean PermiteValor;
        public Integer CantidadMaxima;
        public String CondicionDinamica;
        public String LabelValor;

        @Override
        public String toString() {
            return Descripcion;
        }

        /**
         * Motivos must be non-null here. Gson leaves it null when the JSON has no Motivos key.
         */
        public String[] getMotivosAsArray() {
            String[] s = new String[Motivos.size()];
            for (int i = 0; i < Motivos.size(); ++i) {
                s[i] = Motivos.get(i).Descripcion;
            }

            return s;
        }
    }

    /**
     * Value option of an incident type. toString returns Label, so lists of these show the label.
     */
    public static class TipoIncidenciaValor implements Serializable {
        public int IdTipoIncidencia;
        public int IdTipoIncidenciaValor;
        public String Label;
        public int Orden;
        public BigDecimal Valor;

        @Override
        public String toString() {
            return this.Label;
        }
    }

    /**
     * Documentation control state filled by Gson. toString returns the description for display.
     */
    public static class EstadoViajeControlDocumentacion implements Serializable {
        public int IdEstadoViajeControlDocumentacion;
        public String Descripcion;
        public int Color;
        public boolean PermiteRendir;
        public boolean PermiteRecibir;
        public boolean Parcial;
        public boolean NoRealizado;
        public boolean PermitePresentar;

        @Override
        public String toString() {
            return Descripcion;
        }
    }

    public static class EstadoViajeControlDocumentacionTransicion implements Serializable {
        public int IdEstadoViajeControlDocumentacionTransicion;
        public int IdEstadoViajeControlDocumentacionOrigen;
        public int IdEstadoViajeControlDocumentacionDestino;
        public boolean RequiereFoto;
    }

    /**
     * Document type mapped by Gson and keyed by its string IdTipoDocumento in tipos_documento.
     */
    public static class TipoDocumento implements Serializable {
        public String IdTipoDocumento;
        public String Descripcion;
        public String EntidadAplicable;
        public boolean RequiereFoto;
        public Integer HoraVencimiento;
        public boolean isDummyDocumentType;
    }

    /**
     * Immutable stop state built only from the Estados array. PermiteParada holds the JSON
     * PermiteMobile flag.
     */
    public static class EstadoParada implements Serializable {
        private final int IdEstadoParada;
        private final String Descripcion;
        private final int Color;
        private final boolean PermiteParada;
        private final boolean Realizado;
        private final boolean RealizadoParcial;
        private final boolean NoRealizado;

        public EstadoParada(int idEstadoParada, String descripcion, int color,
                            boolean permiteParada, boolean realizado, boolean realizadoParcial, boolean noRealizado) {
            this.IdEstadoParada = idEstadoParada;
            this.Descripcion = descripcion;
            this.Color = color;
            this.PermiteParada = permiteParada;
            this.Realizado = realizado;
            this.RealizadoParcial = realizadoParcial;
            this.NoRealizado = noRealizado;
        }

        public int getIdEstadoParada() {
            return IdEstadoParada;
        }

        public int getColor() {
            return Color;
        }

        public boolean isPermiteParada() {
            return PermiteParada;
        }

        public String getDescripcion() {
            return Descripcion;
        }

        public boolean isRealizado() {
            return Realizado;
        }

        public boolean isRealizadoParcial() {
            return RealizadoParcial;
        }

        public boolean isNoRealizado() {
            return NoRealizado;
        }
    }

    /**
     * Trip transition. The five public Integer criteria are null when the JSON gave 0 or nothing,
     * and a null criterion matches any trip in the lookups.
     */
    public static class EstadoViajeTransicion implements Serializable {
        public Integer IdEmpresa = null;
        public Integer IdOperacion = null;
        public Integer IdTipoOperacion = null;
        public Integer IdTipoViaje = null;
        public Integer IdCategoriaViaje = null;

        private int IdEstadoViajeTransicion;
        private int IdEstadoViajeOrigen;
        private int IdEstadoViajeDestino;
        private int IdEncuesta;
        private boolean RequiereFoto;
        private boolean RequiereMotivo;
        private boolean RequiereControlItems;
        private String Mensaje = null;
        private Encuesta encuesta = null;
        private List<Motivo> Motivos = null;

        public int getIdEncuesta() {
            return IdEncuesta;
        }

        public int getIdEstadoViajeOrigen() {
            return IdEstadoViajeOrigen;
        }

        public int getIdEstadoViajeDestino() {
            return IdEstadoViajeDestino;
        }

        public boolean getRequiereFoto() {
            return RequiereFoto;
        }

        public boolean getRequiereMotivo() {
            return RequiereMotivo;
        }

        public boolean getRequiereControlItems() {
            return RequiereControlItems;
        }

        public Encuesta getEncuesta() {
            return this.encuesta;
        }

        public List<Motivo> getMotivos() {
            return this.Motivos;
        }

        public void setMotivos(List<Motivo> motivos) {
            this.Motivos = motivos;
        }

        public Integer getIdEmpresa() {
            return IdEmpresa;
        }

        public Integer getIdOperacion() {
            return IdOperacion;
        }

        public Integer getIdTipoOperacion() {
            return IdTipoOperacion;
        }

        public Integer getIdTipoViaje() {
            return IdTipoViaje;
        }

        public Integer getIdCategoriaViaje() {
            return IdCategoriaViaje;
        }

        /**
         * Never null: a missing message reads as an empty string.
         */
        public String getMensaje() {
            return Mensaje == null ? "" : Mensaje;
        }

        /**
         * hidrateMaquina sets Motivos to a list, possibly empty, on every transition it builds, so
         * those objects return an empty array instead of failing.
         */
        public String[] getMotivosArray() {
            String[] s = new String[Motivos.size()];
            for (int i = 0; i < Motivos.size(); ++i) {
                s[i] = Motivos.get(i).Descripcion;
            }

            return s;
        }
    }

    /**
     * Order transition built field by field from TransicionesEstadoPedido; absent values are 0,
     * false or null.
     */
    public static class EstadoPedidoTransicion implements Serializable {
        private int IdEstadoPedidoTransicion;
        private int IdEstadoPedidoOrigen;
        private int IdEstadoPedidoDestino;
        private int IdEstadoGuia;
        private int IdTipoPedido;
        private int IdEstadoPedidoItem;
        private long IdEstadoOrden;

        private boolean PermiteObtenerEvidencias;
        private boolean RequiereMotivo;
        private boolean RequiereFirma;
        private boolean RequiereFoto;
        private boolean RequiereObservaciones;
        private boolean RequiereEncuesta;
        private boolean Contactless;

        private Encuesta Encuesta = null;
        private List<Motivo> Motivos = null;

        public int getIdEstadoPedidoTransicion() {
            return IdEstadoPedidoTransicion;
        }

        public int getIdEstadoPedidoOrigen() {
            return IdEstadoPedidoOrigen;
        }

        public int getIdEstadoPedidoDestino() {
            return IdEstadoPedidoDestino;
        }

        public int getIdEstadoGuia() {
            return IdEstadoGuia;
        }

        public int getIdTipoPedido() {
            return IdTipoPedido;
        }

        public int getIdEstadoPedidoItem() {
            return IdEstadoPedidoItem;
        }

        public long getIdEstadoOrden() {
            return IdEstadoOrden;
        }

        public List<Motivo> getMotivos() {
            return this.Motivos;
        }

        public boolean isPermiteObtenerEvidencias() {
            return PermiteObtenerEvidencias;
        }

        public boolean isRequiereMotivo() {
            return RequiereMotivo;
        }

        public boolean isRequiereFirma() {
            return RequiereFirma;
        }

        public boolean isRequiereFoto() {
            return RequiereFoto;
        }

        public boolean isRequiereObservaciones() {
            return RequiereObservaciones;
        }

        public boolean isRequiereEncuesta() {
            return RequiereEncuesta;
        }

        public boolean isContactless() {
            return Contactless;
        }

        public Encuesta getEncuesta() {
            return this.Encuesta;
        }

        public void setIdEstadoPedidoTransicion(int idEstadoPedidoTransicion) {
            IdEstadoPedidoTransicion = idEstadoPedidoTransicion;
        }

        public void setIdEstadoPedidoOrigen(int idEstadoPedidoOrigen) {
            IdEstadoPedidoOrigen = idEstadoPedidoOrigen;
        }

        public void setIdEstadoPedidoDestino(int idEstadoPedidoDestino) {
            IdEstadoPedidoDestino = idEstadoPedidoDestino;
        }

        public void setIdEstadoGuia(int idEstadoGuia) {
            IdEstadoGuia = idEstadoGuia;
        }

        public void setIdTipoPedido(int idTipoPedido) {
            IdTipoPedido = idTipoPedido;
        }

        public void setIdEstadoPedidoItem(int idEstadoPedidoItem) {
            IdEstadoPedidoItem = idEstadoPedidoItem;
        }

        public void setIdEstadoOrden(long idEstadoOrden) {
            IdEstadoOrden = idEstadoOrden;
        }

        public void setPermiteObtenerEvidencias(boolean permiteObtenerEvidencias) {
            PermiteObtenerEvidencias = permiteObtenerEvidencias;
        }

        public void setRequiereMotivo(boolean requiereMotivo) {
            RequiereMotivo = requiereMotivo;
        }

        public void setRequiereFirma(boolean requiereFirma) {
            RequiereFirma = requiereFirma;
        }

        public void setRequiereFoto(boolean requiereFoto) {
            RequiereFoto = requiereFoto;
        }

        public void setRequiereObservaciones(boolean requiereObservaciones) {
            RequiereObservaciones = requiereObservaciones;
        }

        public void setRequiereEncuesta(boolean requiereEncuesta) {
            RequiereEncuesta = requiereEncuesta;
        }

        public void setContactless(boolean contactless) {
            Contactless = contactless;
        }

        public void setEncuesta(Encuesta encuesta) {
            this.Encuesta = encuesta;
        }

        public void setMotivos(List<Motivo> motivos) {
            this.Motivos = motivos;
        }

        public String[] getMotivosArray() {
            String[] s = new String[Motivos.size()];
            for (int i = 0; i < Motivos.size(); ++i) {
                s[i] = Motivos.get(i).Descripcion;
            }

            return s;
        }
    }

    /**
     * Trip state filled by Gson from EstadosViaje, with keys matched to the private field names.
     */
    public static class EstadoViaje implements Serializable {
        private int IdEstadoViaje;
        private int IdSeguimientoEstado;
        private int Color;
        private String Descripcion;
        private boolean PermiteRendicionRecursos;
        private boolean PermiteRecibirDocumentos;
        private boolean PermiteRendirDocumentos;
        private boolean PermiteAdministrarRecursosDescartables;

        public int getIdEstadoViaje() {
            return IdEstadoViaje;
        }

        public int getIdSeguimientoEstado() {
            return IdSeguimientoEstado;
        }

        public int getColor() {
            return Color;
        }

        public String getDescripcion() {
            return Descripcion;
        }

        public boolean isPermiteRendicionRecursos() {
            return PermiteRendicionRecursos;
        }

        public boolean isPermiteRecibirDocumentos() {
            return PermiteRecibirDocumentos;
        }

        public boolean isPermiteRendirDocumentos() {
            return PermiteRendirDocumentos;
        }

        public boolean isPermiteAdministrarRecursosDescartables() {
            return PermiteAdministrarRecursosDescartables;
        }

        public void setIdSeguimientoEstado(int idSeguimientoEstado) {
            IdSeguimientoEstado = idSeguimientoEstado;
        }

        public void setIdEstadoViaje(int idEstadoViaje) {
            IdEstadoViaje = idEstadoViaje;
        }

        public void setColor(int color) {
            Color = color;
        }

        public void setDescripcion(String descripcion) {
            Descripcion = descripcion;
        }

        public void setPermiteRendicionRecursos(boolean permiteRendicionRecursos) {
            PermiteRendicionRecursos = permiteRendicionRecursos;
        }

        public void setPermiteRecibirDocumentos(boolean permiteRecibirDocumentos) {
            PermiteRecibirDocumentos = permiteRecibirDocumentos;
        }

        public void setPermiteRendirDocumentos(boolean permiteRendirDocumentos) {
            PermiteRendirDocumentos = permiteRendirDocumentos;
        }
    }

    /**
     * Stop type filled by Gson and keyed by IdTipoParada.
     */
    public static class TipoParada implements Serializable {
        public int IdTipoParada;
        public String Descripcion;
    }

    /**
     * Stop transition built in hidrateMaquina. Flags missing from the JSON keep the defaults
     * declared here, and origen and destino point to the shared EstadoParada objects in estados.
     */
    public static class Transicion implements Serializable {
        private boolean modificarUbicacion    = false;
        private boolean permiteEtiqueta       = false;
        private boolean firma;
        private boolean foto;
        private boolean motivo;
        private boolean control;
        private boolean validacion_cantidades;
        private boolean RequiereObservacion;
        private List<Motivo> Motivos = new ArrayList<>();
        private String TemplateNotificacionMovil;
        private Integer IdEncuesta = null;
        private EstadoParada origen;
        private EstadoParada destino;
        private Integer id_tipo_parada = null;
        private Integer IdEmpresa = null;
        private Integer IdOperacion = null;
        private Integer IdTipoOperacion = null;
        private Integer idEstadoParadaTransicion = null;
        private Integer idEstadoParadaTransicionAlternativo;
        private boolean contactless;

        private boolean PermiteRecolectarRecursos = false;
        private boolean PermiteEntregarRecursos = false;
        private boolean PermiteTomarFotosRecursos = false;
        private boolean PermiteObservacionesRecursos = false;
        private boolean PermiteControlDocumentacion = false;
        private boolean PermiteVisualizarCantidades = false;
        private boolean PermiteValidarCantidadSecundaria = false;
        private boolean PermitePartidasAbiertas = false;
        private boolean PermiteValidarFormaPago = false;
        private boolean PermiteConfirmacionCobranza = false;
        private boolean ForzarEdicionCantidadesValidadas = false;
        private boolean CompletarParadaItemCantidad = false;
        private boolean ConsiderarDomicilios;
        private boolean AdministrarRecursosDescartables = false;

        /**
         * This getter and the two after it read origen or destino directly, so they throw when the
         * state id was not among the loaded Estados. getDescripcion handles the same case with a
         * fallback.
         */
        public int getIdEstadoParadaOrigen() {
            return this.origen.IdEstadoParada;
        }

        public int getIdEstadoParada() {
            return this.destino.IdEstadoParada;
        }

        public int getColor() {
            return this.destino.Color;
        }

        public Integer getIdEstadoParadaTransicion() {
            return this.idEstadoParadaTransicion;
        }

        public Integer getIdEstadoParadaTransicionAlternativo() {
            return this.idEstadoParadaTransicionAlternativo;
        }

        /**
         * Falls back to the text No Info. when the destination state or its description is
         * missing.
         */
        public String getDescripcion() {
            return destino != null && destino.Descripcion != null ? destino.Descripcion : "No Info.";
        }

        public boolean isContactless() {
            return contactless;
        }

        public boolean requiereFirma() {
            return firma;
        }

        public boolean requiereFoto() {
            return foto;
        }

        public boolean requiereControl() {
            return control;
        }

        public boolean requiereObservacion() {
            return RequiereObservacion;
        }

        public boolean requiereValidacionCantidades() {
            return validacion_cantidades;
        }

        public boolean requiereMotivo() {
            return motivo;
        }

        public boolean permiteModicarUbicacion() {
            return modificarUbicacion;
        }

        public boolean permiteEtiqueta() {
            return permiteEtiqueta;
        }

        /**
         * True when a survey from the Encuestas table was linked during hydration.
         */
        public boolean tiene_encuesta() {
            return encuesta != null;
        }

        public boolean isPermiteRecolectarRecursos() {
            return PermiteRecolectarRecursos;
        }

        public boolean isPermiteEntregarRecursos() {
            return PermiteEntregarRecursos;
        }

        public boolean isPermiteTomarFotosRecursos() {
            return PermiteTomarFotosRecursos;
        }

        public boolean isPermiteObservacionesRecursos() {
            return PermiteObservacionesRecursos;
        }

        public boolean isPermiteVisualizarCantidades() {
            return PermiteVisualizarCantidades;
        }

        public boolean isConsiderarDomicilios() { return ConsiderarDomicilios; }

        public boolean isPermiteControlDocumentacion() {
            return PermiteControlDocumentacion;
        }

        public boolean isPermiteValidarCantidadSecundaria() {
            return PermiteValidarCantidadSecundaria;
        }

        public boolean isForzarEdicionCantidadesValidadas() {
            return ForzarEdicionCantidadesValidadas;
        }

        public boolean isRequiereMLOCR() {
            return RequiereMLOCR;
        }

        public boolean isPermiteOffline() {
            return PermiteOffline;
        }

        public boolean isPermitePartidasAbiertas() {
            return PermitePartidasAbiertas;
        }

        public boolean isPermiteValidarFormaPago() {
            return PermiteValidarFormaPago;
        }

        public boolean isPermiteConfirmacionCobranza() {
            return PermiteConfirmacionCobranza;
        }

        public boolean isCompletarParadaItemCantidad() {
            return CompletarParadaItemCantidad;
        }

        public boolean isAdministrarRecursosDescartables() {
            return AdministrarRecursosDescartables;
        }

        /**
         * These defaults apply only to objects not built by hydration, which sets each of these
         * flags from the JSON.
         */
        private boolean RequiereMLOCR = false;
        private boolean PermiteOffline = true;
        private boolean PermiteEditarFecha = false;
        private boolean PermiteTomarFotosCategorizadas = false;

        private boolean PermiteTomarFotosOffline = false;
        private boolean RequiereControlNumeroTicket = false;

        private boolean ValidarNFC = false;

        private String actionIntent;
        private boolean proximaParada;

        public Integer cantidadFoto;

        public List<Transicion> transicion;

        private Encuesta encuesta = null;

        public List<Motivo> getMotivos() {
            return this.Motivos;
        }

        public void setRequiereControl(boolean requiereControl) {
            this.control = requiereControl;
        }

        public EstadoParada getDestino() {
            return this.destino;
        }

        public Encuesta encuesta() {
            return this.encuesta;
        }

        public Integer getIdEmpresa() {
            return IdEmpresa;
        }

        public Integer getIdOperacion() {
            return IdOperacion;
        }

        public Integer getIdTipoOperacion() {
            return IdTipoOperacion;
        }

        /**
         * A null cantidadFoto reads as 0. Hydrated transitions default to 1 when the JSON omits
         * it.
         */
        public Integer getCantidadFoto() {
            return cantidadFoto != null ? cantidadFoto : 0;
        }


        /**
         * optString turns a JSON null into the text null. Both that text, in any case, and a real
         * null read as an empty string.
         */
        public String getActionIntent() {
            return actionIntent != null && !actionIntent.toLowerCase().equals("null") ? actionIntent : "";
        }

        public String getTemplateNotificacionMovil() {
            return TemplateNotificacionMovil != null && !TemplateNotificacionMovil.toLowerCase().equals("null") ? TemplateNotificacionMovil : "";
        }

        public void setContactless(boolean contactless) {
            this.contactless = contactless;
        }

        /**
         * Motivos starts as an empty list and hydration replaces it with a list, so this normally
         * finds a non-null list.
         */
        public String[] getMotivosAsArray() {
            String[] s = new String[Motivos.size()];
            for (int i = 0; i < Motivos.size(); ++i) {
                s[i] = Motivos.get(i).Descripcion;
            }

            return s;
        }

        public void setRequiereMLOCR(boolean requiereMLOCR) {
            this.RequiereMLOCR = requiereMLOCR;
        }

        public boolean getPermiteEditarFecha() {
            return PermiteEditarFecha;
        }

        public boolean isPermiteTomarFotosCategorizadas() {
            return PermiteTomarFotosCategorizadas;
        }

        public boolean isPermiteTomarFotosOffline() {
            return PermiteTomarFotosOffline;
        }

        public boolean isRequiereControlNumeroTicket() {
            return RequiereControlNumeroTicket;
        }

        public boolean isValidarNFC() {
            return ValidarNFC;
        }
    }

    /**
     * Survey category; only its id, description and EsIterativa flag are read from the JSON.
     */
    public static class EncuestaCategoria implements Serializable {
        public int IdEncuestaCategoria;
        public String Descripcion;
        public boolean EsIterativa;
    }

    /**
     * Survey with ordered questions. Preguntas and Condiciones stay null, not empty, when their
     * arrays are absent.
     */
    public static class Encuesta implements Serializable {
        public int IdEncuesta;
        public String Descripcion;
        public boolean Opcional;

        public List<EncuestaPregunta> Preguntas;
        public List<EncuestaCondicion> Condiciones;
    }

    /**
     * Filled by Gson from the Condiciones array of an embedded survey.
     */
    public static class EncuestaCondicion implements Serializable {
        public int IdEncuestaCondicion;
        public int IdEncuesta;
        public Integer Viaje_NumeroVueltaHasta;
    }

    /**
     * Survey question filled by Gson. Its identity in equals and hashCode is the question id,
     * origin question id, iteration, survey id and type, so copies of one question in different
     * iterations stay distinct.
     */
    public static class EncuestaPregunta implements Serializable {
        public int IdEncuestaPregunta;
        public int IdOperacion;
        public int IdEncuestaPreguntaOrigen;
        public int Iteracion;
        public String Pregunta;
        public int Tipo;
        public int IdEncuesta;
        public int Orden;

        public List<EncuestaPreguntaOpcionRespuesta> Opciones;
        public int Fotos;
        public boolean RequiereObservaciones;
        public boolean EmptyOptionsRetrieved;

        public String Formato;

        public String Categoria;

        /**
         * Finds an option by id with a linear search and returns null when none matches. Opciones
         * must be non-null.
         */
        public EncuestaPreguntaOpcionRespuesta getEncuestaPreguntaOpcionRespuesta(int idEncuestaPreguntaOpcionRespuesta) {
            for (EncuestaPreguntaOpcionRespuesta r : Opciones) {
                if (r.IdEncuestaPreguntaOpcionRespuesta == idEncuestaPreguntaOpcionRespuesta) {
                    return r;
                }
            }

            return null;
        }

        /**
         * True as soon as one option requires a photo; false when Opciones is null or no option
         * requires one.
         */
        public boolean getOpcionesRequierenFoto() {
            if (Opciones != null) {
                for (EncuestaPreguntaOpcionRespuesta o : Opciones) {
                    if (o.RequiereFoto) return true;
                }
            }
            return false;
        }

        /**
         * Total photos for the question: its own Fotos count plus one for each option that
         * requires a photo. Example: Fotos 2 and three options, two of which require photos, give
         * 2 + 2 = 4.
         */
        public int getTotalFotos() {
            int f = 0;
            if (Opciones != null) {
                for (EncuestaPreguntaOpcionRespuesta o : Opciones) {
                    if (o.RequiereFoto) f++;
                }
            }
            return f + Fotos;
        }

        /**
         * Deep copy made by writing to JSON and reading back with Gson, so nested Opciones become
         * new objects too. On any failure a blank question is returned instead of null.
         */
        public EncuestaPregunta copy() {
            Gson gson = new Gson();
            try {
                String jsonStructure = gson.toJson(this);
                return gson.fromJson(jsonStructure, EncuestaPregunta.class);
            } catch (Exception ex) {

            }

            return new EncuestaPregunta();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof EncuestaPregunta)) {
                return false;
            }

            EncuestaPregunta comparison = (EncuestaPregunta) object;

            return this.IdEncuestaPregunta == comparison.IdEncuestaPregunta &&
                    this.IdEncuestaPreguntaOrigen == comparison.IdEncuestaPreguntaOrigen &&
                    this.Iteracion == comparison.Iteracion &&
                    this.IdEncuesta == comparison.IdEncuesta &&
                    this.Tipo == comparison.Tipo;
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal questions get equal hash
            // codes.
            return Objects.hash(IdEncuestaPregunta, IdEncuestaPreguntaOrigen, IdEncuesta, Tipo, Iteracion);
        }
    }

    /**
     * Answer option filled by Gson as part of a question's Opciones.
     */
    public static class EncuestaPreguntaOpcionRespuesta implements Serializable {
        public int IdEncuestaPreguntaOpcionRespuesta;
        public int IdEncuestaPreguntaSiguiente;
        public int IdEncuestaPregunta;
        public String OpcionRespuesta;
        public int IdArchivo;
        public int Iteracion;
        public boolean RequiereFoto;
        public boolean RequiereObservacion;
        public boolean WarningMobile;
        public int IdTipoAlarma;
        public String IdRecurso;
    }

    /**
     * Reason entry. hidrateMaquina sets its private fields directly, since Java lets the enclosing
     * class reach a nested class's private members.
     */
    public static class Motivo implements Serializable {
        private int IdMotivo;
        private String Descripcion;

        /**
         * Combines Descripcion and IdMotivo with the usual factor 31, matching equals. Example:
         * Descripcion null and IdMotivo 7 give 31 * (31 * 1 + 0) + 7 = 968.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((Descripcion == null) ? 0 : Descripcion.hashCode());
            result = prime * result + IdMotivo;
            return result;
        }

        /**
         * Equal only for the same runtime class with equal IdMotivo and equal Descripcion; two
         * null descriptions count as equal.
         */
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;

            Motivo other = (Motivo) obj;
            if (Descripcion == null) {
                if (other.Descripcion != null)
                    return false;
            } else if (!Descripcion.equals(other.Descripcion))
                return false;
            if (IdMotivo != other.IdMotivo)
                return false;
            return true;
        }

        public int getId() {
            return IdMotivo;
        }

        public String getDescripcion() {
            return Descripcion;
        }
    }

    /**
     * Condition reasons in ascending IdMotivoCondicion order, in a new list on each call.
     */
    public static List<MotivoCondicion> getMotivoCondicion() {
        List<MotivoCondicion> motivo_condicion_list = new ArrayList<>();

        for (int i = 0; i < motivosCondicion.size(); i++) {
            int key = motivosCondicion.keyAt(i);
            MotivoCondicion motivoCondicion = motivosCondicion.get(key);
            motivo_condicion_list.add(motivoCondicion);
        }

        return motivo_condicion_list;
    }
}
