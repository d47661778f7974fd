package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError (its ads come from servers these machines can't reach):
 * the error code a failed load reports.
 */
public class AdError {

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
