/*
 * Resolves "facebook" or "google" to its constant through a static map filled when the enum class
 * initialises.
 */
package fr.tallano.ralralix.entity.enumeration;

import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType;

import java.util.HashMap;
import java.util.Map;

public enum IGSocialType {

    FACEBOOK("facebook"),
    GOOGLE("google");

    public final String name;

    IGSocialType(final String name){
        this.name = name;
    }

    private static final Map<String, IGSocialType> map = new HashMap<>(VoucherAdvantageType.values().length, 1);
    static {
        for (IGSocialType e : values()) {
            map.put(e.name, e);
        }
    }

    /**
     * Matching is exact and case-sensitive. Any other string, including "Google" or null, throws
     * IllegalArgumentException.
     */
    public static IGSocialType of(final String name){
        final IGSocialType action = map.get(name);
        if (action == null) {
            throw new IllegalArgumentException("Type not exists");
        }
        return action;
    }

}
