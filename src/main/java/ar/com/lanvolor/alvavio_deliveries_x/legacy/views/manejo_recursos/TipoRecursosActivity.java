/*
 * Screen that lists the descriptions of every resource type returned by
 * Maquina.getTiposRecursos(), one row per type, through TiposRecursosAdapter. The action bar uses
 * the main menu with its refresh item hidden, and menu taps are handled by MenuHelper.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import java.util.ArrayList;
import java.util.List;

public class TipoRecursosActivity extends Activity {
    ListView grid;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_action_bar, menu);
        // The shared menu's refresh action is hidden because this screen has nothing to reload.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);

        // Action bar
        ActionBar ab = getActionBar();
        // getActionBar() can return null, for example with a theme that has no action bar, so the
        // title is set only when one exists.
        if (ab != null) {
            ab.setTitle(getResources().getString(R.string.menu_principal_recursos));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        // MenuHelper decides whether the selection was handled, and its answer is returned as is.
        return  MenuHelper.handleOnItemSelected(pItem,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipo_recursos);

        //Obtencion de lista de tipos de recursos

        List<String> elementos = new ArrayList<>();

        // Descriptions keep the order Maquina returns. The adapter forwards a row's index as
        // posTipoRecurso, so that index refers to this same order.
        for (TipoRecurso t : Maquina.getTiposRecursos())
        {
            elementos.add(t.getDescripcion());
        }

        // A zero-length array lets toArray allocate a String array of the right size.
        String[] tiposRecursos = elementos.toArray(new String[0]);
        grid = (ListView)findViewById(R.id.menu_tipos_recursos);
        grid.setAdapter(new TiposRecursosAdapter(this, tiposRecursos));
    }

}
