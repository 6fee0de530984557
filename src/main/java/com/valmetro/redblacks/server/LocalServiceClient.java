/*
 * Serves API responses from files in the app's assets instead of over the network. Each request
 * path is added to a base folder, and the matching asset file is read into one string.
 */
package com.valmetro.redblacks.server;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class LocalServiceClient extends BaseWebServiceClient {
    private String baseLocalPath;
    private Context context;

    public LocalServiceClient(Context context, String baseLocalPath){
        this.baseLocalPath = baseLocalPath;
        this.context = context;
    }

    @Override
    public String get(String path){
        return readFile(getFullPath(path));
    }

    @Override
    public String post(String path, Map<String, String> parameters){
        // The parameters are not used, so a post returns the same file as a get on that path.
        return readFile(getFullPath(path));
    }

    private String getFullPath(String path){
        // For example, base "fakeapi" and path "/medias" give "fakeapi/medias".
        return this.baseLocalPath + path;
    }

    private String readFile(String filePath){
        AssetManager assetManager = context.getAssets();
        InputStream is = null;

        try {
            is = assetManager.open(filePath);

            InputStreamReader isReader = new InputStreamReader(is);

            BufferedReader reader = new BufferedReader(isReader);
            StringBuilder builder = new StringBuilder();
            String receiveString = "";
            // readLine strips line endings, so the lines are joined with no separators. This is
            // harmless for JSON, but it changes multi-line text such as HTML.
            while ((receiveString = reader.readLine()) != null) {
                builder.append(receiveString);
            }

            return builder.toString();
        } catch (FileNotFoundException e) {
            Log.e("HTTPCLIENT","File not found "+filePath);
        }  catch (IOException e) {
            Log.e("HTTPCLIENT","Cannot open file for reading.");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("HTTPCLIENT","Cannot close file "+filePath);
                }
            }
        }
        // On any read error the method logs and returns an empty string. The JSON parsers in
        // ServerProxy cannot parse it and throw ServerException.
        return "";
    }

    @Override
    public String getURL(String path){
        return getFullPath(path);
    }
}
