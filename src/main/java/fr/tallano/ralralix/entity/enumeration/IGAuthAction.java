/*
 * Pairs each action with its string code and resolves codes back through a static map, which is
 * filled once when the enum class initialises.
 */
package fr.tallano.ralralix.entity.enumeration;

import java.util.HashMap;
import java.util.Map;

public enum IGAuthAction {

    REGISTER("register"),
    REGISTER_DE("register_de"),
    SOCIAL_LINK_FB("social_link_fb"),
    SOCIAL_LINK_GOOGLE("social_link_google"),
    LOGIN("login");

    public final String name;

    IGAuthAction(final String name){
        this.name = name;
    }

    /**
     * Sized to the number of constants with load factor 1, so the five entries fit without
     * resizing.
     */
    private static final Map<String, IGAuthAction> map = new HashMap<>(values().length, 1);
    static {
        for (IGAuthAction e : values()) {
            map.put(e.name, e);
        }
    }

    /**
     * Matching is exact and case-sensitive. "Login", an unknown code or null finds nothing and
     * throws IllegalArgumentException.
     */
    public static IGAuthAction fromString(final String name){
        final IGAuthAction action = map.get(name);
        if (action == null) {
            throw new IllegalArgumentException("Type not exists");
        }
        return action;
    }

}
