/*
 * User profile parsed from JSON: id, nickname, avatar, VIP status and VIP end time.
 */
package com.evletor.common.entity;

public class UserModel {
    private String id;
    private String nickname;
    private String avatar;
    /**
     * UserManager.isVip treats the values 1 and 2 as VIP.
     */
    private int isVip;
    private String vipEndTime;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }
}
