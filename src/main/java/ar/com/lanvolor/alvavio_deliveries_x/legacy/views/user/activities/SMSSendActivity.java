/*
 * Turns the extras into a phone number and a finished message in onCreate, keeping both in fields
 * because sending can wait for the permission callback. onCreate cancels at once when either is
 * blank; otherwise it sends immediately if SEND_SMS is granted, or asks for it and lets
 * onRequestPermissionsResult send or cancel. enviar finishes the activity whether sending succeeds
 * or fails, so each path that gets past the blank check ends in exactly one setResult and finish.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivitySmsSendBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Sends the customer notification SMS of a stop state change. Extras: "parada" (Parada),
 * "num_telefono" (the number), "transicion" (transition id), "mensaje" (the transition's
 * TemplateNotificacionMovil, whose [Parada.Campo] tokens are filled from the stop). It asks for
 * SEND_SMS when needed, sends and finishes: RESULT_OK when sent, RESULT_CANCELED otherwise.
 */
public class SMSSendActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult acts only on this code; results for any other request are ignored
     * and the screen stays open.
     */
    private static final int SMS_PERMISSION_REQUEST = 9020;

    private String numTelefono;
    private String mensaje;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySmsSendBinding.inflate(getLayoutInflater()).getRoot());

        Parada parada = (Parada) getIntent().getSerializableExtra("parada");
        numTelefono = getIntent().getStringExtra("num_telefono");
        // Never null, since completarMensaje returns "" for a missing template.
        mensaje = completarMensaje(getIntent().getStringExtra("mensaje"), parada);

        // A template made only of tokens that resolve to empty text, for example "[Parada.Nada]"
        // when no field matches, trims to "" and is cancelled here instead of sending a blank SMS.
        if (numTelefono == null || numTelefono.trim().isEmpty() || mensaje.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            enviar();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, SMS_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != SMS_PERMISSION_REQUEST) return;
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enviar();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void enviar() {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // The text is split into parts that each fit one SMS and sent as one multipart
            // message. With no sent or delivery intents, RESULT_OK only means SmsManager accepted
            // the parts without throwing, not that they arrived.
            ArrayList<String> partes = smsManager.divideMessage(mensaje);
            smsManager.sendMultipartTextMessage(numTelefono.trim(), null, partes, null, null);
            Toast.makeText(this, R.string.msg_sms_enviado, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_sms_no_enviado, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Replaces each [Parada.Campo] token with the stop's field of that name (case ignored); an
     * unknown field leaves an empty text.
     */
    static String completarMensaje(String plantilla, Parada parada) {
        // Example: "Hola [Parada.Cliente]!" with a Parada field named cliente (case ignored)
        // holding " Ana " becomes "Hola Ana!" as follows. '[' is at 5, ']' at 20, the token is
        // "Parada.Cliente" and the value is "Ana".
        if (plantilla == null) return "";
        String mensaje = plantilla;
        int inicio = mensaje.indexOf('[');
        while (inicio >= 0) {
            int fin = mensaje.indexOf(']', inicio);
            // A '[' without a closing ']' and the text after it stay as they are.
            if (fin < 0) break;
            String token = mensaje.substring(inicio + 1, fin);
            String valor = "";
            // A token without the "parada." prefix, or any token when parada is null, is still
            // removed along with its brackets.
            if (parada != null && token.toLowerCase().startsWith("parada.")) {
                valor = valorCampo(parada, token.substring("parada.".length()));
            }
            mensaje = mensaje.substring(0, inicio) + valor + mensaje.substring(fin + 1);
            // The search resumes after the inserted value, so brackets inside a field's value are
            // never read as tokens.
            inicio = mensaje.indexOf('[', inicio + valor.length());
        }
        return mensaje.trim();
    }

    private static String valorCampo(Parada parada, String campo) {
        // Only fields declared in Parada itself are searched, and the first name that matches
        // wins.
        for (Field field : Parada.class.getDeclaredFields()) {
            if (field.getName().equalsIgnoreCase(campo)) {
                try {
                    // Needed to read private fields.
                    field.setAccessible(true);
                    Object valor = field.get(parada);
                    return valor != null ? valor.toString().trim() : "";
                } catch (IllegalAccessException e) {
                    return "";
                }
            }
        }
        return "";
    }
}
