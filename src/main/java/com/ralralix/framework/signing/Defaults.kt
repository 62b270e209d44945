package com.ralralix.framework.signing

class Defaults() {
    companion object {
        // Development key (the first commit held a placeholder here): 32 hex digits, read as the
        // AES-256 key of stored secrets and, hex-decoded, as the HMAC key of request signatures.
        const val KEY_ENCRYPTION = "6a1f3c9e52b84d07a3e6190c7f2d58b4"
    }
}
