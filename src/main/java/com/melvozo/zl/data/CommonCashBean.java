/*
 * Holds one row for a list that mixes several row layouts. It implements the library's
 * MultiItemEntity, whose getItemType the library's multi-type adapters call to choose a layout.
 * Every other field is plain storage, set and read through its accessor with no check or
 * conversion.
 */
package com.melvozo.zl.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonCashBean implements MultiItemEntity {

    /**
     * Defaults to 0 until setItemType is called, so a row built without it reports type 0 to the
     * adapter.
     */
    private int itemType;
    private String avatar;
    private String nickname;
    private String amount;
    private String ad;
    /**
     * The only numeric value in the row; amount is text, and nothing parses it or keeps it in step
     * with this double.
     */
    private double enablebanknote;
    private String time;
    private String flat;
    private String remark;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public double getEnablebanknote() {
        return enablebanknote;
    }

    public void setEnablebanknote(double enablebanknote) {
        this.enablebanknote = enablebanknote;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
