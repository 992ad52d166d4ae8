/*
 * Lists non-nominated resources as rows showing description, quantity and optionally the owning
 * clients' names. Tapping a row opens a numeric dialog that writes a new quantity straight into
 * that row's RecursoNoNominadoRow. The caller therefore sees the edit through the list it passed
 * in. deleteItem and setItems change the backing list and refresh the whole view.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cliente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.AsignarRecursosNoNominadosViajeActivity.RecursoNoNominadoRow;

import java.util.List;

public class AgregarRecursosNoNominadosAdapter extends RecyclerView.Adapter<AgregarRecursosNoNominadosAdapter.ARNNAViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * When false, the owners line is hidden on every row.
     */
    private final boolean mostrar_propietarios;
    /**
     * Held by reference, so quantity edits and deletions act on the caller's list.
     */
    private List<RecursoNoNominadoRow> recursos;

    public AgregarRecursosNoNominadosAdapter(Context context, List<RecursoNoNominadoRow> recursos, boolean mostrar_propietarios){
        this.context = context;
        this.recursos = recursos;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mostrar_propietarios = mostrar_propietarios;
    }


    @NonNull
    @Override
    public ARNNAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View itemView = inflater.inflate(R.layout.agregar_recurso_no_nominado_row, parent, false);
        return new ARNNAViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ARNNAViewHolder holder, int pos) {
        final RecursoNoNominadoRow rnnr = recursos.get(pos);
        // Quantity is shown as a plain integer string, e.g. 3 becomes "3".
        final String cant = Integer.toString(rnnr.cantidad);
        holder.tvDescripcion.setText(rnnr.tr.getDescripcion());
        holder.tvCantidad.setText(cant);

        // Position captured at bind time; the dialog later writes the quantity to the row at this
        // index.
        final int cur_pos = pos;
        if (!mostrar_propietarios) {
            holder.tvPropietarios.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            // Joins owner names as "A, B, " before the trailing separator is trimmed. An empty
            // owner list gives an empty label.
            for (Cliente c : rnnr.clientes_propietarios) {
                sb.append(c.getRazonSocial());
                sb.append(", ");
            }
            // drop the trailing separator
            if (sb.length() >= 2) {
                sb.delete(sb.length() - 2, sb.length());
            }
            holder.tvPropietarios.setText(sb);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(rnnr.tr.getDescripcion() + " - " + context.getResources().getString(R.string.txt_cantidad));
                final EditText input = new EditText(context);
                // The keyboard allows numeric and decimal input, while the value is later parsed
                // as an integer.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                builder.setView(input);

                builder.setPositiveButton(context.getResources().getString(R.string.action_aceptar), (dialog, id) -> {
                    try {
                        String new_cant = input.getText().toString();
                        holder.tvCantidad.setText(new_cant);
                        RecursoNoNominadoRow r = recursos.get(cur_pos);
                        // Integer.parseInt throws NumberFormatException on empty or non-integer
                        // text, e.g. "2.5". The catch shows a toast, and the dialog is not
                        // dismissed by the explicit call.
                        r.cantidad = Integer.parseInt(new_cant);
                        dialog.dismiss();
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(context, context.getString(R.string.error_al_procesar),
                                Toast.LENGTH_LONG).show();
                    }
                });

                builder.setNegativeButton(context.getResources().getString(R.string.cancelar), (dialogInterface, _i) -> {
                    dialogInterface.cancel();
                });

                builder.show();
            }
        });



    }

    @Override
    public int getItemCount() {
        return recursos != null ? recursos.size() : 0;
    }

    /**
     * Returns the context the inflater was created with.
     */
    public Context getContext() {
        return inflater.getContext();
    }

    public void deleteItem(int pos) {
        // List.get throws IndexOutOfBoundsException for a position outside the list. The null
        // check only skips slots that hold null.
        RecursoNoNominadoRow item = recursos.get(pos);
        if (item != null) {
            recursos.remove(pos);
            // A full refresh rebinds every row, so each row's captured position matches the
            // shortened list again.
            notifyDataSetChanged();
        }
    }

    public void setItems(List<RecursoNoNominadoRow> rnnrList) {
        // Replaces the reference without copying and redraws all rows.
        recursos = rnnrList;
        notifyDataSetChanged();
    }

    public static class ARNNAViewHolder extends RecyclerView.ViewHolder{
        private final View view;
        private final TextView tvDescripcion;
        private final TextView tvCantidad;
        private final TextView tvPropietarios;



        public ARNNAViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvDescripcion = itemView.findViewById(R.id.recurso_no_nominado_desc);
            tvCantidad = itemView.findViewById(R.id.recurso_no_nominado_cant);
            tvPropietarios = itemView.findViewById(R.id.recurso_no_nominado_propietarios);
        }
    }
}
