/*
 * Creates the transport that ServerProxy uses. The local client reads from the "fakeapi" asset
 * folder, while the preprod and prod clients use the same base URL string. getDefaultClient
 * returns the prod client.
 */
package com.valmetro.redblacks.server;

import android.content.Context;

public class WebServiceClientFactory {
    public static BaseWebServiceClient getLocalServiceClient(Context context) {
        return new LocalServiceClient(context, "fakeapi");
    }

    public static BaseWebServiceClient getPreprodWebServiceClient() {
        return new WebServiceClient("http://api.example/api");
    }

    public static BaseWebServiceClient getProdWebServiceClient() {
        return new WebServiceClient("http://api.example/api");
    }

    public static BaseWebServiceClient getDefaultClient() {
        return getProdWebServiceClient();
    }
}
