/*
 * Keeps the signed-in user's profile in the app's private SharedPreferences file, named after the
 * package, as one JSON string under the key userCredentials. Writing serialises the object with
 * Gson, which names the keys after the fields. Loading reads those same keys back with org.json
 * and rebuilds the User, so renaming a field stops previously stored data from loading. Wiping
 * stores an empty string, which loadUserCredentials treats as no user.
 */
package com.galvetec.morganfitness.data.standard.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable{

    private int id;
    private int level;
    private String email;
    private String forename;
    private String surname;
    private String avatarUrl;

    public User(int id, int level, String email, String forename, String surname, String avatarUrl) {
        this.id = id;
        this.level = level;
        this.email = email;
        this.forename = forename;
        this.surname = surname;
        this.avatarUrl = avatarUrl;
    }

    /**
     * apply() updates the in-memory preferences at once and saves to disk in the background, so
     * the log line that follows already reads the new JSON.
     */
    public void writeUserCredentials(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(this);
        sharedPreferences.edit().putString("userCredentials", json).apply();
        Log.d("UserCreds", sharedPreferences.getString("userCredentials", ""));
    }

    /**
     * This overwrites the key rather than removing it, and the empty value is what makes
     * loadUserCredentials return null.
     */
    public void wipeUserCredentials(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("userCredentials", "").apply();
    }

    /**
     * Returns null when nothing is stored, after a wipe, or when parsing fails. For example, Gson
     * leaves out null fields by default, so a user saved with a null avatarUrl has no avatarUrl
     * key. getString then throws JSONException, the catch block only prints it, and the method
     * returns null.
     */
    public static User loadUserCredentials(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("userCredentials", "");

        User user = null;

        // An empty string covers both a missing key, through the default value, and a wiped one,
        // and it skips parsing so that no exception is raised.
        if (!json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int id = jsonObject.getInt("id");
                int level = jsonObject.getInt("level");
                String email = jsonObject.getString("email");
                String forename = jsonObject.getString("forename");
                String surname = jsonObject.getString("surname");
                String avatarUrl = jsonObject.getString("avatarUrl");
                user = new User(id, level, email, forename, surname, avatarUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return user;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
