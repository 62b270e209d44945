/*
 * Five payment states, each with a camelCase string code in the final type field. There is no
 * reverse lookup from code to constant.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum IGAccountPaymentType {

    FIRST_PAYMENT("firstPayment"),
    STANDARD_PAYMENT("standardPayment"),
    PENDING_PAYMENT("pendingPayment"),
    WRONG_BIRTHDATE("wrongBirthdate"),
    NOT_ENOUGH_CASH("notEnoughCash");

    public final String type;

    IGAccountPaymentType(String type) {
        this.type = type;
    }

}
