package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Maps SDK under Robolectric, which has no Google Play services to render a map: the
 * SupportMapFragment inflates but never delivers a map, so a test hands the screen a GoogleMap
 * (the SDK's own class) whose delegate keeps what the screen draws on it (markers, polylines,
 * polygons, map type). The marker delegate answers the calls Marker makes in play-services-maps
 * 19.0.0 (tag, position, title). Everything else answers "nothing".
 */
final class MapsStandIn implements InvocationHandler {

    final List<MarkerOptions> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    final List<PolygonOptions> polygons = new ArrayList<>();
    int mapType = GoogleMap.MAP_TYPE_NORMAL;

    /** A map to hand to the screen's onMapReady; also initialises the SDK's factories. */
    GoogleMap map() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, new Nothing()));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, new Nothing()));
        return new GoogleMap(proxy(IGoogleMapDelegate.class, this));
    }

    /** The titles of the markers drawn, in order. */
    List<String> markerTitles() {
        List<String> out = new ArrayList<>();
        for (MarkerOptions m : markers) out.add(m.getTitle());
        return out;
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                MarkerOptions options = (MarkerOptions) args[0];
                markers.add(options);
                return proxy(method.getReturnType(), new MarkerDelegate(options));
            case "addPolyline":
                polylines.add((PolylineOptions) args[0]);
                break;
            case "addPolygon":
                polygons.add((PolygonOptions) args[0]);
                break;
            case "setMapType":
                mapType = (Integer) args[0];
                return null;
            case "getMapType":
                return mapType;
            case "getCameraPosition":
                return new CameraPosition(new LatLng(0, 0), 13, 0, 0);
            default:
                break;
        }
        return new Nothing().invoke(self, method, args);
    }

    /** A marker drawn from its options, with the tag the screen sets on it. */
    private static final class MarkerDelegate implements InvocationHandler {
        private final MarkerOptions options;
        private Object tag;

        MarkerDelegate(MarkerOptions options) {
            this.options = options;
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "zzz": // setTag
                    tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "zzi": // getTag
                    return ObjectWrapper.wrap(tag);
                case "zzj": // getPosition
                    return options.getPosition();
                case "zzm": // getTitle
                    return options.getTitle();
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                default:
                    return new Nothing().invoke(self, method, args);
            }
        }
    }

    /** Answers every call with nothing: no value, or a delegate that does nothing either. */
    private static final class Nothing implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            Class<?> type = method.getReturnType();
            if (method.getName().equals("hashCode")) return System.identityHashCode(self);
            if (method.getName().equals("equals")) return self == args[0];
            if (method.getName().equals("toString")) return "MapsStandIn." + method.getDeclaringClass().getSimpleName();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == String.class) return "";
            if (type.isInterface() && !type.getName().equals("android.os.IBinder")) return proxy(type, this);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(MapsStandIn.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
