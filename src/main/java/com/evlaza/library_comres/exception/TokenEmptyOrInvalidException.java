/*
 * Signals a missing or invalid token, with a fixed refresh message.
 */
package com.evlaza.library_comres.exception;

public class TokenEmptyOrInvalidException extends Exception {

    public TokenEmptyOrInvalidException() {
        super("token is empty or invalid,please refresh your token");
    }

}
