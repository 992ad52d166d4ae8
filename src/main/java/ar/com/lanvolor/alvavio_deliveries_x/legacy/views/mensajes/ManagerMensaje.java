/*
 * Static data-access helpers for Mensaje rows over ORMLite: they store incoming and outgoing
 * messages, read conversation summaries and threads, delete messages, and mark messages as sent.
 * Each method fetches the DAO through OpenHelperManager.getHelper with the caller's context.
 * Errors are logged, and methods with a result fall back to an empty list, null or false;
 * updateMensaje instead throws SQLException to its caller. Outgoing messages are stored with
 * Enviado false, which obtenerMensajesSinEnviar filters on and updateMensaje sets to true.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes;

import android.content.Context;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.DatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ManagerMensaje {

    /**
     * Stores a message received through FCM. The recipient is the current login, the sender and
     * text come from the map keys UsuarioEnvio and Contenido, and the creation time is the moment
     * of storing. A missing key yields a null field. SQL errors are only logged.
     */
    public static void guardarMensaje(Context context, Map<String,String> dataFcm){
        try {
            Mensaje nuevoMensaje = new Mensaje();
            nuevoMensaje.setUsuarioDestinatario(UNIApp.getLogin());
            nuevoMensaje.setUsuarioEnvio(dataFcm.get("UsuarioEnvio"));
            nuevoMensaje.setContenido( dataFcm.get("Contenido"));
            nuevoMensaje.setFechaHoraCreacion(DateTime.now());
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            usuarioDAO.create(nuevoMensaje);
        }catch (SQLException e) {
            Log.e("test", "Error creando usuario");
        }
    }

    /**
     * Persists a message built by the caller as is; MensajeUsuario uses it for outgoing messages
     * with Enviado false.
     */
    public static void guardarMensaje(Context context, Mensaje nuevoMensaje){
        try {
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            usuarioDAO.create(nuevoMensaje);
        }catch (SQLException e) {
            Log.e("test", "Error creando usuario");
        }
    }

    /**
     * Returns the newest message of each conversation. It first collects ids with a raw query,
     * then loads those rows with an IN filter. Returns an empty list when any step fails.
     */
    public static List<Mensaje> obtenerUltimoMensajeUsuarioUsuario(Context context, String usuarioEnvio){
        List<Mensaje> lista = new ArrayList<>();
        try {
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            QueryBuilder<Mensaje, Integer> qryUsuario = usuarioDAO.queryBuilder();

            // Id of the latest message for each conversation partner
            String sql = "SELECT DISTINCT MAX(IdMensaje) FROM (" +
                                "SELECT MAX(IdMensaje) AS IdMensaje, UsuarioDestinatario AS Pivot FROM Mensaje GROUP BY UsuarioDestinatario " +
                                "UNION " +
                                "SELECT MAX(IdMensaje),UsuarioEnvio AS Pivot FROM Mensaje GROUP BY UsuarioEnvio" +
                            ") GROUP BY Pivot";
            // Each Pivot is a user: take the highest id per recipient and per sender, then the
            // highest per user. With message 3 from A to B and message 7 from B to A, both A and B
            // map to 7, and DISTINCT leaves the single id 7.
            List<String[]> res = usuarioDAO.queryRaw(sql).getResults();

            List<Object> listaSelect = new ArrayList<>();
            // queryRaw returns every column as a string, so r[0] is the id text; the IN clause
            // below compares it against the IdMensaje column.
            if (res != null)
                for (String[] r : res) listaSelect.add(r[0]);

            qryUsuario.setWhere(qryUsuario.where().in("IdMensaje", listaSelect.toArray()));

            PreparedQuery<Mensaje> prepare = qryUsuario.prepare();
            lista = usuarioDAO.query(prepare);
        }
        catch (SQLException e) {
            Log.e("test", "Error al obtener listado usuario usuario");
        }
        return lista;
    }

    /**
     * Loads both directions of one conversation with two queries on the same builder, appends the
     * second result to the first and sorts the whole list by IdMensaje ascending. For example, ids
     * 2 and 5 from one side and 4 from the other give 2, 4, 5. Returns null on an SQL error, which
     * MensajeUsuario.loadMessages checks for.
     */
    public static List<Mensaje> obtenerMensajesDeUsuario(Context context, String usuarioEnvio, String usuarioDestinatario){
        List<Mensaje> lista = null;
        try {
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            QueryBuilder<Mensaje, Integer> qryUsuario = usuarioDAO.queryBuilder();

            Where<Mensaje, Integer> where = qryUsuario.where();
            where.eq("UsuarioEnvio", usuarioEnvio).and().eq("UsuarioDestinatario", usuarioDestinatario);
            qryUsuario.setWhere(where);
            PreparedQuery<Mensaje> prepare = qryUsuario.prepare();
            lista = usuarioDAO.query(prepare);

            where = qryUsuario.where();
            where.eq("UsuarioDestinatario", usuarioEnvio).and().eq("UsuarioEnvio", usuarioDestinatario);
            qryUsuario.setWhere(where);
            prepare = qryUsuario.prepare();
            lista.addAll(usuarioDAO.query(prepare));
            Collections.sort(lista, new Comparator<Mensaje>() {
                @Override
                public int compare(Mensaje o1, Mensaje o2) {
                    return Integer.compare(o1.getIdMensaje(), o2.getIdMensaje());
                }
            });

            Log.i("Grabo", lista.toString());


        }
        catch (SQLException e) {
            Log.e("test", "Error al obtener mensajes de usuario");
            return null;
        }
        return lista;
    }

    /**
     * Returns the sender's messages that are still marked Enviado false, grouped by IdMensaje.
     * Returns null on an SQL error.
     */
    public static List<Mensaje> obtenerMensajesSinEnviar(Context context, String usuarioEnvio){
        List<Mensaje> lista = null;
        try {
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            QueryBuilder<Mensaje, Integer> qryUsuario = usuarioDAO.queryBuilder();

            Where<Mensaje, Integer> where = qryUsuario.where();
            where.eq("UsuarioEnvio", usuarioEnvio).and().eq("Enviado", false);
            qryUsuario.setWhere(where);
            qryUsuario.groupBy("IdMensaje");

            PreparedQuery<Mensaje> prepare = qryUsuario.prepare();
            lista = usuarioDAO.query(prepare);


            Log.i("Grabo", lista.toString());
        } catch (SQLException e) {
            Log.e("test", "Error al obtener mensajes sin enviar");
        }
        return lista;
    }

    /**
     * Deletes the row with the given id and reports true unless an SQLException occurs; an id with
     * no matching row still returns true.
     */
    public static boolean eliminarMensaje(Context context, int idMensaje){
        try {
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            DeleteBuilder<Mensaje, Integer> deleteBuilder = usuarioDAO.deleteBuilder();

            Where<Mensaje, Integer> where = deleteBuilder.where();
            where.eq("IdMensaje", idMensaje);

            deleteBuilder.delete();

        }
        catch (SQLException e) {
            Log.e("test", "Error al eliminar mensaje");
            return false;
        }
        return true;
    }

    /**
     * Runs a first delete for rows where the user is the sender, then builds a condition on the
     * recipient column and deletes again. Returns false on an SQLException; a failure in the
     * second delete leaves the first delete applied.
     */
    public static boolean eliminarMensajeDeUsuario(Context context,String usuario){
        try {
            Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
            DeleteBuilder<Mensaje, Integer> deleteBuilder = usuarioDAO.deleteBuilder();

            Where<Mensaje, Integer> where = deleteBuilder.where();
            where.eq("UsuarioEnvio", usuario);
            deleteBuilder.delete();
            where = deleteBuilder.where();
            where.eq("UsuarioDestinatario", usuario);
            deleteBuilder.delete();
        }
        catch (SQLException e) {
            Log.e("test", "Error al eliminar mensaje");
            return false;
        }
        return true;
    }

    /**
     * Sets Enviado to true for the row whose IdMensaje matches, leaving the other columns
     * untouched. SQL errors propagate to the caller.
     */
    public static void updateMensaje(Context context, Mensaje mensaje) throws SQLException {
        Dao<Mensaje, Integer> usuarioDAO = OpenHelperManager.getHelper(context, DatabaseHelper.class).getMensajeDao();
        UpdateBuilder<Mensaje, Integer> updateBuilder = usuarioDAO.updateBuilder();
        Where<Mensaje, Integer> where = updateBuilder.where();
        where.eq("IdMensaje", mensaje.getIdMensaje());
        updateBuilder.updateColumnValue("Enviado", true);
        updateBuilder.update();
    }

}
