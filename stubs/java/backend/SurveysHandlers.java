// Stand-in for the backend web service (ASMX JSON methods). Surveys answered for a resource and
// the driver/vehicle options of survey questions, the trip's alarms and their treatment, the
// incident history and its photos, expiring documents and the trip's documents. (Answer photos,
// chat messages: BackgroundHandlers; raising alarms, saving incidents, trip/stop files and drawings:
// StopsHandlers; they share the "alarmas" and "incidencias" tables.)
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SurveysHandlers {

    /** Documents expiring within this many days are reported by obtenerDocumentosPorVencer. */
    static final int DIAS_AVISO_VENCIMIENTO = 30;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private SurveysHandlers() {
    }

    static void register(MethodTable t) {
        t.session("responderEncuestasRecurso", SurveysHandlers::responderEncuestasRecurso);
        t.session("obtenerConductoresEncuesta", c -> Reply.d(tripResources(c, 2)));
        t.session("obtenerVehiculosEncuesta", c -> Reply.d(tripResources(c, 1)));
        t.session("obtenerVehiculosSecundariosEncuesta", c -> Reply.d(tripResources(c, 1)));
        t.session("obtenerAlarmas", SurveysHandlers::obtenerAlarmas);
        t.session("obtenerAlarma", SurveysHandlers::obtenerAlarma);
        t.session("obtenerAcciones", SurveysHandlers::obtenerAcciones);
        t.session("guardarAcciones", SurveysHandlers::guardarAcciones);
        t.session("tratarAlarma", SurveysHandlers::tratarAlarma);
        t.session("obtenerIncidencias", SurveysHandlers::obtenerIncidencias);
        t.session("descargarArchivoIncidencias", SurveysHandlers::descargarArchivoIncidencias);
        t.session("obtenerDocumentosPorVencer", SurveysHandlers::obtenerDocumentosPorVencer);
        t.session("notificacionRecibidaConductor", SurveysHandlers::notificacionRecibidaConductor);
        t.session("obtenerDocumentosViajeArchivo", SurveysHandlers::obtenerDocumentosViajeArchivo);
    }

    // ---------------------------------------------------------------- surveys

    /** The survey among the configuration's resource surveys (or the machine's), or null. */
    private static JsonObject survey(Store store, int idEncuesta) {
        JsonElement e = store.config().get("EncuestasRecurso");
        JsonObject s = e != null && e.isJsonArray() ? Store.find(e.getAsJsonArray(), "IdEncuesta", idEncuesta) : null;
        return s != null ? s : Store.find(store.catalogue("Encuestas"), "IdEncuesta", idEncuesta);
    }

    /**
     * {IdRecurso, IdEncuesta, respuestas[]}: each answer is kept with its new
     * IdEncuestaSolucionRespuestaRecurso; d = BooleanResponse with entity = the answers kept.
     */
    static Reply responderEncuestasRecurso(Call c) {
        int idRecurso = c.integer("IdRecurso", 0);
        int idEncuesta = c.integer("IdEncuesta", 0);
        if (c.store.find("recursos", "IdRecurso", idRecurso) == null) {
            return Reply.booleanResponse("No existe el recurso " + idRecurso + ".");
        }
        JsonObject survey = survey(c.store, idEncuesta);
        if (survey == null) return Reply.booleanResponse("No existe la encuesta " + idEncuesta + ".");
        JsonArray questions = survey.has("Preguntas") ? survey.getAsJsonArray("Preguntas") : new JsonArray();

        JsonArray answers = c.array("respuestas");
        for (JsonElement e : answers) {
            int idPregunta = Wire.integer(e.getAsJsonObject(), "IdPregunta", Wire.integer(e.getAsJsonObject(), "IdEncuestaPregunta", 0));
            if (Store.find(questions, "IdEncuestaPregunta", idPregunta) == null) {
                return Reply.booleanResponse("La pregunta " + idPregunta + " no es de la encuesta " + idEncuesta + ".");
            }
        }
        int idSolucion = c.store.nextId("encuestaRespuestasRecurso", "IdEncuestaSolucionRecurso", 1);
        JsonArray entity = new JsonArray();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("IdEncuestaSolucionRespuestaRecurso", c.store.nextId("encuestaRespuestasRecurso", "IdEncuestaSolucionRespuestaRecurso", 1));
            row.addProperty("IdEncuestaSolucionRecurso", idSolucion);
            row.addProperty("IdRecurso", idRecurso);
            row.addProperty("IdEncuesta", idEncuesta);
            row.addProperty("IdEncuestaPregunta", Wire.integer(a, "IdPregunta", Wire.integer(a, "IdEncuestaPregunta", 0)));
            row.addProperty("IdEncuestaPreguntaOrigen", Wire.integer(a, "IdEncuestaPreguntaOrigen", 0));
            row.addProperty("IdEncuestaPreguntaOpcionRespuesta", Wire.integer(a, "IdEncuestaPreguntaOpcionRespuesta", 0));
            row.addProperty("Iteracion", Wire.integer(a, "Iteracion", 0));
            row.addProperty("Respuesta", Wire.text(a, "Respuesta", ""));
            row.addProperty("Observaciones", Wire.text(a, "Observaciones", ""));
            row.addProperty("Login", c.session.login);
            c.store.table("encuestaRespuestasRecurso").add(row);
            entity.add(row.deepCopy());
        }
        JsonObject d = Wire.booleanResponse(null);
        d.add("entity", entity);
        return Reply.d(d);
    }

    /**
     * {IdViaje (text), qr}: the trip's drivers (type 2: {ReferenciaExterna, IdConductor, Nombre,
     * Apellido}) or vehicles (type 1: {ReferenciaExterna, Dominio}); a scanned qr keeps the ones
     * whose id or reference it names.
     */
    private static JsonArray tripResources(Call c, int idTipoRecurso) {
        int idViaje = c.integer("IdViaje", 0);
        String qr = c.text("qr", "").trim().toUpperCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject vr : c.store.where("viajeRecursos", "IdViaje", idViaje)) {
            JsonObject r = c.store.find("recursos", "IdRecurso", Wire.integer(vr, "IdRecurso", 0));
            if (r == null || Wire.integer(r, "IdTipoRecurso", 0) != idTipoRecurso) continue;
            String ref = Wire.text(r, "ReferenciaExterna", "");
            String id = String.valueOf(Wire.integer(r, "IdRecurso", 0));
            if (!qr.isEmpty() && !qr.contains(ref.toUpperCase(Locale.ROOT)) && !qr.contains("|" + id + "|")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ReferenciaExterna", ref);
            if (idTipoRecurso == 2) {
                String[] name = Wire.text(r, "Descripcion", "").trim().split(" ", 2);
                o.addProperty("IdConductor", Wire.integer(r, "IdRecurso", 0));
                o.addProperty("Nombre", name[0]);
                o.addProperty("Apellido", name.length > 1 ? name[1] : "");
            } else {
                o.addProperty("Dominio", ref);
            }
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- alarms

    /**
     * {IdViaje, IdCriticidad, skip, take, filtrarTratadas}: the trip's alarms, treated or not as
     * asked, newest first; IdCriticidad 0 = any; take 0 = all.
     */
    static Reply obtenerAlarmas(Call c) {
        int idViaje = c.integer("IdViaje", 0);
        int idCriticidad = c.integer("IdCriticidad", 0);
        boolean treated = Wire.flag(c.body, "filtrarTratadas", false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : c.store.where("alarmas", "IdViaje", idViaje)) {
            if (Wire.flag(a, "Tratada", false) != treated) continue;
            if (idCriticidad > 0 && Wire.integer(a, "IdCriticidad", 0) != idCriticidad) continue;
            rows.add(a);
        }
        rows.sort((x, y) -> Long.compare(eventMs(y), eventMs(x)));
        int skip = Math.max(0, c.integer("skip", 0));
        int take = c.integer("take", 0);
        JsonArray d = new JsonArray();
        for (int i = skip; i < rows.size() && (take <= 0 || i < skip + take); i++) d.add(alarmOut(c.store, rows.get(i)));
        return Reply.d(d);
    }

    /** When the alarm happened: its event time, else when it was raised. */
    private static long eventMs(JsonObject a) {
        long ms = Wire.dateMs(a, "FechaHoraEvento");
        return ms >= 0 ? ms : Wire.dateMs(a, "FechaCreacion");
    }

    private static JsonObject alarm(Call c) {
        return c.store.find("alarmas", "IdAlarma", c.integer("IdAlarma", 0));
    }

    /**
     * The alarm with every field of the wire shape: what an alarm raised from the app (crearAlarma)
     * lacks comes from its criticality, its trip and its stop; texts default to "".
     */
    private static JsonObject alarmOut(Store store, JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject crit = Store.find(store.catalogue("Criticidades"), "IdCriticidad", Wire.integer(a, "IdCriticidad", 0));
        JsonObject trip = store.find("viajes", "IdViaje", Wire.integer(a, "IdViaje", 0));
        JsonObject stop = store.find("paradas", "IdParada", Wire.integer(a, "IdParada", 0));
        if (!o.has("Color")) o.addProperty("Color", Wire.integer(crit, "Color", 0));
        if (!o.has("Criticidad")) o.addProperty("Criticidad", Wire.text(crit, "Descripcion", ""));
        if (!o.has("Viaje__ReferenciaExterna")) o.addProperty("Viaje__ReferenciaExterna", Wire.text(trip, "ReferenciaExterna", ""));
        if (!o.has("Transporte")) o.addProperty("Transporte", Wire.text(trip, "RazonSocialTransportista", ""));
        if (!o.has("Parada__Descripcion")) o.addProperty("Parada__Descripcion", Wire.text(stop, "Descripcion", ""));
        if (!o.has("FechaHoraEvento")) o.addProperty("FechaHoraEvento", Wire.text(a, "FechaCreacion", ""));
        if (!o.has("UsuarioCreacion")) o.addProperty("UsuarioCreacion", Wire.text(a, "Login", ""));
        for (String key : new String[]{"AccionDescripcion", "AccionLogin", "AccionNombreContacto", "Cliente", "Descripcion",
                "Dibujo__Nombre", "Dominio", "FechaCierre", "FechaHoraCalculada", "FechaHoraRecibido", "FechaHoraReportado",
                "IdentificacionEmpresa", "ObservacionesTratamiento", "Parada__ReferenciaExterna", "ReferenciaGeografica", "varor",
                "Viaje__ReferenciaExterna", "__type"}) {
            if (!o.has(key) || o.get(key).isJsonNull()) o.addProperty(key, "");
        }
        return o;
    }

    /** {IdAlarma}: the alarm as it is now (who treats it, whether it is treated). */
    static Reply obtenerAlarma(Call c) {
        JsonObject a = alarm(c);
        return Reply.d(a == null ? null : alarmOut(c.store, a));
    }

    /** {IdAlarma}: the actions taken on it, oldest first. */
    static Reply obtenerAcciones(Call c) {
        JsonArray d = new JsonArray();
        for (JsonObject a : c.store.where("alarmaAcciones", "IdAlarma", c.integer("IdAlarma", 0))) d.add(a);
        return Reply.d(d);
    }

    /**
     * {IdAlarma, acciones[{Descripcion, FechaHora, IdAlarma, IdAnomalia}]}: the actions are kept
     * under the caller's login and the alarm is then being treated by that user. The anomaly must be
     * an active one, with a description when it asks for one.
     */
    static Reply guardarAcciones(Call c) {
        JsonObject alarm = alarm(c);
        if (alarm == null) return Reply.booleanResponse("No existe la alarma " + c.integer("IdAlarma", 0) + ".");
        if (Wire.flag(alarm, "Tratada", false)) return Reply.booleanResponse("La alarma ya fue tratada.");
        JsonArray acciones = c.array("acciones");
        for (JsonElement e : acciones) {
            JsonObject a = e.getAsJsonObject();
            JsonObject anomaly = Store.find(c.store.catalogue("Anomalias"), "IdAnomalia", Wire.integer(a, "IdAnomalia", 0));
            if (anomaly == null || !Wire.flag(anomaly, "Activo", false)) return Reply.booleanResponse("Anomalía no válida.");
            if (Wire.flag(anomaly, "RequiereDescripcion", false) && Wire.text(a, "Descripcion", "").trim().isEmpty()) {
                return Reply.booleanResponse("La anomalía requiere una descripción.");
            }
        }
        for (JsonElement e : acciones) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("IdAccion", c.store.nextId("alarmaAcciones", "IdAccion", 1));
            a.addProperty("IdAlarma", Wire.integer(alarm, "IdAlarma", 0));
            a.addProperty("FechaHora", Wire.date(OffsetDateTime.parse(Wire.text(a, "FechaHora", "")).toInstant().toEpochMilli()));
            a.addProperty("Login", c.session.login);
            c.store.table("alarmaAcciones").add(a);
            alarm.addProperty("AccionDescripcion", Wire.text(a, "Descripcion", ""));
            alarm.addProperty("AccionIdAnomalia", Wire.integer(a, "IdAnomalia", 0));
            alarm.addProperty("AccionLogin", c.session.login);
        }
        if (acciones.size() > 0) alarm.addProperty("UsuarioEnTratamiento", c.session.login);
        return Reply.booleanResponse(null);
    }

    /** {IdAlarma, acciones[], fechaCierre}: the alarm is treated (closed) by the caller. */
    static Reply tratarAlarma(Call c) {
        JsonObject alarm = alarm(c);
        if (alarm == null) return Reply.booleanResponse("No existe la alarma " + c.integer("IdAlarma", 0) + ".");
        if (Wire.flag(alarm, "Tratada", false)) return Reply.booleanResponse("La alarma ya fue tratada.");
        alarm.addProperty("Tratada", true);
        alarm.addProperty("UsuarioTratamiento", c.session.login);
        alarm.addProperty("FechaCierre", Wire.date(System.currentTimeMillis()));
        alarm.addProperty("FechaCierreInformada", c.text("fechaCierre", ""));
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- incidents

    /**
     * {IdViaje, IdParada}: the stop's incidents when IdParada > 0, else the trip's (its own and its
     * stops'); newest first.
     */
    static Reply obtenerIncidencias(Call c) {
        int idParada = c.integer("IdParada", -1);
        int idViaje = c.integer("IdViaje", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.table("incidencias")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject stop = c.store.find("paradas", "IdParada", Wire.integer(i, "IdParada", 0));
            boolean ofTrip = Wire.integer(i, "IdViaje", 0) == idViaje || Wire.integer(stop, "IdViaje", 0) == idViaje;
            if (idParada > 0 ? Wire.integer(i, "IdParada", 0) == idParada : idViaje > 0 && ofTrip) rows.add(i);
        }
        rows.sort((x, y) -> Long.compare(Wire.dateMs(y, "FechaCreacion"), Wire.dateMs(x, "FechaCreacion")));
        JsonArray d = new JsonArray();
        for (JsonObject r : rows) d.add(r);
        return Reply.d(d);
    }

    /** {IdIncidencia}: the incident's files (photos) with their Base64 content. */
    static Reply descargarArchivoIncidencias(Call c) {
        JsonArray d = new JsonArray();
        for (JsonObject f : c.store.where("incidenciaArchivos", "IdIncidencia", c.integer("IdIncidencia", 0))) {
            JsonObject o = f.deepCopy();
            o.remove("IdIncidencia");
            d.add(o);
        }
        return Reply.d(d);
    }

    // ---------------------------------------------------------------- documents

    /** The document as the app reads it, its dates and countdowns computed for now. */
    private static JsonObject documentOut(Store store, JsonObject doc) {
        JsonObject o = doc.deepCopy();
        o.remove("Archivos");
        o.remove("IdViaje");
        o.remove("DiasDesdeEmision");
        long now = System.currentTimeMillis();
        long expiry = now + Wire.number(doc, "DiasHastaVencimiento", 0) * DAY_MS;
        o.addProperty("FechaEmision", Wire.date(now + Wire.number(doc, "DiasDesdeEmision", 0) * DAY_MS));
        o.addProperty("FechaExpiracion", Wire.date(expiry));
        o.addProperty("FechaCreacion", Wire.date(now + Wire.number(doc, "DiasDesdeEmision", 0) * DAY_MS));
        o.addProperty("MinutosHastaVencimiento", (expiry - now) / 60000);
        return o;
    }

    /** Whether the document is the user's (as driver) or of a resource of one of his trips. */
    private static boolean concernsDriver(Store store, JsonObject user, JsonObject doc) {
        String conductor = String.valueOf(Wire.integer(user, "IdConductor", -1));
        if (conductor.equals(Wire.text(doc, "IdConductor", ""))) return true;
        for (JsonObject trip : store.where("viajes", "IdConductor", Wire.integer(user, "IdConductor", -1))) {
            for (JsonObject vr : store.where("viajeRecursos", "IdViaje", Wire.integer(trip, "IdViaje", 0))) {
                if (String.valueOf(Wire.integer(vr, "IdRecurso", 0)).equals(Wire.text(doc, "IdRecurso", ""))) return true;
            }
        }
        return false;
    }

    /** {}: the documents of the driver and of the vehicles of his trips that expire within the warning days. */
    static Reply obtenerDocumentosPorVencer(Call c) {
        JsonObject user = c.store.userRow(c.session.login);
        JsonArray d = new JsonArray();
        for (JsonElement e : c.store.table("documentos")) {
            JsonObject doc = e.getAsJsonObject();
            if (Wire.flag(doc, "Eliminado", false)) continue;
            if (Wire.integer(doc, "DiasHastaVencimiento", Integer.MAX_VALUE) > DIAS_AVISO_VENCIMIENTO) continue;
            if (concernsDriver(c.store, user, doc)) d.add(documentOut(c.store, doc));
        }
        return Reply.d(d);
    }

    /** {}: the driver saw the expiring documents; kept on the user row. */
    static Reply notificacionRecibidaConductor(Call c) {
        JsonObject user = c.store.userRow(c.session.login);
        user.addProperty("NotificacionDocumentosRecibida", Wire.date(System.currentTimeMillis()));
        return Reply.booleanResponse(null);
    }

    /**
     * {IdViaje}: the trip's documents (its own, and those of the resources it carries), each with
     * its files: [{Documento, Archivo[{IdArchivo, Descripcion, Login, FechaCreacion, Tipo, Contenido}]}].
     */
    static Reply obtenerDocumentosViajeArchivo(Call c) {
        int idViaje = c.integer("IdViaje", 0);
        List<String> resources = new ArrayList<>();
        for (JsonObject vr : c.store.where("viajeRecursos", "IdViaje", idViaje)) resources.add(String.valueOf(Wire.integer(vr, "IdRecurso", 0)));
        JsonArray d = new JsonArray();
        for (JsonElement e : c.store.table("documentos")) {
            JsonObject doc = e.getAsJsonObject();
            if (Wire.flag(doc, "Eliminado", false)) continue;
            if (Wire.integer(doc, "IdViaje", 0) != idViaje && !resources.contains(Wire.text(doc, "IdRecurso", ""))) continue;
            JsonObject out = new JsonObject();
            JsonObject documento = documentOut(c.store, doc);
            out.add("Documento", documento);
            JsonArray files = new JsonArray();
            JsonElement archivos = doc.get("Archivos");
            if (archivos != null && archivos.isJsonArray()) {
                for (JsonElement a : archivos.getAsJsonArray()) {
                    JsonObject f = a.getAsJsonObject().deepCopy();
                    f.add("FechaCreacion", documento.get("FechaCreacion"));
                    files.add(f);
                }
            }
            out.add("Archivo", files);
            d.add(out);
        }
        return Reply.d(d);
    }
}
