// Stand-in for the backend web service (ASMX JSON methods). Reading the driver's trips and stops
// (viajeParadasItems, obtenerParadas, obtenerParadasPorId) and the stop state change (CEP), which
// checks the move against the configured state machine and keeps the new state, a trace of the
// change (with the request as sent: items, labels, resources, pte) and the survey answers; the
// resources the stop collects go onto its trip and those it delivers to the stop.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class TripStopHandlers {

    private TripStopHandlers() {
    }

    static void register(MethodTable t) {
        t.session("viajeParadasItems", TripStopHandlers::viajeParadasItems);
        t.session("obtenerParadas", TripStopHandlers::obtenerParadas);
        t.session("obtenerParadasPorId", TripStopHandlers::obtenerParadasPorId);
        // RequestUtils.nombreMetodoCEP at the seeded version: with a "pte" object / without one.
        t.session("cambiarEstadoParadas", TripStopHandlers::cambiarEstadoParada);
        t.session("CambiarEstadoEtiquetasFotosEncuestaTransicion", TripStopHandlers::cambiarEstadoParada);
    }

    // ---------------------------------------------------------------- reads

    /** {}: the trips assigned to the token's driver, each with its stops and their items. */
    static Reply viajeParadasItems(Call c) {
        boolean withStops = Wire.integer(c.store.config(), "Paradas_Por_Bloques", 0) <= 0;
        JsonArray d = new JsonArray();
        for (JsonObject trip : tripsOf(c.store, c.session)) d.add(tripOut(c.store, trip, withStops));
        return Reply.d(d);
    }

    /** {IdViaje, buscador, estadoParada}: the trip's stops matching the search text and state. */
    static Reply obtenerParadas(Call c) {
        JsonObject trip = c.store.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        JsonArray d = new JsonArray();
        if (trip == null || !driverOf(c.store, c.session, trip)) return Reply.d(d);
        String text = c.text("buscador", "").trim().toLowerCase(Locale.ROOT);
        String state = c.text("estadoParada", "").trim();
        for (JsonObject stop : stopsOf(c.store, trip)) {
            if (!text.isEmpty() && !matches(stop, text)) continue;
            if (!state.isEmpty() && !state.equals(String.valueOf(Wire.integer(stop, "IdEstadoParada", 0)))
                    && !state.equalsIgnoreCase(stateName(c.store, Wire.integer(stop, "IdEstadoParada", 0)))) continue;
            d.add(stopOut(c.store, stop));
        }
        return Reply.d(d);
    }

    /** {Idsparada: [id]}: those stops (of the driver's trips), in the order asked. */
    static Reply obtenerParadasPorId(Call c) {
        JsonArray d = new JsonArray();
        for (JsonElement id : c.array("Idsparada")) {
            JsonObject stop = c.store.find("paradas", "IdParada", id.getAsLong());
            if (stop != null && ownsStop(c.store, c.session, stop)) d.add(stopOut(c.store, stop));
        }
        return Reply.d(d);
    }

    private static boolean matches(JsonObject stop, String text) {
        for (String key : new String[]{"Descripcion", "Direccion", "Localidad", "Referencia", "DomicilioOrden", "Varchar1", "Varchar2", "RefDomicilioExterno"}) {
            if (Wire.text(stop, key, "").toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return String.valueOf(Wire.integer(stop, "IdParada", 0)).equals(text);
    }

    // ---------------------------------------------------------------- the state change

    /**
     * {IdParada, IdEstado, IdMotivo, observaciones, valor_control, ticks_utc, latitud, longitud,
     * id_encuesta, respuestas[], pics[], etiquetas[], bultos, recursosIn[], recursosOut[],
     * idTransicionEstadoParada, pte}. Applied: d.IdParadaTraceEstado > 0 and "Cambio OK";
     * refused: IdParadaTraceEstado 0, the reason in Observaciones and the current state in
     * IdEstadoParadaDestino. Applied, the stop's recursosIn leave it for its trip and its
     * recursosOut the trip for it (ResourcesHandlers.recolectarYEntregar; not at the stops changed
     * alongside). A resend of the same change (stop, state, ticks_utc) gets the first answer again
     * and changes nothing.
     */
    static Reply cambiarEstadoParada(Call c) {
        Store s = c.store;
        int idParada = c.integer("IdParada", 0);
        int destino = c.integer("IdEstado", 0);
        long ticks = c.number("ticks_utc", System.currentTimeMillis());
        JsonObject stop = s.find("paradas", "IdParada", idParada);
        if (stop == null || !ownsStop(s, c.session, stop)) {
            return Reply.d(cepAnswer(idParada, 0, "La parada " + idParada + " no existe o no pertenece a sus viajes.", 0));
        }
        for (JsonObject done : s.where("paradaTrazas", "IdParada", idParada)) {
            if (Wire.integer(done, "IdEstadoDestino", 0) == destino && Wire.number(done, "ticks_utc", 0) == ticks
                    && done.has("Respuesta")) {
                return Reply.d(done.get("Respuesta").deepCopy());
            }
        }
        int origen = Wire.integer(stop, "IdEstadoParada", 0);
        JsonObject trip = s.find("viajes", "IdViaje", Wire.integer(stop, "IdViaje", 0));
        JsonObject transicion = transition(s, stop, trip, origen, destino, c.integer("idTransicionEstadoParada", 0));
        if (transicion == null) {
            return Reply.d(cepAnswer(idParada, 0, "La parada no puede pasar de " + stateName(s, origen) + " a "
                    + stateName(s, destino) + ".", origen));
        }
        int motivo = c.integer("IdMotivo", -1);
        if (Wire.flag(transicion, "RequiereMotivo", false) && Store.find(array(transicion, "Motivos"), "IdMotivo", motivo) == null) {
            return Reply.d(cepAnswer(idParada, 0, "El cambio a " + stateName(s, destino) + " requiere un motivo válido.", origen));
        }

        int trace = applyChange(c, stop, transicion, origen, destino, ticks, idParada);
        JsonArray others = new JsonArray();
        int domicilio = Wire.integer(stop, "IdDomicilioOrden", -1);
        if (Wire.flag(transicion, "ConsiderarDomicilios", false) && domicilio > 0) {
            for (JsonObject other : stopsOf(s, trip)) {
                int id = Wire.integer(other, "IdParada", 0);
                if (id != idParada && Wire.integer(other, "IdDomicilioOrden", -1) == domicilio
                        && Wire.integer(other, "IdEstadoParada", 0) == origen) {
                    applyChange(c, other, transicion, origen, destino, ticks, idParada);
                    others.add(id);
                }
            }
        }
        JsonObject d = cepAnswer(idParada, trace, "Cambio OK", destino);
        d.add("IdsOtrasParadasModificadasEnCEP", others);
        d.add("ListadoEncuestaSolcuionRespuesta", saveAnswers(c, idParada, trace));
        s.find("paradaTrazas", "IdParadaTraceEstado", trace).add("Respuesta", d.deepCopy());
        return Reply.d(d);
    }

    /** Moves the stop and keeps the trace; returns its IdParadaTraceEstado. */
    private static int applyChange(Call c, JsonObject stop, JsonObject transicion, int origen, int destino, long ticks, int pedidaPor) {
        Store s = c.store;
        int trace = s.nextId("paradaTrazas", "IdParadaTraceEstado", 70001);
        int idParada = Wire.integer(stop, "IdParada", 0);
        stop.addProperty("IdEstadoParada", destino);
        if (Wire.dateMs(stop, "InicioVisitaReal") <= 0) stop.addProperty("InicioVisitaReal", Wire.date(ticks));
        stop.addProperty("FinVisitaReal", Wire.date(ticks));

        if (pedidaPor == idParada) {
            // Validated quantities of the stop's items.
            for (JsonElement e : c.array("pics")) {
                JsonObject pic = e.getAsJsonObject();
                JsonObject item = s.find("paradaItems", "IdParadaItem", Wire.integer(pic, "IdParadaItem", 0));
                if (item == null || Wire.integer(item, "IdParada", 0) != idParada) continue;
                item.add("CantidadReal", pic.get("Cantidad"));
                if (Wire.integer(pic, "IdMotivo", -1) > 0) item.add("IdMotivoCantidadReal", pic.get("IdMotivo"));
                if (pic.has("ValorCobrado")) item.add("ValorCobrado", pic.get("ValorCobrado"));
            }
            ResourcesHandlers.recolectarYEntregar(c, idParada, Wire.integer(stop, "IdViaje", 0));
        }

        JsonObject row = new JsonObject();
        row.addProperty("IdParadaTraceEstado", trace);
        row.addProperty("IdParada", idParada);
        row.addProperty("IdViaje", Wire.integer(stop, "IdViaje", 0));
        row.addProperty("IdEstadoOrigen", origen);
        row.addProperty("IdEstadoDestino", destino);
        row.addProperty("IdEstadoParadaTransicion", Wire.integer(transicion, "IdEstadoParadaTransicion", 0));
        row.addProperty("IdMotivo", c.integer("IdMotivo", -1));
        row.addProperty("Observaciones", c.text("observaciones", ""));
        row.addProperty("ValorControl", c.text("valor_control", ""));
        row.addProperty("ticks_utc", ticks);
        row.addProperty("FechaHora", Wire.date(ticks));
        row.add("Latitud", c.body.get("latitud"));
        row.add("Longitud", c.body.get("longitud"));
        row.addProperty("Usuario", c.session.login);
        row.addProperty("Metodo", c.method);
        if (pedidaPor != idParada) row.addProperty("PorCambioDeParada", pedidaPor);
        row.add("Solicitud", c.body.deepCopy());
        s.table("paradaTrazas").add(row);
        return trace;
    }

    /** The change's survey answers, kept with their new ids (ListadoEncuestaSolcuionRespuesta). */
    private static JsonArray saveAnswers(Call c, int idParada, int trace) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.array("respuestas")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("IdEncuestaSolucionRespuesta", c.store.nextId("encuestaRespuestas", "IdEncuestaSolucionRespuesta", 80001));
            a.addProperty("IdEncuestaSolucion", trace);
            a.addProperty("IdEncuestaPregunta", Wire.integer(r, "IdEncuestaPregunta", 0));
            a.addProperty("IdEncuestaPreguntaOrigen", Wire.integer(r, "IdEncuestaPreguntaOrigen", 0));
            a.add("FotosEncuestaPath", array(r, "FotosEncuestaPath"));
            a.add("FotosEncuesta", array(r, "FotosEncuesta"));
            a.addProperty("Respuesta", Wire.text(r, "Respuesta", ""));
            a.addProperty("Observaciones", Wire.text(r, "Observaciones", ""));
            a.addProperty("Iteracion", Wire.integer(r, "Iteracion", 0));
            a.addProperty("IdEncuesta", c.integer("id_encuesta", -1));
            a.addProperty("IdParada", idParada);
            c.store.table("encuestaRespuestas").add(a);
            out.add(a.deepCopy());
        }
        return out;
    }

    private static JsonObject cepAnswer(int idParada, int trace, String observaciones, int estado) {
        JsonObject d = new JsonObject();
        d.addProperty("IdParada", idParada);
        d.addProperty("IdJob", 0);
        d.addProperty("IdParadaTraceEstado", trace);
        d.addProperty("Observaciones", observaciones);
        d.addProperty("IdEstadoParadaDestino", estado);
        return d;
    }

    /**
     * The transition Maquina.transiciones would offer: from the stop's state to the destination,
     * for its stop type and the trip's company/operation/operation type (0 or absent = any); the
     * one named by idTransicion when given.
     */
    static JsonObject transition(Store s, JsonObject stop, JsonObject trip, int origen, int destino, int idTransicion) {
        for (JsonElement e : s.catalogue("Transiciones")) {
            JsonObject t = e.getAsJsonObject();
            if (idTransicion > 0 && Wire.integer(t, "IdEstadoParadaTransicion", 0) != idTransicion) continue;
            if (Wire.integer(t, "IdEstadoParadaOrigen", 0) != origen || Wire.integer(t, "IdEstadoParadaDestino", 0) != destino) continue;
            if (!wildcard(t, "IdTipoParada", Wire.integer(stop, "IdTipoParada", -1))) continue;
            if (!wildcard(t, "IdEmpresa", Wire.integer(trip, "IdEmpresa", 0))) continue;
            if (!wildcard(t, "IdOperacion", Wire.integer(trip, "IdOperacion", 0))) continue;
            if (!wildcard(t, "IdTipoOperacion", Wire.integer(trip, "IdTipoOperacion", 0))) continue;
            return t;
        }
        return null;
    }

    private static boolean wildcard(JsonObject t, String key, int value) {
        int v = Wire.integer(t, key, 0);
        return v < 1 || v == value;
    }

    // ---------------------------------------------------------------- shapes

    /** A trip as the app's Viaje (Gson) reads it, with RecursosDelViaje, EstadoParada, IdsParadas, AlarmasCriticasNoTratadas. */
    static JsonObject tripOut(Store s, JsonObject trip, boolean withStops) {
        JsonObject o = trip.deepCopy();
        JsonObject estado = Store.find(s.catalogue("EstadosViaje"), "IdEstadoViaje", Wire.integer(trip, "IdEstadoViaje", 0));
        o.addProperty("Estado", Wire.text(estado, "Descripcion", ""));

        List<JsonObject> stops = stopsOf(s, trip);
        JsonArray ids = new JsonArray();
        JsonArray paradas = new JsonArray();
        double peso = 0, bultos = 0, volumen = 0, cobrado = 0;
        for (JsonObject p : stops) {
            ids.add(Wire.integer(p, "IdParada", 0));
            peso += Wire.decimal(p, "Peso", 0);
            bultos += Wire.decimal(p, "Bultos", 0);
            volumen += Wire.decimal(p, "Volumen", 0);
            cobrado += Wire.decimal(p, "ValorCobrado", 0);
            if (withStops) paradas.add(stopOut(s, p));
        }
        o.add("IdsParadas", ids);
        o.addProperty("NumeroDeParadas", stops.size());
        o.addProperty("Peso", peso);
        o.addProperty("Bultos", bultos);
        o.addProperty("Volumen", volumen);
        o.addProperty("ValorCobrado", cobrado);
        int alarmas = 0;
        for (JsonObject a : s.where("alarmas", "IdViaje", Wire.integer(trip, "IdViaje", 0))) if (!Wire.flag(a, "Tratada", false)) alarmas++;
        o.addProperty("AlarmasCriticasNoTratadas", alarmas);

        JsonArray porEstado = new JsonArray();
        for (JsonElement e : s.catalogue("Estados")) {
            JsonObject st = e.getAsJsonObject();
            int id = Wire.integer(st, "IdEstadoParada", 0);
            int total = 0;
            for (JsonObject p : stops) if (Wire.integer(p, "IdEstadoParada", 0) == id) total++;
            JsonObject count = new JsonObject();
            count.addProperty("IdEstadoParada", id);
            count.addProperty("Descripcion", Wire.text(st, "Descripcion", ""));
            count.addProperty("Color", String.valueOf(Wire.integer(st, "Color", 0)));
            count.addProperty("TotalParadas", total);
            porEstado.add(count);
        }
        o.add("EstadoParada", porEstado);

        JsonArray recursos = tripResources(s, Wire.integer(trip, "IdViaje", 0));
        o.add("RecursosDelViaje", recursos);
        List<String> vehiculos = new ArrayList<>();
        for (JsonElement e : recursos) {
            if (Wire.integer(e.getAsJsonObject(), "IdTipoRecurso", 0) == 1) vehiculos.add(Wire.text(e.getAsJsonObject(), "ReferenciaExterna", ""));
        }
        if (vehiculos.size() > 0) {
            o.addProperty("VehiculoDominio", vehiculos.get(0));
            o.addProperty("VehiculoRefExt", vehiculos.get(0));
        }
        if (vehiculos.size() > 1) o.addProperty("Vehiculo2RefExt", vehiculos.get(1));
        if (vehiculos.size() > 2) o.addProperty("Vehiculo3RefExt", vehiculos.get(2));

        JsonObject driver = driverRow(s, trip);
        if (driver != null) {
            o.addProperty("NombreConductor", (Wire.text(driver, "Nombre", "") + " " + Wire.text(driver, "Apellido", "")).trim());
            o.addProperty("TelefonoConductor", Wire.text(driver, "Telefono", ""));
        }
        JsonObject salida = s.find("depositos", "IdDeposito", Wire.number(trip, "IdDepositoSalida", -1));
        JsonObject llegada = s.find("depositos", "IdDeposito", Wire.number(trip, "IdDepositoLlegada", -1));
        o.addProperty("DepositoSalidaDescripcion", Wire.text(salida, "Descripcion", ""));
        o.addProperty("DepositoLlegadaDescripcion", Wire.text(llegada, "Descripcion", ""));
        JsonObject tipoOp = s.find("tiposOperaciones", "IdTipoOperacion", Wire.integer(trip, "IdTipoOperacion", 0));
        o.addProperty("_TipoOperacion", Wire.text(tipoOp, "Descripcion", ""));
        if (withStops) o.add("Paradas", paradas);
        return o;
    }

    /** RecursosDelViaje: the trip's assignments joined with the resources and their types. */
    static JsonArray tripResources(Store s, int idViaje) {
        JsonArray out = new JsonArray();
        for (JsonObject vr : s.where("viajeRecursos", "IdViaje", idViaje)) {
            JsonObject r = s.find("recursos", "IdRecurso", Wire.integer(vr, "IdRecurso", 0));
            if (r == null) continue;
            JsonObject tipo = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
            JsonObject o = vr.deepCopy();
            o.addProperty("IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
            o.addProperty("IdEstadoRecurso", Wire.integer(r, "IdEstadoRecurso", 0));
            o.addProperty("ReferenciaExterna", Wire.text(r, "ReferenciaExterna", ""));
            o.addProperty("Descripcion", Wire.text(r, "Descripcion", ""));
            o.addProperty("TipoRecursoDescripcion", Wire.text(tipo, "Descripcion", ""));
            o.addProperty("Nominado", Wire.flag(tipo, "Nominado", false));
            o.addProperty("OrdenVisualizacion", Wire.integer(tipo, "OrdenVisualizacion", -1));
            if (!o.has("Cantidad")) o.addProperty("Cantidad", Wire.integer(r, "Cantidad", 1));
            out.add(o);
        }
        return out;
    }

    /** A stop as Parada.convert reads it, with ParadaItems and the item counts. */
    static JsonObject stopOut(Store s, JsonObject stop) {
        JsonObject o = stop.deepCopy();
        int id = Wire.integer(stop, "IdParada", 0);
        String estado = stateName(s, Wire.integer(stop, "IdEstadoParada", 0));
        JsonArray items = new JsonArray();
        double cantidad = 0;
        for (JsonObject it : s.where("paradaItems", "IdParada", id)) {
            JsonObject i = it.deepCopy();
            i.addProperty("Parada_Descripcion", Wire.text(stop, "Descripcion", ""));
            i.addProperty("Parada_Orden", Wire.integer(stop, "Orden", 0));
            i.addProperty("EstadoParada__Descripcion", estado);
            cantidad += Wire.decimal(it, "Cantidad", 1);
            items.add(i);
        }
        o.addProperty("CantidadItems", items.size());
        o.addProperty("CantidadItemsCantidad", (int) Math.round(cantidad));
        o.add("ParadaItems", items);
        return o;
    }

    // ---------------------------------------------------------------- lookups

    static JsonObject driverOf(Store s, Store.Session session) {
        return s.userRow(session.login);
    }

    static boolean driverOf(Store s, Store.Session session, JsonObject trip) {
        JsonObject user = driverOf(s, session);
        return user != null && Wire.integer(user, "IdConductor", -1) == Wire.integer(trip, "IdConductor", -2);
    }

    static JsonObject driverRow(Store s, JsonObject trip) {
        int id = Wire.integer(trip, "IdConductor", -2);
        for (JsonElement e : s.table("usuarios")) {
            if (Wire.integer(e.getAsJsonObject(), "IdConductor", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> tripsOf(Store s, Store.Session session) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("viajes")) {
            if (driverOf(s, session, e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static boolean ownsStop(Store s, Store.Session session, JsonObject stop) {
        JsonObject trip = s.find("viajes", "IdViaje", Wire.integer(stop, "IdViaje", 0));
        return trip != null && driverOf(s, session, trip);
    }

    /** The trip's stops by Orden. */
    static List<JsonObject> stopsOf(Store s, JsonObject trip) {
        List<JsonObject> stops = s.where("paradas", "IdViaje", Wire.integer(trip, "IdViaje", 0));
        stops.sort(Comparator.comparingInt(p -> Wire.integer(p, "Orden", 0)));
        return stops;
    }

    static String stateName(Store s, int idEstadoParada) {
        JsonObject st = Store.find(s.catalogue("Estados"), "IdEstadoParada", idEstadoParada);
        return st == null ? "estado " + idEstadoParada : Wire.text(st, "Descripcion", "");
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
