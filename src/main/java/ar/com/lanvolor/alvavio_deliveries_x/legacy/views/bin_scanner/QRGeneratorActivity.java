/*
 * Shows a QR code and, for caller-supplied payloads, waits for a signature before the caller may
 * continue. onCreate reads the payload and result codes from the launching intent, or builds a
 * driver QR from the "user_session" preferences when no payload is given, then hands the text to
 * generaQR. generaQR renders the bitmap on a worker thread and returns to the UI thread to reveal
 * it and, for caller payloads, to enqueue PullJobIntentService. That job's SIGNATURE_PULL_JOB_OK
 * broadcast reaches UpdateReceiver, which unlocks Siguiente so the activity can finish with
 * ContinueCode. The back button instead finishes with RetryCode.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_server_notifications.DispatchServerNotificationsInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobIntentService;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_server_notifications.DispatchServerNotificationsView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_server_notifications.DispatchServerNotificationsPresenter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRGeneratorActivity extends BaseActivity implements DispatchServerNotificationsView {
	
	private int qrSize;
	/**
	 * Starts false and becomes true only through UpdateReceiver; while false, siguiente ignores
	 * taps.
	 */
	private boolean permiteContinuar;
	/**
	 * View.VISIBLE for a caller payload and View.GONE for the driver QR. It is set in onCreate
	 * before the worker thread starts and read on the UI thread to show the buttons and decide
	 * whether to poll.
	 */
	private int visibilitySiguiente;
	/**
	 * Result returned by siguiente, taken from the "ContinueCode" extra; badResultCode is the
	 * "RetryCode" result returned by firmaFisica. Both default to 0.
	 */
	private int resultCode;
	private SharedPreferences pref;
	private int idConductor;
	private Parada parada;
	private int idEntidad;
	private String Entidad;
	private String sTituloTB;
	private int badResultCode;
	private BroadcastReceiver receiver = null;
	private Toolbar toolbar;
	private DispatchServerNotificationsPresenter dispatchServerNotificationsPresenter;
	private EditTextUNI editText;
	private RelativeLayout rlShareMail;
	private ImageButton btShare;

	//Elementos de la Vista
	private ProgressBar progressBarH;
	private ImageView imageView;
	private LinearLayout llLoader;
	private CardView cvQR;
	private Button btnSiguiente;
	private Button btnAtras;
	private TextView txtNombre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrgenerator);
		ProgressBar progressBarV = findViewById(R.id.progressBar_qr);
		TextView txtLoaderDatos = findViewById(R.id.txt_loader_datos);
		TextView txtLoginConductor = findViewById(R.id.txt_login_conductor);

		this.progressBarH = findViewById(R.id.activity_qr_generator_pb_horizontal);
		this.imageView = findViewById(R.id.imageViewQR);
		this.llLoader = findViewById(R.id.ll_procesa_qr);
		this.txtNombre = findViewById(R.id.txt_nombre_conductor);
		this.cvQR = findViewById(R.id.cv_qr_datos);
		this.btnSiguiente = findViewById(R.id.activity_qr_generator_bt_siguiente);
		this.btnAtras = findViewById(R.id.activity_qr_generator_bt_atras);
		this.btShare = findViewById(R.id.activity_qr_generator_bt_share);

		String stringToQR = getIntent().getStringExtra("StringToQR");
		String titulo = getIntent().getStringExtra("Titulo");
		boolean isSharable = getIntent().getBooleanExtra("isSharable", false);
		this.sTituloTB = getIntent().getStringExtra("TituloTB");
		this.resultCode = getIntent().getIntExtra("ContinueCode", 0);
		this.badResultCode = getIntent().getIntExtra("RetryCode", 0);
		// Only these two retry codes relabel the back button; any other code keeps the layout's
		// text.
		switch (badResultCode){
			case Constants.SIGNATURE_NO_CONTACTLESS: { this.btnAtras.setText(getResources().getString(R.string.title_activity_firma));break;}
			case Constants.SURVEY_NO_CONTACTLESS: {  this.btnAtras.setText(getResources().getString(R.string.title_activity_encuesta_cambio_estado));break;}
		}
		// When the payload equals the contactless base URL, ignoring case, the activity finishes
		// at once with the retry code. onCreate still runs to the end, but the isFinishing check
		// in generaQR keeps the pull job from starting.
		if(RequestUtils.getContactlessBaseUrl() != null && stringToQR != null && RequestUtils.getContactlessBaseUrl().toLowerCase().equals(stringToQR.toLowerCase())){
			this.firmaFisica();
		}

		// A non-numeric or absent "IdEntidad" becomes -1. Together with a missing Parada, that
		// makes onStartJobIntentService skip polling.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			this.parada = (Parada) b.get("Parada");
			String mIdEntidad = b.getString("IdEntidad", "");
			if (Utils.isNumeric(mIdEntidad)) {
				this.idEntidad = Integer.parseInt(mIdEntidad);
			} else {
				this.idEntidad = -1;
			}
			this.Entidad = b.getString("Entidad", "");
		}

		// Only the loader is visible until the bitmap is ready. The buttons stay hidden here so
		// neither result can be chosen before the QR is shown.
		cvQR.setVisibility(View.GONE);
		progressBarH.setVisibility(View.GONE);
		this.btnSiguiente.setVisibility(View.GONE);
		this.btnAtras.setVisibility(View.GONE);
		llLoader.setVisibility(View.VISIBLE);
		setBaseview(llLoader);

		toolbar =  findViewById(R.id.activity_qr_generator_toolbar);
		setSupportActionBar(toolbar);

		visibilitySiguiente = View.VISIBLE;
		// Without a payload the QR identifies the logged-in driver. pref and idConductor are
		// assigned only in this branch.
		if(stringToQR == null || stringToQR.equals(""))	{
			visibilitySiguiente = View.GONE;
			this.pref = this.getSharedPreferences("user_session", Context.MODE_PRIVATE);
			JSONObject jSONObject;
			try {
				jSONObject = new JSONObject(this.pref.getString("conductor", ""));
				this.idConductor = jSONObject.optInt("IdConductor", -1);
				String nombre = jSONObject.optString("Nombre").trim();
				String apellido = jSONObject.optString("Apellido").trim();
				jSONObject.optString("Login").trim();
				String urlServer = Settings.getURLServidor();
				// For example, id 12, server URL u, name Ana and surname Paz give
				// "CONDUCTOR|12|u|Ana|Paz".
				stringToQR = String.format("CONDUCTOR|%s|%s|%s|%s", this.idConductor + "", urlServer, nombre, apellido);
				txtLoginConductor.setText(String.format("%s: %s", "ID", this.idConductor + ""));
				txtNombre.setText(String.format("%s: %s %s", getResources().getString(R.string.txt_conductor_nombre), nombre, apellido));
			} catch (JSONException e) {
				cvQR.setVisibility(View.GONE);
				llLoader.setVisibility(View.VISIBLE);
				progressBarV.setVisibility(View.GONE);
				txtLoaderDatos.setText(getResources().getString(R.string.no_existen_datos_conductor));
				e.printStackTrace();
				return;
			}
		}
		// A caller title replaces both labels, and the raw payload text is shown in the name
		// field.
		if(titulo != null && !titulo.equals("")) {
			txtLoginConductor.setText(titulo);
			txtNombre.setText(stringToQR);
		}

		this.generaQR(stringToQR);

		btnSiguiente.setOnClickListener((v)-> {
			this.siguiente();
		});

		btnAtras.setOnClickListener((v)-> {
			this.firmaFisica();
		});

		// Email sharing is offered only when RequestUtils.isMajor(10, 76, 0) holds, the caller
		// allowed sharing and the "ContactlessViaMail" preference is true. Otherwise rlShareMail
		// stays null, which UpdateReceiver checks for.
		if(RequestUtils.isMajor(10, 76, 0) && isSharable && SharedPreferencesHelper.getBoolean(context, "ContactlessViaMail", false)) {
			configSignatureShare(stringToQR);
		}

	}

	/**
	 * Wires the email box to the presenter, which later reports back through setError or
	 * setContent.
	 */
	private void configSignatureShare(String qr){
		this.dispatchServerNotificationsPresenter = new DispatchServerNotificationsPresenter(this,new DispatchServerNotificationsInteractor());
		ImageButton imageButton = findViewById(R.id.activity_qr_generator_nameless_email_share_button);
		rlShareMail = findViewById(R.id.activity_qr_generator_nameless_share_container);
		editText = findViewById(R.id.activity_qr_generator_nameless_email_share_edit_text);
		rlShareMail.setVisibility(View.VISIBLE);
		imageButton.setOnClickListener((v)->{
			String email = editText.getText().toString();
			// Only emptiness is checked; any non-empty text is sent. The container is hidden while
			// the request is in flight and shown again by setError.
			if(!email.isEmpty() && !qr.isEmpty()){
				rlShareMail.setVisibility(View.GONE);
				dispatchServerNotificationsPresenter.shareSignatureByEmail(email, qr, this);
			}else {
				showMsg("Ingresa un email valido");
			}
		});
	}

	/**
	 * Passing false tints Siguiente grey. Passing true tints it blue and hides the back button, so
	 * a signed payload can only be continued.
	 */
	private void setPermiteContinuar(boolean permiteContinuar) {
		this.permiteContinuar = permiteContinuar;
		if(permiteContinuar) {
			this.btnAtras.setVisibility(View.GONE);
			btnSiguiente.getBackground().setTint(getResources().getColor(R.color.colorBlue_x));
		} else {
			btnSiguiente.getBackground().setTint(getResources().getColor(R.color.gris_claro));
		}
	}

	/**
	 * Does nothing until the signature broadcast arrives. If polling never started because there
	 * was neither Parada nor IdEntidad, the flag stays false and taps have no effect.
	 */
	private void siguiente() {
		if (!this.permiteContinuar)
			return;
		Intent intent = new Intent();
		setResult(this.resultCode, intent);
		finish();
	}
	
	private void firmaFisica() {
		Intent intent = new Intent();
		setResult(this.badResultCode, intent);
		finish();
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);

		// The title is set here rather than in onCreate. An empty or missing "TituloTB" falls back
		// to the driver-QR title.
		this.toolbar.setTitle((this.sTituloTB != null && !this.sTituloTB.equals("")) ? this.sTituloTB : getResources().getString(R.string.ver_qr_conductor));

        crearMenuIntents(menu);
        return true;
    }
    
    private void crearMenuIntents(Menu menu){
    	// idConductor is positive only after the driver branch of onCreate, which is also where
    	// pref is assigned. This guard therefore keeps pref from being read when it is unset, and
    	// it skips the extra items for caller payloads.
    	if(this.idConductor <= 0)
    		return;
    	try {
    		JSONArray jAIntents = new JSONArray(this.pref.getString("ActionIntents", "[]"));
    		for(int i=0; i < jAIntents.length(); i++){
    			JSONObject jOIntent = jAIntents.getJSONObject(i);
    			// Only entries whose "Categoria" is "conductor", ignoring case, become menu items.
    			// Each item launches its "Intent" action with the driver id and that action's
    			// satellite configuration.
    			if(jOIntent.getString("Categoria").toLowerCase().equals("conductor")){
    				String nombre = jOIntent.getString("Descripcion");
    				final String sIntent = jOIntent.getString("Intent");
    				menu.add(0, 0, 0, nombre).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
    					@Override
    					public boolean onMenuItemClick(MenuItem item) {
    						Intent intent = new Intent();
    						intent.putExtra("configuracion", Utils.getConfigSatelite(context, sIntent).toString());
    						intent.putExtra("IdEntidad", idConductor);
    						intent.setAction(sIntent);
    						startActivity(intent);
    						return true;
    					}
    				});
    			}
    		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOnItemSelected(item, this);
    }
	
	@Override
	protected void setBaseview(View view) {
		this.baseview = view;
	}
	
	/**
	 * The encoding and pixel loop run off the UI thread. Every view access is posted back through
	 * runOnUiThread.
	 */
	private synchronized void generaQR(final String stringToQR) {
		new Thread(() -> {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The side equals the screen width minus 40 dp. For example, 1080 px at density 3
				// gives 1080 - 120 = 960 px.
				qrSize = dm.widthPixels - Math.round(40f * dm.density);
				Bitmap qrcode = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.RGB_565);
				QRCodeWriter writer = new QRCodeWriter();
				try {
					// Each module of the matrix is painted as one black or white pixel. On
					// WriterException the loop is skipped and the unpainted bitmap is still
					// displayed.
					BitMatrix bitMatrix = writer.encode(stringToQR, BarcodeFormat.QR_CODE, qrSize, qrSize);
					int width = bitMatrix.getWidth();
					int height = bitMatrix.getHeight();
					for (int x = 0; x < width; x++) {
						for (int y = 0; y < height; y++) {
							qrcode.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
						}
					}
				} catch (WriterException e) {
						e.printStackTrace();
				}
			runOnUiThread(() -> {
				// The share button sends the payload as plain text through the system chooser, not
				// the image.
				this.btShare.setOnClickListener((v)->{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, stringToQR);
					sendIntent.setType("text/plain");
					Intent shareIntent = Intent.createChooser(sendIntent, null);
					startActivity(shareIntent);
				});
				this.btnSiguiente.setVisibility(visibilitySiguiente);
				this.btnAtras.setVisibility(visibilitySiguiente);
				cvQR.setVisibility(View.VISIBLE);
				llLoader.setVisibility(View.GONE);
                this.imageView.setImageBitmap(qrcode);
                // The pull job starts only for payloads passed in by the caller, the case where
                // next and back are shown, and only while the screen is still up: a closing screen
                // waits for no signature, and after onDestroy nothing would unregister the receiver.
                if (this.visibilitySiguiente == View.VISIBLE && !isFinishing() && !isDestroyed())
                    onStartJobIntentService();
			});
		}).start();
	}
	
	/**
	 * Unregisters the signature receiver if polling registered one. Nulling it keeps a repeated
	 * call from unregistering the same receiver twice.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver != null){
        	unregisterReceiver(receiver);
        	receiver = null;
        }
	}

	public void onStartJobIntentService() {
		// Polling needs a Parada or an entity id of 0 or more. Without either, the buttons stay
		// shown but Siguiente stays locked.
		if(this.parada == null && this.idEntidad < 0)
			return;
		// The receiver is registered before the job is enqueued, so an early SIGNATURE_PULL_JOB_OK
		// broadcast is not missed.
		setPermiteContinuar(false);
    	IntentFilter ui = new IntentFilter();
        ui.addAction("ar.com.lanvolor.alvavio_deliveries.SIGNATURE_PULL_JOB_OK");
        receiver = new UpdateReceiver();
        Utils.registerReceiverNotExported(this, receiver, ui);
		progressBarH.setVisibility(View.VISIBLE);
	    Intent intent = new Intent(this, PullJobIntentService.class);
	    intent.putExtra("maxCountValue", 300);
	    // Parada takes priority over the entity. IdEntidad and Entidad are sent only for a
	    // positive id, so an id of 0 enqueues the job with just the maxCountValue of 300.
	    if(parada != null){
	    	intent.putExtra("IdParada", parada.getIdParada());
	    }else if(this.idEntidad > 0){
	    	intent.putExtra("IdEntidad", this.idEntidad);
	    	intent.putExtra("Entidad", this.Entidad);
	    }
	    PullJobIntentService.enqueueWork(this, intent);
    }

    @Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	/**
	 * A failed send shows the email box again with its text cleared so another address can be
	 * entered.
	 */
	@Override
	public void setError(String msg) {
		this.rlShareMail.setVisibility(View.VISIBLE);
		editText.setText("");
		showMsg(msg);
	}

	/**
	 * Reports success by keeping the email box hidden and showing the sending notice.
	 */
	@Override
	public void setContent(String s) {
		this.rlShareMail.setVisibility(View.GONE);
		showMsg(getResources().getString(R.string.txt_enviando_notificacion));
	}

	/**
	 * Inner class, so it updates this activity's views directly. It marks the payload as signed:
	 * it unlocks Siguiente, hides email sharing if it was set up, and replaces the QR with a done
	 * icon and message.
	 */
	public class UpdateReceiver extends BroadcastReceiver {
    	@Override
        public void onReceive(Context context, Intent intent) {
			setPermiteContinuar(true);
			if (rlShareMail != null)
				rlShareMail.setVisibility(View.GONE);
    		progressBarH.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_done_all_blue_72dp);
			txtNombre.setText(getResources().getString(R.string.msg_operacion_ok));
    	}
    }
}
