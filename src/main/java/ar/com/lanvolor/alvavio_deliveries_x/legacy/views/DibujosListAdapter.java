/*
 * Lists dibujo name strings in a RecyclerView and reports a tapped name through OnItemClicked. The
 * adapter holds the caller's list itself rather than a copy. addElements clears that list, refills
 * it sorted, and asks the RecyclerView to redraw every row. filter only shows the given text as a
 * Toast.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Collections;
import java.util.List;

public class DibujosListAdapter extends RecyclerView.Adapter<DibujosListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The list passed to the constructor is stored as is, so changes made here are seen by the
     * caller and the reverse.
     */
    private final List<String> dibujosList; //TODO Compara con entidad modelo
    /**
     * Receives the name of the tapped row.
     */
    private final OnItemClicked clicked;

    public interface OnItemClicked{
        void onItemClick(String str);
    }

    public DibujosListAdapter(Context context, List<String> todosLosDibujos, OnItemClicked clicked) {
        this.context = context;
        this.dibujosList = todosLosDibujos;
        this.clicked = clicked;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_dibujo, parent, false);

        return (new MyViewHolder(view));
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        holder.dibujoTitle.setText(dibujosList.get(pos));
        // The listener reads the element at the position this row was bound with when the tap
        // happens.
        holder.dibujoTitle.setOnClickListener(view -> clicked.onItemClick(dibujosList.get(pos)));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing here.
        if(dibujosList != null)
            return dibujosList.size();
        else
            return 0;
    }


    /**
     * Replaces the content with dibujosStrs in natural String order. For example, ["b", "a"] is
     * shown as "a", "b". The argument list is sorted in place. notifyDataSetChanged rebinds all
     * rows because there is no finer change information.
     */
    public void addElements(List<String> dibujosStrs) {
        dibujosList.clear();
        Collections.sort(dibujosStrs, (x, y) -> {
            return  x.compareTo(y);
        });
        dibujosList.addAll(dibujosStrs);
        notifyDataSetChanged();
    }

    public static class MyViewHolder  extends RecyclerView.ViewHolder{

        TextView dibujoTitle;

        public MyViewHolder(@NonNull View v) {
            super(v);
            // Only the title view is looked up, since that is the only view bound and made
            // clickable.
            dibujoTitle = (TextView) v.findViewById(R.id.i_dibujo_title_text_view);
        }
    }

    public void filter(String text) {
        // Shows the text in a short Toast. The list content stays as it is.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
