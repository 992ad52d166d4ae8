/*
 * Shows a bottom sheet with a list or grid of bank catalogue items and reports the tapped item
 * back to the hosting activity. getInstance hands out one shared fragment and swaps in the current
 * items and catalogue type on each call. onCreate reads the column count from the arguments, and
 * onCreateView builds the adapter from the items, the type and the listener captured in onAttach.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_BancosHardCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PagosCancelacionActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class CatalogoItemFragment extends BottomSheetDialogFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays at 1, a single-column list, when no arguments are present.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private PagosCancelacionActivity.TipoCatalogo tipoCatalogo;
    /**
     * Items and catalogue type live only in fields, not in the arguments bundle, so only
     * getInstance sets them.
     */
    private List<Z_BancosHardCode.BancoItem> items;


    /**
     * One fragment shared by every getInstance call.
     */
    private static CatalogoItemFragment instance;


    public CatalogoItemFragment() {
    }

    /**
     * The arguments bundle is set only when the shared instance is first created, so a later call
     * with another columnCount keeps the first count, while items and type are replaced on every
     * call.
     */
    public static CatalogoItemFragment getInstance(int columnCount, List<Z_BancosHardCode.BancoItem> bancos, PagosCancelacionActivity.TipoCatalogo tipoCatalogo) {
        if (instance == null) {
            instance = new CatalogoItemFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_COLUMN_COUNT, columnCount);
            instance.setArguments(args);
            instance.tipoCatalogo = tipoCatalogo;
            instance.items = bancos;
            return instance;
        } else {
            instance.tipoCatalogo = tipoCatalogo;
            instance.items = bancos;
            return instance;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalogo_item_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of 1 or less gives a vertical list; a count of 3, for example, gives a
            // three-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // mListener is already set here because onAttach runs before onCreateView.
            MyFragmentCatalogoItemRecyclerViewAdapter adapter = new MyFragmentCatalogoItemRecyclerViewAdapter(this.items, this.tipoCatalogo, mListener);

            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a listener fails at once with a RuntimeException, so item taps never
        // reach a null listener later.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the fragment doesn't keep a detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Passes the catalogue type along with the item so one host can serve several catalogues.
         */
        void onListFragmentInteraction(Z_BancosHardCode.BancoItem item, PagosCancelacionActivity.TipoCatalogo tipoCatalogo);
    }
}
