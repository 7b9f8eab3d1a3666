/*
 * Runs one HTTP request per call on an AsyncTask: the background step builds a form body, sends it
 * and reads the whole reply, and onPostExecute passes the text to the listener. Every IOException,
 * including one thrown for an error status, becomes "", so callers see a failure and an empty
 * reply alike.
 */
package com.lorvoza.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Sends a form-encoded request off the main thread and hands the response body to the listener
 * on the main thread; a failed request hands it "". The system property app.host, when set,
 * replaces the app host's address in the URL.
 */
public class AIHttpRequest {
    private static final String APP_HOST = "https://www.app-host.example";

    public void sendRequest(Context context, final String method, String url,
                            final HashMap<String, String> params, final AIHttpResponseListener listener) {
        String host = System.getProperty("app.host");
        // String.replace swaps every occurrence of the host prefix; a URL that does not contain it
        // passes through unchanged.
        final String target = host == null ? url : url.replace(APP_HOST, host);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setRequestMethod(method);
                    // Output is enabled so the body can be written to the connection.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    // The \A delimiter makes the whole stream one token, so next() returns the
                    // full body; an empty body gives "".
                    try (InputStream in = connection.getInputStream();
                         Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                        return scanner.hasNext() ? scanner.next() : "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String response) {
                listener.callBackAIHttpResonse(response);
            }
        }.execute();
    }
}
