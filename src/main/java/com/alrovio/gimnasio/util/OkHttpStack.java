/*
 * Adapts Volley's HttpStack to OkHttp. Each Volley request becomes an OkHttp request on a client
 * that carries that request's timeout, and it runs synchronously on the calling thread. The OkHttp
 * response is then copied into an Apache HttpResponse, from which Volley reads the status, headers
 * and body.
 */
package com.alrovio.gimnasio.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Volley hace sus peticiones con el OkHttpClient compartido del grafo
public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeout = request.getTimeoutMs();
        // newBuilder derives a client that shares the base client's connection pool and
        // dispatcher, with only the timeouts changed. A 2500 ms request gets 2500 ms each for
        // connect, read and write.
        OkHttpClient c = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Copied into a new map so the request's own header map is left unchanged.
        // additionalHeaders are added last and win on a shared name.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        // Only POST and PUT carry a body, and every other method code is sent as GET.
        switch (request.getMethod()) {
            case Request.Method.POST:
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            default:
                builder.get();
        }

        Response r = c.newCall(builder.build()).execute();
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), r.code(), r.message()));
        ResponseBody rb = r.body();
        BasicHttpEntity entity = new BasicHttpEntity();
        // The body stream is passed on unread and stays open until Volley consumes the entity.
        // contentLength is -1 when the server sent no length.
        entity.setContent(rb.byteStream());
        entity.setContentLength(rb.contentLength());
        if (rb.contentType() != null) {
            entity.setContentType(rb.contentType().toString());
        }
        response.setEntity(entity);
        Headers rh = r.headers();
        for (int i = 0; i < rh.size(); i++) {
            response.addHeader(rh.name(i), rh.value(i));
        }
        return response;
    }

    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body becomes an empty array, so POST and PUT always have a body to send.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
    }
}
