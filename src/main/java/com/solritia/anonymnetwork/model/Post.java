/*
 * Carries one post from the server's JSON into the feed and back out as a request body. The fields
 * have no @SerializedName, so Gson matches them to JSON keys by their own names; only type goes
 * through a custom adapter, TypeNumber, which turns anything that is not a whole number into 0
 * instead of failing. Getters and setters hand out and take the very list and map objects the post
 * holds, with no copies.
 */
package com.solritia.anonymnetwork.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A post (story) of the feed; also the body of a new post. The counter maps hold "count" and, for
 * likes and dislikes, "my" (1 when the signed-in user reacted).
 */
public class Post implements Serializable {
    int id;
    /**
     * 1 text, 2 photo with a colour filter. The socket's post frame, read whole as a Post, carries
     * "type":"post" here, which reads as 0.
     */
    @JsonAdapter(TypeNumber.class)
    int type;
    String text;
    String post_title;
    ArrayList<String> tags;
    int category;
    String category_string;
    int filter;
    int adult;
    int hidden;
    int author_watch;
    int open_comments;
    int owner_id;
    String owner_name;
    String owner_photo;
    long date;
    int status;
    String posts_photo;
    int group_id;
    /**
     * Gson leaves keys absent from the JSON at their defaults, so these maps and the lists can be
     * null and missing numbers read as 0.
     */
    Map<String, Integer> likes;
    Map<String, Integer> dislikes;
    Map<String, Integer> comments;
    Map<String, Integer> postviews;
    int reposts;
    ArrayList<Attachment> attachments;

    public Post() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPost_title() {
        return post_title;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategory_string() {
        return category_string;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public int getAuthor_watch() {
        return author_watch;
    }

    public void setAuthor_watch(int author_watch) {
        this.author_watch = author_watch;
    }

    public int getOpen_comments() {
        return open_comments;
    }

    public void setOpen_comments(int open_comments) {
        this.open_comments = open_comments;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getOwner_photo() {
        return owner_photo;
    }

    public long getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public String getPosts_photo() {
        return posts_photo;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * Returns the held map itself, so a caller that changes a count changes this post.
     */
    public Map<String, Integer> getLikes() {
        return likes;
    }

    public void setLikes(Map<String, Integer> likes) {
        this.likes = likes;
    }

    public Map<String, Integer> getDislikes() {
        return dislikes;
    }

    public void setDislikes(Map<String, Integer> dislikes) {
        this.dislikes = dislikes;
    }

    public Map<String, Integer> getComments() {
        return comments;
    }

    public Map<String, Integer> getPostviews() {
        return postviews;
    }

    public int getReposts() {
        return reposts;
    }

    public void setReposts(int reposts) {
        this.reposts = reposts;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    /** Reads "type" as a number; a text that is no number reads as 0. */
    static class TypeNumber extends TypeAdapter<Integer> {
        /**
         * Writes the value back as a JSON number, so a serialised Post always has a numeric type,
         * even one that was read from the word post as 0.
         */
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            // A JSON null is consumed with nextNull so the reader moves past it, and the type
            // becomes 0.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }
            // nextString also returns a JSON number as text, so both 2 and "2" parse to 2.
            try {
                return Integer.parseInt(in.nextString());
            } catch (NumberFormatException e) {
                // A text that is no whole number, such as "post" or "1.5", ends here as 0 instead
                // of failing the parse of the whole post.
                return 0;
            }
        }
    }
}
