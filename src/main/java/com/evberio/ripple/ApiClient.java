/*
 * Sends the backend's three calls as plain HTTP GETs, each naming a user by ripple and tag. get
 * and getcode return the response body as text, while update passes a ref and discards the body.
 * All three go through request, which builds the URL and blocks until the whole body is read, so
 * callers must stay off the main thread.
 */
package com.evberio.ripple;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class ApiClient {
    static String get(String ripple, String tag) throws IOException {
        return request("get", ripple, tag, "");
    }

    static void update(String ripple, String tag, String ref) throws IOException {
        request("update", ripple, tag, ref);
    }

    static String getcode(String ripple, String tag) throws IOException {
        return request("getcode", ripple, tag, "");
    }

    private static String request(String path, String ripple, String tag, String ref) throws IOException {
        // The base URL comes from the ripple.api system property, falling back to localhost:8080.
        // Every value is URL-encoded, and ref is always sent, as an empty value when unused.
        URL url = new URL(System.getProperty("ripple.api", "http://localhost:8080") + "/" + path
                + "?ripple=" + URLEncoder.encode(ripple, "UTF-8") + "&tag=" + URLEncoder.encode(tag, "UTF-8")
                + "&ref=" + URLEncoder.encode(ref, "UTF-8"));
        // The body is decoded as UTF-8. An HTTP error status surfaces as an IOException from
        // openStream, not as a body.
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
