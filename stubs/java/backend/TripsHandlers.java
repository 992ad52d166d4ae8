// Stand-in for the backend web service (ASMX JSON methods). The trips area: the trip state change
// (cambiarEstadoViaje*, checked against the configured trip transitions), the external reference,
// trip creation with and without stops (and the lookups it uses: vehicle, addresses, orders by
// reference, a stop made from an order), the trip's resources (by reference, assignment,
// non-nominated types, disposables), the trip's controllable documents, routes and their state,
// and the labels scanned into a trip.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class TripsHandlers {

    private TripsHandlers() {
    }

    static void register(MethodTable t) {
        // RequestUtils.nombreMetodoCEV, by server version: the three carry the same change.
        t.session("cambiarEstadoViaje", TripsHandlers::cambiarEstadoViaje);
        t.session("cambiarEstadoViajeTransicion", TripsHandlers::cambiarEstadoViaje);
        t.session("cambiarEstadoViajeTransicionMotivo", TripsHandlers::cambiarEstadoViaje);
        t.session("cambiarRefExternaViaje", TripsHandlers::cambiarRefExternaViaje);
        t.session("buscarObjViajeRecursosVehiculos", TripsHandlers::buscarObjViajeRecursosVehiculos);

        t.session("verificarExistenciaVehiculo", TripsHandlers::verificarExistenciaVehiculo);
        t.session("crearViajeMobileSinParadas", TripsHandlers::crearViajeMobileSinParadas);
        t.session("crearViajeMobile", TripsHandlers::crearViajeMobile);
        t.session("obtenerDomicilios", TripsHandlers::obtenerDomicilios);
        t.session("obtenerOrdenPorReferenciaExterna", c -> obtenerOrden(c, "RefOrdenExterna"));
        t.session("obtenerOrdenPorReferenciaAdicional", c -> obtenerOrden(c, "ReferenciaAdicional"));
        t.session("crearParadaDesdeOrden", TripsHandlers::crearParadaDesdeOrden);

        t.session("obtenerRecursosPorReferencia", TripsHandlers::obtenerRecursosPorReferencia);
        t.session("asignarRecursosAViaje", TripsHandlers::asignarRecursosAViaje);
        t.session("obtenerTiposRecursoNoNominadosClientesViaje", TripsHandlers::obtenerTiposRecursoNoNominadosClientesViaje);
        t.session("asignarViajeTiposRecurso", TripsHandlers::asignarViajeTiposRecurso);
        t.session("establecerRecursoEnUsoYPreasignadosDomicilio", TripsHandlers::establecerRecursoEnUso);

        t.session("obtenerDocumentacionControlableViaje", TripsHandlers::documentacionViaje);
        t.session("obtenerDocumentacionControlableParada", TripsHandlers::documentacionParada);
        t.session("cambiarEstadoDocumentacionControlableViaje", TripsHandlers::cambiarEstadoDocumentacion);
        t.session("modificarEstadoViajeControlDocumentacionMasivo", TripsHandlers::cambiarEstadoDocumentacionMasivo);
        t.session("crearDocumentoControlYAsignarAViaje", TripsHandlers::crearDocumentoControl);

        t.session("obtenerRuta", TripsHandlers::obtenerRuta);
        t.session("cambiarEstadoRutas", TripsHandlers::cambiarEstadoRutas);

        t.session("guardarViajeEtiqueta", TripsHandlers::guardarViajeEtiqueta);
    }

    // ---------------------------------------------------------------- the trip and its state

    /**
     * {IdEstado, IdViaje, [IdMotivo], [IdEncuesta, fotos[], respuestas[]]}: d true when the trip
     * may go from its state to IdEstado (a configured trip transition for its company, operation,
     * operation type, category and type) and the motive / photo the transition asks for came;
     * else d false with the reason in the ErrorMessage header (plain ASCII, as headers go).
     */
    static Reply cambiarEstadoViaje(Call c) {
        Store s = c.store;
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return refused("El viaje " + c.integer("IdViaje", 0) + " no existe o no pertenece a sus viajes.");
        int origen = Wire.integer(trip, "IdEstadoViaje", 0);
        int destino = c.integer("IdEstado", 0);
        JsonObject transicion = tripTransition(s, trip, origen, destino);
        if (transicion == null) {
            return refused("El viaje no puede pasar de " + tripStateName(s, origen) + " a " + tripStateName(s, destino) + ".");
        }
        boolean conTransicion = !c.method.equals("cambiarEstadoViaje");
        if (c.method.equals("cambiarEstadoViajeTransicionMotivo") && Wire.flag(transicion, "RequiereMotivo", false)
                && Store.find(array(transicion, "Motivos"), "IdMotivo", c.integer("IdMotivo", -1)) == null) {
            return refused("El cambio a " + tripStateName(s, destino) + " requiere un motivo valido.");
        }
        if (conTransicion && Wire.flag(transicion, "RequiereFoto", false) && c.array("fotos").size() == 0) {
            return refused("El cambio a " + tripStateName(s, destino) + " requiere una foto.");
        }

        trip.addProperty("IdEstadoViaje", destino);
        JsonObject row = new JsonObject();
        row.addProperty("IdViajeTraceEstado", s.nextId("viajeTrazas", "IdViajeTraceEstado", 90001));
        row.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
        row.addProperty("IdEstadoOrigen", origen);
        row.addProperty("IdEstadoDestino", destino);
        row.addProperty("IdEstadoViajeTransicion", Wire.integer(transicion, "IdEstadoViajeTransicion", 0));
        row.addProperty("IdMotivo", c.integer("IdMotivo", -1));
        row.addProperty("IdEncuesta", c.integer("IdEncuesta", -1));
        row.addProperty("CantidadFotos", c.array("fotos").size());
        row.add("Respuestas", c.array("respuestas").deepCopy());
        row.addProperty("Usuario", c.session.login);
        row.addProperty("Metodo", c.method);
        row.addProperty("FechaHora", Wire.date(System.currentTimeMillis()));
        s.table("viajeTrazas").add(row);
        return Reply.d(true);
    }

    private static Reply refused(String message) {
        return Reply.d(false).header("ErrorMessage", ascii(message));
    }

    /** The trip transition Maquina.getEstadoViajeTransicion offers (0 or absent filter = any). */
    static JsonObject tripTransition(Store s, JsonObject trip, int origen, int destino) {
        for (JsonElement e : s.catalogue("TransicionesEstadoViaje")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.integer(t, "IdEstadoViajeOrigen", 0) != origen || Wire.integer(t, "IdEstadoViajeDestino", 0) != destino) continue;
            if (!any(t, "IdEmpresa", trip) || !any(t, "IdOperacion", trip) || !any(t, "IdTipoOperacion", trip)
                    || !any(t, "IdCategoriaViaje", trip) || !any(t, "IdTipoViaje", trip)) continue;
            return t;
        }
        return null;
    }

    private static boolean any(JsonObject t, String key, JsonObject trip) {
        int v = Wire.integer(t, key, 0);
        return v < 1 || v == Wire.integer(trip, key, 0);
    }

    static String tripStateName(Store s, int id) {
        JsonObject st = Store.find(s.catalogue("EstadosViaje"), "IdEstadoViaje", id);
        return st == null ? "estado " + id : Wire.text(st, "Descripcion", "");
    }

    /** {IdViaje, RefExterna}: the trip's external reference. */
    static Reply cambiarRefExternaViaje(Call c) {
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        String ref = c.text("RefExterna", "").trim();
        if (ref.isEmpty()) return Reply.booleanResponse("La referencia no puede quedar vacía.");
        trip.addProperty("ReferenciaExterna", ref);
        return Reply.booleanResponse(null);
    }

    /** {IdViaje}: the trip with RecursosDelViaje, as viajeParadasItems shapes it (without stops). */
    static Reply buscarObjViajeRecursosVehiculos(Call c) {
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return Reply.d(new JsonObject());
        return Reply.d(TripStopHandlers.tripOut(c.store, trip, false));
    }

    private static JsonObject ownTrip(Call c, int idViaje) {
        JsonObject trip = c.store.find("viajes", "IdViaje", idViaje);
        return trip != null && TripStopHandlers.driverOf(c.store, c.session, trip) ? trip : null;
    }

    // ---------------------------------------------------------------- trip creation

    /** {Dominio}: d true when a vehicle resource has that domain. */
    static Reply verificarExistenciaVehiculo(Call c) {
        return Reply.d(vehicle(c.store, c.text("Dominio", "")) != null);
    }

    static JsonObject vehicle(Store s, String dominio) {
        for (JsonElement e : s.table("recursos")) {
            JsonObject r = e.getAsJsonObject();
            if (Wire.integer(r, "IdTipoRecurso", 0) == 1 && Wire.text(r, "ReferenciaExterna", "").equalsIgnoreCase(dominio.trim())) return r;
        }
        return null;
    }

    /** {Dominio, IdDepositoSalida, IdDepositoLlegada, TipoOperacion}: a new trip without stops. */
    static Reply crearViajeMobileSinParadas(Call c) {
        JsonObject trip = newTrip(c, c.integer("IdDepositoLlegada", c.integer("IdDepositoSalida", 0)));
        if (!trip.has("IdViaje")) return Reply.d(trip);
        return Reply.d(created(trip));
    }

    /**
     * {Dominio, IdDepositoSalida, TipoOperacion, paradas[{Descripcion, ReferenciaExterna,
     * Direccion, ..., IdDomicilioOrden, IdPedido, [IdTipoParada], ParadaItems[{ReferenciaExterna,
     * Descripcion, Peso, Cantidad}]}]}: a new trip with those stops and items, in the order sent.
     */
    static Reply crearViajeMobile(Call c) {
        JsonArray paradas = c.array("paradas");
        if (paradas.size() == 0) return Reply.booleanResponse("El viaje no tiene paradas.");
        JsonObject trip = newTrip(c, c.integer("IdDepositoSalida", 0));
        if (!trip.has("IdViaje")) return Reply.d(trip);
        Store s = c.store;
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        int orden = 0;
        for (JsonElement e : paradas) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            int idParada = s.nextId("paradas", "IdParada", 2001);
            p.addProperty("IdParada", idParada);
            p.addProperty("IdViaje", idViaje);
            p.addProperty("IdEstadoParada", initialStopState(s));
            int tipo = Wire.integer(in, "IdTipoParada", 0);
            p.addProperty("IdTipoParada", tipo > 0 ? tipo : 1);
            p.addProperty("Orden", ++orden);
            for (String k : new String[]{"Descripcion", "Direccion", "Localidad", "Partido", "Provincia", "Pais", "Telefono"}) {
                p.addProperty(k, Wire.text(in, k, ""));
            }
            p.addProperty("Referencia", Wire.text(in, "ReferenciaExterna", ""));
            p.addProperty("EMail", Wire.text(in, "Email", ""));
            p.addProperty("Latitud", Wire.decimal(in, "Latitud", 0));
            p.addProperty("Longitud", Wire.decimal(in, "Longitud", 0));
            p.addProperty("Peso", Wire.decimal(in, "Peso", 0));
            p.addProperty("Volumen", Wire.decimal(in, "Volumen", 0));
            p.addProperty("Bultos", Wire.decimal(in, "Bultos", 0));
            int domicilio = Wire.integer(in, "IdDomicilioOrden", 0);
            p.addProperty("IdDomicilioOrden", domicilio);
            p.addProperty("IdDomicilioOrdenOK", domicilio);
            p.addProperty("IdPedido", Wire.integer(in, "IdPedido", 0));
            p.addProperty("DomicilioOrden", Wire.text(in, "Direccion", "") + ", " + Wire.text(in, "Localidad", ""));
            s.table("paradas").add(p);
            for (JsonElement ie : array(in, "ParadaItems")) {
                JsonObject item = ie.getAsJsonObject();
                JsonObject pi = new JsonObject();
                pi.addProperty("IdParadaItem", s.nextId("paradaItems", "IdParadaItem", 3001));
                pi.addProperty("IdParada", idParada);
                pi.addProperty("ReferenciaExterna", Wire.text(item, "ReferenciaExterna", ""));
                pi.addProperty("Descripcion", Wire.text(item, "Descripcion", ""));
                pi.addProperty("Cantidad", Wire.decimal(item, "Cantidad", 1));
                pi.addProperty("ItemCantidad", Wire.decimal(item, "Cantidad", 1));
                pi.addProperty("Peso", Wire.decimal(item, "Peso", 0));
                s.table("paradaItems").add(pi);
            }
            // An order's stop now sits on this trip.
            for (JsonObject o : s.where("ordenes", "IdPedido", Wire.integer(in, "IdPedido", -1))) {
                if (Wire.integer(o, "IdParada", 0) <= 0) o.addProperty("IdParada", idParada);
            }
        }
        return Reply.d(created(trip));
    }

    /** The trip row for the caller as driver, or a BooleanResponse error (no IdViaje). */
    private static JsonObject newTrip(Call c, int idDepositoLlegada) {
        Store s = c.store;
        String dominio = c.text("Dominio", "").trim();
        JsonObject vehiculo = vehicle(s, dominio);
        if (vehiculo == null) return Wire.booleanResponse("El vehículo " + dominio + " no existe.");
        JsonObject salida = s.find("depositos", "IdDeposito", c.integer("IdDepositoSalida", -1));
        JsonObject llegada = s.find("depositos", "IdDeposito", idDepositoLlegada);
        if (salida == null || llegada == null) return Wire.booleanResponse("El depósito no existe.");
        JsonObject tipoOp = tipoOperacion(s, c.text("TipoOperacion", ""));
        if (tipoOp == null) return Wire.booleanResponse("El tipo de operación " + c.text("TipoOperacion", "") + " no existe.");
        JsonObject user = TripStopHandlers.driverOf(s, c.session);

        JsonObject trip = new JsonObject();
        int idViaje = s.nextId("viajes", "IdViaje", 1001);
        trip.addProperty("IdViaje", idViaje);
        trip.addProperty("Descripcion", Wire.text(tipoOp, "Descripcion", "") + " " + dominio.toUpperCase(Locale.ROOT));
        trip.addProperty("ReferenciaExterna", "");
        trip.addProperty("IdEstadoViaje", initialTripState(s));
        trip.addProperty("IdConductor", Wire.integer(user, "IdConductor", 0));
        trip.addProperty("IdJornada", s.nextId("viajes", "IdJornada", 20));
        trip.addProperty("FechaJornada", LocalDate.now(s.zone).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        trip.addProperty("IdOperacion", 1);
        trip.addProperty("IdTipoOperacion", Wire.integer(tipoOp, "IdTipoOperacion", 0));
        trip.addProperty("IdEmpresa", 1);
        trip.addProperty("IdTipoViaje", 1);
        trip.addProperty("IdDepositoSalida", Wire.integer(salida, "IdDeposito", 0));
        trip.addProperty("IdDepositoLlegada", Wire.integer(llegada, "IdDeposito", 0));
        trip.addProperty("Creado", "Mobile");
        s.table("viajes").add(trip);

        JsonObject vr = new JsonObject();
        vr.addProperty("IdViajeRecurso", s.nextId("viajeRecursos", "IdViajeRecurso", 301));
        vr.addProperty("IdViaje", idViaje);
        vr.addProperty("IdRecurso", Wire.integer(vehiculo, "IdRecurso", 0));
        vr.addProperty("Cantidad", 1);
        s.table("viajeRecursos").add(vr);
        return trip;
    }

    private static JsonObject created(JsonObject trip) {
        JsonObject d = Wire.booleanResponse(null);
        JsonObject entity = new JsonObject();
        entity.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
        d.add("entity", entity);
        return d;
    }

    /** By ReferenciaExterna, else by Descripcion (what the trip creation screen sends). */
    static JsonObject tipoOperacion(Store s, String valor) {
        for (JsonElement e : s.table("tiposOperaciones")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.text(t, "ReferenciaExterna", "").equalsIgnoreCase(valor.trim())) return t;
        }
        for (JsonElement e : s.table("tiposOperaciones")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.text(t, "Descripcion", "").equalsIgnoreCase(valor.trim())) return t;
        }
        return null;
    }

    /** The first trip state, by IdSeguimientoEstado (1 = planned). */
    private static int initialTripState(Store s) {
        int best = -1, seguimiento = Integer.MAX_VALUE;
        for (JsonElement e : s.catalogue("EstadosViaje")) {
            JsonObject st = e.getAsJsonObject();
            if (Wire.integer(st, "IdSeguimientoEstado", 99) < seguimiento) {
                seguimiento = Wire.integer(st, "IdSeguimientoEstado", 99);
                best = Wire.integer(st, "IdEstadoViaje", 1);
            }
        }
        return best < 0 ? 1 : best;
    }

    /** The stop state new stops start in: the first configured one. */
    private static int initialStopState(Store s) {
        JsonArray estados = s.catalogue("Estados");
        return estados.size() == 0 ? 1 : Wire.integer(estados.get(0).getAsJsonObject(), "IdEstadoParada", 1);
    }

    /**
     * {RefDomicilioExterno, RefClienteExterna}: the addresses whose reference contains the first
     * and whose client's reference or name contains the second (empty = any).
     */
    static Reply obtenerDomicilios(Call c) {
        Store s = c.store;
        String ref = c.text("RefDomicilioExterno", "").trim().toLowerCase(Locale.ROOT);
        String cli = c.text("RefClienteExterna", "").trim().toLowerCase(Locale.ROOT);
        JsonArray d = new JsonArray();
        for (JsonElement e : s.table("domicilios")) {
            JsonObject dom = e.getAsJsonObject();
            if (!ref.isEmpty() && !Wire.text(dom, "RefDomicilioExterno", "").toLowerCase(Locale.ROOT).contains(ref)
                    && !Wire.text(dom, "Direccion", "").toLowerCase(Locale.ROOT).contains(ref)) continue;
            if (!cli.isEmpty()) {
                JsonObject cliente = s.find("clientes", "IdCliente", Wire.integer(dom, "IdCliente", -1));
                if (cliente == null || !(Wire.text(cliente, "ReferenciaExterna", "").toLowerCase(Locale.ROOT).contains(cli)
                        || Wire.text(cliente, "RazonSocial", "").toLowerCase(Locale.ROOT).contains(cli))) continue;
            }
            d.add(dom.deepCopy());
        }
        return Reply.d(d);
    }

    /**
     * {referencia, IdTipoOperacion}: the order with that reference (external or additional) not
     * yet on a stop, as {HasError, ErrorMessage, entity{IdOrden, EstadoOrden__Descripcion, ...}}.
     */
    static Reply obtenerOrden(Call c, String campo) {
        Store s = c.store;
        String referencia = c.text("referencia", "").trim();
        JsonObject orden = null;
        for (JsonElement e : s.table("ordenes")) {
            if (Wire.text(e.getAsJsonObject(), campo, "").equalsIgnoreCase(referencia)) orden = e.getAsJsonObject();
        }
        JsonObject d;
        if (orden == null) {
            d = Wire.booleanResponse("No existe la orden " + referencia + ".");
        } else if (Wire.integer(orden, "IdParada", 0) > 0) {
            d = Wire.booleanResponse("La orden " + referencia + " ya está asignada a un viaje.");
        } else {
            d = Wire.booleanResponse(null);
        }
        JsonObject entity = new JsonObject();
        if (orden != null) {
            entity.addProperty("IdOrden", Wire.integer(orden, "IdOrden", 0));
            JsonObject estado = Store.find(s.config().has("estadosOrden") ? s.config().getAsJsonArray("estadosOrden") : new JsonArray(),
                    "IdEstadoOrden", Wire.integer(orden, "IdEstadoOrden", 0));
            entity.addProperty("EstadoOrden__Descripcion", Wire.text(estado, "Descripcion", ""));
            for (String k : new String[]{"RefOrdenExterna", "ReferenciaAdicional", "Descripcion", "Direccion", "Localidad"}) {
                entity.addProperty(k, Wire.text(orden, k, ""));
            }
        }
        d.add("entity", entity);
        return Reply.d(d);
    }

    /** {IdOrden, offsetMS}: the stop the order would make (not stored: crearViajeMobile does). */
    static Reply crearParadaDesdeOrden(Call c) {
        Store s = c.store;
        JsonObject orden = s.find("ordenes", "IdOrden", c.integer("IdOrden", 0));
        JsonObject d;
        JsonObject entity = new JsonObject();
        if (orden == null) {
            d = Wire.booleanResponse("No existe la orden " + c.integer("IdOrden", 0) + ".");
        } else {
            d = Wire.booleanResponse(null);
            JsonObject pedido = s.find("pedidos", "IdPedido", Wire.integer(orden, "IdPedido", 0));
            JsonObject dom = s.find("domicilios", "IdDomicilioOrden", Wire.integer(orden, "IdDomicilioOrden", 0));
            JsonObject cliente = s.find("clientes", "IdCliente", Wire.integer(orden, "IdCliente", 0));
            entity.addProperty("IdViaje", 0);
            entity.addProperty("IdOrden", Wire.integer(orden, "IdOrden", 0));
            entity.addProperty("IdPedido", Wire.integer(orden, "IdPedido", 0));
            entity.addProperty("IdDomicilioOrden", Wire.integer(orden, "IdDomicilioOrden", 0));
            entity.addProperty("ReferenciaExterna", Wire.text(orden, "RefOrdenExterna", ""));
            entity.addProperty("Descripcion", Wire.text(cliente, "RazonSocial", Wire.text(orden, "Descripcion", "")));
            entity.addProperty("Direccion", Wire.text(orden, "Direccion", Wire.text(dom, "Direccion", "")));
            entity.addProperty("Localidad", Wire.text(orden, "Localidad", Wire.text(dom, "Localidad", "")));
            for (String k : new String[]{"Provincia", "Partido", "Pais", "Telefono"}) entity.addProperty(k, Wire.text(dom, k, ""));
            entity.addProperty("EMail", Wire.text(dom, "Email", ""));
            entity.addProperty("Latitud", Wire.decimal(dom, "Latitud", 0));
            entity.addProperty("Longitud", Wire.decimal(dom, "Longitud", 0));
            JsonArray items = new JsonArray();
            double peso = 0, bultos = 0;
            for (JsonObject oi : s.where("ordenItems", "IdOrden", Wire.integer(orden, "IdOrden", 0))) {
                JsonObject it = new JsonObject();
                it.addProperty("IdOrdenItem", Wire.integer(oi, "IdOrdenItem", 0));
                it.addProperty("ReferenciaExterna", Wire.text(oi, "ReferenciaExterna", ""));
                it.addProperty("Descripcion", Wire.text(oi, "Descripcion", ""));
                it.addProperty("Cantidad", Wire.decimal(oi, "Cantidad", 1));
                it.addProperty("Peso", Wire.decimal(oi, "Peso", 0));
                peso += Wire.decimal(oi, "Peso", 0) * Wire.decimal(oi, "Cantidad", 1);
                bultos += Wire.decimal(oi, "Cantidad", 1);
                items.add(it);
            }
            entity.addProperty("Peso", Wire.decimal(pedido, "Peso", peso));
            entity.addProperty("Bultos", bultos);
            entity.addProperty("Volumen", Wire.decimal(pedido, "Volumen", 0));
            entity.add("Items", items);
        }
        d.add("entity", entity);
        return Reply.d(d);
    }

    // ---------------------------------------------------------------- the trip's resources

    /** {RefExt}: the resources with that reference (RecursoW as the app reads it). */
    static Reply obtenerRecursosPorReferencia(Call c) {
        Store s = c.store;
        String ref = c.text("RefExt", "").trim();
        JsonArray d = new JsonArray();
        for (JsonElement e : s.table("recursos")) {
            JsonObject r = e.getAsJsonObject();
            if (!ref.isEmpty() && Wire.text(r, "ReferenciaExterna", "").toLowerCase(Locale.ROOT).contains(ref.toLowerCase(Locale.ROOT))) {
                d.add(resourceOut(s, r));
            }
        }
        return Reply.d(d);
    }

    static JsonObject resourceOut(Store s, JsonObject r) {
        JsonObject o = r.deepCopy();
        JsonObject tipo = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
        JsonObject estado = Store.find(s.catalogue("EstadosRecurso"), "IdEstadoRecurso", Wire.integer(r, "IdEstadoRecurso", 0));
        o.addProperty("TipoRecurso__Descripcion", Wire.text(tipo, "Descripcion", ""));
        o.addProperty("TipoRecursoDescripcion", Wire.text(tipo, "Descripcion", ""));
        o.addProperty("EstadoRecurso__Descripcion", Wire.text(estado, "Descripcion", ""));
        o.addProperty("Nominado", Wire.flag(tipo, "Nominado", false));
        return o;
    }

    /** {IdsRecursos[], IdViaje}: adds the resources to the trip; already assigned ones warn. */
    static Reply asignarRecursosAViaje(Call c) {
        Store s = c.store;
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        List<String> repetidos = new ArrayList<>();
        for (JsonElement e : c.array("IdsRecursos")) {
            JsonObject r = s.find("recursos", "IdRecurso", e.getAsInt());
            if (r == null) return Reply.booleanResponse("El recurso " + e.getAsInt() + " no existe.");
        }
        for (JsonElement e : c.array("IdsRecursos")) {
            int id = e.getAsInt();
            boolean ya = false;
            for (JsonObject vr : s.where("viajeRecursos", "IdViaje", idViaje)) if (Wire.integer(vr, "IdRecurso", 0) == id) ya = true;
            if (ya) {
                repetidos.add(Wire.text(s.find("recursos", "IdRecurso", id), "ReferenciaExterna", ""));
                continue;
            }
            JsonObject vr = new JsonObject();
            vr.addProperty("IdViajeRecurso", s.nextId("viajeRecursos", "IdViajeRecurso", 301));
            vr.addProperty("IdViaje", idViaje);
            vr.addProperty("IdRecurso", id);
            vr.addProperty("Cantidad", 1);
            s.table("viajeRecursos").add(vr);
        }
        JsonObject d = Wire.booleanResponse(null);
        if (!repetidos.isEmpty()) {
            d.addProperty("HasWarning", true);
            d.addProperty("WarningMessage", "Ya estaban asignados al viaje: " + String.join(", ", repetidos) + ".");
        }
        return Reply.d(d);
    }

    /**
     * {IdViaje}: the non-nominated resource types (not persons, not vehicle, driver, custodian
     * or container) with the quantity the trip has of each and the clients owning resources of
     * that type.
     */
    static Reply obtenerTiposRecursoNoNominadosClientesViaje(Call c) {
        Store s = c.store;
        int idViaje = c.integer("IdViaje", 0);
        JsonArray d = new JsonArray();
        for (JsonElement e : s.catalogue("TiposRecursos")) {
            JsonObject t = e.getAsJsonObject();
            int id = Wire.integer(t, "IdTipoRecurso", 0);
            if (Wire.flag(t, "Nominado", false) || Wire.flag(t, "EsPersona", false) || id <= 3) continue;
            JsonObject o = new JsonObject();
            o.addProperty("IdTipoRecurso", id);
            o.addProperty("Descripcion", Wire.text(t, "Descripcion", ""));
            int cantidad = 0;
            for (JsonObject vt : s.where("viajeTiposRecurso", "IdViaje", idViaje)) {
                if (Wire.integer(vt, "IdTipoRecurso", 0) == id) cantidad += Wire.integer(vt, "Cantidad", 0);
            }
            o.addProperty("Cantidad", cantidad);
            JsonArray duenos = new JsonArray();
            for (JsonElement re : s.table("recursos")) {
                JsonObject r = re.getAsJsonObject();
                int cli = Wire.integer(r, "IdCliente", 0);
                if (Wire.integer(r, "IdTipoRecurso", 0) != id || cli <= 0 || Store.find(duenos, "IdCliente", cli) != null) continue;
                JsonObject cliente = s.find("clientes", "IdCliente", cli);
                JsonObject dueno = new JsonObject();
                dueno.addProperty("IdCliente", cli);
                dueno.addProperty("RazonSocial", Wire.text(cliente, "RazonSocial", ""));
                duenos.add(dueno);
            }
            o.add("ClientesPropietarios", duenos);
            d.add(o);
        }
        return Reply.d(d);
    }

    /** {IdViaje, recursos[{IdTipoRecurso, Descripcion, Cantidad}]}: adds those quantities. */
    static Reply asignarViajeTiposRecurso(Call c) {
        Store s = c.store;
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        JsonArray recursos = c.array("recursos");
        if (recursos.size() == 0) return Reply.booleanResponse("No se indicaron recursos.");
        for (JsonElement e : recursos) {
            JsonObject in = e.getAsJsonObject();
            JsonObject tipo = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(in, "IdTipoRecurso", -1));
            if (tipo == null || Wire.flag(tipo, "Nominado", false)) {
                return Reply.booleanResponse("El tipo de recurso " + Wire.integer(in, "IdTipoRecurso", -1) + " no es un recurso no nominado.");
            }
        }
        for (JsonElement e : recursos) {
            JsonObject in = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
            row.addProperty("IdTipoRecurso", Wire.integer(in, "IdTipoRecurso", 0));
            row.addProperty("Descripcion", Wire.text(in, "Descripcion", ""));
            row.addProperty("Cantidad", Wire.integer(in, "Cantidad", 0));
            s.table("viajeTiposRecurso").add(row);
        }
        return Reply.booleanResponse(null);
    }

    /**
     * {recurso_descartable_a_usar{IdViaje, IdRecurso, IdDomicilioOrden, DescartarUtilizado,
     * Fotos[]}, recursos_domicilio[{IdRecurso, IdDomicilioOrden}]}: the disposable resource the
     * trip uses now (when it changes, the one used before is discarded if asked) and the stop
     * each of the trip's disposables is kept for (0 = none).
     */
    static Reply establecerRecursoEnUso(Call c) {
        Store s = c.store;
        JsonObject uso = c.object("recurso_descartable_a_usar");
        if (uso == null) return Reply.booleanResponse("Falta el recurso a usar.");
        JsonObject trip = ownTrip(c, Wire.integer(uso, "IdViaje", 0));
        if (trip == null) return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        int nuevo = Wire.integer(uso, "IdRecurso", 0);
        int anterior = Wire.integer(trip, "IdRecursoEnUso", 0);
        if (nuevo > 0 && assignment(s, idViaje, nuevo) == null) {
            return Reply.booleanResponse("El recurso " + nuevo + " no está asignado al viaje.");
        }
        if (nuevo > 0 && nuevo == anterior) return Reply.booleanResponse("El recurso ya se está utilizando.");
        if (nuevo > 0 && anterior > 0 && Wire.flag(uso, "DescartarUtilizado", false)) {
            JsonObject usado = assignment(s, idViaje, anterior);
            if (usado != null) usado.addProperty("Descartado", true);
        }
        if (nuevo > 0) trip.addProperty("IdRecursoEnUso", nuevo);
        for (JsonElement e : c.array("recursos_domicilio")) {
            JsonObject rd = e.getAsJsonObject();
            JsonObject vr = assignment(s, idViaje, Wire.integer(rd, "IdRecurso", 0));
            if (vr != null) vr.addProperty("IdDomicilioOrden", Wire.integer(rd, "IdDomicilioOrden", 0));
        }
        JsonObject row = new JsonObject();
        row.addProperty("IdViaje", idViaje);
        row.addProperty("IdRecursoAnterior", anterior);
        row.addProperty("IdRecurso", nuevo);
        row.addProperty("IdDomicilioOrden", Wire.integer(uso, "IdDomicilioOrden", 0));
        row.addProperty("DescartarUtilizado", Wire.flag(uso, "DescartarUtilizado", false));
        row.addProperty("CantidadFotos", array(uso, "Fotos").size());
        s.table("recursosEnUso").add(row);
        return Reply.booleanResponse(null);
    }

    private static JsonObject assignment(Store s, int idViaje, int idRecurso) {
        for (JsonObject vr : s.where("viajeRecursos", "IdViaje", idViaje)) {
            if (Wire.integer(vr, "IdRecurso", 0) == idRecurso) return vr;
        }
        return null;
    }

    // ---------------------------------------------------------------- controllable documents

    /** {idViaje}: the trip's controllable documents (not deleted), with the client's name. */
    static Reply documentacionViaje(Call c) {
        JsonArray d = new JsonArray();
        JsonObject trip = ownTrip(c, c.integer("idViaje", 0));
        if (trip == null) return Reply.d(d);
        for (JsonObject vcd : c.store.where("viajeControlDocumentacion", "IdViaje", Wire.integer(trip, "IdViaje", 0))) {
            if (!Wire.flag(vcd, "Eliminado", false)) d.add(documentOut(c.store, vcd));
        }
        return Reply.d(d);
    }

    /** {IdParada}: the stop's controllable documents. */
    static Reply documentacionParada(Call c) {
        JsonArray d = new JsonArray();
        JsonObject stop = c.store.find("paradas", "IdParada", c.integer("IdParada", 0));
        if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) return Reply.d(d);
        for (JsonObject vcd : c.store.where("viajeControlDocumentacion", "IdParada", c.integer("IdParada", 0))) {
            if (!Wire.flag(vcd, "Eliminado", false)) d.add(documentOut(c.store, vcd));
        }
        return Reply.d(d);
    }

    private static JsonObject documentOut(Store s, JsonObject vcd) {
        JsonObject o = vcd.deepCopy();
        JsonObject cliente = s.find("clientes", "IdCliente", Wire.integer(vcd, "IdCliente", 0));
        o.addProperty("ClienteRazonSocial", Wire.text(cliente, "RazonSocial", ""));
        return o;
    }

    /** The configured document-control transition from one state to another, or null. */
    private static JsonObject documentTransition(Store s, int origen, int destino) {
        for (JsonElement e : s.catalogue("TransicionesEstadoViajeControlDocumentacion")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.integer(t, "IdEstadoViajeControlDocumentacionOrigen", 0) == origen
                    && Wire.integer(t, "IdEstadoViajeControlDocumentacionDestino", 0) == destino) return t;
        }
        return null;
    }

    private static String documentStateName(Store s, int id) {
        JsonObject st = Store.find(s.catalogue("EstadosViajeControlDocumentacion"), "IdEstadoViajeControlDocumentacion", id);
        return st == null ? "estado " + id : Wire.text(st, "Descripcion", "");
    }

    /**
     * {vcdActualizado{IdViajeControlDocumentacion, CantidadRecibida, CantidadPresentada,
     * CantidadRendida, NroDocumento, Observaciones, IdDocumento}, actualizarCampos,
     * IdEstadoVCDNuevo, fotos[]}: moves the document (a configured transition; a photo when it
     * asks for one) and, with actualizarCampos, keeps the quantities and texts sent.
     */
    static Reply cambiarEstadoDocumentacion(Call c) {
        Store s = c.store;
        JsonObject in = c.object("vcdActualizado");
        JsonObject vcd = in == null ? null : s.find("viajeControlDocumentacion", "IdViajeControlDocumentacion",
                Wire.integer(in, "IdViajeControlDocumentacion", 0));
        if (vcd == null || ownTrip(c, Wire.integer(vcd, "IdViaje", 0)) == null) return Reply.booleanResponse("El documento no existe.");
        int origen = Wire.integer(vcd, "IdEstadoViajeControlDocumentacion", 0);
        int destino = c.integer("IdEstadoVCDNuevo", 0);
        if (origen != destino) {
            JsonObject t = documentTransition(s, origen, destino);
            if (t == null) {
                return Reply.booleanResponse("El documento no puede pasar de " + documentStateName(s, origen) + " a " + documentStateName(s, destino) + ".");
            }
            if (Wire.flag(t, "RequiereFoto", false) && c.array("fotos").size() == 0) {
                return Reply.booleanResponse("El cambio a " + documentStateName(s, destino) + " requiere una foto.");
            }
        }
        if (Wire.flag(c.body, "actualizarCampos", false)) {
            for (String k : new String[]{"CantidadRecibida", "CantidadPresentada", "CantidadRendida", "NroDocumento", "Observaciones", "IdDocumento"}) {
                if (in.has(k)) vcd.add(k, in.get(k));
            }
        }
        vcd.addProperty("IdEstadoViajeControlDocumentacion", destino);
        vcd.addProperty("CantidadFotos", Wire.integer(vcd, "CantidadFotos", 0) + c.array("fotos").size());
        return Reply.booleanResponse(null);
    }

    /** {ids_vcds[], IdEstadoActual, IdEstadoNuevo}: moves every listed document in that state. */
    static Reply cambiarEstadoDocumentacionMasivo(Call c) {
        Store s = c.store;
        int origen = c.integer("IdEstadoActual", 0);
        int destino = c.integer("IdEstadoNuevo", 0);
        JsonObject t = documentTransition(s, origen, destino);
        if (t == null) {
            return Reply.booleanResponse("Los documentos no pueden pasar de " + documentStateName(s, origen) + " a " + documentStateName(s, destino) + ".");
        }
        if (Wire.flag(t, "RequiereFoto", false)) return Reply.booleanResponse("El cambio a " + documentStateName(s, destino) + " requiere una foto por documento.");
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : c.array("ids_vcds")) {
            JsonObject vcd = s.find("viajeControlDocumentacion", "IdViajeControlDocumentacion", e.getAsInt());
            if (vcd == null || ownTrip(c, Wire.integer(vcd, "IdViaje", 0)) == null) return Reply.booleanResponse("El documento " + e.getAsInt() + " no existe.");
            if (Wire.integer(vcd, "IdEstadoViajeControlDocumentacion", 0) != origen) {
                return Reply.booleanResponse("El documento " + Wire.text(vcd, "NroDocumento", "") + " no está en " + documentStateName(s, origen) + ".");
            }
            docs.add(vcd);
        }
        for (JsonObject vcd : docs) vcd.addProperty("IdEstadoViajeControlDocumentacion", destino);
        return Reply.booleanResponse(null);
    }

    /**
     * {IdViaje, Referencia, IdTipoDocumento, Fecha_emision, Fecha_expiracion, Observaciones,
     * IdParada, Requerido, Fotos[]}: a new document of the trip's stop (IdParada -1: of the
     * trip, no stop), in the initial state.
     */
    static Reply crearDocumentoControl(Call c) {
        Store s = c.store;
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        // IdParada -1 is what the form sends when its stop placeholder stays selected.
        JsonObject stop = c.integer("IdParada", 0) == -1 ? new JsonObject() : s.find("paradas", "IdParada", c.integer("IdParada", 0));
        if (stop == null || (stop.size() > 0 && Wire.integer(stop, "IdViaje", 0) != Wire.integer(trip, "IdViaje", 0))) {
            return Reply.booleanResponse("La parada no pertenece al viaje.");
        }
        JsonObject tipo = null;
        for (JsonElement e : s.catalogue("TiposDocumento")) {
            if (Wire.text(e.getAsJsonObject(), "IdTipoDocumento", "").equals(c.text("IdTipoDocumento", ""))) tipo = e.getAsJsonObject();
        }
        if (tipo == null) return Reply.booleanResponse("El tipo de documento no existe.");
        if (c.text("Referencia", "").trim().isEmpty()) return Reply.booleanResponse("Falta la referencia del documento.");
        JsonObject vcd = new JsonObject();
        vcd.addProperty("IdViajeControlDocumentacion", s.nextId("viajeControlDocumentacion", "IdViajeControlDocumentacion", 901));
        vcd.addProperty("IdParada", Wire.integer(stop, "IdParada", -1));
        vcd.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
        vcd.addProperty("IdCliente", Wire.integer(stop, "IdCliente", 0));
        vcd.addProperty("IdDomicilioOrden", Wire.integer(stop, "IdDomicilioOrden", 0));
        vcd.addProperty("IdTipoDocumento", Wire.text(tipo, "IdTipoDocumento", ""));
        vcd.addProperty("IdEstadoViajeControlDocumentacion", 1);
        vcd.addProperty("NroDocumento", c.text("Referencia", "").trim());
        vcd.addProperty("Requerido", Wire.flag(c.body, "Requerido", false));
        vcd.addProperty("Cantidad", 1);
        vcd.addProperty("CantidadRecibida", 0);
        vcd.addProperty("CantidadPresentada", 0);
        vcd.addProperty("CantidadRendida", 0);
        vcd.addProperty("Eliminado", false);
        vcd.addProperty("Observaciones", c.text("Observaciones", ""));
        vcd.addProperty("IdDocumento", s.nextId("viajeControlDocumentacion", "IdDocumento", 9501));
        vcd.addProperty("CambioEstadoAutomatico", false);
        vcd.addProperty("FechaEmision", c.text("Fecha_emision", ""));
        vcd.addProperty("FechaExpiracion", c.text("Fecha_expiracion", ""));
        vcd.addProperty("CantidadFotos", c.array("Fotos").size());
        s.table("viajeControlDocumentacion").add(vcd);
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- routes

    /** {IdRuta (text)}: the route with its state (EstadoRuta) and vehicle. */
    static Reply obtenerRuta(Call c) {
        JsonObject ruta = c.store.find("rutas", "IdRuta", c.integer("IdRuta", 0));
        return ruta == null ? Reply.d(null) : Reply.d(routeOut(c.store, ruta));
    }

    static JsonObject routeOut(Store s, JsonObject ruta) {
        JsonObject o = ruta.deepCopy();
        JsonObject estado = Store.find(s.catalogue("EstadosRuta"), "IdEstadoRuta", Wire.integer(ruta, "IdEstadoRuta", 0));
        o.add("EstadoRuta", estado == null ? null : estado.deepCopy());
        o.remove("IdEstadoRuta");
        return o;
    }

    /**
     * {IdRuta (text), IdEstadoDestino}: moves the route when a configured route transition allows
     * it; the app only tells success from failure by the HTTP status, so a refusal is an HTTP 400.
     */
    static Reply cambiarEstadoRutas(Call c) {
        Store s = c.store;
        JsonObject ruta = s.find("rutas", "IdRuta", c.integer("IdRuta", 0));
        if (ruta == null) return Reply.fault(400, "La ruta no existe.");
        int origen = Wire.integer(ruta, "IdEstadoRuta", 0);
        int destino = c.integer("IdEstadoDestino", 0);
        for (JsonElement e : s.catalogue("TransicionesEstadoRuta")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.integer(t, "IdEstadoRutaOrigen", 0) == origen && Wire.integer(t, "IdEstadoRutaDestino", 0) == destino) {
                ruta.addProperty("IdEstadoRuta", destino);
                return Reply.d(true);
            }
        }
        return Reply.fault(400, "La ruta no puede pasar del estado " + origen + " al " + destino + ".");
    }

    // ---------------------------------------------------------------- labels

    /** {IdViaje, Etiquetas[]}: keeps the labels scanned for the trip. */
    static Reply guardarViajeEtiqueta(Call c) {
        JsonObject trip = ownTrip(c, c.integer("IdViaje", 0));
        if (trip == null) return Reply.booleanResponse("El viaje no existe o no pertenece a sus viajes.");
        if (c.array("Etiquetas").size() == 0) return Reply.booleanResponse("No se enviaron etiquetas.");
        for (JsonElement e : c.array("Etiquetas")) {
            JsonObject row = new JsonObject();
            row.addProperty("IdViaje", Wire.integer(trip, "IdViaje", 0));
            row.addProperty("Etiqueta", e.getAsString());
            c.store.table("viajeEtiquetas").add(row);
        }
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Header values travel as ISO-8859-1: accents are dropped. */
    private static String ascii(String text) {
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "");
    }
}
