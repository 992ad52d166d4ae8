/*
 * Shows the trip's documentation-control states in a bottom sheet as a grid of up to three
 * columns. The list comes from an adapter the caller supplies. One static instance is shared:
 * getInstance(adapter) creates it on first use and swaps in the new adapter on each call.
 * onDestroy clears the static reference. When the adapter has no items, a text is shown instead of
 * the grid.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.EstadosViajeControlDocumentacionAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class EstadoViajeControlDocumentacionDialogFragment extends BottomSheetDialogFragment {

    private EstadosViajeControlDocumentacionAdapter adapter = null;

    private List<Maquina.EstadoViajeControlDocumentacion> estados_vcd;

    /**
     * Shared across callers until the fragment it points to is destroyed.
     */
    private static EstadoViajeControlDocumentacionDialogFragment instance;

    /**
     * Always returns the same fragment while it lives, so the latest adapter replaces any earlier
     * one.
     */
    public static EstadoViajeControlDocumentacionDialogFragment getInstance(EstadosViajeControlDocumentacionAdapter adapter){
        if(instance == null) instance = new EstadoViajeControlDocumentacionDialogFragment();

        instance.adapter = adapter;
        return instance;
    }

    /**
     * Returns null until the adapter overload has been called, and again once the shared
     * instance has been destroyed.
     */
    public static EstadoViajeControlDocumentacionDialogFragment getInstance(){
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_estados_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final LinearLayout estados = (LinearLayout) view;
        // The adapter must be set before the view is created, because its item count drives the
        // layout. A sheet the system recreates (rotation, process restore) has none, since neither
        // the adapter nor the caller's callback is saved, so it closes.
        if (adapter == null) {
            dismiss();
            return;
        }
        // With 5 items there are 3 columns, and with 2 items there are 2. With 0 items the text is
        // shown, and the grid still gets 1 span, because GridLayoutManager rejects a span count
        // below 1.
        final int columns = adapter.getItemCount();

        final int maxColumns = Math.min(columns, 3);

        final TextView txtStates = (TextView) view.findViewById(R.id.txt_states_list);
        final RecyclerView rvStates = (RecyclerView) view.findViewById(R.id.rv_states_list);

        // Visibilities are reset first, so every new view starts with the grid showing.
        rvStates.setVisibility(View.VISIBLE);
        txtStates.setVisibility(View.GONE);

        if(columns <= 0){
            rvStates.setVisibility(View.GONE);
            txtStates.setVisibility(View.VISIBLE);
        }

        rvStates.setLayoutManager(new GridLayoutManager(getContext(), maxColumns > 0 ? maxColumns : 1));
        rvStates.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared reference if it still points here, so a newer instance is kept.
        if (instance == this) instance = null;
    }

}
