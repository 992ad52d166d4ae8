/*
 * Map screen that loads a trip's KML drawings and shows each as a map layer that can be picked
 * from a list or a search bar. launchMap sets up the map, presenter, layer-list toggle, recycler
 * and search fragment, then asks the presenter for the trip's drawing ids. setContent(List)
 * requests each drawing, and setContent(String) parses the returned KML and adds it to the map.
 * kmlLayerMap, keyed by layer name, is the state shared between loading and the selection
 * callbacks that move the camera. setListener has to be called before the first layer arrives,
 * because addKmlToMap calls searchBarListener without a check.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_dibujos.DibujosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.kml_utils.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_dibujos.DibujosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.DibujosListAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.SearchBarFragment;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_dibujos.DibujosPresenter;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.collections.GroundOverlayManager;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.collections.PolygonManager;
import com.google.maps.android.collections.PolylineManager;
import com.google.maps.android.data.Renderer;
import com.google.maps.android.data.kml.KmlContainer;
import com.google.maps.android.data.kml.KmlLayer;
import com.google.maps.android.data.kml.KmlPolygon;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class KmlActivityMap extends MapBaseActivity implements DibujosView, DibujosListAdapter.OnItemClicked {

    private GoogleMap mMap;

    /**
     * Keyed by getKmlName; a layer that fails to parse is stored under "" with a null value, and a
     * second layer with the same name replaces the first entry although both stay drawn.
     */
    private final HashMap<String, KmlLayer> kmlLayerMap = new HashMap<>();

    private ProgressBar progressBar;
    private DibujosPresenter dibujosPresenter;

    /**
     * True for a restored map; it blocks automatic camera moves until showMessage or onItemClick
     * clears it.
     */
    private boolean mIsRestore;

    //Layer-List
    private DibujosListAdapter dibujosListAdapter;
    private RelativeLayout layersButtonContainer;
    private RelativeLayout layersListContainer;
    private KmlActivityInterface searchBarListener;

    public interface KmlActivityInterface {
        void addSearchBarItem(String item);
    }

    @Override
    public void launchMap(boolean isRestore) {
        mIsRestore = isRestore;

        // Setup errors, including a missing extras bundle, are only logged, so the screen stays
        // open without layers.
        try {
            mMap = getMap();

            // The presenter reports back through the DibujosView methods below: showProgress,
            // hideProgress, setError and both setContent overloads.
            dibujosPresenter = new DibujosPresenter(this, new DibujosInteractor());

            progressBar = findViewById(R.id.a_kml_progress_bar);

            String idViaje = getIntent().getExtras().getString("idViaje");

            configLayerButton();
            configLayerDialog();
            // The adapter must exist before buscarDibujosViaje, since every loaded layer pushes
            // its name into it.
            configRecycler();
            configSearchBar();

            buscarDibujosViaje(idViaje);

        } catch (Exception e) {
            Log.e("Exception caught", e.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_map;
    }

    void configLayerButton() {
        layersButtonContainer = findViewById(R.id.a_kml_layers_button_container);
        layersButtonContainer.setOnClickListener(view -> UI.toggleView(this, layersListContainer));
    }

    void configLayerDialog() {
        layersListContainer = findViewById(R.id.a_kml_layers_list_container);
    }

    void configRecycler() {
        // This copies the map keys as they are now, before any layer has loaded, so the list
        // starts empty; addKmlToMap refills it as each layer arrives.
        ArrayList<String> items = new ArrayList<>(kmlLayerMap.keySet());
        dibujosListAdapter = new DibujosListAdapter(this, items, this);

        RecyclerView recyclerView = findViewById(R.id.a_kml_layers_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dibujosListAdapter);
    }

    void configSearchBar() {
        SearchBarFragment searchBarFragment = new SearchBarFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.a_kml_layers_search_bar_fragment, searchBarFragment);
        transaction.commit();
    }

    void buscarDibujo(String idDibujo) {
        dibujosPresenter.buscarDibujo(idDibujo, this);
    }

    void buscarDibujosViaje(String idViaje) {
        dibujosPresenter.buscarDibujosViaje(idViaje, this);
    }

    /**
     * The text is encoded with the platform default charset; each layer gets its own marker,
     * polygon, polyline and overlay managers. Parse or read failures return null.
     */
    private KmlLayer parseKml(String kmlContent) {
        KmlLayer kmlLayer;

        try {
            //Parse the KML content into a layer for the map
            kmlLayer = new KmlLayer(
                    mMap,
                    new ByteArrayInputStream(kmlContent.getBytes()),
                    this,
                    new MarkerManager(mMap),
                    new PolygonManager(mMap),
                    new PolylineManager(mMap),
                    new GroundOverlayManager(mMap),
                    getImagesCache());
        } catch (XmlPullParserException | IOException e) {
            kmlLayer = null;
            e.printStackTrace();
        }

        return kmlLayer;
    }

    /**
     * The name is the "name" property of the first container inside the first top-level container,
     * or of the top-level container itself when it has no nested containers. A layer with no
     * containers makes next() throw NoSuchElementException.
     */
    private String getKmlName(KmlLayer kmlLayer) {
        if (kmlLayer != null) {
            KmlContainer kmlContainer = kmlLayer.getContainers().iterator().next();
            if (!kmlContainer.hasContainers()) {
                return kmlContainer.getProperty("name");
            }
            return kmlContainer.getContainers().iterator().next().getProperty("name");
        } else {
            return "";
        }
    }

    /**
     * A null layer is not drawn but is still recorded, listed and sent to the search bar under the
     * name "". The list is refilled with the full key set each time.
     */
    private void addKmlToMap(KmlLayer kmlLayer) {
        if (kmlLayer != null) {
            kmlLayer.addLayerToMap();
            kmlLayer.setOnFeatureClickListener(feature -> Toast.makeText(this,
                    "Feature clicked: " + feature.getId(),
                    Toast.LENGTH_SHORT).show());
        }

        kmlLayerMap.put(getKmlName(kmlLayer), kmlLayer);
        dibujosListAdapter.addElements(new ArrayList<>(kmlLayerMap.keySet()));
        searchBarListener.addSearchBarItem(getKmlName(kmlLayer));
    }

    /**
     * Expects the first placemark of the first nested container of the first top-level container
     * to hold a polygon; any other shape, or a null or unknown layer, throws inside the try and
     * leaves the camera where it was.
     */
    private void moveCameraToKml(KmlLayer kmlLayer) {
        // A restored map keeps its current camera until the user picks a drawing.
        if (mIsRestore) {
            return;
        }

        try {
            KmlPolygon kmlPolygon = (KmlPolygon) kmlLayer.getContainers().iterator().next().getContainers().iterator().next().getPlacemarks().iterator().next().getGeometry();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (LatLng latLng : kmlPolygon.getOuterBoundaryCoordinates()) {
                builder.include(latLng);
            }

            getMap().addMarker(new MarkerOptions().position(getPolygonCenterPoint(kmlPolygon.getOuterBoundaryCoordinates())).title(getKmlName(kmlLayer)));

            // This overload of newLatLngBounds takes width, height and padding, so these values
            // size the bounds to the full screen with 1 px of padding.
            int left = getResources().getDisplayMetrics().widthPixels;
            int top = getResources().getDisplayMetrics().heightPixels;

            getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), left, top, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the centre of the bounding box, not the polygon's centroid: (0,0), (0,2) and (2,0)
     * give (1,1). An empty list makes build() throw.
     */
    private LatLng getPolygonCenterPoint(List<LatLng> polygonPointsList) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < polygonPointsList.size(); i++) {
            builder.include(polygonPointsList.get(i));
        }
        LatLngBounds bounds = builder.build();

        return bounds.getCenter();
    }

    public Renderer.ImagesCache getImagesCache() {
        // The image cache lives in a retained fragment, so images fetched for KML icons survive
        // activity recreation.
        return Utils.RetainFragment.findOrCreateRetainFragment(getSupportFragmentManager()).mImagesCache;
    }

    /**
     * Called with a layer name from the search bar; an explicit choice always moves the camera,
     * even on a restored map.
     */
    public void showMessage(String layerName) {
        mIsRestore = false;
        moveCameraToKml(kmlLayerMap.get(layerName));
    }

    public void setListener(SearchBarFragment fragment) {
        try {
            // A fragment that does not implement KmlActivityInterface is ignored and the previous
            // listener is kept.
            searchBarListener = (KmlActivityInterface) fragment;
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onItemClick(String layerName) {
        // Closes the layer list before moving the camera to the chosen layer.
        UI.toggleView(this, layersListContainer);
        mIsRestore = false;
        moveCameraToKml(kmlLayerMap.get(layerName));
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setError(String error) {
        Snackbar.make(progressBar, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setContent(String content) {
        addKmlToMap(parseKml(content));
    }

    @Override
    public void setContent(List<String> idDibujosList) {
        // One request per id; each reply arrives separately through setContent(String).
        for (String dibujo : idDibujosList) {
            buscarDibujo(dibujo);
        }
    }
}
