package com.cyveria.org.Dial;

import com.evlaza.library_comres.bean.MailistModel;
import com.evlaza.library_comres.dao.DaoHelper;
import com.cyveria.org.Dial.bean.UserBean;
import com.cyveria.org.telebook.FirstLetterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Number search of the dial pad over the stored contacts (DaoHelper.getMailistModel): a contact
 * matches when its number holds the typed digits, or when the keypad digits of its name's pinyin
 * initials do (T9, e.g. "张三" is "zs", keys "97").
 */
public class DialPresenter {
    /** The key of each letter a..z on a phone keypad. */
    private static final String T9 = "22233344455566677778889999";

    private final DialView mView;

    public DialPresenter(DialView view) {
        mView = view;
    }

    public void searchUsers(String query) {
        String digits = query == null ? "" : query.replace(" ", "");
        if (digits.isEmpty()) {
            mView.resetSearchResult();
            mView.closeAddContact();
            return;
        }
        List<UserBean> found = new ArrayList<>();
        for (MailistModel model : DaoHelper.getInstance().getMailistModel()) {
            String name = model.getMailname() == null ? "" : model.getMailname();
            String number = model.getMailnumber() == null ? "" : model.getMailnumber();
            if (number.replace(" ", "").contains(digits) || keys(FirstLetterUtil.getFirstLetter(name)).contains(digits)) {
                found.add(new UserBean(name, number));
            }
        }
        if (found.isEmpty()) {
            mView.onSearchResultEmpty(query);
            mView.showAddContact(digits);
        } else {
            mView.closeAddContact();
            mView.onSearchResultSuccess(found);
        }
    }

    /** The keypad digits of the letters of text; other characters are dropped. */
    private static String keys(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toLowerCase().toCharArray()) {
            if (c >= 'a' && c <= 'z') sb.append(T9.charAt(c - 'a'));
        }
        return sb.toString();
    }
}
