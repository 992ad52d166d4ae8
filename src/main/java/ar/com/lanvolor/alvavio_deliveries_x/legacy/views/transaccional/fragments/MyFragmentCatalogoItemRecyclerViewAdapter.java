package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentCatalogoItemBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_BancosHardCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PagosCancelacionActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.fragments.CatalogoItemFragment.OnListFragmentInteractionListener;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows the items of one catalog (banks, checkbook types or
 * reasons), one row each with its key and its name, and hands the tapped item and the catalog it
 * belongs to to the {@link OnListFragmentInteractionListener}.
 */
public class MyFragmentCatalogoItemRecyclerViewAdapter extends RecyclerView.Adapter<MyFragmentCatalogoItemRecyclerViewAdapter.ViewHolder> {

    private final List<Z_BancosHardCode.BancoItem> mValues;
    private final PagosCancelacionActivity.TipoCatalogo mTipoCatalogo;
    private final OnListFragmentInteractionListener mListener;

    public MyFragmentCatalogoItemRecyclerViewAdapter(List<Z_BancosHardCode.BancoItem> items, PagosCancelacionActivity.TipoCatalogo tipoCatalogo, OnListFragmentInteractionListener listener) {
        mValues = items;
        mTipoCatalogo = tipoCatalogo;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FragmentCatalogoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).clave);
        holder.mContentView.setText(mValues.get(position).toString());

        holder.mView.setOnClickListener(v -> {
            if (null != mListener) {
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                mListener.onListFragmentInteraction(holder.mItem, mTipoCatalogo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public Z_BancosHardCode.BancoItem mItem;

        public ViewHolder(FragmentCatalogoItemBinding binding) {
            super(binding.getRoot());
            mView = binding.getRoot();
            mIdView = binding.itemNumber;
            mContentView = binding.content;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
