/*
 * Operation record whose generated equals, hashCode, copy and toString depend only on IdOperacion;
 * the body fields are ignored by them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

import java.util.Date

data class Operation(
    val IdOperacion: Int = -1
) {
    val __type = ""
    val Descripcion = ""
    val Distrito = ""
    val EMail = ""
    val Empresa = ""
    /**
     * Defaults to the moment the object is constructed, not to an empty date.
     */
    val FechaEliminacion = Date()
    val ReferenciaExterna = ""
    /**
     * Private setters stop assignment from outside the class, and nothing shown inside assigns
     * these, so they keep their false or zero defaults.
     */
    var Check = false
        private set
    var Eliminado = 0
        private set
    var IdDepositoLlegada = 0
        private set
    var IdDepositoSalida = 0
        private set
    var IdEmpresa = 0
        private set
    var IdEstadoOrdenInicial = 0
        private set
    var IdEstadoParadaInicial = 0
        private set
    var IdEstadoPedidoInicial = 0
        private set
    var IdEstadoViajeFinalizacionGeocerca = 0
        private set
    var IdEstadoViajeInicial = 0
        private set
    var IdFlujoSeguimiento = 0
        private set
    var IdFormatoCargaDefault = 0
        private set
    var IdRecorrido = 0
        private set
    var IdSucursal = 0
        private set
    var IdTipoEmpaqueDefault = 0
        private set
    var IdTipoOperacion = 0
        private set
}
