package com.cyveria.org.Dial;

/**
 * Told the dial pad's whole input after every change, an empty text after the input is cleared.
 */
public interface ITextListener {
    void textChange(String s);
}
