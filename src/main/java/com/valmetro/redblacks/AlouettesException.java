/*
 * Unchecked exception carrying only a message, so throwing it needs no throws clause.
 */
package com.valmetro.redblacks;

public class AlouettesException extends RuntimeException {
  public AlouettesException(String message) {
    super(message);
  }
}
