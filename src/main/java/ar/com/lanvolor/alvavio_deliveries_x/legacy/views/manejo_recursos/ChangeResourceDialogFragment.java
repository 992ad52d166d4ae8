/*
 * A bottom sheet that lists the actions allowed for one resource type: driver, vehicle or generic
 * resource. setTipoRecurso rebuilds acciones from boolean permission flags read through
 * SharedPreferencesHelper, and each enabled flag adds one localized string. A RecyclerView shows
 * those strings, and a tap passes the chosen text to the host, which must implement
 * OnListFragmentInteractionListener. One static instance is shared. Its context must be set before
 * the type, because the option builders read preferences and string resources through it. The
 * instance is adopted again when the system recreates the sheet and cleared when that instance is
 * destroyed.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChangeResourceDialogFragment extends BottomSheetDialogFragment {
    /**
     * Used by the option builders to read preferences and resources. getInstance and onCreate both
     * assign it before calling setTipoRecurso.
     */
    private Context context;
    private BusquedaYQRRecursosInteractor.ERecurso TipoRecurso;
    /**
     * Shared by both getInstance overloads. It points at the sheet that was created or restored
     * most recently.
     */
    private static ChangeResourceDialogFragment instance;
    private OnListFragmentInteractionListener mListener;
    /**
     * ActionAdapter reads this list at bind time, so the order of additions is the order of the
     * rows.
     */
    public List<String> acciones = new ArrayList<>();

    public BusquedaYQRRecursosInteractor.ERecurso getTipoRecurso() {
        return TipoRecurso;
    }

    /**
     * The list is cleared first so actions from an earlier type do not remain. For example,
     * switching from VEHICLE to DRIVER with every flag true leaves three entries, not seven. A
     * null type makes the enum switch throw NullPointerException.
     */
    public void setTipoRecurso(BusquedaYQRRecursosInteractor.ERecurso tipoRecurso) {
        TipoRecurso = tipoRecurso;
        acciones.clear();
        // For any enum value not handled here, the list stays empty.
        switch (tipoRecurso){
            case DRIVER:
                opcionesConductor(context);
                break;
            case VEHICLE:
                opcionesVehiculo(context);
                break;
            case RESOURCE:
                opcionesRecursoGenerico(context);
                break;
        }

    }

    private void opcionesConductor(Context context){

        // False is passed to the helper as the default. The result is cast to Boolean, so a stored
        // value of another type would throw ClassCastException.
        Boolean PermiteCambiarConductor = false;
        Boolean PermiteCambiarCoConductor = false;
        Boolean PermiteAsignarRecursoAViaje = false;

        PermiteCambiarConductor = (Boolean) SharedPreferencesHelper.get(context, "PermiteCambiarConductor", PermiteCambiarConductor);
        PermiteCambiarCoConductor = (Boolean) SharedPreferencesHelper.get(context, "PermiteCambiarCoConductor", PermiteCambiarCoConductor);
        PermiteAsignarRecursoAViaje = (Boolean) SharedPreferencesHelper.get(context, "PermiteAsignarRecursoAViaje", PermiteAsignarRecursoAViaje);

        // Rows appear in this order: change driver, change co-driver, then assign an additional
        // resource. A sheet with none of these flags set has no actions.
        if (PermiteCambiarConductor == true ){ acciones.add(context.getResources().getString(R.string.cambiar_conductor)); }
        if (PermiteCambiarCoConductor == true ){ acciones.add(context.getResources().getString(R.string.cambiar_coconductor)); }
        if (PermiteAsignarRecursoAViaje == true ){ acciones.add(context.getResources().getString(R.string.asignar_recurso_adicional)); }

    }
    private void opcionesVehiculo(Context context){

        // Up to four vehicle actions, added in this order: primary, secondary, tertiary vehicle,
        // then assign an additional resource.
        Boolean PermiteCambiarVehiculo = false;
        Boolean PermiteCambiarVehiculoSecundario = false;
        Boolean PermiteCambiarVehiculoTerciario = false;
        Boolean PermiteAsignarRecursoAViaje = false;

        PermiteCambiarVehiculo = (Boolean) SharedPreferencesHelper.get(context, "PermiteCambiarVehiculo", PermiteCambiarVehiculo);
        PermiteCambiarVehiculoSecundario = (Boolean) SharedPreferencesHelper.get(context, "PermiteCambiarVehiculoSecundario", PermiteCambiarVehiculoSecundario);
        PermiteCambiarVehiculoTerciario = (Boolean) SharedPreferencesHelper.get(context, "PermiteCambiarVehiculoTerciario", PermiteCambiarVehiculoTerciario);
        PermiteAsignarRecursoAViaje = (Boolean) SharedPreferencesHelper.get(context, "PermiteAsignarRecursoAViaje", PermiteAsignarRecursoAViaje);

        if (PermiteCambiarVehiculo== true ){ acciones.add(context.getResources().getString(R.string.cambiar_vehiculo)); }
        if (PermiteCambiarVehiculoSecundario == true ){ acciones.add(context.getResources().getString(R.string.cambiar_vehiculo_secundario)); }
        if (PermiteCambiarVehiculoTerciario == true ){ acciones.add(context.getResources().getString(R.string.cambiar_vehiculo_terciario)); }
        if (PermiteAsignarRecursoAViaje == true ){ acciones.add(context.getResources().getString(R.string.asignar_recurso_adicional)); }

    }
    private void opcionesRecursoGenerico(Context context){

        // Generic resources offer at most two actions: assign to a trip and create a new resource.
        Boolean PermiteAsignarRecursoAViaje = false;
        Boolean PermiteCrearRecurso = false;

        PermiteAsignarRecursoAViaje = (Boolean) SharedPreferencesHelper.get(context, "PermiteAsignarRecursoAViaje", PermiteAsignarRecursoAViaje);
        PermiteCrearRecurso = (Boolean) SharedPreferencesHelper.get(context, "PermiteCrearRecurso", PermiteCrearRecurso);

        if (PermiteAsignarRecursoAViaje == true ){ acciones.add(context.getResources().getString(R.string.asignar_recurso_adicional)); }
        if (PermiteCrearRecurso == true ){ acciones.add(context.getResources().getString(R.string.agregar_recurso_nuevo)); }

    }

    /**
     * The host activity implements this to receive the text of the tapped action.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(String item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The sheet requires its host activity to implement the listener; attaching to any other
        // host fails at once.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * A sheet the system recreates (rotation, process restore) comes through the no-argument
     * constructor: it takes the saved type back, rebuilds its actions and becomes the shared
     * instance the host dismisses.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When TipoRecurso is already set, the instance came from getInstance and keeps its list.
        // Only a sheet rebuilt by the system, with saved state, takes the saved type back.
        if (TipoRecurso == null && savedInstanceState != null) {
            instance = this;
            context = requireContext();
            setTipoRecurso((BusquedaYQRRecursosInteractor.ERecurso) savedInstanceState.getSerializable("TipoRecurso"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum is saved as a Serializable so onCreate can rebuild the actions after
        // recreation.
        outState.putSerializable("TipoRecurso", TipoRecurso);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the listener is cleared, taps on rows do nothing because the click handler checks
        // for null.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points here, so destroying an older sheet
        // does not drop a newer one.
        if(instance == this) instance = null;
    }

    /**
     * Every call returns the same object until it is destroyed. Each call replaces its context and
     * rebuilds acciones for the given type.
     */
    public static ChangeResourceDialogFragment getInstance(Context context, BusquedaYQRRecursosInteractor.ERecurso TipoRecurso){
        if(instance == null){
            instance = new ChangeResourceDialogFragment();
        }
        instance.context = context;
        instance.setTipoRecurso(TipoRecurso);
        return instance;
    }
    /**
     * Returns null until the two-argument overload has been called or the system has recreated the
     * sheet, and again once the shared instance has been destroyed.
     */
    public static ChangeResourceDialogFragment getInstance(){
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_resource_dialog_list_dialog, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView rvActions = (RecyclerView)view.findViewById(R.id.rv_actions_list);
        TextView txtNoActions = (TextView) view.findViewById(R.id.txt_actions_list);

        // The empty-list message is shown by default and hidden only when at least one action
        // exists. This check runs only when the view is created.
        rvActions.setLayoutManager(new LinearLayoutManager(getContext()));
        rvActions.setAdapter(new ActionAdapter());
        txtNoActions.setVisibility(View.VISIBLE);

        if (acciones.size() > 0){ txtNoActions.setVisibility(View.GONE); }
    }


    private class ActionAdapter extends RecyclerView.Adapter<ViewHolder> {

        ActionAdapter() {

        }

        @Override
        public ChangeResourceDialogFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(final ChangeResourceDialogFragment.ViewHolder holder, final int position) {

            // The position given at bind time indexes acciones both for the text and for the value
            // sent on click.
            holder.text.setText(acciones.get(position));

            holder.text.setOnClickListener(v -> {
                if (null != mListener) {
                    // The host receives the localized label itself, so it has to tell actions
                    // apart by comparing strings.
                    mListener.onListFragmentInteraction(acciones.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return acciones.size();
        }


    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        /**
         * Each row inflates the item layout into the RecyclerView without attaching it. The
         * RecyclerView attaches the row itself.
         */
        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_change_resource_dialog_list_dialog_item, parent, false));
            text = itemView.findViewById(R.id.text);
        }
    }
}
