/*
 * Defines what the proxy needs from a transport: fetch a relative path, post to one, and turn a
 * path into a full location.
 */
package com.valmetro.redblacks.server;

import java.util.Map;

public abstract class BaseWebServiceClient {
    public abstract String get(String url);
    public abstract String post(String url, Map<String, String> parameters);
    public abstract String getURL(String urlPart);
}
