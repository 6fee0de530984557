/*
 * Error type for failures in the server layer, carrying only a message.
 */
package com.valmetro.redblacks.server;

import com.valmetro.redblacks.AlouettesException;

public class ServerException extends AlouettesException {
    public ServerException(String message){
        super(message);
    }
}
