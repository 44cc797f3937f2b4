/*
 * Builds payment transaction ids from random UUIDs.
 */
package com.alsania.apputil;

import java.util.Locale;
import java.util.UUID;

/**
 * Transaction ids for the payment gateways.
 */
public class TxnIdGenerator {

    /** A random 20-character upper-case alphanumeric id (gateways limit the length). */
    public static String generateTxnId() {
        // With its dashes removed, a UUID is 32 hex characters; the first 20 are kept, so the id
        // only holds 0-9 and A-F.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase(Locale.US);
    } // --- generateTxnId()
}
