package com.solritia.anonymnetwork.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * The account as older versions stored it with ActiveAndroid; App.migrationDb reads it once and
 * moves it to Realm as a User.
 */
@Table(name = "Users")
public class UserMigration extends Model {
    @Column(name = "user_id")
    private int user_id;

    @Column(name = "name")
    private String name;

    @Column(name = "photo")
    private String photo;

    @Column(name = "avatar")
    private String avatar;

    @Column(name = "banner")
    private String banner;

    @Column(name = "token")
    private String token;

    @Column(name = "sex")
    private int sex;

    @Column(name = "age")
    private int age;

    @Column(name = "status")
    private int status;

    public UserMigration() {
        super();
    }

    /**
     * The old stored account, or null when there is none.
     */
    public static UserMigration getMy() {
        // Returns the first Users row, or null; any further rows are ignored.
        return new Select().from(UserMigration.class).executeSingle();
    }

    /**
     * The old account as a User marked as the signed-in account, or null when there is none.
     */
    public static User getMigration() {
        UserMigration old = getMy();
        if (old == null) return null;
        // my_account is fixed at 1 so that User.save keeps the result. Login, password and the
        // profile texts stay unset.
        User user = new User(old.user_id, old.name, old.avatar, old.banner, old.token, old.sex, old.age, 1, old.status);
        // Photo has no constructor parameter, so it is copied here.
        user.setPhoto(old.photo);
        return user;
    }
}
