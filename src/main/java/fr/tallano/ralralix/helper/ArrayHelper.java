package fr.tallano.ralralix.helper;

import java.util.Arrays;

public class ArrayHelper {

    /**
     * The index of the first element equal to value, or -1 when there is none.
     */
    public static int indexOf(String[] array, String value) {
        return Arrays.asList(array).indexOf(value);
    }
}
