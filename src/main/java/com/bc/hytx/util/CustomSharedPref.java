/*
 * Saves and restores whole lists in a private SharedPreferences file named by NAME, one entry per
 * key. setList writes the list with Java serialization and stores the bytes as Base64 text.
 * getList reverses both steps and returns a plain Object for the caller to cast. Every element
 * must be Serializable for the write to succeed.
 */
package com.bc.hytx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Lists are kept with Java serialization, Base64 encoded, so getList hands back the same types.
 */
public class CustomSharedPref {

	private static final String NAME = "hytx_list";

	/**
	 * A null list is written as a serialized null, so getList then returns null rather than
	 * defValue.
	 */
	public static void setList(Context context, String key, List<?> list) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// A non-Serializable element throws here; the exception is only printed, and the old
			// value under key stays in place.
			oos.writeObject(list);
			oos.close();
			// DEFAULT inserts line breaks; getList decodes with the same flag, so the two must
			// stay matched.
			String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			// commit() writes before returning, so a following getList on the same key sees the
			// new value.
			context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// defValue when nothing is saved under key; null when the saved value cannot be read
	public static Object getList(Context context, String key, Object defValue) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		String value = sp.getString(key, null);
		if (value == null) {
			return defValue;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
