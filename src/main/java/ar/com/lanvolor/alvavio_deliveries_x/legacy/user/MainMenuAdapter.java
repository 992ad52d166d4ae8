/*
 * Builds and displays the entries of the main menu grid. The constructor fills one list in a fixed
 * order: an optional notice banner read from preferences, then install prompts for listed mobile
 * applications, then install prompts for required packages that are not installed, and finally the
 * regular feature entries, each switchable by a boolean preference. The regular entries are added
 * only when no required package was found missing. Entries whose type is not EB_NORMAL are
 * banners, given view type 6000 and run their stored Callable on click. Regular entries use view
 * type 6001 and open an activity chosen by option id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ApplicationMobile;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OpcionesMenu;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OpcionesMenu.EBOTON;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.BinMenu;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoBarrasActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities.CreacionViajesActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.geocodificacion.activities.GeocodificacionActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_pedidos.BusquedaYQRPedidoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos.BusquedaYQRRecursoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos.TipoRecursosActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ListadoMensajeUsuario;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.ListadoViajesGrid;

import java.util.ArrayList;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MyViewHolder> {

    private final Context context;
    private final Activity activity;
    /**
     * Filled once in the constructor and never changed afterwards. Item count, view types and
     * binding all read from it.
     */
    private final ArrayList<OpcionesMenu> arrayOpciones;

    public MainMenuAdapter(Context context, List<ApplicationMobile> aplicaciones, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.arrayOpciones = new ArrayList<>();
        String urlMobileHome = (String)  SharedPreferencesHelper.get(context, "URLMobileHome", "");
        String packetsRequired = (String)  SharedPreferencesHelper.get(context, "PaquetesRequeridos", "");
        if (urlMobileHome != null && !urlMobileHome.equals("")) {
            // The pipe is escaped because split takes a regex. For example, "u|Aviso|I" gives
            // three parts and an EB_INFO banner titled "Aviso" that opens "u". Any other part
            // count adds no banner.
            final String[] urlHome = urlMobileHome.split("\\|");
            if (urlHome.length == 3) {
                // Any third part other than "I" or "E" leaves the banner at warning level.
                EBOTON nivelAlerta = EBOTON.EB_WARNING;
                if (urlHome[2].equals("I"))
                    nivelAlerta = EBOTON.EB_INFO;
                if (urlHome[2].equals("E"))
                    nivelAlerta = EBOTON.EB_EROR;
                // The action is a Callable, so the lambda must return a value; null is returned
                // and ignored. It captures urlHome, and clicking opens the first part with
                // ACTION_VIEW.
                arrayOpciones.add(new OpcionesMenu(R.drawable.ic_lightbulb_outline_black_24dp, urlHome[1], true, Constants.OPT_MAIN_MENU_AVISOS, nivelAlerta, () -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlHome[0]));
                    context.startActivity(intent);
                    return null;
                }));
            }
        }
        // Set only in the required-packages loop below. Prompts for the mobile applications do not
        // hide the regular menu.
        boolean toShowModules = false;
        // The passed list is used only when the stored AplicacionesMobile string is not the
        // literal "[]". Each application then gets an install prompt whether or not it is
        // installed.
        if (!SharedPreferencesHelper.getString(context, "AplicacionesMobile", "[]").equals("[]")) {
            for (ApplicationMobile aplicacion : aplicaciones) {
                String applicationName = aplicacion.getDescripcion();
                String versionApp = aplicacion.getVersion();
                // Assumes getVersion never returns null. For "Scanner" with version "2.1" the
                // title becomes "Scanner", the txt_version text, ": 2.1".
                if (!versionApp.equals("")) {
                    applicationName += " " + context.getResources().getString(R.string.txt_version) + ": " + versionApp;
                }
                addMenuOpt(applicationName, aplicacion.getApplication());
            }
        }
        if (packetsRequired != null && !packetsRequired.equals("")) {
            // Expects comma-separated "name|package" pairs. "Tracker|pkg.a" adds a prompt if pkg.a
            // is not installed. Entries with fewer than two parts are skipped, and entries with
            // three or more pass the outer check but add nothing.
            String[] packets = packetsRequired.split(",");
            for (String packet : packets) {
                String[] packetNameExt = packet.split("\\|");
                if (packetNameExt.length >= 2) {
                    if (!Utils.isPackageInstalled(packetNameExt[1], context)) {
                        if (packetNameExt.length == 2) {
                            addMenuOpt(packetNameExt[0], packetNameExt[1]);
                            toShowModules = true;
                        }
                    }
                }
            }
        }
        String versionGPS = SharedPreferenceCustomParams.getCustomStringParam(context, "VersionGPSTracker", "");
        String versionALVAVIOMessenger = SharedPreferenceCustomParams.getCustomStringParam(context, "VersionALVAVIOMessenger", "");
        // Only starts the version requests; nothing here uses their results.
        if (!versionGPS.equals("")) {
            Utils.requestGpsTrackerVersion2(context);
        }
        if (!versionALVAVIOMessenger.equals("")) {
            Utils.requestMessengerVersion(context);
        }
        // The regular menu is only shown when no required package is missing
        if (!toShowModules) {
            addMenuItem( "_acceso_entregas", R.drawable.menu_entregas, R.string.menu_principal_confirmacion_entregas, Constants.OPT_MAIN_MENU_VIAJES);
            addMenuItem( "_acceso_geocode", R.drawable.menu_geo, R.string.menu_principal_geocodificacion, Constants.OPT_MAIN_MENU_GEO);
            addMenuItem( "_acceso_codebar", R.drawable.menu_codigo, R.string.menu_principal_codigo_barras, Constants.OPT_MAIN_MENU_CODIGO);
            addMenuItem( "_acceso_reportes", R.drawable.menu_reportes, R.string.menu_principal_reportes, Constants.OPT_MAIN_MENU_BIN);
            addMenuItem( "_acceso_viajes", R.drawable.menu_viajes, R.string.menu_principal_cracion_viajes, Constants.OPT_MAIN_MENU_CREAR_VIAJES);
            addMenuItem( "_acceso_monitoreo", R.drawable.menu_viajes, R.string.menu_principal_monitoreo_viajes, Constants.OPT_MAIN_MENU_MONITOREO_VIAJES);
            addMenuItem( "_acceso_mensajes", R.drawable.menu_reportes, R.string.mensajes, Constants.OPT_MAIN_MENU_MENSAJES);
            addMenuItem( "_acceso_manejo_recursos", R.drawable.ic_resources_82dp, R.string.menu_principal_recursos, Constants.OPT_MAIN_MENU_MANEJO_REC);
            addMenuItem( "_acceso_recursos", R.drawable.menu_qr_res, R.string.menu_principal_buscar_recursos, Constants.OPT_MAIN_MENU_RECURSOS_QR);
            addMenuItem( "_acceso_pedidos_qr", R.drawable.menu_qr_res, R.string.buscar_pedidos_qr, Constants.OPT_MAIN_MENU_PEDIDOS_QR);
        }
    }

    /**
     * A key with no stored value counts as true, so a feature is shown unless its preference is
     * explicitly false.
     */
    private void addMenuItem(String key, int idImage, int idName, int idClick) {
        if (SharedPreferencesHelper.getBoolean(key, true)) {
            this.arrayOpciones.add(new OpcionesMenu(idImage, context.getResources().getString(idName), true, idClick));
        }
    }

    /**
     * Builds an error-level banner under the AVISOS option id. Clicking it opens the store page
     * for idPackage through the activity with request code REQ_INSTALL_APP.
     */
    private void addMenuOpt(String appName, String idPackage) {
        arrayOpciones.add(new OpcionesMenu(R.drawable.ic_lightbulb_outline_black_24dp,
                context.getResources().getString(R.string.txt_instalar_paquete) + " " + appName,
                true, Constants.OPT_MAIN_MENU_AVISOS, EBOTON.EB_EROR, () -> {
                    Utils.openPlayStore(activity, idPackage, Constants.REQ_INSTALL_APP);
            return null;
        }));
    }

    /**
     * Throws if position is outside the list, because get is called without a bounds check.
     */
    public boolean isBanner(int position) {
        final OpcionesMenu opcMenu = arrayOpciones.get(position);
        return opcMenu.getTipo() != EBOTON.EB_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 6000 is the banner type returned by getItemViewType; every other type gets the regular
        // item layout.
        if (viewType == 6000) {
            View view =  LayoutInflater.from(context).inflate(R.layout.item_aviso_menu_principal, parent, false);
            return new MyViewHolder(view);
        }
        View view =  LayoutInflater.from(context).inflate(R.layout.item_menu_principal, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Guards against positions beyond the list before indexing.
        if (position >= arrayOpciones.size()) return;

        final OpcionesMenu opcMenu = arrayOpciones.get(position);
        if (opcMenu ==  null) return;
        if (isBanner(position)) {
            holder.tvName.setText(opcMenu.getTitulo());
            // Starts as yellow so that EB_NORMAL, and any type without a case, still gets a color.
            int colorID = context.getResources().getColor(R.color.colorYellow_x);
            switch (opcMenu.getTipo()) {
                case EB_WARNING:
                    colorID = context.getResources().getColor(R.color.colorYellow_x);
                    break;
                case EB_INFO:
                    colorID = context.getResources().getColor(R.color.colorBlue_x);
                    break;
                case EB_EROR:
                    colorID = context.getResources().getColor(R.color.colorDanger);
                    break;
                case EB_NORMAL:
                default:
                    break;
            }
            holder.tvLink.setText(context.getResources().getString(R.string.txt_abrir_enlace));
            holder.imIcon.setBackgroundColor(colorID);
            // Exceptions from the stored action are printed rather than propagated out of the
            // click handler.
            holder.item.setOnClickListener(view -> {
                try {
                    opcMenu.getMethod().call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Returning here stops a banner from also receiving the regular text color, image and
            // card click.
            return;
        }

        holder.tvName.setText(opcMenu.getTitulo());
        holder.tvName.setTextColor(context.getResources().getColor(R.color.rojo_obscuro));
        holder.imIcon.setImageResource(opcMenu.getIdRes());

        // Regular entries listen on the card view, not on the banner background row.
        holder.cvOpcion.setOnClickListener(view -> clickMenuOption(opcMenu.getIdOpt()));
    }

    /**
     * Option ids without a case, such as the AVISOS id used by banners, do nothing.
     */
    private void clickMenuOption(int idOpt) {
        switch (idOpt) {
            case Constants.OPT_MAIN_MENU_VIAJES:
                Intent viajesList = new Intent(context, ListadoViajesGrid.class);
                context.startActivity(viajesList);
                break;
            case Constants.OPT_MAIN_MENU_GEO:
                Intent geocod = new Intent(context, GeocodificacionActivity.class);
                context.startActivity(geocod);
                break;
            case Constants.OPT_MAIN_MENU_CODIGO:
                Intent codeBar = new Intent(context, CodigoBarrasActivity.class);
                context.startActivity(codeBar);
                break;
            case Constants.OPT_MAIN_MENU_BIN:
                Intent reportes = new Intent(context, BinMenu.class);
                context.startActivity(reportes);
                break;
            case Constants.OPT_MAIN_MENU_CREAR_VIAJES:
                Intent viajes = new Intent(context, CreacionViajesActivity.class);
                context.startActivity(viajes);
                break;
            case Constants.OPT_MAIN_MENU_MONITOREO_VIAJES:
                Intent viajesMonitoreo = new Intent(context, ListadoViajesGrid.class);
                // Opens the same trip grid as the VIAJES option, adding only this extra flag.
                viajesMonitoreo.putExtra("esMonitoreo", true);
                context.startActivity(viajesMonitoreo);
                break;
            case Constants.OPT_MAIN_MENU_MENSAJES:
                Intent mensajes = new Intent(context, ListadoMensajeUsuario.class);
                context.startActivity(mensajes);
                break;

            case Constants.OPT_MAIN_MENU_MANEJO_REC:
                Intent mRecurso = new Intent(context, TipoRecursosActivity.class);
                context.startActivity(mRecurso);
                break;

            case Constants.OPT_MAIN_MENU_RECURSOS_QR:
                Intent bRecurso = new Intent(context, BusquedaYQRRecursoActivity.class);
                context.startActivity(bRecurso);
                break;

            case Constants.OPT_MAIN_MENU_PEDIDOS_QR:
                Intent bPedido = new Intent(context, BusquedaYQRPedidoActivity.class);
                context.startActivity(bPedido);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the number of built entries, banners and regular items together.
        return arrayOpciones == null ? 0 : arrayOpciones.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isBanner(position)) return 6000;
        return 6001;
    }

    /**
     * Looks up all five views in both layouts. findViewById returns null for ids the inflated
     * layout lacks, and binding touches only the views its branch uses.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvLink;
        ImageView imIcon;
        CardView cvOpcion;
        LinearLayoutCompat item;
        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.item_menu_principal_label);
            tvLink = itemView.findViewById(R.id.item_menu_principal_link);
            imIcon = itemView.findViewById(R.id.item_menu_principal_image);
            cvOpcion = itemView.findViewById(R.id.item_menu_principal_cv);
            item = itemView.findViewById(R.id.item_fondo_aviso);
        }
    }
}
