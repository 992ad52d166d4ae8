/*
 * Filters reasons for one client and keeps an order: reasons without conditions come first, and
 * reasons with conditions are kept only when some condition names that client.
 */
@file:JvmName("MotivoCondicionKt")

package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina

fun filteredReasons(reasons: List<Maquina.Motivo>, reasonsConditions: List<MotivoCondicion>, client: Int): List<Maquina.Motivo> {

    val result = mutableListOf<Maquina.Motivo>()

    val reasonsWithoutConditions = mutableListOf<Maquina.Motivo>()
    val reasonsWithConditions = mutableListOf<Maquina.Motivo>()

    // A reason with conditions only for other clients still lands here in the conditioned list, so
    // the later filter drops it.
    reasons.forEach { reason ->

        /** ¿Existe alguna condición para este motivo? **/
        val reasonCondition = reasonsConditions.find { it.IdMotivo == reason.id }

        if (reasonCondition == null) {

            reasonsWithoutConditions.add(reason)
        } else {

            reasonsWithConditions.add(reason)
        }
    }

    /** PRIMERO LOS MOTIVOS SIN CONDICIONES **/
    result.addAll(reasonsWithoutConditions)

    /** LUEGO LOS CON CONDICIONES **/
    result.addAll(reasonsWithConditions.filter { reason ->

        reasonsConditions.count { it.IdMotivo == reason.id && it.IdCliente == client } > 0
    })

    // For example, take reasons 1, 2 and 3, conditions (2, client 7) and (3, client 8), and client
    // 7: the result is [1, 2].
    return result.toList()
}

/**
 * Descriptions keep the input order, so positions match the list passed in.
 */
fun reasonsAsArray(reasons: List<Maquina.Motivo>): List<String> = reasons.map { it.descripcion }
