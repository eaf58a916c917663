package com.evlaza.library_comres.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Request signing and encoding helpers, date and countdown texts, and the device's call log and
 * contacts. Without the permission for the call log or the contacts, nothing is read or written.
 */
public class Util {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Time token that signs a request together with the address head: the current minute,
     * "yyyyMMddHHmm".
     */
    public static String time() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
    }

    /**
     * JSON of the request parameters; null values are left out.
     */
    public static String mapToJson(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5Encode(String origin) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String convert2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * True while the given "yyyy-MM-dd HH:mm:ss" time still lies in the future.
     */
    public static boolean compareTime(String dateTime) {
        return calculateTime(dateTime) > 0;
    }

    /**
     * Milliseconds from now until the given "yyyy-MM-dd HH:mm:ss" time (negative once passed).
     */
    public static long calculateTime(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Countdown text of a duration, e.g. "12天03时25分09秒".
     */
    public static String calculateTime2(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%d天%02d时%02d分%02d秒", s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * How long ago "time" was, seen at "now": 刚刚, minutes, hours or days ago, then the date.
     */
    public static String showDateTime3(long time, long now) {
        long minutes = (now - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return convert2String(time, "yyyy-MM-dd");
    }

    /**
     * The device's call log, newest call first.
     */
    public static List<MobileBean> getDataList(Context context) {
        List<MobileBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new MobileBean(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Every contact number of the device with its contact's name; numbers without digits are left out.
     */
    public static List<MailistModel> getPhoneContacts(Context context) {
        List<MailistModel> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (isEmpty(number)) {
                    continue;
                }
                MailistModel model = new MailistModel();
                model.setMailname(cursor.getString(0));
                model.setMailnumber(number.replace("\n", ""));
                list.add(model);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Writes the agent's numbers into the device's contacts under the agent's name: the contact is
     * made when no contact has that name, and only numbers it does not hold yet are added.
     */
    public static void insertDataToLocalAddress(Context context, CallBackTelAllBean bean) {
        ContentResolver resolver = context.getContentResolver();
        long rawId = -1;
        Cursor cursor = resolver.query(Data.CONTENT_URI, new String[]{Data.RAW_CONTACT_ID},
                Data.MIMETYPE + "=? AND " + StructuredName.DISPLAY_NAME + "=?",
                new String[]{StructuredName.CONTENT_ITEM_TYPE, bean.Name}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                rawId = cursor.getLong(0);
            }
            cursor.close();
        }
        if (rawId == -1) {
            Uri uri = resolver.insert(RawContacts.CONTENT_URI, new ContentValues());
            if (uri == null) {
                return;
            }
            rawId = ContentUris.parseId(uri);
            ContentValues name = new ContentValues();
            name.put(Data.RAW_CONTACT_ID, rawId);
            name.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            name.put(StructuredName.DISPLAY_NAME, bean.Name);
            resolver.insert(Data.CONTENT_URI, name);
        }
        List<String> held = new ArrayList<>();
        cursor = resolver.query(Data.CONTENT_URI, new String[]{Phone.NUMBER},
                Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                new String[]{String.valueOf(rawId), Phone.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                held.add(cursor.getString(0));
            }
            cursor.close();
        }
        for (String tel : bean.Tels) {
            if (held.contains(tel)) {
                continue;
            }
            ContentValues phone = new ContentValues();
            phone.put(Data.RAW_CONTACT_ID, rawId);
            phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            phone.put(Phone.NUMBER, tel);
            phone.put(Phone.TYPE, Phone.TYPE_WORK);
            resolver.insert(Data.CONTENT_URI, phone);
            held.add(tel);
        }
    }
}
