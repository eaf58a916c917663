package com.cyveria.org;

/**
 * EventBus event: the dial pad, its banner and its contact list are to be shown (true) or hidden
 * (false) together.
 */
public class EventBusModel {
    private boolean visable;

    public EventBusModel(boolean visable) {
        this.visable = visable;
    }

    public boolean isVisable() {
        return visable;
    }
}
