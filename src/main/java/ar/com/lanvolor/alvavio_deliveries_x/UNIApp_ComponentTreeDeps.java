/*
 * Declares an empty package-private class with no fields or methods.
 */
package ar.com.lanvolor.alvavio_deliveries_x;

class UNIApp_ComponentTreeDeps {}
