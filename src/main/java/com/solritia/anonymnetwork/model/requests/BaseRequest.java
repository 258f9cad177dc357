/*
 * Mutable parameter bag shared by API calls: callers set only the fields a call needs, and the
 * rest stay at Java defaults, 0 for ints and null for strings.
 */
package com.solritia.anonymnetwork.model.requests;

public class BaseRequest {
    /**
     * These fields are package-private and only dialog_id has a getter, so code outside this
     * package can write every value but read back only dialog_id.
     */
    int id, chat_id, limit, offset, user_id, owner_id, object_id, type, message_id, dialog_id;
    String title, description, search, photo;

    public void setSearch(String search) {
        this.search = search;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * limit and offset are stored without any range check; if never set they go out as 0.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
