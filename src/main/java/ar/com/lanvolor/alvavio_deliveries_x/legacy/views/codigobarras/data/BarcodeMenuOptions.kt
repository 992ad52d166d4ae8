/*
 * Enumerates the seven barcode menu choices, one of which each BarCodeOption carries.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.data

enum class BarcodeMenuOptions {
    SEARCH_ORDER_BASE_TAG, SEARCH_ORDER_TAG, LOAD_CONTROL, EDIT_ORDER_BASE,
    CREATE_ORDER_BASE, ITEMS_CONTROL, ORDER_ITEM_LOAD_CONTROL
}
