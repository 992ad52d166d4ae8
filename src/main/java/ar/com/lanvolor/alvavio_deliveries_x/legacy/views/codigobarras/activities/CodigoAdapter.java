package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ar.com.lanvolor.alvavio_deliveries_x.databinding.CodigoItemListRowBinding;

import java.util.List;

/**
 * List of scanned codes, the last one read on top (the list is shown in reverse order, so a row's
 * position maps to the code at size - 1 - position). Each row's delete button calls the given
 * listener with the button itself; its parent is the row, which getPositionForView resolves.
 */
public class CodigoAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> codigos;
    private final View.OnClickListener deleteListener;

    /**
     * The activity itself handles the delete clicks.
     */
    public <A extends Activity & View.OnClickListener> CodigoAdapter(A activity, List<String> codigos) {
        this(activity, codigos, activity);
    }

    public CodigoAdapter(Activity activity, List<String> codigos, View.OnClickListener deleteListener) {
        this.activity = activity;
        this.codigos = codigos;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return codigos.size();
    }

    @Override
    public String getItem(int position) {
        return codigos.get(codigos.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodigoItemListRowBinding binding = convertView == null
                ? CodigoItemListRowBinding.inflate(activity.getLayoutInflater(), parent, false)
                : CodigoItemListRowBinding.bind(convertView);
        binding.textviewDescripcionRow.setText(getItem(position));
        binding.btnEliminarCodigoRow.setImageResource(android.R.drawable.ic_menu_delete);
        binding.btnEliminarCodigoRow.setOnClickListener(deleteListener);
        return binding.getRoot();
    }
}
