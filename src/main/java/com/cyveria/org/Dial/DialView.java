package com.cyveria.org.Dial;

import com.cyveria.org.Dial.bean.UserBean;

import java.util.List;

/**
 * The screen that shows DialPresenter's number search: the matching contacts, and an "add
 * contact" entry for a number that no contact has.
 */
public interface DialView {
    /** The input was cleared: no results. */
    void resetSearchResult();

    void showAddContact(String phoneNum);

    void closeAddContact();

    void onSearchResultEmpty(String query);

    void onSearchResultSuccess(List<UserBean> data);
}
