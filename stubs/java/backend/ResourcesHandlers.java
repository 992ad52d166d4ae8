// Stand-in for the backend web service (ASMX JSON methods). Resources (recursos): lookups of
// resources, drivers, vehicles and trips for the resource search, the resource state change
// (checked against the configured resource state machine), swapping and adding resources on a
// trip, creating resources; the stop state change's resources created or moved to the stop to be
// collected there, and those it collects onto the trip and delivers to the stop; BINs: depots'
// order types, BIN lookup or creation, the orders scanned into a BIN and the top-level order that
// groups them; the contactless e-mail; saving an address' position from geocoding; the trip's
// resource rendition (renderable resources, destinations, resources created or moved onto the
// trip, rendered to a depot or stop, with or without the trip's state change).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ResourcesHandlers {

    /** Resource type ids fixed in the app: 1 vehicle, 2 driver. */
    private static final int TIPO_VEHICULO = 1;
    private static final int TIPO_CONDUCTOR = 2;

    /** Negative answers of the create methods (BusquedaYQRRecursosInteractor.verifyResourceReceived). */
    private static final int RECURSO_EXISTENTE = -1;
    private static final int RECURSO_NO_CREADO = -2;
    private static final int PARADA_NO_EXISTENTE = -3;
    private static final int VIAJE_NO_EXISTENTE = -4;

    private ResourcesHandlers() {
    }

    static void register(MethodTable t) {
        t.session("obtenerRecursosPorTipo", ResourcesHandlers::obtenerRecursosPorTipo);
        t.session("buscarRecursoPorId", ResourcesHandlers::buscarRecursoPorId);
        t.session("buscarRecurso", ResourcesHandlers::buscarRecurso);
        t.session("buscarObjConductor", ResourcesHandlers::buscarObjConductor);
        t.session("buscarObjVehiculo", ResourcesHandlers::buscarObjVehiculo);
        t.session("buscarObjViaje", ResourcesHandlers::buscarObjViaje);
        t.session("buscarObjViajePorReferencia", ResourcesHandlers::buscarObjViajePorReferencia);
        t.session("cambiarEstadoRecurso", c -> cambiarEstadoRecurso(c, false));
        t.session("cambiarEstadoRecursoEncuestaFotos", c -> cambiarEstadoRecurso(c, true));
        t.session("cambiarRecurso", ResourcesHandlers::cambiarRecurso);
        t.session("crearRecurso", c -> crearRecurso(c, false));
        t.session("crearRecursoYMoverADepositoSalida", c -> crearRecurso(c, true));
        t.session("crearRecursoParadaTransicionAndGetId", c -> crearRecursoParadaTransicion(c, false));
        t.session("crearOMoverRecursoParadaTransicionAndGetId", c -> crearRecursoParadaTransicion(c, true));
        t.session("crearYMoverRecursosParadaTransicion", ResourcesHandlers::crearYMoverRecursosParadaTransicion);

        t.session("obtenerTiposOrdenNivelSuperior", c -> Reply.d(c.store.table("tiposOrdenNivelSuperior").deepCopy()));
        t.session("obtenerRecurso", ResourcesHandlers::obtenerRecurso);
        t.session("obtenerPedido", ResourcesHandlers::obtenerPedido);
        t.session("CrearOrdenNivelSuperior", ResourcesHandlers::crearOrdenNivelSuperior);
        t.session("ObtenerRecursoDireccion", ResourcesHandlers::obtenerRecursoDireccion);

        t.session("notificacionContacless", ResourcesHandlers::notificacionContacless);
        t.session("guardarDomicilio", ResourcesHandlers::guardarDomicilio);

        t.session("obtenerRecursosRendiblesViaje", ResourcesHandlers::obtenerRecursosRendiblesViaje);
        t.session("obtenerDestinosRendicionRecursos", ResourcesHandlers::obtenerDestinosRendicionRecursos);
        t.session("crearRecursoParaRendirYObtenerId", c -> crearRecursoParaRendir(c, false));
        t.session("crearOMoverRecursoParaRendirYObtenerId", c -> crearRecursoParaRendir(c, true));
        t.session("crearYMoverRecursosRecursosRendir", ResourcesHandlers::crearYMoverRecursosRendir);
        t.session("rendirRecursos", c -> rendir(c, "recursos_destino", false, false));
        t.session("rendirRecursosConFirma", c -> rendir(c, "recursos_destino", false, true));
        t.session("cambiarEstadoViajeYMoverRecursos", c -> rendir(c, "recursos_depo", true, false));
        t.session("cambiarEstadoViajeYMoverRecursosADestino", c -> rendir(c, "recursos_destino", true, false));
        t.session("cambiarEstadoViajeYMoverRecursosADestinoConFirma", c -> rendir(c, "recursos_destino", true, true));
    }

    // ---------------------------------------------------------------- resource lookups

    /** {IdTipoRecurso}: the resources of that type, as RecursoW. */
    static Reply obtenerRecursosPorTipo(Call c) {
        JsonArray d = new JsonArray();
        for (JsonObject r : c.store.where("recursos", "IdTipoRecurso", c.integer("IdTipoRecurso", 0))) d.add(recursoOut(c.store, r));
        return Reply.d(d);
    }

    /** {IdRecurso}: the resource as RecursoW; a driver's or vehicle's under ConductorRecurso / VehiculoRecurso. */
    static Reply buscarRecursoPorId(Call c) {
        JsonObject r = c.store.find("recursos", "IdRecurso", c.integer("IdRecurso", 0));
        if (r == null) return Reply.d(null);
        int tipo = Wire.integer(r, "IdTipoRecurso", 0);
        if (tipo == TIPO_VEHICULO) return Reply.d(vehiculoOut(c.store, r));
        if (tipo == TIPO_CONDUCTOR && conductorDe(c.store, r) != null) return Reply.d(conductorOut(c.store, conductorDe(c.store, r), r));
        return Reply.d(recursoOut(c.store, r));
    }

    /** {ReferenciaExt}: the resource with that external reference (any type), with its TipoRecurso. */
    static Reply buscarRecurso(Call c) {
        String ref = c.text("ReferenciaExt", "").trim();
        for (JsonElement e : c.store.table("recursos")) {
            JsonObject r = e.getAsJsonObject();
            if (!ref.isEmpty() && ref.equalsIgnoreCase(Wire.text(r, "ReferenciaExterna", ""))) {
                JsonObject o = recursoOut(c.store, r);
                JsonObject tipo = Store.find(c.store.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
                if (tipo != null) o.add("TipoRecurso", tipo.deepCopy());
                return Reply.d(o);
            }
        }
        return Reply.d(null);
    }

    /** {IdConductor, NroDocumento}: by id when above 0, else by document or reference. */
    static Reply buscarObjConductor(Call c) {
        int id = c.integer("IdConductor", -1);
        String doc = c.text("NroDocumento", "").trim();
        for (JsonElement e : c.store.table("conductores")) {
            JsonObject con = e.getAsJsonObject();
            boolean match = id > 0 ? Wire.integer(con, "IdConductor", 0) == id
                    : !doc.isEmpty() && (doc.equalsIgnoreCase(Wire.text(con, "NroDocumento", ""))
                    || doc.equalsIgnoreCase(Wire.text(con, "ReferenciaExterna", "")));
            JsonObject recurso = recursoDeConductor(c.store, con);
            if (match && recurso != null) return Reply.d(conductorOut(c.store, con, recurso));
        }
        return Reply.d(null);
    }

    /** {IdVehiculo, Dominio}: by id when above 0, else by plate (the vehicle resource's reference). */
    static Reply buscarObjVehiculo(Call c) {
        int id = c.integer("IdVehiculo", -1);
        String dominio = c.text("Dominio", "").trim();
        for (JsonObject r : c.store.where("recursos", "IdTipoRecurso", TIPO_VEHICULO)) {
            boolean match = id > 0 ? Wire.integer(r, "IdRecurso", 0) == id
                    : !dominio.isEmpty() && dominio.equalsIgnoreCase(Wire.text(r, "ReferenciaExterna", ""));
            if (match) return Reply.d(vehiculoOut(c.store, r));
        }
        return Reply.d(null);
    }

    /** {IdViaje, IdJornada, Referencia}: by id when above 0, else the trip of that day with that reference (or id). */
    static Reply buscarObjViaje(Call c) {
        int id = c.integer("IdViaje", -1);
        int jornada = c.integer("IdJornada", -1);
        String ref = c.text("Referencia", "").trim();
        for (JsonElement e : c.store.table("viajes")) {
            JsonObject trip = e.getAsJsonObject();
            boolean match = id > 0 ? Wire.integer(trip, "IdViaje", 0) == id
                    : (jornada <= 0 || Wire.integer(trip, "IdJornada", 0) == jornada) && !ref.isEmpty()
                    && (ref.equalsIgnoreCase(Wire.text(trip, "ReferenciaExterna", "")) || ref.equals(String.valueOf(Wire.integer(trip, "IdViaje", 0))));
            if (match) return Reply.d(TripStopHandlers.tripOut(c.store, trip, false));
        }
        return Reply.d(null);
    }

    /** {Referencia}: the trips whose reference contains the text. */
    static Reply buscarObjViajePorReferencia(Call c) {
        String ref = c.text("Referencia", "").trim().toLowerCase(Locale.ROOT);
        JsonArray d = new JsonArray();
        if (ref.isEmpty()) return Reply.d(d);
        for (JsonElement e : c.store.table("viajes")) {
            JsonObject trip = e.getAsJsonObject();
            if (Wire.text(trip, "ReferenciaExterna", "").toLowerCase(Locale.ROOT).contains(ref)) d.add(TripStopHandlers.tripOut(c.store, trip, false));
        }
        return Reply.d(d);
    }

    // ---------------------------------------------------------------- resource state and trip resources

    /**
     * {IdRecurso, IdEstadoDestino, Observaciones, IdMotivo, [IdEncuesta, fotos[], respuestas[]]}:
     * moves the resource when its type has a transition from its state to the destination and the
     * reason, observation and photos the transition asks for came; the change is kept in
     * "recursoTrazas".
     */
    static Reply cambiarEstadoRecurso(Call c, boolean conFotos) {
        Store s = c.store;
        JsonObject r = s.find("recursos", "IdRecurso", c.integer("IdRecurso", 0));
        if (r == null) return Reply.booleanResponse("El recurso " + c.integer("IdRecurso", 0) + " no existe.");
        int origen = Wire.integer(r, "IdEstadoRecurso", 0);
        int destino = c.integer("IdEstadoDestino", 0);
        JsonObject transicion = null;
        for (JsonElement e : s.catalogue("TransicionesEstadoRecurso")) {
            JsonObject t = e.getAsJsonObject();
            if (Wire.integer(t, "IdEstadoRecursoOrigen", 0) == origen && Wire.integer(t, "IdEstadoRecursoDestino", 0) == destino
                    && Wire.integer(t, "IdTipoRecurso", 0) == Wire.integer(r, "IdTipoRecurso", -1)) transicion = t;
        }
        if (transicion == null) {
            return Reply.booleanResponse("El recurso no puede pasar de " + estado(s, origen) + " a " + estado(s, destino) + ".");
        }
        int motivo = c.integer("IdMotivo", 0);
        JsonElement motivos = transicion.get("Motivos");
        if (Wire.flag(transicion, "RequiereMotivo", false)
                && (motivos == null || !motivos.isJsonArray() || Store.find(motivos.getAsJsonArray(), "IdMotivo", motivo) == null)) {
            return Reply.booleanResponse("El cambio a " + estado(s, destino) + " requiere un motivo válido.");
        }
        if (Wire.flag(transicion, "RequiereObservaciones", false) && c.text("Observaciones", "").trim().isEmpty()) {
            return Reply.booleanResponse("El cambio a " + estado(s, destino) + " requiere observaciones.");
        }
        if (conFotos && Wire.flag(transicion, "RequiereFoto", false) && c.array("fotos").size() == 0) {
            return Reply.booleanResponse("El cambio a " + estado(s, destino) + " requiere una foto.");
        }
        r.addProperty("IdEstadoRecurso", destino);
        JsonObject traza = c.body.deepCopy();
        traza.addProperty("IdRecursoTraza", s.nextId("recursoTrazas", "IdRecursoTraza", 1));
        traza.addProperty("IdEstadoOrigen", origen);
        traza.addProperty("Metodo", c.method);
        traza.addProperty("Login", c.session.login);
        traza.addProperty("Fecha", Wire.date(System.currentTimeMillis()));
        s.table("recursoTrazas").add(traza);
        return Reply.booleanResponse(null);
    }

    /**
     * {IdRecurso, IdViaje, TipoRequest}: 6003/6004/6005 put the vehicle (IdRecurso = IdVehiculo)
     * as the trip's first/second/third vehicle, 6006/6007 the driver (IdRecurso = IdConductor) as
     * its driver/co-driver, 6008 adds the resource to the trip.
     */
    static Reply cambiarRecurso(Call c) {
        Store s = c.store;
        int idViaje = c.integer("IdViaje", 0);
        int tipoRequest = c.integer("TipoRequest", 0);
        int id = c.integer("IdRecurso", 0);
        JsonObject trip = s.find("viajes", "IdViaje", idViaje);
        if (trip == null) return Reply.booleanResponse("El viaje " + idViaje + " no existe.");
        JsonObject recurso;
        int tipo;
        int posicion;
        if (tipoRequest >= 6003 && tipoRequest <= 6005) {
            recurso = s.find("recursos", "IdRecurso", id);
            tipo = TIPO_VEHICULO;
            posicion = tipoRequest - 6003;
        } else if (tipoRequest == 6006 || tipoRequest == 6007) {
            JsonObject con = s.find("conductores", "IdConductor", id);
            recurso = con == null ? null : recursoDeConductor(s, con);
            tipo = TIPO_CONDUCTOR;
            posicion = tipoRequest - 6006;
            if (recurso != null && posicion == 0) trip.addProperty("IdConductor", id);
        } else if (tipoRequest == 6008) {
            recurso = s.find("recursos", "IdRecurso", id);
            if (recurso == null) return Reply.booleanResponse("El recurso " + id + " no existe.");
            if (asignacion(s, idViaje, id) == null) asignar(s, idViaje, recurso);
            return Reply.booleanResponse(null);
        } else {
            return Reply.booleanResponse("Tipo de solicitud " + tipoRequest + " desconocido.");
        }
        if (recurso == null || Wire.integer(recurso, "IdTipoRecurso", 0) != tipo) {
            return Reply.booleanResponse("El " + (tipo == TIPO_VEHICULO ? "vehículo " : "conductor ") + id + " no existe.");
        }
        List<JsonObject> delTipo = new ArrayList<>();
        for (JsonObject vr : s.where("viajeRecursos", "IdViaje", idViaje)) {
            JsonObject r = s.find("recursos", "IdRecurso", Wire.integer(vr, "IdRecurso", 0));
            if (r != null && Wire.integer(r, "IdTipoRecurso", 0) == tipo) delTipo.add(vr);
        }
        JsonObject ya = asignacion(s, idViaje, Wire.integer(recurso, "IdRecurso", 0));
        if (posicion < delTipo.size()) {
            if (ya != null && ya != delTipo.get(posicion)) s.table("viajeRecursos").remove(ya);
            delTipo.get(posicion).addProperty("IdRecurso", Wire.integer(recurso, "IdRecurso", 0));
        } else if (ya == null) {
            asignar(s, idViaje, recurso);
        }
        return Reply.booleanResponse(null);
    }

    /**
     * {Descripcion, ReferenciaExt, IdTipoRecurso, [Cantidad], [IdViaje]}: the new resource in its
     * type's initial state, on the trip too when moving; IdRecurso -1 when the reference exists for
     * that type, -4 when the trip does not exist.
     */
    static Reply crearRecurso(Call c, boolean moverAViaje) {
        Store s = c.store;
        int tipo = c.integer("IdTipoRecurso", 0);
        String ref = c.text("ReferenciaExt", "").trim();
        JsonObject tipoRecurso = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", tipo);
        JsonObject d = new JsonObject();
        if (tipoRecurso == null) return Reply.fault(500, "El tipo de recurso " + tipo + " no existe.");
        JsonObject trip = moverAViaje ? s.find("viajes", "IdViaje", c.integer("IdViaje", 0)) : null;
        if (moverAViaje && trip == null) {
            d.addProperty("IdRecurso", VIAJE_NO_EXISTENTE);
            return Reply.d(d);
        }
        if (porReferencia(s, tipo, ref) != null) {
            d.addProperty("IdRecurso", RECURSO_EXISTENTE);
            return Reply.d(d);
        }
        JsonObject r = nuevoRecurso(s, tipoRecurso, ref, c.text("Descripcion", ""), c.integer("Cantidad", 1));
        if (moverAViaje) asignar(s, Wire.integer(trip, "IdViaje", 0), r);
        return Reply.d(recursoOut(s, r));
    }

    // ---------------------------------------------------------------- stop transition resources

    /**
     * {Descripcion, ReferenciaExt, IdTipoRecurso, IdParada, Cantidad (-1 = none)}: the new resource
     * in its type's initial state, left at the driver's stop (paradaRecursos) to be collected there;
     * d its IdRecurso, or -1 when the reference exists for that type, -2 when the type does not
     * exist, -3 when the stop is not one of the driver's. Moving (crearOMover...), a resource of
     * that type and reference that exists is moved to the stop instead and d is its IdRecurso.
     */
    static Reply crearRecursoParadaTransicion(Call c, boolean moverExistente) {
        Store s = c.store;
        int idParada = c.integer("IdParada", 0);
        if (!esParadaDelChofer(c, idParada)) return Reply.d(PARADA_NO_EXISTENTE);
        JsonObject tipoRecurso = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", c.integer("IdTipoRecurso", 0));
        if (tipoRecurso == null) return Reply.d(RECURSO_NO_CREADO);
        String ref = c.text("ReferenciaExt", "").trim();
        int cantidad = Math.max(c.integer("Cantidad", 1), 1);
        JsonObject r = porReferencia(s, Wire.integer(tipoRecurso, "IdTipoRecurso", 0), ref);
        if (r != null && !moverExistente) return Reply.d(RECURSO_EXISTENTE);
        if (r == null) r = nuevoRecurso(s, tipoRecurso, ref, c.text("Descripcion", ""), cantidad);
        dejarEnParada(s, idParada, r, cantidad);
        return Reply.d(Wire.integer(r, "IdRecurso", 0));
    }

    /**
     * {recursos_crear[{IdTipoRecurso, ReferenciaExterna, Descripcion, Cantidad}],
     * recursos_mover[{IdRecurso, Cantidad}], chequear, recolectar, IdParada}: creates the new
     * resources and moves the others to the driver's stop, where they wait to be collected
     * (paradaRecursos); d each of them as RecursoTransicion at the stop (IdUbicacion the stop,
     * Cantidad what came, Chequeado as chequear). d -3 when the stop is not one of the driver's; a
     * fault, with nothing changed, when a resource to move does not exist or one to create has no
     * type or exists.
     */
    static Reply crearYMoverRecursosParadaTransicion(Call c) {
        Store s = c.store;
        int idParada = c.integer("IdParada", 0);
        if (!esParadaDelChofer(c, idParada)) return Reply.d(PARADA_NO_EXISTENTE);
        for (JsonElement e : c.array("recursos_mover")) {
            int id = Wire.integer(e.getAsJsonObject(), "IdRecurso", 0);
            if (s.find("recursos", "IdRecurso", id) == null) return Reply.fault(500, "El recurso " + id + " no existe.");
        }
        for (JsonElement e : c.array("recursos_crear")) {
            JsonObject n = e.getAsJsonObject();
            String ref = Wire.text(n, "ReferenciaExterna", "").trim();
            if (Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(n, "IdTipoRecurso", 0)) == null) {
                return Reply.fault(500, "El tipo de recurso " + Wire.integer(n, "IdTipoRecurso", 0) + " no existe.");
            }
            if (porReferencia(s, Wire.integer(n, "IdTipoRecurso", 0), ref) != null) {
                return Reply.fault(500, "El recurso " + ref + " ya existe.");
            }
        }
        boolean chequear = Wire.flag(c.body, "chequear", false);
        JsonArray d = new JsonArray();
        for (JsonElement e : c.array("recursos_crear")) {
            JsonObject n = e.getAsJsonObject();
            int cantidad = Math.max(Wire.integer(n, "Cantidad", 1), 1);
            JsonObject tipoRecurso = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(n, "IdTipoRecurso", 0));
            JsonObject r = nuevoRecurso(s, tipoRecurso, Wire.text(n, "ReferenciaExterna", "").trim(), Wire.text(n, "Descripcion", ""), cantidad);
            d.add(escaneado(s, r, idParada, dejarEnParada(s, idParada, r, cantidad), true, chequear));
        }
        for (JsonElement e : c.array("recursos_mover")) {
            JsonObject r = s.find("recursos", "IdRecurso", Wire.integer(e.getAsJsonObject(), "IdRecurso", 0));
            int cantidad = Math.max(Wire.integer(e.getAsJsonObject(), "Cantidad", 1), 1);
            d.add(escaneado(s, r, idParada, dejarEnParada(s, idParada, r, cantidad), true, chequear));
        }
        return Reply.d(d);
    }

    private static boolean esParadaDelChofer(Call c, int idParada) {
        JsonObject stop = c.store.find("paradas", "IdParada", idParada);
        return stop != null && TripStopHandlers.ownsStop(c.store, c.session, stop);
    }

    /** Leaves the resource at the stop, as {@link #mover} takes it there; returns the quantity that came. */
    private static int dejarEnParada(Store s, int idParada, JsonObject r, int cantidad) {
        mover(s, r, new Lugar("paradaRecursos", "IdParada", idParada), cantidad, null);
        return Wire.flag(StateChangeHandlers.tipo(s, r), "Nominado", false) ? Wire.integer(r, "Cantidad", 1) : cantidad;
    }

    /**
     * The stop state change's recursosIn[] and recursosOut[] {IdRecurso, Cantidad}: each collected
     * resource leaves the stop for its trip, each delivered one the trip for the stop, as
     * {@link #mover} takes them; one that does not exist is skipped.
     */
    static void recolectarYEntregar(Call c, int idParada, int idViaje) {
        Lugar parada = new Lugar("paradaRecursos", "IdParada", idParada);
        Lugar viaje = new Lugar("viajeRecursos", "IdViaje", idViaje);
        for (JsonElement e : c.array("recursosIn")) deA(c.store, e.getAsJsonObject(), parada, viaje);
        for (JsonElement e : c.array("recursosOut")) deA(c.store, e.getAsJsonObject(), viaje, parada);
    }

    private static void deA(Store s, JsonObject rt, Lugar de, Lugar a) {
        JsonObject r = s.find("recursos", "IdRecurso", Wire.integer(rt, "IdRecurso", 0));
        if (r != null) mover(s, r, a, Wire.integer(rt, "Cantidad", 1), de);
    }

    /** The resource of that type with that external reference, or null. */
    private static JsonObject porReferencia(Store s, int tipo, String ref) {
        for (JsonObject r : s.where("recursos", "IdTipoRecurso", tipo)) {
            if (ref.equalsIgnoreCase(Wire.text(r, "ReferenciaExterna", ""))) return r;
        }
        return null;
    }

    /** A new resource of that type in its initial state, kept in "recursos". */
    private static JsonObject nuevoRecurso(Store s, JsonObject tipoRecurso, String ref, String descripcion, int cantidad) {
        JsonObject r = new JsonObject();
        r.addProperty("IdRecurso", Math.max(s.nextId("recursos", "IdRecurso", 1), s.nextId("bines", "IdRecurso", 1)));
        r.addProperty("IdTipoRecurso", Wire.integer(tipoRecurso, "IdTipoRecurso", 0));
        r.addProperty("ReferenciaExterna", ref);
        r.addProperty("Descripcion", descripcion);
        r.addProperty("IdEstadoRecurso", Wire.integer(tipoRecurso, "IdEstadoRecursoInicial", 1));
        r.addProperty("Cantidad", cantidad);
        r.addProperty("IdCliente", 0);
        r.addProperty("Autocreado", true);
        s.table("recursos").add(r);
        return r;
    }

    // ---------------------------------------------------------------- BINs

    /**
     * {referenciaExterna, tipoRecurso: "BIN", idDeposito}: the BIN with that reference at that
     * depot, created (Nuevo) when there is none, with the orders of its top-level order.
     */
    static Reply obtenerRecurso(Call c) {
        Store s = c.store;
        String ref = c.text("referenciaExterna", "").trim();
        int deposito = c.integer("idDeposito", 0);
        if (ref.isEmpty() || !"BIN".equalsIgnoreCase(c.text("tipoRecurso", ""))) return Reply.fault(500, "Solo se buscan recursos BIN.");
        if (s.find("depositos", "IdDeposito", deposito) == null) return Reply.fault(500, "El depósito " + deposito + " no existe.");
        JsonObject bin = binPorReferencia(s, ref);
        boolean nuevo = false;
        if (bin == null) {
            bin = new JsonObject();
            bin.addProperty("IdRecurso", Math.max(s.nextId("recursos", "IdRecurso", 1), s.nextId("bines", "IdRecurso", 1)));
            bin.addProperty("ReferenciaExterna", ref);
            bin.addProperty("Descripcion", "");
            bin.addProperty("IdDeposito", deposito);
            bin.addProperty("IdOrden", 0);
            s.table("bines").add(bin);
            nuevo = true;
        } else if (Wire.integer(bin, "IdDeposito", 0) != deposito) {
            return Reply.fault(500, "El BIN " + ref + " está en otro depósito.");
        }
        return Reply.d(binOut(s, bin, nuevo));
    }

    /** {refExt}: the BIN with that reference and its orders, or null. */
    static Reply obtenerRecursoDireccion(Call c) {
        JsonObject bin = binPorReferencia(c.store, c.text("refExt", "").trim());
        return Reply.d(bin == null ? null : binOut(c.store, bin, false));
    }

    /**
     * {referenciaExterna, idDomicilioOrden}: {ErrorMessage, entity} with the order of that
     * reference; the message says why it cannot go in the BIN (another destination than the
     * BIN's first order, already in a BIN); entity null when there is no such order.
     */
    static Reply obtenerPedido(Call c) {
        Store s = c.store;
        String ref = c.text("referenciaExterna", "").trim();
        long domicilio = c.number("idDomicilioOrden", -1);
        JsonObject d = new JsonObject();
        JsonObject pedido = null;
        for (JsonElement e : s.table("pedidos")) {
            if (ref.equalsIgnoreCase(Wire.text(e.getAsJsonObject(), "ReferenciaExterna", ""))) pedido = e.getAsJsonObject();
        }
        if (pedido == null) {
            d.addProperty("ErrorMessage", "No existe el pedido " + ref + ".");
            d.add("entity", null);
            return Reply.d(d);
        }
        String error = "";
        JsonObject orden = ordenDePedido(s, Wire.integer(pedido, "IdPedido", 0));
        if (orden != null) {
            error = "El pedido " + ref + " ya está en la orden " + Wire.text(orden, "RefOrdenExterna", "") + ".";
        } else if (domicilio > 0 && Wire.number(pedido, "IdDomicilioOrden", 0) != domicilio) {
            error = "El pedido " + ref + " tiene otro destino.";
        }
        d.addProperty("ErrorMessage", error);
        d.add("entity", pedidoOut(s, pedido));
        return Reply.d(d);
    }

    /**
     * {idRecurso, pedidos[], idTipoOrden, destino, idOrden}: adds the orders to the BIN's
     * top-level order (idOrden above 0) or creates it; answers {IdOrden, Descripcion, RefOrdenExterna}.
     */
    static Reply crearOrdenNivelSuperior(Call c) {
        Store s = c.store;
        JsonObject bin = s.find("bines", "IdRecurso", c.integer("idRecurso", 0));
        if (bin == null) return Reply.fault(500, "El BIN " + c.integer("idRecurso", 0) + " no existe.");
        if (Store.find(s.table("tiposOrdenNivelSuperior"), "IdTipoOrden", c.integer("idTipoOrden", 0)) == null) {
            return Reply.fault(500, "El tipo de orden " + c.integer("idTipoOrden", 0) + " no existe.");
        }
        JsonArray pedidos = c.array("pedidos");
        if (pedidos.size() == 0) return Reply.fault(500, "La orden no tiene pedidos.");
        for (JsonElement p : pedidos) {
            if (s.find("pedidos", "IdPedido", p.getAsLong()) == null) return Reply.fault(500, "El pedido " + p + " no existe.");
            JsonObject otra = ordenDePedido(s, p.getAsInt());
            if (otra != null) return Reply.fault(500, "El pedido " + p + " ya está en la orden " + Wire.text(otra, "RefOrdenExterna", "") + ".");
        }
        JsonObject orden = s.find("ordenesNivelSuperior", "IdOrden", c.integer("idOrden", 0));
        if (orden == null) {
            int id = s.nextId("ordenesNivelSuperior", "IdOrden", 6101);
            orden = new JsonObject();
            orden.addProperty("IdOrden", id);
            orden.addProperty("IdTipoOrden", c.integer("idTipoOrden", 0));
            orden.addProperty("RefOrdenExterna", "OT-" + id);
            orden.addProperty("Descripcion", "OT-" + id);
            orden.addProperty("IdRecurso", Wire.integer(bin, "IdRecurso", 0));
            orden.addProperty("Destino", c.text("destino", ""));
            orden.add("Pedidos", new JsonArray());
            s.table("ordenesNivelSuperior").add(orden);
            bin.addProperty("IdOrden", id);
        }
        for (JsonElement p : pedidos) orden.getAsJsonArray("Pedidos").add(p.getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("IdOrden", Wire.integer(orden, "IdOrden", 0));
        d.addProperty("Descripcion", Wire.text(orden, "Descripcion", ""));
        d.addProperty("RefOrdenExterna", Wire.text(orden, "RefOrdenExterna", ""));
        return Reply.d(d);
    }

    // ---------------------------------------------------------------- contactless, geocoding

    /** {email, link}: the contactless page link sent to that address (kept in "notificacionesContactless"). */
    static Reply notificacionContacless(Call c) {
        String email = c.text("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.booleanResponse("La dirección " + email + " no es válida.");
        JsonObject n = new JsonObject();
        n.addProperty("email", email);
        n.addProperty("link", c.text("link", ""));
        n.addProperty("Login", c.session.login);
        n.addProperty("Fecha", Wire.date(System.currentTimeMillis()));
        c.store.table("notificacionesContactless").add(n);
        return Reply.booleanResponse(null);
    }

    /** {IdDomicilioOrden (text), Latitud, Longitud}: the address' new position. */
    static Reply guardarDomicilio(Call c) {
        JsonObject dom = c.store.find("domicilios", "IdDomicilioOrden", c.number("IdDomicilioOrden", -1));
        if (dom == null) return Reply.booleanResponse("El domicilio " + c.text("IdDomicilioOrden", "") + " no existe.");
        dom.addProperty("Latitud", Wire.decimal(c.body, "Latitud", 0));
        dom.addProperty("Longitud", Wire.decimal(c.body, "Longitud", 0));
        dom.addProperty("Geocodificado", true);
        return Reply.booleanResponse(null);
    }

    // ---------------------------------------------------------------- shapes

    /** A resource as RecursoW reads it (IdEstado mirrors IdEstadoRecurso). */
    static JsonObject recursoOut(Store s, JsonObject r) {
        JsonObject o = r.deepCopy();
        o.addProperty("IdEstado", Wire.integer(r, "IdEstadoRecurso", 0));
        JsonObject tipo = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
        o.addProperty("Tipo", Wire.text(tipo, "Descripcion", ""));
        return o;
    }

    private static JsonObject vehiculoOut(Store s, JsonObject r) {
        JsonObject extra = s.find("vehiculos", "IdRecurso", Wire.integer(r, "IdRecurso", 0));
        JsonObject o = new JsonObject();
        o.addProperty("IdVehiculo", Wire.integer(r, "IdRecurso", 0));
        o.addProperty("Dominio", Wire.text(r, "ReferenciaExterna", ""));
        o.addProperty("ReferenciaExterna", Wire.text(r, "ReferenciaExterna", ""));
        o.addProperty("Dedicado", Wire.flag(extra, "Dedicado", false));
        JsonObject transporte = new JsonObject();
        transporte.addProperty("RazonSocial", Wire.text(extra, "Transporte", ""));
        o.add("Transporte", transporte);
        o.add("VehiculoRecurso", recursoOut(s, r));
        return o;
    }

    private static JsonObject conductorOut(Store s, JsonObject con, JsonObject recurso) {
        JsonObject o = con.deepCopy();
        for (JsonElement e : s.table("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (Wire.integer(u, "IdConductor", -1) == Wire.integer(con, "IdConductor", -2)) {
                o.addProperty("Nombre", Wire.text(u, "Nombre", ""));
                o.addProperty("Apellido", Wire.text(u, "Apellido", ""));
                o.addProperty("Login", Wire.text(u, "Login", ""));
            }
        }
        o.add("ConductorRecurso", recursoOut(s, recurso));
        return o;
    }

    /** The driver resource is the type-2 resource whose reference is the driver's document number. */
    private static JsonObject recursoDeConductor(Store s, JsonObject con) {
        for (JsonObject r : s.where("recursos", "IdTipoRecurso", TIPO_CONDUCTOR)) {
            if (Wire.text(con, "NroDocumento", "-").equalsIgnoreCase(Wire.text(r, "ReferenciaExterna", ""))) return r;
        }
        return null;
    }

    private static JsonObject conductorDe(Store s, JsonObject recurso) {
        for (JsonElement e : s.table("conductores")) {
            if (Wire.text(e.getAsJsonObject(), "NroDocumento", "-").equalsIgnoreCase(Wire.text(recurso, "ReferenciaExterna", ""))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject asignacion(Store s, int idViaje, int idRecurso) {
        return fila(s, new Lugar("viajeRecursos", "IdViaje", idViaje), idRecurso);
    }

    private static void asignar(Store s, int idViaje, JsonObject recurso) {
        JsonObject vr = new JsonObject();
        vr.addProperty("IdViajeRecurso", s.nextId("viajeRecursos", "IdViajeRecurso", 301));
        vr.addProperty("IdViaje", idViaje);
        vr.addProperty("IdRecurso", Wire.integer(recurso, "IdRecurso", 0));
        vr.addProperty("Cantidad", Wire.integer(recurso, "Cantidad", 1));
        s.table("viajeRecursos").add(vr);
    }

    private static String estado(Store s, int idEstadoRecurso) {
        JsonObject e = Store.find(s.catalogue("EstadosRecurso"), "IdEstadoRecurso", idEstadoRecurso);
        return e == null ? "estado " + idEstadoRecurso : Wire.text(e, "Descripcion", "");
    }

    private static JsonObject binPorReferencia(Store s, String ref) {
        for (JsonElement e : s.table("bines")) {
            if (!ref.isEmpty() && ref.equalsIgnoreCase(Wire.text(e.getAsJsonObject(), "ReferenciaExterna", ""))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A BIN as the app's Recurso reads it: Nuevo, IdOrden and the orders of that order. */
    private static JsonObject binOut(Store s, JsonObject bin, boolean nuevo) {
        JsonObject o = bin.deepCopy();
        o.addProperty("Nuevo", nuevo);
        JsonArray pedidos = new JsonArray();
        JsonObject orden = s.find("ordenesNivelSuperior", "IdOrden", Wire.integer(bin, "IdOrden", 0));
        if (orden != null) {
            for (JsonElement p : orden.getAsJsonArray("Pedidos")) {
                JsonObject pedido = s.find("pedidos", "IdPedido", p.getAsLong());
                if (pedido != null) pedidos.add(pedidoOut(s, pedido));
            }
        }
        o.add("Pedidos", pedidos);
        return o;
    }

    /** An order as the app's Pedido reads it: Domicilio is the destination's text. */
    private static JsonObject pedidoOut(Store s, JsonObject pedido) {
        JsonObject o = pedido.deepCopy();
        o.addProperty("Domicilio", Wire.text(pedido, "Direccion", "") + ", " + Wire.text(pedido, "Localidad", ""));
        JsonObject estado = Store.find(s.catalogue("EstadosPedido"), "IdEstadoPedido", Wire.integer(pedido, "IdEstadoPedido", 0));
        o.addProperty("EstadoPedido", Wire.text(estado, "Descripcion", ""));
        return o;
    }

    /** The top-level order that already holds this order, or null. */
    private static JsonObject ordenDePedido(Store s, int idPedido) {
        for (JsonElement e : s.table("ordenesNivelSuperior")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("Pedidos")) {
                if (p.getAsInt() == idPedido) return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- trip resource rendition

    /** A resource's place: a row of "viajeRecursos" (IdViaje), "paradaRecursos" (IdParada) or "depositoRecursos" (IdDeposito). */
    private record Lugar(String tabla, String clave, long id) {
    }

    /**
     * {IdViaje}: the driver's trip's resources that are rendered (its own, not its crew or
     * vehicle: types not "Estandar"), as RecursoTransicion with the quantity on the trip.
     */
    static Reply obtenerRecursosRendiblesViaje(Call c) {
        JsonArray d = new JsonArray();
        JsonObject trip = c.store.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null || !TripStopHandlers.driverOf(c.store, c.session, trip)) return Reply.d(d);
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        for (JsonObject vr : c.store.where("viajeRecursos", "IdViaje", idViaje)) {
            JsonObject r = c.store.find("recursos", "IdRecurso", Wire.integer(vr, "IdRecurso", 0));
            if (r == null || Wire.flag(StateChangeHandlers.tipo(c.store, r), "Estandar", true)) continue;
            d.add(StateChangeHandlers.recursoTransicion(c.store, r, idViaje, Wire.integer(vr, "Cantidad", 1), false));
        }
        return Reply.d(d);
    }

    /**
     * {IdViaje}: where the driver's trip's resources may be rendered, as DestinoRecursoRendicion:
     * the depots (the trip's arrival depot first, IdParada -1), then the trip's stops.
     */
    static Reply obtenerDestinosRendicionRecursos(Call c) {
        JsonArray d = new JsonArray();
        JsonObject trip = c.store.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null || !TripStopHandlers.driverOf(c.store, c.session, trip)) return Reply.d(d);
        long llegada = Wire.number(trip, "IdDepositoLlegada", -1);
        List<JsonObject> depositos = c.store.where("depositos", "IdDeposito", llegada);
        for (JsonElement e : c.store.table("depositos")) if (!depositos.contains(e.getAsJsonObject())) depositos.add(e.getAsJsonObject());
        for (JsonObject dep : depositos) d.add(destino(Wire.number(dep, "IdDeposito", -1), -1, Wire.text(dep, "Descripcion", "")));
        for (JsonObject p : TripStopHandlers.stopsOf(c.store, trip)) {
            d.add(destino(-1, Wire.integer(p, "IdParada", -1), Wire.text(p, "Descripcion", "") + " - " + Wire.text(p, "Direccion", "")));
        }
        return Reply.d(d);
    }

    private static JsonObject destino(long idDeposito, int idParada, String descripcion) {
        JsonObject o = new JsonObject();
        o.addProperty("IdDeposito", idDeposito);
        o.addProperty("IdParada", idParada);
        o.addProperty("Descripcion", descripcion);
        return o;
    }

    /**
     * {Descripcion, ReferenciaExt, IdTipoRecurso, IdViaje, Cantidad}: d the id of the new resource,
     * put on the trip to be rendered; -1 when the reference exists for that type, -4 when the trip
     * does not exist. Moving (crearOMover...) an existing resource of that reference brings it
     * onto the trip from wherever it is instead, and d is its id.
     */
    static Reply crearRecursoParaRendir(Call c, boolean moverExistente) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        JsonObject existente = porReferencia(s, c.integer("IdTipoRecurso", 0), c.text("ReferenciaExt", "").trim());
        if (moverExistente && trip != null && existente != null) {
            alViaje(s, existente, Wire.integer(trip, "IdViaje", 0), Wire.integer(existente, "Cantidad", 1));
            return Reply.d(Wire.integer(existente, "IdRecurso", 0));
        }
        Reply creado = crearRecurso(c, true);
        JsonElement d = creado.d();
        return d != null && d.isJsonObject() ? Reply.d(Wire.integer(d.getAsJsonObject(), "IdRecurso", RECURSO_EXISTENTE)) : creado;
    }

    /**
     * {recursos_crear[], recursos_mover[], chequear, recolectar, IdViaje}: the scanned resources
     * onto the trip, those to create made first (a reference that exists for the type is moved);
     * d the list of them as RecursoTransicion with Chequeado, or false when the trip does not exist.
     */
    static Reply crearYMoverRecursosRendir(Call c) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null) return Reply.d(false);
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        for (JsonElement e : c.array("recursos_crear")) {
            int tipo = Wire.integer(e.getAsJsonObject(), "IdTipoRecurso", 0);
            if (Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", tipo) == null) return Reply.fault(500, "El tipo de recurso " + tipo + " no existe.");
            if (Wire.text(e.getAsJsonObject(), "ReferenciaExterna", "").trim().isEmpty()) return Reply.fault(500, "Falta la referencia del recurso a crear.");
        }
        for (JsonElement e : c.array("recursos_mover")) {
            int id = Wire.integer(e.getAsJsonObject(), "IdRecurso", 0);
            if (s.find("recursos", "IdRecurso", id) == null) return Reply.fault(500, "El recurso " + id + " no existe.");
        }
        boolean chequear = Wire.flag(c.body, "chequear", false);
        JsonArray d = new JsonArray();
        for (JsonElement e : c.array("recursos_crear")) {
            JsonObject rc = e.getAsJsonObject();
            int cantidad = Math.max(1, Wire.integer(rc, "CantidadInicialNuevoRecurso", Wire.integer(rc, "Cantidad", 1)));
            JsonObject r = porReferencia(s, Wire.integer(rc, "IdTipoRecurso", 0), Wire.text(rc, "ReferenciaExterna", "").trim());
            if (r == null) {
                JsonObject tipo = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(rc, "IdTipoRecurso", 0));
                r = nuevoRecurso(s, tipo, Wire.text(rc, "ReferenciaExterna", "").trim(), Wire.text(rc, "Descripcion", ""), cantidad);
            }
            d.add(escaneado(s, r, idViaje, alViaje(s, r, idViaje, cantidad), false, chequear));
        }
        for (JsonElement e : c.array("recursos_mover")) {
            JsonObject r = s.find("recursos", "IdRecurso", Wire.integer(e.getAsJsonObject(), "IdRecurso", 0));
            d.add(escaneado(s, r, idViaje, alViaje(s, r, idViaje, Math.max(1, Wire.integer(e.getAsJsonObject(), "Cantidad", 1))), false, chequear));
        }
        return Reply.d(d);
    }

    /** A resource created or moved by a scan, at the stop or on the trip, as RecursoTransicion with Chequeado. */
    private static JsonObject escaneado(Store s, JsonObject r, int idUbicacion, int cantidad, boolean deParada, boolean chequear) {
        JsonObject o = StateChangeHandlers.recursoTransicion(s, r, idUbicacion, cantidad, deParada);
        o.addProperty("Chequeado", chequear);
        return o;
    }

    /**
     * The trip's rendition. rendirRecursos[ConFirma] {IdViaje, destino{IdDeposito, IdParada},
     * IdTransporte, recursos_destino[], recursos_transporte[], [firma]};
     * cambiarEstadoViajeYMoverRecursos {IdViaje, IdEstadoViajeActual, IdEstadoViajeNuevo,
     * IdDepositoLlegada, IdTransporte, recursos_depo[], recursos_transporte[]};
     * cambiarEstadoViajeYMoverRecursosADestino[ConFirma] {IdViaje, IdEstadoViajeNuevo, destino,
     * IdTransporte, recursos_destino[], recursos_transporte[], [firma]}. The trip's state must allow
     * rendition (PermiteRendicionRecursos); the state change is TripsHandlers' (the configured
     * transition, kept in "viajeTrazas"). Each rendered resource {IdRecurso, IdTipoRecurso, Cantidad}
     * leaves the trip (a quantity of a non-nominated one; IdRecurso 0 or below: a quantity added on
     * the device, of its type's resource) for the depot or stop; what is not rendered
     * (recursos_transporte) stays on the trip, with its transport. Answers the {HasError,
     * ErrorMessage} response.
     */
    static Reply rendir(Call c, String clave, boolean cambiaEstado, boolean conFirma) {
        Store s = c.store;
        JsonObject trip = s.find("viajes", "IdViaje", c.integer("IdViaje", 0));
        if (trip == null || !TripStopHandlers.driverOf(s, c.session, trip)) {
            return Reply.booleanResponse("El viaje " + c.integer("IdViaje", 0) + " no existe o no pertenece a sus viajes.");
        }
        int idViaje = Wire.integer(trip, "IdViaje", 0);
        int estado = Wire.integer(trip, "IdEstadoViaje", 0);
        if (!Wire.flag(Store.find(s.catalogue("EstadosViaje"), "IdEstadoViaje", estado), "PermiteRendicionRecursos", false)) {
            return Reply.booleanResponse("El viaje en estado " + TripsHandlers.tripStateName(s, estado) + " no permite rendir recursos.");
        }
        if (c.integer("IdEstadoViajeActual", estado) != estado) return Reply.booleanResponse("El viaje ya está " + TripsHandlers.tripStateName(s, estado) + ".");
        if (conFirma && c.text("firma", "").isEmpty()) return Reply.booleanResponse("La rendición requiere la firma.");
        JsonObject destino = c.object("destino");
        int idParada = destino == null ? -1 : Wire.integer(destino, "IdParada", -1);
        long idDeposito = destino == null ? c.number("IdDepositoLlegada", -1) : Wire.number(destino, "IdDeposito", -1);
        Lugar lugar;
        if (idParada > 0) {
            JsonObject stop = s.find("paradas", "IdParada", idParada);
            if (stop == null || Wire.integer(stop, "IdViaje", 0) != idViaje) return Reply.booleanResponse("La parada " + idParada + " no es del viaje.");
            lugar = new Lugar("paradaRecursos", "IdParada", idParada);
        } else if (s.find("depositos", "IdDeposito", idDeposito) != null) {
            lugar = new Lugar("depositoRecursos", "IdDeposito", idDeposito);
        } else {
            return Reply.booleanResponse("Elija el depósito o la parada donde rendir los recursos.");
        }
        List<JsonObject[]> recursos = new ArrayList<>();
        for (JsonElement e : c.array(clave)) {
            JsonObject rr = e.getAsJsonObject();
            int id = Wire.integer(rr, "IdRecurso", 0);
            JsonObject r = id > 0 ? s.find("recursos", "IdRecurso", id) : deTipoNoNominado(s, Wire.integer(rr, "IdTipoRecurso", 0));
            if (r == null) return Reply.booleanResponse(id > 0 ? "El recurso " + id + " no existe." : "No hay recursos del tipo " + Wire.integer(rr, "IdTipoRecurso", 0) + ".");
            JsonObject vr = id > 0 ? asignacion(s, idViaje, id) : null;
            if (id > 0 && vr == null) return Reply.booleanResponse("El recurso " + Wire.text(r, "ReferenciaExterna", "") + " no está en el viaje.");
            if (Wire.integer(rr, "Cantidad", 0) <= 0) return Reply.booleanResponse("La cantidad de " + Wire.text(r, "ReferenciaExterna", "") + " no es válida.");
            recursos.add(new JsonObject[]{r, rr, vr});
        }
        if (cambiaEstado) {
            JsonObject cambio = new JsonObject();
            cambio.addProperty("IdViaje", idViaje);
            cambio.addProperty("IdEstado", c.integer("IdEstadoViajeNuevo", 0));
            Reply r = TripsHandlers.cambiarEstadoViaje(new Call(c.method, cambio, c.headers, s, c.session));
            if (!r.d().getAsBoolean()) return Reply.booleanResponse(r.headers.get("ErrorMessage"));
        }
        Lugar viaje = new Lugar("viajeRecursos", "IdViaje", idViaje);
        for (JsonObject[] rec : recursos) mover(s, rec[0], lugar, Wire.integer(rec[1], "Cantidad", 0), rec[2] == null ? null : viaje);
        return Reply.booleanResponse(null);
    }

    /** The resource that stands for a non-nominated type's quantities. */
    private static JsonObject deTipoNoNominado(Store s, int idTipoRecurso) {
        JsonObject tipo = Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", idTipoRecurso);
        List<JsonObject> delTipo = s.where("recursos", "IdTipoRecurso", idTipoRecurso);
        return tipo == null || Wire.flag(tipo, "Nominado", true) || delTipo.isEmpty() ? null : delTipo.get(0);
    }

    /** The resource onto the trip, as {@link #mover} takes it there; returns its quantity on the trip. */
    private static int alViaje(Store s, JsonObject r, int idViaje, int cantidad) {
        mover(s, r, new Lugar("viajeRecursos", "IdViaje", idViaje), cantidad, null);
        return Wire.integer(asignacion(s, idViaje, Wire.integer(r, "IdRecurso", 0)), "Cantidad", 1);
    }

    /** The resource's row at that place, or null. */
    private static JsonObject fila(Store s, Lugar lugar, int idRecurso) {
        for (JsonObject row : s.where(lugar.tabla(), lugar.clave(), lugar.id())) {
            if (Wire.integer(row, "IdRecurso", 0) == idRecurso) return row;
        }
        return null;
    }

    /**
     * The resource to that place: a nominated one leaves every other place; a quantity of a
     * non-nominated one leaves its row at the place it comes from (none, or no row there: the
     * type's stock) and adds to the place's.
     */
    private static void mover(Store s, JsonObject r, Lugar lugar, int cantidad, Lugar desde) {
        int id = Wire.integer(r, "IdRecurso", 0);
        boolean nominado = Wire.flag(StateChangeHandlers.tipo(s, r), "Nominado", false);
        JsonObject de = nominado || desde == null ? null : fila(s, desde, id);
        if (nominado) {
            for (String[] t : new String[][]{{"viajeRecursos", "IdViaje"}, {"paradaRecursos", "IdParada"}, {"depositoRecursos", "IdDeposito"}}) {
                for (JsonObject row : s.where(t[0], "IdRecurso", id)) {
                    if (!t[0].equals(lugar.tabla()) || Wire.number(row, t[1], 0) != lugar.id()) s.table(t[0]).remove(row);
                }
            }
        } else if (de != null) {
            int queda = Wire.integer(de, "Cantidad", 1) - cantidad;
            if (queda > 0) de.addProperty("Cantidad", queda);
            else s.table(desde.tabla()).remove(de);
        }
        JsonObject row = fila(s, lugar, id);
        if (row != null) {
            row.addProperty("Cantidad", nominado ? Wire.integer(r, "Cantidad", 1) : Wire.integer(row, "Cantidad", 0) + cantidad);
            return;
        }
        row = new JsonObject();
        if (lugar.tabla().equals("viajeRecursos")) row.addProperty("IdViajeRecurso", s.nextId("viajeRecursos", "IdViajeRecurso", 301));
        row.addProperty(lugar.clave(), lugar.id());
        row.addProperty("IdRecurso", id);
        row.addProperty("Cantidad", nominado ? Wire.integer(r, "Cantidad", 1) : cantidad);
        s.table(lugar.tabla()).add(row);
    }
}
