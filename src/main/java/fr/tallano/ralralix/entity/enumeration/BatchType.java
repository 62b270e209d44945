/*
 * Pairs each constant with a fixed string in the public final type field. No lookup from a string
 * back to a constant is provided.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum BatchType {

    INSTALL_SOURCE("install_source"),
    LANG_ID("lang_id"),
    FORM_FACTOR("form_factor"),
    FORM_FACTOR_MOBILE("phone"),
    FORM_FACTOR_TABLET("tablet"),
    HAS_OPT_IN("has_opt_in"),
    INSTALL_ID("ralralix_install_id");

    public final String type;

    BatchType(final String type) { this.type = type; }

}
