package com.cyveria.org;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's contacts or call log under Robolectric (registered for their authority): rows kept
 * in memory, answered with the columns asked for. With readOnly, writes are refused, so the list
 * stays as the test set it.
 */
public class DeviceTable extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();
    public boolean readOnly;

    /** The device's contacts, read-only: each a name and a number, with its contact id (1, 2, ...). */
    public static DeviceTable contacts(String[][] namesAndNumbers) {
        DeviceTable contacts = Robolectric.setupContentProvider(DeviceTable.class, ContactsContract.AUTHORITY);
        contacts.readOnly = true;
        for (String[] c : namesAndNumbers) {
            ContentValues row = new ContentValues();
            row.put(Phone.DISPLAY_NAME, c[0]);
            row.put(Phone.NUMBER, c[1]);
            row.put(Phone.CONTACT_ID, contacts.rows.size() + 1);
            contacts.rows.add(row);
        }
        return contacts;
    }

    /** The device's call log, read-only: each call a name (null: unknown) and a number. */
    public static DeviceTable calls(String[][] namesAndNumbers) {
        DeviceTable calls = Robolectric.setupContentProvider(DeviceTable.class, CallLog.AUTHORITY);
        calls.readOnly = true;
        for (String[] c : namesAndNumbers) {
            ContentValues row = new ContentValues();
            row.put(CallLog.Calls.CACHED_NAME, c[0]);
            row.put(CallLog.Calls.NUMBER, c[1]);
            calls.rows.add(row);
        }
        return calls;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (readOnly) return null;
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
