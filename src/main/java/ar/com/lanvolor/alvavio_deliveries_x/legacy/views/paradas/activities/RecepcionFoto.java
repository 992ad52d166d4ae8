/*
 * Screen shown between photo captures that lists the photos queued to send, optionally the device
 * gallery and a list of requested photo descriptions, and reports the user's choice back to the
 * caller. Each action sets a result code from Constants, sometimes with a photo path or
 * description in an Intent, and finishes, leaving the next step to the caller. Picking from the
 * gallery and deleting a queued photo both need two taps within two seconds, tracked by the shared
 * dobleTap flag and galleryPosition. Document cropping goes out to ScanActivity and comes back
 * through onActivityResult.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.GalleryItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.GalleryUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.GalleryAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.TakePhotoAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class RecepcionFoto extends AppCompatActivity
{
	private Bundle bundle;
	private int galleryPosition;
	/**
	 * Set by a first tap on either list and cleared 2000 ms later by a Handler; a first tap on a
	 * queued photo also arms the gallery list, while a gallery tap resets galleryPosition so it
	 * cannot arm a deletion.
	 */
	private boolean dobleTap;
	/**
	 * Read from the pegarDescrip extra and passed only to the adapter of queued photos.
	 */
	private boolean pegarDescrip;
	private List<Imagen> imagenes_enviar;
	private List<GalleryItem> galleryItems;
	/**
	 * Reassigned in fillContent because a layout manager can serve only one RecyclerView; the
	 * gallery list keeps the first one.
	 */
	private RecyclerView.LayoutManager mLayoutManager;

	/**
	 * -1 when the caller sent no requiredPhotosCount extra; the missing-photos text is then left
	 * as the layout has it.
	 */
	private int requiredPhotosCount;
	private List<TakePhotoAdapter.FotoConfig> fotosConfig;

	public RecepcionFoto()
	{
		// -1 means no photo to send has been tapped yet, or a gallery thumbnail was tapped last.
		galleryPosition = - 1;
		dobleTap = false;
		imagenes_enviar = new ArrayList<>();
		galleryItems = new ArrayList<>();
	}

	@Override
	protected void onCreate(Bundle saved_instance_state)
	{
		super.onCreate(saved_instance_state);
		setContentView(R.layout.activity_recepcion_foto);
		boolean agregarOtraFlag = getIntent().getBooleanExtra("AgregarOtra", false);
		pegarDescrip = getIntent().getBooleanExtra("pegarDescrip", false);
		requiredPhotosCount = getIntent().getIntExtra("requiredPhotosCount", - 1);

		BottomSheetBehavior bottomSheetBehavior;
		ImageButton btnCamara;
		ImageButton btnCortar;
		ImageButton btnGaleria;
		Button btnContinuar;
		TableLayout bottomSheet;
		LinearLayout llBottomSheet;
		LinearLayout llDescripcionFotos;
		ConstraintLayout llBotonesABC;
		RecyclerView lstGaleria;
		RecyclerView lstFotosATomar;
		TextView txtRollEnviar;
		TextView txtRoll;
		TextView txtFotosTomar;

		// Kept in a field so fillContent can read the "fotos" extra again as plain strings.
		bundle = getIntent().getExtras();

		boolean hasFotoDescripciones = false;

		imagenes_enviar = new ArrayList<>();

		// The unchecked cast succeeds whatever the element type is; a list of strings fails only
		// later, when fillContent reads an element as Imagen.
		if(bundle.getSerializable("fotos") != null) //noinspection unchecked
			imagenes_enviar = (List<Imagen>) bundle.getSerializable("fotos");

		fotosConfig = new ArrayList<>();

		if(bundle.getSerializable("configFotos") != null) //noinspection unchecked
			fotosConfig = (List<TakePhotoAdapter.FotoConfig>) bundle.getSerializable("configFotos");

		hasFotoDescripciones = fotosConfig.size() > 0;

		bottomSheet = (TableLayout) findViewById(R.id.tl_btonera);
		llBottomSheet = findViewById(R.id.design_bottom_sheet);

		bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		bottomSheet.setVisibility(View.GONE);

		btnCamara = (ImageButton) findViewById(R.id.btn_camara);
		btnCortar = (ImageButton) findViewById(R.id.btn_documento);
		btnContinuar = (Button) findViewById(R.id.btn_continuar);
		btnGaleria = (ImageButton) findViewById(R.id.btn_galeria);
		txtRollEnviar = (TextView) findViewById(R.id.txt_roll_enviar);
		txtRoll = (TextView) findViewById(R.id.txt_roll);

		txtFotosTomar = (TextView) findViewById(R.id.fragment_imagenes_enviar_fotos_a_tomar_text);

		if(requiredPhotosCount != - 1)
		{
			txtFotosTomar.setVisibility(View.VISIBLE);
			// E.g. 3 required with 1 queued shows 2 missing; with 3 or more queued the text turns
			// invisible, though it is still set to 0 or below.
			int faltantes = requiredPhotosCount - imagenes_enviar.size();
			if(faltantes <= 0)
			{
				txtFotosTomar.setVisibility(View.INVISIBLE);
			}

			txtFotosTomar.setText(String.format(getString(R.string.missing_photos), faltantes));
		}

		txtRollEnviar.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_cloud_upload_24dp), null, null, null);
		txtRoll.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_add_to_photos_white_24dp), null, null, null);

		btnCortar.setOnClickListener(v -> cortarDocumento());

		// The camera, continue and gallery buttons only return a result code and close; the caller
		// acts on it.
		btnCamara.setOnClickListener(v ->
		{
			setResult(Constants.CODE_REPEAT);
			finish();
		});

		btnContinuar.setOnClickListener(v ->
		{
			setResult(Constants.CODE_CONTINUE);
			finish();
		});

		btnGaleria.setOnClickListener(v ->
		{
			setResult(Constants.CODE_GALLERY);
			finish();
		});

		lstGaleria = (RecyclerView) findViewById(R.id.lst_galeria);

		// Without gallery permission the gallery button, strip and label are hidden, so only
		// camera and crop remain.
		if(!UNIApp.permiteFotosGaleria)
		{
			btnGaleria.setVisibility(View.INVISIBLE);
			lstGaleria.setVisibility(View.GONE);
			txtRoll.setVisibility(View.INVISIBLE);
		}

		List<GalleryItem> items = GalleryUtils.getImages(getBaseContext());

		mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

		GalleryAdapter adapterGaleria = new GalleryAdapter(items, R.layout.galeria_list_item, false,
			(item, position) ->
			{
				// A second tap within 2 s returns the tapped image's URI with an empty description
				// as CODE_ROLL; a first tap only arms.
				if(dobleTap)
				{
					Intent intent = new Intent();

					intent.putExtra("pickedPhoto", item.imageUri);

					intent.putExtra("explicacion_foto", "");

					setResult(Constants.CODE_ROLL, intent);

					finish();
				}
				else
				{
					dobleTap = true;
					// Clearing the queued list's mark makes a following tap on a queued photo
					// start a fresh arm instead of deleting.
					galleryPosition = - 1;

					Toast.makeText(this, this.getResources().getString(R.string.msg_pulse_de_nuevo_agrega_foto), Toast.LENGTH_SHORT).show();

					new Handler().postDelayed(() -> dobleTap = false, 2000);
				}
			});

		lstGaleria.setLayoutManager(mLayoutManager);
		lstGaleria.setAdapter(adapterGaleria);

		llDescripcionFotos = (LinearLayout) RecepcionFoto.this.findViewById(R.id.bottom_cargar_imagen_ll_descripcion_fotos);
		llDescripcionFotos.setVisibility(View.GONE);
		llBotonesABC = (ConstraintLayout) RecepcionFoto.this.findViewById(R.id.bottom_cargar_imagen_ll_botones);
		llBotonesABC.setVisibility(View.VISIBLE);

		// The description list takes the place of the button row.
		if(hasFotoDescripciones)
		{
			llDescripcionFotos.setVisibility(View.VISIBLE);
			llBotonesABC.setVisibility(View.GONE);

			lstFotosATomar = (RecyclerView) findViewById(R.id.fragment_imagenes_enviar_fotos_a_tomar);

			JSONObject json = new JSONObject();

			try
			{
				// Adds a closing entry labelled with the continue text, ordered one past the list
				// size; with orders 1 to 3 it gets 4 and sorts last, where the click handler
				// treats the last position as Continue.
				json.put("Orden", fotosConfig.size() + 1);
				json.put("Explicacion", getResources().getString(R.string.etiqueta_continuar));
				json.put("Obligatoria", false);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}

			TakePhotoAdapter.FotoConfig fotoConfig = new TakePhotoAdapter.FotoConfig(json);

			fotosConfig.add(fotoConfig);

			Collections.sort(fotosConfig, (r1, r2) -> r1.getOrden().compareTo(r2.getOrden()));

			LinearLayoutManager layoutManagerFotosTomar = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

			TakePhotoAdapter adapter = new TakePhotoAdapter(fotosConfig, R.layout.add_photo_desc_row,
				(item, position) ->
				{
					// Every entry but the last returns its description with CODE_REPEAT.
					if(position < fotosConfig.size() - 1)
					{
						// Text.
						String explicacionFoto = item.getExplicacion();

						Intent intent = new Intent();

						intent.putExtra("explicacion_foto", explicacionFoto);

						setResult(Constants.CODE_REPEAT, intent);
					}
					else
					{ // Continuar.
						setResult(Constants.CODE_CONTINUE);
					}

					finish();
				});

			lstFotosATomar.setLayoutManager(layoutManagerFotosTomar);
			lstFotosATomar.setAdapter(adapter);
		}

		// Without the AgregarOtra extra, all controls for adding another photo are hidden.
		if(! agregarOtraFlag)
		{
			Button btnAgregar = (Button) RecepcionFoto.this.findViewById(R.id.recepcion_foto_agregar);

			txtRoll.setVisibility(View.INVISIBLE);

			lstGaleria.setVisibility(View.GONE);

			btnAgregar.setVisibility(View.INVISIBLE);
			btnCamara.setVisibility(View.INVISIBLE);
			btnGaleria.setVisibility(View.INVISIBLE);
		}

		fillContent();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs the session's login check each time the screen starts, including on return from
		// ScanActivity.
		SessionManager session = new SessionManager(getApplicationContext());
		session.check_login();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = this.getMenuInflater();

		inflater.inflate(R.menu.default_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return MenuHelper.handleOnItemSelected(item, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Handles only a completed crop request with data; any other result passes straight to
		// super.
		if(requestCode == Constants.REQ_CROP_PHOTO && resultCode == Activity.RESULT_OK && data != null)
		{
			Uri result = data.getExtras().getParcelable("scannedResult");

			// Resolves the returned content Uri to a file path through the MediaStore DATA column,
			// and that path goes back as pickedPhoto with CODE_CROP_PHOTO.
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(result, projection, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(projection[0]);
			String pickedPhoto = cursor.getString(columnIndex);
			cursor.close();

			Intent intent = new Intent();
			intent.putExtra("pickedPhoto", pickedPhoto);

			setResult(Constants.CODE_CROP_PHOTO, intent);

			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

////////////////////////////////////////////////////////////////////////////////////////////////////

	//region METODOS

	private void fillContent()
	{
		// With no queued photos the strip is hidden and a placeholder icon is added to the frame
		// instead.
		RecyclerView rec = (RecyclerView) findViewById(R.id.imagenes_enviar);

		// No hay imagenes
		if(imagenes_enviar.size() <= 0)
		{
			rec.setVisibility(View.GONE);

			ImageView iv1 = new ImageView(this);
			iv1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			FrameLayout fl = (FrameLayout) findViewById(R.id.recepcion_foto_placeholder);
			fl.addView(iv1);

			iv1.setImageResource(R.drawable.ic_insert_photo_black_72dp);

			iv1.setScaleType(ImageView.ScaleType.CENTER);

			return;
		}

		galleryItems = new ArrayList<>();

		// Cargar la imagen desde el URI.
		try
		{
			// Each item uses the Imagen's file path as its image and its description as caption.
			for(Imagen i: imagenes_enviar)
			{
				galleryItems.add(new GalleryItem(Uri.fromFile(new File(i.getPath())).getPath(), i.getDescripcion()));
			}
		}
		catch(Exception ee)
		{
			try
			{
				// Si "fotos" trae rutas en vez de imágenes, se usan directamente.
				ArrayList<String> uris = new ArrayList<>();
				// Reached when "fotos" holds path strings: reading an element as Imagen throws
				// ClassCastException, and each path then serves as both image and caption.
				if(bundle.getSerializable("fotos") != null)
				{
					uris = bundle.getStringArrayList("fotos");
				}
				for(String s: uris)
				{
					galleryItems.add(new GalleryItem(Uri.fromFile(new File(s)).getPath(), s));
				}
			}
			catch(Exception e)
			{
				Toast.makeText(this, getString(R.string.error_tomar_foto), Toast.LENGTH_LONG).show();
				return;
			}
		}

		// Reverse layout with stack-from-end changes the order in which the queued photos are laid
		// out along the strip.
		mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		((LinearLayoutManager) mLayoutManager).setReverseLayout(true);
		((LinearLayoutManager) mLayoutManager).setStackFromEnd(true);

		GalleryAdapter adapter = new GalleryAdapter(galleryItems, R.layout.imagenes_enviar_row, pegarDescrip,
			(item, position) ->
			{
				// True only if the previous tap was on a queued photo; it is read before
				// galleryPosition takes this tap's position, so the photo deleted is the one of
				// the second tap, which need not be the one tapped first.
				boolean armadoAqui = galleryPosition != - 1;
				galleryPosition = position;

				if(dobleTap && armadoAqui)
				{
					File f = new File(item.imageUri);
					if(f.exists() && f.delete())
					{
						// Borrar también la versión sin redimensionar.
						String replacedImageUri = item.imageUri.replace("_redim_uni.jpg", ".jpg");
						// E.g. a_redim_uni.jpg also removes a.jpg; a name without that suffix maps
						// to itself, already deleted, so nothing more happens.
						File fTmp = new File(replacedImageUri);
						if(fTmp.exists())
							fTmp.delete();

						Intent intent = new Intent();

						intent.putExtra("pickedPhoto", item.imageUri);

						setResult(Constants.CODE_DELETE_PHOTO, intent);
					}
					else
					{
						// When the file is missing or cannot be deleted, the tap just continues.
						setResult(Constants.CODE_CONTINUE);
					}
					finish();
				}
				else
				{
					dobleTap = true;

					Toast.makeText(this, this.getResources().getString(R.string.msg_pulse_de_nuevo_elimina_foto), Toast.LENGTH_SHORT).show();

					new Handler().postDelayed(() -> dobleTap = false, 2000);
				}
			});

		rec.setLayoutManager(mLayoutManager);

		rec.setAdapter(adapter);
	}

	public void cortarDocumento()
	{
		// The scan screen's result comes back to onActivityResult under REQ_CROP_PHOTO.
		Intent intent = new Intent(this, ScanActivity.class);
		intent.putExtra("selectContent", - 1);               // permite tipo de archivos en el doc.
		intent.putExtra("handleMedia", UNIApp.permiteFotosGaleria); // permite recuperar fotos y archivos
		startActivityForResult(intent, Constants.REQ_CROP_PHOTO);
	}

	public void actionAgregar(View v)
	{
		// Same result as the camera button: CODE_REPEAT with no data.
		setResult(Constants.CODE_REPEAT);
		finish();
	}

	public void actionContinuar(View v)
	{
		// Same result as the continue button: CODE_CONTINUE with no data.
		setResult(Constants.CODE_CONTINUE);
		finish();
	}

	//endregion
}
