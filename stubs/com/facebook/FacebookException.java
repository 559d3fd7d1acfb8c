package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException (Facebook is a sign-in service, not rebuilt here).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
