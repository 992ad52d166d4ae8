// Stand-in for the backend web service (ASMX JSON methods). The sub-screens of the stop state
// change: editing a stop item (guardarParadaItem), the resources to collect or deliver at a stop
// (obtenerRecursosTransicion), the check of a categorized photo's recognized text
// (validarOCRCategoriaFoto) and the encrypted id the contactless signature QR carries
// (encriptaAES). The state change itself is TripStopHandlers.cambiarEstadoParada.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

final class StateChangeHandlers {

    /** The server's own key for encriptaAES, new at each start. */
    private static final SecretKey AES_KEY = newKey();
    private static final SecureRandom RANDOM = new SecureRandom();

    private StateChangeHandlers() {
    }

    static void register(MethodTable t) {
        t.session("guardarParadaItem", StateChangeHandlers::guardarParadaItem);
        t.session("obtenerRecursosTransicion", StateChangeHandlers::obtenerRecursosTransicion);
        t.session("validarOCRCategoriaFoto", StateChangeHandlers::validarOCRCategoriaFoto);
        t.session("encriptaAES", StateChangeHandlers::encriptaAES);
    }

    /**
     * {IdParadaItem, IdParada, Descripcion, Cantidad, Profundidad, Ancho, Alto, Volumen, Peso}:
     * updates the item of one of the driver's stops, or adds one when IdParadaItem is not an item
     * of the stop yet; d true when stored.
     */
    static Reply guardarParadaItem(Call c) {
        int idParada = c.integer("IdParada", 0);
        JsonObject stop = c.store.find("paradas", "IdParada", idParada);
        if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) return Reply.d(false);
        JsonObject item = c.store.find("paradaItems", "IdParadaItem", c.integer("IdParadaItem", 0));
        if (item != null && Wire.integer(item, "IdParada", 0) != idParada) return Reply.d(false);
        if (item == null) {
            item = new JsonObject();
            item.addProperty("IdParadaItem", c.store.nextId("paradaItems", "IdParadaItem", 3001));
            item.addProperty("IdParada", idParada);
            item.addProperty("IdProducto", 0);
            item.addProperty("ReferenciaExterna", "");
            c.store.table("paradaItems").add(item);
        }
        item.addProperty("Descripcion", c.text("Descripcion", ""));
        for (String key : new String[]{"Cantidad", "Profundidad", "Ancho", "Alto", "Volumen", "Peso"}) {
            item.addProperty(key, Wire.decimal(c.body, key, 0));
        }
        item.addProperty("ItemCantidad", Wire.decimal(c.body, "Cantidad", 0));
        return Reply.d(true);
    }

    /**
     * {idParada, idEstadoParadaTransicion, modo}: modo 1 (collect) the resources waiting at the
     * stop (table paradaRecursos); modo 2 (deliver) the trip's own resources that are not part of
     * its crew or vehicle (types not "Estandar"). Each as RecursoTransicion.
     */
    static Reply obtenerRecursosTransicion(Call c) {
        JsonArray d = new JsonArray();
        int idParada = c.integer("idParada", 0);
        JsonObject stop = c.store.find("paradas", "IdParada", idParada);
        if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) return Reply.d(d);
        int modo = c.integer("modo", 0);
        if (modo == 1) {
            for (JsonObject pr : c.store.where("paradaRecursos", "IdParada", idParada)) {
                JsonObject r = c.store.find("recursos", "IdRecurso", Wire.integer(pr, "IdRecurso", 0));
                if (r != null) d.add(recursoTransicion(c.store, r, idParada, Wire.integer(pr, "Cantidad", 1), true));
            }
        } else if (modo == 2) {
            int idViaje = Wire.integer(stop, "IdViaje", 0);
            for (JsonObject vr : c.store.where("viajeRecursos", "IdViaje", idViaje)) {
                JsonObject r = c.store.find("recursos", "IdRecurso", Wire.integer(vr, "IdRecurso", 0));
                if (r == null || Wire.flag(tipo(c.store, r), "Estandar", true)) continue;
                d.add(recursoTransicion(c.store, r, idViaje, Wire.integer(vr, "Cantidad", 1), false));
            }
        }
        return Reply.d(d);
    }

    static JsonObject recursoTransicion(Store s, JsonObject r, int idUbicacion, int cantidad, boolean deParada) {
        JsonObject o = new JsonObject();
        o.addProperty("IdUbicacion", idUbicacion);
        o.addProperty("IdRecurso", Wire.integer(r, "IdRecurso", 0));
        o.addProperty("Nominado", Wire.flag(tipo(s, r), "Nominado", false));
        o.addProperty("Descripcion", Wire.text(r, "Descripcion", ""));
        o.addProperty("Cantidad", cantidad);
        o.addProperty("ReferenciaExterna", Wire.text(r, "ReferenciaExterna", ""));
        o.addProperty("IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
        o.addProperty("EsRecursoParada", deParada);
        return o;
    }

    static JsonObject tipo(Store s, JsonObject r) {
        return Store.find(s.catalogue("TiposRecursos"), "IdTipoRecurso", Wire.integer(r, "IdTipoRecurso", 0));
    }

    /**
     * {ocr_cf: {IdCategoriaFoto, OCRText}, entidad: "Parada", IdEntidad}: a photo of a category
     * with text validation is valid when its text carries the stop's document reference
     * (Referencia), compared without case, spaces or dashes.
     */
    static Reply validarOCRCategoriaFoto(Call c) {
        JsonObject d = new JsonObject();
        JsonElement ocrElement = c.body.get("ocr_cf");
        JsonObject ocr = ocrElement != null && ocrElement.isJsonObject() ? ocrElement.getAsJsonObject() : new JsonObject();
        JsonObject categoria = Store.find(c.store.catalogue("CategoriasFoto"), "IdCategoriaFoto", Wire.integer(ocr, "IdCategoriaFoto", 0));
        JsonObject stop = "Parada".equals(c.text("entidad", "")) ? c.store.find("paradas", "IdParada", c.integer("IdEntidad", 0)) : null;
        String error = "";
        if (categoria == null) error = "La categoría de foto no existe.";
        else if (!Wire.flag(categoria, "ValidacionOCR", false)) error = "La categoría " + Wire.text(categoria, "Descripcion", "") + " no valida texto.";
        else if (stop == null || !TripStopHandlers.ownsStop(c.store, c.session, stop)) error = "La parada no existe o no pertenece a sus viajes.";
        boolean valid = false;
        String message = "";
        if (error.isEmpty()) {
            String referencia = Wire.text(stop, "Referencia", "");
            valid = !referencia.isEmpty() && plain(Wire.text(ocr, "OCRText", "")).contains(plain(referencia));
            message = valid ? "La foto corresponde al documento " + referencia + "."
                    : "El texto de la foto no contiene el documento " + referencia + ".";
        }
        d.addProperty("IsValid", valid);
        d.addProperty("HasError", !error.isEmpty());
        d.addProperty("ValidationMessage", message);
        d.addProperty("ErrorMessage", error);
        return Reply.d(d);
    }

    private static String plain(String s) {
        return s.toUpperCase(Locale.ROOT).replaceAll("[\\s\\-]", "");
    }

    /** {cadena}: the text encrypted (AES-GCM, IV first, Base64 URL-safe) under the server's key. */
    static Reply encriptaAES(Call c) {
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, AES_KEY, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(c.text("cadena", "").getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
            return Reply.d(Base64.getUrlEncoder().withoutPadding().encodeToString(out));
        } catch (Exception e) {
            return Reply.fault(500, "encriptaAES: " + e.getMessage());
        }
    }

    private static SecretKey newKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
