/*
 * Models one stop of a delivery trip. It is parsed from server JSON and then read by screens for
 * addresses, time windows, amounts and state. The driver's actions add to it: photos, a signature,
 * a chosen reason and validated quantities. The static hydrate methods and paradaFromJson all go
 * through convert, which fills every field with defaults and resolves the trip's time zone through
 * the ViajeParadaItem singleton. That zone is stored in the static tz field, which the horario
 * getters later read, so displayed times follow the most recent convert call for any stop.
 * ActualizarEstadosDesdeOffline applies state changes still queued in PendingDataSource to stops
 * already parsed.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.content.Context;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.CambioEstadoPendiente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.VolleyLog;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parada implements Serializable {
	/**
	 * Shared by every instance. Each convert call may overwrite it, and all four horario getters
	 * format their times in it. It starts as the device default zone until some trip supplies an
	 * offset or a zone ID.
	 */
	private static TimeZone tz = java.util.TimeZone.getDefault();
	public ArrayList<Liquidacion> pagos;
	public ArrayList<Cuenta> cuentas;
	public DateTime FinVisitaEstimado;
	public DateTime InicioVisitaEstimado;
	public String ClienteRefExt;
	public List <String> etiquetas;
	/**
	 * Starts at -1 and this class never assigns it afterwards.
	 */
	public int IdEstadoParadaNuevo = -1;
	/**
	 * Stays -1 until motivoSeleccionado finds a reason whose description matches.
	 */
	public int IdMotivo = -1;
	/**
	 * Raw bin codes from the "Bines" array, while BinesOject holds the objects parsed from
	 * "BinesM".
	 */
	public ArrayList<String> Bines;
	public ArrayList<Bin> BinesOject;
	public ArrayList<MedioPago> mediosPagos;
	public ArrayList<Integer> formasPago;
	public int IdFormaPagoUtilizada;
	private String Tipo_Orden;
	/**
	 * Taken from "OtrasOrdenesCliente", and -1 when that key is absent.
	 */
	private int otrasOrdenesCliente;

	public String Email;
	public String Partido;
	public String Provincia;
	/**
	 * Only one signature is kept, because agregarFirma replaces it on each call.
	 */
	public Imagen Firma;

	/**
	 * Package-private, so toString and getIdentificacion read it directly; convert stores it with
	 * whitespace collapsed.
	 */
	String Descripcion;
	private String DomicilioOrden;
	private String RefDomicilioExterno;
	private double domicilioLatitud;
	private double domicilioLongitud;
	private String Localidad;
	private String Direccion;
	private String Pais;
	private double Latitud;
	private double Longitud;
	private double Peso;
	private double Pallets;
	private double Volumen;
	private double Bultos;
	private String Observaciones;
	private String Referencia;
	private String Telefono;
	/** Campo de datos extra.*/
	private String Varchar1;
	/** Campo de datos extra.*/
	private String Varchar2;
	/** Teléfono utilizable si este llega en la información transportada.*/
	private String Telefono2;
	/** Teléfono utilizable si este llega en la información transportada.*/
	private String Telefono3;
	private int IdCliente;
	private long IdDeposito;
	private long IdOrden;
    private long IdClienteOrden;
	private int CantidadItems;
	private int CantidadItemsCantidad;
	private int IdEstadoParada;
	private int IdParada;
	private int IdViaje;
	private int IdTipoParada;
	private int Orden;
	private double Bonificacion;
	private double ValorDeclarado;
	private double ValorACobrar;
	private double ValorCobrado;
	private double Importe;
	private int IdPedido;
	/**
	 * Set only through setFotosCategorizadas and null until then.
	 */
	private List<FotoCategorizada> fotosCategorizadas;
	public List<ParadaItem> paradaItems;
	/**
	 * Static switch read by toString for every instance: true shows DomicilioOrden, false shows
	 * Descripcion.
	 */
	private static boolean mostrarDomicilioEnArrayAdapter=false;
	private DateTime InicioVisitaPlanificado;
    private DateTime FinVisitaPlanificado;
    private DateTime InicioVisitaReal;
    private DateTime FinVisitaReal;
    private int InicioHorario1;
	private int finHorario1;
	private int InicioHorario2;
	private int finHorario2;
	private int IdDomicilioOrden;
	private long IdDomicilioOrdenOK;
	private boolean DomRequiereRecursoDescartableEnEntrega;
	private int IdRecursoDescartableAsignadoParada;
	private int IdNuevoRecursoDescartableAUsar;
	private int IdRecursoDescartableAsignadoDomicilio;
	/**
	 * Filled by agregarFoto; eliminarFoto removes entries by stop id and path.
	 */
	public List<Imagen> Fotos = new ArrayList<>();
	/**
	 * convert resets it to false; ActualizarEstadosDesdeOffline sets it to true when it applies a
	 * queued state change to this stop.
	 */
	private boolean Actualizar;
	private boolean requiere_control;
	/**
	 * Control value from "ValorControl", empty when absent; it goes with requiere_control.
	 */
	private String valor_control = "";
	private int conteo;
	/**
	 * convert starts it at false, and only setEnviarCambioEstado changes it.
	 */
	private boolean enviarCambioEstado;
	public boolean isDomicilioOrdenBatch;
	/**
	 * Set only through setValorACobrarPartidasAbiertas and 0 until then.
	 */
	private double valorACobrar_PA;
	public List<Bonificacion> bonificaciones;
	public ArrayList<CamposExtra> pedidoCampos;
	public ArrayList<CamposExtra> ordenDyn;
	public List<RecursoTransicion> recursosEntrega;
	public List<RecursoTransicion> recursosRecoleccion;
	/**
	 * Parsed from the "recursoTransicion1" and "recursoTransicion0" arrays; whenever convert
	 * returns, both lists are non-null, though possibly empty.
	 */
	private List<RecursoTransicion> recursoTransicion1;
	private List<RecursoTransicion> recursoTransicion0;
	private boolean hasError=false;
	/**
	 * -1 means that no job id has been set yet.
	 */
	private int JobId = -1;
	public boolean cantidadPactadaObligada = false;
	/**
	 * null means no validated quantities were given. Each entry is an underscore-separated string
	 * decoded by obtener_cantidades_validadas.
	 */
	ArrayList<String> cantidades_validadas;
	private ParadaEncuestaSolucion solucion_enc = null;
	/**
	 * Free text stored by agregar_observaciones_cambio_estado, empty by default.
	 */
	String observaciones_cambio_estado = "";

	public ParadaEncuestaSolucion solucion_encuesta() {
		return this.solucion_enc;
	}

	/**
	 * Replaces any earlier solution, and passing null clears it.
	 */
	public void agregar_solucion_encuesta(ParadaEncuestaSolucion enc) {
		this.solucion_enc = enc;
	}


	public boolean isHasError() {
		return hasError;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	/**
	 * Static, so it changes what toString shows for every Parada at once.
	 */
	public static void setMostrarDomicilioEnArrayAdapter(boolean mostrarDomicilioEnArrayAdapter) {
		Parada.mostrarDomicilioEnArrayAdapter = mostrarDomicilioEnArrayAdapter;
	}

	/**
	 * Reads the stop objects from the "d" array of a response envelope. A null response or an
	 * empty "d" gives an empty list. A missing or non-array "d" makes getJSONArray throw
	 * JSONException, which is caught and also gives an empty list, so callers always receive a
	 * list.
	 */
	public static List<Parada> hydrateArray(JSONObject response) {
		List<Parada> paradas = new ArrayList<>();

		try {

			if (response == null || response.getJSONArray("d") == null || response.getJSONArray("d").length() == 0)
				return new ArrayList<>(0);

			JSONArray jsonArray = response.getJSONArray("d");

			for (int i = 0; i < jsonArray.length(); i++) {

				// Elements that are not JSON objects are skipped.
				JSONObject parada_json = jsonArray.optJSONObject(i);
				Parada parada = parada_json != null ? convert(parada_json) : null;

				if (parada != null)
					paradas.add(parada);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}

		return paradas;
	}

	/**
	 * Never returns null. A null response, or any exception during convert, gives a fresh Parada
	 * whose fields hold Java defaults, for example getIdParada returning 0.
	 */
	public static Parada hydrateObject(JSONObject response) {

		try {

			if (response == null) return new Parada();

			Parada parada = convert(response);

			if (parada == null)
				return new Parada();

			return parada;
		} catch (Exception e) {
			e.printStackTrace();
			return new Parada();
		}
	}

	/**
	 * Builds a Parada from one stop object, using opt getters so absent keys fall back to defaults
	 * instead of throwing. Each nested array is parsed in its own try block, so a bad entry in one
	 * list leaves the other lists intact. As a side effect it may change the static tz used by
	 * every instance.
	 */
	private static Parada convert(JSONObject parada_json) {

		Parada parada = new Parada();

		parada.IdEstadoParada = parada_json.optInt("IdEstadoParada", 0);

		// Some payloads carry the state under "IdEstado". That key is read only when
		// "IdEstadoParada" is absent or 0.
		if (parada.getIdEstadoParada() == 0) parada.IdEstadoParada = parada_json.optInt("IdEstado", 0);

		parada.Latitud = parada_json.optDouble("Latitud", 0);
		parada.Orden = parada_json.optInt("Orden", 0);
		parada.Longitud = parada_json.optDouble("Longitud", 0);
		parada.ValorDeclarado = parada_json.optDouble("ValorDeclarado", 0);
		parada.Referencia = parada_json.optString("Referencia", "");
		parada.IdParada = parada_json.optInt("IdParada", 0);

		parada.IdViaje = parada_json.optInt("IdViaje", 0);
		parada.IdCliente = parada_json.optInt("IdCliente", 0);
		parada.IdOrden = parada_json.optLong("IdOrden", 0);
		parada.IdClienteOrden = parada_json.optLong("IdClienteOrden", 0);

		// The trip is looked up before any timestamp is read, because its offset or zone ID
		// decides the zone the visit times below are converted into.
		Viaje viaje = ViajeParadaItem.getInstance().getViaje(parada.IdViaje);

		// A non-null offset takes precedence over the zone ID. When neither is usable, tz keeps
		// whatever an earlier call left in it.
		Double Utc = viaje.getOffsetUTCOperacion();

		if(null != Utc){
            // The offset is taken in minutes and converted to milliseconds, keeping the minutes:
            // -180 gives -03:00, and -210 gives -03:30.
            tz = DateTimeZone.forOffsetMillis((int) Math.round(Utc * 60000)).toTimeZone(); // Devuelve un timeZone.
        } else if (viaje.getTimeZoneOperacion() != null && !viaje.getTimeZoneOperacion().equals("")) {
			// Si no dispongo el offset entonces asigno el timeZone obtenido desde el sistema (ID tz de sistema esta supeditado a SO movil)
			// Ej: America/Buenos_Aires
			DateTimeZone tzNode = DateTimeZone.forID(viaje.getTimeZoneOperacion());
			if (tzNode != null)
				tz = tzNode.toTimeZone();
		}

		// optString with no default gives "" for a missing key. For an explicit JSON null,
		// org.json gives the text "null", which the lines below map back to "".
		String descripcion = parada_json.optString("Descripcion");
		String localidad = parada_json.optString("Localidad");
		String direccion = parada_json.optString("Direccion");
		String domicilio_orden = parada_json.optString("DomicilioOrden");
		String pais = parada_json.optString("Pais");
        String provincia = parada_json.optString("Provincia");

        descripcion = descripcion.equals("null") ? "" : descripcion;
		localidad = localidad.equals("null") ? "" : localidad;
		direccion = direccion.equals("null") ? "" : direccion;
		pais = pais.equals("null") ? "" : pais;

		// Runs of whitespace collapse to one space and the ends are trimmed, so "  Calle   10 "
		// becomes "Calle 10".
		parada.Descripcion = descripcion.replaceAll("\\s+", " ").trim();
		parada.Localidad = localidad.replaceAll("\\s+", " ").trim();
		parada.Direccion = direccion.replaceAll("\\s+", " ").trim();
		parada.Pais = pais.replaceAll("\\s+", " ").trim();
        parada.Provincia = provincia.replaceAll("\\s+", " ").trim();
		parada.Bultos = parada_json.optDouble("Bultos", 0);
		parada.Pallets = parada_json.optDouble("Pallets", 0);
		parada.Volumen = parada_json.optDouble("Volumen", 0);
		parada.Peso = parada_json.optDouble("Peso", 0);
		parada.CantidadItems = parada_json.optInt("CantidadItems");
		parada.CantidadItemsCantidad = parada_json.optInt("CantidadItemsCantidad");
		parada.Observaciones = parada_json.optString("Observaciones", "");
		parada.IdTipoParada = parada_json.optInt("IdTipoParada", -1);
		parada.IdDomicilioOrden = parada_json.optInt("IdDomicilioOrden", -1);
		parada.IdDomicilioOrdenOK = parada_json.optLong("IdDomicilioOrdenOK", -1);
		parada.IdDeposito = parada_json.optLong("IdDeposito", -1);
		parada.DomicilioOrden = domicilio_orden.replaceAll("\\s+", " ").trim();
		parada.RefDomicilioExterno = parada_json.optString("RefDomicilioExterno", "");
        parada.Tipo_Orden = parada_json.optString("Tipo_Orden", "");
        parada.otrasOrdenesCliente = parada_json.optInt("OtrasOrdenesCliente", -1);
		parada.domicilioLatitud=parada_json.optDouble("DomicilioLatitud", 0);
		parada.domicilioLongitud=parada_json.optDouble("DomicilioLongitud", 0);
		parada.enviarCambioEstado=false;
		String telefono=parada_json.optString("Telefono", "");
		String telefono2=parada_json.optString("Telefono2", "");
		String telefono3=parada_json.optString("Telefono3", "");
		// Every non-digit is removed, so "(011) 4555-1234" becomes "01145551234" and a value made
		// only of symbols becomes empty.
		telefono=telefono.replaceAll("[^\\d]", "");
		telefono2=telefono2.replaceAll("[^\\d]", "");
		telefono3=telefono3.replaceAll("[^\\d]", "");
		parada.Telefono=telefono;
		parada.Telefono2=telefono2;
		parada.Telefono3=telefono3;
		// parseDate returns -1 for missing or malformed text. A start and end pair is stored only
		// when both values are positive; otherwise both fields stay null and the getters show
		// their placeholder text.
		long inicio_visita_p = parseDate(parada_json.optString("InicioVisitaPlanificado"));
		long fin_visita_p = parseDate(parada_json.optString("FinVisitaPlanificado"));

		if (inicio_visita_p > 0 && fin_visita_p > 0) {
			parada.InicioVisitaPlanificado = Utils.dateTime(inicio_visita_p, tz);
			parada.FinVisitaPlanificado = Utils.dateTime(fin_visita_p, tz);
		}

		inicio_visita_p = parseDate(parada_json.optString("InicioVisitaReal"));
		fin_visita_p = parseDate(parada_json.optString("FinVisitaReal"));

		if(inicio_visita_p>0 && fin_visita_p>0) {
            parada.InicioVisitaReal = Utils.dateTime(inicio_visita_p, tz);
            parada.FinVisitaReal =  Utils.dateTime(fin_visita_p, tz);
        }

		inicio_visita_p = parseDate(parada_json.optString("InicioVisitaEstimado"));
		fin_visita_p = parseDate(parada_json.optString("FinVisitaEstimado"));

		if(inicio_visita_p>0 && fin_visita_p>0){
		    parada.InicioVisitaEstimado = Utils.dateTime(inicio_visita_p, tz);
		    parada.FinVisitaEstimado    = Utils.dateTime(fin_visita_p, tz);
        }

		// para el caso de que la parada requiera una validación utilizando algún tipo de control
		parada.requiere_control = parada_json.optBoolean("RequiereControl", false);
		// Empty when the key is absent; requiereControl and obtener_valor_control expose the pair.
		parada.valor_control = parada_json.optString("ValorControl", "");

        // Window bounds are copied as plain ints, 0 when absent, and nothing in this class
        // interprets them.
        parada.InicioHorario1 = parada_json.optInt("InicioHorario1", 0);
        parada.finHorario1 = parada_json.optInt("FinHorario1", 0);

        parada.InicioHorario2 = parada_json.optInt("InicioHorario2", 0);
        parada.finHorario2 = parada_json.optInt("FinHorario2", 0);

		parada.Importe = parada_json.optDouble("Importe", 0);
        parada.ValorACobrar = parada_json.optDouble("ValorACobrar", 0);
		parada.ValorCobrado = parada_json.optDouble("ValorCobrado", 0);
		parada.Varchar1 = parada_json.optString("Varchar1", "");
        parada.Varchar2 = parada_json.optString("Varchar2", "");


		// A freshly parsed stop is never flagged; only ActualizarEstadosDesdeOffline or
		// setActualizar turn the flag on.
		parada.Actualizar = false;

		parada.Bonificacion=parada_json.optDouble("BonificacionClienteOrden", 0);
		parada.DomRequiereRecursoDescartableEnEntrega=parada_json.optBoolean("DomRequiereRecursoDescartableEnEntrega", false);
		// The JSON key "IdRecursoPreAsignado" lands in IdRecursoDescartableAsignadoParada, 0 when
		// absent.
		parada.IdRecursoDescartableAsignadoParada=parada_json.optInt("IdRecursoPreAsignado", 0);

		try{
			// A missing, null or empty array gives an empty list. A JSONException partway through
			// replaces any partial result with an empty list.
			if(parada_json.has ("Bines") && parada_json.optJSONArray("Bines") != null && parada_json.optJSONArray("Bines").length() != 0) {
				JSONArray array = parada_json.optJSONArray("Bines");
				parada.Bines = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    String valor=array.getString(i);
                    parada.Bines.add(valor);
                }
			}
			else parada.Bines = new ArrayList<>(0);
		} catch (JSONException e) {
			e.printStackTrace();
			parada.Bines =new ArrayList<>(0);
		}

		try {
			// Each element is read with getJSONObject, which throws for anything that is not an
			// object. The catch then drops the whole list and keeps an empty one.
			JSONArray array=parada_json.optJSONArray("BinesM");
            if(array != null) {
                parada.BinesOject = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    Bin bin = new Bin(array.getJSONObject(i));
                    parada.BinesOject.add(bin);
                }
            } else parada.BinesOject = new ArrayList<>();
		} catch (JSONException e) {
			e.printStackTrace();
			parada.BinesOject = new ArrayList<>(0);
		}

        try {
            // "PedidoCampos" and "OrdenDyn" both become CamposExtra lists, which valorCampoPedido
            // and valorCampoOrdenDyn search later.
            JSONArray array=parada_json.optJSONArray("PedidoCampos");
            if(array != null) {
                parada.pedidoCampos = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    CamposExtra campos = new CamposExtra(array.getJSONObject(i));
                    parada.pedidoCampos.add(campos);
                }
            } else parada.pedidoCampos = new ArrayList<>();
        } catch (JSONException e) {
            e.printStackTrace();
            parada.pedidoCampos = new ArrayList<>(0);
        }

        try {
            JSONArray array=parada_json.optJSONArray("OrdenDyn");
            if(array != null) {
                parada.ordenDyn = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    CamposExtra campos = new CamposExtra(array.getJSONObject(i));
                    parada.ordenDyn.add(campos);
                }
            } else parada.ordenDyn = new ArrayList<>();
        } catch (JSONException e) {
            e.printStackTrace();
            parada.ordenDyn = new ArrayList<>(0);
        }

		try {
			// The array holds payment method ids resolved through UNIApp.getMedioPago. Ids for
			// which it returns null are dropped, so the list can be shorter than the array.
			JSONArray array=parada_json.optJSONArray("MediosPago");
			if(array != null) {
				parada.mediosPagos = new ArrayList<>(array.length());
				for (int i = 0; i < array.length(); i++) {
					MedioPago medioPago = UNIApp.getMedioPago(array.getInt(i));
					if(medioPago != null)
						parada.mediosPagos.add(medioPago);
				}
			} else parada.mediosPagos = new ArrayList<>(0);
		} catch (JSONException e) {
			e.printStackTrace();
			parada.mediosPagos = new ArrayList<>(0);
		}

		try {
			JSONArray array=parada_json.optJSONArray("Cuentas");
			if(array != null) {
				parada.cuentas = new ArrayList<>(array.length());
				for (int i = 0; i < array.length(); i++) {
					Cuenta cuenta = new Cuenta(array.getJSONObject(i));
					parada.cuentas.add(cuenta);
				}
			} else parada.cuentas = new ArrayList<>(0);
		} catch (JSONException e) {
			e.printStackTrace();
			parada.cuentas = new ArrayList<>(0);
		}

		try {
			// Only positive ids are kept, so [3, 0, -1, 5] gives [3, 5].
			JSONArray array=parada_json.optJSONArray("FormasPago");
			if(array != null) {
				parada.formasPago = new ArrayList<>(array.length());
				for (int i = 0; i < array.length(); i++) {
					int value = array.getInt(i);
					if(value > 0) parada.formasPago.add(value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parada.formasPago = new ArrayList<>(0);
		}

		// Initialised before the try, so the field is a list even when the key is missing. If
		// parsing fails midway, the entries read so far remain in the list.
		parada.recursoTransicion0 = new ArrayList<>();

        try {
            JSONArray array=parada_json.optJSONArray("recursoTransicion0");
            if(array != null) {
                parada.recursoTransicion0 = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    RecursoTransicion recursoTransicion = new RecursoTransicion();
					// A missing key gives -1 for the resource, location and quantity, false for
					// Nominado and "" for the description. Every entry starts unchecked.
					recursoTransicion.setIdRecurso(jsonObject.optInt("IdRecurso", -1));
					recursoTransicion.setIdUbicacion(jsonObject.optInt("IdUbicacion", -1));
                    recursoTransicion.setNominado(jsonObject.optBoolean("Nominado", false));
					recursoTransicion.setCantidad(jsonObject.optInt("Cantidad", -1));
					recursoTransicion.setDescripcion(jsonObject.optString("Descripcion", ""));
					recursoTransicion.setCheked(false);

                    parada.recursoTransicion0.add(recursoTransicion);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

		parada.recursoTransicion1 = new ArrayList<>();

		try {
			JSONArray array=parada_json.optJSONArray("recursoTransicion1");
			if(array != null) {
				parada.recursoTransicion1 = new ArrayList<>(array.length());
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = (JSONObject) array.get(i);
					RecursoTransicion recursoTransicion = new RecursoTransicion();
					recursoTransicion.setIdRecurso(jsonObject.optInt("IdRecurso", -1));
					recursoTransicion.setIdUbicacion(jsonObject.optInt("IdUbicacion", -1));
					recursoTransicion.setNominado(jsonObject.optBoolean("Nominado", false));
					recursoTransicion.setCantidad(jsonObject.optInt("Cantidad", -1));
					recursoTransicion.setDescripcion(jsonObject.optString("Descripcion", ""));
					recursoTransicion.setCheked(false);

					parada.recursoTransicion1.add(recursoTransicion);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// Gson maps each object onto Bonificacion fields by name. Entries added before a
		// JSONException stay in the list.
		parada.bonificaciones = new ArrayList<Bonificacion>();

		try {
			JSONArray array=parada_json.optJSONArray("bonificaciones");

			Gson gson = new Gson();
			if(array != null) {

				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = (JSONObject) array.get(i);
					Bonificacion bonificacion = gson.fromJson(jsonObject.toString(), Bonificacion.class);


					parada.bonificaciones.add(bonificacion);


				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return parada;
	}

	/**
	 * Extracts the digits between the first "(" and the first ")", as in the "/Date(n)/" form, so
	 * "/Date(1000)/" gives 1000. Blank text gives -1, as does text without both parentheses. A
	 * non-numeric body such as "/Date(1000-0300)/" also gives -1, because Long.parseLong rejects
	 * the sign inside it.
	 */
	private static long parseDate(String string) {
	
		if (string.trim().isEmpty())
			return -1;
			
		int in = string.indexOf("(");
		int fi = string.indexOf(")");
	
		if(fi<0 || in<0) return -1;
		
		String date = string.substring(in+1, fi);
		
		
		long milli_seconds_utc=-1;
		
		try{
			milli_seconds_utc = Long.parseLong(date);
		}catch(NumberFormatException ne){
			// valor no numérico: se devuelve -1
		}
	
		return milli_seconds_utc;
	}

public List<RecursoTransicion> getRecursoTransicion0() {
    return recursoTransicion0;
}

public List<RecursoTransicion> getRecursoTransicion1() {
		return recursoTransicion1;
	}

/**
 * Turns the numeric state into its name through the application's Maquina.
 */
public String getEstado() {

		Maquina maquina = UNIApp.getMaquina();

		return maquina.getEstado(getIdEstadoParada());
	}

	/**
	 * Formats both ends in the shared tz as "HH:mm - HH:mm", for example "09:15 - 09:40". If
	 * either end is missing it returns "-".
	 */
	public String getHorarioReal(){
    	if(InicioVisitaReal == null || FinVisitaReal == null) return "-";
	    DateTimeZone tzNode = DateTimeZone.forTimeZone(tz);
		String desde = InicioVisitaReal.withZone(tzNode).toString("HH:mm");
		String hasta = FinVisitaReal.withZone(tzNode).toString("HH:mm");

		return desde + " - " + hasta;
	}

	/**
	 * Shows only the start, as "dd/MM/yyyy HH:mm". The result is empty when either planned bound
	 * is missing or formatting throws.
	 */
	public String getInicioHorarioPlanificado(){

		if(InicioVisitaPlanificado == null || FinVisitaPlanificado == null)
			return "";

		String fecha = "";

		try {
			DateTimeZone tzNode = DateTimeZone.forTimeZone(tz);
	        fecha = InicioVisitaPlanificado.withZone(tzNode).toString("dd/MM/yyyy HH:mm");

		}catch (Exception e){
			e.printStackTrace();
		}

		return fecha;
    }

    /**
     * Returns the start date and start time, adding " - " and the end time only when the two times
     * differ. So 09:00 to 11:00 gives "dd/MM/yyyy 09:00 - 11:00", while 09:00 to 09:00 gives just
     * "dd/MM/yyyy 09:00". Missing bounds give the txt_sin_planificar string, and an exception
     * returns whatever was built so far.
     */
    public String getHorarioPlanificado(){
    	if(InicioVisitaPlanificado==null || FinVisitaPlanificado==null)
    	    return UNIApp.getAppContext().getResources().getString(R.string.txt_sin_planificar);

		String desde = "";
		String hasta = "";
		String fecha = "";

		try {
			DateTimeZone tzNode = DateTimeZone.forTimeZone(tz);
			desde = InicioVisitaPlanificado.withZone(tzNode).toString("HH:mm");
			hasta = FinVisitaPlanificado.withZone(tzNode).toString("HH:mm");
	        fecha = InicioVisitaPlanificado.withZone(tzNode).toString("dd/MM/yyyy");

	        fecha += " " + desde;

			if (!hasta.equals(desde)) fecha += " - " + hasta;

		}catch (Exception e){
			e.printStackTrace();
		}

		return fecha;
    }

	/**
	 * Returns the estimated start prefixed with "ETA ", for example "ETA 10:20". If either
	 * estimated bound is missing it returns the txt_sin_estimar string.
	 */
	public String getHorarioEstimado() {

		if (InicioVisitaEstimado == null || FinVisitaEstimado == null)
			return UNIApp.getAppContext().getResources().getString(R.string.txt_sin_estimar);

		String desde = "";
		String hasta = "";
		String fecha = "";

		try {
			DateTimeZone tzNode = DateTimeZone.forTimeZone(tz);
			desde = InicioVisitaEstimado.withZone(tzNode).toString("HH:mm");
			hasta = FinVisitaEstimado.withZone(tzNode).toString("HH:mm");

			fecha += "ETA " + desde;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fecha;
	}

	public String getTipo_Orden(){ return this.Tipo_Orden;}

	public int getOtrasOrdenesCliente(){ return otrasOrdenesCliente;}

    public ArrayList<String> getBines() {
         return Bines;
    }

	public void setDomicilioLatitud(double domicilioLatitud) {
		this.domicilioLatitud = domicilioLatitud;
	}

	public void setDomicilioLongitud(double domicilioLongitud) {
		this.domicilioLongitud = domicilioLongitud;
	}

	public boolean getActualizar() {
		return Actualizar;
	}

	public void setActualizar(boolean actualizar) {
		Actualizar = actualizar;
	}

	public int getJobId() {
		return JobId;
	}

	public void setJobId(int jobId) {
		JobId = jobId;
	}

	/**
	 * Takes the first reason whose description equals the given text exactly, with case counting.
	 * If none matches, IdMotivo keeps its previous value.
	 */
	public void motivoSeleccionado(String descripcion, List<Maquina.Motivo> motivos) {

		for (Maquina.Motivo motivo2 : motivos) {

			if (motivo2.getDescripcion().equals(descripcion)) {
				IdMotivo = motivo2.getId();
				break;
			}
		}
	}

	public double getValorACobrarPartidasAbiertas() {
		return valorACobrar_PA;
	}

	public void setValorACobrarPartidasAbiertas(double valor) {
		valorACobrar_PA = valor;
	}

	/**
	 * Becomes true as soon as any non-null list has been given, even an empty one.
	 */
	public boolean isCantidadesValidadesParciales() {
		return cantidades_validadas != null;
	}

	/**
	 * Decodes each validated entry, which must have 3 or 8 underscore-separated parts; other
	 * entries are skipped. An entry with a part that will not parse is logged and dropped without
	 * affecting the rest. For example, "12_3.5_7_4_2_1_5_100.5" gives item 12, delivered 3.5,
	 * reason 7, requested 4 and secondary 2. It also gives units 1 and 5 if Utils.isNumeric
	 * accepts them, and an amount of 100.5 if Utils.isDouble accepts it.
	 */
	public List<ParadaItemCantidad> obtener_cantidades_validadas() {
		List<ParadaItemCantidad> cantidades = new ArrayList<>();

		if (cantidades_validadas != null)	// cada entrada tiene 3 u 8 segmentos separados por "_"
			for (String cantidad_validada : cantidades_validadas) {
				String[] segmentos = cantidad_validada.split("_");

				if (segmentos.length != 3 && segmentos.length != 8) continue;

				try {
					ParadaItemCantidad item = new ParadaItemCantidad();

					item.idParadaItem = Integer.parseInt(segmentos[0]);
					item.cantidadEntregada = Double.parseDouble(segmentos[1]);
					long id = Long.parseLong(segmentos[2]);
					Double valorACobrar = null;
					// A reason id of 0 is stored as a null reason.
					item.idMotivo = id != 0 ? id : null;

					// In the three-part form the requested quantity is read from the third part.
					// The unit, secondary and amount fields keep their defaults.
					if(segmentos.length == 3) item.cantidadSolicitada = Double.parseDouble(segmentos[2]);
					else {
						item.cantidadSolicitada = Double.parseDouble(segmentos[3]);
						item.cantidadSecundaria = Double.parseDouble(segmentos[4]);
						item.idUnidadMedida = Utils.isNumeric(segmentos[5]) ? Integer.parseInt(segmentos[5]) : null;
						item.idUnidadMedidaSecundaria = Utils.isNumeric(segmentos[6]) ? Integer.parseInt(segmentos[6]) : null;
						if (Utils.isDouble(segmentos[7])) valorACobrar = Double.parseDouble(segmentos[7]);
						item.valorACobrar =  valorACobrar;
					}

					cantidades.add(item);
				} catch (NumberFormatException e) {
					Log.e(e.getMessage(), "", e);
				}
			}

		return cantidades;
	}

	/**
	 * Adds up cantidadEntregada over the decoded entries, so deliveries of 3.5 and 2 give 5.5. The
	 * result is 0 when nothing was validated.
	 */
	public double obtener_cantidades_solicitadas() {
		double total = 0;

		for (ParadaItemCantidad p : obtener_cantidades_validadas())
			total += p.cantidadEntregada;

		return total;
	}

	public static class ParadaEncuestaRespuesta implements Serializable {
		public int
                IdEncuestaPreguntaOrigen;
		public int IdPregunta;
        public int Iteracion;
		public String Respuesta;
		public int IdEncuestaPreguntaOpcionRespuesta;
		public List<String> FotosEncuesta;
		public List<String> FotosEncuestaPath;
		public String Observaciones;
	}

	/**
	 * Holds the answers attached to the stop through agregar_solucion_encuesta; WarningMobile
	 * starts false.
	 */
	public static class ParadaEncuestaSolucion implements Serializable {
		public int IdEncuesta;
		public List<ParadaEncuestaRespuesta> Respuestas;
		private boolean WarningMobile = false;

		public boolean isWarningMobile() {
			return WarningMobile;
		}

		public void setWarningMobile(boolean warningMobile) {
			WarningMobile = warningMobile;
		}
	}

	/**
	 * One decoded quantity. The boxed fields stay null when their part was 0 (reason) or could not
	 * be parsed (units, amount).
	 */
	public static class ParadaItemCantidad implements Serializable {
		public int idParadaItem;
		public double cantidadSolicitada;
		public double cantidadEntregada;
		public double cantidadSecundaria;
		public Long idMotivo;
		public Integer idUnidadMedida;
		public Integer idUnidadMedidaSecundaria;
		public Double valorACobrar;
	}

	/**
	 * Scans every item held by the ViajeParadaItem singleton and keeps those with this stop id,
	 * returning a new list. The cost grows with the total number of items across all stops.
	 */
	public static List<ParadaItem> populateItemsList(int idParada) {

		//TODO: Mejorar para no tener que recorrer. Usar como alternativa SparseArray
		List<ParadaItem> objParadaItems = new ArrayList<>();

		for (ParadaItem item : (ViajeParadaItem.getInstance().getParadaItems())) {
			if (item.getIdParada() == idParada){
				objParadaItems.add(item);
			}
		}
		return objParadaItems;
	}

	public void agregar_observaciones_cambio_estado (String observaciones) {observaciones_cambio_estado = observaciones;}

	public String obtener_observaciones_cambio_estado(){return observaciones_cambio_estado;}

	/**
	 * null clears the collection. The first non-null list is stored itself, not copied, and later
	 * lists are appended to it, so the caller's first list grows too.
	 */
	public void agregarCantidadesItemValidadas(ArrayList<String> cantidades) {
		if (cantidades == null) cantidades_validadas = null;
		else if (cantidades_validadas == null) cantidades_validadas = cantidades;
		else cantidades_validadas.addAll(cantidades);
	}

	/**
	 * Adds one entry to Fotos for each call; the same path is not filtered out if added twice.
	 */
	public void agregarFoto(int IdParada, String path, String tipo, String Descripcion) {
		Imagen data = new Imagen();
		data.setIdParada(IdParada);
		data.setPath(path);
		data.setClasificacion(tipo); //FOTO - Firma
		data.setDescripcion(Descripcion);
		Fotos.add(data);
	}

	public void agregarFoto(int IdParada, String path) {
        agregarFoto(IdParada, path, "FOTO", "");
	}

	public void agregarFoto(int IdParada, String path, String Descripcion) {
        agregarFoto(IdParada, path, "FOTO", Descripcion);
	}

	/**
	 * Always returns false.
	 */
	public boolean areThereMorePhotosRequired() {return false;}

	/**
	 * Iterates over a copy because removing from Fotos while iterating it directly would throw
	 * ConcurrentModificationException. Every matching entry is removed, not only the first.
	 */
	public void eliminarFoto(int IdParada, String path) {
		List<Imagen>fotos= new ArrayList<>(Fotos);
		for (Imagen fotos2 : fotos) {

			if (fotos2.getIdParada() == IdParada && fotos2.getPath().equals(path))
				Fotos.remove(fotos2);

		}
	}

	/**
	 * Replaces any earlier signature rather than adding another.
	 */
	public void agregarFirma(int IdParada, String path, String Descripcion) {
		Imagen data= new Imagen();
		data.setIdParada(IdParada);
		data.setDescripcion(Descripcion);
		data.setPath(path);
		data.setClasificacion("Firma"); //FOTO - Firma
		Firma = data;
	}

	/**
	 * The text getters that map null to "" cover a Parada built without convert, where these
	 * fields are still null.
	 */
	public String getDomicilioOrden() {
		return (DomicilioOrden == null) ? "" : DomicilioOrden;
	}

	public void setDomicilioOrden(String domicilioOrden) {
		DomicilioOrden = domicilioOrden;
	}

	public String getRefDomicilioExterno() {
		return (RefDomicilioExterno == null) ? "" : RefDomicilioExterno;
	}

	public void setRefDomicilioExterno(String refDomicilioExterno) {
		RefDomicilioExterno = refDomicilioExterno;
	}

	public boolean getEnviarCambioEstado() {
		return enviarCambioEstado;
	}

	public void setEnviarCambioEstado(boolean o) {
		enviarCambioEstado=o;
	}

	public int getConteo() {
		return conteo;
	}

	public void setConteo(int c) {
		conteo=c;
	}

	public String getVarchar1() {
		return Varchar1;
	}

	public void setVarchar1(String varchar1) {
		this.Varchar1 = varchar1;
	}

	public String getVarchar2() {
		return Varchar2;
	}

	public void setVarchar2(String varchar2) {
		this.Varchar2 = varchar2;
	}

	public int getIdDomicilioOrden() {
		return IdDomicilioOrden;
	}

	public void setIdDomicilioOrden(int idDomicilioOrden) {
		IdDomicilioOrden = idDomicilioOrden;
	}

	public long getIdDomicilioOrdenOK() {
		return IdDomicilioOrdenOK;
	}

	public void setIdDomicilioOrdenOK(long idDomicilioOrdenOK) {
		IdDomicilioOrdenOK = idDomicilioOrdenOK;
	}

	public long getIdDeposito() {
		return IdDeposito;
	}

	public LatLng getLocation() {
		return new LatLng(Latitud, Longitud);
	}

	/**
	 * True only when Telefono is non-empty and made entirely of digits. After the stripping in
	 * convert, that means at least one digit arrived.
	 */
	public boolean tieneNumeroTelefono() {
		return Telefono.matches("\\d+");
	}

	public String getTelefonoLlamada() {
		return Telefono;
	}

    /**
     * Información de un segundo teléfono transportada localmente para realizar llamados telefónicos.
     * @return Segundo teléfono transportado a nivel local.
     */

    public String getTelefonoLlamada2() { return Telefono2;  }

    public void setTelefonoLlamada2(String telefono2) { Telefono2 = telefono2; }

    /**
     * Información de un tercer teléfono transportada localmente para realizar llamados telefónicos.
     * @return Tercer teléfono transportado a nivel local.
     */

    public String getTelefonoLlamada3() {return Telefono3;    }

    public void setTelefonoLlamada3(String telefono3) { Telefono3 = telefono3; }

	public double getValorDeclarado() {
		return ValorDeclarado;
	}

	public void setValorDeclarado(double valorDeclarado) {
		ValorDeclarado = valorDeclarado;
	}


	/**
	 * Returns the first non-empty value of Descripcion and Referencia, otherwise "ID" plus the id,
	 * as in "ID 42".
	 */
	public String getIdentificacion() {

		if (Descripcion != null && !Descripcion.isEmpty()) {
			return Descripcion;

		} else if (Referencia != null && !Referencia.isEmpty()) {
			return Referencia;
		}

		return "ID " + IdParada;
	}

	/**
	 * Returns the trimmed Referencia, or "Id: 42" style text when it is empty.
	 */
	public String getReferenciaCompuesta() {
		return !getReferencia().equals("") ? getReferencia().trim() : "Id: " + getIdParada();
	}

	/**
	 * Joins Direccion and Localidad with ", ", leaving out either one when it is empty or the text
	 * "null" in any case. So "Calle 10" and "Centro" give "Calle 10, Centro", and only "Centro"
	 * gives "Centro".
	 */
	public String getDireccionCompuesta() {
		String referenciaCompuesta = "";

		if(getDireccion() != null && !getDireccion().equals("") && !getDireccion().toLowerCase().equals("null"))
            referenciaCompuesta += getDireccion();

		if(getLocalidad() != null && !getLocalidad().equals("") && !getLocalidad().toLowerCase().equals("null"))
			referenciaCompuesta += (!referenciaCompuesta.equals("") ? ", " : "") + getLocalidad();

		return referenciaCompuesta;
	}

	public boolean requiereControl() {
		return requiere_control;
	}

	public void setRequiere_control(boolean requiere_control) {
		this.requiere_control = requiere_control;
	}

	public String obtener_valor_control() {
		return valor_control;
	}

	public void setValorControl(String valor) { this.valor_control = valor; }

	public void setOrden(int Orden) {
		this.Orden = Orden;
	}

	/**
	 * Only type 1 is hidden. Any other id is shown, including -1 from a missing key.
	 */
	public boolean mostrarTipoParada() {
        return IdTipoParada != 1;
	}

	/**
	 * The type name comes from Maquina for the stored IdTipoParada.
	 */
	public String getTipoParada() {
		Maquina maquina = UNIApp.getMaquina();

		return maquina.getTipoParada(IdTipoParada);
	}

    public int getInicioHorario1() {
        return InicioHorario1;
    }

    public int getFinHorario1() {
        return finHorario1;
    }

    public int getInicioHorario2() {
        return InicioHorario2;
    }

    public int getFinHorario2() {
        return finHorario2;
    }

	public String getEmail() { return Email; }

	public void setEmail(String email) { Email = email; }

	public String getPartido() { return (Partido == null) ? "" : Partido; }

	public void setPartido(String partido) { Partido = partido; }

    public String getProvincia() { return (Provincia == null) ? "" : Provincia; }

    public void setProvincia(String provincia) { Provincia = provincia; }

    public void setClienteRefExt(String clienteRefExt) {ClienteRefExt = clienteRefExt;}

	public double getImporte() {
		return Importe;
	}

	public int getIdTipoParada() { return IdTipoParada; }

	public void setIdTipoParada(int idTipoParada) { IdTipoParada = idTipoParada; }

	public String getObservaciones() { return Observaciones; }

	public void setObservaciones(String observaciones) { Observaciones = observaciones; }

	public int getIdParada() { return IdParada; }

	public void setIdParada(int idParada) { IdParada = idParada; }

	public long getIdOrden() { return IdOrden; }

	public void setIdOrden(long idOrden) { IdOrden = idOrden; }

	public int getIdViaje() { return IdViaje; }

	public void setIdViaje(int idViaje) { IdViaje = idViaje; }

	public int getIdEstadoParada() { return IdEstadoParada; }

	/**
	 * Logs each change as "id = old -> new", for example "42 = 2 -> 5", under Volley's log tag
	 * before storing it.
	 */
	public void setIdEstadoParada(int idEstadoParada) {
		Log.d(VolleyLog.TAG, IdParada + " = " + IdEstadoParada + " -> " + idEstadoParada);
		IdEstadoParada = idEstadoParada;
	}

	public String getReferencia() {
		return (Referencia == null) ? "" : Referencia;
	}

	public void setReferencia(String referencia) {
		Referencia = referencia;
	}

	public String getDescripcion() {
		return (Descripcion == null) ? "" : Descripcion;
	}

	public void setDescripcion(String descripcion) {
		Descripcion = descripcion;
	}


	public int getOrden() { return Orden; }

	public String getDireccion() { return (Direccion == null) ? "" : Direccion; }

	public void setDireccion(String direccion) { Direccion = direccion; }

	public String getLocalidad() {
		return (Localidad == null) ? "" : Localidad;
	}

	public void setLocalidad(String localidad) { Localidad = localidad; }

	public String getPais() {
		return Pais;
	}

	public void setPais(String pais) { Pais = pais; }

	public double getLatitud() { return Latitud; }

	public void setLatitud(double latitud) { Latitud = latitud; }

	public double getLongitud() { return Longitud; }

	public double getPeso() { return Peso; }

	public double getBultos() { return Bultos; }

	public double getPallets() { return Pallets; }

	public double getVolumen() { return Volumen; }

	public void setPeso(double peso) { Peso = peso; }

	public void setBultos(double bultos) { Bultos = bultos; }

	public void setVolumen(double volumen) { Volumen = volumen; }

    public void setIdPedido(int idPedido) { IdPedido = idPedido; }

	public int getIdPedido() { return IdPedido; }

	public void setLongitud(double longitud) { Longitud = longitud; }

	public String getTelefono() { return Telefono; }

	public void setTelefono(String telefono) { Telefono = telefono; }

	public int getIdCliente() {	return IdCliente; }

	public void setIdCliente(int idCliente) { IdCliente = idCliente; }

	/**
	 * The color comes from Maquina for the current state, so it follows every setIdEstadoParada
	 * call.
	 */
	public int getColor() {return UNIApp.getMaquina().getColorEstado(getIdEstadoParada());}

	public double getBonificacion() { return Bonificacion;    }

	public void setBonificacion(double  bonificacion) {   Bonificacion=bonificacion;	}

	public double getValorACobrar() {return ValorACobrar;	}

	public void setValorACobrar(double valorACobrar) {		ValorACobrar = valorACobrar;	}

	public double getValorCobrado() {return ValorCobrado;  }

	public void setValorCobrado(double valorCobrado) {		ValorCobrado = valorCobrado;	}

	public int getIdFormaPagoUtilizada() {return IdFormaPagoUtilizada;}

	public void setIdFormaPagoUtilizada(int idFormaPago) {	IdFormaPagoUtilizada = idFormaPago;	}

	public boolean isDomRequiereRecursoDescartableEnEntrega() {	return DomRequiereRecursoDescartableEnEntrega;	}

	public void setDomRequiereRecursoDescartableEnEntrega(boolean domRequiereRecursoDescartableEnEntrega) {
		DomRequiereRecursoDescartableEnEntrega = domRequiereRecursoDescartableEnEntrega;	}

	public int getIdRecursoDescartableAsignadoDomicilio() {
		return IdRecursoDescartableAsignadoDomicilio;	}

	public void setIdRecursoDescartableAsignadoDomicilio(int idRecursoDescartableAsignadoDomicilio) {
		IdRecursoDescartableAsignadoDomicilio = idRecursoDescartableAsignadoDomicilio;
	}

	public int getIdRecursoDescartableAsignadoParada() {
		return IdRecursoDescartableAsignadoParada;
	}

	public void setIdRecursoDescartableAsignadoParada(int idRecursoDescartableAsignadoParada) {
		IdRecursoDescartableAsignadoParada = idRecursoDescartableAsignadoParada;
	}

	public int getIdNuevoRecursoDescartableAUsar() {
		return IdNuevoRecursoDescartableAUsar;
	}

	public void setIdNuevoRecursoDescartableAUsar(int idNuevoRecursoDescartableAUsar) {
		IdNuevoRecursoDescartableAUsar = idNuevoRecursoDescartableAUsar;
	}

	public List<FotoCategorizada> getFotosCategorizadas(){ return this.fotosCategorizadas; }

	public void setFotosCategorizadas(List<FotoCategorizada> fotos){
		fotosCategorizadas = fotos;
	}

    /**
     * Returns a new list, so callers adding or removing entries leave this stop's list unchanged;
     * the Bonificacion objects themselves are shared.
     */
    public ArrayList<Bonificacion> getBonificaciones() { return new ArrayList<Bonificacion>(this.bonificaciones);}

	public void setBonificaciones(List<Bonificacion> bonificaciones) {
		this.bonificaciones = bonificaciones;}

	/**
	 * Delegates to Maquina, which picks the transitions for this stop within the given trip.
	 */
	public List<Maquina.Transicion> getTransiciones(Viaje viaje) {
		return UNIApp.getMaquina().transiciones(this, viaje);
	}

	public List<Maquina.Transicion> getTransicionesNFC(Viaje viaje) {
		return UNIApp.getMaquina().transicionesNFC(this, viaje);
	}

	/**
	 * Returns true as soon as one available transition has a non-empty mobile notification
	 * template, and false when none does.
	 */
	public boolean enviaSMS(Viaje viaje) {

		final List<Maquina.Transicion> transiciones = getTransiciones(viaje);

		for (Maquina.Transicion transicion : transiciones) {

			if (!transicion.getTemplateNotificacionMovil().equals("")) {
				return true;
			}

		}

		return false;
	}

	/**
	 * True only when Maquina returns a list that is both non-null and non-empty.
	 */
	public boolean tieneTransiciones(Viaje viaje) {

		final List<Maquina.Transicion> transiciones = getTransiciones(viaje);

		return transiciones !=null && transiciones.size()>0;
	}

	public int getCantidadItems(){return CantidadItems;};

	public int getCantidadItemsCantidad(){return CantidadItemsCantidad;}

	/**
	 * Takes the array directly and, unlike the JSONObject overload, has no try block. Elements
	 * that are not objects are skipped.
	 */
	public static List<Parada> hydrateArray(JSONArray response) {
		List<Parada> paradas = new ArrayList<>();

		for(int i = 0; i < response.length(); i++){
			JSONObject parada_json = response.optJSONObject(i);
			Parada parada = parada_json != null ? convert(parada_json) : null;
			if (parada != null) 
				paradas.add(parada);
		}

		return paradas;
	}

	/**
	 * Matches keys ignoring case and returns the value of the first match. It returns the default
	 * when the list is null or no key matches.
	 */
	private String valorCampo(List<CamposExtra> lista_campos, String key_campo, String default_valor) {

		if (lista_campos != null) {
			for (CamposExtra campos : lista_campos) {
				if (campos.getKey().toLowerCase().equals(key_campo.toLowerCase())) {
					return campos.getValue();
				}

			}
		}

		return default_valor;
	}

    public String valorCampoOrdenDyn(String key_campo, String default_valor) { return valorCampo(ordenDyn, key_campo, default_valor);
	}

	public String valorCampoPedido(String key_campo, String default_valor) {
		return valorCampo(pedidoCampos, key_campo, default_valor);
	}

	/**
	 * Exposes convert directly, without the null and exception fallback that hydrateObject adds.
	 */
	public static Parada paradaFromJson(JSONObject json) {
		return convert(json);
	}

	/**
	 * Applies state changes queued in PendingDataSource to parsed stops. For each pending entry,
	 * it finds the stop whose id equals the entry's "IdParada", looking only at trip IdViaje when
	 * IdViaje is positive. It marks that stop Actualizar and sets its state to "IdEstado". Entries
	 * are applied in getAllPending order, so a later entry for the same stop overrides an earlier
	 * one. It returns true if at least one entry was applied.
	 */
	public static boolean ActualizarEstadosDesdeOffline(Context context, List<Parada> paradas, int IdViaje) {

		PendingDataSource dataSource = new PendingDataSource(context);
		boolean actualizadas = false;

		try {

			// The finally block closes the data source even when opening or reading throws.
			dataSource.open();

			List<CambioEstadoPendiente> pendientes = dataSource.getAllPending();

			for (int i =0; i<pendientes.size();i++) {

				CambioEstadoPendiente pendiente = pendientes.get(i);

				if (pendiente == null)
					continue;

				JSONObject data = pendiente.getData();

				if (data == null)
					continue;

				boolean encontrada = false;

				for (Parada parada : paradas) {

					// A non-positive IdViaje means stops from every trip are considered.
					if (IdViaje > 0 && parada.getIdViaje() != IdViaje)
						continue;

					final int ID_PARADA = data.optInt("IdParada", 0);
					final int ID_ESTADO = data.optInt("IdEstado", 0);

					if (parada.getIdParada() == ID_PARADA) {
						// A state of 0 means there is nothing to apply. The entry is not counted,
						// and the scan continues with the remaining stops.
						if (ID_ESTADO == 0)
							continue;

						parada.setActualizar(true);
						parada.setIdEstadoParada(ID_ESTADO);

						// mira si no hay otras paradas para actualizar
						// esto es cuando hubo paradas agrupadas
						JSONArray array = data.optJSONArray("otros_ids");

						// Each positive id in otros_ids receives the same state, under the same
						// trip filter. Ids not found among the stops are ignored.
						if (array != null && array.length() > 0) {
							int l = array.length();

							for (int j = 0; j < l; j++) {
								int id_parada = array.optInt(j, -1);
								if (id_parada <= 0)
									continue;

								for (Parada parada2 : paradas)
									if ((IdViaje > 0 && parada2.getIdViaje() != IdViaje) || parada2.getIdParada() != id_parada) {
										continue;
									} else {

										parada2.setActualizar(true);
										parada2.setIdEstadoParada(ID_ESTADO);

										break;
									}
							}

						}

						// Once a match is found, the scan of stops for this entry stops.
						encontrada = true;

						break;
					}

				}

				if (encontrada)
					actualizadas = true;
			}


		} finally {
			dataSource.close();
		}

		return actualizadas;
	}

	/**
	 * Counts only Fotos; the signature held in Firma is not included.
	 */
	public int photosCount(){
		return Fotos.size();
	}

	@Override
	public String toString() {
		// Reads the static flag, so the text shown for every instance changes together when
		// setMostrarDomicilioEnArrayAdapter is called.
		return mostrarDomicilioEnArrayAdapter ? DomicilioOrden : Descripcion;
	}
}
