/*
 * Stand-in for the login screen and the push registration, which are not part of this code:
 * it stores the signed-in member's row (id "1") in the app's database and the "regID" preference,
 * as they would after a successful sign-in.
 */
package com.quasarix.otoreport.standin;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.DatabaseHandler;
import com.quasarix.otoreport.library.MemberInfo;

public class SignInStandIn {
    public static void signIn(Context context, MemberInfo member, String regID) {
        ContentValues values = new ContentValues();
        values.put("id", "1");
        values.put("idmember", member.getMemberId());
        values.put("level", member.getMemberType());
        values.put("saldo", member.getBalance());
        values.put("komisi", member.getCommission());
        values.put("poin", member.getPoints());
        values.put("nama", member.getName());
        values.put("flashnews", member.getInfoText());
        values.put("menu", member.getMenuEnabled());
        values.put("authcode", member.getAuthCode());
        values.put("secretkey", member.getSecretKey());
        DatabaseHandler handler = new DatabaseHandler(context);
        SQLiteDatabase db = handler.getWritableDatabase();
        db.delete("user", "id=?", new String[] {"1"});
        db.insert("user", null, values);
        handler.close();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("regID", regID).apply();
    }
}
