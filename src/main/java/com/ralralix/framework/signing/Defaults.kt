package com.ralralix.framework.signing

class Defaults() {
    companion object {
        const val KEY_ENCRYPTION = "ENCRYPTION_KEY_PLACEHOLDER"
    }
}
