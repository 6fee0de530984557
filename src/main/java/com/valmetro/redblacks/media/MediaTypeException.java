/*
 * Passes its message up to AlouettesException, which gives media code its own exception type.
 */
package com.valmetro.redblacks.media;

import com.valmetro.redblacks.AlouettesException;

public class MediaTypeException extends AlouettesException {
	public MediaTypeException(String message) {
		super(message);
	}
}
