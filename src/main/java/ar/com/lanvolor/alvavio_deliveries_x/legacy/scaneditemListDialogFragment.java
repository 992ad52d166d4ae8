/*
 * Modal bottom sheet that lists numbered rows. newInstance stores the row count in the fragment's
 * arguments under ARG_ITEM_COUNT. onViewCreated reads the count back and hands it to
 * scaned_itemAdapter, which builds that many rows, each showing its own position. The fragment's
 * layout root must be the RecyclerView itself.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * <p>A fragment that shows a list of items as a modal bottom sheet.</p>
 * <p>You can show this modal bottom sheet from your activity like this:</p>
 * <pre>
 *    scaneditemListDialogFragment.newInstance(30).show(getSupportFragmentManager(), "dialog");
 * </pre>
 */
public class scaneditemListDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG_ITEM_COUNT = "item_count";

    /**
     * Keeping the count in arguments lets the framework restore it when the fragment is recreated;
     * getArguments() is read in onViewCreated, so the fragment must be built through this method.
     */
    public static scaneditemListDialogFragment newInstance(int itemCount) {
        final scaneditemListDialogFragment fragment = new scaneditemListDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scaneditem_list_dialog_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The inflated root is cast directly, so a layout whose root is not a RecyclerView throws
        // ClassCastException.
        final RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new scaned_itemAdapter(getArguments().getInt(ARG_ITEM_COUNT)));
    }

    private class ViewHolder extends RecyclerView.ViewHolder
    {
        final TextView text;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_scaneditem_list_dialog_list_dialog_item, parent, false));
            text = itemView.findViewById(R.id.text);
        }
    }

    private class scaned_itemAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        private final int mItemCount;

        scaned_itemAdapter(int itemCount) {
            mItemCount = itemCount;
        }

        @NonNull @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Each row shows its own index; a count of 3 gives rows "0", "1" and "2".
            holder.text.setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            // A count of 0 gives an empty sheet.
            return mItemCount;
        }
    }
}
