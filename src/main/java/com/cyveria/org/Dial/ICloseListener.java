package com.cyveria.org.Dial;

/**
 * Told when the user closes the dial pad with its close key.
 */
public interface ICloseListener {
    void Iclose();
}
