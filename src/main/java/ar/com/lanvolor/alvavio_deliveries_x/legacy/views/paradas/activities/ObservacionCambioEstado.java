/*
 * Collects the observation text for a shipment or stop state change, in one or two rounds. The
 * "transitionType" extra selects which stored templates pre-fill the customer and driver text. If
 * the driver template is non-empty, the first Continue stores the customer text and starts a
 * driver round. The last Continue requires non-empty text and returns the result as "Observacion"
 * with RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import java.util.Locale;

public class ObservacionCambioEstado extends Activity {

    /**
     * Chooses between the trip-level and the stop-level template keys.
     */
    public enum TRANSITION_TYPE{SHIPMENT, STOP}
    public enum OBSERVATIONS_TYPE{CUSTOMER, DRIVER}

    private String
            customerObservation,
            driverObservation,
            customerPlaceholder,
            driverPlaceholder;

    /**
     * False during the customer round; becomes true only when a non-empty driver template adds a
     * second round.
     */
    private boolean driverRound;

    private EditText editTextObservations;
    private TextView etiquetaObservaciones;

    private TRANSITION_TYPE actualTransitionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observacion_cambio_estado);

        editTextObservations = findViewById(R.id.cambio_estado_text);
        etiquetaObservaciones = findViewById(R.id.cambio_estado_observaciones_tile);
        etiquetaObservaciones.setText(getResources().getString(R.string.customer_comments));

        // The intent must carry "transitionType" as a TRANSITION_TYPE, since the extras are read
        // without a null check.
        actualTransitionType = (TRANSITION_TYPE) getIntent().getExtras().get("transitionType");

        driverRound = false;

        configDefaultObservation();
    }

    /**
     * Maps each who/when pair to its stored template key, defaulting to empty; the final empty
     * return is reached only when an argument is null.
     */
    private String formatDefaultObservation(OBSERVATIONS_TYPE who, TRANSITION_TYPE when) {
        if (who == OBSERVATIONS_TYPE.DRIVER && when == TRANSITION_TYPE.STOP)
            return SharedPreferenceCustomParams.getCustomStringParam(this, "PlantillaObsConductorParada", "");

        if (who == OBSERVATIONS_TYPE.CUSTOMER && when == TRANSITION_TYPE.STOP)
            return SharedPreferenceCustomParams.getCustomStringParam(this, "PlantillaObsClienteParada", "");

        if (who == OBSERVATIONS_TYPE.DRIVER && when == TRANSITION_TYPE.SHIPMENT)
            return SharedPreferenceCustomParams.getCustomStringParam(this, "PlantillaObsConductorViaje", "");

        if (who == OBSERVATIONS_TYPE.CUSTOMER && when == TRANSITION_TYPE.SHIPMENT)
            return SharedPreferenceCustomParams.getCustomStringParam(this, "PlantillaObsClienteViaje", "");

        return "";
    }

    /**
     * Re-reads both templates on every call and pre-fills the field only when the current round's
     * template is non-empty; otherwise the field and label are left as they are.
     */
    private void configDefaultObservation() {
        customerPlaceholder = formatDefaultObservation(OBSERVATIONS_TYPE.CUSTOMER, actualTransitionType);
        driverPlaceholder = formatDefaultObservation(OBSERVATIONS_TYPE.DRIVER, actualTransitionType);

        if (!driverRound && !customerPlaceholder.equals("")) {
            etiquetaObservaciones.setText(getResources().getString(R.string.customer_comments));
            editTextObservations.setText(customerPlaceholder);
        }

        if (driverRound && !driverPlaceholder.equals("")) {
            etiquetaObservaciones.setText(getResources().getString(R.string.driver_comments));
            editTextObservations.setText(driverPlaceholder);
        }

    }

    /**
     * After a driver round the two texts are combined, for example "<customer label>: ok | <driver
     * label>: late"; with a single round the raw field text is returned.
     */
    private String formatObservations() {
        String formatted_observations;

        if (driverRound || !driverPlaceholder.equals("")) {

            formatted_observations = String.format(Locale.getDefault(),
               "%s: %s | %s: %s",
                getString(R.string.customer_comments),
                customerObservation,
                getString(R.string.driver_comments),
                driverObservation);

        } else {
            formatted_observations = editTextObservations.getText().toString();
        }

        return formatted_observations;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOnItemSelected(item, this);
    }

    /**
     * Checks the login on every start, including when returning to this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();
    }

    public void onDeleteClick(View view) {
        editTextObservations.setText("");
    }

    /**
     * The customer text in the first round is not required to be non-empty; only the text of the
     * final round is checked before the result is returned.
     */
    public void onContinueClick(View view) {

        if (!driverRound && !driverPlaceholder.equals("")) {
            driverRound = true;
            customerObservation = editTextObservations.getText().toString();
            configDefaultObservation();
        } else {
            driverObservation = editTextObservations.getText().toString();
            if (driverObservation.equals("")) {
                Toast.makeText(this, "Se requieren Observaciones.", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent returnIntent = new Intent();
            returnIntent.putExtra("Observacion", formatObservations());
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

}
