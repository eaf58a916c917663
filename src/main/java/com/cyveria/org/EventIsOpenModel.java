package com.cyveria.org;

/**
 * EventBus event posted by DialFragment when its page changes: true for the key pad page, false for
 * the phone book page.
 */
public class EventIsOpenModel {
    private boolean open;

    public EventIsOpenModel(boolean open) {
        this.open = open;
    }
}
