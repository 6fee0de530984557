/*
 * Holds a single process-wide instance that builds one repository of each kind over the same
 * ServerProxy and Context. init must run before any getter: until then sharedInstance is null and
 * a getter throws NullPointerException.
 */
package com.valmetro.redblacks.repositories;

import android.content.Context;

import com.valmetro.redblacks.server.ServerProxy;

public class RepositoryFactory {
    private static RepositoryFactory sharedInstance = null;

    private ServerProxy server;
    private Context context;

    /**
     * Only the first call has effect. Later calls with a different server or context are ignored.
     */
    public static void init(ServerProxy server, Context context) {
        if (sharedInstance == null) {
            sharedInstance = new RepositoryFactory(server, context);
        }
    }

    public static PromotionsRepository getPromotionsRepository() { return sharedInstance.promotionsRepository; }
    public static MediasRepository getMediasRepository() { return sharedInstance.mediasRepository; }
    public static BeaconsRepository getBeaconsRepository() { return sharedInstance.beaconsRepository; }

    private RepositoryFactory(ServerProxy server, Context context){
        this.server = server;
        this.context = context;
        createRepositories();
    }

    /**
     * These initializers run before the constructor body, whatever their place in the class, so
     * the objects created in createRepositories are not reset to null.
     */
    private PromotionsRepository promotionsRepository = null;
    private BeaconsRepository beaconsRepository = null;
    private MediasRepository mediasRepository = null;

    private void createRepositories(){
        promotionsRepository = new PromotionsRepository(server, context);
        beaconsRepository = new BeaconsRepository(server, context);
        mediasRepository = new MediasRepository(server, context);
    }
}
