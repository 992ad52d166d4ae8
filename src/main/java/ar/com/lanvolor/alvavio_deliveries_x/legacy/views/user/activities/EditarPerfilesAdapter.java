package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.EditarPerfilesRowBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the "edit / delete profiles" dialog of Settings. A profile is one object of the
 * "Perfiles" array stored under "JsonPerfiles" ({"Perfiles":[{"<name>":{<key>:<value>,...}}]}).
 * Editing loads the profile into the device settings and the Settings form; deleting removes it
 * from the stored array and from the list Settings keeps.
 */
public class EditarPerfilesAdapter extends RecyclerView.Adapter<EditarPerfilesAdapter.PerfilViewHolder> {

    private static final String KEY_JSON_PERFILES = "JsonPerfiles";
    private static final String KEY_PERFILES = "Perfiles";

    public interface OnEditProfileListener {
        /** The device settings changed: the form is read again from them. */
        void recargarPerfil();

        /** The profile was deleted: if it was the current one, the current name is cleared. */
        void verificarPerfilActualEliminado(String perfil);
    }

    private final Activity activity;
    private final OnEditProfileListener listener;
    private final Context context;
    private final List<String> perfiles;
    private final AlertDialog dialog;
    private final ComplexPreferences complexPreferences;

    /**
     * @param activity  the screen showing the dialog; it is told about loads and deletions
     * @param perfiles  the profile names shown, kept in step with deletions
     * @param dialog    the dialog holding this list, closed once a profile is loaded
     */
    public <A extends Activity & OnEditProfileListener> EditarPerfilesAdapter(A activity, Context context, List<String> perfiles,
                                                                              AlertDialog dialog, ComplexPreferences complexPreferences) {
        this.activity = activity;
        this.listener = activity;
        this.context = context;
        this.perfiles = perfiles;
        this.dialog = dialog;
        this.complexPreferences = complexPreferences;
    }

    @NonNull
    @Override
    public PerfilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EditarPerfilesRowBinding binding = EditarPerfilesRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PerfilViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PerfilViewHolder holder, int position) {
        String perfil = perfiles.get(position);
        holder.binding.tvPerfil.setText(perfil);

        holder.binding.btnEditarPerfil.setOnClickListener(v -> cargarPerfil(perfil));

        holder.binding.btnEliminarPerfil.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.msg_confirmar_eliminar_perfil, perfil))
                .setPositiveButton(activity.getString(R.string.action_si).toUpperCase(), (d, which) -> {
                    eliminarPerfil(perfil);
                    d.dismiss();
                })
                .setNegativeButton(activity.getString(R.string.action_no).toUpperCase(), (d, which) -> d.dismiss())
                .show());
    }

    @Override
    public int getItemCount() {
        return perfiles.size();
    }

    /**
     * Writes the stored profile into the device settings (Settings.setConfigPerfil, which also
     * makes it the current profile) and has the form show them.
     */
    private void cargarPerfil(String perfil) {
        JSONObject jsonPerfil = Utils.obtenerJSONPerfil(perfil, complexPreferences);
        if (jsonPerfil == null || !Settings.setConfigPerfil(perfil, jsonPerfil)) {
            Toast.makeText(context, R.string.error_al_procesar, Toast.LENGTH_LONG).show();
            return;
        }
        listener.recargarPerfil();
        Toast.makeText(context, context.getString(R.string.msg_perfil_cargado, perfil), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Stores the "Perfiles" array without the objects named perfil and drops the name from the
     * list.
     */
    private void eliminarPerfil(String perfil) {
        JSONObject jsonPerfiles = complexPreferences.getJson(KEY_JSON_PERFILES);
        JSONArray restantes = new JSONArray();
        try {
            JSONArray perfilesArray = jsonPerfiles == null ? null : jsonPerfiles.optJSONArray(KEY_PERFILES);
            if (perfilesArray != null) {
                for (int i = 0; i < perfilesArray.length(); i++) {
                    JSONObject objPerfil = perfilesArray.optJSONObject(i);
                    if (objPerfil == null) continue;
                    Iterator<String> keys = objPerfil.keys();
                    if (keys.hasNext() && keys.next().equals(perfil)) continue;
                    restantes.put(objPerfil);
                }
            }
            JSONObject bloque = new JSONObject();
            bloque.put(KEY_PERFILES, restantes);
            complexPreferences.putJson(KEY_JSON_PERFILES, bloque);
        } catch (JSONException e) {
            Toast.makeText(context, R.string.error_al_procesar, Toast.LENGTH_LONG).show();
            return;
        }

        int position = perfiles.indexOf(perfil);
        if (position >= 0) {
            perfiles.remove(position);
            notifyItemRemoved(position);
        }
        listener.verificarPerfilActualEliminado(perfil);
        Toast.makeText(context, context.getString(R.string.msg_perfil_eliminado, perfil), Toast.LENGTH_SHORT).show();
    }

    static class PerfilViewHolder extends RecyclerView.ViewHolder {
        final EditarPerfilesRowBinding binding;

        PerfilViewHolder(EditarPerfilesRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
