/*
 * Two constants whose string codes are kept in the public, non-final tab field.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum IGAuthenticationWebviewTabType {

    LOGIN("login"),
    REGISTER("register");

    public String tab;

    IGAuthenticationWebviewTabType(String tab) {
        this.tab = tab;
    }

}
