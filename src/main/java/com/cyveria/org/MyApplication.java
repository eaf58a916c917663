package com.cyveria.org;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.cyveria.org.telebook.GroupMemberBean;
import com.evlaza.library_comres.ComApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotro.andbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the shared library layer first (ComApp, with the debug tools in debuggable builds) and
 * keeps the phone book read from the device's contacts.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ComApp.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * The phone book last saved, empty when none was saved.
     */
    public static List<GroupMemberBean> getTelsBookFromSp() {
        List<GroupMemberBean> list = new ArrayList<>();
        String json = SPUtils.get(ComApp.getContext(), "tels_book_list", "").toString();
        if (!TextUtils.isEmpty(json)) {
            List<GroupMemberBean> saved = new Gson().fromJson(json, new TypeToken<List<GroupMemberBean>>() {}.getType());
            list.addAll(saved);
        }
        return list;
    }

    public static void saveTelsBookToSp(List<GroupMemberBean> list) {
        String json = new Gson().toJson(list, new TypeToken<List<GroupMemberBean>>() {}.getType());
        SPUtils.put(ComApp.getContext(), "tels_book_list", json);
    }
}
