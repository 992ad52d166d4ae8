/*
 * Keeps one in-memory cache of trips, stops and stop items loaded from a server JSON response, and
 * answers the delivery screens' queries over it. hydrateArray clears the cache, notifies observers
 * and fills the static lists; offline snapshots saved in ComplexPreferences can later be merged
 * back by id. Stop lists are filtered by a search text and a set of shown states, both kept in
 * shared preferences. getMapDomicilioParadas or getDomicilios must run first for a trip: they
 * rebuild the per-address maps that the later per-address queries read (items, state counts,
 * payment sums, orders, packaging). Packaging balances are derived from items according to
 * comma-separated order-type parameters.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.util.Log;
import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.observers.ViajeParadaItemObserver;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.observers.ViajeParadaItemSubject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.EstadosAgrupadosAdapter;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance is created, through getInstance. The trip, stop and item lists are static
 * while the per-address maps and filters live on that instance, so every caller shares the same
 * cache.
 */
public final class ViajeParadaItem implements  ViajeParadaItemSubject, Serializable{
	/**
	 * Names of comma-separated custom parameters read by getParamPedidosPermitidos.
	 * itemEsPedidoAceptado matches their entries against a stop's TIPO_DE_PEDIDO and, for "A|B"
	 * entries, also against an item's TIPO_DE_POSICION.
	 */
	public static final String PARAM_NO_ES_LIQUIDO = "NoEsLiquidoHNK";
	public static final String PARAM_NO_ES_ENVASE = "NoEsEnvaseHNK";
	public static final String PARAM_NO_ES_ENTREGA = "NoEsEntregaHNK";
	/**
	 * References used to group packaging lines in pushEnvaseGenerico: CJ and BOT units go under
	 * the envase SKU and BRR under the barril SKU, each with its matching description.
	 */
	public static final String SKU_ENVASE_GENERICO = "0000001";
	public static final String SKU_BARRIL_GENERICO = "0000002";
	public static final String DESC_ENVASE_GENERICO= "ENVASE GENERICO";
	public static final String DESC_BARRIL_GENERICO= "BARRIL GENERICO";
	public static final String PARAM_POSICION_PRESTAMO = "PosicionPrestamoHNK";
	public static final String PARAM_POSICION_DEVOLUCION = "PosicionDevolucionHNK";
	public static final String PARAM_POSICION_VENTA = "PosicionVtaEnvaseHNK";


	private static ViajeParadaItem instance = null;

	/**
	 * The four maps below are replaced by agruparParadasPorDomicilio and keyed by the stop's
	 * IdDomicilioOrden. They hold the result of the last trip grouped, not of the whole cache.
	 */
	private Map<Integer,Double> mapDomicilioPromPago = new HashMap<>();
	private Map<Integer, List<Parada>> mapDomicilioParadas  = new HashMap<>();
	private Map<Integer, List<ParadaItem>>  mapDomicilioParadaItems  = new HashMap<>();
	private Map<Integer, List<Map<Integer, EstadosAgrupadosAdapter.EstadoParada>>> mapDomicilioEstados = new HashMap<>();
	/**
	 * Filled by Paradahydrate and addParadaItems. It stays null until cleanCache first runs, and
	 * getParadaItems turns that null into an empty list.
	 */
	private static List<ParadaItem> ParadaItems;
	private static List<Parada> Paradas;
	private static List<Viaje> Viajes;
	/**
	 * Deduplicated by equals in registerObserver; notifications go out in registration order.
	 */
	private final ArrayList<ViajeParadaItemObserver> mObservers = new ArrayList<>();

	/**
	 * Stop state descriptions the user chose to show; an empty list means no state filter.
	 * Persisted as a JSON array under paradasAgrupadasEstados.
	 */
	private List<String> showedStates;

	/**
	 * Search text for stops, persisted under paradasArgupadasFinder; an empty text matches every
	 * stop.
	 */
	private String finderText;

	@Override
	public void registerObserver(ViajeParadaItemObserver observer)
	{
		if (mObservers.contains(observer) == false) {
			mObservers.add(observer);
		}
	}

	@Override
	public void removeObserver(ViajeParadaItemObserver observer)
	{
		mObservers.remove(observer);
	}

	/**
	 * The id is used only to look up the changed trip, stop or stop items, and SN_ALL ignores it.
	 * A lookup of an unknown id passes a new empty Viaje or Parada, or an empty item list, rather
	 * than null.
	 */
	@Override
	public void notifyObservers(SUBJECT_NOTIFICATION whatToNotify, int id) {
		for (ViajeParadaItemObserver ob : mObservers) {
			switch (whatToNotify){
				case SN_ALL:
					ob.onViajeParadaItemChanged(getInstance());
					break;
				case SN_VIAJE:
					ob.onViajeChanged(getViaje(id));
					break;
				case SN_PARADA:
					ob.onParadaChanged(getParada(id));
					break;
				case SN_PARADA_ITEM:
					ob.onItemChanged(getParadaItems(id));
					break;
				default:
					break;
			}
		}
	}



	public static List<String> getShowedStates() {
		return getInstance().showedStates;
	}

	public static String getFinderText() {
		return  getInstance().finderText;
	}

	/**
	 * Writes the whole list under the same key the constructor reads, so the selection survives a
	 * new instance.
	 */
	private static void saveShowedStates(){
		JsonArray jsonEl = new GsonBuilder().create().toJsonTree(getInstance().showedStates).getAsJsonArray();
		SharedPreferencesHelper.put("paradasAgrupadasEstados",jsonEl.toString());
	}

	/**
	 * Persists the text at once; it takes effect on the next getParadas call or grouping.
	 */
	public static void setFinderText(String text) {
		getInstance().finderText = text;
		SharedPreferencesHelper.put("paradasArgupadasFinder",text);
	}


	/**
	 * Compares ignoring case and surrounding spaces, so " Entregado" matches "entregado".
	 * removeShowedState and boolShowedStates use exact equality instead.
	 */
	public static boolean isShowedState(String substate) {

		for (String state: getInstance().showedStates) {
			if(state.toLowerCase().trim().equals(substate.toLowerCase().trim())) return true;
		}

		return false;
	}

	public static void removeShowedState(String state){
		getInstance().showedStates.remove(state);
		saveShowedStates();
	}

	public static void addShowedState(String state){
		getInstance().showedStates.add(state);
		saveShowedStates();
	}



	/**
	 * Restores the filters saved by saveShowedStates and setFinderText. A malformed stored array
	 * is logged and keeps only the states read before the error.
	 */
	private ViajeParadaItem() {
		showedStates = new ArrayList<>();
		try {
			String stringState = (String) SharedPreferencesHelper.get("paradasAgrupadasEstados", "[]");
			JSONArray jsonArray = new JSONArray(stringState);

			for (int i = 0; i < jsonArray.length(); i++) {
				showedStates.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		finderText = (String) SharedPreferencesHelper.get("paradasArgupadasFinder", "");
		Log.d(VolleyLog.TAG, "ViajeParadaItem: Crea nueva instancia");
	}
	
	/**
	 * Creates the instance on first use; because the constructor reads shared preferences, the
	 * first call also loads the saved filters.
	 */
	public static ViajeParadaItem getInstance() {
		if (instance == null) {
			instance = new ViajeParadaItem();
		}

		return instance;
	}

	/**
	 * Expects the trips under the "d" array and changes nothing if it is missing. Otherwise
	 * cleanCache must run first, because Paradahydrate appends items straight into ParadaItems.
	 * cleanCache also notifies observers with SN_ALL before the new data is in place.
	 */
	public void hydrateArray(JSONObject pObject) {
		JSONArray _dataArrays = pObject.optJSONArray("d");

		if (_dataArrays == null)
			return;

		cleanCache();
		Viajes = Viaje.hydrateArray(_dataArrays);
		Paradas = Paradahydrate(_dataArrays);
	}

	/**
	 * Offline paradas replace loaded ones with the same IdParada. Offline items replace loaded
	 * ones with the same IdParadaItem.
	 */
	public void hydrateArray(JSONObject pObject, boolean byStateLIQ) {
		// The offline merge is skipped while the lists are still null, which happens when no
		// response with "d" has been loaded yet. It needs those lists because addParada and
		// addParadaItem write into them.
		hydrateArray(pObject);
		if (byStateLIQ == true && Paradas != null && ParadaItems != null) {
			jsonOffLine2Paradas();
			jsonOffLine2ParadaItems();
		}
	}
	/**
	 * Upserts each stop object of "d" by IdParada without clearing the cache; entries that are not
	 * objects are skipped.
	 */
	public void hydrateParadas(JSONObject pObject) {

		JSONArray _dataArray = pObject.optJSONArray("d");

		if (_dataArray == null){
			return;
		}

		for (int i = 0; i < _dataArray.length(); i++) {
			JSONObject _obj = _dataArray.optJSONObject(i);
			if (_obj != null) {
				addParada(_obj);
			}
		}
	}

	public List<Viaje> getViajes() {
		return Viajes;
	}

	/**
	 * Concatenates the stop ids each trip reports, in trip order; duplicates across trips are
	 * kept.
	 */
	public List<Integer> getIdsParadas(){
		List<Integer> list =new ArrayList<>();
		for (Viaje viaje :
				Viajes) {
			list.addAll(viaje.getIdsParadas());
		}
		return  list;
	}

	/**
	 * Case-insensitive substring search over ten address and reference fields; a stop matches if
	 * any one field contains the text. For example, "mitre" matches a Direccion of "Av. Mitre
	 * 120".
	 */
	private boolean boolFinderText(Parada p) {

		if(finderText.equals("")) return true;

		if (!p.getDomicilioOrden().toLowerCase().contains(finderText.toLowerCase()) && !p.getDescripcion().toLowerCase().contains(finderText.toLowerCase()) && !p.getReferencia().toLowerCase().contains(finderText.toLowerCase())

				&& !p.getReferenciaCompuesta().toLowerCase().contains(finderText.toLowerCase())
				&& !p.getIdentificacion().toLowerCase().contains(finderText.toLowerCase())
				&& !p.getDireccionCompuesta().toLowerCase().contains(finderText.toLowerCase())
				&& !p.getLocalidad().toLowerCase().contains(finderText.toLowerCase())
				&& !p.getProvincia().toLowerCase().contains(finderText.toLowerCase())
				&& !p.getPartido().toLowerCase().contains(finderText.toLowerCase())
				&& !p.getDireccion().toLowerCase().contains(finderText.toLowerCase())){

			return false;

		}

		return true;
	}

	/**
	 * A stop whose state is "-" passes whenever any state is selected. Any other stop passes only
	 * if its state exactly equals one of the selected entries.
	 */
	private boolean boolShowedStates(Parada p){

		if (showedStates.isEmpty()) return true;


		for (String pstate:showedStates){

			if (!p.getEstado().equals("-")) {

				if (!p.getEstado().equals(pstate)) continue;

			}

			return true;
		}



		return false;
	}

	/**
	 * With no search text and no selected state, the cached list itself is returned: changes to it
	 * affect the cache, and the UNIApp.getMaquina permission check is not applied. Otherwise a new
	 * list holds the stops whose state that object permits and that pass both filters.
	 */
	public List<Parada> getParadas() {
		List<Parada> paradas = new ArrayList<>();

		if (Paradas == null) return paradas;

		if(finderText.equals("") && showedStates.isEmpty()) return  Paradas;




		for (Parada p : Paradas){

			if (UNIApp.getMaquina().getPermiteParada(p.getIdEstadoParada())
					&& boolFinderText(p)
					&& boolShowedStates(p)) paradas.add(p);

		}

		return paradas;
	}

	/**
	 * Filters the already filtered result of getParadas by trip id, so stops hidden by the search
	 * or state filters are excluded here too.
	 */
	public List<Parada> getParadasByIdViaje(int idViaje) {
		List<Parada> paradas = new ArrayList<>();


		if (getParadas() == null) return  paradas;

		for (Parada p : getParadas()) {

			if (idViaje == p.getIdViaje()) {
				paradas.add(p);
			}

		}

		return paradas;
	}

	/**
	 * Linear search by id. It returns a new empty Viaje instead of null when the cache is empty or
	 * the id is absent, and that object is not stored in the cache.
	 */
	public Viaje getViaje(int idViaje) {
		if (Viajes == null)
			return new Viaje();

		for (Viaje _viaje : Viajes) {
			if (idViaje != _viaje.getIdViaje())
				continue;

			return _viaje;
		}

		return new Viaje();
	}

	public Parada getParada(int idParada) {
		if (Paradas == null)
			return new Parada();

		for (Parada p : Paradas) {
			if (idParada != p.getIdParada())
				continue;

			return p;
		}

		return new Parada();
	}
	
	/**
	 * Returns the position in Paradas, or -1 when absent; Paradas must be non-null.
	 */
	private int idxParada(int idParada) {
		for (int i = 0; i < Paradas.size(); i++) {
			if (Paradas.get(i).getIdParada() != idParada)
				continue;

			return i;
		}

		return -1;
	}
	
	private int idxViaje(int idViaje) {
		for (int i = 0; i < Viajes.size(); i++) {
			if (Viajes.get(i).getIdViaje()!= idViaje)
				continue;

			return i;
		}

		return -1;
	}

	/**
	 * Replaces the stop with the same IdParada in place, keeping its position, or appends it. A
	 * missing IdParada reads as 0 through optInt.
	 */
	public void addParada(JSONObject poParada) {
		int _idxParada = idxParada(poParada.optInt("IdParada"));
		
		if (_idxParada >= 0)
		{
			Paradas.set(_idxParada, Parada.paradaFromJson(poParada));
			return;
		}
		
		Paradas.add(Parada.paradaFromJson(poParada));
	}
	
	/**
	 * Same upsert as addParada, but for trips, and parsed with Gson rather than a Parada-style
	 * factory.
	 */
	public void addViaje(JSONObject poViaje) {
		int _idxViaje = idxViaje(poViaje.optInt("IdViaje"));
		Viaje _viaje = new Gson().fromJson(poViaje.toString(), Viaje.class);

		if (_idxViaje >= 0)
		{
			Viajes.set(_idxViaje, _viaje);
			return;
		}
		
		Viajes.add(_viaje);
	}
	
	/**
	 * ParadaItems must be initialized by cleanCache before this is called. Upserts each item by
	 * IdParadaItem, as addParada does stops.
	 */
	public void addParadaItems(JSONArray pArrayItems) {
		// ParadaItemshydrate reads each element's "ParadaItems" array, so pArrayItems is an array
		// of stop objects, not of items.
		for (ParadaItem _item : ParadaItemshydrate(pArrayItems)) {
			addParadaItem(_item);
		}
	}

	/**
	 * Looks the item up by IdParadaItem through getParadaItem. When it is absent, getParadaItem
	 * gives null, indexOf returns -1 and the item is appended.
	 */
	private void addParadaItem(ParadaItem _item) {
		int _idxItem = ParadaItems.indexOf(getParadaItem(_item.getIdParadaItem()));
		if (_idxItem >= 0) ParadaItems.set(_idxItem, _item); else ParadaItems.add(_item);
	}
	
	public List<ParadaItem> getParadaItems() {
		return ParadaItems == null ? new ArrayList<>() : ParadaItems;
	}

	/**
	 * Merges items that share an IdProducto into a new copy of the first one, summing volume,
	 * weight, quantity and item quantity; items with IdProducto zero or below pass through
	 * unchanged. For example, A(product 5, qty 2), B(product 7, qty 1) and C(product 5, qty 3)
	 * give A' with qty 5, then a copy of B. The input items are not modified, and output follows
	 * each product's first occurrence.
	 */
	public static List<ParadaItem> consolidateByProduct(List<ParadaItem> paradaItems) {
		if (paradaItems == null) return null;

		List<ParadaItem> iList =new ArrayList<>();
		// Indexes already merged into an earlier copy, so each input item is counted once.
		Set<Integer> checked = new HashSet<>();

		for (int i = 0; i < paradaItems.size(); i++) {
			ParadaItem item = paradaItems.get(i);
			if (checked.contains(i)) {
				continue;
			}else if(item.getIdProducto() <=0) {
				iList.add(item);
				continue;
			} else {
				checked.add(i);
			}

			ParadaItem item0 = new ParadaItem();
			item0.setCantidad(item.getCantidad());
			item0.setIdParada(item.getIdParada());
			item0.setIdParadaItem(item.getIdParadaItem());
			item0.setIdProducto(item.getIdProducto());
			item0.setAlto(item.getAlto());
			item0.setAncho(item.getAncho());
			item0.setReferenciaExterna(item.getReferenciaExterna());
			item0.setReferenciaAdicional(item.getReferenciaAdicional());
			item0.setDescripcion(item.getDescripcion());
			item0.setPeso(item.getPeso());
			item0.setVolumen(item.getVolumen());
			item0.setEstadoParadaDesc(item.getEstadoParadaDesc());
			item0.setItemCantidad(item.getItemCantidad());

			iList.add(item0);

			for (int j = 0; j < paradaItems.size() ; j++) {
				if (j == i || checked.contains(j)) continue;

				ParadaItem _item = paradaItems.get(j);
				if (_item.getIdProducto() != item.getIdProducto()) continue;

				item0.setVolumen(item0.getVolumen() + _item.getVolumen());
				item0.setPeso(item0.getPeso() + _item.getPeso());
				item0.setCantidad(item0.getCantidad() + _item.getCantidad());
				item0.setItemCantidad(item0.getItemCantidad() + _item.getItemCantidad());
				checked.add(j);
			}

		}

		return iList;
	}
	
	/**
	 * Collects the stops from each trip's "Paradas" array and, as a side effect, appends their
	 * items to ParadaItems. On a JSONException the stops gathered so far are dropped, but the
	 * items already appended remain.
	 */
	private static List<Parada> Paradahydrate(JSONArray pObject) {
		JSONArray paradasArray;
		List<Parada> parList = new ArrayList<>();

		try {
			for (int i = 0; i < pObject.length(); i++) {
				 paradasArray = pObject.optJSONObject(i).optJSONArray("Paradas");

				 if (paradasArray != null) {
					 parList.addAll(Parada.hydrateArray(pObject.optJSONObject(i).getJSONArray("Paradas")));
					 ParadaItems.addAll(ParadaItemshydrate(paradasArray));
				 }
			}

			return parList;
		}catch (JSONException ex){
			ex.printStackTrace();
		}

		return new ArrayList<>();
	}

	/**
	 * Linear scan of the cached items for one stop. It returns a new list, which is empty when
	 * nothing matches.
	 */
	public List<ParadaItem> getParadaItems(int idParada) {
		List<ParadaItem> lst = new ArrayList<ParadaItem>();
		for (int i = 0; i < getParadaItems().size(); i++) {
			ParadaItem paritem = getParadaItems().get(i);
			if (paritem.getIdParada() == idParada) {
				lst.add(paritem);
			}
		}
		return lst;
	}

	/**
	 * Returns the first item with the id, or null when absent.
	 */
	public ParadaItem getParadaItem(int idParadaItem) {
		for (int i = 0; i < getParadaItems().size(); i++) {
			ParadaItem paritem = getParadaItems().get(i);
			if (paritem.getIdParadaItem() == idParadaItem) {
				return paritem;
			}
		}
		return null;
	}
	
	/**
	 * Null elements and elements without "ParadaItems" are skipped.
	 */
	private static List<ParadaItem> ParadaItemshydrate(JSONArray pObject) {
		JSONArray itemsArray;
		Log.d(VolleyLog.TAG, "ViajeParadaItem: Hidrata Items");
		List<ParadaItem> parList = new ArrayList<ParadaItem>();
		for (int i = 0; i < pObject.length(); i++) {
			itemsArray = pObject.optJSONObject(i) != null ? pObject.optJSONObject(i).optJSONArray("ParadaItems") : null;
			if (itemsArray != null)
				parList.addAll(ParadaItem.hydrateArray(itemsArray));
		}
		return parList;
	}

	/**
	 * Saves the stops as returned by getParadas, so when a search or state filter is set, only the
	 * visible stops are stored. The snapshot is a Gson JSON array under "paradas" in
	 * JsonParadasOffLine; nothing is saved when UNIApp has no ComplexPreferences.
	 */
	public void paradas2JsonOffLine(){
		ComplexPreferences prefs = UNIApp.getComplexPreferences();

		if(prefs == null) return;
		String s = new Gson().toJson(getInstance().getParadas());
		JSONArray a;

		try {
			a = new JSONArray(s);
			JSONObject o = new JSONObject();
			o.put("paradas",a);
			prefs.putJson("JsonParadasOffLine",o);
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Upserts each saved stop through addParada. An unreadable element is logged and skipped while
	 * the rest still load.
	 */
	public void jsonOffLine2Paradas(){

		ComplexPreferences prefs = UNIApp.getComplexPreferences();
		if(prefs == null) return;
		JSONObject jo = prefs.getJson("JsonParadasOffLine");
		if (jo == null) return;
		JSONArray a = jo.optJSONArray("paradas");
		if(a == null) return;

		for (int i= 0; i < a.length(); i++) {
			try {
				getInstance().addParada(a.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}


	}

	/**
	 * Saves every cached item, unfiltered, under "paradaItems" in JsonParadaItemsOffLine.
	 */
	public void paradaItems2JsonOffLine(){

		ComplexPreferences prefs = UNIApp.getComplexPreferences();

		if(prefs == null) return;
		String s = new Gson().toJson(getInstance().getParadaItems());
		JSONArray a;

		try {
			a = new JSONArray(s);
			JSONObject o = new JSONObject();
			o.put("paradaItems",a);
			prefs.putJson("JsonParadaItemsOffLine",o);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Upserts each saved item by IdParadaItem through addParadaItem, so ParadaItems must already
	 * exist.
	 */
	public void jsonOffLine2ParadaItems(){

		ComplexPreferences prefs = UNIApp.getComplexPreferences();
		if(prefs == null) return;
		JSONObject jo = prefs.getJson("JsonParadaItemsOffLine");
		if (jo == null) return;
		JSONArray a = jo.optJSONArray("paradaItems");
		if(a == null) return;

		for (int i= 0; i < a.length(); i++) {
			try {
				addParadaItem(ParadaItem.paradaItemFromJson(a.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}


	}

	/**
	 * Regroups the trip, then takes the first stop of each address group as its representative and
	 * sorts these by orden ascending. For example, groups whose first stops have orden 3, 1 and 2
	 * come out as 1, 2, 3.
	 */
	public List<Parada> getDomicilios(int idViaje) {
		List<Parada> domicilios = new ArrayList<>();
		Map<Integer, List<Parada>> mapDomicilioParadas = getMapDomicilioParadas(idViaje);
		
		for (Map.Entry<Integer, List<Parada>> entry : mapDomicilioParadas.entrySet()){
			domicilios.add(entry.getValue().get(0));
		}

		Collections.sort(domicilios, (p1, p2) -> Integer.valueOf(p1.getOrden()).compareTo(p2.getOrden()));

		return domicilios;
	}
	
	/**
	 * Rebuilds all four per-address maps for the trip on every call before returning the stop map.
	 * The other per-address getters read these maps without regrouping.
	 */
	public Map<Integer, List<Parada>> getMapDomicilioParadas(int idViaje){
		agruparParadasPorDomicilio(idViaje);
		return this.mapDomicilioParadas;
	}

	/**
	 * Reads the last grouping and returns an empty list for an unknown address.
	 */
	public List<Parada> paradasByDomicilio(int idDomicilio) {
		if (mapDomicilioParadas.containsKey(idDomicilio)) {
			return mapDomicilioParadas.get(idDomicilio);
		}

		return new ArrayList<>();
	}

	/**
	 * Union of the payment methods of all stops at the address, with duplicates removed by
	 * MedioPago equality.
	 */
	public HashSet<MedioPago> mediosPagoByDomicilio(int idDomicilio) {

		HashSet<MedioPago> mList = new HashSet<>();
		if (mapDomicilioParadas.containsKey(idDomicilio)) {
			for (Parada p : mapDomicilioParadas.get(idDomicilio)) mList.addAll(p.mediosPagos);
		}

		return mList;

	}

	/**
	 * True as soon as one stop at the address has ped_perf empty or "1". False when every stop has
	 * another value or the address has no stops.
	 */
	public boolean pedidoPerfectoByDomicilio(int idDomicilio) {

		for (Parada p : paradasByDomicilio(idDomicilio)) {
			String pedPerf = p.valorCampoOrdenDyn("ped_perf", "");

			if (!pedPerf.equals("") && !pedPerf.equals("1")) continue;

			return true;

		}

		return false;

	}
	
	public Map<Integer, List<ParadaItem>> getMapDomicilioParadaItems() {
		return mapDomicilioParadaItems;
	}

	public Map<Integer, List<Map<Integer, EstadosAgrupadosAdapter.EstadoParada>>> getMapDomicilioEstados() {
		return mapDomicilioEstados;
	}

	public Map<Integer, Double> getMapDomicilioPromPago() {
		return mapDomicilioPromPago;
	}

	/**
	 * Flattens the per-address state counts into one list, in the order the states were first met.
	 */
	public List<EstadosAgrupadosAdapter.EstadoParada> getEstadosByDomicilio(int idDomicilio) {
		List<EstadosAgrupadosAdapter.EstadoParada> estList = new ArrayList<EstadosAgrupadosAdapter.EstadoParada>();
		if (getMapDomicilioEstados().containsKey(idDomicilio)) {
			for (Map<Integer, EstadosAgrupadosAdapter.EstadoParada> map: getMapDomicilioEstados().get(idDomicilio)) {
				for (Map.Entry<Integer, EstadosAgrupadosAdapter.EstadoParada> map_entry : map.entrySet()) {
					estList.add(map_entry.getValue());
				}
			}
		}
      return estList;
	}

	/**
	 * Returns a copy of the grouped item list, so adding to it does not change the map; the items
	 * themselves are shared.
	 */
	public List<ParadaItem> getParadaItemsByDomicilio(int idDomicilio){
		List<ParadaItem> paradaItems = new ArrayList<>();
		if (getMapDomicilioParadaItems().containsKey(idDomicilio)) {
			paradaItems.addAll(getMapDomicilioParadaItems().get(idDomicilio));
		}
		return paradaItems;
	}

	/**
	 * Only stops returned by getParadas are grouped, so the search and state filters also shape
	 * the groups.
	 */
	private void agruparParadasPorDomicilio(int idViaje) {
		this.mapDomicilioPromPago = new HashMap<>();
		this.mapDomicilioParadas = new HashMap<>();
		this.mapDomicilioParadaItems = new HashMap<>();
		this.mapDomicilioEstados = new HashMap<>();

		for (Parada parada : getParadas()) {
			if (parada.getIdViaje() != idViaje) continue;
			
			int idDomicilio = parada.getIdDomicilioOrden();

			//Promedio de pago
			if(mapDomicilioPromPago.containsKey(idDomicilio)){
				// Values are summed, not averaged: prom_pago values of 2.5 and 1.5 on two stops
				// give 4.0. An unparseable value is logged and skipped. If it belongs to the
				// address's first stop, no entry is created, and a later stop then starts a fresh
				// sum.
				double prom = mapDomicilioPromPago.get(idDomicilio);

				try {
					prom += Double.parseDouble(parada.valorCampoOrdenDyn("prom_pago","0"));
				}catch (Exception e){
					Log.e(VolleyLog.TAG, "agruparParadasPorDomicilio: "+ parada.valorCampoOrdenDyn("prom_pago","0") );
				}

				mapDomicilioPromPago.put(idDomicilio,prom);
			}else{
				try {
					double prom = Double.parseDouble(parada.valorCampoOrdenDyn("prom_pago","0"));
					mapDomicilioPromPago.put(idDomicilio,prom);
				}catch (Exception e){
					Log.e(VolleyLog.TAG, "agruparParadasPorDomicilio: "+ parada.valorCampoOrdenDyn("prom_pago","0") );
				}

			}

			//Parada
			if (mapDomicilioParadas.containsKey(idDomicilio)) {
				// Stops are kept in getParadas order within each address.
				List<Parada> tmp = mapDomicilioParadas.get(idDomicilio);
				if (tmp != null) {
					tmp.add(parada);
				}
			} else {
				List<Parada> lstParadas = new ArrayList<Parada>();
				lstParadas.add(parada);
				mapDomicilioParadas.put(idDomicilio, lstParadas);
			}

			//ParadaItem

			if (mapDomicilioParadaItems.containsKey(idDomicilio)) {
				List<ParadaItem> tmp = mapDomicilioParadaItems.get(idDomicilio);
				if (tmp != null) {

					// Items of every stop at the address are appended, so the map holds all items
					// of the address in a list owned by the map.
					tmp.addAll(getParadaItems(parada.getIdParada()));
				}
			} else {
				List<ParadaItem> tmp = new ArrayList<>(getParadaItems(parada.getIdParada()));
				mapDomicilioParadaItems.put(idDomicilio, tmp);
			}

			//Estados o tipos de visita
			if (mapDomicilioEstados.containsKey(idDomicilio)) {
				// Each address keeps a list of single-entry maps, one per state id, and counts
				// stops per state. For example, stops in states 3, 3 and 4 give [{3: Conteo 2},
				// {4: Conteo 1}], with description and color taken from the first stop seen in
				// each state.
				List<Map<Integer, EstadosAgrupadosAdapter.EstadoParada>> tmp = mapDomicilioEstados.get(idDomicilio);
				if (tmp != null) {
					boolean founded = false;
					for (Map<Integer, EstadosAgrupadosAdapter.EstadoParada> val: tmp) {
						if (val.containsKey(parada.getIdEstadoParada())) {
							founded = true;
							val.get(parada.getIdEstadoParada()).Conteo+=1;
						}
					}

					if (!founded) {
						EstadosAgrupadosAdapter.EstadoParada x = new EstadosAgrupadosAdapter.EstadoParada();
						x.IdEstado = parada.getIdEstadoParada();
						x.Descripcion = parada.getEstado();
						x.Conteo = 1;
						x.Color = parada.getColor();
						
						Map<Integer, EstadosAgrupadosAdapter.EstadoParada> yy = new HashMap<>();
						yy.put(parada.getIdEstadoParada(), x);

						tmp.add(yy);
						mapDomicilioEstados.put(idDomicilio, tmp);
					}
				}
			} else {
				List<Map<Integer, EstadosAgrupadosAdapter.EstadoParada>> x = new ArrayList<Map<Integer, EstadosAgrupadosAdapter.EstadoParada>>();
				EstadosAgrupadosAdapter.EstadoParada w = new EstadosAgrupadosAdapter.EstadoParada();
				w.IdEstado = parada.getIdEstadoParada();
				w.Descripcion = parada.getEstado();
				w.Conteo = 1;
				w.Color = parada.getColor();

				Map<Integer, EstadosAgrupadosAdapter.EstadoParada> y = new HashMap<>();
				y.put(parada.getIdEstadoParada(), w);

				x.add(y);
				mapDomicilioEstados.put(idDomicilio, x);

			}
		}
	}

	/**
	 * Replaces the three static lists with new empty ones, so lists handed out earlier keep the
	 * old data; it then notifies observers with SN_ALL.
	 */
	public void cleanCache() {
		Viajes = new ArrayList<Viaje>();
		Paradas = new ArrayList<Parada>();
		ParadaItems = new ArrayList<ParadaItem>();
		notifyObservers(SUBJECT_NOTIFICATION.SN_ALL, -1);
	}

	/**
	 * Keeps only items whose ReferenciaAdicional, upper-cased, equals the type. "D" drops items
	 * whose order type is listed in NoEsEntregaHNK, and "P" keeps only those listed in
	 * NoEsLiquidoHNK. Reads the address's last grouping.
	 */
	private List<ParadaItem> getPedidosItems(int orderId, String tipo) {
		List<ParadaItem> pedidoItems = new ArrayList<>();

		if (getMapDomicilioParadaItems().containsKey(orderId)) {
			for (ParadaItem item : getMapDomicilioParadaItems().get(orderId)) {
				if (! item.getReferenciaAdicional().toUpperCase().equals(tipo) ) continue;

				if(tipo.equals("D") && itemEsPedidoAceptado(item,PARAM_NO_ES_ENTREGA)) continue;

				if(tipo.equals("P") && !itemEsPedidoAceptado(item,PARAM_NO_ES_LIQUIDO)) continue;

				// Overwrites the shared item's item quantity with its quantity truncated to int,
				// so 2.7 becomes 2.
				item.setItemCantidad((int)item.getCantidad());
				pedidoItems.add(item);
			}
		}

		return pedidoItems;
	}

	/**
	 * Only "PD" produces results. An item has a single UDEM value, so it is pushed at most once,
	 * grouped under the generic envase or barril SKU.
	 */
	private List<Z_Envase> getPedidosEnvaseItems(int orderId, String tipo) {
		List<Z_Envase> envaseItems = new ArrayList<>();

		if (getMapDomicilioParadaItems().containsKey(orderId)) {
			// Reads the last address grouping, so an address that was not grouped yields an empty
			// list.
			for (ParadaItem item : getMapDomicilioParadaItems().get(orderId)) {

				if(tipo.equals("PD")) {

					if(item.getOrdenItemDynFieldValue("UDEM", "").equals("CJ") ||
							item.getOrdenItemDynFieldValue("UDEM", "").equals("BOT")) {
						pushEnvaseGenerico( envaseItems, item, SKU_ENVASE_GENERICO, DESC_ENVASE_GENERICO);
					}

					if(item.getOrdenItemDynFieldValue("UDEM", "").equals("BRR")) {
						pushEnvaseGenerico( envaseItems , item, SKU_BARRIL_GENERICO, DESC_BARRIL_GENERICO);
					}

				}
			}
		}

		return envaseItems;
	}

	/**
	 * Folds the item into the existing entry with the same SKU, whose ids stay those of the first
	 * item. Otherwise it builds a new entry and adds it only when the computed cantidad is above
	 * zero; an entry that merges later items can still end at or below zero.
	 */
	private void pushEnvaseGenerico(List<Z_Envase> sendEnvases, ParadaItem item, String sku,String nombre) {

		for (Z_Envase z : sendEnvases) {
			if (z.getReferenciaExterna().equals(sku)) {
				//Cantidad que se entregará que suma la entrega +devolución
				//P = entrega  PrestamoHNK = no es entrega
				populateQty(z, item);
				return;
			}
		}

		Z_Envase itemEnv = new Z_Envase();
		itemEnv.setIdParada(item.getIdParada());
		itemEnv.setIdParadaItem(item.getIdParadaItem());
		itemEnv.setIdOrdenItem(item.getIdOrdenItem());
		itemEnv.setReferenciaExterna(sku);
		itemEnv.setDescripcion(nombre);
		itemEnv.setOrdenItemDyn(item.getOrdenItemDyn());

		populateQty(itemEnv, item);
		if (itemEnv.getCantidad() <= 0.0) return;

		sendEnvases.add(itemEnv);
	}

	/**
	 * Each condition adds the item's quantity independently, so one item can count in several
	 * buckets. Cantidad is then delivered plus returned minus lent minus sold: delivered 10,
	 * returned 2, lent 3 and sold 1 give 8.
	 */
	private void populateQty(Z_Envase z, ParadaItem item) {
		//Cantidad que se pidió entregar
		if (item.getReferenciaAdicional().equals("P") && !itemEsPedidoAceptado(item,PARAM_NO_ES_ENVASE)) {
			z.setProgramadoEntregado(z.getProgramadoEntregado() + item.getCantidad());
		}

		//Cantidad programada de prestamo
		if (itemEsPedidoAceptado(item,PARAM_POSICION_PRESTAMO)) {
			z.setProgramadoPrestamo(z.getProgramadoPrestamo() + item.getCantidad());
		}

		//Cantidad programada de devolucion
		if (itemEsPedidoAceptado(item,PARAM_POSICION_DEVOLUCION)) {
			z.setProgramadoDevolucion(z.getProgramadoDevolucion() + item.getCantidad());
		}

		//Cantidad programada de venta
		if (itemEsPedidoAceptado(item,PARAM_POSICION_VENTA)) {
			z.setProgramadoVenta(z.getProgramadoVenta() + item.getCantidad());
		}

		//Cantidad a entregar
		z.setCantidad(z.getProgramadoEntregado() + z.getProgramadoDevolucion() - z.getProgramadoPrestamo() - z.getProgramadoVenta());

		cantidadRealRefresh(z);

	}

	/**
	 * Splits the custom parameter on commas and returns true when one entry equals the stop's
	 * TIPO_DE_PEDIDO. An unknown stop id is looked up as a new empty Parada.
	 */
	public static boolean isPedidosPermitidosFolioYOrdenes(int idParada){
		String pedidoParam = "PedidosPermitidosFolioYOrdenes";
		String[] arr = SharedPreferenceCustomParams.getCustomStringParam(UNIApp.getAppContext(),
				pedidoParam, "").split(",");

		Parada p = getInstance().getParada(idParada);

		for (String tipo: arr) {
			if (tipo.equals(p.valorCampoOrdenDyn("TIPO_DE_PEDIDO",""))) return true;
		}

		return false;
	}

	/**
	 * ER_FOLIO needs the transaction's SolOrden flag at 1 and ER_RECIBO its SolRecibo flag at 1;
	 * any other reference type gives false. The stop's order type must also be allowed by
	 * isPedidosPermitidosFolioYOrdenes.
	 */
	public boolean canShowOrdenORecibo(OrdenTransaccion ot, Constants.ETIPOREF refType) {
		boolean boolCampo = false;

		switch (refType) {
			case ER_FOLIO:
				if (ot.getSolOrden() == 1) boolCampo = true;
				break;

			case ER_RECIBO:
				if (ot.getSolRecibo() == 1)
					boolCampo = true;
				break;
			default:
				break;
		}




		if (boolCampo && isPedidosPermitidosFolioYOrdenes(ot.getIdParada())) return  true;

		return false;
	}

	/**
	 * Adds the unscheduled amounts to the scheduled balance and truncates to int. A scheduled 8,
	 * plus an unscheduled return of 2, minus an unscheduled loan of 1 and a sale of 0, gives 9.
	 */
	public static void cantidadRealRefresh(Z_Envase e) {

		double qty = e.getProgramadoEntregado() + e.getProgramadoDevolucion() - e.getProgramadoPrestamo() - e.getProgramadoVenta() + e.getNoProgramadoDevolucion() - e.getNoProgramadoPrestamo() - e.getNoProgramadoVenta();
		e.setItemCantidad((int)qty);

	}

	/**
	 * Reads a comma-separated parameter. Plain entries match the stop's TIPO_DE_PEDIDO; "A|B"
	 * entries match when A is that order type and B is the item's TIPO_DE_POSICION. For example,
	 * "ZM01,ZM02|X" accepts an item of order ZM02 only when its position type is X. An entry with
	 * more than one "|" makes the check return false at once, ignoring later entries.
	 */
	private boolean itemEsPedidoAceptado(ParadaItem item,String fieldName){

		String[] envAr = getParamPedidosPermitidos(fieldName);
		//Es el nombre del campo que se puso sin valor, por ende tiene los valores por defecto
		if (envAr.length >= 1 &&  envAr[0].isEmpty() && fieldName.equals(PARAM_NO_ES_ENTREGA)) {
			envAr = new String[]{"ZM04","ZM05"};
		}

		Parada parada = getParada(item.getIdParada());

		for (String s : envAr) {

			if(s.contains("|")){
				String [] split = s.split("\\|");
				if(split.length != 2) return false;

				if ((split[0].equals(parada.valorCampoOrdenDyn("TIPO_DE_PEDIDO", ""))) && (split[1].equals(item.getOrdenItemDynFieldValue("TIPO_DE_POSICION", "")))) {
					return true;
				}

			}


			if (s.equals(parada.valorCampoOrdenDyn("TIPO_DE_PEDIDO", ""))) return true;
		}

		return false;
	}

	/**
	 * True only when the stop's ActivaEfectivo field is "1"; an unset field reads as "0".
	 */
	public boolean getActivaEfectivo(int idParada){
		Parada p = getParada(idParada);
		return p.valorCampoOrdenDyn("ActivaEfectivo","0").equals("1");
	}

	private static String[] getParamPedidosPermitidos(String paramName){

		String[] arr;

		arr = SharedPreferenceCustomParams.getCustomStringParam(UNIApp.getAppContext(),
				paramName, "").split(",");


		return arr;
	}


	/**
	 * Builds one entry per stop of the address, from the last grouping, keyed by stop id and
	 * compound reference and holding that stop's delivery ("D") or pickup ("P") items. Stops
	 * without matching items get an empty list, and any other movement type gives empty lists for
	 * every stop.
	 */
	public HashMap<Pair<Integer, String>, List<ParadaItem>> getPedidosEntregasRecolecciones(int clienteId, Constants.ETIPOMOV tipo) {

		HashMap<Pair<Integer, String>, List<ParadaItem>> mapClienteItems = new HashMap<>();
		List<ParadaItem> items=new ArrayList<>();

		switch (tipo) {
			case EENTREGA_LIQ:
				items = getPedidosItems(clienteId, "D");
				break;
			case ERECOLECCION_LIQ:
				items = getPedidosItems(clienteId, "P");
				break;
			default:
				break;
		}

		if (mapDomicilioParadas.containsKey(clienteId)) {
			for (Parada par : mapDomicilioParadas.get(clienteId)) {
				List<ParadaItem> parItems = new ArrayList<>();
				for (ParadaItem parItem :  items) {
					if (par.getIdParada() == parItem.getIdParada()) parItems.add(parItem);
				}
				Pair<Integer, String> clientePair = new Pair<Integer, String>(par.getIdParada(), par.getReferenciaCompuesta());
				mapClienteItems.put(clientePair, parItems);
			}
		}

		return mapClienteItems;
	}

	/**
	 * True when any stop of the address has at least one item for the movement type.
	 */
	public boolean hasItems(int clienteId, Constants.ETIPOMOV tipo){
		HashMap<Pair<Integer, String>, List<ParadaItem>> ordenes = getPedidosEntregasRecolecciones(clienteId, tipo);
		int count = 0;

		List<Pair<Integer, String>> clientes = new ArrayList<>(ordenes.keySet());

		for (Pair<Integer, String> c: clientes) {
			if (ordenes.containsKey(c)) {

				count += ordenes.get(c).size();
			}
		}

		return count > 0;
	}

	/**
	 * Packaging balances for the address, one entry per generic SKU.
	 */
	public List<Z_Envase> getPedidosRecoleccionEnvases(int clienteId) {

		return  getPedidosEnvaseItems(clienteId, "PD");
	}

	/**
	 * Items whose description contains "env", ignoring case, count as packaging. getCajas and
	 * getEnvases split the grouped items into these two complementary sets.
	 */
	public List<ParadaItem> getCajas(int idDomicilio){
		List<ParadaItem> cajitas = new ArrayList<>();
		if (getMapDomicilioParadaItems().containsKey(idDomicilio)){

			for (ParadaItem i : getMapDomicilioParadaItems().get(idDomicilio)) {
				if (i.getDescripcion().toLowerCase().contains("env")) continue;

				cajitas.add(i);
			}

		}

		return cajitas;
	}

	public List<ParadaItem> getEnvases(int idDomicilio){
		List<ParadaItem> cajitas = new ArrayList<>();
		if (getMapDomicilioParadaItems().containsKey(idDomicilio)){

			for (ParadaItem i : getMapDomicilioParadaItems().get(idDomicilio)) {
				if (!i.getDescripcion().toLowerCase().contains("env")) continue;

				cajitas.add(i);
			}

		}

		return cajitas;
	}

	/**
	 * Sums the quantities of the non-packaging items from the last grouping; gives 0 when the
	 * address is unknown.
	 */
	public double getTotalCajas(int idDomicilio){
		double total = 0;

		for (ParadaItem pi : getCajas(idDomicilio) ){
			total += pi.getCantidad();
		}

		return total;

	}

	/**
	 * Same sum over the packaging items.
	 */
	public double getTotalEnvases(int idDomicilio){
		double total = 0;

		for (ParadaItem pi : getEnvases(idDomicilio) ){
			total += pi.getCantidad();
		}

		return total;

	}

}
