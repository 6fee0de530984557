/*
 * Fetches API responses over HTTP with the Apache client. get calls executeRequest to send a GET
 * request to the base URL plus the path and check the status, then getJSONString reads the body as
 * text. A new client is created and shut down for each request.
 */
package com.valmetro.redblacks.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebServiceClient extends BaseWebServiceClient {
    private String baseURL;

    public WebServiceClient(String baseURL) {
        this.baseURL = baseURL;
    }

    public String get(String path) {
        HttpResponse response = executeRequest(path);
        String JSONString = getJSONString(response);

        return JSONString;
    }

    private HttpResponse executeRequest(String path) {
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(this.baseURL +path);
        HttpResponse response;
        try {
            response = client.execute(request);
            // Any status other than 200 becomes ServerException with the reason phrase. The
            // finally block below still shuts the client down.
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new ServerException("Erreur http : " + response.getStatusLine().getReasonPhrase());
            }
            if (response.getEntity() != null) {
                // The body is buffered into memory here because the finally block closes the
                // connection. Without the buffer, getJSONString would read from a closed stream.
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
        } catch (ClientProtocolException e) {
            // Connection and protocol failures are rethrown as ServerException with the original
            // message added.
            throw new ServerException("ClientProtocolException : " + e.getMessage());
        } catch (IOException e) {
            throw new ServerException("Erreur de connexion : " + e.getMessage());
        } finally {
            client.getConnectionManager().shutdown();
        }

        return response;
    }

    /**
     * Expects the response from executeRequest to have a body. Lines are joined with no line
     * breaks, and a read failure becomes ServerException.
     */
    private String getJSONString(HttpResponse response) {
        BufferedReader reader = null;
        try {
            InputStream contentInputStream = response.getEntity().getContent();
            reader = new BufferedReader(new InputStreamReader(contentInputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String JSONString = builder.toString();
            return JSONString;
        } catch (IOException e) {
            throw new ServerException("Erreur à la lecture de la réponse : " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    public String post(String url, Map<String, String> parameters){
        return null;
    }

    public String getURL(String path){
        return this.baseURL + path;
    }
}
