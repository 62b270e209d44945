/*
 * Two constants, each carrying its lowercase string code in the final type field.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum CashbackValidationType {

    HOTEL("hotel"),
    DEFAULT("default");

    public final String type;

    CashbackValidationType(final String type) { this.type = type; }

}
