/*
 * Implemented by screens that call AIHttpRequest, such as the login screen.
 */
package com.lorvoza.utils;

/**
 * Receives an AIHttpRequest's response body on the main thread; "" when the request failed.
 */
public interface AIHttpResponseListener {
    void callBackAIHttpResonse(String response);
}
