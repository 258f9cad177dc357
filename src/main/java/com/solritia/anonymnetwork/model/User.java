/*
 * Describes a user as Gson reads it from the server and as Realm stores the signed-in account.
 * Every field carries @Expose, so a Gson built to skip unexposed fields still reads and writes
 * each of them. The static getUser and delete and the instance method save all open Realm's
 * default instance and work on the User table as a whole: save replaces the table's content with
 * one account, getUser reads the first row back, delete empties it. The nine-argument constructor
 * builds an account from UserMigration's columns.
 */
package com.solritia.anonymnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A user as the server sends it. The signed-in account (my_account = 1) is the one User kept in
 * Realm: getUser() reads it, save() replaces it, delete() removes it on logout.
 */
public class User extends RealmObject implements Serializable {
    /**
     * alternate lets Gson fill id from either key, so {"user_id":7} and {"id":7} both give id 7.
     */
    @Expose
    @SerializedName(value = "id", alternate = {"user_id"})
    private int id;
    @Expose
    @SerializedName("login")
    private String login;
    /**
     * password can be set but no method here reads it back.
     */
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("photo")
    private String photo;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("my_status")
    private int my_status;
    @Expose
    @SerializedName("online")
    private int online;
    @Expose
    @SerializedName("sex")
    private int sex;
    @Expose
    @SerializedName("age")
    private int age;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("target")
    private int target;
    @Expose
    @SerializedName("think")
    private String think;
    @Expose
    @SerializedName("about")
    private String about;
    @Expose
    @SerializedName("dream")
    private String dream;
    @Expose
    @SerializedName("hvalues")
    private String hvalues;
    @Expose
    @SerializedName("interestsS")
    private String interestsS;
    @Expose
    @SerializedName("fmusic")
    private String fmusic;
    @Expose
    @SerializedName("fbooks")
    private String fbooks;
    @Expose
    @SerializedName("ffilms")
    private String ffilms;
    @Expose
    @SerializedName("tempo")
    private String tempo;
    @Expose
    @SerializedName("attitude")
    private String attitude;
    /**
     * 1 marks the signed-in account; only such a user is saved to Realm.
     */
    @Expose
    @SerializedName("my_account")
    private int my_account;

    /**
     * Realm requires a public no-argument constructor on a RealmObject.
     */
    public User() {
    }

    /**
     * Sets only the nine given fields; login, password, photo, online and the profile texts stay
     * null or 0. UserMigration.getMigration passes 1 for my_account, so the result passes the
     * check in save.
     */
    public User(int id, String name, String avatar, String banner, String token, int sex, int age, int my_account, int status) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.banner = banner;
        this.token = token;
        this.sex = sex;
        this.age = age;
        this.my_account = my_account;
        this.status = status;
    }

    /**
     * The signed-in account, or null when nobody is signed in.
     */
    public static User getUser() {
        // With no filter, findFirst returns whichever User row comes first, which is the account
        // because save empties the table before each insert; on an empty table it returns null.
        // The result is a Realm-managed object tied to the default instance.
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    /**
     * Stores the given user as the signed-in account, replacing the previous one. Users that are
     * not the account (my_account != 1, e.g. chat members) are not kept in Realm.
     */
    public void save(User user) {
        // Works on the argument, not on this: a null argument or one whose my_account is 0 or 2
        // returns before Realm is touched, leaving the stored account as it was.
        if (user == null || user.getMy_account() != 1) return;
        Realm realm = Realm.getDefaultInstance();
        // Emptying the table and inserting share one transaction, so the table goes from the old
        // account to the new one in a single commit.
        realm.beginTransaction();
        realm.delete(User.class);
        realm.insertOrUpdate(user);
        realm.commitTransaction();
    }

    /**
     * Removes the signed-in account (logout).
     */
    public static void delete() {
        // Empties the whole User table in one transaction; afterwards getUser returns null.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(User.class);
        realm.commitTransaction();
    }

    /**
     * Returns the id field, which the JSON fills from either id or user_id.
     */
    public int getUserId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getToken() {
        return token;
    }

    /**
     * status and my_status are separate fields filled from separate JSON keys.
     */
    public int getStatus() {
        return status;
    }

    public int getMy_status() {
        return my_status;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getThink() {
        return think;
    }

    public void setThink(String think) {
        this.think = think;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getDream() {
        return dream;
    }

    public void setDream(String dream) {
        this.dream = dream;
    }

    public String getHvalues() {
        return hvalues;
    }

    public void setHvalues(String hvalues) {
        this.hvalues = hvalues;
    }

    public String getInterestsS() {
        return interestsS;
    }

    public void setInterestsS(String interestsS) {
        this.interestsS = interestsS;
    }

    /**
     * Same value as getInterestsS(): the user's interests as one text.
     */
    public String getInterestsString() {
        return interestsS;
    }

    public String getFmusic() {
        return fmusic;
    }

    public void setFmusic(String fmusic) {
        this.fmusic = fmusic;
    }

    public String getFbooks() {
        return fbooks;
    }

    public void setFbooks(String fbooks) {
        this.fbooks = fbooks;
    }

    public String getFfilms() {
        return ffilms;
    }

    public void setFfilms(String ffilms) {
        this.ffilms = ffilms;
    }

    public String getTempo() {
        return tempo;
    }

    public void setTempo(String tempo) {
        this.tempo = tempo;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public int getMy_account() {
        return my_account;
    }

    /**
     * Setting 1 here is what makes save accept this user as the account.
     */
    public void setMy_account(int my_account) {
        this.my_account = my_account;
    }
}
