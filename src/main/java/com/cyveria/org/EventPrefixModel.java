package com.cyveria.org;

/**
 * EventBus event posted by PhoneListActivity when a sort header is tapped; every PhoneListFragment
 * reloads page 1 with this sort mode (1/2 price, 3/4 size).
 */
public class EventPrefixModel {
    private int prefix;

    public EventPrefixModel(int prefix) {
        this.prefix = prefix;
    }

    public int getPrefix() {
        return prefix;
    }
}
