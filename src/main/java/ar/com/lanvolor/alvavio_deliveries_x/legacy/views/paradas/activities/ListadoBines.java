/*
 * Shows the bin strings passed in the launching intent under "bines". Each row shows a coloured
 * marker, the text before the entry's final dash and a state name. Each entry ends in a dash plus
 * a numeric state id, which the adapter parses per row to ask the app's state machine for a colour
 * and a label, then builds the row as HTML. On creation, order states stored in shared preferences
 * are parsed into a local list, and every start checks the session login.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoOrden;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ListadoBines extends Activity {
	ListView listview;
	SharedPreferences pref;
	private ArrayList<String> bines;
	
	@SuppressWarnings("unused")
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_bines);
        bines = getIntent().getStringArrayListExtra("bines");
        JSONArray jarray = new JSONArray();
        ArrayList<EstadoOrden>estados= new ArrayList<>();
        listview = (ListView) findViewById(R.id.list_bines);
		listview.setTextFilterEnabled(true);
		this.pref=getSharedPreferences("user_session", Context.MODE_PRIVATE);
		try {
			// A missing "estadosOrden" key yields "[]", so no states are parsed; malformed JSON is
			// only logged and keeps any states parsed before the failure.
			jarray = new JSONArray(pref.getString("estadosOrden", "[]"));
			for(int i =0; i <jarray.length();i++){
				estados.add(new EstadoOrden(jarray.getJSONObject(i)));
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bines) {
        	@Override
        	public View getView(int position, View convertView, ViewGroup parent) {
        		int color;
        		String estado;
        		// Reads from the same list that backs the adapter, so position maps directly to
        		// the entry shown.
        		String bin = bines.get(position);
        		TextView item = (TextView)super.getView(position, convertView, parent);
        		try{
        			// el id de estado va despues del ultimo '-'
        			String id = bin.substring(bin.lastIndexOf('-') + 1);
        			int idEstado = Integer.parseInt(id);
        			color= UNIApp.getMaquina().getColorEstado(idEstado);
        			estado =  UNIApp.getMaquina().getEstado(idEstado);
        			// The name is cut at one character before the final dash, so for "BIN7 -4"
        			// (dash at index 5) the shown name is substring(0, 4) = "BIN7". An entry with
        			// no dash throws here and lands in the catch.
        			item.setText(Html.fromHtml(" <font color=" + Parser.parse_color(color) + ">&#9726;</font> " + bin.substring(0, bin.lastIndexOf('-') - 1) + "   " + "<font color=" + Parser.parse_color(color) + ">(" + estado + ")</font>"));
        			
        		}
        		catch(Exception ex){
            		// Errors stay inside the row: it keeps the plain text the base adapter set,
            		// and a toast appears only when the exception has a message.
            		if (ex.getMessage() != null)
            		{
            			Toast.makeText(getApplicationContext(), "error" + ex.getMessage(),Toast.LENGTH_SHORT).show();
            		}
        		}
        		return item;
        	}
        };
        listview.setAdapter(adapter);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }
	
	public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOnItemSelected(item, this);
    }
	
	@Override
    protected void onStart()
    {
        super.onStart();
        SessionManager session = new SessionManager(getApplicationContext());
        // Runs on every start, including on return from another screen, not just on first
        // creation.
        session.check_login();

    }
}
