/*
 * Empty interface; implementing it adds no methods or behaviour.
 */
package fr.tallano.ralralix.ui.listener;

public interface Marker
{

}
