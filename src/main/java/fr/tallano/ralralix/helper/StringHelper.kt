package fr.tallano.ralralix.helper

object StringHelper {

    /**
     * Fills each %%key%% placeholder of [text] with its value in [params] (see
     * StringUtils.replacePlaceholders): placeholders without a key stay in the text.
     */
    fun formatWithParams(text: String, params: Map<String, String>): String =
            StringUtils.replacePlaceholders(text, params)
}
