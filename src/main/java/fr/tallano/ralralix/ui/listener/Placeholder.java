/*
 * Empty package-private class with no members, usable only within this package.
 */
package fr.tallano.ralralix.ui.listener;

class Placeholder
{
}
