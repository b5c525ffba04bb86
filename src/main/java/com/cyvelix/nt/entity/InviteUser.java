/*
 * Carries one invitable user for display: profile strings, an invite status code and a
 * relationship code, each paired with a text label. The label setters take the numeric code rather
 * than the label and pick a fixed string with a switch, so a caller sets a code and its label in
 * two separate calls.
 */
package com.cyvelix.nt.entity;

public class InviteUser {
    private int userId;
    private String nickName;
    private String companyName;
    private String position;
    private String displayName;
    /**
     * setInviteStatus does not touch inviteStatusName, which keeps its old value, or null, until
     * setInviteStatusName is called.
     */
    private int inviteStatus;
    private String inviteStatusName;
    private int relationshipOrder;
    private String relationship;
    private String portrait;


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }



    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }


    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }


    public String getInviteStatusName() {
        return inviteStatusName;
    }

    /**
     * Takes a status code, not a label, and writes only inviteStatusName; the inviteStatus field
     * is left as it was. Codes 1, 2 and 3 each get their own label, while 0 and any other code
     * fall to the default, so setInviteStatusName(7) gives the same text as
     * setInviteStatusName(0).
     */
    public void setInviteStatusName(int inviteStatus) {
        switch (inviteStatus)
        {
            case 1:
                inviteStatusName = "已发送";
                break;
            case 2:
                inviteStatusName = "已通过";
                break;
            case 3:
                inviteStatusName = "已拒绝";
                break;
            default:
                inviteStatusName = "邀请";
                break;
        }
    }


    public int getRelationshipOrder() {
        return relationshipOrder;
    }

    public void setRelationshipOrder(int relationshipOrder) {
        this.relationshipOrder = relationshipOrder;
    }


    public String getRelationship() {
        return relationship;
    }

    /**
     * Works like setInviteStatusName: relationshipOrder 1 or 2 maps to its own label and every
     * other value to the default, without storing the code. getRelationship stays null until this
     * is called.
     */
    public void setRelationship(int relationshipOrder) {
        switch (relationshipOrder)
        {
            case 1:
                relationship = "手机通讯录同事";
                break;
            case 2:
                relationship = "手机通讯录联系人";
                break;
            default:
                relationship = "同事";
                break;
        }
    }


    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
