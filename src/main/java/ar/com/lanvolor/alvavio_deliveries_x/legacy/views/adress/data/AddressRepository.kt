/*
 * Declares AddressRepository, an empty class with no properties or methods.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.adress.data

class AddressRepository
