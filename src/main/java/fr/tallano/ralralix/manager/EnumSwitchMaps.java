/*
 * Declares an empty package-private class with no fields or methods.
 */
package fr.tallano.ralralix.manager;

class EnumSwitchMaps {
}
