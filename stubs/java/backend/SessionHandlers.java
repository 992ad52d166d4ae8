// Stand-in for the backend web service (ASMX JSON methods). Session and device methods: login
// (token + configuration), logout, cambiarPassword, the catalogues read after login, and the
// device reports (app version, last settings, push token), which are kept on the user row; and the
// provisioning service's GET MobileConfig/MobileConfig?Code= (Settings' code, the login's domain).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class SessionHandlers {
    // Header texts stay ASCII: HTTP header values travel as ISO-8859-1.
    static final String WRONG_CREDENTIALS = "Usuario o clave incorrectos.";

    private SessionHandlers() {
    }

    static void register(MethodTable t) {
        t.open("login", SessionHandlers::login);
        t.open("logout", SessionHandlers::logout);
        t.anySession("cambiarPassword", SessionHandlers::cambiarPassword);
        t.session("obtenerTiposOperaciones", c -> Reply.d(c.store.table("tiposOperaciones")));
        t.session("obtenerDepositos", c -> Reply.d(c.store.table("depositos")));
        t.session("obtenerTiposRecursoMovimientos", c -> Reply.d(c.store.table("tiposRecursoMovimientos")));
        t.session("agregarVersion", SessionHandlers::agregarVersion);
        t.session("guardarUltimaConfiguracion", SessionHandlers::guardarUltimaConfiguracion);
        t.session("agregarUsuarioTokenExterno", SessionHandlers::agregarUsuarioTokenExterno);
        t.open("/MobileConfig/MobileConfig", SessionHandlers::mobileConfig);
    }

    /**
     * {user, pass}. Wrong credentials: {"d":null} and the text in the ErrorMessage header. Expired
     * password: a token and modificar_password (nothing of the configuration). Otherwise the
     * token, the server version and the whole configuration, with the user's own overrides.
     */
    static Reply login(Call c) {
        JsonObject user = c.store.userRow(c.text("user", ""));
        if (user == null || !c.text("pass", "").equals(Wire.text(user, "Password", null))) {
            return Reply.d(null).header("ErrorMessage", WRONG_CREDENTIALS);
        }
        if (!Wire.flag(user, "Activo", true)) {
            return Reply.d(null).header("ErrorMessage", "El usuario " + Wire.text(user, "Login", "") + " fue deshabilitado.");
        }
        Store.Session session = c.store.openSession(Wire.text(user, "Login", ""));
        user.addProperty("UltimoIngreso", Wire.date(session.created));
        if (c.header("FBToken") != null) user.addProperty("FBToken", c.header("FBToken"));
        if (c.header("Latitud") != null) user.addProperty("UltimaLatitud", c.header("Latitud"));
        if (c.header("Longitud") != null) user.addProperty("UltimaLongitud", c.header("Longitud"));

        JsonObject server = c.store.server();
        JsonObject d;
        if (Wire.flag(user, "modificar_password", false)) {
            d = new JsonObject();
            d.addProperty("modificar_password", true);
            d.addProperty("modificar_password_reason", Wire.text(user, "modificar_password_reason", "Su contraseña venció."));
            d.addProperty("modificar_password_instructions", Wire.text(user, "modificar_password_instructions", ""));
        } else {
            d = c.store.config().deepCopy();
            JsonObject own = user.getAsJsonObject("configuracion");
            if (own != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : own.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
            }
            d.addProperty("modificar_password", false);
            // The driver as the app keeps it (user_session "conductor", read by the driver's QR).
            JsonObject conductor = new JsonObject();
            for (String k : new String[]{"IdConductor", "Nombre", "Apellido", "Login"}) conductor.add(k, user.get(k));
            d.add("conductor", conductor);
        }
        d.addProperty("Token", session.token);
        d.add("version", server.get("version"));
        d.add("min_app_version", server.get("min_app_version"));
        return Reply.d(d);
    }

    /**
     * GET ?Code=: the configuration of that code or domain (seed "mobileConfig"), flat as
     * Settings.Configurar reads it, its url this server as the caller reached it. An unknown code
     * is a 404, which the callers take as a failed lookup.
     */
    static Reply mobileConfig(Call c) {
        com.google.gson.JsonElement known = c.store.object("mobileConfig").get(c.query("Code"));
        if (known == null || !known.isJsonObject()) return Reply.fault(404, "Código desconocido: " + c.query("Code"));
        JsonObject config = known.getAsJsonObject().deepCopy();
        config.addProperty("url", "http://" + c.header("Host") + "/");
        return Reply.bare(config);
    }

    /** GET with the old token forced in the header: ends that session. */
    static Reply logout(Call c) {
        return Reply.d(c.store.closeSession(c.header("Token")));
    }

    /** {nuevo_pass} with the token of the login that asked for it. */
    static Reply cambiarPassword(Call c) {
        JsonObject user = c.store.userRow(c.session.login);
        String nuevo = c.text("nuevo_pass", "");
        if (nuevo.trim().length() < 4) return Reply.booleanResponse("La contraseña nueva debe tener al menos 4 caracteres.");
        if (nuevo.equals(Wire.text(user, "Password", ""))) {
            return Reply.booleanResponse("La contraseña nueva debe ser distinta de la anterior.");
        }
        user.addProperty("Password", nuevo);
        user.addProperty("modificar_password", false);
        return Reply.booleanResponse(null);
    }

    /** {user, version: versionCode}: kept on the user row. */
    static Reply agregarVersion(Call c) {
        JsonObject user = c.store.userRow(c.session.login);
        user.addProperty("VersionApp", c.text("version", ""));
        return Reply.d(true);
    }

    /** {user, JSON: text of the device settings}: kept (parsed) on the user row. */
    static Reply guardarUltimaConfiguracion(Call c) {
        JsonObject user = c.store.userRow(c.session.login);
        user.add("UltimaConfiguracion", Wire.parseObject(c.text("JSON", "")));
        return Reply.d(true);
    }

    /** {user, tokenExt, tipo}: the push token of the device, by type. */
    static Reply agregarUsuarioTokenExterno(Call c) {
        String token = c.text("tokenExt", "");
        if (token.isEmpty()) return Reply.booleanResponse("El token del dispositivo está vacío.");
        JsonObject user = c.store.userRow(c.session.login);
        JsonObject tokens = user.has("TokensExternos") ? user.getAsJsonObject("TokensExternos") : new JsonObject();
        tokens.addProperty(c.text("tipo", "FCM"), token);
        user.add("TokensExternos", tokens);
        return Reply.booleanResponse(null);
    }
}
