/*
 * Exposes four backend POST calls as suspend functions by bridging Volley's callback listeners to
 * coroutines with suspendCoroutine. Each method builds a JSON body, adds a non-cached request to
 * the shared RequestManager queue, and resumes the coroutine from either the success or the error
 * listener. Gson parses each response from a wrapper whose d field holds the payload. Failures are
 * never thrown to the caller: three methods resume with an empty list or a blank OrderBase, and
 * the label-state update resumes with a BooleanResponse marked as an error.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBaseTagSearchResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.PedidoEtiquetaResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.model.OrderBaseDetailResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.model.OrderBaseItemsResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.domain.repository.OrderBaseItemsRepository

import com.android.volley.Request
import com.google.gson.Gson

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONObject

class OrderBaseItemsRepositoryImpl : OrderBaseItemsRepository {
    override suspend fun searchOrderBaseLabels(search: String) = suspendCoroutine<List<OrderBase>> { callback ->

        val gson = Gson()

        val params = JSONObject()
        params.put("etiqueta", search)

        val req = JSONReq(
            Request.Method.POST, RequestUtils.makeUrl("buscarEtiquetaPedido"), params,
            { response ->
                val tagsResponse = gson.fromJson(response.toString(), OrderBaseTagSearchResponse::class.java)
                // When d is missing the result is an empty list. Otherwise each wrapper's Object
                // field is unwrapped, so callers receive OrderBase values directly.
                val pedidos = tagsResponse?.d ?: mutableListOf<PedidoEtiquetaResponse>()
                callback.resume(pedidos.map { it.Object }.toMutableList())
            },
            {
                // Any network or server error resumes with an empty list, so callers cannot tell a
                // failure apart from a search with no matches.
                callback.resume(mutableListOf<OrderBase>())
            }
        )

        // With caching disabled, Volley does not store these responses, so repeated searches do
        // not reuse a stored result.
        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }

    override suspend fun retrieveOrderBase(orderBaseId: Int) = suspendCoroutine<OrderBase> { callback ->

        val gson = Gson()

        val params = JSONObject()
        params.put("IdPedido", orderBaseId)
        // The request sends an empty external reference and a false comparison flag, so the only
        // identifying value in the body is the numeric id.
        params.put("ReferenciaExterna", "")
        params.put("compararConReferencia", false)

        val req = JSONReq(
            Request.Method.POST, RequestUtils.makeUrl("obtenerPedidoPorIdOReferencia"), params,
            { response ->
                val orderBaseResponse = gson.fromJson(response.toString(), OrderBaseDetailResponse::class.java)
                val pedidoBase = orderBaseResponse?.d

                if (pedidoBase != null){
                    // Selected fields are copied into a fresh OrderBase. A null Direccion becomes
                    // an empty string, and the other fields are copied exactly as received.
                    val orderBase = OrderBase()
                    orderBase.idPedido = pedidoBase.IdPedido
                    orderBase.descripcion = pedidoBase.Descripcion
                    orderBase.referenciaExterna = pedidoBase.ReferenciaExterna
                    orderBase.direccion = pedidoBase.Direccion ?: ""
                    orderBase.items = pedidoBase.Items
                    orderBase.estadoP = pedidoBase.EstadoP
                    callback.resume(orderBase)
                } else {
                    // Both a missing payload and a request error resolve to a default-constructed
                    // OrderBase rather than null, so callers must inspect its fields to detect
                    // failure.
                    callback.resume(OrderBase())
                }
            },
            {
                callback.resume(OrderBase())
            }
        )

        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }


    override suspend fun retrieveOrderBaseItems(orderBaseId: Int) = suspendCoroutine<List<PedidoItem>> { callback ->

        val gson = Gson()

        val params = JSONObject()
        params.put("IdPedido", orderBaseId)

        val req = JSONReq(
            Request.Method.POST, RequestUtils.makeUrl("obtenerPedidoItems"), params,
            { response ->
                val itemsResponse = gson.fromJson(response.toString(), OrderBaseItemsResponse::class.java)
                // A response without d gives an empty item list, which is the same result as the
                // error path.
                val items = itemsResponse?.d ?: mutableListOf<PedidoItem>()
                callback.resume(items)
            },
            {
                callback.resume(mutableListOf<PedidoItem>())
            }
        )

        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }

    /**
     * The caller supplies the endpoint name through route, so a single method can post this two-id
     * body to different label-state operations.
     */
    override suspend fun updateOrderBaseLabelState(orderBaseId: Int, orderBaseItemId: Int, route: String) = suspendCoroutine<BooleanResponse> { callback ->

        val gson = Gson()

        val params = JSONObject()
        params.put("IdPedidoItemEtiqueta", orderBaseItemId)
        params.put("IdPedido", orderBaseId)

        val req = JSONReq(
            Request.Method.POST, RequestUtils.makeUrl(route), params,
            { response ->
                val editedResponse = gson.fromJson(response.opt("d")?.toString(), BooleanResponse::class.java)
                callback.resume(editedResponse)
            },
            { error ->
                val errorResponse = BooleanResponse().apply {
                    isHasError = true
                    errorMessage = error.toString()
                }
                callback.resume(errorResponse)
            }
        )

        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }
}
