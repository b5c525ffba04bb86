/*
 * Holds an id together with its list of reply details; the getter returns the stored list itself,
 * so changes made through it show in this object.
 */
package com.cyvelix.nt.entity;

import com.cyvelix.nt.protocol.NtUserReplyDetails;

import java.util.ArrayList;

public class NtReplysReturn {
    int id;
    ArrayList<NtUserReplyDetails> replyList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<NtUserReplyDetails> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<NtUserReplyDetails> replyList) {
        this.replyList = replyList;
    }
}
