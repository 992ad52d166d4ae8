/*
 * Base for map screens. onCreate records whether state is being restored, sets the layout from
 * getLayoutId and requests the map from the fragment with id map. onMapReady keeps the first map
 * delivered and passes the restore flag to launchMap, which subclasses implement.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public abstract class MapBaseActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private boolean mIsRestore;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsRestore = savedInstanceState != null;
        setContentView(getLayoutId());
        setUpMap();
    }

    protected int getLayoutId() {
        return R.layout.activity_map_base;
    }

    private void setUpMap() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Later callbacks are ignored, so launchMap runs at most once per instance.
        if (mMap != null) return;
        mMap = googleMap;
        launchMap(mIsRestore);
    }

    protected GoogleMap getMap() {
        return mMap;
    }

    protected abstract void launchMap(boolean savedInstanceState);
}
