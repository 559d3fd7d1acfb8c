package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (Facebook is a sign-in service, not rebuilt here): the
 * token and user id that the Facebook app's login screen gave back. Nobody is logged in until then.
 */
public class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
