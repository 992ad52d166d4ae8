// Stand-in for the backend web service (ASMX JSON methods). The barcode menu and the orders
// ("pedidos"): label capture references, trip/route lookups, label registration and load control,
// label identification, shipment items control, order bases (search by label, items and their
// labels, create/edit, their orders), route load control and the order state change. Labels are
// the physical package labels: an order item carries the same label as its stop item
// ("ordenItemEtiquetas"), an order item of a pedido its own ("pedidoItems"). Registered labels go
// to "etiquetasRegistradas", order state changes to "pedidoTrazas".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class BarcodeHandlers {

    private BarcodeHandlers() {
    }

    static void register(MethodTable t) {
        t.session("referenciasCodigo", BarcodeHandlers::referenciasCodigo);
        t.session("buscarViaje", BarcodeHandlers::buscarViaje);
        t.session("buscarRutas", BarcodeHandlers::buscarRutas);
        t.session("obtenerEtiquetasControlCarga", BarcodeHandlers::obtenerEtiquetasControlCarga);
        // RequestUtils.nombreMetodoRegEtiq: registrarLoteEtiquetas from 5.171 on, registrarEtiquetas before.
        t.session("registrarLoteEtiquetas", BarcodeHandlers::registrarEtiquetas);
        t.session("registrarEtiquetas", BarcodeHandlers::registrarEtiquetas);
        t.session("buscarEtiqueta", BarcodeHandlers::buscarEtiqueta);
        t.session("obtenerItemsViaje", BarcodeHandlers::obtenerItemsViaje);
        t.session("obtenerItemsViajePorReferencia", BarcodeHandlers::obtenerItemsViajePorReferencia);
        t.session("validarParadaItemEtiquetas", BarcodeHandlers::validarParadaItemEtiquetas);
        t.session("buscarEtiquetaPedido", BarcodeHandlers::buscarEtiquetaPedido);
        t.session("obtenerPedidoItems", BarcodeHandlers::obtenerPedidoItems);
        t.session("leerPedidoItemEtiqueta", c -> pedidoItemEtiqueta(c, false));
        t.session("validarPedidoItemEtiqueta", c -> pedidoItemEtiqueta(c, true));
        t.session("obtenerPedidoPorIdOReferencia", BarcodeHandlers::obtenerPedidoPorIdOReferencia);
        t.session("operaciones", c -> Reply.d(c.store.table("operaciones").deepCopy()));
        t.session("crearPedido", c -> guardarPedido(c, false));
        t.session("editarPedido", c -> guardarPedido(c, true));
        t.session("obtenerOrdenesDesdePedido", BarcodeHandlers::obtenerOrdenesDesdePedido);
        t.session("obtenerRutaOrdenes", BarcodeHandlers::obtenerRutaOrdenes);
        t.session("validarEtiquetasRuta", BarcodeHandlers::validarEtiquetasRuta);
        t.session("cambiarEstadoPedidoEncuestaFotosFirma", BarcodeHandlers::cambiarEstadoPedido);
    }

    // ---------------------------------------------------------------- label capture

    /** {}: "reference - description" of every order, for the capture's code field. */
    static Reply referenciasCodigo(Call c) {
        JsonArray d = new JsonArray();
        for (JsonElement e : c.store.table("ordenes")) {
            JsonObject o = e.getAsJsonObject();
            d.add(Wire.text(o, "RefOrdenExterna", "") + " - " + Wire.text(o, "Descripcion", ""));
        }
        return Reply.d(d);
    }

    /** {busqueda}: the trip with that id or external reference, or null. */
    static Reply buscarViaje(Call c) {
        JsonObject trip = tripBySearch(c.store, c.text("busqueda", ""));
        return Reply.d(trip == null ? null : trip.deepCopy());
    }

    /** {busqueda}: the routes whose id, reference or description matches. */
    static Reply buscarRutas(Call c) {
        String q = c.text("busqueda", "").trim().toLowerCase(Locale.ROOT);
        JsonArray d = new JsonArray();
        if (q.isEmpty()) return Reply.d(d);
        for (JsonElement e : c.store.table("rutas")) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(Wire.integer(r, "IdRuta", 0)).equals(q)
                    || Wire.text(r, "ReferenciaExterna", "").toLowerCase(Locale.ROOT).contains(q)
                    || Wire.text(r, "Descripcion", "").toLowerCase(Locale.ROOT).contains(q)) {
                d.add(routeOut(c.store, r));
            }
        }
        return Reply.d(d);
    }

    /**
     * {viaje, modo (0 trip, 1 route), isLPN}: {first: found, second: the labels to load, each with
     * its order item's description and its LPN}.
     */
    static Reply obtenerEtiquetasControlCarga(Call c) {
        int id = c.integer("viaje", 0);
        List<JsonObject> orders = c.integer("modo", 0) == 1 ? routeOrders(c.store, id) : tripOrders(c.store, id);
        boolean found = c.integer("modo", 0) == 1 ? c.store.find("rutas", "IdRuta", id) != null
                : c.store.find("viajes", "IdViaje", id) != null;
        JsonArray labels = new JsonArray();
        for (JsonObject order : orders) {
            for (JsonObject item : orderItems(c.store, order)) {
                for (JsonObject l : c.store.where("ordenItemEtiquetas", "IdOrdenItem", Wire.integer(item, "IdOrdenItem", 0))) {
                    JsonObject o = new JsonObject();
                    o.add("IdOrdenItemEtiqueta", l.get("IdOrdenItemEtiqueta"));
                    o.add("IdOrdenItem", l.get("IdOrdenItem"));
                    o.addProperty("Etiqueta", Wire.text(l, "Etiqueta", ""));
                    o.addProperty("LPN", Wire.text(l, "LPN", ""));
                    o.addProperty("Descripcion", Wire.text(item, "Descripcion", ""));
                    labels.add(o);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("first", found);
        d.add("second", labels);
        return Reply.d(d);
    }

    /**
     * {etiquetas[], sucursal, operacion, estado, estado_pedido, codigo, hora_inicio_escaneo,
     * [viaje_ruta, opcionCC, permitelpn]}: each label is registered when it names an order (by an
     * item label or the order's reference) or, in order state mode, a pedido; with a trip/route it
     * must also belong to it. A registered order takes the order state "estado" (a barcode state's
     * description); a pedido the state "estado_pedido". d = the labels refused.
     */
    static Reply registrarEtiquetas(Call c) {
        Store s = c.store;
        String estado = c.text("estado", "").trim();
        String estadoPedido = c.text("estado_pedido", "").trim();
        boolean control = c.body.has("viaje_ruta");
        Set<String> cargables = new LinkedHashSet<>();
        if (control) {
            int id = c.integer("viaje_ruta", 0);
            List<JsonObject> orders = c.integer("opcionCC", 0) == 1 ? routeOrders(s, id) : tripOrders(s, id);
            for (JsonObject order : orders) {
                for (JsonObject item : orderItems(s, order)) {
                    for (JsonObject l : s.where("ordenItemEtiquetas", "IdOrdenItem", Wire.integer(item, "IdOrdenItem", 0))) {
                        cargables.add(Wire.text(l, "Etiqueta", "").toLowerCase(Locale.ROOT));
                        if (Wire.flag(c.body, "permitelpn", false)) cargables.add(Wire.text(l, "LPN", "").toLowerCase(Locale.ROOT));
                    }
                }
            }
        }
        JsonObject stateRow = estado.isEmpty() ? null : byText(s.config().getAsJsonArray("estadosOrden"), "Descripcion", estado);
        JsonObject pedidoStateRow = estadoPedido.isEmpty() ? null : byText(s.catalogue("EstadosPedido"), "Descripcion", estadoPedido);
        JsonArray rechazadas = new JsonArray();
        for (JsonElement e : c.array("etiquetas")) {
            String label = e.getAsString().trim();
            JsonObject order = orderByLabel(s, label);
            if (order == null && control && Wire.flag(c.body, "permitelpn", false)) {
                JsonObject l = byText(s.table("ordenItemEtiquetas"), "LPN", label);
                if (l != null) order = orderByLabel(s, Wire.text(l, "Etiqueta", ""));
            }
            JsonObject pedido = order == null && pedidoStateRow != null ? byText(s.table("pedidos"), "ReferenciaExterna", label) : null;
            boolean ok = (order != null || pedido != null) && (!control || cargables.contains(label.toLowerCase(Locale.ROOT)));
            JsonObject r = new JsonObject();
            r.addProperty("Etiqueta", label);
            r.addProperty("Registrada", ok);
            r.addProperty("Login", c.session.login);
            r.addProperty("Sucursal", c.text("sucursal", ""));
            r.addProperty("Operacion", c.text("operacion", ""));
            r.addProperty("Codigo", c.text("codigo", ""));
            r.addProperty("Estado", estado);
            r.addProperty("EstadoPedido", estadoPedido);
            if (control) r.addProperty("ViajeRuta", c.text("viaje_ruta", ""));
            if (order != null) r.add("IdOrden", order.get("IdOrden"));
            if (pedido != null) r.add("IdPedido", pedido.get("IdPedido"));
            r.addProperty("Fecha", Wire.date(System.currentTimeMillis()));
            s.table("etiquetasRegistradas").add(r);
            if (!ok) {
                rechazadas.add(label);
                continue;
            }
            if (order != null && stateRow != null && Wire.flag(stateRow, "Barcode", true)) order.add("IdEstadoOrden", stateRow.get("IdEstadoOrden"));
            if (pedido != null) pedido.add("IdEstadoPedido", pedidoStateRow.get("IdEstadoPedido"));
            if (order != null && pedidoStateRow != null) {
                JsonObject p = s.find("pedidos", "IdPedido", Wire.integer(order, "IdPedido", 0));
                if (p != null) p.add("IdEstadoPedido", pedidoStateRow.get("IdEstadoPedido"));
            }
        }
        return Reply.d(rechazadas);
    }

    // ---------------------------------------------------------------- label identification

    /** {etiqueta, sucursal, operacion}: the orders the label names, as {__type, IdObject, Descripcion, Object}. */
    static Reply buscarEtiqueta(Call c) {
        JsonArray d = new JsonArray();
        JsonObject order = orderByLabel(c.store, c.text("etiqueta", "").trim());
        if (order != null) {
            JsonObject hit = new JsonObject();
            hit.addProperty("__type", "Orden");
            hit.add("IdObject", order.get("IdOrden"));
            hit.addProperty("Descripcion", Wire.text(order, "Descripcion", ""));
            hit.add("Object", orderOut(c.store, order));
            d.add(hit);
        }
        return Reply.d(d);
    }

    // ---------------------------------------------------------------- shipment items control

    /** {IdViaje}: {HasError, ErrorMessage, entity: the trip's stop items with their labels}. */
    static Reply obtenerItemsViaje(Call c) {
        JsonObject trip = c.store.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        return Reply.d(tripItems(c.store, trip));
    }

    /** {referencia_externa}: {first: IdViaje (0 when unknown), second: as obtenerItemsViaje}. */
    static Reply obtenerItemsViajePorReferencia(Call c) {
        JsonObject trip = byText(c.store.table("viajes"), "ReferenciaExterna", c.text("referencia_externa", "").trim());
        JsonObject d = new JsonObject();
        d.addProperty("first", trip == null ? 0 : Wire.integer(trip, "IdViaje", 0));
        d.add("second", tripItems(c.store, trip));
        return Reply.d(d);
    }

    /** {IdViaje, etiquetas:[{IdParadaItemEtiqueta, IdParadaItem, Etiqueta, Validada, Login}]}: marks them validated. */
    static Reply validarParadaItemEtiquetas(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null) return Reply.d(typed("El viaje no existe.", null));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject stop : TripStopHandlers.stopsOf(s, trip)) items.addAll(s.where("paradaItems", "IdParada", Wire.integer(stop, "IdParada", 0)));
        for (JsonElement e : c.array("etiquetas")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject label = null;
            for (JsonObject item : items) {
                JsonElement ls = item.get("Etiquetas");
                if (ls == null || !ls.isJsonArray()) continue;
                JsonObject l = Store.find(ls.getAsJsonArray(), "IdParadaItemEtiqueta", Wire.number(sent, "IdParadaItemEtiqueta", -1));
                if (l != null) label = l;
            }
            if (label == null) return Reply.d(typed("La etiqueta " + Wire.text(sent, "Etiqueta", "") + " no pertenece al viaje.", null));
            label.addProperty("Validada", true);
            label.addProperty("Login", c.session.login);
        }
        return Reply.d(tripItems(s, trip));
    }

    private static JsonObject tripItems(Store s, JsonObject trip) {
        if (trip == null) return typed("El viaje no existe.", null);
        JsonArray entity = new JsonArray();
        for (JsonObject stop : TripStopHandlers.stopsOf(s, trip)) {
            for (JsonElement i : TripStopHandlers.stopOut(s, stop).getAsJsonArray("ParadaItems")) entity.add(i);
        }
        return typed(null, entity);
    }

    // ---------------------------------------------------------------- order bases (pedidos)

    /** {etiqueta}: the pedidos the label names (an item label, the pedido's or one of its orders' reference). */
    static Reply buscarEtiquetaPedido(Call c) {
        Store s = c.store;
        String label = c.text("etiqueta", "").trim();
        Set<Integer> ids = new LinkedHashSet<>();
        JsonObject item = byText(s.table("pedidoItems"), "Etiqueta", label);
        if (item != null) ids.add(Wire.integer(item, "IdPedido", 0));
        JsonObject pedido = byText(s.table("pedidos"), "ReferenciaExterna", label);
        if (pedido != null) ids.add(Wire.integer(pedido, "IdPedido", 0));
        JsonObject order = orderByLabel(s, label);
        if (order != null) ids.add(Wire.integer(order, "IdPedido", 0));
        JsonArray d = new JsonArray();
        for (int id : ids) {
            JsonObject p = s.find("pedidos", "IdPedido", id);
            if (p == null) continue;
            JsonObject hit = new JsonObject();
            hit.addProperty("IdObject", id);
            hit.add("Object", pedidoOut(s, p, false));
            d.add(hit);
        }
        return Reply.d(d);
    }

    /** {IdPedido}: the pedido's items, each with its state and label. */
    static Reply obtenerPedidoItems(Call c) {
        JsonArray d = new JsonArray();
        for (JsonObject i : c.store.where("pedidoItems", "IdPedido", c.integer("IdPedido", 0))) d.add(pedidoItemOut(c.store, i));
        return Reply.d(d);
    }

    /** {IdPedidoItemEtiqueta, IdPedido}: one more read of the label, and its validation (a read too). */
    static Reply pedidoItemEtiqueta(Call c, boolean validar) {
        JsonObject item = c.store.find("pedidoItems", "IdPedidoItemEtiqueta", c.integer("IdPedidoItemEtiqueta", 0));
        if (item == null || Wire.integer(item, "IdPedido", 0) != c.integer("IdPedido", -1)) {
            return Reply.booleanResponse("La etiqueta no pertenece al pedido.");
        }
        String now = Wire.date(System.currentTimeMillis());
        item.addProperty("Login", c.session.login);
        item.addProperty("Lecturas", Wire.integer(item, "Lecturas", 0) + 1);
        item.addProperty("FechaUltimaLectura", now);
        if (validar) {
            item.addProperty("Validada", true);
            item.addProperty("FechaValidacion", now);
        }
        return Reply.booleanResponse(null);
    }

    /** {IdPedido, ReferenciaExterna, compararConReferencia}: the pedido in full, or IdPedido 0. */
    static Reply obtenerPedidoPorIdOReferencia(Call c) {
        JsonObject p = c.body.has("compararConReferencia") && Wire.flag(c.body, "compararConReferencia", false)
                ? byText(c.store.table("pedidos"), "ReferenciaExterna", c.text("ReferenciaExterna", "").trim())
                : c.store.find("pedidos", "IdPedido", c.integer("IdPedido", 0));
        if (p == null) {
            JsonObject none = new JsonObject();
            none.addProperty("IdPedido", 0);
            return Reply.d(none);
        }
        return Reply.d(pedidoOut(c.store, p, true));
    }

    /** {pedidoJson: {...}}: creates the pedido (a new external reference), or edits the one of IdPedido. */
    static Reply guardarPedido(Call c, boolean editar) {
        Store s = c.store;
        JsonObject in = c.object("pedidoJson");
        if (in == null) return Reply.d(typed("Pedido inválido.", null));
        String ref = Wire.text(in, "ReferenciaExterna", "").trim();
        if (ref.isEmpty()) return Reply.d(typed("La referencia externa es obligatoria.", null));
        JsonObject other = byText(s.table("pedidos"), "ReferenciaExterna", ref);
        JsonObject p;
        if (editar) {
            p = s.find("pedidos", "IdPedido", Wire.integer(in, "IdPedido", 0));
            if (p == null) return Reply.d(typed("El pedido no existe.", null));
            if (other != null && other != p) return Reply.d(typed("Ya existe un pedido con la referencia " + ref + ".", null));
        } else {
            if (other != null) return Reply.d(typed("Ya existe un pedido con la referencia " + ref + ".", null));
            JsonObject operacion = s.find("operaciones", "IdOperacion", Wire.integer(in, "IdOperacion", 0));
            if (operacion == null) return Reply.d(typed("La operación no existe.", null));
            p = new JsonObject();
            p.addProperty("IdPedido", s.nextId("pedidos", "IdPedido", 5001));
            p.add("IdEstadoPedido", operacion.get("IdEstadoPedidoInicial"));
            p.add("IdDepositoSalida", operacion.get("IdDepositoSalida"));
            p.add("IdDepositoLlegada", operacion.get("IdDepositoLlegada"));
            s.table("pedidos").add(p);
        }
        for (String k : new String[]{"ReferenciaExterna", "ReferenciaAdicional", "Descripcion", "IdOperacion", "IdDomicilioOrden", "Direccion",
                "Localidad", "Partido", "CodigoPostal", "Provincia", "Pais", "Peso", "Volumen", "Bultos", "Pallets", "Telefono", "Email",
                "Varchar1", "Varchar2", "Varchar3", "Varchar4", "Int1", "Int2", "Latitud", "Longitud"}) {
            if (in.has(k)) p.add(k, in.get(k).deepCopy());
        }
        long fecha = fechaPedido(Wire.text(in, "Fecha", ""));
        if (fecha > 0) p.addProperty("FechaInicioPlan", Wire.date(fecha));
        JsonObject entity = new JsonObject();
        entity.add("IdPedido", p.get("IdPedido"));
        return Reply.d(typed(null, entity));
    }

    /** Gson writes a Date in the US default style ("Jan 2, 2024, 10:00:00 AM"); -1 when unreadable. */
    private static long fechaPedido(String text) {
        String t = text.replace('\u202f', ' ');
        for (DateFormat f : new DateFormat[]{DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US)}) {
            try {
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        try {
            return new java.text.SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US).parse(t).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** {IdPedido (text)}: the pedido's orders. */
    static Reply obtenerOrdenesDesdePedido(Call c) {
        JsonArray d = new JsonArray();
        for (JsonObject o : c.store.where("ordenes", "IdPedido", c.integer("IdPedido", 0))) d.add(orderOut(c.store, o));
        return Reply.d(d);
    }

    /**
     * {IdPedido, IdEstadoDestino, IdEncuesta, IdMotivo, Observaciones, fotos[], respuestas[], firma}:
     * moves the pedido along a configured transition (its orders too, when the transition names an
     * order state) and keeps the change in "pedidoTrazas".
     */
    static Reply cambiarEstadoPedido(Call c) {
        Store s = c.store;
        JsonObject p = s.find("pedidos", "IdPedido", c.integer("IdPedido", 0));
        if (p == null) return Reply.booleanResponse("El pedido no existe.");
        int origen = Wire.integer(p, "IdEstadoPedido", 0);
        int destino = c.integer("IdEstadoDestino", 0);
        JsonObject transicion = null;
        for (JsonElement e : s.catalogue("TransicionesEstadoPedido")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.integer(t, "IdEstadoPedidoOrigen", 0) == origen && Wire.integer(t, "IdEstadoPedidoDestino", 0) == destino) transicion = t;
        }
        if (transicion == null) return Reply.booleanResponse("El pedido no puede pasar a ese estado.");
        if (Wire.flag(transicion, "RequiereMotivo", false) && c.integer("IdMotivo", 0) <= 0) return Reply.booleanResponse("Falta el motivo.");
        boolean firmado = !c.text("firma", "").isEmpty() || Wire.flag(p, "Firmada", false);
        if (Wire.flag(transicion, "RequiereFirma", false) && !firmado) return Reply.booleanResponse("Falta la firma.");
        if (Wire.flag(transicion, "RequiereFoto", false) && c.array("fotos").size() == 0) return Reply.booleanResponse("Falta la foto.");
        p.addProperty("IdEstadoPedido", destino);
        int estadoOrden = Wire.integer(transicion, "IdEstadoOrden", 0);
        if (estadoOrden > 0) {
            for (JsonObject o : s.where("ordenes", "IdPedido", Wire.integer(p, "IdPedido", 0))) o.addProperty("IdEstadoOrden", estadoOrden);
        }
        JsonObject traza = new JsonObject();
        traza.add("IdPedido", p.get("IdPedido"));
        traza.addProperty("IdEstadoOrigen", origen);
        traza.addProperty("IdEstadoDestino", destino);
        traza.addProperty("IdMotivo", c.integer("IdMotivo", 0));
        traza.addProperty("IdEncuesta", c.integer("IdEncuesta", 0));
        traza.addProperty("Observaciones", c.text("Observaciones", ""));
        traza.addProperty("Fotos", c.array("fotos").size());
        traza.addProperty("Firma", firmado);
        traza.addProperty("Login", c.session.login);
        s.table("pedidoTrazas").add(traza);
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- route load control

    /** {IdRuta}: the route's orders, each with its items and their labels. */
    static Reply obtenerRutaOrdenes(Call c) {
        Store s = c.store;
        JsonArray d = new JsonArray();
        for (JsonObject order : routeOrders(s, c.integer("IdRuta", 0))) {
            JsonObject o = new JsonObject();
            o.add("IdOrden", order.get("IdOrden"));
            o.add("IdEstadoOrden", order.get("IdEstadoOrden"));
            o.addProperty("Descripcion", Wire.text(order, "Descripcion", ""));
            o.addProperty("RefOrdenExterna", Wire.text(order, "RefOrdenExterna", ""));
            JsonArray items = new JsonArray();
            for (JsonObject item : orderItems(s, order)) {
                JsonObject i = new JsonObject();
                int idItem = Wire.integer(item, "IdOrdenItem", 0);
                i.addProperty("IdOrdenItem", idItem);
                i.add("IdOrden", order.get("IdOrden"));
                i.addProperty("Descripcion", Wire.text(item, "Descripcion", ""));
                i.addProperty("RefItemExterno", Wire.text(item, "ReferenciaExterna", ""));
                JsonArray labels = new JsonArray();
                boolean cargado = true;
                for (JsonObject l : s.where("ordenItemEtiquetas", "IdOrdenItem", idItem)) {
                    labels.add(l.deepCopy());
                    cargado &= Wire.flag(l, "Validada", false);
                }
                JsonObject estado = Store.find(s.table("estadosOrdenItem"), "IdEstadoOrdenItem", cargado && labels.size() > 0 ? 2 : 1);
                i.add("IdEstadoOrdenItem", estado == null ? null : estado.get("IdEstadoOrdenItem"));
                i.add("EstadoOrdenItem", estado == null ? null : estado.deepCopy());
                i.add("Etiquetas", labels);
                items.add(i);
            }
            o.add("OrdenItems", items);
            d.add(o);
        }
        return Reply.d(d);
    }

    /** {IdRuta, etiquetas:[IdOrdenItemEtiqueta]}: marks the route's labels loaded. */
    static Reply validarEtiquetasRuta(Call c) {
        Store s = c.store;
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject order : routeOrders(s, c.integer("IdRuta", 0))) {
            for (JsonObject item : orderItems(s, order)) {
                for (JsonObject l : s.where("ordenItemEtiquetas", "IdOrdenItem", Wire.integer(item, "IdOrdenItem", 0))) ids.add(Wire.number(l, "IdOrdenItemEtiqueta", 0));
            }
        }
        for (JsonElement e : c.array("etiquetas")) {
            if (!ids.contains(e.getAsLong())) return Reply.booleanResponse("La etiqueta " + e.getAsLong() + " no pertenece a la ruta.");
        }
        for (JsonElement e : c.array("etiquetas")) {
            JsonObject l = s.find("ordenItemEtiquetas", "IdOrdenItemEtiqueta", e.getAsLong());
            l.addProperty("Validada", true);
            l.addProperty("FechaValidacion", Wire.date(System.currentTimeMillis()));
        }
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- shapes and lookups

    /** {HasError, HasWarning, Rollback, ErrorMessage, WarningMessage, entity}. */
    private static JsonObject typed(String error, JsonElement entity) {
        JsonObject o = Wire.booleanResponse(error);
        o.add("entity", entity);
        return o;
    }

    private static JsonObject byText(JsonArray rows, String key, String value) {
        if (rows == null || value == null || value.isEmpty()) return null;
        for (JsonElement e : rows) {
            if (e.isJsonObject() && value.equalsIgnoreCase(Wire.text(e.getAsJsonObject(), key, ""))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject tripBySearch(Store s, String search) {
        String q = search.trim();
        if (q.isEmpty()) return null;
        try {
            JsonObject trip = s.find("viajes", "IdViaje", Long.parseLong(q));
            if (trip != null) return trip;
        } catch (NumberFormatException ignored) {
        }
        return byText(s.table("viajes"), "ReferenciaExterna", q);
    }

    /** The order a label names: by one of its item labels, else by its own reference. */
    static JsonObject orderByLabel(Store s, String label) {
        JsonObject l = byText(s.table("ordenItemEtiquetas"), "Etiqueta", label);
        if (l != null) {
            int idItem = Wire.integer(l, "IdOrdenItem", 0);
            for (JsonElement e : s.table("ordenes")) {
                for (JsonObject item : orderItems(s, e.getAsJsonObject())) {
                    if (Wire.integer(item, "IdOrdenItem", -1) == idItem) return e.getAsJsonObject();
                }
            }
        }
        return byText(s.table("ordenes"), "RefOrdenExterna", label);
    }

    /** The order's items: those of its stop, and those kept in "ordenItems". */
    static List<JsonObject> orderItems(Store s, JsonObject order) {
        List<JsonObject> items = new ArrayList<>();
        int stop = Wire.integer(order, "IdParada", 0);
        if (stop > 0) items.addAll(s.where("paradaItems", "IdParada", stop));
        items.addAll(s.where("ordenItems", "IdOrden", Wire.integer(order, "IdOrden", 0)));
        return items;
    }

    static List<JsonObject> tripOrders(Store s, int idViaje) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stop : s.where("paradas", "IdViaje", idViaje)) {
            out.addAll(s.where("ordenes", "IdParada", Wire.integer(stop, "IdParada", 0)));
        }
        return out;
    }

    static List<JsonObject> routeOrders(Store s, int idRuta) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ro : s.where("rutaOrdenes", "IdRuta", idRuta)) {
            JsonObject o = s.find("ordenes", "IdOrden", Wire.integer(ro, "IdOrden", 0));
            if (o != null) out.add(o);
        }
        return out;
    }

    private static JsonObject routeOfOrder(Store s, JsonObject order) {
        JsonObject ro = Store.find(s.table("rutaOrdenes"), "IdOrden", Wire.integer(order, "IdOrden", 0));
        return ro == null ? null : s.find("rutas", "IdRuta", Wire.integer(ro, "IdRuta", 0));
    }

    /** A route as the app's Ruta reads it: its state as an object. */
    static JsonObject routeOut(Store s, JsonObject ruta) {
        JsonObject o = ruta.deepCopy();
        JsonObject estado = Store.find(s.catalogue("EstadosRuta"), "IdEstadoRuta", Wire.integer(ruta, "IdEstadoRuta", 0));
        o.add("EstadoRuta", estado == null ? null : estado.deepCopy());
        o.remove("IdEstadoRuta");
        return o;
    }

    /** An order as Orden/Order read it: state description and colour, route, weights. */
    static JsonObject orderOut(Store s, JsonObject order) {
        JsonObject o = order.deepCopy();
        JsonObject estado = Store.find(s.config().getAsJsonArray("estadosOrden"), "IdEstadoOrden", Wire.integer(order, "IdEstadoOrden", 0));
        o.addProperty("EstadoOrden__Descripcion", Wire.text(estado, "Descripcion", ""));
        o.addProperty("EstadoOrden__Color", Wire.integer(estado, "Color", 0));
        double peso = 0, volumen = 0;
        int bultos = 0;
        for (JsonObject item : orderItems(s, order)) {
            peso += Wire.decimal(item, "Peso", 0);
            volumen += Wire.decimal(item, "Volumen", 0);
            bultos += s.where("ordenItemEtiquetas", "IdOrdenItem", Wire.integer(item, "IdOrdenItem", 0)).size();
        }
        o.addProperty("Peso", peso);
        o.addProperty("Volumen", volumen);
        o.addProperty("Bultos", bultos);
        o.addProperty("Pallets", 0);
        JsonObject ruta = routeOfOrder(s, order);
        o.addProperty("IdRuta", ruta == null ? 0 : Wire.integer(ruta, "IdRuta", 0));
        o.addProperty("Ruta__ReferenciaExterna", ruta == null ? null : Wire.text(ruta, "ReferenciaExterna", ""));
        o.addProperty("_Orden", ruta == null ? 0 : Wire.integer(ruta, "Orden", 0));
        o.add("Ruta", ruta == null ? null : routeOut(s, ruta));
        return o;
    }

    private static JsonObject pedidoItemOut(Store s, JsonObject i) {
        JsonObject o = new JsonObject();
        o.addProperty("__type", "PedidoItem");
        for (String k : new String[]{"Descripcion", "RefDocumento", "RefDocumentoAdicional", "Varchar1", "Varchar2"}) o.add(k, i.get(k));
        int estado = Wire.flag(i, "Validada", false) ? 3 : Wire.integer(i, "Lecturas", 0) > 0 ? 2 : 1;
        JsonObject e = Store.find(s.table("estadosPedidoItem"), "IdEstadoPedidoItem", estado);
        o.add("EstadoPedidoItem", e == null ? null : e.deepCopy());
        JsonObject l = new JsonObject();
        for (String k : new String[]{"Etiqueta", "FechaUltimaLectura", "FechaValidacion", "IdPedidoItem", "IdPedidoItemEtiqueta", "Lecturas", "Login", "Validada"}) l.add(k, i.get(k));
        o.add("PedidoItemEtiqueta", l);
        return o;
    }

    /** A pedido as OrderBase / Pedido / the order search read it; with its items when asked. */
    static JsonObject pedidoOut(Store s, JsonObject p, boolean withItems) {
        JsonObject o = p.deepCopy();
        int id = Wire.integer(p, "IdPedido", 0);
        JsonObject estado = Store.find(s.catalogue("EstadosPedido"), "IdEstadoPedido", Wire.integer(p, "IdEstadoPedido", 0));
        JsonObject estadoP = new JsonObject();
        estadoP.addProperty("Color", Wire.integer(estado, "Color", 0));
        estadoP.addProperty("Descripcion", Wire.text(estado, "Descripcion", ""));
        estadoP.addProperty("ReferenciaExterna", Wire.text(estado, "ReferenciaExterna", ""));
        o.add("EstadoP", estadoP);
        o.addProperty("EstadoPedido", Wire.text(estado, "Descripcion", ""));
        JsonObject operacion = s.find("operaciones", "IdOperacion", Wire.integer(p, "IdOperacion", 0));
        o.add("OperacionP", operacion == null ? null : operacion.deepCopy());
        o.addProperty("Operacion", Wire.text(operacion, "Descripcion", ""));
        JsonObject cliente = s.find("clientes", "IdCliente", Wire.integer(p, "IdCliente", 0));
        o.add("Cliente", cliente == null ? null : cliente.deepCopy());
        o.addProperty("DepositoSalida", Wire.text(s.find("depositos", "IdDeposito", Wire.integer(p, "IdDepositoSalida", 0)), "Descripcion", ""));
        o.addProperty("DepositoLlegada", Wire.text(s.find("depositos", "IdDeposito", Wire.integer(p, "IdDepositoLlegada", 0)), "Descripcion", ""));
        String domicilio = Wire.text(p, "Direccion", "");
        if (!Wire.text(p, "Localidad", "").isEmpty()) domicilio += ", " + Wire.text(p, "Localidad", "");
        o.addProperty("Domicilio", domicilio);
        if (p.has("FechaInicioPlan")) o.add("Fecha", p.get("FechaInicioPlan").deepCopy());
        JsonArray ordenes = new JsonArray();
        double peso = 0, volumen = 0;
        int bultos = 0;
        for (JsonObject order : s.where("ordenes", "IdPedido", id)) {
            JsonObject out = orderOut(s, order);
            peso += Wire.decimal(out, "Peso", 0);
            volumen += Wire.decimal(out, "Volumen", 0);
            bultos += Wire.integer(out, "Bultos", 0);
            ordenes.add(out);
        }
        o.add("Ordenes", ordenes);
        if (!p.has("Peso")) o.addProperty("Peso", peso);
        if (!p.has("Volumen")) o.addProperty("Volumen", volumen);
        if (!p.has("Bultos")) o.addProperty("Bultos", bultos);
        List<JsonObject> items = s.where("pedidoItems", "IdPedido", id);
        o.addProperty("CantidadItems", items.size());
        if (withItems) {
            JsonArray is = new JsonArray();
            for (JsonObject i : items) is.add(pedidoItemOut(s, i));
            o.add("Items", is);
        }
        o.addProperty("__type", "Pedido");
        return o;
    }

    /** The pedido (empty when unknown), for the contactless signature poll of an order. */
    static JsonObject pedidoOrEmpty(Store s, int idPedido) {
        JsonObject p = s.find("pedidos", "IdPedido", idPedido);
        return p == null ? new JsonObject() : p;
    }

    // ---------------------------------------------------------------- what other parties do (tests, start command)

    /** The customer signed the pedido on the contactless page: tieneFirma answers true from now on. */
    public static void firmarPedido(Store store, int idPedido) {
        synchronized (store) {
            JsonObject p = store.find("pedidos", "IdPedido", idPedido);
            if (p != null) p.addProperty("Firmada", true);
        }
    }
}
