/*
 * Shows a bottom sheet holding a two-column grid whose cells display their own index, from 0 up to
 * one less than the count passed to newInstance. newInstance stores that count in the fragment's
 * arguments, and onCreateView inflates the list layout. onViewCreated reads the count back to
 * build UserActionAdapter, which creates ViewHolder cells from the item layout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetOptionsFragment extends BottomSheetDialogFragment {

    private static final String ARG_ITEM_COUNT = "item_count";

    /**
     * The framework re-creates fragments through this no-argument constructor, so state has to
     * travel in the arguments bundle, as newInstance does.
     */
    public BottomSheetOptionsFragment() {
    }


    /**
     * Putting itemCount in the arguments keeps it across re-creation, because the framework
     * restores arguments but not constructor values.
     */
    public static BottomSheetOptionsFragment newInstance(int itemCount) {
        final BottomSheetOptionsFragment fragment = new BottomSheetOptionsFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_options_list_dialog, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The inflated root is cast directly, so the list layout's root element has to be a
        // RecyclerView.
        final RecyclerView recyclerView = (RecyclerView) view;
        // With two columns and a count of 5, the cells fill as 0 1, then 2 3, then 4 alone.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // getArguments() only holds the count when the fragment came from newInstance, and that
        // count becomes the adapter's fixed size.
        recyclerView.setAdapter(new UserActionAdapter(getArguments().getInt(ARG_ITEM_COUNT)));
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            super(inflater.inflate(R.layout.fragment_bottom_sheet_options_list_dialog_item, parent, false));
            text = (TextView) itemView.findViewById(R.id.text);
        }


    }

    private class UserActionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final int mItemCount;

        UserActionAdapter(int itemCount) {
            mItemCount = itemCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each cell shows its adapter position as text, so position 3 displays "3".
            holder.text.setText(String.valueOf(position));
        }


        @Override
        public int getItemCount() {
            // The count is fixed at construction, and the adapter keeps no item data of its own.
            return mItemCount;
        }
    }
}
