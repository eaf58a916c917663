package com.telrotro.andbase;

/**
 * Marker for items that a list of adapter delegates can show.
 */
public interface DisplayItemable {
}
