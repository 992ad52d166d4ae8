// Stand-in for the backend web service (ASMX JSON methods). The stop list and stop detail's own
// writes and lookups: bulk state change, stop order and visit estimates, visit time edits, the
// masked customer call, adding a stop, trip alarms, incidents, the files of a stop or trip, the
// trip's drawings (and the Data/KML/Dibujos.aspx page that serves each one), the vehicles' and
// the trip's planned track.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

final class StopsHandlers {

    /** Minutes a stop takes when it has no planned visit window. */
    private static final int VISITA_MINUTOS = 15;
    /** Speed used to estimate the driving time between two stops. */
    private static final double KM_POR_HORA = 30.0;

    private StopsHandlers() {
    }

    static void register(MethodTable t) {
        t.session("cambiarEstadoMasivo", StopsHandlers::cambiarEstadoMasivo);
        t.session("ReordenarParadas", StopsHandlers::reordenarParadas);
        t.session("recalcularEstimados", StopsHandlers::recalcularEstimados);
        t.session("editarInicioVisita", c -> editarVisita(c, "InicioVisitaReal"));
        t.session("editarFinVisita", c -> editarVisita(c, "FinVisitaReal"));
        t.session("consultarTelefonoMedularis", StopsHandlers::consultarTelefonoMedularis);
        t.session("agregarParada", StopsHandlers::agregarParada);
        t.session("tiposAlarma", c -> Reply.d(c.store.catalogue("TiposAlarma").deepCopy()));
        t.session("crearAlarma", StopsHandlers::crearAlarma);
        t.session("guardarIncidencia", StopsHandlers::guardarIncidencia);
        t.session("guardarIncidencia2", StopsHandlers::guardarIncidencia);
        t.session("guardarIncidenciaFotos", StopsHandlers::guardarIncidencia);
        t.session("descargarArchivosParada", StopsHandlers::descargarArchivos);
        t.session("descargarArchivosViaje", StopsHandlers::descargarArchivos);
        t.session("obtenerDibujo", StopsHandlers::obtenerDibujo);
        t.session("Dibujos.aspx", StopsHandlers::dibujo);
        t.session("buscarVehiculosViajes", StopsHandlers::buscarVehiculosViajes);
        t.session("obtenerEventosPlanPorViaje", StopsHandlers::obtenerEventosPlanPorViaje);
    }

    // ---------------------------------------------------------------- the stop list

    /**
     * {IdParadas:["id"], IdEstado, IdMotivo, observaciones, ticks_utc, valor_control, latitud,
     * longitud}: the same change applied to each stop as the single state change does (the state
     * machine decides), one answer per stop {IdParada, IdParadaTraceEstado, Observaciones}.
     */
    static Reply cambiarEstadoMasivo(Call c) throws Exception {
        JsonArray d = new JsonArray();
        for (JsonElement id : c.array("IdParadas")) {
            JsonObject one = c.body.deepCopy();
            one.remove("IdParadas");
            one.addProperty("IdParada", Integer.parseInt(id.getAsString().trim()));
            JsonObject r = TripStopHandlers.cambiarEstadoParada(new Call(c.method, one, c.headers, c.store, c.session)).d().getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("IdParada", r.get("IdParada"));
            out.add("IdParadaTraceEstado", r.get("IdParadaTraceEstado"));
            out.add("Observaciones", r.get("Observaciones"));
            d.add(out);
        }
        return Reply.d(d);
    }

    /** {paradas:[{IdParada, Orden}]}: the new order, all or nothing. */
    static Reply reordenarParadas(Call c) {
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement e : c.array("paradas")) {
            int id = Wire.integer(e.getAsJsonObject(), "IdParada", 0);
            JsonObject stop = c.store.find("paradas", "IdParada", id);
            if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) {
                return Reply.booleanResponse("La parada " + id + " no existe o no pertenece a sus viajes.");
            }
            stops.add(stop);
        }
        JsonArray paradas = c.array("paradas");
        for (int i = 0; i < stops.size(); i++) {
            stops.get(i).addProperty("Orden", Wire.integer(paradas.get(i).getAsJsonObject(), "Orden", 0));
        }
        return Reply.booleanResponse(null);
    }

    /**
     * {IdViaje, Idsparada:[id]}: the visit start of each stop in the order given, from the first
     * stop's planned start, adding each visit's planned length and the driving time between
     * stops; control = the start falls inside the stop's delivery windows (HHmm, server zone).
     */
    static Reply recalcularEstimados(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        JsonArray d = new JsonArray();
        if (trip == null || !TripStopHandlers.driverOf(s, c.session, trip)) return Reply.d(d);
        long at = -1;
        JsonObject previous = null;
        for (JsonElement e : c.array("Idsparada")) {
            JsonObject stop = s.find("paradas", "IdParada", e.getAsLong());
            if (stop == null || Wire.integer(stop, "IdViaje", 0) != Wire.integer(trip, "IdViaje", -1)) continue;
            if (at < 0) {
                at = Wire.dateMs(stop, "InicioVisitaPlanificado");
                if (at < 0) at = System.currentTimeMillis();
            } else {
                at += drivingMs(previous, stop);
            }
            JsonObject o = new JsonObject();
            o.addProperty("IdParada", Wire.integer(stop, "IdParada", 0));
            o.addProperty("control", inWindows(s, stop, at));
            o.addProperty("InicioVisita", Wire.date(at));
            d.add(o);
            at += visitMs(stop);
            previous = stop;
        }
        return Reply.d(d);
    }

    private static long visitMs(JsonObject stop) {
        long inicio = Wire.dateMs(stop, "InicioVisitaPlanificado");
        long fin = Wire.dateMs(stop, "FinVisitaPlanificado");
        return inicio > 0 && fin > inicio ? fin - inicio : VISITA_MINUTOS * 60_000L;
    }

    private static long drivingMs(JsonObject from, JsonObject to) {
        double lat1 = Math.toRadians(Wire.decimal(from, "Latitud", 0)), lat2 = Math.toRadians(Wire.decimal(to, "Latitud", 0));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Wire.decimal(to, "Longitud", 0) - Wire.decimal(from, "Longitud", 0));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(km / KM_POR_HORA * 3_600_000L);
    }

    private static boolean inWindows(Store s, JsonObject stop, long at) {
        LocalTime t = Instant.ofEpochMilli(at).atZone(s.zone).toLocalTime();
        int hhmm = t.getHour() * 100 + t.getMinute();
        boolean any = false;
        for (int i = 1; i <= 2; i++) {
            int from = Wire.integer(stop, "InicioHorario" + i, 0), to = Wire.integer(stop, "FinHorario" + i, 0);
            if (from == 0 && to == 0) continue;
            any = true;
            if (hhmm >= from && hhmm <= to) return true;
        }
        return !any;
    }

    // ---------------------------------------------------------------- the stop detail

    /** {IdParada, ticks_utc}: the real visit start or end the driver corrects. */
    static Reply editarVisita(Call c, String field) {
        JsonObject stop = c.store.find("paradas", "IdParada", c.integer("IdParada", 0));
        if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) {
            return Reply.booleanResponse("La parada no existe o no pertenece a sus viajes.");
        }
        long ticks = c.number("ticks_utc", -1);
        if (ticks <= 0) return Reply.booleanResponse("Fecha inválida.");
        long inicio = field.equals("FinVisitaReal") ? Wire.dateMs(stop, "InicioVisitaReal") : ticks;
        long fin = field.equals("InicioVisitaReal") ? Wire.dateMs(stop, "FinVisitaReal") : ticks;
        if (inicio > 0 && fin > 0 && fin < inicio) {
            return Reply.booleanResponse("El fin de la visita no puede ser anterior a su inicio.");
        }
        stop.addProperty(field, Wire.date(ticks));
        return Reply.booleanResponse(null);
    }

    /**
     * {telefono1, telefono2, idParada}: a masked number that connects the driver with the
     * customer (seed "medularis.numeros", handed out in turn); each call is kept.
     */
    static Reply consultarTelefonoMedularis(Call c) {
        JsonObject stop = c.store.find("paradas", "IdParada", c.integer("idParada", 0));
        if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) {
            return Reply.fault(500, "La parada no existe o no pertenece a sus viajes.");
        }
        JsonArray numeros = c.store.object("medularis").getAsJsonArray("numeros");
        JsonArray llamadas = c.store.table("llamadasMedularis");
        if (numeros == null || numeros.size() == 0) return Reply.fault(500, "Sin números de enmascaramiento.");
        String did = numeros.get(llamadas.size() % numeros.size()).getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("IdParada", Wire.integer(stop, "IdParada", 0));
        row.addProperty("telefono1", c.text("telefono1", ""));
        row.addProperty("telefono2", c.text("telefono2", ""));
        row.addProperty("did_number", did);
        llamadas.add(row);
        JsonObject d = new JsonObject();
        d.addProperty("did_number", did);
        return Reply.d(d);
    }

    /**
     * {IdViaje, paradaJson:{Orden, Descripcion, ReferenciaExterna, Direccion, ...}}: a new stop
     * of the driver's trip, in the machine's first state.
     */
    static Reply agregarParada(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        JsonObject p = c.object("paradaJson");
        if (trip == null || p == null || !TripStopHandlers.driverOf(s, c.session, trip)) return Reply.d(false);
        JsonObject stop = p.deepCopy();
        stop.addProperty("IdParada", s.nextId("paradas", "IdParada", 2001));
        stop.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
        JsonArray estados = s.catalogue("Estados");
        stop.addProperty("IdEstadoParada", estados.size() > 0 ? Wire.integer(estados.get(0).getAsJsonObject(), "IdEstadoParada", 1) : 1);
        if (!stop.has("IdTipoParada")) stop.addProperty("IdTipoParada", 1);
        stop.addProperty("Referencia", Wire.text(p, "ReferenciaExterna", ""));
        stop.addProperty("DomicilioOrden", Wire.text(p, "Direccion", ""));
        stop.addProperty("Tipo_Orden", "D");
        stop.addProperty("IdDomicilioOrden", -1);
        s.table("paradas").add(stop);
        return Reply.d(true);
    }

    // ---------------------------------------------------------------- alarms and incidents

    /** {IdViaje, IdTipoAlarma (text), Latitud, Longitud}: a new alarm of the driver's trip. */
    static Reply crearAlarma(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        JsonObject tipo = Store.find(s.catalogue("TiposAlarma"), "IdTipoAlarma", c.integer("IdTipoAlarma", 0));
        if (trip == null || tipo == null || !TripStopHandlers.driverOf(s, c.session, trip)) {
            return Reply.fault(500, "Viaje o tipo de alarma inválido.");
        }
        JsonObject a = new JsonObject();
        a.addProperty("IdAlarma", s.nextId("alarmas", "IdAlarma", 9001));
        a.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
        a.addProperty("IdTipoAlarma", Wire.integer(tipo, "IdTipoAlarma", 0));
        a.addProperty("Descripcion", Wire.text(tipo, "Descripcion", ""));
        a.addProperty("IdCriticidad", Wire.integer(tipo, "IdCriticidad", 0));
        a.add("Latitud", c.body.get("Latitud"));
        a.add("Longitud", c.body.get("Longitud"));
        a.addProperty("FechaCreacion", Wire.date(System.currentTimeMillis()));
        a.addProperty("Login", c.session.login);
        a.addProperty("Tratada", false);
        s.table("alarmas").add(a);
        return Reply.d(Wire.booleanResponse(null));
    }

    /**
     * {Incidencia:{IdTipoIncidencia, Observaciones, IdParada|IdViaje, [Valor], [IdMotivo]},
     * IdParada | IdEntidad + Entidad, pics[], firma, nombreFirma}: the incident, kept with the
     * fields the history reads (IdIncidencia, FechaCreacion, Descripcion, EntidadAplicada,
     * EntidadReferencia, Valor, EstadoDescripcion, EstadoColor).
     */
    static Reply guardarIncidencia(Call c) {
        Store s = c.store;
        JsonObject inc = c.object("Incidencia");
        if (inc == null) return Reply.booleanResponse("Falta la incidencia.");
        String entidad = c.text("Entidad", "Parada");
        int idEntidad = c.body.has("IdEntidad") ? c.integer("IdEntidad", 0) : c.integer("IdParada", 0);
        boolean isViaje = entidad.equals("Viaje");
        JsonObject tipo = Store.find(s.catalogue(isViaje ? "TiposIncidenciaViaje" : "TiposIncidencia"), "IdTipoIncidencia",
                Wire.integer(inc, "IdTipoIncidencia", 0));
        if (tipo == null) return Reply.booleanResponse("Tipo de incidencia inválido.");
        JsonObject owner = isViaje ? s.find("viajes", "IdViaje", idEntidad) : s.find("paradas", "IdParada", idEntidad);
        boolean owned = owner != null && (isViaje ? TripStopHandlers.driverOf(s, c.session, owner) : TripStopHandlers.ownsStop(s, c.session, owner));
        if (!owned) return Reply.booleanResponse("La " + entidad.toLowerCase() + " " + idEntidad + " no existe o no pertenece a sus viajes.");
        int motivo = Wire.integer(inc, "IdMotivo", -1);
        JsonArray motivos = tipo.get("Motivos") != null && tipo.get("Motivos").isJsonArray() ? tipo.getAsJsonArray("Motivos") : new JsonArray();
        if (motivo > 0 && Store.find(motivos, "IdMotivo", motivo) == null) return Reply.booleanResponse("Motivo inválido.");

        JsonObject row = new JsonObject();
        row.addProperty("IdIncidencia", s.nextId("incidencias", "IdIncidencia", 3001));
        row.addProperty("IdTipoIncidencia", Wire.integer(tipo, "IdTipoIncidencia", 0));
        row.addProperty("Descripcion", Wire.text(tipo, "Descripcion", ""));
        row.addProperty("FechaCreacion", Wire.date(System.currentTimeMillis()));
        row.addProperty("EntidadAplicada", entidad);
        row.addProperty("EntidadReferencia", String.valueOf(idEntidad));
        row.addProperty("Id" + entidad, idEntidad);
        row.addProperty("Observaciones", Wire.text(inc, "Observaciones", ""));
        row.addProperty("Valor", Wire.integer(inc, "Valor", 0));
        row.addProperty("IdMotivo", motivo);
        row.addProperty("EstadoDescripcion", "Abierta");
        row.addProperty("EstadoColor", 16750592);
        row.addProperty("Fotos", c.array("pics").size());
        row.addProperty("ConFirma", !c.text("firma", "").isEmpty());
        row.addProperty("NombreFirma", c.text("nombreFirma", ""));
        row.addProperty("Login", c.session.login);
        row.addProperty("Metodo", c.method);
        s.table("incidencias").add(row);
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- files and drawings

    /**
     * {IdParada, IdViaje}: descargarArchivosParada the files of the stop, descargarArchivosViaje
     * (IdParada -1) those of the trip itself; {IdViaje, IdParada, IdArchivo, Tipo, Descripcion,
     * Contenido (Base64)} from the seed's "archivos".
     */
    static Reply descargarArchivos(Call c) {
        Store s = c.store;
        boolean deViaje = c.method.equals("descargarArchivosViaje");
        int idParada = c.integer("IdParada", -1);
        int idViaje = c.integer("IdViaje", -1);
        if (!deViaje) {
            JsonObject stop = s.find("paradas", "IdParada", idParada);
            if (stop == null || !TripStopHandlers.ownsStop(s, c.session, stop)) return Reply.d(new JsonArray());
            idViaje = Wire.integer(stop, "IdViaje", 0);
        } else {
            JsonObject trip = s.find("viajes", "IdViaje", idViaje);
            if (trip == null || !TripStopHandlers.driverOf(s, c.session, trip)) return Reply.d(new JsonArray());
        }
        JsonArray d = new JsonArray();
        for (JsonObject a : s.where("archivos", "IdViaje", idViaje)) {
            int deParada = Wire.integer(a, "IdParada", 0);
            if (deViaje ? deParada > 0 : deParada != idParada) continue;
            d.add(a.deepCopy());
        }
        return Reply.d(d);
    }

    /** {idsViajes:["id"]}: the ids of the drawings (zones) of those trips. */
    static Reply obtenerDibujo(Call c) {
        JsonArray d = new JsonArray();
        for (JsonElement id : c.array("idsViajes")) {
            JsonObject trip = c.store.find("viajes", "IdViaje", Long.parseLong(id.getAsString().trim()));
            if (trip == null || !TripStopHandlers.driverOf(c.store, c.session, trip)) continue;
            for (JsonElement e : c.store.table("dibujos")) {
                JsonObject dib = e.getAsJsonObject();
                for (JsonElement v : dib.getAsJsonArray("IdsViajes")) {
                    if (v.getAsLong() == Wire.integer(trip, "IdViaje", 0)) d.add(Wire.text(dib, "IdDibujo", ""));
                }
            }
        }
        return Reply.d(d);
    }

    /**
     * Data/KML/Dibujos.aspx?idDibujo=id (POST {}): the drawing's KML under "data", the object
     * between one leading and one trailing character as the page writes it.
     */
    static Reply dibujo(Call c) {
        String id = c.query("idDibujo");
        for (JsonElement e : c.store.table("dibujos")) {
            JsonObject dib = e.getAsJsonObject();
            if (Wire.text(dib, "IdDibujo", "").equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("data", Wire.text(dib, "Kml", ""));
                return Reply.text("(" + o + ")");
            }
        }
        return Reply.fault(404, "No existe el dibujo " + id);
    }

    // ---------------------------------------------------------------- the trip map

    /**
     * {}: the vehicles of the driver's company that are on a trip now, at their last position
     * (the trip's last stop visited), as VehiculoViajes.Vehiculo.
     */
    static Reply buscarVehiculosViajes(Call c) {
        Store s = c.store;
        JsonArray d = new JsonArray();
        for (JsonElement e : s.table("viajes")) {
            JsonObject trip = e.getAsJsonObject();
            JsonObject last = null;
            for (JsonObject stop : TripStopHandlers.stopsOf(s, trip)) {
                if (Wire.dateMs(stop, "FinVisitaReal") > 0) last = stop;
            }
            if (last == null) continue;
            for (JsonElement r : TripStopHandlers.tripResources(s, Wire.integer(trip, "IdViaje", 0))) {
                JsonObject res = r.getAsJsonObject();
                if (Wire.integer(res, "IdTipoRecurso", 0) != 1) continue;
                JsonObject v = new JsonObject();
                v.addProperty("IdVehiculo", Wire.integer(res, "IdRecurso", 0));
                v.addProperty("IdRecurso", Wire.integer(res, "IdRecurso", 0));
                v.addProperty("Dominio", Wire.text(res, "ReferenciaExterna", ""));
                v.addProperty("ReferenciaExterna", Wire.text(res, "ReferenciaExterna", ""));
                v.addProperty("Latitud", Wire.decimal(last, "Latitud", 0));
                v.addProperty("Longitud", Wire.decimal(last, "Longitud", 0));
                v.addProperty("UltimoReporteUTC", Wire.text(last, "FinVisitaReal", ""));
                d.add(v);
            }
        }
        return Reply.d(d);
    }

    /**
     * {IdViaje}: the planned track, {HasError, entity:{data:[{first: IdParada, second:[{Latitud,
     * Longitud}]}]}}, one leg a stop from the previous one in the trip's order.
     */
    static Reply obtenerEventosPlanPorViaje(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null || !TripStopHandlers.driverOf(s, c.session, trip)) {
            return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        }
        JsonArray data = new JsonArray();
        JsonObject previous = null;
        for (JsonObject stop : TripStopHandlers.stopsOf(s, trip)) {
            JsonArray leg = new JsonArray();
            if (previous != null) leg.add(point(previous));
            leg.add(point(stop));
            JsonObject pair = new JsonObject();
            pair.addProperty("first", Wire.integer(stop, "IdParada", 0));
            pair.add("second", leg);
            data.add(pair);
            previous = stop;
        }
        JsonObject d = Wire.booleanResponse(null);
        JsonObject entity = new JsonObject();
        entity.add("data", data);
        d.add("entity", entity);
        return Reply.d(d);
    }

    private static JsonObject point(JsonObject stop) {
        JsonObject p = new JsonObject();
        p.addProperty("Latitud", Wire.decimal(stop, "Latitud", 0));
        p.addProperty("Longitud", Wire.decimal(stop, "Longitud", 0));
        return p;
    }
}
