/*
 * Gathers the program's shared constants in one final class whose members are all static: key,
 * column, table and database name strings, web method names, intent action, receiver and package
 * strings, request, result and notification codes, and small integer families built by adding
 * offsets to a base value. Most fields are literals, but some run code when the class is
 * initialized: two locale-bound number formatters, a padding value from Utils.dpToPx, two
 * typefaces read from the application's assets, and an HTML error page joined from a line array.
 * The first read of any field that is not a compile-time constant starts that initialization, so
 * the application context must already exist then. getrLParams is the single method and builds
 * RelativeLayout parameters from the ESIDE_RULE enum declared beside it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.constants;

import android.graphics.Typeface;
import android.widget.RelativeLayout;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Serializable is declared, but every member is static, so a serialized instance carries no state.
 */
public final class Constants implements Serializable {

    /**
     * These four are not final, so any code can reassign them at run time. Unlike a final
     * constant, reading one also triggers class initialization, which includes the asset loading
     * further down.
     */
    public static int TIPO_RECURSO_VEHICULO                                   = 1;
    public static int TIPO_RECURSO_CONDUCTOR                                  = 2;
    public static int TIPO_RECURSO_CUSTODIO                                   = 3;
    public static int TIPO_RECURSO_CONTENEDOR                                 = 10;

    /**
     * The string "0", not a number; compare it with equals rather than ==.
     */
    public static final String DEFAULT_ZERO      = "0";
    /**
     * The pipe is a regex metacharacter, so String.split("|") would split between every character;
     * quote it with Pattern.quote or split literally. The comma below has no such issue.
     */
    public static final String DEFAULT_SPLIT_PIPE      = "|";
    public static final String DEFAULT_SPLIT_COMMA      = ",";
    public static final String DOMICILIO        = "Domicilio";
    public static final String DEPOSITO         = "Deposito";

    /**
     * Key strings are grouped by prefix (_app_, _gps_, _barcode_, _acceso_, _creacion_viajes_).
     * Lookups match on the string value, so renaming a field is harmless, but changing a value
     * makes it point to a different entry.
     */
    public static final String KEY_USER         = "_app_user";
    public static final String KEY_PASSWORD     = "";
    public static final String KEY_URL_SERVER   = "_app_server_url";
    public static final String KEY_DOMINIO      = "_app_dominio";

    public static final String KEY_NUM_SERIE    = "_gps_numero_serie";
    public static final String KEY_CODIGO       = "_gps_codigo";

    public static final String KEY_ESTADO       = "_barcode_estado";
    public static final String KEY_SUCURSAL     = "_barcode_sucursal";

    public static final String KEY_OPERACION    = "_barcode_operacion";

    public static final String KEY_MONITOREO    = "_acceso_monitoreo";
    public static final String KEY_CODEBAR      = "_acceso_codebar";
    public static final String KEY_ENTREGAS     = "_acceso_entregas";
    public static final String KEY_GEOCODE      = "_acceso_geocode";
    public static final String KEY_VIAJES       = "_acceso_viajes";
    public static final String KEY_MENSAJES     = "_acceso_mensajes";
    public static final String KEY_RECURSOS     = "_acceso_recursos";
    public static final String KEY_ADM_RECURSOS     = "_acceso_manejo_recursos";
    public static final String KEY_PEDIDOS_QR   = "_acceso_pedidos_qr";
    public static final String KEY_REPORTES     = "_acceso_reportes";

    public static final String KEY_DEPOSITO     = "_creacion_viajes_deposito";

    public static final String KEY_TIPO_OPERACION   = "_creacion_viajes_tipo_operacion";

    public static final String KEY_GPS_STATUS     = "_gps_status";
    public static final String KEY_GPS_REGISTER   = "_gps_register_timer";
    public static final String KEY_GPS_SEND       = "_gps_send_timer";
    public static final String KEY_GPS_URL        = "_gps_url";
    public static final String KEY_GPS_MOD        = "_gps_mod";
    public static final String KEY_GPS_LONGITUD        = "_gps_longitud";
    public static final String KEY_GPS_LATITUD        = "_gps_latitud";

    /**
     * Ends at the query parameter so an id can be appended directly: the suffix followed by 25
     * ends in idDibujo=25. It has no leading slash, so whatever base it is joined to must supply
     * one.
     */
    public static final String URL_DIBUJO_SUFFIX        = "Data/KML/Dibujos.aspx?idDibujo=";

    public static final String USER_SESSION     = "user_session";
    public static final String CUSTOM_PARAMS    = "CustomParams";
    /**
     * Each string here is the exact identifier used for a column, so altering a value no longer
     * matches data already stored under the old name.
     */
    public static final String COLUMN_CREATION_DATE = "creation_date";
    public static final String COLUMN_LAST_UPDATE   = "last_update";
    public static final String COLUMN_CONFIRMED     = "confirmed";
    public static final String COLUMN_ID            = "id";
    public static final String COLUMN_METHOD_TO_SEND = "method_to_send";
    public static final String COLUMN_PRIORITY       = "priority";
    public static final String COLUMN_ID_ENTITY         = "id_entity";
    public static final String COLUMN_ENTITY_NAME       = "entity_name";

    public static final String COLUMN_JSON_DATA         = "json_data";
    public static final String COLUMN_MESSAGE_ERROR     = "message_error";
    /**
     * Unlike the snake_case names above, these two use capitalized words; queries and schema must
     * use these exact strings.
     */
    public static final String COLUMN_MAX_ATTEMPTS      = "MaxAttemps";
    public static final String COLUMN_ATTEMPT_NUMBER    = "AttemptNumber";
    public static final String COLUMN_CATEGORY          = "category";

    public static final String TABLE_PENDING_REQUESTS   = "pending_requests";
    public static final String TABLE_LOGS_OBJECTS        = "logs_objects";
    public static final String TABLE_DOWNLOADED_OBJECTS = "downloaded_objects";

    public static final String DATABASE_OFFLINE      = "db_deliveries_x";
    public static final String DATABASE_OFFLINE_LOGS= "db_deliveries_x_logs";

    // Entities
    public static final String ENTITY_PEDIDO      = "Pedido";
    /**
     * ENTITY_VIAJE and VIAJE, and ENTITY_PARADA and PARADA, hold equal strings, so an equals
     * comparison against either one gives the same result.
     */
    public static final String ENTITY_VIAJE       = "Viaje";
    public static final String ENTITY_PARADA      = "Parada";
    public static final String ENTITY_RECURSO     = "Recurso";
    public static final String ENTITY_INCIDENCIA  = "Incidencia";
    public static final String ENTITY_VCD        = "ViajeControlDocumentacion";

    public static final String VIAJE             = "Viaje";
    public static final String PARADA            = "Parada";

    // Web Methods
    public static final String WMN_SUBIR_LOG_MOBILE = "subirLogMobile";
    /**
     * Each value is used verbatim as a method name, and capitalization varies between entries
     * (CambiarEstado versus cambiarEstadoViaje), so each must stay exactly as written.
     */
    public static final String WMN_OBTENER_VIAJES     = "obtenerViajes";
    public static final String WMN_SUBIR_BITACORA_PARADAS     = "craerBitacoraParada";
    public static final String WMN_CAMBIAR_ESTADO     = "CambiarEstado";
    public static final String WMN_OBTENER_PARADAS_POR_ID     = "obtenerParadasPorId";
    public static final String WMN_LOGIN_Y_INSERTAR_EVENTO     = "LoginYInsertarEvento";
    public static final String WMN_LOGIN_Y_INSERTAR_EVENTO_MOBILE     = "LoginYInsertarEventoMobile";
    public static final String WMN_CAMBIAR_ESTADO_VIAJE     = "cambiarEstadoViaje";
    public static final String WMN_CAMBIAR_ESTADO_VIAJE_TRANSICION     = "cambiarEstadoViajeTransicion";
    public static final String WMN_CAMBIAR_ESTADO_ETIQUETAS     = "CambiarEstadoEtiquetas";
    public static final String WMN_CAMBIAR_ESTADO_ETIQUETAS_FOTOS_ENCUESTA     = "cambiarEstadoEtiquetasFotosEncuesta";
    public static final String WMN_OBTENER_ORDEN_POR_REFERENCIA_EXTERNA     = "obtenerOrdenPorReferenciaExterna";
    public static final String WMN_OBTENER_ORDEN_POR_REF_ADICIONAL     = "obtenerOrdenPorReferenciaAdicional";
    public static final String WMN_OBTENER_ITEMS_VIAJE     = "obtenerItemsViaje";
    public static final String WMN_OBTENER_ITEMS_VIAJE_POR_REFERENCIA     = "obtenerItemsViajePorReferencia";
    public static final String WMN_GUARDAR_ENTIDAD_DYN = "guardarEntidadDyn";
    public static final String WMN_GUARDAR_ORDEN_DYN = "guardarOrdenDyn";
    public static final String WMN_REGISTRAR_ETIQUETAS = "registrarEtiquetas";
    public static final String WMN_REGISTRAR_LOTE_ETIQUETAS = "registrarLoteEtiquetas";
    public static final String WMN_REGISTRAR_PAGOS = "registrarPagos";
    public static final String WMN_ENCRIPTA_AES = "encriptaAES";
    public static final String WMN_DESENCRIPTA_AES = "desencriptaAES";
    public static final String WMN_OBTENER_UNIDAD_MEDIDA = "obtenerUnidadMedida";
    public static final String WMN_EXISTE_ARCHIVO = "existeArchivo";
    public static final String WMN_EXISTE_ARCHIVO_RECURSO = "existeArchivoRecurso";
    public static final String WMN_GUARDAR_INCIDENCIA = "guardarIncidencia";
    public static final String WMN_GUARDAR_INCIDENCIA_FOTOS = "guardarIncidenciaFotos";
    public static final String WMN_GUARDAR_ENCUESTA_SOLUCION_ARCHIVO = "guardarEncuestaSolucionRespuestaArchivo";
    public static final String WMN_GUARDAR_ENCUESTA_SOLUCION_ARCHIVO_RECURSO = "guardarEncuestaSolucionRespuestaArchivoRecurso";
    public static final String WMN_GUARDAR_ARCHIVO_ENTIDAD = "guardarArchivoEntidad";
    public static final String WMN_GUARDAR_ARCHIVO_ENTIDAD_FORZADO = "guardarArchivoEntidadForzado";
    public static final String WMN_GUARDAR_INCIDENCIA2 = "guardarIncidencia2";
    public static final String WMN_VALIDAR_PARADA_ITEM_ETIQUETAS = "validarParadaItemEtiquetas";
    public static final String WMN_VALIDAR_OCR_CATEGORIA_FOTO  = "validarOCRCategoriaFoto";

    /**
     * Field-name keys mix camelCase and PascalCase; producers and readers of a value must use the
     * same constant for the names to match.
     */
    public static final String FIELD_NAME_FETCHED_BY_CHOOSER = "fetchedByUser";
    public static final String FIELD_NAME_ONLY_PHOTOS_AND_TEXT = "categorizedPhoto";
    public static final String FIELD_NAME_PICKED_FOTO = "pickedPhoto";
    public static final String FIELD_NAME_REAL_PHOTO_PATH = "realPhotoPath";
    public static final String FIELD_NAME_JSON_RESPONSE = "jsonResponse";
    public static final String FIELD_NAME_TEXT_RESPONSE = "textResponse";
    public static final String FIELD_NAME_ORDEN_TRANSICION = "OrdenTransicion";
    public static final String FIELD_NAME_POSITION = "Position";
    public static final String FIELD_NAME_IDPARADA = "IdParada";
    public static final String FIELD_NAME_ETIPOREF = "ETipoRef";

    public static final String DEFAULT_EMPTY = "";

    public static final String DYN_PED_PERF = "ped_perf";
    public static final String DYN_PROM_PAGO = "prom_pago";
    public static final String DYN_HNK_UMM = "UMM";
    public static final String DYN_HNK_UDEM = "UDEM";

    public static final String HNK_UM_BARRIL = "BRR";
    public static final String HNK_UM_CAJA = "CJ";
    public static final String HNK_UM_BOTELLA = "BOT";

    public static final String HNK_TI_RECOLECCION_LIQ = "TipoPickup";
    public static final String HNK_TI_RECOLECCION_ENV = "TipoEnvase";

    public static final String APLICACIONES_MOBILE = "AplicacionesMobile";

    public static final String PERMITE_EDITAR_CONFIG_GPS_TRACKER = "PermiteEditarConfigGPSTracker";

    public static final String HNK_TI_ENTREGA_LIQ = "TipoDelivery";
    public static final String DYN_HNK_TIPO_ITEM = "_TIPO_ITEM_";

    /**
     * "PD" starts with "P" and ends with "D", so a startsWith("P") or endsWith("D") check would
     * match it as well; compare these codes with equals.
     */
    public static final String TIPO_PARADA_RECOLECCION_ENV = "PD";
    public static final String TIPO_PARADA_RECOLECCION = "P";
    public static final String TIPO_PARADA_ENTREGA = "D";

    public static final String DYN_VENTAADI = "VentaAdicional";
    public static final String DYN_VENTA = "EnvaseVendido";
    public static final String DYN_PRESTAMO = "EnvasePrestado";
    public static final String DYN_DEVOLUCION = "DevAdicional";
    public static final String DYN_RECOLECTADO = "EnvaseRecolectado";
    public static final String DYN_DEVREAL = "DevReal";
    public static final String DYN_ID_UM_CANJE = "IdUnidadMedidaCanje";
    public static final String DYN_CANT_CANJE = "CantidadCanje";

    public static final String VCD_DOC_OPCIONAL = "OPCIONAL";
    public static final String VCD_DOC_REQUERIDO = "REQUERIDO";

    // Intent Actions

    public static final String ACT_GPSTRACKER_VERSION_REQ = "com.lanvolor.alvavio.gpstracker.VERSION_REQUEST";
    /**
     * Action strings must equal, character for character, the actions the receiving apps declare,
     * or the broadcast or intent reaches no one.
     */
    public static final String ACT_GPSTRACKER_VERSION_REQ2 = "com.lanvolor.alvavio.gpstracker.VERSION_REQUEST2";
    public static final String ACT_UNIMESSENGER_VERSION_REQ = "com.moez.QKSMS.VERSION_REQUEST";

    public static final String ACT_DELIVERIES_DEFAULT_COBROS = "ar.com.lanvolor.alvavio_deliveries.COBROS";
    public static final String ACT_GPSTRACKER_SETUP = "com.lanvolor.alvavio.gpstracker.SETUP";
    public static final String ACT_GPSTRACKER_ACTIVATE = "com.lanvolor.alvavio.gpstracker.ACTIVATE";
    public static final String ACT_GPSTRACKER_DEACTIVATE = "com.lanvolor.alvavio.gpstracker.DEACTIVATE";
    public static final String ACT_GPSTRACKER_LOCK = "com.lanvolor.alvavio.gpstracker.LOCK";

    public static final String ACT_UNIMESSENGER_SMS_SEND = "com.moez.QKSMS.CUSTOM_SEND";
    /**
     * Holds a fully qualified activity class name rather than an action, and it begins with
     * PKG_NAME_OPEN_CAMERA.
     */
    public static final String ACT_OPEN_CAMERA_MAIN_ACTIVITY = "net.sourceforge.opencamera.MainActivity";

    // Message

    public static final String ACT_SCROFF = "SCREEN OFF";
    public static final String ACT_SCRUNLOCK = "SCREEN UNLOCK";
    public static final String ACT_SCRLOCK = "SCREEN LOCK";
    public static final String ACT_STRTAUTO = "START IN BACKGROUND";
    public static final String ACT_FORCE = "APP KILLED";
    /**
     * Has a trailing space, so a value appended to it stays separated from the word.
     */
    public static final String ACT_BAND = "BANDA ";
    public static final String ACT_AIRM = "AIRPLANE";
    public static final String ACT_LOGIN = "LOGIN";
    public static final String ACT_LOGOUT = "LOG OUT";
    public static final String ACT_DEVON = "DEV. ON";
    public static final String ACT_DEVOFF = "DEV. OFF";

    // Handlers
    public static final String HND_GPSTRACKER_RECEIVER = "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver";
    /**
     * Fully qualified receiver class names inside other apps, each starting with that app's
     * package or action prefix.
     */
    public static final String HND_UNIMESSENGER_RECEIVER = "com.moez.QKSMS.injection.comunication.MyMultiBroadcastReceiver";

    // Packages
    public static final String PKG_NOT_INSTALLED = "No Instalado";
    /**
     * Unlike the label PKG_NOT_INSTALLED, these are package names; the GPS tracker's package is
     * also the prefix of its action and receiver strings.
     */
    public static final String PKG_NAME_GPSTRACKER = "com.lanvolor.alvavio.gpstracker";
    public static final String PKG_NAME_UNIMESSENGER = "ar.com.alvavio.unigismessenger";
    public static final String PKG_NAME_DELIVERIES = "ar.com.lanvolor.alvavio_deliveries";
    public static final String PKG_NAME_DELIVERIES_X = "ar.com.lanvolor.alvavio_deliveries_x";
    public static final String PKG_NAME_OPEN_CAMERA = "net.sourceforge.opencamera";

    // Activity for request and response

    public static final int ACT_CAMBIO_ESTADO = 4000;
    public static final int ACT_ORDENAR_PARADAS = 4001;
    public static final int ACT_CAMBIO_ESTADO_VIAJE = 4002;
    /**
     * The result codes 4003 and 4004 differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0),
     * so a caller can tell them apart from the standard outcomes.
     */
    public static final int RES_ERROR = 4003;
    public static final int RES_ERROR_COBRANZA_CONTADO = 4004;

    public static final int REQ_SCAN = 1001;

    // Notification Intent Filter Code Items
    public static final int NOTIFY_PUSH_FIREBASE = 3001;
    /**
     * Notification codes run from 3001 to 3005 in declaration order.
     */
    public static final int NOTIFY_DOWNLOAD_FILES = 3002;
    public static final int NOTIFY_UPLOAD_POD = 3003;
    public static final int NOTIFY_CHANNEL = 3004;
    public static final int NOTIFY_DOWNLOAD_STOPS = 3005;

    /**
     * Declaration order here doesn't follow value order; the 7000 block spans 7000 to 7036 plus
     * 7043, so scan all of it before choosing a new code.
     */
    public static final int REQ_ADD_PARADAITEM = 7008;
    public static final int REQ_CONTINUAR = 7009;
    public static final int REQ_RECURSOS_RECO = 7013;
    public static final int REQ_RECURSOS_ENTRE = 7014;
    public static final int REQ_OBSERVACION = 7012;
    public static final int REQ_ETIQUETAS = 7016;
    public static final int REQ_CHANGE_STATE = 7010;
    public static final int REQ_CUSTOM_INTENT = 7017;
    public static final int REQ_ADD_RESOURCE = 7018;
    public static final int REQ_VALIDAR_CANTIDADES = 7011;
    public static final int REQ_SEND_SMS = 7019;
    public static final int REQ_UPDATE_APP = 7020;

    public static final int REQ_CARGA_SIGNATURE_FOTO = 7000;
    public static final int REQ_TAKE_PHOTO = 7001;
    public static final int REQ_SHOW_PHOTO = 7002;
    public static final int REQ_TAKE_SIGNATURE = 7003;
    public static final int REQ_CARGA_INCIDENCIA = 7004;
    public static final int REQ_ENCUESTA = 7005;
    public static final int REQ_PICK_PHOTO = 7006;
    public static final int REQ_MLOCR_SCAN = 7031;

    public static final int REQ_INSTALL_APP = 7022;
    public static final int REQ_CROP_PHOTO = 7007;
    public static final int REQ_DELETE_PHOTO = 7023;

    public static final int REQ_ACTIVITY_PHOTO = 7024;
    public static final int REQ_DOCUMENTATION_CONTROL = 7021;

    public static final int REQ_NEW_CONTROL_DOCUMENT = 7025;
    public static final int REQ_ASSIGN_NON_NOMINATED_RESOURCES = 7026;
    public static final int REQ_ADD_RESOURCES_LIST = 7027;
    public static final int REQ_MLOCR_TEXT = 7028;
    public static final int REQ_PARTIDAS_ABIERTAS = 7029;
    public static final int REQ_CONFIRMACION_COBRANZA = 7030;

    public static final int REQ_CHANGE_ADDRESS = 7015;
    public static final int REQ_ADMINISTRAR_RECURSOS_DESCART = 7032;

    public static final int REQ_TOMAR_FOTOS_CATEGORIZADAS = 7033;
    public static final int REQ_ORDER_BASE_ITEMS = 7033;
    public static final int REQ_EDIT_DATE = 7034;
    public static final int REQ_TRANSITION_DASHBOARD = 7035;
    public static final int REQ_CONTROL_ITEMS = 7036;
    public static final int REQ_CONTROL_ID_TICKET = 7036;
    public static final int REQ_FILTER_SCAN = 7043;

    /**
     * CODE_ values run from 8000 to 8008, one apart in declaration order.
     */
    public static final int CODE_CONTINUE = 8000;
    public static final int CODE_REPEAT = 8001;
    public static final int CODE_GALLERY = 8002;
    public static final int CODE_ROLL = 8003;
    public static final int CAMERA_CODE = 8004;
    public static final int SIGNATURE_NO_CONTACTLESS = 8005;
    public static final int SURVEY_NO_CONTACTLESS = 8006;
    public static final int CODE_DELETE_PHOTO = 8007;
    public static final int CODE_CROP_PHOTO = 8008;

    /**
     * Category strings in upper case; comparisons against them are case-sensitive unless the
     * caller normalizes.
     */
    public final static String PHOTO_CATEGORY = "FOTO";
    public final static String SIGNATURE_CATEGORY = "FIRMA";
    public final static String OCR_CATEGORY = "OCR";

    public final static String OPEN_SQUAREBRACKET = "[";
    public final static String CLOSE_SQUAREBRACKET = "]";

    /**
     * Each BM_ value is the previous one plus one, giving 0, 1, 2 and 3; inserting a constant in
     * the chain shifts every later value.
     */
    public static final int BM_STANDARD_1 = 0;
    public static final int BM_LOAD_CONTROL = BM_STANDARD_1 + 1;
    public static final int BM_STANDARD_2 = BM_LOAD_CONTROL + 1;
    public static final int BM_ORDERS_BASE = BM_STANDARD_2 + 1;


    /**
     * Values 0, 1 and 2, then 4 through 13; none of these constants takes 3.
     */
    public static final int TEP_OPCION_PREGUNTA_ABIERTA = 0;
    public static final int TEP_OPCION_MULTIPLE_RADIO = 1;
    public static final int TEP_OPCION_MULTIPLE_CHECK = 2;
    public static final int TEP_CALENDARIO_FECHA = 4;
    public static final int TEP_EDIT_TEXTWATCHER = 5;
    public static final int TEP_EDIT_MASK_FORMATTER = 6;
    public static final int TEP_NUMERIC = 7;
    public static final int TEP_CALENDARIO_FECHA_RANGO = 8;
    /**
     * Counted from TEP_CALENDARIO_FECHA_RANGO (8): this one is 9, and the next four are 10, 11, 12
     * and 13, so changing 8 moves all five.
     */
    public static final int TEP_HORARIO_RANGO = TEP_CALENDARIO_FECHA_RANGO + 1;
    public static final int TEP_CALENDARIO_FECHA_SIN_HORARIO = TEP_CALENDARIO_FECHA_RANGO + 2;
    public static final int TEP_SELECCION_CONDUCTOR = TEP_CALENDARIO_FECHA_RANGO + 3;
    public static final int TEP_SELECCION_VEHICULO = TEP_CALENDARIO_FECHA_RANGO + 4;
    public static final int TEP_SELECCION_VEHICULO_SECUNDARIO = TEP_CALENDARIO_FECHA_RANGO + 5;

    /**
     * The REQUIERE_ values are 1001 to 1005; the same numbers appear in other families
     * (OPT_MAIN_MENU_, GPS_REQUEST), so a value only has meaning within its own family.
     */
    public static final int REQUIERE_FOTO = 1000 + 1;
    public static final int REQUIERE_ENCUESTA = 1000 + 2;
    public static final int REQUIERE_MOTIVO = 1000 + 3;
    public static final int REQUIERE_OBSERVACIONES = 1000 + 4;
    public static final int REQUIERE_CONTROL_ITEMS = 1000 + 5;

    /**
     * Base for the list identifiers; the one declared further down is DEFAULT_LIST + 1, which is
     * 1001.
     */
    public static final int DEFAULT_LIST      = 1000;

    /**
     * These request codes are 6003 to 6008, just above the view types 6000 to 6002 declared below.
     */
    public static final int CAMBIAR_VEHICULO_REQ = 6000 + 3;
    public static final int CAMBIAR_VEHICULO_2_REQ = 6000 + 4;
    public static final int CAMBIAR_VEHICULO_3_REQ = 6000 + 5;
    public static final int CAMBIAR_CONDUCTOR_REQ = 6000 + 6;
    public static final int CAMBIAR_CO_CONDUCTOR_REQ = 6000 + 7;
    public static final int NUEVO_RECURSO_REQ = 6000 + 8;

    /**
     * View-type integers 6000, 6001 and 6002 must stay distinct from one another for whatever
     * switches on them.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 6000;
    public static final int ITEM_VIEW_TYPE_ITEM = 6001;
    public static final int ITEM_VIEW_TYPE_QR = 6002;

    /**
     * Menu options run from 1000 to 1010; AVISOS sits on the base 1000 itself.
     */
    public static final int OPT_MAIN_MENU_AVISOS = 1000;
    public static final int OPT_MAIN_MENU_VIAJES = 1000 + 1;
    public static final int OPT_MAIN_MENU_GEO = 1000 + 2;
    public static final int OPT_MAIN_MENU_CODIGO = 1000 + 3;
    public static final int OPT_MAIN_MENU_BIN = 1000 + 4;
    public static final int OPT_MAIN_MENU_CREAR_VIAJES = 1000 + 5;
    public static final int OPT_MAIN_MENU_MONITOREO_VIAJES = 1000 + 6;
    public static final int OPT_MAIN_MENU_MENSAJES = 1000 + 7;
    public static final int OPT_MAIN_MENU_MANEJO_REC = 1000 + 8;
    public static final int OPT_MAIN_MENU_RECURSOS_QR = 1000 + 9;
    public static final int OPT_MAIN_MENU_PEDIDOS_QR = 1000 + 10;

    /**
     * ERR_Y_NUEVO_ESTADO and ERR_MSG are key strings; VIEW_ values after them are 0, 1 and 2,
     * counted from VIEW_NAVI.
     */
    public static final String ERR_Y_NUEVO_ESTADO = "ErrYNuevoEstado";
    public static final String ERR_MSG = "ErrMsg";
    public static final int VIEW_NAVI = 0;
    public static final int VIEW_ERRO = VIEW_NAVI + 1;
    public static final int VIEW_LOAD = VIEW_NAVI + 2;

    public static final String TXT_ORIG_EXT = ".jpg";
    /**
     * Built from TXT_ORIG_EXT, it equals "_redim_uni.jpg", so a base name "foto" becomes
     * "foto_redim_uni.jpg" while the original keeps "foto.jpg".
     */
    public static final String TXT_REDI_EXT = "_redim_uni" + TXT_ORIG_EXT;

    public static final String PATH_SIGNATURE = "PATH_FIRMA";

    /**
     * Both are fixed at false and, being final, cannot be switched on at run time.
     */
    public static final boolean PERMITE_FIRMA = false;
    public static final boolean PERMITE_FOTO = false;

    /**
     * Enum ordinals follow declaration order; inserting or reordering constants changes the
     * ordinal of every later one.
     */
    public enum ETIPOREF {
        ER_FOLIO,
        ER_RECIBO,
        ER_ENVASE
    }

    public enum EFILTER_TYPE {
        EF_CRITERIA,
        EF_STATE_SHOWED
    }

    public enum ECONDITIONING_FIELD {
        CF_PRESTAMO,
        CF_VENTA,
        CF_DEVOLUCION,
        CF_CANTIDAD_CANJE
    }

    /**
     * NONE is first, so it has ordinal 0 and comes first in values().
     */
    public enum ETransaccionEnvase {
        NONE,
        PRESTAMO,
        VENTA,
        DEVOLUCION,
        ID_UM_CANJE,
        CANTIDAD_CANJE
    }

    public enum ETIPOMOV {
        EENTREGA_LIQ,
        ERECOLECCION_ENV,
        ERECOLECCION_LIQ
    }

    /**
     * NONE is again the first constant, at ordinal 0.
     */
    public enum TIPO_DOCUMENTO_HNK {
        NONE,
        HNK_FOLENV,
        HNK_OC,
        HNK_RECEP
    }

    public enum EMODO_HNK {
        EPH_NORMAL,
        EPH_AGRUPACION_VISITAS
    }

    public enum EIMG_TYPE {
        EPICTURE,
        EDOCUMENT
    }

    /**
     * Derived: REPEAT_SHORT_WAIT is 30 × 1000 = 30000 and REPEAT_LONG_WAIT is 60 × 1000 = 60000.
     */
    public static final int REPEAT_NOW = 1000;
    public static final int REPEAT_SHORT_WAIT = 30 * REPEAT_NOW;
    public static final int REPEAT_LONG_WAIT = 60 * REPEAT_NOW;

    public static final String PAGE_DASH = "apps/Dashboard/";
    public static final String PAGE_B2C = "B2C";
    public static final String PAGE_SMART = "Default.aspx";

    /**
     * SNACKBAR_MAX_LINES caps text at 5 lines; the permission request code 9999 below is separate
     * from the 70xx request codes.
     */
    public final static int SNACKBAR_MAX_LINES = 5;

    public final static int MY_PERMISSIONS_REQUEST_LOCATION = 9999;

    public final static int DEFAULT_ONE_NEGATIVE = -1;

    /**
     * Counted from 1: INACTIVO 1, ACTIVO 2, CANCELADO 3, FINALIZADO 4, PAUSADO 5.
     */
    public static final int ESTADO_SEGUIMIENTO_INACTIVO = 1;
    public static final int ESTADO_SEGUIMIENTO_ACTIVO = ESTADO_SEGUIMIENTO_INACTIVO + 1;
    public static final int ESTADO_SEGUIMIENTO_CANCELADO = ESTADO_SEGUIMIENTO_INACTIVO + 2;
    public static final int ESTADO_SEGUIMIENTO_FINALIZADO = ESTADO_SEGUIMIENTO_INACTIVO + 3;
    public static final int ESTADO_SEGUIMIENTO_PAUSADO = ESTADO_SEGUIMIENTO_INACTIVO + 4;

    /**
     * Named to pair with the COLUMN_CONFIRMED column name: PENDING 0, CONFIRMED 1, PAUSED 2.
     */
    public static final int VALUE_COLUMN_CONFIRMED_PENDING = 0;
    public static final int VALUE_COLUMN_CONFIRMED_CONFIRMED = VALUE_COLUMN_CONFIRMED_PENDING + 1;
    public static final int VALUE_COLUMN_CONFIRMED_PAUSED = VALUE_COLUMN_CONFIRMED_PENDING + 2;

    /**
     * Job ids 101, 102 and 103, one for each job kind.
     */
    public static final int LOCATION_BACKGROUND_JOB = 101;
    public static final int LOCATION_JOB = 102;
    public static final int LOCATION_PENDING_JOB = 103;

    /**
     * A fixed attempt ceiling of 20.
     */
    public static final int SEND_DATA_JOB_MAX_ATTEMPTS = 20;

    /**
     * With the pattern "#.##", the output has at most two fraction digits and drops trailing
     * zeros: 3.14159 gives "3.14" and 2.0 gives "2", using HALF_EVEN rounding by default.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    /**
     * Both formatters take the default locale at class initialization; a later change of default
     * locale does not affect these shared instances.
     */
    public static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance();
    public static final NumberFormat NUMBER_FORMAT = NumberFormat.getNumberInstance();

    /**
     * Equals 1001, one above DEFAULT_LIST, so the two list identifiers never collide with each
     * other.
     */
    public static final int HEINEKEN_LIST = DEFAULT_LIST + 1;

    /**
     * SCAN_AND_ADD is 5001 and WRITE_AND_ADD 5002, one above ACT_BARCODE_SCAN's 5000.
     */
    public final static int SCAN_AND_ADD = 5000 + 1;
    public final static int WRITE_AND_ADD = SCAN_AND_ADD + 1;

    public final static int ACT_BARCODE_SCAN = 5000;

    /**
     * LOCATION_REQUEST is 1000 and GPS_REQUEST 1001, overlapping other families that start at
     * 1000.
     */
    public final static int LOCATION_REQUEST = 1000;
    public final static int GPS_REQUEST = LOCATION_REQUEST + 1;

    /**
     * Evaluated once, during class initialization, so it reflects the display density at that
     * moment.
     */
    public static final int PADDING_4DP = Utils.dpToPx(4);
    /**
     * Both typefaces load during class initialization through UNIApp.getAppContext(); if an asset
     * path is missing, createFromAsset throws and the first use of the class fails with
     * ExceptionInInitializerError.
     */
    public static final Typeface FONT_ROBOTO_BOLD = Typeface.createFromAsset(UNIApp.getAppContext().getAssets(),  "fonts/Roboto-Bold.ttf");
    public static final Typeface FONT_ROBOTO_REGULAR = Typeface.createFromAsset(UNIApp.getAppContext().getAssets(),  "fonts/Roboto-Regular.ttf");

    /**
     * Returns new WRAP_CONTENT by WRAP_CONTENT parameters aligned to the parent's left or right
     * edge, always also aligned to the top, so ESR_RIGHT yields top-right placement. A fresh
     * object is built on each call, so callers can change it freely.
     */
    public static RelativeLayout.LayoutParams getrLParams(ESIDE_RULE eRule) {
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Switching on a null enum throws NullPointerException, so eRule must not be null; the
        // default branch only runs if ESIDE_RULE gains a constant, leaving just top alignment.
        switch (eRule) {
            case ESR_LEFT:
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case ESR_RIGHT:
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                break;
        }
        // Added after the side rule in every case, so each result carries ALIGN_PARENT_TOP.
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return rlParams;
    }

    /**
     * Only two sides are defined; getrLParams maps each to one parent alignment rule.
     */
    public enum ESIDE_RULE {
        ESR_LEFT,
        ESR_RIGHT
    }

    /**
     * Lines of an HTML page containing placeholder tokens such as !!!TITLE!!!, !!!DESCRIPTION!!!
     * and !!!RETRY_URL!!!; the tokens stay literal here, so any replacement has to be done on the
     * joined ERROR_PAGE string.
     */
    private static final String ERROR_PAGE_STR[] = {
            "<html>",

            "<head>",
            "    <title>ALVAVIO Error de conexi\u00c3\u00b3n</title>",
            "    <link href=\"https://material-dashboard-laravel.creative-tim.com/material/css/material-dashboard.css?v=2.1.3\" rel=\"stylesheet\" />",
            "\t</style>",
            "</head>",

            "<body>",
            "    ",
            "        <div class=\"container\" style=\"height: auto;\">",
            "            <div class=\"row align-items-center\">",
            "",
            "                <div class=\"col-lg-4 col-md-6 col-sm-8 ml-auto mr-auto\">",
            "                    <form class=\"form\">",
            "                        <div class=\"card card-login\">",
            "                            <div class=\"card-header bg-danger mb-3 text-center\">",
            "                                <h4 class=\"card-title text-white\"><strong>!!!TITLE!!!</strong></h4>",
            "                            </div>",
            "                            <div class=\"card-body\">",
            "                                <p class=\"card-description text-center\">!!!DESCRIPTION!!!",
            "                                    <br/> !!!RETRY1!!! <strong><a href=\"!!!RETRY_URL!!!\">!!!RETRY_LINK!!!</a></strong> !!!RETRY2!!!</p>",
            "                            </div>",
            "                        </div>",
            "                    </form>",
            "",
            "                </div>",
            "            </div>",
            "        </div>",
            "</body>",
            "",
            "</html>"
    };

    /**
     * StringUtils.join on an array joins with no separator, so the lines run together ("<html>"
     * then "<head>" becomes "<html><head>"); static initializers run top to bottom, so the array
     * already exists here.
     */
    public static final String ERROR_PAGE = StringUtils.join(ERROR_PAGE_STR);
}
