/*
 * Declares an empty final class with no fields or methods.
 */
package fr.tallano.ralralix.model.plus;

public final class PlusActionSwitchMap {
}
