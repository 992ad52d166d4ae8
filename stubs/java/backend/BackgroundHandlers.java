// Stand-in for the backend web service (ASMX JSON methods). The methods the app's background work
// calls: queued files and photos (existeArchivo, existeArchivoRecurso, guardarArchivoEntidad[Forzado],
// guardarEncuestaSolucionRespuestaArchivo[Recurso], subirArchivo), unsent chat messages
// (guardarMensaje), GPS events of the location service (LoginYInsertarEvento[Mobile]) and the two
// polls (tieneFirma, obtenerParadaDyn). Files are kept in the table "archivos" (without their
// bytes: size and whether they are a JPEG), messages in "mensajes", GPS events in "eventosGPS".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

public final class BackgroundHandlers {

    private BackgroundHandlers() {
    }

    static void register(MethodTable t) {
        t.session("existeArchivo", c -> Reply.d(fileExists(c.store, c.integer("idParada", -1), c.text("checksum", ""))));
        t.session("existeArchivoRecurso", c -> Reply.d(fileExists(c.store, c.integer("idRecurso", -1), c.text("checksum", ""))));
        t.session("guardarArchivoEntidad", BackgroundHandlers::guardarArchivoEntidad);
        t.session("guardarArchivoEntidadForzado", BackgroundHandlers::guardarArchivoEntidad);
        t.session("guardarEncuestaSolucionRespuestaArchivo", BackgroundHandlers::guardarArchivoEncuesta);
        t.session("guardarEncuestaSolucionRespuestaArchivoRecurso", BackgroundHandlers::guardarArchivoEncuesta);
        t.session("subirArchivo", BackgroundHandlers::subirArchivo);
        t.session("guardarMensaje", BackgroundHandlers::guardarMensaje);
        // The location service authenticates each event by its body (SystemUser).
        t.open("LoginYInsertarEvento", BackgroundHandlers::insertarEvento);
        t.open("LoginYInsertarEventoMobile", BackgroundHandlers::insertarEvento);
        // An order's contactless signature is asked by IdEntidad/Entidad ("Pedido"), a stop's by IdParada.
        t.session("tieneFirma", c -> Reply.d(Wire.flag(c.integer("IdEntidad", -1) > 0 && "Pedido".equals(c.text("Entidad", ""))
                ? BarcodeHandlers.pedidoOrEmpty(c.store, c.integer("IdEntidad", -1)) : stopOrEmpty(c.store, c.integer("IdParada", -1)), "Firmada", false)));
        t.session("obtenerParadaDyn", BackgroundHandlers::obtenerParadaDyn);
    }

    // ---------------------------------------------------------------- files

    /** A file of that entity id with that checksum is already stored. */
    static boolean fileExists(Store store, int idEntidad, String checksum) {
        if (checksum.isEmpty()) return false;
        for (JsonElement e : store.table("archivos")) {
            JsonObject f = e.getAsJsonObject();
            if (Wire.integer(f, "IdEntidad", -2) == idEntidad && checksum.equalsIgnoreCase(Wire.text(f, "Checksum", ""))) return true;
        }
        return false;
    }

    /** {archivoEntidad: {Checksum, Clasificacion, Descripcion, Entidad, Foto (Base64 JPEG), IdEntidad, User, [IdCategoriaFoto, EliminableMobile]}}. */
    static Reply guardarArchivoEntidad(Call c) {
        JsonObject ae = c.object("archivoEntidad");
        if (ae == null) return Reply.booleanResponse("Falta archivoEntidad.");
        String error = storeFile(c, ae, Wire.integer(ae, "IdEntidad", -1));
        return Reply.booleanResponse(error);
    }

    /** {IdRecurso, IdEncuestaSolucionRespuestaRecurso, archivoEntidad: {...}}: a survey answer's photo. */
    static Reply guardarArchivoEncuesta(Call c) {
        JsonObject ae = c.object("archivoEntidad");
        if (ae == null) return Reply.booleanResponse("Falta archivoEntidad.");
        String error = storeFile(c, ae, c.integer("IdRecurso", Wire.integer(ae, "IdEntidad", -1)));
        if (error == null) {
            JsonArray files = c.store.table("archivos");
            files.get(files.size() - 1).getAsJsonObject()
                    .addProperty("IdEncuestaSolucionRespuestaRecurso", c.integer("IdEncuestaSolucionRespuestaRecurso", -1));
        }
        return Reply.booleanResponse(error);
    }

    /** {IdParada, user, foto (Base64 JPEG), clasificacion, descripcion}: d true once stored. */
    static Reply subirArchivo(Call c) {
        JsonObject ae = new JsonObject();
        ae.addProperty("Entidad", "Parada");
        ae.addProperty("IdEntidad", c.integer("IdParada", -1));
        ae.addProperty("User", c.text("user", ""));
        ae.addProperty("Foto", c.text("foto", ""));
        ae.addProperty("Clasificacion", c.text("clasificacion", ""));
        ae.addProperty("Descripcion", c.text("descripcion", ""));
        return Reply.d(storeFile(c, ae, c.integer("IdParada", -1)) == null);
    }

    /** Stores the file's description; null when stored, else why not. */
    private static String storeFile(Call c, JsonObject ae, int idEntidad) {
        String entidad = Wire.text(ae, "Entidad", "");
        if ("Parada".equals(entidad) && c.store.find("paradas", "IdParada", idEntidad) == null) {
            return "No existe la parada " + idEntidad + ".";
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(Wire.text(ae, "Foto", ""));
        } catch (IllegalArgumentException e) {
            return "La foto no está en Base64.";
        }
        if (bytes.length == 0) return "Falta la foto.";
        JsonObject row = new JsonObject();
        row.addProperty("IdArchivo", c.store.nextId("archivos", "IdArchivo", 1));
        row.addProperty("Metodo", c.method);
        row.addProperty("Entidad", entidad);
        row.addProperty("IdEntidad", idEntidad);
        row.addProperty("Checksum", Wire.text(ae, "Checksum", ""));
        row.addProperty("Clasificacion", Wire.text(ae, "Clasificacion", ""));
        row.addProperty("Descripcion", Wire.text(ae, "Descripcion", ""));
        row.addProperty("User", Wire.text(ae, "User", ""));
        row.addProperty("IdCategoriaFoto", Wire.integer(ae, "IdCategoriaFoto", -1));
        row.addProperty("Bytes", bytes.length);
        row.addProperty("Jpeg", bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
        row.addProperty("Fecha", Wire.date(System.currentTimeMillis()));
        c.store.table("archivos").add(row);
        return null;
    }

    // ---------------------------------------------------------------- messages and GPS events

    /** {mensaje: {IdMensaje, UsuarioEnvio, UsuarioDestinatario, Contenido, ...}}: d true once stored. */
    static Reply guardarMensaje(Call c) {
        JsonObject m = c.object("mensaje");
        if (m == null || Wire.text(m, "Contenido", "").trim().isEmpty()) return Reply.d(false);
        JsonObject row = m.deepCopy();
        row.addProperty("IdMensajeServidor", c.store.nextId("mensajes", "IdMensajeServidor", 1));
        row.addProperty("LoginSesion", c.session.login);
        c.store.table("mensajes").add(row);
        return Reply.d(true);
    }

    /** {Latitud, Longitud, Altitud, Velocidad, FechaHoraEvento, FechaHoraRecepcion, SystemUser, Password, Dominio, NroSerie, Codigo}. */
    static Reply insertarEvento(Call c) {
        if (c.store.userRow(c.text("SystemUser", "")) == null) return Reply.d(false);
        JsonObject row = c.body.deepCopy();
        row.remove("Password");
        row.addProperty("Metodo", c.method);
        c.store.table("eventosGPS").add(row);
        return Reply.d(true);
    }

    // ---------------------------------------------------------------- polls

    /** {IdParada}: the stop's dynamic data as [{Name, Value}] ("ParadaDyn" of the seed). */
    static Reply obtenerParadaDyn(Call c) {
        JsonElement dyn = stopOrEmpty(c.store, c.integer("IdParada", -1)).get("ParadaDyn");
        return Reply.d(dyn != null && dyn.isJsonArray() ? dyn.getAsJsonArray() : new JsonArray());
    }

    private static JsonObject stopOrEmpty(Store store, int idParada) {
        JsonObject stop = store.find("paradas", "IdParada", idParada);
        return stop == null ? new JsonObject() : stop;
    }

    // ---------------------------------------------------------------- what other parties do (tests, start command)

    /** The customer signed the stop on the contactless page: tieneFirma answers true from now on. */
    public static void firmar(Store store, int idParada) {
        synchronized (store) {
            JsonObject stop = store.find("paradas", "IdParada", idParada);
            if (stop != null) stop.addProperty("Firmada", true);
        }
    }

    /** The payments provider set a dynamic datum of the stop (e.g. the "Codigo" of a folio). */
    public static void setDatoDinamico(Store store, int idParada, String name, String value) {
        synchronized (store) {
            JsonObject stop = store.find("paradas", "IdParada", idParada);
            if (stop == null) return;
            if (!stop.has("ParadaDyn")) stop.add("ParadaDyn", new JsonArray());
            for (JsonElement e : stop.getAsJsonArray("ParadaDyn")) {
                if (name.equals(Wire.text(e.getAsJsonObject(), "Name", ""))) {
                    e.getAsJsonObject().addProperty("Value", value);
                    return;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("Name", name);
            d.addProperty("Value", value);
            stop.getAsJsonArray("ParadaDyn").add(d);
        }
    }
}
