/*
 * Lets a user set a new password and then requires a fresh login. onCreate shows the Reason extra
 * as a toast and the Instructions extra as text, and removes the first child of the form layout.
 * action_guardar checks that the two fields are non-empty and match, then posts the new password
 * through the shared Volley queue. The response either reports the server's error or logs the user
 * out and opens LoginActivity. Leaving with back or home also logs out.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CambiarPassword extends Activity {

    private EditText mContrasena1;
    private EditText mContrasena2;

    private View mLoadingForm;
    private View mContentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_password);

        mContrasena1 = findViewById(R.id.cambiar_password_et_contrasenha1);
        mContrasena2 = findViewById(R.id.cambiar_password_et_contrasenha2);

        mLoadingForm = findViewById(R.id.cambiar_password_loading_form);
        mContentForm = findViewById(R.id.cambiar_password_layout);

        // Reason is shown below as a long toast. Instructions replaces the instruction text only
        // when both the view and the extra exist.
        String reason = getIntent().getStringExtra("Reason");

        String instructions = getIntent().getStringExtra("Instructions");
        TextView txtPassInstructions = findViewById(R.id.txt_password_instructions);
        if (txtPassInstructions != null && instructions != null) {
            txtPassInstructions.setText(instructions);
        }
        Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();

        fillContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return MenuHelper.handleOnItemSelected(menuItem, this);
    }

    private void fillContent() {
        // Removes whichever view sits at index 0 of cambiar_password_layout, the same layout that
        // serves as the content form.
        LinearLayout mLyDynamic = findViewById(R.id.cambiar_password_layout);
        mLyDynamic.removeViewAt(0); // Borro el primer control del layout
    }

    /**
     * Passes this activity and both forms to UI.mostrarCargando.
     */
    private void mostrarCargando(boolean mostrar) {
        UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
    }

    public void action_guardar(View view) {
        final String pass1 = mContrasena1.getText().toString();
        final String pass2 = mContrasena2.getText().toString();
        // An empty first password fails before the match check, so two empty fields never reach
        // the server. Each failure clears only the confirmation field.
        if (pass1.isEmpty()) {
            mContrasena1.setError("Ingrese al menos un caracter");
            mContrasena2.setText("");
        } else {
            if (!pass1.equals(pass2)) {
                mContrasena1.setError("Las contraseñas no coinciden");
                mContrasena2.setText("");
            } else {
                // The loading form is shown before queueing. It is hidden again only on a
                // server-reported error or a Volley error.
                mostrarCargando(true);

                CambiarPasswordReq req = new CambiarPasswordReq(makeJson());
                // Caching is turned off so that each save is sent as a new POST to the
                // cambiarPassword URL.
                req.setShouldCache(false);
                RequestManager.getInstance().queue().add(req);
            }
        }
    }

    /**
     * Reads the first field again. action_guardar calls this only after checking that it equals
     * the second field, giving for example {"nuevo_pass": "abc"}.
     */
    private JSONObject makeJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("nuevo_pass", mContrasena1.getText().toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }


    private class CambiarPasswordReq extends JSONReq {

        private CambiarPasswordReq(JSONObject json) {
            super(Request.Method.POST,
                    RequestUtils.makeUrl("cambiarPassword"),
                    json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // The response goes through RequestUtils.check_response before the d
                            // payload is read.
                            RequestUtils.check_response(response);

                            JSONObject data;
                            data = response.optJSONObject("d");
                            // A response without a d object ends handling here with no message.
                            if (data == null) {
                                return;
                            }

                            // HasError clears both fields and shows ErrorMessage, or a default
                            // text when the server sends none.
                            if (data.optBoolean("HasError")) {
                                mContrasena1.setText("");
                                mContrasena2.setText("");
                                // Error - muestro el motivo
                                mostrarCargando(false);
                                Toast.makeText(getApplicationContext(), data.optString("ErrorMessage", "Error - No se guardó la contraseña."), Toast.LENGTH_LONG).show();
                            } else {
                                // Todo OK
                                Toast.makeText(getApplicationContext(), "Contraseña guardada OK.", Toast.LENGTH_LONG).show();
                                // Hago el Logout
                                UNIApp.logout();
                                // Llamo al Login de nuevo
                                Intent intent = new Intent(CambiarPassword.this, LoginActivity.class);
                                // LoginActivity opens after the session was ended, and finishing
                                // removes this screen, so the user must log in again with the new
                                // password.
                                startActivity(intent);
                                CambiarPassword.this.finish();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mostrarCargando(false);
                    // Only a timeout with no network response shows the offline toast. Other
                    // errors just hide the loading form.
                    if (error.networkResponse == null && error.getClass().equals(TimeoutError.class)) {
                        // Esto se da si expira el tiempo de espera:
                        Toast.makeText(getApplicationContext(), "Sin conexión - Reintente más tarde.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            );
        }
    }

    // Estas para que no deje volver y pida la contraseña
    @Override
    public void onBackPressed() {
        UNIApp.logout();
        super.onBackPressed();
    }

    @Override
    public void onUserLeaveHint() {
        // onUserLeaveHint runs when the user sends the activity to the background, for example
        // with home, so that path logs out as well.
        UNIApp.logout();
        super.onUserLeaveHint();
    }
}
