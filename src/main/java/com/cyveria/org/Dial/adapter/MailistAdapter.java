package com.cyveria.org.Dial.adapter;

import android.content.Context;

import com.evlaza.library_comres.bean.MailistModel;

import java.util.List;

/**
 * Rows of contacts: name and number. It shows the caller's list itself, so the caller changes that
 * list and calls notifyDataSetChanged.
 */
public class MailistAdapter extends TelRowAdapter<MailistModel> {

    public MailistAdapter(List<MailistModel> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected String name(MailistModel model) {
        return model.getMailname();
    }

    @Override
    protected String phone(MailistModel model) {
        return model.getMailnumber();
    }
}
