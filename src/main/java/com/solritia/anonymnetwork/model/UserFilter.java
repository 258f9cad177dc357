package com.solritia.anonymnetwork.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User search filter: passed between screens as "FILTER" and sent as the body of the user search
 * requests, together with the page (count, offset).
 */
public class UserFilter implements Serializable {
    String name;
    String city;
    /**
     * [min, max]
     */
    ArrayList<Integer> ages;
    /**
     * Unset ints go out as 0, since Gson always writes primitives. Unset strings and ages are left
     * out of the body.
     */
    int sex;
    int country;
    int target;
    String interest;
    /**
     * Page size and start: count 20 with offset 40 asks for the third page of 20.
     */
    int count;
    int offset;

    public UserFilter() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAges(ArrayList<Integer> ages) {
        this.ages = ages;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
