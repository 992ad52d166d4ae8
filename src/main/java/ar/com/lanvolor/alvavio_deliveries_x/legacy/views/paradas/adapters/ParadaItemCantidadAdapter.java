/*
 * Backs a list of stop items whose entered values are kept per item id in SparseArrays: delivered
 * and secondary quantities, units and motives. Each of these maps has a twin filled with the same
 * values at construction. obtener_items compares the live maps against those snapshots to decide
 * which items changed, and builds ItemCantidadEntregada records from them. When asked, it also
 * prices those records by applying bonuses and taxes through UtilidadesBonificacionesKt. Static
 * helpers price records straight from ParadaItem lists and push tax rounding residue onto one
 * item. getView draws rows from the filtered list cacheMItems, while every calculation walks the
 * full mItems.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Bonificacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Motivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoImpuesto;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.UnidadMedida;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.utils.ParadaItemsBonificaciones.UtilidadesBonificacionesKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every per-item map is keyed by getIdParadaItem, not by list position, so filtering the displayed
 * list never disturbs the stored entries.
 */
public class ParadaItemCantidadAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<ParadaItem> mItems;
	/**
	 * Entered delivered quantity per item. At construction only items with a positive initial
	 * quantity get an entry; readers fall back to the agreed quantity when parada_item_total is
	 * set, otherwise to zero.
	 */
	private final SparseArray<Double> map_cantidades_entregadas = new SparseArray<>();
	/**
	 * Snapshot of the initial delivered quantities; an item whose live value differs from this is
	 * reported as changed by obtener_items.
	 */
	private final SparseArray<Double> map_cantidades_precargadas = new SparseArray<>();
	private final SparseArray<Double> map_cantidades_secundarias = new SparseArray<>();
	private final SparseArray<Double> map_cantidades_secundarias_prec = new SparseArray<>();
	/**
	 * Motives are stored by description, not id; obtener_items turns them back into ids by
	 * matching the description against UNIApp.get_motivos().
	 */
	private final SparseArray<String> map_cantidades_motivos = new SparseArray<>();
	private final SparseArray<String> map_cantidades_motivos_precargados = new SparseArray<>();
	private final SparseArray<UnidadMedida> map_unidad_medida_1 = new SparseArray<>();
	private final SparseArray<UnidadMedida> map_unidad_medida_2 = new SparseArray<>();
	private final SparseArray<UnidadMedida> map_unidad_medida_1_precargada = new SparseArray<>();
	private final SparseArray<UnidadMedida> map_unidad_medida_2_precargada = new SparseArray<>();
	/**
	 * Rows actually shown: either mItems itself or a filtered subset built by filterItems.
	 */
	private List<ParadaItem> cacheMItems;
	/**
	 * cantidadesPrecargadas is true when the constructor found at least one positive initial
	 * quantity; while false, obtener_items treats every item as changed.
	 */
	private boolean incluir_todos_los_items, cantidadesPrecargadas;
	private final boolean permiteCantidadescero, parada_item_total, permiteVisualizarcantidades;
	private final boolean permiteValidarCantidadSecundaria;
	/**
	 * Up to two decimals, no trailing zeros: 2.5 shows as "2.5" and 3.0 as "3".
	 */
	private static final DecimalFormat df = new DecimalFormat("#.##");
	private List<Bonificacion> bonificaciones;
	private double Bonificacion;
	/**
	 * Total to charge, filled by obtener_items(true) or obtener_valor_a_cobrar_items; once
	 * totalACobrarCalculado is true it is returned as is, and nothing in this class sets the flag
	 * back to false.
	 */
	private double totalACobrar;
	private boolean totalACobrarCalculado;

	/**
	 * Seeds each live map and its snapshot with identical values, so right after construction
	 * obtener_items sees no differences unless cantidadesPrecargadas stays false.
	 */
	public ParadaItemCantidadAdapter(Activity activity, List<ParadaItem> items, boolean permiteVisualizarcantidadesp, boolean permiteValidarCantidadSecundariap, List<Bonificacion> bonificaciones) {

		mItems = items;
		cacheMItems = mItems;
		Bonificacion = 0.0;
		totalACobrarCalculado = false;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The custom parameter must equal exactly "1" to let all-zero deliveries pass
		// validar_cantidades.
		permiteCantidadescero = SharedPreferenceCustomParams.getCustomStringParam(activity, "ValidarCantidadesPermiteCero", "").equals("1");
		parada_item_total = activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).getBoolean("parada_item_total", false);
		permiteVisualizarcantidades = permiteVisualizarcantidadesp;
		permiteValidarCantidadSecundaria = permiteValidarCantidadSecundariap;
		this.bonificaciones = bonificaciones;
		List<Motivo> motivos = UNIApp.get_motivos();
		for (ParadaItem item : items) {
			// Zero or negative quantities leave no entry, so those items later take the
			// parada_item_total or zero fallback.
			if (item.getItemCantidad() > 0) {
				add_cantidad_entregada(item.getIdParadaItem(), item.getItemCantidad());
				add_cantidad_precargada(item.getIdParadaItem(), item.getItemCantidad());
			}
			add_unidad_medida_1(item.getIdParadaItem(), UNIApp.getUnidadMedida(item.getItemIdUnidadMedida()));
			add_unidad_medida_1_precargada(item.getIdParadaItem(), UNIApp.getUnidadMedida(item.getItemIdUnidadMedida()));
			add_unidad_medida_2(item.getIdParadaItem(), UNIApp.getUnidadMedida(item.getItemIdUnidadMedidaSecundaria()));
			add_unidad_medida_2_precargada(item.getIdParadaItem(), UNIApp.getUnidadMedida(item.getItemIdUnidadMedidaSecundaria()));
			// Secondary quantities and both units are recorded for every item, whatever their
			// value.
			add_cantidad_secundaria(item.getIdParadaItem(), item.getItemCantidadSecundaria());
			add_cantidad_secundaria_precargada(item.getIdParadaItem(), item.getItemCantidadSecundaria());

			// Ids of zero or less mean no motive; otherwise the first motive with the same id
			// supplies the stored description.
			if (item.getIdMotivoCantidadReal() > 0) {
				for (Motivo motivo : motivos) {
					if (motivo.getIdMotivo() == item.getIdMotivoCantidadReal()) {
						add_cantidad_motivos(item.getIdParadaItem(), motivo.getDescripcion());
						add_cantidad_motivos_precargados(item.getIdParadaItem(), motivo.getDescripcion());
						break;
					}
				}
			}
		}

		// Any delivered entry, and so any positive initial quantity, marks the stop as preloaded.
		if (map_cantidades_entregadas.size() > 0) {
			cantidadesPrecargadas = true;
		}

	}

	public void setBonificacion(float bonificacion) {
		Bonificacion = bonificacion;
	}

    public void setIncluirTodosLosItems(boolean value) {
		incluir_todos_los_items = value;
	}

	@Override
	public int getCount() {
		return cacheMItems.size();
	}

	@Override
	public Object getItem(int position) {
		return cacheMItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rebuilds cacheMItems and refreshes the list. The filter is matched as given against
	 * upper-cased description and external reference, so callers must pass it in upper case.
	 */
	public void filterItems(String filtro) {

		List<ParadaItem> listaFiltrada = new ArrayList<ParadaItem>();
		if (!filtro.equals("")) {
			for (ParadaItem p : mItems) {
				if (p.getDescripcion().toUpperCase().contains(filtro) || p.getReferenciaExterna().toUpperCase().contains(filtro))
					listaFiltrada.add(p);
			}
		}
		// An empty filter, or one that matches nothing, shows the full list again instead of an
		// empty one.
		cacheMItems = (listaFiltrada.size() > 0) ? listaFiltrada : mItems;
		notifyDataSetChanged();

	}

	/**
	 * Computes a stop total where each item's net amount counts once, while each tax type is
	 * charged on the whole amount of its items. Example: one item of 100 under rates 0.21 and 0.03
	 * gives 100 + 21 + 3 = 124. The result is written into totalACobrarR[0], so the array needs at
	 * least one slot.
	 */
	public static void ajuste_total_cobrar(Map<TipoImpuesto, Map<ParadaItem, Double>> impuestos_por_item, double[] totalACobrarR) {
		List<Integer> idIgualados = new ArrayList<>();
		double total = 0.0;
		for(TipoImpuesto ti : impuestos_por_item.keySet()) {
			if(impuestos_por_item.get(ti)==null) {
				continue;
			}
			Map<ParadaItem, Double> itemsImp = impuestos_por_item.get(ti);
			assert itemsImp != null;

			double importeNetoAcumulado = 0.0;
			double importeTotalAcumulado = 0.0;

			// Analizo los items que contiene ese impuesto

			for(ParadaItem pi : itemsImp.keySet()) {

				if(impuestos_por_item.get(ti)==null) {
					continue;
				}
					Map<ParadaItem, Double> miniitemsImpuesto = impuestos_por_item.get(ti);
				assert miniitemsImpuesto != null;
				if(miniitemsImpuesto.get(pi)==null) {
					continue;
				}

				ti.getIdTipoImpuesto();

				double ri = impuestos_por_item.get(ti).get(pi);
				importeTotalAcumulado += ri;
				// idIgualados spans all tax types, so an item listed under several types adds its
				// net only under the first type that reaches it.
				if(!idIgualados.contains(pi.getIdParadaItem())) {
					idIgualados.add(pi.getIdParadaItem());
					importeNetoAcumulado += ri;
				}
			}

			// Each type's tax is rounded to cents before it joins the total, and the total is
			// rounded again at the end.
			double importeImpuesto = Math.round(importeTotalAcumulado * ti.getAlicuota() * 100) / 100.0;
			total += importeNetoAcumulado + importeImpuesto;
		}

		totalACobrarR[0] = Math.round(total * 100) / 100.0;
	}

	/**
	 * For each tax type, compares the tax computed on the summed net with the sum of per-item
	 * rounded taxes, then adds the difference to the largest-net item's valorACobrar.
	 */
	public static void ajuste_impuestos_items(Map<TipoImpuesto, Map<ParadaItem, Double>> impuestos_por_item, List<ItemCantidadEntregada> items_entregados) {
		for(TipoImpuesto ti : impuestos_por_item.keySet()) {

			if(impuestos_por_item.get(ti)==null) {
				continue;
			}

			double impuestoMayorNeto = 0.0;
			double ri;
			double impuesto = 0.0;

			double importeNetoAcumulado = 0.0;
			double importeTotalAcumulado = 0.0;

			ParadaItem parada_item_ajuste = null;

			// Analizo los items que contiene ese impuesto
			Map<ParadaItem, Double> miniitemsImpuesto = impuestos_por_item.get(ti);
			assert miniitemsImpuesto != null;
			for(ParadaItem pi : miniitemsImpuesto.keySet()) {

				if(impuestos_por_item.get(ti)==null) {
					continue;
				}
				Map<ParadaItem, Double> miniitemsImpuesto2 = impuestos_por_item.get(ti);
				assert miniitemsImpuesto2 != null;
				if(miniitemsImpuesto2.get(pi)==null) {
					continue;
				}

				ri = impuestos_por_item.get(ti).get(pi);
				// Per-item tax rounded to cents. Example at rate 0.25: items of 0.1 and 0.1 each
				// get 0.03, so importeTotalAcumulado is 0.26.
				impuesto = Math.round(ti.getAlicuota() * ri * 100) / 100.0;

				importeTotalAcumulado += ri + impuesto;
				importeNetoAcumulado += ri;

				// Strict comparison keeps the first item, in map iteration order, that reaches the
				// largest net amount.
				if(ri>impuestoMayorNeto) {
					impuestoMayorNeto = ri;
					parada_item_ajuste = pi;
				}

			}

			impuesto = Math.round(importeNetoAcumulado * ti.getAlicuota() * 100) / 100.0;
			double totalAcumulado = importeNetoAcumulado+impuesto;

			// Continuing the example: tax on the sum 0.2 is 0.05, giving 0.25, so about -0.01 is
			// moved onto the chosen item.
			double importeTotalVsAcumulado = totalAcumulado - importeTotalAcumulado;

			// Sin item con importe positivo no hay a quien ajustar
			if (parada_item_ajuste == null) {
				continue;
			}

			for(ItemCantidadEntregada pir : items_entregados) {

				double nuevomontoacobrar;

				if(pir.idParadaItem == parada_item_ajuste.getIdParadaItem()) {
					nuevomontoacobrar = pir.getValorACobrar() + importeTotalVsAcumulado;
					// The adjusted amount is floored at zero.
					nuevomontoacobrar = (nuevomontoacobrar>=0.0) ? nuevomontoacobrar : 0.0;
					pir.setValorACobrar(nuevomontoacobrar);
				}
			}
		}
	}

	/**
	 * Writes each corrected limit back by position. indexOf uses identity here because
	 * ItemCantidadEntregada does not override equals, so the returned list must line up one-to-one
	 * with itemsCantidades.
	 */
	public static void aplicarBonificaciones(List<Double> limites, List<ItemCantidadEntregada> itemsCantidades, List<ParadaItem> itemsParadas) {
		List<Double> limitesCorregidos = UtilidadesBonificacionesKt.aplicarBonificaciones(limites, itemsCantidades, itemsParadas);
		for (ItemCantidadEntregada item : itemsCantidades) item.setValorACobrar(limitesCorregidos.get(itemsCantidades.indexOf(item)));
	}

	/**
	 * Builds one record per changed item, or per item when incluir_todos_los_items is set. With
	 * aplicarBonificaciones it also prices each record, applies bonuses and taxes, and caches the
	 * stop total.
	 */
	public List<ItemCantidadEntregada> obtener_items(boolean aplicarBonificaciones) {

		List<ItemCantidadEntregada> res = new ArrayList<>();

		// Crea el mapa de grupos impositivos...
		Map<Integer, List<Integer>> miniImpuestosPorItem = new LinkedHashMap<>();
		totalACobrar = 0;

		for (int p = 0; p < mItems.size(); p++) {
			ParadaItem i = mItems.get(p);

			int idParadaItem = i.getIdParadaItem();
			double cantidadPactada = i.getCantidad();

			Double cantidadEntregada;

			// Items without an entered quantity count as fully delivered when parada_item_total is
			// set, otherwise as zero.
			if (map_cantidades_entregadas.indexOfKey(idParadaItem) >= 0) {
				cantidadEntregada = map_cantidades_entregadas.get(idParadaItem);
			} else if (parada_item_total) {
				cantidadEntregada = i.getCantidad();
			} else {
				cantidadEntregada = 0.0;
			}

			int estado = 0;
			String motivoStr = "0", motivoProStr = "";

			// estado 1 marks a changed item. Without a preloaded snapshot, or for an item absent
			// from it, the item is always changed.
			if (cantidadesPrecargadas) {
				if (map_cantidades_precargadas.indexOfKey(idParadaItem) >= 0) {
					estado = cantidadEntregada.doubleValue() != map_cantidades_precargadas.get(idParadaItem) ? 1 : 0;
				} else {
					estado = 1;
				}
			} else {
				estado = 1;
			}

			if (map_cantidades_motivos.indexOfKey(idParadaItem) >= 0) {

				String mot = map_cantidades_motivos.get(idParadaItem);
				// Descriptions are compared against every motive without breaking, so with
				// duplicate descriptions the last matching id wins.
				for (Motivo mm : UNIApp.get_motivos()) {
					if (mm.getDescripcion().equals(mot)) {
						motivoStr = Long.toString(mm.getIdMotivo());
					}
				}
			}

			if (motivoStr.equals("")) {
				motivoStr = "0";
			}
			// A preloaded motive that no longer matches the current one, including a current "0",
			// marks the item as changed.
			if (cantidadesPrecargadas) {
				if (map_cantidades_motivos_precargados.indexOfKey(idParadaItem) >= 0) {
					String mot2 = map_cantidades_motivos_precargados.get(idParadaItem);
					for (Motivo mm : UNIApp.get_motivos()) {
						if (mm.getDescripcion().equals(mot2)) {
							motivoProStr = Long.toString(mm.getIdMotivo());
						}
					}
					if (!motivoStr.equals(motivoProStr)) {
						estado = 1;
					}
				}
			}

			// -1 stands for no unit; the record constructor turns it into null.
			long idUnidadMedida1 = -1;
			if (map_unidad_medida_1.get(idParadaItem) != null) {
				idUnidadMedida1 = map_unidad_medida_1.get(idParadaItem).getIdUnidadMedida();
			}

			// The unit and secondary checks run only while the item still looks unchanged; once
			// estado is 1 they cannot alter it.
			if (estado == 0) {
				if (map_unidad_medida_1_precargada.indexOfKey(idParadaItem) >= 0) {
					if (idUnidadMedida1 != (map_unidad_medida_1_precargada.get(idParadaItem) != null ? map_unidad_medida_1_precargada.get(idParadaItem).getIdUnidadMedida() : -1)) {
						estado = 1;
					}
				}
			}

			double cantidadSecundaria = 0.0;
			if (map_cantidades_secundarias.indexOfKey(idParadaItem) >= 0) {
				cantidadSecundaria = map_cantidades_secundarias.get(idParadaItem);
			}

			if (estado == 0) {
				if (map_cantidades_secundarias_prec.indexOfKey(idParadaItem) >= 0) {
					if (cantidadSecundaria != map_cantidades_secundarias_prec.get(idParadaItem)) {
						estado = 1;
					}
				}
			}

			long idUnidadMedida2 = -1;
			if (map_unidad_medida_2.get(idParadaItem) != null) {
				idUnidadMedida2 = map_unidad_medida_2.get(idParadaItem).getIdUnidadMedida();
			}

			if (estado == 0) {
				if (map_unidad_medida_2_precargada.indexOfKey(idParadaItem) >= 0) {
					if (idUnidadMedida2 != (map_unidad_medida_2_precargada.get(idParadaItem) != null ? map_unidad_medida_2_precargada.get(idParadaItem).getIdUnidadMedida() : -1)) {
						estado = 1;
					}
				}
			}

			// Stays -1 when not pricing. Example of pricing: unit price 12.345 times 2 delivered
			// gives round(2469.0) / 100 = 24.69; items without a positive unit price get 0.
			double valorACobrar = -1;
			if (aplicarBonificaciones) {
				double valorUnitario = i.getValorUnitario();
				// no todos los items tienen carga el valor unitario.
				if (valorUnitario > 0.0) {
					valorACobrar = Math.round(valorUnitario * cantidadEntregada * 100) / 100d;
					valorACobrar = (valorACobrar >= 0.0) ? valorACobrar : 0.0;
				} else {
					valorACobrar = 0;
				}
			}

			// Tax types are gathered for every item, listed or not, but only listed records
			// receive taxes in the later call.
			if (estado != 0 || incluir_todos_los_items) {
				res.add(new ItemCantidadEntregada(idParadaItem, cantidadPactada, cantidadEntregada, motivoStr, cantidadSecundaria, idUnidadMedida1, idUnidadMedida2, valorACobrar));
			}

			if(i.getTiposImpuesto()!=null) {
				if (i.getTiposImpuesto().size() > 0) {
					miniImpuestosPorItem.put(i.getIdParadaItem(), i.getTiposImpuesto());
				}
			}
        }

		// Bonuses and taxes change the records in place before the total is stored and flagged as
		// calculated.
		if (aplicarBonificaciones) {
			UtilidadesBonificacionesKt.aplicarBonificacionesSobreItemsEntregados(res, bonificaciones);
			totalACobrar = UtilidadesBonificacionesKt.aplicarImpuestosYObtenerValorACobrarTotal(res, miniImpuestosPorItem);
			totalACobrarCalculado = true;
		}

		return res;
	}

	/**
	 * Turns a stop item into a record that assumes full delivery: agreed quantity as both agreed
	 * and delivered, motive "0". Returns null for a null item.
	 */
	public static ItemCantidadEntregada convertToItemCantidadEntregada(ParadaItem parItem, boolean aplicarBonificacion) {

		if (parItem == null) return null;

		double valorACobrar = parItem.getValorACobrar();

		// valido aplicar bonificacion para este item y que el mismo tenga valor unitario seteado.
		if (aplicarBonificacion && parItem.getValorUnitario() > 0) {
			valorACobrar = UtilidadesBonificacionesKt.roundTo2DecimalPlaces(parItem.getValorUnitario() * parItem.getCantidad());
			valorACobrar = valorACobrar >= 0.0 ? valorACobrar : 0.0;
		}

		return new ItemCantidadEntregada(parItem.getIdParadaItem(), parItem.getCantidad(), parItem.getCantidad(),
				"0", parItem.getItemCantidadSecundaria(), parItem.getItemIdUnidadMedida(), parItem.getItemIdUnidadMedidaSecundaria(),
				valorACobrar);

	}

	/**
	 * Prices a stop's items without an adapter and returns each record's underscore-joined string.
	 * In the bonus path null items are skipped, and the total is reported only through
	 * montoAcobrar.
	 */
	public static ArrayList<String> generarArrayParseableItems(List<ParadaItem> paradaItems, boolean aplicarBonificacion, List<Bonificacion> bonificacions, Double[] montoAcobrar) {

		ArrayList<String> stringItems = new ArrayList<>();
		List<ItemCantidadEntregada> items;
		if (aplicarBonificacion) {
			items = new ArrayList<>();
			Map<Integer, List<Integer>> impuestos  = new LinkedHashMap<>();

			// Recorro los items de la parada, convierto a elementos ItemCantidadEntregada
			for (ParadaItem pi : paradaItems) {
				ItemCantidadEntregada ice = convertToItemCantidadEntregada(pi, true);
				if (ice != null) {
					items.add(ice);
					if(pi.getTiposImpuesto()!=null) {
						if (pi.getTiposImpuesto().size() > 0) {
							impuestos.put(pi.getIdParadaItem(), pi.getTiposImpuesto());
						}
					}
				}
			}

			UtilidadesBonificacionesKt.aplicarBonificacionesSobreItemsEntregados(items, bonificacions);

			double montoAcobrarInterno = UtilidadesBonificacionesKt.aplicarImpuestosYObtenerValorACobrarTotal(items, impuestos);

			// The total is written only when the caller passes an array of exactly one slot; other
			// lengths or null leave it unwritten.
			if (montoAcobrar!= null && montoAcobrar.length == 1) {
				montoAcobrar[0] = montoAcobrarInterno;
			}

		} else {
			// Without bonuses, records keep each item's stored valorACobrar and no total is
			// computed.
			items = new ArrayList<>();
			for (ParadaItem pi : paradaItems) {
				items.add(convertToItemCantidadEntregada(pi, false));
			}
		}

		for (ItemCantidadEntregada i : items) {
			stringItems.add(i.toString());
		}
		return stringItems;
	}

	/**
	 * Returns a new list with the item's tax type ids, empty for a null item or one with no types.
	 */
	private static List<Integer> obtenerIdTipoImpuestosAplicar(ParadaItem parItem) {
		List<Integer> idsTipoImpuesto = new ArrayList<>();
		if (parItem == null) return idsTipoImpuesto;

		if(parItem.getTiposImpuesto()!=null) {
			if (parItem.getTiposImpuesto().size() > 0) {
				idsTipoImpuesto.addAll(parItem.getTiposImpuesto());
			}
		}

		return idsTipoImpuesto;
	}

	/**
	 * Applies bonuses to the records in place, then sums each tax type's base amount from the
	 * valorACobrar of the records that carry that type.
	 */
	private static void obtenerBonificacionesSobreItemsEntregados(List<ItemCantidadEntregada> items,
																		List<Bonificacion> bonificaciones,
																		Map<Integer, List<Integer>> impuestosPorItem) {

		UtilidadesBonificacionesKt.aplicarBonificacionesSobreItemsEntregados(items, bonificaciones);

		// Obtengo el total de impuestos para el conjunto de items
		Map<Integer, Double> montoImpuestoPorTipoImpuesto = new LinkedHashMap<>();
		for (ItemCantidadEntregada ice : items) {
			// Items missing from impuestosPorItem, or with an empty type list, add nothing to any
			// tax base.
			List<Integer> idsTipoImpueToItem = impuestosPorItem.get(ice.idParadaItem);

			if ( idsTipoImpueToItem!= null && idsTipoImpueToItem.size() > 0 ) {
				// Tengo tipos impuestos, agrego los montos de tipos impuestos
				for (Integer idTipoImpuesto : idsTipoImpueToItem) {
					if (montoImpuestoPorTipoImpuesto.containsKey(idTipoImpuesto)) {
						Double montoAcumular = montoImpuestoPorTipoImpuesto.get(idTipoImpuesto);
						assert montoAcumular != null;
						montoImpuestoPorTipoImpuesto.put(idTipoImpuesto, montoAcumular + ice.valorACobrar);
					} else {
						montoImpuestoPorTipoImpuesto.put(idTipoImpuesto, ice.valorACobrar);
					}

				}
			}
		}

		// Calculo los montos de impuestos redondeados.
		for (Integer key : montoImpuestoPorTipoImpuesto.keySet()) {
			TipoImpuesto ti = UNIApp.getMaquina().getTipoImpuesto(key);
			if (ti != null && ti.getAlicuota() > 0.00) {
				Double monto = montoImpuestoPorTipoImpuesto.get(key);
				assert monto != null;
				UtilidadesBonificacionesKt.roundTo2DecimalPlaces(monto * ti.getAlicuota());
			}
		}
	}

	/**
	 * Each add_* call overwrites any previous entry for the same item id; none of them refreshes
	 * the list view, so callers must call notifyDataSetChanged themselves.
	 */
	public void add_cantidad_precargada(int idItem, double cantidad) {
		map_cantidades_precargadas.put(idItem, cantidad);
	}

	public void add_cantidad_entregada(int idItem, double cantidad) {
		map_cantidades_entregadas.put(idItem, cantidad);
	}

	public void add_cantidad_secundaria_precargada(int idItem, double cantidad) {
		map_cantidades_secundarias_prec.put(idItem, cantidad);
	}

	public void add_cantidad_secundaria(int idItem, double cantidad) {
		map_cantidades_secundarias.put(idItem, cantidad);
	}

	public void add_cantidad_motivos_precargados(int idItem, String motivo) {
		map_cantidades_motivos_precargados.put(idItem, motivo);
	}

	public void add_cantidad_motivos(int idItem, String motivo) {
		map_cantidades_motivos.put(idItem, motivo);
	}

	public void add_unidad_medida_1(int idItem, UnidadMedida unidadMedida) { map_unidad_medida_1.put(idItem, unidadMedida); }

	public void add_unidad_medida_1_precargada(int idItem, UnidadMedida unidadMedida) { map_unidad_medida_1_precargada.put(idItem, unidadMedida); }

	public void add_unidad_medida_2_precargada(int idItem, UnidadMedida unidadMedida) { map_unidad_medida_2_precargada.put(idItem, unidadMedida); }

	public void add_unidad_medida_2(int idItem, UnidadMedida unidadMedida) { map_unidad_medida_2.put(idItem, unidadMedida); }

	/**
	 * Returns each changed record as its underscore-joined string, priced with bonuses and taxes;
	 * as a side effect it also refreshes the cached total.
	 */
	public ArrayList<String> obtener_cantidades_items() {

		List<ItemCantidadEntregada> items = obtener_items(true);
		ArrayList<String> items_string = new ArrayList<>();

		for (ItemCantidadEntregada i : items) {
			items_string.add(i.toString());
		}
		return items_string;
	}

	/**
	 * Prices only items that have an entered delivered quantity, but each at its agreed quantity
	 * through convertToItemCantidadEntregada. A total already cached by either pricing path is
	 * returned without recomputing.
	 */
	public double obtener_valor_a_cobrar_items() {

		// valor ya calculado, retornar
		if ( this.totalACobrarCalculado ) {
			return this.totalACobrar;
		}

		List<ItemCantidadEntregada> items = new ArrayList<>();

		// Crea el mapa de grupos impositivos...
		Map<Integer, List<Integer>> miniImpuestosPorItem = new LinkedHashMap<>();

		// For each entered key, every matching item in mItems is converted, so records follow the
		// SparseArray's ascending key order.
		for(int i = 0; i < map_cantidades_entregadas.size(); i++) {

			// Recupero ParadaItem
			for ( ParadaItem pi : mItems ) {
				if (pi.getIdParadaItem() == map_cantidades_entregadas.keyAt(i)) {

					ItemCantidadEntregada ice = convertToItemCantidadEntregada(pi, true);
					if (ice != null) {
						items.add(ice);
						if(pi.getTiposImpuesto()!=null) {
							if (pi.getTiposImpuesto().size() > 0) {
								miniImpuestosPorItem.put(pi.getIdParadaItem(), pi.getTiposImpuesto());
							}
						}
					}
				}
			}
		}

		UtilidadesBonificacionesKt.aplicarBonificacionesSobreItemsEntregados(items, this.bonificaciones);

		this.totalACobrar = UtilidadesBonificacionesKt.aplicarImpuestosYObtenerValorACobrarTotal(items, miniImpuestosPorItem);
		this.totalACobrarCalculado = true;

		return this.totalACobrar;
	}

	/**
	 * True when every changed record's delivered quantity equals its agreed quantity by
	 * Double.equals; true as well when no record is listed.
	 */
	public boolean pactado_vs_real() {

		boolean res = true;

		for (ItemCantidadEntregada i : obtener_items(false)) {
			if (!i.cantidadPactada.equals(i.cantidadEntregada)) {
				res = false;
				break;
			}
		}
		return res;
	}

	/**
	 * Passes when there are no items, when zero deliveries are allowed, or when any listed record
	 * has a positive delivered quantity.
	 */
	public boolean validar_cantidades() {

		if (mItems.isEmpty() || permiteCantidadescero) {
			return true;
		}

		for (ItemCantidadEntregada i : obtener_items(false)) {
			if (i.cantidadEntregada > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts listed records with an entered quantity that differs from the agreed one and still
	 * carry motive "0"; returns true when at least one such record exists.
	 */
	public boolean Validar_motivo() {
		if (mItems.isEmpty()) {
			return true;
		}

		int motivos_faltantes = 0;

		for (ItemCantidadEntregada i : obtener_items(false)) {
			// Records whose quantity came from the parada_item_total or zero fallback have no map
			// entry and are never counted.
			if (map_cantidades_entregadas.get(i.idParadaItem) != null) {
				double map_cant = map_cantidades_entregadas.get(i.idParadaItem);
				if (i.cantidadPactada != map_cant) {
					if (i.motivo.equals("0")) {
						motivos_faltantes++;
					}
				}
			}

		}

		return motivos_faltantes>0;
	}

	@SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row keeps its previous texts and listeners, so every field below is reset or
		// reassigned for the current item.
		View rowView = convertView;
		if (convertView == null) {
			rowView = inflater.inflate(R.layout.parada_item_cantidad_row, null);
		}

		TextView tv_descripcion = rowView.findViewById(R.id.cambio_estado_tile);
		TextView tv_referencia_externa = rowView.findViewById(R.id.parada_item_cantidad_referencia);
		TextView tv_referencia_adicional = rowView.findViewById(R.id.parada_item_cantidad_referencia_adicional);
		TextView tv_cantidad_pactada = rowView.findViewById(R.id.parada_item_cantidad_pactada);

		TextView tv_motivo = rowView.findViewById(R.id.parada_item_cantidad_motivo);

		TextView et_cantidad_entregada = rowView.findViewById(R.id.parada_item_cantidad_entregada);
		TextView et_cantidad_secundaria = rowView.findViewById(R.id.parada_item_cantidad_secundaria);

		TextView tv_unidad_medida_1 = rowView.findViewById(R.id.parada_item_cantidad_unidad_medida_1);
		TextView tv_unidad_medida_2 = rowView.findViewById(R.id.parada_item_cantidad_unidad_medida_2);

		TextView tv_varchar1 = rowView.findViewById(R.id.parada_item_cantidad_Varchar1);
		TextView tv_varchar2 = rowView.findViewById(R.id.parada_item_cantidad_Varchar2);
		TextView tv_varchar3 = rowView.findViewById(R.id.parada_item_cantidad_Varchar3);

		final ImageButton toggleInfo = rowView.findViewById(R.id.toggle_button_info);
		final ImageButton collapse = rowView.findViewById(R.id.collapse_button);
		final LinearLayout contIzquierdo = rowView.findViewById(R.id.detalle_viaje_izquierdo);
		final LinearLayout contDerecho = rowView.findViewById(R.id.detalle_viaje_derecho);

		LinearLayout bloque_motivo = rowView.findViewById(R.id.bloque_motivo);
		LinearLayout bloque_cantidad_entregada = rowView.findViewById(R.id.bloque_entregado);
		LinearLayout bloque_unidad_medida_1 =  rowView.findViewById(R.id.bloque_unidad_medida_1);
		LinearLayout bloque_cantidad_secundaria = rowView.findViewById(R.id.bloque_cant_secundaria);
		LinearLayout bloque_unidad_medida_2 =  rowView.findViewById(R.id.bloque_unidad_medida_2);

		final ParadaItem item = cacheMItems.get(position);

		tv_referencia_externa.setText(item.getReferenciaExterna());
		tv_referencia_adicional.setText(item.getReferenciaAdicional());
		// The reference and varchar getters are expected to be non-null; an empty string hides its
		// view.
		if (item.getReferenciaAdicional().equals("")) {
			tv_referencia_adicional.setVisibility(View.GONE);
		} else {
			tv_referencia_adicional.setVisibility(View.VISIBLE);
		}
		tv_varchar1.setText(item.getVarchar1());
		if (item.getVarchar1().equals("")) {
			tv_varchar1.setVisibility(View.GONE);
		} else {
			tv_varchar1.setVisibility(View.VISIBLE);
		}
		tv_varchar2.setText(item.getVarchar2());
		if (item.getVarchar2().equals("")) {
			tv_varchar2.setVisibility(View.GONE);
		} else {
			tv_varchar2.setVisibility(View.VISIBLE);
		}
		tv_varchar3.setText(item.getVarchar3());
		if (item.getVarchar3().equals("")) {
			tv_varchar3.setVisibility(View.GONE);
		} else {
			tv_varchar3.setVisibility(View.VISIBLE);
		}
		tv_descripcion.setText(item.getDescripcion());
		tv_cantidad_pactada.setText(df.format(item.getCantidad()));

		et_cantidad_entregada.setText("");

		// Same fallback order as obtener_items, so the displayed delivered quantity matches what
		// would be reported.
		if (map_cantidades_entregadas.get(item.getIdParadaItem()) != null) {
			et_cantidad_entregada.setText(df.format(map_cantidades_entregadas.get(item.getIdParadaItem())));
		} else if (parada_item_total) {
			et_cantidad_entregada.setText(df.format(item.getCantidad()));
		} else {
			et_cantidad_entregada.setText(df.format(0.0));
		}

		// The constructor records a secondary quantity for every item, so this is set for all
		// initial items.
		if (map_cantidades_secundarias.get(item.getIdParadaItem()) != null) {
			et_cantidad_secundaria.setText(df.format(map_cantidades_secundarias.get(item.getIdParadaItem())));
		}

		if (map_unidad_medida_1.get(item.getIdParadaItem()) != null) {
			tv_unidad_medida_1.setText(map_unidad_medida_1.get(item.getIdParadaItem()).getDescripcion());
		}

		if (map_unidad_medida_2.get(item.getIdParadaItem()) != null) {
			tv_unidad_medida_2.setText(map_unidad_medida_2.get(item.getIdParadaItem()).getDescripcion());
		}

		// Each input view is tagged with the row position in cacheMItems, not the item id.
		et_cantidad_entregada.setTag(position);
		et_cantidad_secundaria.setTag(position);
		tv_motivo.setTag(position);
		
		tv_unidad_medida_1.setTag(position);
		tv_unidad_medida_2.setTag(position);
		
		// "-" means no motive has been entered for this item.
		tv_motivo.setText("-");
		for (int p = 0; p < map_cantidades_motivos.size(); p++) {
			int idm = map_cantidades_motivos.keyAt(p);
			if (idm == item.getIdParadaItem()) {
				tv_motivo.setText(map_cantidades_motivos.get(idm));
			}
		}

		// Flattens extra fields into alternating key and value strings, so listaDyn always has an
		// even size.
		ArrayList<String> listaDyn = new ArrayList<>();
		List<CamposExtra> itemDyn = item.getOrdenItemDyn();

		// Hago una sola lista únicamente con los nombres y valores de campos extra. Resto el tamaño para saber la mitad y así poder dividirlo.
		for (CamposExtra i : itemDyn) {
			listaDyn.add(i.getKey());
			listaDyn.add(i.getValue());
		}
		int limiteSize = listaDyn.size();
		// Rounds the split up to an even index so no key is separated from its value. Example: 3
		// fields give 6 strings, mitad = 7 / 2 = 3, bumped to 4: two pairs on the left and one on
		// the right. One field gives mitad 2 and an empty right side.
		int mitad = (limiteSize+1)/2;
		if (mitad%2 != 0) {
			mitad++;
		}

		// Uso arrays de strings sueltos para que me permita el orden de la lista interna multidimensional parsear uno por uno.
		String contDerArray[];
		String contIzqArray[];

		contIzqArray = new String[mitad];
		contDerArray = new String[limiteSize - mitad];
		for(int i=0; i < listaDyn.size(); i++){
			if(i<mitad) {
				contIzqArray[i] = listaDyn.get(i);
			} else {
				contDerArray[i - mitad] = listaDyn.get(i);
			}
		}

		// Every row starts collapsed, since recycled rows may have been expanded.
		contIzquierdo.setVisibility(View.GONE);
		contDerecho.setVisibility(View.GONE);
		collapse.setVisibility(View.GONE);
		toggleInfo.setVisibility(View.VISIBLE);

		// Ocultamiento de secciones de campos si no hay nada que mostrar
		if (listaDyn.size() <= 0) {
			// With no extra fields, neither button is shown.
			collapse.setVisibility(View.GONE);
			toggleInfo.setVisibility(View.GONE);
		}


		// Expanding rebuilds both columns from the arrays captured for this row, so repeated taps
		// never duplicate views.
		toggleInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int p = 0;
				contIzquierdo.removeAllViews();
				contDerecho.removeAllViews();
				contIzquierdo.setVisibility(View.VISIBLE);
				contDerecho.setVisibility(View.VISIBLE);
				collapse.setVisibility(View.VISIBLE);
				toggleInfo.setVisibility(View.GONE);

				// escribe el valor de cada campo
				if(contIzqArray!=null) {
					for (String campoIz : contIzqArray) {
						if(campoIz!=null) {
							// p restarts at zero for each column, and each column starts on a key,
							// so keys use the darker color and values the lighter one.
							contIzquierdo.addView(creaCampo(campoIz, p % 2 == 0));
							p++;
						}
					}
				}
				p=0;

				if(contDerArray!=null) {
					for (String campoDer : contDerArray) {
						if(campoDer!=null) {
							contDerecho.addView(creaCampo(campoDer, p % 2 == 0));
							p++;
						}
					}
				}
			}
		});

		// Collapsing removes the field views and restores the expand button.
		collapse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contIzquierdo.removeAllViews();
				contDerecho.removeAllViews();
				contIzquierdo.setVisibility(View.GONE);
				contDerecho.setVisibility(View.GONE);
				collapse.setVisibility(View.GONE);
				toggleInfo.setVisibility(View.VISIBLE);
			}
		});


		contIzquierdo.removeAllViews();
		contDerecho.removeAllViews();

		// Read-only mode hides all entry blocks.
		if (permiteVisualizarcantidades) {

			bloque_motivo.setVisibility(View.GONE);
			bloque_cantidad_entregada.setVisibility(View.GONE);
			bloque_unidad_medida_1.setVisibility(View.GONE);
			bloque_cantidad_secundaria.setVisibility(View.GONE);
			bloque_unidad_medida_2.setVisibility(View.GONE);

		}

		// Runs after the read-only block, so the secondary quantity and unit blocks follow this
		// flag even in read-only mode.
		bloque_cantidad_secundaria.setVisibility(this.permiteValidarCantidadSecundaria ? View.VISIBLE : View.GONE);
		bloque_unidad_medida_2.setVisibility(this.permiteValidarCantidadSecundaria ? View.VISIBLE : View.GONE);

		return rowView;
	}

	// Crea la vista de texto de un campo extra
	private TextView creaCampo(String valor, boolean parImpar) {
		// Built with the application context. The style is applied only on API 23 and up, because
		// setTextAppearance(int) exists only from there; older devices keep the default style.
		TextView textView = new TextView(UNIApp.getAppContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			textView.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
		}
		int dp = Utils.pxToDp(8);
		textView.setPadding(dp, dp, dp, dp);
		textView.setTextColor(UNIApp.getAppContext().getResources().getColor(R.color.gris_intermedio));
		textView.setAllCaps(true);
		// Keys get the darker color; values keep the lighter one.
		if (parImpar) {
			textView.setTextColor(UNIApp.getAppContext().getResources().getColor(R.color.gris_oscuro));
		}
		textView.setTextSize(11);
		textView.setText(valor);
		return textView;
	}

	/**
	 * Adds one to the entered quantity of the first item whose external reference matches exactly,
	 * starting from 0 when none was entered. Returns false if no item matches.
	 */
	public boolean incrementaItem(String ref_ext) {

		boolean res = false;

		for (int p = 0; p < mItems.size(); p++) {
			if (mItems.get(p).getReferenciaExterna().equals(ref_ext)) {

				int idParadaItem = mItems.get(p).getIdParadaItem();
				double actual = map_cantidades_entregadas.get(idParadaItem, 0d);
				add_cantidad_entregada(idParadaItem, actual + 1);
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * Compares the sum of agreed quantities with the sum of entered ones by exact double equality.
	 * Items without an entry count as zero, not as their fallback. Example: agreed 2 and 3,
	 * entered 5 for one item only, gives 5 == 5 and returns true.
	 */
	public boolean entregaCompleta() {

		if (mItems.isEmpty()) {
			return true;
		}

		double totalPactado = 0, totalEntregado = 0;

		for (int p = 0; p < mItems.size(); p++) {
			totalPactado = totalPactado + mItems.get(p).getCantidad();
		}

		for(int p = 0; p < map_cantidades_entregadas.size(); p++){
			totalEntregado = totalEntregado + map_cantidades_entregadas.valueAt(p);
		}

		return totalPactado == totalEntregado;
	}

	/**
	 * Flat record of one item's delivery, serialized by toString for the caller.
	 */
	public static class ItemCantidadEntregada {

		int idParadaItem;
		Double cantidadPactada;
		Double cantidadEntregada;
		Double cantidadSecundaria;
		Long idUnidadMedida;
		Long idUnidadMedidaSecundaria;
		String motivo;
		Double valorACobrar;

		/**
		 * Unit ids of zero or less are stored as null.
		 */
		ItemCantidadEntregada(int idParadaItem, double cantidadPactada, double cantidadEntregada, String motivo, double cantidadSecundaria, long unidadMedida, long unidadMedidaSecundaria, double valorACobrar) {
			this.idParadaItem = idParadaItem;
			this.cantidadPactada = cantidadPactada;
			this.cantidadEntregada = cantidadEntregada;
			this.cantidadSecundaria = cantidadSecundaria;
			this.idUnidadMedida = unidadMedida > 0 ? unidadMedida : null;
			this.idUnidadMedidaSecundaria = unidadMedidaSecundaria > 0 ? unidadMedidaSecundaria : null;
			this.motivo = motivo;
			this.valorACobrar = valorACobrar;
		}

		public void setValorACobrar(Double valorACobrar) {
			this.valorACobrar = valorACobrar;
		}

		public Double getValorACobrar() {
			return valorACobrar;
		}

		public int getIdParadaItem() {
			return idParadaItem;
		}

		public Double getCantidadEntregada() {
			return cantidadEntregada;
		}

		@NonNull
		@Override
		public String toString() {
			// The fields are joined with underscores; nulls print as "null", and Doubles print
			// through Double.toString. Example: "5_2.0_0_3.0_0.0_7_null_-1.0" for id 5, delivered
			// 2, motive "0", agreed 3, no secondary unit, unpriced.
			return String.format(Locale.getDefault(), "%d_%s_%s_%s_%s_%s_%s_%s", idParadaItem, cantidadEntregada, motivo, cantidadPactada, cantidadSecundaria, idUnidadMedida, idUnidadMedidaSecundaria, valorACobrar);
		}

	}
}
