/*
 * Collects every phone row of the device's contacts as name and number pairs, one PhoneDto per
 * row, through a single content-provider query whose cursor is closed in the finally block.
 */
package com.teldero.main.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.teldero.main.entity.mine.PhoneDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the device's contacts (needs READ_CONTACTS; without it the list is
 * empty).
 */
public class PhoneUtil {

    /**
     * Column order matters: getPhone reads index 0 as the name and index 1 as the number.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<PhoneDto> getPhone() {
        List<PhoneDto> phoneDtos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, null);
            // A null cursor from the resolver ends the loop at once, so the list comes back empty.
            while (cursor != null && cursor.moveToNext()) {
                PhoneDto phoneDto = new PhoneDto();
                phoneDto.setName(cursor.getString(0));
                // A missing number becomes an empty string, while the name is kept even when it is
                // null.
                phoneDto.setTelPhone(cursor.getString(1) == null ? "" : cursor.getString(1));
                phoneDtos.add(phoneDto);
            }
        } catch (SecurityException e) {
            // no READ_CONTACTS permission: no contacts
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneDtos;
    }
}
