/*
 * Holds an outgoing message: its text, type, owner and dialog ids, a random_id and an attachment
 * list, plus a status set after construction.
 */
package com.solritia.anonymnetwork.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SendMessage implements Serializable{
        private int status;
        private String text;
        private int owner_id;
        private int dialog_id;
        private int random_id;
        private int type;
        private ArrayList<Attachment> attachments;

        /**
         * The argument order differs from the field order, with type and owner_id coming before
         * random_id and dialog_id, so callers must follow it, e.g. new SendMessage(t, 1, 7, 42, 3,
         * list) gives random_id 42 and dialog_id 3. status is left at 0.
         */
        public SendMessage(String text, int type, int owner_id, int random_id,int dialog_id, ArrayList<Attachment> attachment) {

            this.text = text;
            this.dialog_id = dialog_id;
            this.type = type;
            this.owner_id = owner_id;
            this.random_id = random_id;
            this.attachments = attachment;
        }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAttachment(ArrayList<Attachment> attachment) {
            this.attachments = attachment;
        }

        public void setRandom_id(int random_id) {
            this.random_id = random_id;
        }

        public void setText(String text) {
            this.text = text;
        }


        /**
         * Returns the list itself, not a copy.
         */
        public ArrayList<Attachment> getAttachment() {
            return attachments;
        }

        public int getRandom_id() {
            return random_id;
        }

        public String getText() {
            return text;
        }

    public int getType() {
        return type;
    }

    public int getOwner_id() {
        return owner_id;
    }
}
