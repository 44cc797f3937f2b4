// Stand-in for com.worldline.in.utility.Utility (Worldline India IPG SDK, not served here; a
// billing service): a new random order id for a payment request.
package com.worldline.in.utility;

import java.util.concurrent.ThreadLocalRandom;

public class Utility {

    public static long getRandomOrderId() {
        return ThreadLocalRandom.current().nextLong(1000000000L, 10000000000L);
    }
}
