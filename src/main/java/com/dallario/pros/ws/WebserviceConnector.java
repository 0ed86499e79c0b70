/*
 * Sends GET and JSON POST requests over HttpURLConnection and returns the reply body as a string.
 * open applies the optional server redirect and the timeouts before either call, and read drains
 * the body, whether success or error, and disconnects. One shared Jackson mapper turns request
 * objects into JSON and is also handed out to callers through getMapper.
 */
package com.dallario.pros.ws;

import com.dallario.pros.model.RequestParent;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP calls. The system property "pros.server" (unset on a device) names a server, such as
 * http://127.0.0.1:8080, that every url is sent to instead of the host the url names.
 */
public class WebserviceConnector {

    public static final String SERVER_PROPERTY = "pros.server";
    private static final int TIME_OUT = 30000;
    /**
     * Unknown properties in a reply are ignored when reading. Request objects with no properties
     * serialize to an empty object instead of failing.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    public static ObjectMapper getMapper() {
        return mapper;
    }

    public static String get(String url) throws IOException {
        return read(open(url));
    }

    /**
     * Posts the request as JSON.
     */
    public static String post(String url, RequestParent request) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // The body is written and the stream closed before read asks for the response code, which
        // is when the request is actually sent.
        OutputStream out = connection.getOutputStream();
        out.write(mapper.writeValueAsBytes(request));
        out.close();
        return read(connection);
    }

    private static HttpURLConnection open(String url) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && server.length() > 0) {
            int path = url.indexOf('/', url.indexOf("://") + 3);
            url = server + (path < 0 ? "" : url.substring(path));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each have their own 30-second limit, so a call can take up to
        // about a minute before a timeout exception.
        connection.setConnectTimeout(TIME_OUT);
        connection.setReadTimeout(TIME_OUT);
        return connection;
    }

    /**
     * The body of the reply, an error reply's too.
     */
    private static String read(HttpURLConnection connection) throws IOException {
        // Codes of 400 and above come with an error stream instead. That stream can be null, in
        // which case the body is empty.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop stops at end of stream, where read returns -1.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        // The connection is released only after the whole body has been read.
        connection.disconnect();
        // The body is always decoded as UTF-8, whatever charset the reply declares.
        return body.toString("UTF-8");
    }
}
