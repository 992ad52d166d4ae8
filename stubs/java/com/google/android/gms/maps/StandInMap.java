/*
 * Stand-in for the map renderer of play-services-maps 19.0.0, which runs in the Google Play services
 * app (not there under Robolectric). The SDK's own GoogleMap, Marker, Polygon, Polyline, GroundOverlay,
 * CameraUpdateFactory and BitmapDescriptorFactory talk to it through delegate interfaces; this class
 * answers the delegate calls the app and android-maps-utils' KML layer make (any other throws
 * UnsupportedOperationException). It keeps what is drawn (markers with their tag, position and title;
 * polylines, polygons and ground overlays by their options), the map type, the camera and the
 * settings, and calls back the listeners set on the map. Its view, which SupportMapFragment shows,
 * is a plain background with each marker as a solid dot at its place under the camera (Mercator,
 * 256 dp tiles); a touch clicks the info window shown, else the marker under it, else the map at
 * that point. The delegates' obfuscated member names are those of 19.0.0, said where they are used.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzv;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.UnaryOperator;

public final class StandInMap implements InvocationHandler {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private final GoogleMap map;
    private final List<Drawn> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final List<GroundOverlayOptions> groundOverlays = new ArrayList<>();
    /** The listeners set on the map, by the delegate's setter (setOnMapClickListener, ...). */
    private final java.util.Map<String, Object> listeners = new HashMap<>();
    /** My-location layer and the UI settings, by setter. */
    private final java.util.Map<String, Object> settings = new HashMap<>();
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private Drawn infoWindow;
    private View view;

    StandInMap() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, StandInMap::cameraUpdate));
        BitmapDescriptorFactory.zza(proxy(zzi.class, StandInMap::bitmapDescriptor));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this));
    }

    GoogleMap googleMap() {
        return map;
    }

    /** The markers on the map, as the SDK's Marker, in the order they were drawn. */
    public List<Marker> markers() {
        List<Marker> out = new ArrayList<>();
        for (Drawn d : markers) out.add(new Marker(d.delegate));
        return out;
    }

    public List<PolygonOptions> polygons() {
        return new ArrayList<>(polygons);
    }

    public List<PolylineOptions> polylines() {
        return new ArrayList<>(polylines);
    }

    public int mapType() {
        return mapType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object self, Method method, Object[] a) {
        String name = method.getName();
        if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
            listeners.put(name, a[0]);
            // This map has loaded as soon as it is shown.
            if (name.equals("setOnMapLoadedCallback") && a[0] != null) {
                new Handler(Looper.getMainLooper()).post(() -> remote(() -> {
                    ((com.google.android.gms.maps.internal.zzap) a[0]).zzb();
                    return null;
                }));
            }
            return null;
        }
        switch (name) {
            case "addMarker": {
                Drawn marker = new Drawn((MarkerOptions) a[0]);
                markers.add(marker);
                return changed(marker.delegate);
            }
            case "addPolygon": {
                PolygonOptions o = (PolygonOptions) a[0];
                polygons.add(o);
                // Polygon: zzp setClickable, zzz setVisible, zzA setZIndex; zzi hashCode, zzB equals.
                return changed(proxy(zzam.class, (p, m, v) -> {
                    switch (m.getName()) {
                        case "zzp" -> o.clickable((Boolean) v[0]);
                        case "zzz" -> o.visible((Boolean) v[0]);
                        case "zzA" -> o.zIndex((Float) v[0]);
                        default -> {
                            return identity(p, m, v, "zzi", "zzB");
                        }
                    }
                    return changed(null);
                }));
            }
            case "addPolyline": {
                PolylineOptions o = (PolylineOptions) a[0];
                polylines.add(o);
                // Polyline: zzq setClickable, zzA setVisible, zzC setZIndex; zzh hashCode, zzD equals.
                return changed(proxy(com.google.android.gms.internal.maps.zzap.class, (p, m, v) -> {
                    switch (m.getName()) {
                        case "zzq" -> o.clickable((Boolean) v[0]);
                        case "zzA" -> o.visible((Boolean) v[0]);
                        case "zzC" -> o.zIndex((Float) v[0]);
                        default -> {
                            return identity(p, m, v, "zzh", "zzD");
                        }
                    }
                    return changed(null);
                }));
            }
            case "addGroundOverlay": {
                GroundOverlayOptions o = (GroundOverlayOptions) a[0];
                groundOverlays.add(o);
                // GroundOverlay: zzx setVisible; zzi hashCode, zzz equals.
                return changed(proxy(zzv.class, (p, m, v) -> {
                    if (!m.getName().equals("zzx")) return identity(p, m, v, "zzi", "zzz");
                    o.visible((Boolean) v[0]);
                    return changed(null);
                }));
            }
            case "clear":
                markers.clear();
                polylines.clear();
                polygons.clear();
                groundOverlays.clear();
                infoWindow = null;
                return changed(null);
            case "setMapType":
                mapType = (Integer) a[0];
                return changed(null);
            case "setMyLocationEnabled":
                settings.put(name, a[0]);
                return null;
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, (p, m, v) -> {
                    if (!m.getName().startsWith("set")) return identity(p, m, v, "hashCode", "equals");
                    settings.put(m.getName(), v[0]);
                    return null;
                });
            case "moveCamera":
            case "animateCamera":
                camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0])).apply(camera);
                return changed(null);
            default:
                return identity(self, method, a, "hashCode", "equals");
        }
    }

    /** A marker on the map; its options keep its state. */
    private final class Drawn implements InvocationHandler {
        final MarkerOptions options;
        final zzah delegate = proxy(zzah.class, this);
        Object tag;

        Drawn(MarkerOptions options) {
            this.options = options;
        }

        // Marker: zzj getPosition, zzw setPosition, zzm getTitle, zzA setTitle, zzy setSnippet, zzi getTag,
        // zzz setTag, zzB setVisible, zzC setZIndex, zzt setIcon, zzo remove; zzg hashCode, zzE equals.
        @Override
        public Object invoke(Object self, Method m, Object[] a) {
            switch (m.getName()) {
                case "zzj" -> {
                    return options.getPosition();
                }
                case "zzm" -> {
                    return options.getTitle();
                }
                case "zzi" -> {
                    return ObjectWrapper.wrap(tag);
                }
                case "zzz" -> tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                case "zzw" -> options.position((LatLng) a[0]);
                case "zzA" -> options.title((String) a[0]);
                case "zzy" -> options.snippet((String) a[0]);
                case "zzB" -> options.visible((Boolean) a[0]);
                case "zzC" -> options.zIndex((Float) a[0]);
                case "zzt" -> options.icon(new BitmapDescriptor((IObjectWrapper) a[0]));
                case "zzo" -> {
                    markers.remove(this);
                    if (infoWindow == this) infoWindow = null;
                }
                default -> {
                    return identity(self, m, a, "zzg", "zzE");
                }
            }
            return changed(null);
        }
    }

    /** The map's view: a plain background, each visible marker a solid dot, the info window open. */
    View view(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * DENSITY);
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(0xFFE5E3DF);
                paint.setColor(0xFFD32F2F);
                for (Drawn d : markers) {
                    PointF p = toScreen(d.options.getPosition());
                    if (d.options.isVisible()) canvas.drawCircle(p.x, p.y, 6 * DENSITY, paint);
                }
                if (infoWindow != null) {
                    RectF box = infoWindowBox(paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(box, paint);
                    paint.setColor(Color.BLACK);
                    canvas.drawText(infoWindow.options.getTitle(), box.left + 8 * DENSITY, box.bottom - 8 * DENSITY, paint);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) touched(event.getX(), event.getY(), paint);
                return true;
            }
        };
        return view;
    }

    private void touched(float x, float y, Paint paint) {
        if (infoWindow != null && infoWindowBox(paint).contains(x, y)) {
            Object listener = listeners.get("setOnInfoWindowClickListener");
            if (listener != null) remote(() -> {
                ((zzad) listener).zzb(infoWindow.delegate);
                return null;
            });
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Drawn d = markers.get(i);
            PointF p = toScreen(d.options.getPosition());
            if (d.options.isVisible() && Math.hypot(x - p.x, y - p.y) <= 16 * DENSITY) {
                // Unless the listener says it handled the click, the camera goes to the marker and
                // its info window opens (when it has a title).
                Object listener = listeners.get("setOnMarkerClickListener");
                if (listener != null && remote(() -> ((zzav) listener).zzb(d.delegate))) return;
                camera = new CameraPosition(d.options.getPosition(), camera.zoom, camera.tilt, camera.bearing);
                infoWindow = d.options.getTitle() == null ? null : d;
                changed(null);
                return;
            }
        }
        infoWindow = null;
        changed(null);
        Object listener = listeners.get("setOnMapClickListener");
        if (listener != null) remote(() -> {
            ((zzan) listener).zzb(fromScreen(x, y));
            return null;
        });
    }

    private RectF infoWindowBox(Paint paint) {
        PointF p = toScreen(infoWindow.options.getPosition());
        float width = paint.measureText(infoWindow.options.getTitle()) + 16 * DENSITY;
        float bottom = p.y - 10 * DENSITY;
        return new RectF(p.x - width / 2, bottom - paint.getTextSize() - 16 * DENSITY, p.x + width / 2, bottom);
    }

    /** The point on the Mercator world map at that zoom, in pixels from its top left corner. */
    private static double[] world(LatLng point, double zoom) {
        double size = 256 * DENSITY * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private PointF toScreen(LatLng point) {
        double[] w = world(point, camera.zoom), c = world(camera.target, camera.zoom);
        return new PointF((float) (w[0] - c[0] + view.getWidth() / 2.0), (float) (w[1] - c[1] + view.getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        double size = 256 * DENSITY * Math.pow(2, camera.zoom);
        double[] c = world(camera.target, camera.zoom);
        double wx = c[0] + x - view.getWidth() / 2.0, wy = c[1] + y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
    }

    /** CameraUpdateFactory's delegate: each update is the change it makes to the camera. */
    private static Object cameraUpdate(Object self, Method m, Object[] a) {
        UnaryOperator<CameraPosition> update;
        switch (m.getName()) {
            case "newLatLng" -> update = c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom" -> update = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBoundsWithSize" -> update = c -> {
                // The bounds' centre, at the zoom that fits them in width x height less the padding.
                LatLngBounds b = (LatLngBounds) a[0];
                double[] sw = world(b.southwest, 0), ne = world(b.northeast, 0);
                int pad = 2 * (Integer) a[3];
                double zoom = Math.log(Math.min(((Integer) a[1] - pad) / Math.max(ne[0] - sw[0], 1e-9),
                        ((Integer) a[2] - pad) / Math.max(sw[1] - ne[1], 1e-9))) / Math.log(2);
                return new CameraPosition(b.getCenter(), (float) Math.max(2, Math.min(21, zoom)), c.tilt, c.bearing);
            };
            default -> {
                return identity(self, m, a, "hashCode", "equals");
            }
        }
        return ObjectWrapper.wrap(update);
    }

    /** BitmapDescriptorFactory's delegate (zzg fromBitmap, zze defaultMarker(hue)): the image or hue. */
    private static Object bitmapDescriptor(Object self, Method m, Object[] a) {
        if (m.getName().equals("zzg") || m.getName().equals("zze")) return ObjectWrapper.wrap(a[0]);
        return identity(self, m, a, "hashCode", "equals");
    }

    /** hashCode and equals of a delegate (also under the SDK's names); nothing else is stood in. */
    private static Object identity(Object self, Method m, Object[] a, String hashCode, String equals) {
        if (m.getName().equals("hashCode") || m.getName().equals(hashCode)) return System.identityHashCode(self);
        if (m.getName().equals("equals") || m.getName().equals(equals)) return self == a[0];
        throw new UnsupportedOperationException("not stood in: " + m);
    }

    private Object changed(Object result) {
        if (view != null) view.postInvalidate();
        return result;
    }

    private interface Remote<T> {
        T call() throws RemoteException;
    }

    private static <T> T remote(Remote<T> call) {
        try {
            return call.call();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(StandInMap.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
