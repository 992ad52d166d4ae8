/*
 * Static helpers that the rest of the app calls directly; instances are never created. They cover
 * date and time formatting, parsing of "(millis)" date strings and of HHMM integers, version
 * comparison, MediaStore saving, lookup and deletion of files, photo encoding and rotation, and
 * permission and location queries. They also cover network type, QR and barcode scanning, and
 * broadcasts to two companion packages. Several helpers work as chains: getDateTimeFromUTC goes
 * through parseDate and dateTime, isUpdateRequired through versiones and isMajor,
 * RedimensionarBitmap through rectificarImagen and rotarImagen, and deleteFileFromUri through
 * getImageContentUri and getMimeType. sendSMSFromMessenger and confirmPendings write to the
 * request queue held by RequestsObjectController and then enqueue SendDataJob to drain it. The
 * only shared state is the default time zone captured when the class loads.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.InformacionDispositivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.AlbumStorageDirFactory;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.DocumentsDirFactory;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.FroyoAlbumDirFactory;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.base.CharMatcher;
import com.google.common.base.Strings;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.text.CharacterIterator;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Pattern used by getUTCdatetimeAsString. It has millisecond precision, so output looks like
     * year-month-day, then hours:minutes:seconds and three fractional digits.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Captured once when the class loads, so getDateTimeFromUTC keeps using that zone even if the
     * device zone changes while the process is alive.
     */
    static final TimeZone tz = TimeZone.getDefault();

    /**
     * Indexed by the exponent computed in humanReadableByteCount. Index 0 is plain bytes and index
     * 6 is the largest a long can reach, since 1000^7 and 1024^7 exceed Long.MAX_VALUE.
     */
    private final static String[] SI_UNITS = { "B", "kB", "MB", "GB", "TB", "PB", "EB" };
    private final static String[] BINARY_UNITS = { "B", "KiB", "MiB", "GiB", "TiB", "PiB", "EiB" };

    /**
     * Converts a month/day/year string into the device's short date pattern. Null gives "--". A
     * string that fails to parse comes back unchanged, because the empty catch leaves the
     * parameter as it was.
     */
    public static String formatearFechaJornada(String fecha_mmddaa, Context context) {
        if (fecha_mmddaa != null) {
            try {
                Date date = null;
                SimpleDateFormat spf = new SimpleDateFormat("MM/dd/yyyy");
                date = spf.parse(fecha_mmddaa);
                // The localized pattern from the device settings is rebuilt as a plain
                // SimpleDateFormat, so the output follows the user's day, month and year order.
                SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateFormat(context);
                String localePattern = sdf.toLocalizedPattern();
                spf = new SimpleDateFormat(localePattern);
                fecha_mmddaa = spf.format(date);
            } catch (Exception e) {
            }
        } else {
            fecha_mmddaa = "--";
        }
        return fecha_mmddaa;
    }


    /**
     * Does nothing when the companion messenger package is not installed. Otherwise the id, phone
     * and text are packed as JSON and queued for SendDataJob rather than sent here. A
     * JSONException is only printed, so a partly filled object can still be queued.
     */
    public static void sendSMSFromMessenger(Context context, String phoneNumber, String textMessage, String movileMessageId) {
        boolean isMessengerInstalled = isPackageInstalled("ar.com.alvavio.unigismessenger", context);
        if (!isMessengerInstalled) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", movileMessageId);
            jsonObject.put("tel", phoneNumber);
            jsonObject.put("msg", textMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The message is stored first and delivered later, so it survives the process dying before
        // delivery.
        savePendingAction(context, jsonObject);

    }

    /**
     * Builds a queue row whose method_to_send is the messenger's custom-send action. It starts
     * pending confirmation, with priority 1 and the job's standard attempt limit.
     */
    private static void savePendingAction(Context context, JSONObject jsonData) {

        RequestsObject mRequestsObject = new RequestsObject();
        mRequestsObject.setJson_data(jsonData.toString());
        mRequestsObject.setMethod_to_send("com.moez.QKSMS.CUSTOM_SEND");
        mRequestsObject.setConfirmed(Constants.VALUE_COLUMN_CONFIRMED_PENDING);
        mRequestsObject.setPriority(1);
        mRequestsObject.setMax_attempts(Constants.SEND_DATA_JOB_MAX_ATTEMPTS);

        RequestsObjectController
                .get(context)
                .addRequestsObject(mRequestsObject);

        // The job is enqueued only after the row is added, so when it runs it finds the new row in
        // the queue.
        Intent sendData = new Intent(context, SendDataJob.class);
        SendDataJob.enqueueWork(context, sendData);
    }

    /**
     * Sends an explicit version-request broadcast to the tracker package's receiver. When the
     * package is missing, "No Instalado" is stored under "version_gps_tracker", so readers of that
     * key see a value in both cases.
     */
    public static void requestGpsTrackerVersion(Context context) {
        boolean isGPSTrackerInstalled =
                isPackageInstalled("com.lanvolor.alvavio.gpstracker", context);
        if (isGPSTrackerInstalled) {
            makeExternalRequest(context, "com.lanvolor.alvavio.gpstracker.VERSION_REQUEST",
                    "com.lanvolor.alvavio.gpstracker",
                    "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver");
        } else {
            SharedPreferencesHelper.put(context, "version_gps_tracker", "No Instalado");
        }
    }

    /**
     * Same as requestGpsTrackerVersion except for the action string (VERSION_REQUEST2). The
     * receiver and the not-installed fallback value are the same.
     */
    public static void requestGpsTrackerVersion2(Context context) {
        boolean isGPSTrackerInstalled =
                isPackageInstalled("com.lanvolor.alvavio.gpstracker", context);
        if (isGPSTrackerInstalled) {
            makeExternalRequest(context, "com.lanvolor.alvavio.gpstracker.VERSION_REQUEST2",
                    "com.lanvolor.alvavio.gpstracker",
                    "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver");
        } else {
            SharedPreferencesHelper.put(context, "version_gps_tracker", "No Instalado");
        }
    }

    /**
     * Tries the store app's market: URI first. If no activity handles it,
     * ActivityNotFoundException triggers the web URL for the same package. Both paths use
     * requestCode, so onActivityResult sees one code either way.
     */
    public static void openPlayStore(Activity activity, String packageId, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)), requestCode);
        } catch (ActivityNotFoundException anfe) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)), requestCode);
        }
    }

    /**
     * On API 24 and later, null becomes "", leading and trailing whitespace is removed, and each
     * inner whitespace run becomes one space. For example, "  a \n  b " gives "a b". On API 23 and
     * below the input is returned untouched, so null stays null.
     */
    public static String _string(String field) {
        if (Build.VERSION.SDK_INT > 23) {
            return CharMatcher.whitespace()
                    .trimAndCollapseFrom(Strings.nullToEmpty(field), ' ');
        } else {
            return field;
        }
    }

    /**
     * Same pattern as requestGpsTrackerVersion, aimed at the messenger package. When that package
     * is missing, "No Instalado" is stored under "InstalledMessengerVersion".
     */
    public static void requestMessengerVersion(Context context) {
        boolean isMessengerInstalled =
                isPackageInstalled("ar.com.alvavio.unigismessenger", context);
        if (isMessengerInstalled) {
            makeExternalRequest(context, "com.moez.QKSMS.VERSION_REQUEST",
                    "ar.com.alvavio.unigismessenger",
                    "com.moez.QKSMS.injection.comunication.MyMultiBroadcastReceiver");
        } else {
            SharedPreferencesHelper.put(context, "InstalledMessengerVersion", "No Instalado");
        }
    }


    /**
     * Adding 0x100 forces three hex digits, and substring(1) drops the leading "1" so each byte
     * gives exactly two. For example, 0x0A becomes 0x10A, then "10a", then "0a". The whole string
     * is uppercased at the end, so a 16-byte MD5 gives 32 uppercase hex characters.
     */
    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            returnVal += Integer.toString(( md5Bytes[i] & 0xff ) + 0x100, 16).substring(1);
        }
        return returnVal.toUpperCase();
    }

    /**
     * Takes time written as the integer HHMM and zero-pads both parts. For example, 930 gives hh 9
     * and mm 30, so the result is "09:30". No range check is made, so 2575 gives "25:75".
     */
    public static String militaryToOrdinaryTime(int hora) {
        int hh = hora / 100;
        int mm = hora % 100;
        String Shh = hh < 10 ? "0" + hh : String.valueOf(hh);
        String Smm = mm < 10 ? "0" + mm : String.valueOf(mm);
        return Shh + ":" + Smm;
    }

    /**
     * Same HHMM split, returned as seconds since midnight. For example, 930 gives 9*3600 + 30*60 =
     * 34200.
     */
    public static int militaryToSeconds(int hora) {
        int hh = hora / 100;
        int mm = hora % 100;
        hora = (hh * 60 * 60) + (mm * 60);
        return hora;
    }

    /**
     * Current offset of the default zone from UTC in seconds, daylight saving included. For
     * example, a zone three hours behind UTC gives -10800.
     */
    public static int getUTCOffset() {
        int utcoffset = TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
        return utcoffset;
    }

    /**
     * Returns "NONE" when there is no connected active network and "WIFI" for Wi-Fi. For mobile it
     * maps the radio subtype to "2G", "3G" or "4G", and any other type or subtype gives "Unknown".
     */
    public static String getNetworkClass(Context context) {


        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();


        // Both null (no active network) and a network that exists but is not connected fall
        // through to "NONE".
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    default:
                        return "Unknown";
                }
            } else {
                return "Unknown";
            }
        } else {
            return "NONE";
        }
    }

    /**
     * Like isPackageInstalled, but a query for the package name without the "_x" suffix is checked
     * against the name with it. NameNotFoundException is the only signal for absence.
     */
    public static boolean isThePackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            if(packageName.equals("ar.com.lanvolor.alvavio_deliveries")) packageName = "ar.com.lanvolor.alvavio_deliveries_x";
            pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True only for strings Integer.parseInt accepts. For example, "42" and "-7" pass, while
     * "3.5", " 42" and values beyond the int range, such as "9999999999", give false. Null also
     * gives false, since parseInt throws NumberFormatException for it.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Formats now in the device's default zone as day-month-year hours:minutes, with no seconds.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String currentTimeStamp = dateFormat.format(new Date());
        return currentTimeStamp;
    }

    /**
     * An empty or whitespace-only value counts as valid, so an optional field can be left blank.
     * Anything else must match the platform's EMAIL_ADDRESS pattern. The argument must not be
     * null, because toString is called on it first.
     */
    public static boolean isValidEmail(CharSequence charSequence) {
        boolean equals = charSequence.toString().trim().equals("");
        if (equals) {
            return true;
        } else {
            return !TextUtils.isEmpty(charSequence) && Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
        }
    }

    /**
     * Streams the file through MD5 and returns the digest as 32 uppercase hex characters via
     * convertHashToString. Any failure, including a missing file, returns null. The stream is
     * closed in finally on every path.
     */
    public static String fileToMD5(String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // read returns -1 at end of stream. Only positive counts are fed to the digest, so the
            // final -1 read adds nothing.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0)
                    digest.update(buffer, 0, numRead);
            }
            byte[] md5Bytes = digest.digest();
            return Utils.convertHashToString(md5Bytes);
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Finds the current trip stop whose id follows the last "idparada=" in the message, matched
     * without regard to case. For example, "... IdParada=42" looks up stop 42. Null is returned
     * when the marker is absent, the trip has no stop list, or no stop has that id. The id must be
     * the last text in the message and parse as an int.
     */
    public static Parada getParadaFromMessage(String messagetext) {
        if (!messagetext.toLowerCase().contains("idparada=")) {
            return null;
        }

        int idParada = messagetext.toLowerCase().lastIndexOf("idparada=");
        // 9 is the length of "idparada=", so the substring starts right after the equals sign.
        // lastIndexOf on the lowercased text gives the same index in the original, because
        // lowercasing keeps the length here.
        String currentParadaString = messagetext.substring(idParada + 9);
        List<Parada> listaPAradas = ViajeParadaItem.getInstance().getParadas();
        if (listaPAradas == null) return null;
        for (Parada parada : listaPAradas) {
            if (parada.getIdParada() == Integer.parseInt(currentParadaString)) {
                return parada;
            }
        }
        return null;
    }

    /**
     * Accepts anything Double.parseDouble does, such as "3.5", "1e3" and "NaN". Any exception,
     * including the one thrown for null, gives false.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Resolves ALVAVIO/<subdirectory> inside the album storage directory and creates it if needed.
     * mkdirs returns false both on failure and when the directory already exists, so exists()
     * separates the two. Only a real failure gives null. Null is also returned when external
     * storage is not mounted read/write.
     */
    public static File ObtenerRutaDirALVAVIO(String subdirectory) {
        File ruta = null;
        File StorageDir = null;
        AlbumStorageDirFactory mAlbumStorageDirFactory;
        mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StorageDir = mAlbumStorageDirFactory.getAlbumStorageDir("ALVAVIO");
            ruta = new File(StorageDir, subdirectory);

            if (!ruta.mkdirs()) {
                if (!ruta.exists()) {
                    Log.d("Directrorio",
                            "failed to create directory");
                    ruta = null;
                }
            }
        } else {
            Log.e("ALVAVIO Mobile",
                    "External storage is not mounted READ/WRITE.");
        }
        return ruta;
    }

    /**
     * Same resolution under the documents storage directory. With withSubFolder false, the path is
     * returned without creating anything, so the caller gets a File that may not exist yet.
     */
    public static File ObtenerRutaDocumentsDirALVAVIO(String subdirectory, boolean withSubFolder) {
        File ruta = null;
        File StorageDir;
        AlbumStorageDirFactory mAlbumStorageDirFactory;
        mAlbumStorageDirFactory = new DocumentsDirFactory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StorageDir = mAlbumStorageDirFactory.getAlbumStorageDir("ALVAVIO");
            ruta = new File(StorageDir, subdirectory);
            if (!withSubFolder) return ruta;

            if (!ruta.mkdirs()) {
                if (!ruta.exists()) {
                    Log.d("Directrorio",
                            "failed to create directory");
                    ruta = null;
                }
            }
        } else {
            Log.e("ALVAVIO Mobile",
                    "External storage is not mounted READ/WRITE.");
        }
        return ruta;
    }

    /**
     * Current instant formatted with DATE_FORMAT in UTC, whatever the device zone is.
     */
    public static String getUTCdatetimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(new Date());

        return utcTime;
    }

    public static Date getUTCDateTime() {
        final Date date = new Date();
        // A Date holds no zone itself, so the process-wide default time zone is left as it is.

        return date;
    }

    /**
     * Turns a "(millis)" string into device-local "dd-MM-yyyy HH:mm" text, using the zone captured
     * in tz. Null is turned into "" first, so parseDate gets a non-null value. An empty or
     * unparseable value gives -1 ms, which formats as the instant just before the epoch.
     */
    public static String getDateTimeFromUTC(String date) {
        final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        if (date == null) date = "";
        DateTime dateTime = Utils.dateTime(Utils.parseDate(date), Utils.tz);
        return  df.format(dateTime.toDate());
    }

    /**
     * Wraps parseDate's result in a Date, so input that does not parse gives Date(-1) rather than
     * null. The argument must not be null, since parseDate trims it.
     */
    public static Date getDateAsString(String stringDate) {
        Long longdate = Utils.parseDate(stringDate);
        Date date = new Date(longdate);
        return date;
    }

    /**
     * A null context gives false. Below API 23, permissions are granted at install time, so true
     * is returned without any check.
     */
    public static boolean hasPermission(String permission, Context context) {
        if (context == null) return false;
        boolean marshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (marshmallowOrLater)
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        else
            return true;
    }


    /**
     * Requests only the permissions not yet granted, under requestCode. When none are missing, no
     * request is made.
     */
    public static void checkForPermission(String[] permissions, int requestCode, Context context, Activity activity) {
        boolean marshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!marshmallowOrLater)
            return;

        ArrayList<String> requestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }
        if (requestPermissions.size() > 0) {
            String[] array = new String[requestPermissions.size()];

            activity.requestPermissions(requestPermissions.toArray(array), requestCode);
        }


    }

    /**
     * The satellite name is matched case-insensitively and the first match wins. The result is its
     * "configuracion" object. A missing key, a missing list, no match or bad JSON gives an empty
     * object.
     */
    public static JSONObject getConfigSatelite(Context context, String modeloSatelite) {
        // The stored JSON is expected in the form {"satelites":[{"nombre":...,
        // "configuracion":{...}}, ...]}. With the "{}" default there is no "satelites" array, so
        // an empty object comes back.
        String jsonSatelitles = (String) SharedPreferencesHelper.get(context
                , "ConfiguracionSatelites", "{}");
        JSONArray listadoSatelites;
        JSONObject satelite;
        try {
            JSONObject jsonObject = new JSONObject(jsonSatelitles);
            listadoSatelites = jsonObject.optJSONArray("satelites");

            if (null == listadoSatelites || listadoSatelites.length() <= 0) {
                return new JSONObject();
            }

            // Runs over every index from 0 to length-1. The first entry whose name matches returns
            // at once, so later entries with the same name are never used.
            for (int i = 0; i <= listadoSatelites.length() - 1; i++) {
                satelite = (JSONObject) listadoSatelites.get(i);

                if (satelite.optString("nombre", "")
                        .toLowerCase()
                        .equals(modeloSatelite.toLowerCase())) {
                    JSONObject configuracion = satelite.optJSONObject("configuracion");
                    return configuracion != null ? configuracion : new JSONObject();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Best last-known fix across all enabled providers. The lowest accuracy radius wins, and a
     * provider with no cached fix is skipped. No new fix is requested, so the result can be old.
     */
    @SuppressLint("MissingPermission")
    @Deprecated
    public static Location getLastKnownLocation() {
        boolean finePermission = Utils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, UNIApp.getAppContext());
        boolean coarsePermission = Utils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION,UNIApp.getAppContext());
        // With neither location permission granted, the result is a placeholder at latitude 0 and
        // longitude 0 with an empty provider name, not null.
        if (!finePermission && !coarsePermission) {
            Location location = new Location("");
            location.setLatitude(0f);
            location.setLongitude(0f);
            return location;
        }

        LocationManager locationManager = (LocationManager) UNIApp.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);
        Location currentBestLocation = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in meters, so the smaller value is the better fix. For
            // example, 12 m beats 40 m.
            if (currentBestLocation == null || l.getAccuracy() < currentBestLocation.getAccuracy()) {
                currentBestLocation = l;
            }
        }
        float precisionLectura;
        precisionLectura = (currentBestLocation != null)
                ? currentBestLocation.getAccuracy()
                : 0f;

        // A nonzero UNIApp.toleranciaPrecision acts as a ceiling. With a tolerance of 30 and a
        // best fix of 45 m, the coordinates are zeroed but the fix object and its accuracy are
        // still returned.
        if (UNIApp.toleranciaPrecision != 0 && precisionLectura > UNIApp.toleranciaPrecision) {
            //Si ponen la tolerancia inicializamos la lectura
            currentBestLocation.setLatitude(0);
            currentBestLocation.setLongitude(0);
        }

        return currentBestLocation;
    }

    /**
     * Mod-11 check digit. Each character from the right gets the weights 2,3,4,5,6,7, repeating. A
     * non-digit counts as 0 but still takes its weight. For example, "12345678" sums to
     * 8*2+7*3+6*4+5*5+4*6+3*7+2*2+1*3 = 138. 138 % 11 = 6 and 11-6 = 5, so the digit is "5".
     */
    public static String digitoVerificadorChile(String rut) {
        int suma = 0;
        int[] multiplicadores = new int[]{2, 3, 4, 5, 6, 7};
        for (int i = rut.length() - 1, j = 0; i >= 0; i--, j++) {
            String strAux = "0";
            if (Character.isDigit(rut.charAt(i)))
                strAux = "" + rut.charAt(i);

            suma += Integer.parseInt(strAux) * (multiplicadores[j % multiplicadores.length]);

        }
        int res = suma % 11;
        res = 11 - res;
        String digitoVerificador = "0";
        // 11 - (sum % 11) can only be from 1 to 11. 11 maps to "0", 10 maps to "K", and anything
        // else is the number itself.
        if (res == 11)
            digitoVerificador = "0";
        else if (res == 10)
            digitoVerificador = "K";
        else
            digitoVerificador = res + "";

        return digitoVerificador;
    }

    /**
     * Uses the system display density and truncates. For example, 16 dp at density 2.625 gives 42
     * px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncated, so a round trip can lose a unit. For example, 43 px at
     * density 2.625 gives 16 dp, which converts back to 42 px.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Binary-prefix size with one decimal. Below 1024 the raw count is shown with " B", negatives
     * included. Long.MIN_VALUE is mapped to Long.MAX_VALUE because Math.abs cannot negate it. For
     * example, 1536 gives "1.5 KiB": the loop does not run and the iterator stays on 'K'.
     */
    public static String humanReadableByteCountBin(long bytes) {
        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            return bytes + " B";
        }
        long value = absB;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        // Each pass divides value by 1024 and moves the iterator to the next prefix letter. The
        // final division by 1024.0 in the format call supplies the last step and the decimal.
        for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        // The sign is put back after working on the absolute value, so -1536 gives "-1.5 KiB".
        value *= Long.signum(bytes);
        return String.format("%.1f %ciB", value / 1024.0, ci.current());
    }

    /**
     * Deletes the file and, if the delete succeeds, asks the media scanner to drop it from the
     * gallery. It then derives a second path from the file name by turning every '_' into '/' and
     * calls itself on that path. For example, a file named "sdcard_DCIM_p.jpg" leads on to
     * "sdcard/DCIM/p.jpg". The chain stops at the first derived path that does not exist.
     */
    public static void deletePhotoFromGallery(String absolutePath) {
        UNIApp.myCustomLog("INICIANDO_ELIMINACION_FOTO:" + absolutePath);
        File fdelete = new File(absolutePath);
        if (!fdelete.exists()) {
            UNIApp.myCustomLog("NO_EXISTE_FOTO:" + absolutePath);
            return;
        }
        if (fdelete.delete()) {
            UNIApp.myCustomLog("EXITO_ELIMINANDO_FOTO:" + absolutePath);

            // A scan request for a path that no longer exists lets the media provider remove its
            // stale entry.
            Intent mediaScanIntent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(fdelete);
            mediaScanIntent.setData(contentUri);
            UNIApp.getAppContext().sendBroadcast(mediaScanIntent);

        }
        // The derived path is tried whether or not the delete above succeeded.
        String linkedAbsolutePath = fdelete.getName().replace('_', '/');
        deletePhotoFromGallery(linkedAbsolutePath);
    }


    /**
     * Same delete-and-rescan as deletePhotoFromGallery for one path only, with no derived path,
     * and with results also written to logcat.
     */
    public static void deletePhotoFromGalleryNonRecursive(String absolutePath) {
        UNIApp.myCustomLog("INICIANDO_ELIMINACION_FOTO_NO_RECURSIVO:" + absolutePath);
        File fdelete = new File(absolutePath);
        if (!fdelete.exists()) {
            UNIApp.myCustomLog("NO_EXISTE_FOTO_NO_RECURSIVO:" + absolutePath);
            Log.i("ELIMINAR_FOTO", "NO_EXISTE_FOTO_NO_RECURSIVO: " + absolutePath);
            return;
        }
        if (fdelete.delete()) {
            UNIApp.myCustomLog("EXITO_ELIMINANDO_FOTO_NO_RECURSIVO:" + absolutePath);
            Log.i("ELIMINAR_FOTO", "EXITO_ELIMINANDO_FOTO_NO_RECURSIVO: " + absolutePath);

            Intent mediaScanIntent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(fdelete);
            mediaScanIntent.setData(contentUri);
            UNIApp.getAppContext().sendBroadcast(mediaScanIntent);
        }
    }


    /**
     * Encodes codigoqr on a background thread, then posts to the UI thread to hide the progress
     * bar and show the image. A null activity or image view returns before any work is done. The
     * bitmap is square, sized to the screen width minus 40 dp.
     */
    public static void generaQR(Activity activity, final String codigoqr, ImageView imgQR, ProgressBar progressBar) {
        if (activity == null) return;
        if (imgQR == null) return;
        final Bitmap[] bitmap = new Bitmap[1];
        new Thread(() -> {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // For example, a 1080 px wide screen at density 3 gives 1080 - 120 = 960 px per side.
            int width = displaymetrics.widthPixels - Math.round(40 * displaymetrics.density);
            bitmap[0] = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = null;
            try {
                bitMatrix = writer.encode(codigoqr, BarcodeFormat.QR_CODE, width, width);
                int widthmatrix = bitMatrix.getWidth();
                int heightmatrix = bitMatrix.getHeight();
                for (int x = 0; x < widthmatrix; x++) {
                    for (int y = 0; y < heightmatrix; y++) {
                        // Copies the encoder's matrix pixel by pixel: set modules become black and
                        // the rest white. The matrix was requested at the bitmap's size, so the
                        // two match.
                        bitmap[0].setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);

                    }
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // Views may only be touched on the UI thread, so the result is handed back through
            // runOnUiThread.
            activity.runOnUiThread(() -> {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (imgQR != null) {
                    imgQR.setImageBitmap(bitmap[0]);
                }
            });
        }).start();
    }

    /**
     * Builds, but does not start, a scan intent limited to the given formats, with a beep and
     * request code 5001. The caller launches it and reads the result under that code.
     */
    public static Intent getBarcodeScannerIntent(
            Activity activity, String scanPrompt, String... barcodeFormats) {
        return new IntentIntegrator(activity)
                .setPrompt(scanPrompt)
                .setBeepEnabled(true)
                .setRequestCode(5001)
                .setDesiredBarcodeFormats(barcodeFormats)
                .createScanIntent();
    }

    /**
     * Starts the scanner at once, accepting every code type. The result arrives in
     * onActivityResult with request code 5001.
     */
    public static void launchBarcodeScanner(Activity activity, String scanPrompt) {
        new IntentIntegrator(activity)
                .setPrompt(scanPrompt)
                .setBeepEnabled(true)
                .setRequestCode(5001)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .initiateScan();
    }

    /**
     * Same settings as launchBarcodeScanner, all code types and 5001, returned as an Intent for
     * the caller to launch.
     */
    public static Intent createLaunchBarcodeScanner(Activity activity, String scanPrompt) {
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setPrompt(scanPrompt)
                .setBeepEnabled(true)
                .setRequestCode(5001)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        Intent intent = intentIntegrator.createScanIntent();
        return intent;
    }


    /**
     * Starts the scanner at once, limited to the given formats, under request code 5001.
     */
    public static void launchBarcodeScanner(Activity activity
            , String scanPrompt, String... barcodeFormats) {
        new IntentIntegrator(activity)
                .setPrompt(scanPrompt)
                .setBeepEnabled(true)
                .setRequestCode(5001)
                .setDesiredBarcodeFormats(barcodeFormats)
                .initiateScan();
    }


    /**
     * Shows a long toast chosen from the Volley error. With no HTTP response, a timeout gets the
     * retry message and anything else the no-network message. With a response, the server-error
     * text is shown, followed by the error message when there is one.
     */
    public static void manageErrorResponse(VolleyError error, final Context context) {

        if (error.networkResponse == null) {
            if (error.getClass().equals(TimeoutError.class)) {
                // Show timeout error message
                Toast.makeText(context, context.getResources().getString(R.string.error_retry), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.error_no_network_retry), Toast.LENGTH_LONG).show();
            }
        } else {
            String result = context.getString(R.string.error_en_el_servidor);
            if (error.getMessage() != null) {
                result += error.getMessage();
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks in the stored "JsonPerfiles" object for the "Perfiles" entry whose first key equals
     * login, and returns that whole entry. Null is returned when nothing is stored, no entry
     * matches, or anything throws, including a missing "Perfiles" array.
     */
    public static JSONObject obtenerJSONPerfil(String login, ComplexPreferences prefs) {
        JSONObject jsonPerfiles = prefs.getJson("JsonPerfiles");
        if (jsonPerfiles == null) return null;
        JSONObject jsonObject = null;
        try {
            JSONArray jsonArrayPerfiles = jsonPerfiles.optJSONArray("Perfiles");
            for (int i = 0; i < jsonArrayPerfiles.length(); i++) {
                jsonObject = (JSONObject) jsonArrayPerfiles.get(i);
                Iterator<String> keys = jsonObject.keys();
                if (keys.hasNext()) {
                    // Only the first key of each entry is compared. An entry whose login key is
                    // not first is never matched.
                    String keyProf = keys.next(); // First key in your json object
                    if (login.equals(keyProf)) {
                        return jsonObject;
                    }
                }
            }
            jsonObject = null;
        } catch (Exception e) {
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Decodes each path, re-encodes it as quality-100 JPEG and returns the Base64 text. Paths that
     * do not decode are skipped, so the output can be shorter than the input and its indexes need
     * not line up with it. Null input gives an empty list.
     */
    public static List<String> getListadoFotosAsStringList(ArrayList<String> listPhotos) {
        List<String> listFotos = new ArrayList<>();
        if (listPhotos == null) return listFotos;
        for (int i = 0; i < listPhotos.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(listPhotos.get(i));
            if (bitmap == null) continue;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            // Base64.DEFAULT inserts line breaks every 76 characters, so the strings contain
            // newlines.
            String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            listFotos.add(imageStr);
        }

        return listFotos;
    }

    /**
     * Single-photo form of the same JPEG and Base64 encoding. The path must decode to a bitmap,
     * because the result of decodeFile is used without a null check.
     */
    public static String convertPhotoPathToBitmapString(String photoPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        return imageStr;
    }

    /**
     * One JSON object per survey answer, carrying the question id, the chosen option, the text,
     * the notes and the iteration. It also holds the photo paths and their Base64 contents. A null
     * solution gives an empty array. A JSONException is only printed, and the partly filled object
     * is still added.
     */
    public static JSONArray getRespuestasEncuestaAsJSONArray(Parada.ParadaEncuestaSolucion encuestaSolucion) {
        JSONArray respuestas = new JSONArray();
        if (encuestaSolucion == null) return respuestas;
        JSONObject jsonRespuesta = null;
        for (Parada.ParadaEncuestaRespuesta tmpRespuesta : encuestaSolucion.Respuestas) {
            jsonRespuesta = new JSONObject();
            try {
                jsonRespuesta.put("IdEncuestaPregunta", tmpRespuesta.IdPregunta);
                jsonRespuesta.put("IdEncuestaPreguntaOpcionRespuesta", tmpRespuesta.IdEncuestaPreguntaOpcionRespuesta);
                jsonRespuesta.put("Respuesta", tmpRespuesta.Respuesta);
                jsonRespuesta.put("Observaciones", tmpRespuesta.Observaciones);
                jsonRespuesta.put("Iteracion", tmpRespuesta.Iteracion);
                List<String> listFotos = tmpRespuesta.FotosEncuestaPath;
                JSONArray respuestasPathFotos = new JSONArray();
                JSONArray respuestasFotos = new JSONArray();

                if (listFotos != null) {

                    // The list is copied into an ArrayList because the encoder takes that type.
                    // Photos that fail to decode are left out of FotosEncuesta but stay in
                    // FotosEncuestaPath, so the two arrays can differ in length.
                    List<String> listFotosAsBase64 = Utils.getListadoFotosAsStringList(
                            new ArrayList<String>(listFotos)
                    );
                    respuestasPathFotos = new JSONArray(listFotos);
                    respuestasFotos = new JSONArray(listFotosAsBase64);
                }
                jsonRespuesta.put("FotosEncuestaPath", respuestasPathFotos);
                jsonRespuesta.put("FotosEncuesta", respuestasFotos);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            respuestas.put(jsonRespuesta);
        }
        return respuestas;
    }

    /**
     * Scales the bitmap so its longer side equals the larger of the two targets, keeping the
     * aspect ratio, then applies the EXIF rotation read from imageUri. For example, a 3000x4000
     * bitmap with targets 800x600 gives a height of 800 and a width of 3000/4000*800 = 600.
     */
    public static Bitmap RedimensionarBitmap(Context ctx, int extHeight, int extWidth, Bitmap bitmap, Uri imageUri) {
        int OWIDTH = bitmap.getWidth();
        int OHEIGHT = bitmap.getHeight();
        int MAX = Math.max(extWidth, extHeight);
        int width = 0;
        int height = 0;
        // Square and portrait images are scaled by height, and landscape images by width.
        if (OHEIGHT >= OWIDTH) {
            height = (int) Math.ceil((MAX / (float) OHEIGHT) * OHEIGHT);

            width = (int) Math.ceil((OWIDTH / (float) OHEIGHT) * height);
        } else {
            width = (int) Math.ceil((MAX / (float) OWIDTH) * OWIDTH);
            height = (int) Math.ceil((OHEIGHT / (float) OWIDTH) * width);
        }

        Bitmap newimage = Bitmap.createScaledBitmap(bitmap, width, height, false);
        return rectificarImagen(ctx, newimage, imageUri);
    }

    /**
     * Renders a view that is not attached to the window into an ARGB_8888 bitmap at its measured
     * size. context must be an Activity, since it is cast to get the display metrics.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measure and layout must run before draw, or the measured size would be zero and
        // createBitmap would fail.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the SDK level as a string, the manufacturer, the model and every supported ABI. The
     * ABIs are joined with a space, which leaves a trailing space.
     */
    public static InformacionDispositivo getDeviceInfo() {
        InformacionDispositivo infoDispositivo = new InformacionDispositivo();
        infoDispositivo.setSo(Build.VERSION.SDK_INT + "");
        infoDispositivo.setMarca(Build.MANUFACTURER);
        infoDispositivo.setModelo(Build.MODEL);
        StringBuilder strBuild = new StringBuilder();
        for (String arquitectura : Build.SUPPORTED_ABIS) {
            strBuild
                    .append(arquitectura)
                    .append(" ");
        }
        infoDispositivo.setArquitectura(strBuild.toString());
        return infoDispositivo;
    }

    /**
     * Each field calls getDeviceInfo again. The values come from static Build fields, so all four
     * calls agree.
     */
    public static JSONObject jsonObjectGetDeviceInfo() {
        JSONObject jsonInfoDisp = new JSONObject();
        try {
            jsonInfoDisp.put("marca", Utils.getDeviceInfo().getMarca());
            jsonInfoDisp.put("modelo", Utils.getDeviceInfo().getModelo());
            jsonInfoDisp.put("arquitectura", Utils.getDeviceInfo().getArquitectura());
            jsonInfoDisp.put("so", Utils.getDeviceInfo().getSo());
        } catch (Exception e) {

        }
        return jsonInfoDisp;
    }

    /**
     * Size with one decimal, using powers of 1000 and SI unit names, or powers of 1024 and binary
     * names. The number is formatted in locale. Negative values are below the unit, so they print
     * as raw bytes.
     */
    public static String humanReadableByteCount(long bytes, boolean si, Locale locale) {
        String[] units = (si) ? SI_UNITS : BINARY_UNITS;
        int unit = si ? 1000 : 1024;

        if (bytes < unit) {
            return bytes + " " + units[0];
        }

        // The exponent is the whole number of unit powers in bytes. For example, 1500 with si
        // gives log(1500)/log(1000), about 1.06, so exp 1 and "1.5 kB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = units[exp];

        return String.format(locale, "%.1f %s", bytes / Math.pow(unit, exp), pre);
    }


    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception is the
     * only signal for false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends an explicit broadcast to one receiver class in another package, with optional string
     * extras given as key and value pairs.
     */
    public static void makeExternalRequest(Context context, String action,
                                           String packageName, String broadCastReceiver, Pair<String, String>... extraData) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Without this flag, a package that has never run or was force-stopped would not get the
        // broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        for (Pair<String, String> item : extraData) {
            intent.putExtra(item.first, item.second);
        }
        // Setting the component makes the broadcast explicit, so only the named receiver gets it.
        intent.setComponent(new ComponentName(packageName, broadCastReceiver));
        context.sendBroadcast(intent);
    }

    /**
     * Only broadcasts from this app reach the receiver: on API 33 and later it is registered as
     * not exported, before that it asks the senders for the app's own signature permission.
     */
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Pulls the number between the first "(" and the first ")". For example, "/Date(1234)/" gives
     * 1234. An empty value, missing parentheses or non-numeric content between them, such as
     * "(12+0300)", gives -1. The value must not be null, since it is trimmed first.
     */
    public static long parseDate(String value) {
        if (value.trim().isEmpty()) {
            return -1;
        }
        int start = value.indexOf("(");
        int end = value.indexOf(")");
        if (start >= 0 && end >= 0) {
            String offsetString = value.substring(start + 1, end);
            try {
                return Long.parseLong(offsetString);
            } catch (NumberFormatException e) {
            }
        }
        return -1;
    }

    /**
     * Writes the stream into a new MediaStore file under Documents, or Documents/subdirectory, and
     * returns its content URI. The MediaStore insert uses RELATIVE_PATH, a column that only exists
     * from API 29. On an IOException, the inserted row is deleted before the exception is
     * rethrown, so no empty entry is left behind.
     */
    public static Uri saveFileToStorage(Context context, InputStream fileInputStream, String mimetype, String filename, String subdirectory) throws IOException {
        Uri imageUri = null;
        OutputStream fos = null;

        try {
            String mydirectory = Environment.DIRECTORY_DOCUMENTS;
            // For example, subdirectory "pdf" gives the relative path "Documents/pdf", and an
            // empty or null subdirectory leaves just "Documents".
            if (!TextUtils.isEmpty(subdirectory)) mydirectory += File.separator + subdirectory;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimetype);
            values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, mydirectory);
            values.put(MediaStore.MediaColumns.TITLE, System.currentTimeMillis());

            final ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            try {
                final Uri contentUri = MediaStore.Files.getContentUri("external");
                uri = resolver.insert(contentUri, values);
                // The caller's stream is listed as a resource here, so it is closed when the copy
                // ends, whether or not the copy succeeds. Any failure is wrapped in an
                // IOException, so the cleanup in the outer catch runs.
                try (InputStream input = fileInputStream;
                     ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                     FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor())) {
                    byte[] bytes = new byte[4096];
                    int byteread = 0;

                    while ((byteread = input.read(bytes)) > 0) {
                        fileOutputStream.write(bytes, 0, byteread);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new IOException(e);
                }
                // Clearing IS_PENDING makes the finished file visible to other apps.
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);

                // The output stream is opened only to confirm the entry can be written. It is
                // closed in finally, and a null stream counts as a failure.
                fos = resolver.openOutputStream(uri);
                if (fos == null) {
                    throw new IOException("Failed to get output stream.");
                }
                imageUri = uri;
            } catch (IOException e) {
                // uri is null when the insert itself failed, and then there is nothing to delete.
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                throw e;
            }
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        return imageUri;
    }

    /**
     * Deletes a file below a Documents folder through its MediaStore URI, resolved by
     * getImageContentUri. It returns true only when the provider removes a row. If the delete
     * throws SecurityException, a system consent dialog is started when one is available and false
     * is returned, since any delete then depends on the user.
     */
    public static boolean deleteFileFromUri(Context context, String pathToDelete) {
        final ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();


        // The path must contain "Documents" followed by a separator. The text after that separator
        // becomes the relative path. For example, ".../Documents/pdf/a.pdf" gives "pdf/a.pdf".
        String directoryString = pathToDelete.split("Documents")[1].substring(1);
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, directoryString);
        Uri pdfUri = Utils.getImageContentUri(context, new File(pathToDelete));

        ArrayList<Uri> arrayTrashRequest = new ArrayList<Uri>();

        arrayTrashRequest.add(pdfUri);

        Cursor cursor = context.getContentResolver().query(pdfUri, null,
                null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor
                    .getString(cursor
                            .getColumnIndex(MediaStore.MediaColumns.DATA));
            Log.d("URI2: ", path);
            cursor.moveToNext();
        }
        cursor.close();

        try {
            // A delete count above zero means the entry was removed.
            boolean isDeleted = resolver.delete(pdfUri, null, null) > 0;
            return isDeleted;
        } catch (SecurityException e) {
            IntentSender sender = null;
            // From API 30, MediaStore builds a delete request for the listed URIs. On API 29, only
            // a RecoverableSecurityException carries an action the user can approve. Below that,
            // no sender exists and nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent pendingIntent
                        = MediaStore.createDeleteRequest(resolver, arrayTrashRequest);
                sender = pendingIntent.getIntentSender();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                RecoverableSecurityException recoveredException = (RecoverableSecurityException) e;
                sender = recoveredException.getUserAction().getActionIntent().getIntentSender();
            }
            if (sender != null) {
                try {
                    context.startIntentSender(sender, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException sendException) {
                    sendException.printStackTrace();
                }
            }
        }
        // Also reached after a consent dialog is launched, because its outcome is not known here.
        return false;
    }

    public static String getMimeType(File file) {
        String mimeType = null;
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.toString().replace(' ', '_'));
        if (ext != null)
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (mimeType == null) mimeType = "image/*";
        return mimeType;
    }

    /**
     * Returns the MediaStore image URI for a file path. An existing row is looked up by its _data
     * column. If there is none and the file exists, a row is created. A missing file gives null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                // From API 29, the file is copied into a new pending image entry and then
                // published. The URI points at that copy, not at the original path.
                if (Build.VERSION.SDK_INT >= 29) {

                    ContentValues values = new ContentValues();

                    values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, Utils.getMimeType(imageFile));
                    // A random UUID folder under DCIM keeps each copy's relative path unique, so a
                    // repeated name does not clash with an earlier copy.
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + UUID.randomUUID().toString());
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);

                    ContentResolver resolver = context.getContentResolver();
                    Uri urItem = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

                    Uri uri = resolver.insert(urItem, values);
                    try (InputStream in = new FileInputStream(imageFile);
                         OutputStream out = resolver.openOutputStream(uri)) {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (uri != null) resolver.delete(uri, null, null);
                        return null;
                    }
                    values.clear();

                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                    return uri;
                } else {
                    // Below API 29, the row can point at the existing file directly through its
                    // _data path, without copying.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            } else {
                return null;
            }
        }
    }


    public static boolean deleteFile(Context context, String pathToDelete) {
        final Uri pictureUri = Uri.fromFile(new File(pathToDelete));
        return false;
    }


    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers, so the
     * whole list fits without scrolling. For example, three 100 px rows with 2 px dividers give
     * 304. The list must have an adapter; without one it is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int maxWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView, so the adapter can reuse
            // one view for measuring.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(maxWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers between them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * True when mVersionName, in four-part form, is newer than the running app's version name.
     * Null, empty or malformed input gives false, because every exception is caught.
     */
    public static boolean isUpdateRequired(String mVersionName) {
        try {
            if (mVersionName != null && !mVersionName.isEmpty()) {
                int[] versions = versiones(mVersionName);
                return isMajor(versions[0], versions[1], versions[2], versions[3], UNIApp.getAppVersionName());
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same comparison against versionToCompare instead of the app's version. Both strings must be
     * non-empty, and any parse error gives false.
     */
    public static boolean isUpdateRequired(String mVersionName, String versionToCompare) {
        try {
            if (mVersionName != null && !mVersionName.isEmpty() && versionToCompare != null && !versionToCompare.isEmpty()) {
                int[] versions = versiones(mVersionName);
                return isMajor(versions[0], versions[1], versions[2], versions[3], versionToCompare);
            }
        } catch (Exception e) {

        }
        return false;
    }

    private static int[] versiones(String mVersionName) {
        int[] versions = new int[8];
        int pos = 0, spos = 0, ix = 0;
        do {
            pos = mVersionName.indexOf('.', spos);
            if (pos > 0) versions[ix] = Integer.parseInt(mVersionName.substring(spos, pos));
            else versions[ix] = Integer.parseInt(mVersionName.substring(spos));
            ix++;
            spos = pos + 1;
        } while (pos != -1 && ix < versions.length);
        return versions;
    }


    /**
     * Moves now back one day and compares year and day-of-year. The result is true for any instant
     * on yesterday's date or earlier, and false for today or later.
     */
    public static boolean isYesterday(long longDate) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(longDate);
        now.add(Calendar.DATE, -1);
        return now.get(Calendar.YEAR) > cal.get(Calendar.YEAR)
                || now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) >= cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns the value of the first field whose key matches campoKey without regard to case.
     * valueDefault is returned when no field matches.
     */
    public static String valorCampo(List<CamposExtra> campos, String campoKey, String valueDefault) {
        String value = valueDefault;
        for (CamposExtra objeto : campos) {
            if (objeto.getKey().toLowerCase().equals(campoKey.toLowerCase())) {
                value = objeto.getValue();
                break;
            }
        }
        return value;
    }

    public static boolean isMajor(
            int majorVersion, int minorVersion, int buildVersion, int distVersion, String otherVersion) {
        if (otherVersion.equals("")) return false;
        boolean result = false;
        // split takes a regex, so the dot is escaped to split on a literal '.'.
        String versions[] = otherVersion.split("\\.");
        int majorV = Integer.parseInt(versions[0]);
        int minorV = Integer.parseInt(versions[1]);
        int buildV = Integer.parseInt(versions[2]);
        int distV = Integer.parseInt(versions[3]);
        if (majorVersion > majorV) result = true;
        else if (majorVersion == majorV) {
            if (minorVersion > minorV) return true;
            else if (minorVersion == minorV) {
                if (buildVersion > buildV) return true;
                else if (buildVersion == buildV && distVersion > distV) return true;
            }
        }
        return result;
    }


    /**
     * Walks the questions in order. It returns true at the first question with a non-empty
     * category, or at the first option whose IdEncuestaPreguntaSiguiente is nonzero, which points
     * on to another question. Null or a list with neither gives false.
     */
    public static boolean surveyHasCategories(List<Maquina.EncuestaPregunta> EncuestaPreguntaList) {
        boolean isSurveyWithCategories = true;
        if (EncuestaPreguntaList == null) return false;
        for (Maquina.EncuestaPregunta pregunta : EncuestaPreguntaList) {
            if (pregunta.Categoria != null && !pregunta.Categoria.isEmpty())
                return isSurveyWithCategories;
            if (pregunta.Opciones != null) {
                for (Maquina.EncuestaPreguntaOpcionRespuesta respuesta : pregunta.Opciones) {
                    if (respuesta.IdEncuestaPreguntaSiguiente != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the EXIF orientation through imageUri and rotates imagen by 90, 180 or 270 degrees to
     * match. Any other orientation value, or any failure to open or read the image, returns imagen
     * unchanged.
     */
    public static Bitmap rectificarImagen(Context ctx, Bitmap imagen, Uri imageUri) {
        Bitmap correctBmp = imagen;
        try (InputStream input = ctx.getContentResolver().openInputStream(imageUri)) {
            // From API 24, EXIF is read from the open stream. On older levels the URI's path is
            // used as a file path, so there the URI needs a path that is a real file.
            ExifInterface ei = (Build.VERSION.SDK_INT > 23) ? new ExifInterface(input) : new ExifInterface(imageUri.getPath());

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    correctBmp = rotarImagen(imagen, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    correctBmp = rotarImagen(imagen, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    correctBmp = rotarImagen(imagen, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
        } catch (Exception e) {
            correctBmp = imagen;
        }
        return correctBmp;
    }

    /**
     * Returns a new bitmap rotated by angle degrees, with filtering on. For 90 and 270, width and
     * height are swapped.
     */
    public static Bitmap rotarImagen(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Deletes the queued request when it has no creation date, or when it was created on or before
     * yesterday as judged by isYesterday. In that case it returns true. A newer request is kept
     * and false is returned.
     */
    public static boolean deleteIfOldestObject(RequestsObject objeto, RequestsObjectController requestsObjectController) {
        if (objeto == null) return false;
        String creationDate = objeto.getCreation_date();
        if (!creationDate.equals("")) {
            // Timestamp.valueOf needs the "yyyy-mm-dd hh:mm:ss[.fff]" form and throws
            // IllegalArgumentException for anything else.
            boolean isOktoogleDelete = isYesterday(Timestamp.valueOf(creationDate).getTime());
            if (!isOktoogleDelete) {
                return false;
            }
        }
        requestsObjectController.deleteRequestsObject(objeto);
        return true;
    }

    public static boolean stringIsNullOrEmpty(String string) {
        return string == null || string.equals("");
    }

    /**
     * Uses relative luminance from 0 to 1. For example, pure red has about 0.21, so it counts as
     * dark.
     */
    public static boolean isDarkColor(int color) {
        double lum = ColorUtils.calculateLuminance(color);
        return (lum < 0.5);
    }

    /**
     * Input filter that rejects an insertion that contains any surrogate (emoji and other astral
     * characters) or OTHER_SYMBOL character.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end,
                                   Spanned spanned, int dStart, int dEnd) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(charSequence.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // Returning "" drops the whole inserted chunk, not just the offending
                    // character. Pasting "a" followed by an emoji inserts nothing.
                    return "";
                }
            }
            // Null tells the text view to keep the input as typed.
            return null;
        }
    };

    public static String getRealPathFromURI(Context context, Uri mediaUri) {
        String imagePath = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Log.i("URI", mediaUri + "");
        String uriString = mediaUri + "";
        // A documents URI ends in "image%3A123", which splits on the encoded colon into type
        // "image" and id "123". "image", "video" and "audio" are mapped to collections.
        if (isKitKat && (uriString.contains("media.documents"))) {
            String[] ary = uriString.split("/");
            int length = ary.length;
            String imgary = ary[length - 1];
            final String[] split = imgary.split("%3A");
            final String imageType = split[0];
            Uri contentUri = null;
            if ("image".equals(imageType)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(imageType)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(imageType)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            imagePath = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        } else if ("content".equalsIgnoreCase(mediaUri.getScheme())) {
            imagePath = getDataColumn(context, mediaUri, null, null);
        }else if ("file".equalsIgnoreCase(mediaUri.getScheme())) {
            imagePath = mediaUri.getPath();
        }
        return imagePath;
    }

    /**
     * Returns the _data value of the first row matching the selection, or null when there is no
     * row. The cursor is closed in finally, even when the read throws.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Builds a Joda DateTime for longDate in tz.
     */
    public static DateTime dateTime(long longDate, TimeZone tz) {
        DateTime dt;
        long now = new DateTime().getMillis();
        // The fallback offset is taken for the current instant, not for longDate, so it can differ
        // by a daylight-saving hour from the offset at longDate.
        final int offset = tz.getOffset(now);
        try {
            dt = new DateTime(longDate, DateTimeZone.forTimeZone(tz));
        } catch (Exception e) {
            //Si falla, se toma la hora en UTC y se le suma el offset actual de la zona
            dt = new DateTime(longDate).withZone(DateTimeZone.UTC).plusMillis(offset);
        }
        return dt;
    }

    /**
     * Marks the queued requests for one entity as confirmed, then enqueues SendDataJob so the
     * newly confirmed requests are sent.
     */
    public static void confirmPendings(Context context,String entity, int entityId){
        RequestsObjectController.get(context).confirmPendingRequestByEntity(entity, entityId);
        // A stop's change is committed: the payment requests queued with it are confirmed too.
        if (entity.equals("Parada"))
            RequestsObjectController.get(context).confirmPendingRequests();
        // Enqueued only after confirming, so the job sees the updated queue.
        Intent sendData = new Intent(context, SendDataJob.class);
        SendDataJob.enqueueWork(context, sendData);
    }

    public static void saveLogRequest(Context context, String path,String jsonDataString){
    }
}
