/*
 * Stand-in for the AppLovin MAX ad service (not served anywhere): every load reports no fill,
 * nothing is ever ready or shown.
 */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
