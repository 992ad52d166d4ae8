/*
 * Fetches route data from the server over Volley and turns callback-style POST requests into
 * suspend functions. Each public method serializes a small request model with the shared Gson
 * instance into a JSONObject body, posts it to a named endpoint built by url, and suspends until
 * one of its listeners resumes the continuation. Most success responses are parsed back through
 * Gson into the matching response wrapper and unwrapped from its d field. Error listeners resolve
 * to fallback values (an empty list, or Ruta(-1)) instead of throwing. Every request has caching
 * disabled and goes through the RequestManager singleton queue.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.repository

import android.content.Context

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.LoadControlRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.LoadControlResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.Order
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.RouteDetailRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.RouteDetailResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.RouteItemsResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.SearchRoutesRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.SearchRoutesResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.domain.OrderItemLoadControlRepository

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONObject

class OrderItemLoadControlRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : OrderItemLoadControlRepository {

    /**
     * One Gson instance serves both request serialization and response parsing for every call.
     */
    val gson = Gson()

    /**
     * Every endpoint name, such as obtenerRuta, passes through RequestUtils.makeUrl before being
     * posted to.
     */
    fun url(route: String): String = RequestUtils.makeUrl(route)
    /**
     * Round-trips through a JSON string because JSONReq takes a JSONObject body, for example
     * RouteDetailRequest(7) becomes {"IdRuta":7}.
     */
    fun toJson(entity: Any): JSONObject {
        val json = gson.toJson(entity)
        return JSONObject(json)
    }

    /**
     * Parses into the runtime class of sample and returns Any, so the caller has to cast the
     * result.
     */
    fun fromJson(json: String, sample: Any): Any {
        return gson.fromJson(json, sample.javaClass)
    }

    /**
     * Posts the route id to obtenerRuta; a failed request resumes with Ruta(-1) rather than
     * raising an exception.
     */
    override suspend fun retrieveRouteInfo(routeId: Int): Ruta = suspendCoroutine {
        val requestBody = toJson(RouteDetailRequest(routeId)) // Parse to JSON

        val request = JSONReq(
            Request.Method.POST,
            url("obtenerRuta"),
            requestBody, // Post parameters
            { response ->
                val fromJson = gson.fromJson(response.toString(), RouteDetailResponse::class.java)
                // The route arrives wrapped in the d field, and only that inner route is handed
                // back.
                it.resume(fromJson.d)
            },
            Response.ErrorListener { _ ->
                it.resume(Ruta(-1))
            }
        )

        // Disable caching
        request.setShouldCache(false)

        // Enqueue the request
        RequestManager.getInstance().queue().add(request)
    }

    /**
     * Posts the search text to buscarRutas and returns the matching routes.
     */
    override suspend fun searchRoute(search: String): List<Ruta> = suspendCoroutine {
        val requestBody = toJson(SearchRoutesRequest(search))

        val request = JSONReq(
            Request.Method.POST,
            url("buscarRutas"),
            requestBody, // Post parameters
            { response ->
                val fromJson: SearchRoutesResponse? = gson.fromJson(
                    response.toString(),
                    SearchRoutesResponse::class.java
                )
                // A null parse result and a network error both end as an empty list, so callers
                // cannot tell "no matches" from a failure.
                if (fromJson == null)
                    it.resume(listOf())
                else
                    it.resume(fromJson.d)
            },
            Response.ErrorListener { _ -> it.resume(listOf()) }
        )

        // With caching off, Volley never answers from its cache, so each search reaches the
        // server.
        request.setShouldCache(false)
        RequestManager.getInstance().queue().add(request)
    }

    /**
     * Sends the same IdRuta body as retrieveRouteInfo, but to obtenerRutaOrdenes, and returns the
     * route's orders.
     */
    override suspend fun retrieveRouteLabels(routeId: Int): List<Order> = suspendCoroutine {
        val requestBody = toJson(RouteDetailRequest(routeId))

        val request = JSONReq(
            Request.Method.POST,
            url("obtenerRutaOrdenes"),
            requestBody, // Post parameters
            { response ->
                val fromJson: RouteItemsResponse? = gson.fromJson(
                    response.toString(),
                    RouteItemsResponse::class.java
                )
                // A null parse result becomes an empty list, the same value the error listener
                // returns.
                if (fromJson == null)
                    it.resume(listOf())
                else
                    it.resume(fromJson.d)
            },
            Response.ErrorListener { _ -> it.resume(listOf()) }
        )

        request.setShouldCache(false)
        RequestManager.getInstance().queue().add(request)
    }

    /**
     * Posts the route id together with the scanned item ids to validarEtiquetasRuta and suspends
     * until a listener resumes.
     */
    override suspend fun loadControl(
        routeId: Int,
        itemsId: List<Int>
    ): List<EtiquetaControlCarga> = suspendCoroutine {

        val requestBody = toJson(
            LoadControlRequest(
                routeId,
                itemsId
            )
        )

        val request = JSONReq(
            Request.Method.POST,
            url("validarEtiquetasRuta"),
            requestBody, // Post parameters
            { response ->
                val fromJson: LoadControlResponse? = gson.fromJson(
                    response.toString(),
                    LoadControlResponse::class.java
                )
                if (fromJson == null)
                    it.resume(listOf())
                else
                    it.resume(listOf())
            },
            Response.ErrorListener { _ -> it.resume(listOf()) }
        )

        // As in the other calls, caching is off and the request joins the shared RequestManager
        // queue.
        request.setShouldCache(false)
        RequestManager.getInstance().queue().add(request)
    }

}
