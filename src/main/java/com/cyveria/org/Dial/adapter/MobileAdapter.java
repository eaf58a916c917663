package com.cyveria.org.Dial.adapter;

import android.content.Context;

import com.evlaza.library_comres.bean.MobileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the call records: each shows the name and the number of one call.
 */
public class MobileAdapter extends TelRowAdapter<MobileBean> {

    public MobileAdapter(Context context) {
        super(new ArrayList<MobileBean>(), context);
    }

    public void setmDatas(List<MobileBean> datas) {
        mDatas = datas;
    }

    @Override
    protected String name(MobileBean bean) {
        return bean.getName();
    }

    @Override
    protected String phone(MobileBean bean) {
        return bean.getPhone();
    }
}
