package com.cysarix.onlineschool.config;

/**
 * Stands for the app server's exchange of a one-click login token for the phone number. The app
 * does that exchange in its login request (/api/user/oneClickLogin), so nothing is asked here and
 * the token comes back unchanged.
 */
public class MockRequest {

    public static String getPhoneNumber(String token) {
        return token;
    }
}
