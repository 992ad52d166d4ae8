/*
 * Shows the files attached to a stop (Parada) or a trip (Viaje), or the trip's documentation when
 * the "isDocuments" extra is present. onCreate reads the entities from the intent extras, fills
 * the header through setViaje/setParada, then creates exactly one of two presenters and starts its
 * load. The presenters answer through the ParadaArchivosView and DocumentacionView callbacks
 * (progress, errors, the setContent overloads), which end in setPhotos for images. Swipe, the
 * overflow menu item and onRefreshClick all reload through retrieveFiles, which follows the same
 * mode flag. The last shown image list is kept so the next load can be compared against it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos.DocumentacionInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos.ParadaArchivosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_documentos.DocumentacionView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_parada_archivos.ParadaArchivosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ImagenesGridAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_documentos.DocumentosPresenter;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_parada_archivos.ParadaArchivosPresenter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class ParadaArchivosActivity extends BaseActivity implements ParadaArchivosView, DocumentacionView {

    /**
     * At least one of these is expected; wherever a trip id is needed it comes from viaje when
     * present, otherwise from parada.
     */
    private Parada parada;
    private Viaje viaje;
    /**
     * Decides which presenter exists for the life of the screen, and so which callbacks are
     * expected to arrive.
     */
    private boolean isDocuments = false;
    private TextView tvTitulo;
    private TextView tvReferencia;
    private TextView tvDescripcion;
    private TextView tvViaje;

    private View viewEstadoParada;
    private ImageView icEstado;

    /**
     * Last list passed to setPhotos; its size is compared with the next result to choose the
     * toast.
     */
    private List<Imagen> imagenes = new ArrayList<>();
    private RecyclerView mainView;
    private CollapsingToolbarLayout collapsingToolbar;

    private ParadaArchivosPresenter paradaArchivosPresenter;
    private DocumentosPresenter documentosPresenter;

    private ShimmerFrameLayout mShimmerViewContainer;

    private LinearLayout linearLayout;

    /**
     * Hands the inherited base view to BaseActivity; onCreate passes the RecyclerView, so this
     * must run after findViewById.
     */
    @Override
    protected void setBaseview(View view) {
        baseview = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parada_archivos);

        Toolbar toolbar = findViewById(R.id.activity_paradas_archivos_toolbar);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.content_parada_archivos_swipeContainer);
        collapsingToolbar = findViewById(R.id.activity_paradas_archivos_toolbar_layout);
        tvTitulo = findViewById(R.id.content_parada_archivos_title);

        tvReferencia = findViewById(R.id.custom_layout_detail_row_1);
        tvDescripcion = findViewById(R.id.custom_layout_detail_row_2);
        tvViaje = findViewById(R.id.custom_layout_detail_row_3);
        viewEstadoParada = findViewById(R.id.state_color);
        icEstado = findViewById(R.id.state_icon);
        mainView = findViewById(R.id.content_parada_archivos_rv_archivos);
        mShimmerViewContainer = (ShimmerFrameLayout)findViewById(R.id.shimmer_view_container);
        linearLayout = findViewById(R.id.lo_empty);

        setBaseview(mainView);

        setRefreshLayout(swipeRefreshLayout);

        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // setViaje runs before setParada, so when both extras are present the stop's data
            // overwrites the header, except tvDescripcion, which keeps the trip's jornada text if
            // the stop has no locality.
            if (extras.get("Viaje") != null) {
                setViaje((Viaje) extras.get("Viaje"));
            }

            if (extras.get("Parada") != null) {
                setParada((Parada) extras.get("Parada"));
            }

            // Only the presence of the key is checked, so even a false value turns documents mode
            // on.
            if (extras.get("isDocuments") != null) {
                isDocuments = true;
            }

            // finish() only schedules the close, so the rest of onCreate is skipped with a return.
            if (parada == null && viaje == null) {
                showMsg(getResources().getString(R.string.error_unknow));
                finish();
                return;
            }
        }

        swipeRefreshLayout.setOnRefreshListener(() -> retrieveFiles());
        // Only one presenter is created; the other field stays null for this screen.
        if(isDocuments) {
            documentosPresenter = new DocumentosPresenter(new DocumentacionInteractor(), this);
            documentosPresenter.buscarDocumentacion(viaje == null ? parada.getIdViaje() : viaje.getIdViaje(), context);
        }
        else {
            paradaArchivosPresenter = new ParadaArchivosPresenter(this, new ParadaArchivosInteractor());
            paradaArchivosPresenter.getActivityContent(context, viaje, parada);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String descAction = getResources().getString(R.string.title_files_from_stop);

        // The trip-only title needs RequestUtils.isMajor(5, 198) to hold and no stop; documents
        // mode then overrides either title.
        if (RequestUtils.isMajor(5, 198) && parada == null && viaje != null) {
            descAction = getResources().getString(R.string.title_files_from_shipment);
        }

        if(isDocuments) {
            descAction = getResources().getString(R.string.title_documents_from_shipment);
        }

        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        // The title shown in the content area is set here rather than in onCreate, so it appears
        // once the menu is built.
        tvTitulo.setText(descAction);
        // The shared refresh item is reused as the "download files" overflow entry, shown only
        // when there is a stop or trip to load for.
        menu.findItem(R.id.action_bar_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.findItem(R.id.action_bar_refresh).setTitle(R.string.descargar_archivos);
        menu.findItem(R.id.action_bar_refresh).setVisible(parada != null || viaje != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() ==  R.id.action_bar_refresh) {
            retrieveFiles();
            return true;
        }

        // Any other item is handled by the shared menu logic.
        return MenuHelper.handleOnItemSelected(item, context);
    }

    /**
     * Documents mode repeats the same remote lookup as onCreate; file mode calls getFilesFromWS,
     * not the getActivityContent call used on first load.
     */
    private void retrieveFiles() {
        if(isDocuments) {
            documentosPresenter.buscarDocumentacion(viaje == null ? parada.getIdViaje() : viaje.getIdViaje(), context);
        }
        else {
            paradaArchivosPresenter.getFilesFromWS(context, viaje, parada);
        }
    }

    /**
     * Toast by size: equal sizes give "already up to date", a larger list gives "updated", a
     * smaller one shows no toast. For example 3 shown and 5 arriving gives "Informacion
     * actualizada"; a first load with 0 images also compares 0 with 0 and shows the "already up to
     * date" toast.
     */
    public void setPhotos(List<Imagen> _imagenes) {
        linearLayout.setVisibility(View.GONE);

        if (_imagenes.size() == imagenes.size()) {
            Toast.makeText(this, "La informacion ya se encuentra actualizada", Toast.LENGTH_SHORT).show();
        } else if (_imagenes.size() > imagenes.size()){
            Toast.makeText(this, "Informacion actualizada", Toast.LENGTH_SHORT).show();
        }
        imagenes = _imagenes;

        // An empty result shows the empty-state layout and returns before any adapter is built.
        if(_imagenes.size() <= 0) {
            linearLayout.setVisibility(View.VISIBLE);
            return;
        }

        // One column for a single image, two when there are two or more.
        int mColumnCount = 1;

        if(imagenes.size() > 1) {
            mColumnCount = 2;
        }

        // A fresh adapter and layout manager are built on every load instead of updating the old
        // ones.
        ImagenesGridAdapter imagenesGridAdapter = new ImagenesGridAdapter(context, _imagenes);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, mColumnCount);

        mainView.setHasFixedSize(true);
        mainView.setLayoutManager(gridLayoutManager);
        mainView.setAdapter(imagenesGridAdapter);

    }

    public void setParada(Parada _parada) {
        parada = _parada;
        tvReferencia.setText(parada.getReferencia());
        // Address and locality are joined only when the locality is non-empty; otherwise
        // tvDescripcion keeps whatever it showed before.
        if (parada.getLocalidad() != null && !parada.getLocalidad().equals("")) {
            String descripcion = parada.getDireccion() + ", " + parada.getLocalidad();
            tvDescripcion.setText(descripcion);
        }
        tvViaje.setText(parada.getHorarioPlanificado());
        collapsingToolbar.setTitle(parada.getDescripcion());
        icEstado.setImageResource(R.drawable.ic_bandera);
        // The state view's background is used as a GradientDrawable and recoloured with the stop's
        // parsed colour.
        GradientDrawable shape = (GradientDrawable) viewEstadoParada.getBackground();
        shape.setColor(Parser.parse_color(parada.getColor()));
    }

    public void setViaje(Viaje _viaje) {
        viaje = _viaje;
        // Label from resources followed by the jornada id, for example "<label> 42".
        String idJornada = getResources().getString(R.string.item_viaje_id_jornada) + " " + viaje.getIdJornada();
        tvReferencia.setText(viaje.getEstado());
        tvDescripcion.setText(idJornada);
        tvViaje.setText(viaje.getFechaJornada());
        collapsingToolbar.setTitle(viaje.getDescripcion(context));
        icEstado.setImageResource(R.drawable.camion_01);
        GradientDrawable shape = (GradientDrawable) viewEstadoParada.getBackground();
        shape.setColor(Parser.parse_color(viaje.getColorEstado()));
    }

    @Override
    public void showProgress() {
        linearLayout.setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.showShimmer(true);
    }

    @Override
    public void hideProgress() {
        // Clears the base loading state as well as stopping the shimmer.
        showLoading(false);
        mShimmerViewContainer.hideShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void setContent(List<Documento> value) {

    }

    @Override
    public void setContent(Boolean value) {

    }

    @Override
    public void setError(String error) {
        showMsg(error);
    }

    /**
     * The documentation list is passed back to the presenter for a local lookup with the same trip
     * id used for the remote call.
     */
    @Override
    public void setContent(ArrayList<Documentacion> value) {
        documentosPresenter.buscarDocumentacionLocal(viaje == null ? parada.getIdViaje() : viaje.getIdViaje(), value, this);
    }

    @Override
    public void setContent(int idViaje, List<Imagen> value) {
        setPhotos(value);
    }

    /**
     * A null trip or stop leaves its header untouched; the images are always passed on to
     * setPhotos.
     */
    @Override
    public void setContent(Viaje _viaje, Parada _parada, List<Imagen> _imagenes) {
        if(_viaje != null) {
            setViaje(_viaje);
        }
        if(_parada != null) {
            setParada(_parada);
        }
        //Set Fotos
        setPhotos(_imagenes);
    }

    /**
     * Reloads the full content (header and files) through the files presenter.
     */
    @Override
    public void timeToRefresh() {
        paradaArchivosPresenter.getActivityContent(context, viaje, parada);
    }

    /**
     * Same reload path as the swipe gesture and the menu item.
     */
    public void onRefreshClick(View view){
        retrieveFiles();
    }
}
