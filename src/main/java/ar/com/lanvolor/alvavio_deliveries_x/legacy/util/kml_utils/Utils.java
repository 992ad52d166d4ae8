package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.kml_utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.maps.android.data.Renderer;

/**
 * Helpers for the KML map screens.
 */
public class Utils {

    /**
     * A fragment without a view that survives configuration changes and keeps the images the KML
     * layers have loaded (icons, ground overlays), so a recreated map does not load them again.
     */
    public static class RetainFragment extends Fragment {
        private static final String TAG = "RetainFragment";

        public Renderer.ImagesCache mImagesCache = new Renderer.ImagesCache();

        public RetainFragment() {
        }

        /**
         * The fragment already added under this tag, or a new one added to the manager.
         */
        public static RetainFragment findOrCreateRetainFragment(FragmentManager fm) {
            RetainFragment fragment = (RetainFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RetainFragment();
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
