package com.cyveria.org;

/**
 * EventBus event: the dial pad, its banner and its contact list are to be shown (true) or hidden
 * (false) together.
 */
public class EventBusModel {
    private boolean visible;

    public EventBusModel(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
