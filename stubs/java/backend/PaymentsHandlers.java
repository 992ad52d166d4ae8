// Stand-in for the backend web service (ASMX JSON methods) and for the external authorization
// service a trip's ConfiguracionCustom names. Payments and settlement: the collections the app
// queues (registrarPagos, guardarOrdenDyn, guardarEntidadDyn), the trip's settlement summary
// (obtenerTotalesCantidadViaje, obtenerDetalleViaje), and the authorization of a cancellation,
// re-delivery or cash/cheque change: the request (POST to the configured url), taken and approved
// when it names keys of the catalogs of the login configuration; its folio, code, state and reason
// go to the stop's ParadaDyn, which obtenerParadaDyn (BackgroundHandlers) hands out.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaymentsHandlers {

    /** Where the external authorization service answers (the seed's ConfiguracionCustom url). */
    static final String AUTHORIZATION_PATH = "/tracking/prod/alvavio/orders/changeRequest";

    /** Catalog question of the reasons of each request type (EncuestasSinTransaccion). */
    private static final int PREGUNTA_MOTIVOS_X = 10, PREGUNTA_MOTIVOS_R = 11, PREGUNTA_MOTIVOS_C = 12,
            PREGUNTA_MOTIVOS_E = 13;

    private PaymentsHandlers() {
    }

    static void register(MethodTable t) {
        t.session("registrarPagos", PaymentsHandlers::registrarPagos);
        t.session("guardarOrdenDyn", PaymentsHandlers::guardarOrdenDyn);
        t.session("guardarEntidadDyn", PaymentsHandlers::guardarEntidadDyn);
        t.session("obtenerTotalesCantidadViaje", PaymentsHandlers::obtenerTotalesCantidadViaje);
        t.session("obtenerDetalleViaje", PaymentsHandlers::obtenerDetalleViaje);
        // Not the backend: no session token, the Authorization header of the configuration instead.
        t.open(AUTHORIZATION_PATH, PaymentsHandlers::solicitarAutorizacion);
    }

    // ---------------------------------------------------------------- collections (queued)

    /**
     * {IdParada, pagos[{IdCuenta, valor, IdMedioPago, Referencia, Descripcion, HashPago}]}: keeps
     * each payment of a positive amount (table "pagos") and adds it to the stop's ValorCobrado. A
     * payment already kept is not kept twice, so a resent queue row changes nothing.
     */
    static Reply registrarPagos(Call c) {
        Store s = c.store;
        JsonObject stop = ownStop(c, c.integer("IdParada", 0));
        if (stop == null) return Reply.booleanResponse("La parada " + c.integer("IdParada", 0) + " no existe o no pertenece a sus viajes.");
        double cobrado = Wire.decimal(stop, "ValorCobrado", 0);
        for (JsonElement e : c.array("pagos")) {
            JsonObject p = e.getAsJsonObject();
            double valor = Wire.decimal(p, "valor", 0);
            String hash = Wire.text(p, "HashPago", "");
            if (valor <= 0 || (!hash.isEmpty() && kept(s, hash, p))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("IdPago", s.nextId("pagos", "IdPago", 80001));
            row.addProperty("IdParada", Wire.integer(stop, "IdParada", 0));
            row.addProperty("IdViaje", Wire.integer(stop, "IdViaje", 0));
            row.addProperty("IdCuenta", Wire.integer(p, "IdCuenta", 0));
            row.addProperty("IdMedioPago", Wire.integer(p, "IdMedioPago", 0));
            row.addProperty("Valor", valor);
            row.addProperty("Referencia", Wire.text(p, "Referencia", ""));
            row.addProperty("Descripcion", Wire.text(p, "Descripcion", ""));
            row.addProperty("HashPago", hash);
            row.addProperty("FechaHora", Wire.date(System.currentTimeMillis()));
            row.addProperty("Usuario", c.session.login);
            s.table("pagos").add(row);
            cobrado += valor;
        }
        stop.addProperty("ValorCobrado", cobrado);
        return Reply.booleanResponse(null);
    }

    /** A payment already kept: same HashPago, account, method and amount (a resent queue row). */
    private static boolean kept(Store s, String hashPago, JsonObject pago) {
        for (JsonElement e : s.table("pagos")) {
            JsonObject k = e.getAsJsonObject();
            if (hashPago.equals(Wire.text(k, "HashPago", "")) && Wire.integer(k, "IdCuenta", 0) == Wire.integer(pago, "IdCuenta", 0)
                    && Wire.integer(k, "IdMedioPago", 0) == Wire.integer(pago, "IdMedioPago", 0)
                    && Wire.decimal(k, "Valor", 0) == Wire.decimal(pago, "valor", 0)) return true;
        }
        return false;
    }

    /** {IdParada, OrdenDyn[{Name, Value}]}: sets those fields of the stop's order (OrdenDyn). */
    static Reply guardarOrdenDyn(Call c) {
        JsonObject stop = ownStop(c, c.integer("IdParada", 0));
        if (stop == null) return Reply.booleanResponse("La parada " + c.integer("IdParada", 0) + " no existe o no pertenece a sus viajes.");
        if (!stop.has("OrdenDyn") || !stop.get("OrdenDyn").isJsonArray()) stop.add("OrdenDyn", new JsonArray());
        for (JsonElement e : c.array("OrdenDyn")) setField(stop.getAsJsonArray("OrdenDyn"), e.getAsJsonObject());
        return Reply.booleanResponse(null);
    }

    /**
     * {IdEntidad, Entidad:"OrdenItem", EntidadDyn[{Name, Value}]}: sets those fields on the items of
     * that order item (OrdenItemDyn of each stop item with that IdOrdenItem in the driver's trips).
     */
    static Reply guardarEntidadDyn(Call c) {
        Store s = c.store;
        if (!"OrdenItem".equals(c.text("Entidad", ""))) return Reply.booleanResponse("Entidad no soportada: " + c.text("Entidad", ""));
        int idOrdenItem = c.integer("IdEntidad", 0);
        int found = 0;
        for (JsonObject item : s.where("paradaItems", "IdOrdenItem", idOrdenItem)) {
            if (ownStop(c, Wire.integer(item, "IdParada", 0)) == null) continue;
            if (!item.has("OrdenItemDyn") || !item.get("OrdenItemDyn").isJsonArray()) item.add("OrdenItemDyn", new JsonArray());
            for (JsonElement e : c.array("EntidadDyn")) setField(item.getAsJsonArray("OrdenItemDyn"), e.getAsJsonObject());
            found++;
        }
        return Reply.booleanResponse(found == 0 ? "El item de orden " + idOrdenItem + " no existe o no pertenece a sus viajes." : null);
    }

    /** Sets {Name, Value} in a list of such fields: replaces the value of that name or appends it. */
    private static void setField(JsonArray fields, JsonObject field) {
        String name = Wire.text(field, "Name", Wire.text(field, "Key", ""));
        if (name.isEmpty()) return;
        for (JsonElement e : fields) {
            JsonObject f = e.getAsJsonObject();
            if (name.equals(Wire.text(f, "Name", Wire.text(f, "Key", "")))) {
                f.addProperty("Value", Wire.text(field, "Value", ""));
                return;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("Name", name);
        f.addProperty("Value", Wire.text(field, "Value", ""));
        fields.add(f);
    }

    private static JsonObject field(String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("Name", name);
        f.addProperty("Value", value);
        return f;
    }

    // ---------------------------------------------------------------- settlement summary

    /**
     * {IdViaje}: d[{IdViaje, TipoOrden, CantidadPactada, CantidadReal}], one row per order type of
     * the trip's stops (Tipo_Orden, "D" when empty). Agreed: the items' Cantidad. Real: the
     * quantity validated in the state change (CantidadReal) or, for a stop in a done state
     * without one, the agreed quantity; nothing for stops not done.
     */
    static Reply obtenerTotalesCantidadViaje(Call c) {
        Store s = c.store;
        JsonArray d = new JsonArray();
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null || !TripStopHandlers.driverOf(s, c.session, trip)) return Reply.d(d);
        Map<String, double[]> totals = new LinkedHashMap<>();
        for (JsonObject stop : TripStopHandlers.stopsOf(s, trip)) {
            String tipo = Wire.text(stop, "Tipo_Orden", "");
            if (tipo.isEmpty()) tipo = "D";
            JsonObject estado = Store.find(s.catalogue("Estados"), "IdEstadoParada", Wire.integer(stop, "IdEstadoParada", 0));
            boolean hecho = Wire.flag(estado, "Realizado", false) || Wire.flag(estado, "RealizadoParcial", false);
            double[] t = totals.computeIfAbsent(tipo, k -> new double[2]);
            for (JsonObject item : s.where("paradaItems", "IdParada", Wire.integer(stop, "IdParada", 0))) {
                double pactada = Wire.decimal(item, "Cantidad", 0);
                t[0] += pactada;
                if (item.has("CantidadReal")) t[1] += Wire.decimal(item, "CantidadReal", 0);
                else if (hecho) t[1] += pactada;
            }
        }
        for (Map.Entry<String, double[]> e : totals.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
            row.addProperty("TipoOrden", e.getKey());
            row.addProperty("CantidadPactada", e.getValue()[0]);
            row.addProperty("CantidadReal", e.getValue()[1]);
            d.add(row);
        }
        return Reply.d(d);
    }

    /**
     * {IdViaje, Ordenes, Creditos, Debitos, IdCuentas[]}: d with the parts asked for. creditos: the
     * payments kept for the trip's stops [{IdCuenta, IdMedioPago, Valor, IdParada}], only those of
     * the accounts listed (all when none is); debitos: none are kept; ordenes: the orders of the
     * trip's stops.
     */
    static Reply obtenerDetalleViaje(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null || !TripStopHandlers.driverOf(s, c.session, trip)) return Reply.d(null);
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        JsonObject d = new JsonObject();
        if (Wire.flag(c.body, "Creditos", false)) {
            JsonArray cuentas = c.array("IdCuentas");
            JsonArray creditos = new JsonArray();
            for (JsonObject p : s.where("pagos", "IdViaje", idViaje)) {
                if (cuentas.size() > 0 && !contains(cuentas, Wire.integer(p, "IdCuenta", 0))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("IdCuenta", Wire.integer(p, "IdCuenta", 0));
                o.addProperty("IdMedioPago", Wire.integer(p, "IdMedioPago", 0));
                o.addProperty("Valor", Wire.decimal(p, "Valor", 0));
                o.addProperty("IdParada", Wire.integer(p, "IdParada", 0));
                creditos.add(o);
            }
            d.add("creditos", creditos);
        }
        if (Wire.flag(c.body, "Debitos", false)) d.add("debitos", new JsonArray());
        if (Wire.flag(c.body, "Ordenes", false)) {
            JsonArray ordenes = new JsonArray();
            for (JsonObject stop : TripStopHandlers.stopsOf(s, trip)) {
                JsonObject orden = s.find("ordenes", "IdOrden", Wire.number(stop, "IdOrden", -1));
                if (orden != null) ordenes.add(orden.deepCopy());
            }
            d.add("ordenes", ordenes);
        }
        return Reply.d(d);
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.isJsonPrimitive() && e.getAsInt() == id) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- external authorization

    /**
     * POST {typeRequest: X|R|C|E, order, reason, agreedDate, [bank, check, bankAccount, bankBranch,
     * typeOfCheck, amount]} to the url of a trip's ConfiguracionCustom, with its Authorization
     * header. The order is the stop's Referencia (a stop of a trip configured with that
     * authorization). A request whose reason (and, for a cash-to-cheque change, bank and checkbook
     * type) is a key of the configured catalogs is taken and approved: {status: true}, and its
     * folio, code (the one the app derives from today's date, the client, the order and the type),
     * state "Autorizada" and reason lead the stop's ParadaDyn, read by obtenerParadaDyn. Any other
     * is not taken: {status: false} (the driver then gets the code by another channel). A request of the same type already made today for the order: HTTP 500
     * {object: "error10 ..."}; other faults: HTTP 500 {object}.
     */
    static Reply solicitarAutorizacion(Call c) {
        Store s = c.store;
        String order = c.text("order", "").trim();
        String type = c.text("typeRequest", "").trim();
        JsonObject stop = null;
        JsonObject config = null;
        for (JsonElement e : s.table("paradas")) {
            JsonObject p = e.getAsJsonObject();
            if (!order.isEmpty() && order.equals(Wire.text(p, "Referencia", "").trim())) {
                JsonObject trip = s.find("viajes", "IdViaje", Wire.integer(p, "IdViaje", 0));
                JsonObject conf = Wire.parseObject(Wire.text(trip, "ConfiguracionCustom", ""));
                if (conf.has("auth")) {
                    stop = p;
                    config = conf;
                    break;
                }
            }
        }
        if (config != null && !Wire.text(config, "auth", "").equals(c.header("Authorization"))) {
            return Reply.status(401, objectBody("No autorizado"));
        }
        if (stop == null) return Reply.status(500, objectBody("error01: la orden " + order + " no existe"));
        int preguntaMotivos;
        switch (type) {
            case "X": preguntaMotivos = PREGUNTA_MOTIVOS_X; break;
            case "R": preguntaMotivos = PREGUNTA_MOTIVOS_R; break;
            case "C": preguntaMotivos = PREGUNTA_MOTIVOS_C; break;
            case "E": preguntaMotivos = PREGUNTA_MOTIVOS_E; break;
            default: return Reply.status(500, objectBody("error02: tipo de solicitud " + type + " desconocido"));
        }
        int idParada = Wire.integer(stop, "IdParada", 0);
        for (JsonObject a : s.where("autorizaciones", "IdParada", idParada)) {
            if (type.equals(Wire.text(a, "TipoSolicitud", "")) && LocalDate.now(s.zone).toString().equals(Wire.text(a, "Dia", ""))) {
                return Reply.status(500, objectBody("error10: ya existe una solicitud de tipo " + type + " para la orden " + order));
            }
        }

        String motivo = catalogText(s, preguntaMotivos, c.text("reason", ""));
        JsonObject answer = new JsonObject();
        boolean valida = motivo != null && (!type.equals("C")
                || (catalogText(s, 1, c.text("bank", "")) != null && catalogText(s, 9, c.text("typeOfCheck", "")) != null));
        answer.addProperty("status", valida);
        if (!valida) return Reply.bare(answer);

        int id = s.nextId("autorizaciones", "IdAutorizacion", 1);
        JsonObject row = c.body.deepCopy();
        row.addProperty("IdAutorizacion", id);
        row.addProperty("IdParada", idParada);
        row.addProperty("TipoSolicitud", type);
        row.addProperty("Dia", LocalDate.now(s.zone).toString());
        row.addProperty("Folio", String.format("AUT-%06d", id));
        row.addProperty("Codigo", codigo(LocalDate.now(s.zone), Wire.text(stop, "Varchar1", ""), order, type));
        row.addProperty("Estado", "Autorizada");
        row.addProperty("Motivo", motivo);
        s.table("autorizaciones").add(row);
        JsonArray dyn = new JsonArray();
        for (String name : new String[]{"Folio", "Codigo", "Estado", "Motivo"}) dyn.add(field(name, Wire.text(row, name, "")));
        JsonElement old = stop.get("ParadaDyn");
        if (old != null && old.isJsonArray()) {
            for (JsonElement e : old.getAsJsonArray()) {
                String name = Wire.text(e.getAsJsonObject(), "Name", "");
                if (!name.equals("Folio") && !name.equals("Codigo") && !name.equals("Estado") && !name.equals("Motivo")) dyn.add(e);
            }
        }
        stop.add("ParadaDyn", dyn);
        return Reply.bare(answer);
    }

    private static JsonObject objectBody(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("object", text);
        return o;
    }

    /**
     * The description of the catalog option "clave|descripcion" with that key, among the options
     * of that question in the surveys without transition of the configuration; null when none.
     */
    private static String catalogText(Store s, int idPregunta, String clave) {
        if (clave == null || clave.isEmpty()) return null;
        JsonElement encuestas = s.config().get("EncuestasSinTransaccion");
        if (encuestas == null || !encuestas.isJsonArray()) return null;
        for (JsonElement enc : encuestas.getAsJsonArray()) {
            JsonElement preguntas = enc.getAsJsonObject().get("Preguntas");
            if (preguntas == null || !preguntas.isJsonArray()) continue;
            for (JsonElement preg : preguntas.getAsJsonArray()) {
                JsonElement opciones = preg.getAsJsonObject().get("Opciones");
                if (opciones == null || !opciones.isJsonArray()) continue;
                for (JsonElement op : opciones.getAsJsonArray()) {
                    JsonObject o = op.getAsJsonObject();
                    if (Wire.integer(o, "IdEncuestaPregunta", 0) != idPregunta) continue;
                    String[] parts = Wire.text(o, "OpcionRespuesta", "").split("\\|");
                    if (parts.length == 2 && parts[0].equals(clave)) return parts[1];
                }
            }
        }
        return null;
    }

    /**
     * The authorization code of a request: of the SHA-256 (hex) of "yyyyMMdd|client|order|type",
     * the first 2 characters, characters 30 to 32 and the last 2.
     */
    public static String codigo(LocalDate day, String cliente, String orden, String tipo) {
        String text = day.format(DateTimeFormatter.BASIC_ISO_DATE) + "|" + cliente.trim() + "|" + orden.trim() + "|" + tipo.trim();
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b & 0xff));
            return hex.substring(0, 2) + hex.substring(30, 33) + hex.substring(hex.length() - 2);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- lookups

    /** The stop, when it belongs to one of the session driver's trips; null otherwise. */
    private static JsonObject ownStop(Call c, int idParada) {
        JsonObject stop = c.store.find("paradas", "IdParada", idParada);
        return stop != null && TripStopHandlers.ownsStop(c.store, c.session, stop) ? stop : null;
    }
}
