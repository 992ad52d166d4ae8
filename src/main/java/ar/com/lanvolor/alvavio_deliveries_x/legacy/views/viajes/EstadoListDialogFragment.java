/*
 * Bottom sheet that shows the states of a StatesListAdapter in a grid, or a text view when there
 * are none. A single static instance is shared. getInstance with an adapter creates it on first
 * use and always replaces its adapter. The no-argument overload only returns whatever instance
 * currently exists. onDestroy clears the shared reference, so the next getInstance with an adapter
 * builds a new fragment.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.StatesListAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EstadoListDialogFragment extends BottomSheetDialogFragment {

    private StatesListAdapter statesListAdapter;
    private static EstadoListDialogFragment instance;

    public static EstadoListDialogFragment getInstance(StatesListAdapter statesListAdapter) {
        if (EstadoListDialogFragment.instance == null) {
            EstadoListDialogFragment.instance = new EstadoListDialogFragment();
        }
        // The adapter is replaced even on an existing instance; the grid uses it the next time
        // onViewCreated runs.
        EstadoListDialogFragment.instance.statesListAdapter = statesListAdapter;
        return EstadoListDialogFragment.instance;
    }

    /**
     * Returns null until the overload that takes an adapter has run, and again once the shared
     * instance has been destroyed.
     */
    public static EstadoListDialogFragment getInstance() {
        return EstadoListDialogFragment.instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_estados_list_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final int items = statesListAdapter != null ? statesListAdapter.getItemCount() : 0;
        // At most three columns: 2 states give 2 columns, 7 give 3. With 0 states, the layout
        // manager below falls back to 1, because GridLayoutManager rejects a span count below one.
        final int columns = Math.min(items, 3);
        TextView txtStatesList = view.findViewById(R.id.txt_states_list);
        RecyclerView rvStatesList = view.findViewById(R.id.rv_states_list);
        rvStatesList.setVisibility(View.VISIBLE);
        txtStatesList.setVisibility(View.GONE);
        // With no states, the grid is hidden and the text view shown instead.
        if (items <= 0) {
            rvStatesList.setVisibility(View.GONE);
            txtStatesList.setVisibility(View.VISIBLE);
        }
        rvStatesList.setLayoutManager(new GridLayoutManager(getContext(), columns <= 0 ? 1 : columns));
        rvStatesList.setAdapter(this.statesListAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older fragment's destruction from clearing a newer shared
        // instance.
        if (EstadoListDialogFragment.instance == this) {
            EstadoListDialogFragment.instance = null;
        }
    }
}
