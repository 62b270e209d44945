/*
 * Four ranked statuses, each with a lowercase title and an order from 1 to 4. fromString resolves
 * a title by a linear scan, and getNext steps one rank up.
 */
package fr.tallano.ralralix.entity.enumeration;

public enum IGUserStatus {

    Bronze("bronze", 1),
    Silver("silver", 2),
    Gold("gold", 3),
    Platinum("platinum", 4);

    public String title;
    public int order;

    IGUserStatus(String title, int order) {
        this.title = title;
        this.order = order;
    }

    /**
     * An unknown title or null returns null rather than throwing, because equals on the stored
     * title is false for both.
     */
    public static IGUserStatus fromString(final String title) {
        for (IGUserStatus status : values()) {
            if (status.title.equals(title)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Finds the constant whose order is one higher: Silver (2) gives Gold (3), and Platinum gives
     * null. A null status throws NullPointerException.
     */
    public static IGUserStatus getNext(final IGUserStatus status) {
        final int order = status.order + 1;
        for (final IGUserStatus status2 : values()) {
            if (status2.order == order) {
                return status2;
            }
        }
        return null;
    }

}
