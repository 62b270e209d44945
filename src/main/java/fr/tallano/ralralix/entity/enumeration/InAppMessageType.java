/*
 * Three message kinds, each with a private int type and a public priority. SponsorshipOperation
 * has the largest priority value, 600.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum InAppMessageType {

    RateApp(1, 100),
    SpecialOperation(3, 500),
    SponsorshipOperation(4, 600);

    private final int type;
    public final int priority;

    InAppMessageType(final int type, final int priority) {
        this.type = type;
        this.priority = priority;
    }

}
