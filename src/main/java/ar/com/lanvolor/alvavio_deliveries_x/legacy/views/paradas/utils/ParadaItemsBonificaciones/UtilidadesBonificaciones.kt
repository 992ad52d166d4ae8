package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.utils.ParadaItemsBonificaciones

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Bonificacion
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoImpuesto
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemCantidadAdapter
import java.math.BigDecimal
import java.math.RoundingMode

fun Double.roundTo2DecimalPlaces() =
    try {
        // BigDecimal(Double) keeps the exact binary value, so 2.675 (stored as 2.67499…) rounds to
        // 2.67, not 2.68. NaN and infinities throw NumberFormatException and come back as 0.0.
        BigDecimal(this)
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }

fun generaBonificaciones(
    entregados: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>,
    items: List<ParadaItem>,
    bonificaciones: List<Bonificacion>,
) = entregados.map { entregada ->
    val item = items.first { it.idParadaItem == entregada.idParadaItem }
    // All bonificaciones are added per item and the sign is flipped, so the result is negative.
    bonificaciones.sumOf {
        calculabonificacion(entregada.cantidadEntregada, item.valorUnitario, it)
    } * -1

}

fun calculabonificacion(
    cantidad: Double,
    unitario: Double,
    bonificacion: Bonificacion
): Double {
    val importe = (cantidad * unitario)
    val descuento = when (bonificacion.tipo) {
        "P" -> importe * bonificacion.valorBonificacion
        else -> bonificacion.valorBonificacion
    }
    // A zero value returns 0.0 in either branch.
    return when (bonificacion.valorBonificacion) {
        0.0 -> 0.0
        else -> descuento
    }
}

fun aplicarBonificaciones(
    bonificaciones: List<Double>,
    items: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>,
    paradaItems: List<ParadaItem>,
): List<Double> {
        // bonificaciones is read by position, so it must line up with items, as
        // generaBonificaciones gives for the same list.
        return items.mapIndexed { index, item ->
            item.valorACobrar.plus(bonificaciones[index])
                .let {
                    when {
                        // A bonus larger than the value is clamped to 0.0 instead of a negative
                        // charge.
                        it < 0 -> 0.0
                        else -> it
                    }
                }
                .roundTo2DecimalPlaces()
        }
}

fun gneraImpuesto(
    items: List<ParadaItem>,
    entregados: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>
): Map<TipoImpuesto, Map<ParadaItem, Double>> {
    val impuestos = mutableMapOf<TipoImpuesto, Map<ParadaItem, Double>>()
    items.forEach {
        // With cantidad 0 this is NaN or infinity. Only a valorACobrar and cantidad of the same
        // sign pass the check below.
        val unitario = it.valorACobrar / it.cantidad
        if (unitario > 0.0) {
            val putin = unitario * it.cantidad
            it.tiposImpuesto?.forEach { integer ->
                val tipoImpuesto = UNIApp.getMaquina().getTipoImpuesto(integer)
                if (tipoImpuesto != null) {
                    if (tipoImpuesto.alicuota > 0.0) {
                        // Each call builds a new map. The same item under the same tax overwrites
                        // its earlier amount.
                        impuestos[tipoImpuesto] = (impuestos[tipoImpuesto] ?: mutableMapOf()).plus(
                            Pair(
                                it,
                                putin.roundTo2DecimalPlaces()
                            )
                        ).toMutableMap()
                    }
                }
            }
        }
    }
    return impuestos
}

fun generaImpuestos(
    entregados: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>,
    items: List<ParadaItem>
): List<Double> {
    return entregados.map { entregada ->
        val item = items.first { item -> item.idParadaItem == entregada.idParadaItem }
        val impuestos = item.tiposImpuesto?.map { UNIApp.getMaquina().getTipoImpuesto(it) }?.filter { it.alicuota > 0.0 }
        return@map when {
            impuestos.isNullOrEmpty() -> 0.0
            else -> impuestos.map { impuesto -> calculaImpuesto(entregada.cantidadEntregada, entregada.valorACobrar, impuesto) } .reduce { acc, d -> acc + d}
        }
    }
}

fun calculaImpuesto(cantidad: Double, unitario: Double, impuesto: TipoImpuesto): Double {
    return when (cantidad) {
        0.0 -> 0.0
        else -> when (unitario) {
            0.0 -> 0.0
            else -> when (impuesto.alicuota) {
                0.0 -> 0.0
                else -> cantidad * (unitario/cantidad) * impuesto.alicuota
            }
        }
    }.roundTo2DecimalPlaces()
}

/**
 * la aplicación resta en el ultimo impuesto acumulando las cantidades implicadas en cada impuesto (no tributa), el valor de las décimas
 * entonces lo que hay que corregir es cuánto faltó o sobró al compararse con cuanto debería ser para que resulte en centésimas
*/
fun ajusteImpuestos(
    entregados: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>,
    items: List<ParadaItem>,
    imp: List<Double>
): List<Double> {
    val tipos = items.flatMap { it.tiposImpuesto }.distinct().map { UNIApp.getMaquina().getTipoImpuesto(it) }

    val mutableImp = imp.toMutableList()

    tipos.forEach { impuesto ->
        val mapa = entregados.associateBy { it.idParadaItem }
        // Items with no matching entregado map to null and count as 0.0 in both sums.
        val elementos = items.filter { impuesto.idTipoImpuesto in it.tiposImpuesto }.map { mapa[it.idParadaItem] }
        val totalImp = elementos.sumOf { it?.valorACobrar?.roundTo2DecimalPlaces() ?: 0.0 }.roundTo2DecimalPlaces()
        var acumulado = 0.0
        elementos.forEach {
            val unitario = it?.valorACobrar ?: 0.0
            unitario.let {
                acumulado += unitario + (impuesto.alicuota * unitario).roundTo2DecimalPlaces()
            }
        }
        val totalAcumuladoConDecimales = totalImp + (impuesto.alicuota * totalImp).roundTo2DecimalPlaces()
        // This is the gap between rounding the tax once on the group total and rounding it per
        // item. For example, two items of 0.07 at 0.21 give 0.0294 on the total, which rounds to
        // 0.03, but 0.0147 per item, which rounds to 0.01 each, so the adjustment is 0.01.
        val ajuste = (totalAcumuladoConDecimales.roundTo2DecimalPlaces()  - acumulado).roundTo2DecimalPlaces()
        // The adjustment goes to the entregado with the largest valorACobrar, the first one on
        // ties. mutableImp must follow the order of entregados, and an empty entregados gives
        // index -1.
        val maxByOrNull = entregados.maxByOrNull { it.valorACobrar }
        val indexOf = entregados.indexOf(maxByOrNull)
        mutableImp[indexOf] = mutableImp[indexOf].plus(ajuste)
    }
    return mutableImp
}

fun aplicarBonificacionesSobreItemsEntregados(
    itemsBruto: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>,
    bonificacionesAplicar: List<Bonificacion>?
) {
    if (!bonificacionesAplicar.isNullOrEmpty()) {
        // Items are changed in place and each bonus applies to the already reduced value. Two 10%
        // bonuses on 100 give 90 and then 81. Nothing stops the value going below zero.
        itemsBruto.forEach { item ->
            bonificacionesAplicar.forEach { bonificacion ->
                when {
                    bonificacion.tipo.equals("P", true) -> {
                        val calculaDescuentoBonificacion = (item.valorACobrar * bonificacion.valorBonificacion).roundTo2DecimalPlaces()
                        item.valorACobrar = (item.valorACobrar - calculaDescuentoBonificacion).roundTo2DecimalPlaces()
                    }
                    else -> {
                        // The fixed amount is subtracted from every item, not once from the total.
                        item.valorACobrar = (item.valorACobrar - bonificacion.valorBonificacion).roundTo2DecimalPlaces()
                    }
                }
            }
        }
    }
}

/**
 * @return [Double] valor Total a cobrar
 * Set [ValorACobrar] al objeto [ItemCantidadEntregada] (mutable)
 * suma al mismo de todos los impuestos implicados al item
 */

fun aplicarImpuestosYObtenerValorACobrarTotal(
    itemsBruto: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>,
    tipoImpuestosAplicarPorItem: Map<Int, List<Int>?>
): Double {

    val totalesImpuestos = mutableMapOf<TipoImpuesto, Double>()
    val tributosIndividuales = mutableMapOf<Int, Double>()

    var valorCobrarTotal = 0.0

    itemsBruto.forEach {

        val impuestosAplicar = tipoImpuestosAplicarPorItem[it.idParadaItem]

        if (!impuestosAplicar.isNullOrEmpty()) {
            impuestosAplicar.forEach { tipoImpId ->
                //1 voy buscando cada tipo de impuesto aplicado a cada ítem
                val tipoImpuesto = UNIApp.getMaquina().getTipoImpuesto(tipoImpId)
                if (tipoImpuesto != null) {
                    val totalAcumulado = totalesImpuestos[tipoImpuesto] ?: 0.0
                    totalesImpuestos[tipoImpuesto] =
                        (totalAcumulado + it.valorACobrar).roundTo2DecimalPlaces()

                    // Se acumula cuanto se debe cobrar por impuesto por ítem
                    if (tipoImpuesto.alicuota > 0.0) {
                        tributosIndividuales[it.idParadaItem] =
                            ((tributosIndividuales[it.idParadaItem]
                                ?: 0.0) + (it.valorACobrar * tipoImpuesto.alicuota).roundTo2DecimalPlaces()).roundTo2DecimalPlaces()
                    }
                }
            }
        }
        valorCobrarTotal = (valorCobrarTotal + it.valorACobrar).roundTo2DecimalPlaces()
    }
    //Crear una lista de HashMap ordenada por indexImpuesto ( ParadaItem , tipoimpuesto, totalACobrarPorImpuesto )
    val mapaImpuestosPorItem = linkedMapOf<ParadaItemCantidadAdapter.ItemCantidadEntregada, MutableMap<TipoImpuesto, Double>>()

    var valorTotalImpuestosAAgregar = 0.0

    //2 Hay que identificar cuál es el impuesto que se debe agregar cada ítem, si fuera más de uno, ejemplo: IVA, CONTRIBUCION
    totalesImpuestos.forEach { (impuesto, acumulado) ->

        val cobrarEnImpuesto =
            // 3 Si el impuesto tiene alicuota, el acumulado se multiplica x alicuota, y se redondea por acumulado para identificar cuanto se debe ajustar al impuesto
            if (impuesto.alicuota > 0.0) (acumulado * impuesto.alicuota).roundTo2DecimalPlaces() else 0.0

        // Se agregan los tributos por item
        itemsBruto.forEach { item ->

        // Aquí se calcula cuantos son los tributos por item segun corresponda y aqui se varifica si el item tiene el impuesto *impuesto*
            val contieneImpuesto =
                tipoImpuestosAplicarPorItem[item.idParadaItem]?.any { impuesto.idTipoImpuesto == it }
                    ?: false
            if (contieneImpuesto) {
                val calculoDeImpuestoItemAAgregar = when {
                    impuesto.alicuota > 0.0 -> (item.valorACobrar * impuesto.alicuota).roundTo2DecimalPlaces()
                    else -> 0.0
                }

                //se crea un mapa:[ItemInscripto, TipoImpuestoAgregado]
                if (mapaImpuestosPorItem.containsKey(item)) {
                    // guarda en el mapa el impuesto calculado
                    mapaImpuestosPorItem[item]?.put(impuesto, calculoDeImpuestoItemAAgregar)
                    // suma el impuesto calculado al valor total a agrgar
                    valorTotalImpuestosAAgregar =
                        (valorTotalImpuestosAAgregar + calculoDeImpuestoItemAAgregar).roundTo2DecimalPlaces()

                } else {
                    // si el ítem todavía no está en el mapa, lo agrega con este impuesto
                    mapaImpuestosPorItem[item] = mutableMapOf(Pair(impuesto, calculoDeImpuestoItemAAgregar))
                    // suma al calculo total del impuesto a agregar el item mas el calculo de impuesto del ítem
                    valorTotalImpuestosAAgregar =
                        (valorTotalImpuestosAAgregar + item.valorACobrar + calculoDeImpuestoItemAAgregar).roundTo2DecimalPlaces()
                }
            }
        }

        // Suma el total de ítems más  los impuestos calculados
        valorCobrarTotal = (valorCobrarTotal + cobrarEnImpuesto).roundTo2DecimalPlaces()
    }

    // identifica cuanto se debe ajustar en decimales al impuesto por el ajuste por decimales del ítem, que es lo que tributa.
    // Por ejemplo:
    //  $14.30 * 1,27 = $18.161 redondeado a dos decimales $18.16 (IVA*unidad*cantidad)

    // por lo tanto ahora habría que identificar cuanto se debe ajustar ante el total calculando cual es el total individual redondeados a 2 decimales

    // para ello identifico cual es el mayor importe y redondeo decimales.

    // Los ítems sin impuestos conservan su valor, que también se descuenta del total.
    val totalACobrarAjuste = (valorCobrarTotal - valorTotalImpuestosAAgregar -
            itemsBruto.filter { !mapaImpuestosPorItem.containsKey(it) }.sumOf { it.valorACobrar }).roundTo2DecimalPlaces()

    val itemConMayorImporte = when {
        totalACobrarAjuste != 0.0 -> itemsBruto.maxByOrNull { it.valorACobrar }
        else -> null
    }

    itemsBruto.forEach { item ->
        val impuestos = mapaImpuestosPorItem[item]
        if (!impuestos.isNullOrEmpty()) {
            var valorImpuestosPorItem = 0.0
            (impuestos.entries).forEach {
                valorImpuestosPorItem =
                    (valorImpuestosPorItem + it.value).roundTo2DecimalPlaces()
            }
            item.valorACobrar =
                (item.valorACobrar + valorImpuestosPorItem).roundTo2DecimalPlaces()
        }

        // Si ítem actual coincide con el de mayor importe entonces se le agrega como ajuste la diferencia que falta para obtener el monto redondeado, en caso de precio con céntimos
        if (itemConMayorImporte?.idParadaItem == item.idParadaItem) {
            item.valorACobrar =
                (item.valorACobrar + totalACobrarAjuste).roundTo2DecimalPlaces()
        }
    }
    // This total comes from the bases plus the tax per type rounded once, not from the item values
    // updated above.
    return valorCobrarTotal
}

fun totalACobrar(items: List<ParadaItemCantidadAdapter.ItemCantidadEntregada>): Double {
    val totalBonificaciones =
        items.map { it.valorACobrar }
            .reduceOrNull { acc, d -> acc + d } ?: 0.0
    return totalBonificaciones.let {
        (it)
    }
}
