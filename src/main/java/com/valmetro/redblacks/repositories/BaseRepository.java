/*
 * Base class that gives each repository a shared ServerProxy for remote data and an Android
 * Context for reading local preferences and settings.
 */
package com.valmetro.redblacks.repositories;

import android.content.Context;

import com.valmetro.redblacks.server.ServerProxy;

public abstract class BaseRepository {
    protected ServerProxy server;
    protected Context context;

    public BaseRepository(ServerProxy server, Context context){
        this.server = server;
        this.context = context;
    }
}
