/*
 * Holds one chat id and a list of user ids, so several users can be sent against the same chat in
 * a single request.
 */
package com.solritia.anonymnetwork.model.requests;

import java.util.List;

public class InviteRequest {

    int chat_id;
    List<Integer> user_id;

    public int getChat_id() {
        return chat_id;
    }

    public List<Integer> getUser_id() {
        return user_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public void setUser_id(List<Integer> user_id) {
        this.user_id = user_id;
    }
}
