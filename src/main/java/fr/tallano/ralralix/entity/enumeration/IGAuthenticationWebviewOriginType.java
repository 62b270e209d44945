/*
 * Six constants, each holding a snake_case string code in the public, non-final type field, with
 * no lookup back from the string.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum IGAuthenticationWebviewOriginType {

    ACCOUNT("account"),
    SPONSORSHIP("sponsorship"),
    FAVORITES("favorites"),
    ADD_TO_FAVORITES("add_to_favorites"),
    USE_OFFER("use_offer"),
    DASHBOARD("dashboard");

    public String type;

    IGAuthenticationWebviewOriginType(String type) {
        this.type = type;
    }

}
