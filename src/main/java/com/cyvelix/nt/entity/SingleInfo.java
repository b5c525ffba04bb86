/*
 * Holds one person's profile record and makes it Parcelable for Android. The record has several
 * ids, a phone, name, gender, birth, height, native and living places with their ids, an education
 * id, position, description, a type code and a bitmap string. Both parcel directions go through
 * the public getters and setters, so the setters also run when an object is rebuilt from a parcel.
 * Write order and read order must stay identical field for field.
 */
package com.cyvelix.nt.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleInfo implements Parcelable {
    private int type;
    private String bitmapStr;
    private int fullsingleid;
    private int fullsingleobjectid;
    private int singleuserid;
    private String singleuserPhone;
    private String singlename;
    /**
     * A boxed Integer, while the parcel stores a plain int. A null value here cannot be parceled,
     * and after createFromParcel this field always holds a value, including 0 when 0 was written.
     */
    private Integer singlegender;
    private String singlebirth;
    private int singleheight;
    private int singlenativeaddrid;
    private String singlenativeaddr;
    private int singleliveaddrid;
    private String singleliveaddr;
    private int singleeducationid;
    private String singleposition;
    private String singledesc;



    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // createFromParcel relies on this sequence, not on the field declaration order:
        // singleuserid goes before fullsingleobjectid and bitmapStr goes last, and the read side
        // mirrors that exactly.
        parcel.writeInt(getType());
        parcel.writeInt(getFullsingleid());
        parcel.writeInt(getSingleuserid());
        parcel.writeInt(getFullsingleobjectid());
        parcel.writeString(getSingleuserPhone());
        parcel.writeString(getSinglename());
        // getSinglegender() is unboxed for writeInt, so a null gender throws NullPointerException
        // here, after the earlier fields have already been written.
        parcel.writeInt(getSinglegender());
        parcel.writeString(getSinglebirth());
        parcel.writeInt(getSingleheight());
        parcel.writeInt(getSinglenativeaddrid());
        parcel.writeString(getSinglenativeaddr());
        parcel.writeInt(getSingleliveaddrid());
        parcel.writeString(getSingleliveaddr());
        parcel.writeInt(getSingleeducationid());
        parcel.writeString(getSingleposition());
        parcel.writeString(getSingledesc());
        parcel.writeString(getBitmapStr());
    }

    public static final Parcelable.Creator<SingleInfo> CREATOR = new Parcelable
            .Creator<SingleInfo>() {
        @Override
        public SingleInfo createFromParcel(Parcel source) {
            // Starts from the default constructor and fills each field through its setter, in the
            // order writeToParcel used. A mismatch shifts every later value, for example a phone
            // string being read as the name.
            SingleInfo mBean = new SingleInfo();
            mBean.setType(source.readInt());
            mBean.setFullsingleid(source.readInt());
            mBean.setSingleuserid(source.readInt());
            mBean.setFullsingleobjectid(source.readInt());
            mBean.setSingleuserPhone(source.readString());
            mBean.setSinglename(source.readString());
            // readInt returns a primitive that setSinglegender boxes, so gender always comes back
            // non-null.
            mBean.setSinglegender(source.readInt());
            mBean.setSinglebirth(source.readString());
            mBean.setSingleheight(source.readInt());
            mBean.setSinglenativeaddrid(source.readInt());
            mBean.setSinglenativeaddr(source.readString());
            mBean.setSingleliveaddrid(source.readInt());
            mBean.setSingleliveaddr(source.readString());
            mBean.setSingleeducationid(source.readInt());
            mBean.setSingleposition(source.readString());
            mBean.setSingledesc(source.readString());
            mBean.setBitmapStr(source.readString());
            return mBean;
        }

        @Override
        public SingleInfo[] newArray(int i) {
            // Returns an array of nulls of the requested size for Parcelable arrays.
            return new SingleInfo[i];
        }
    };

    public int getFullsingleid() {
        return fullsingleid;
    }

    public void setFullsingleid(int fullsingleid) {
        this.fullsingleid = fullsingleid;
    }

    public int getSingleuserid() {
        return singleuserid;
    }

    public void setSingleuserid(int singleuserid) {
        this.singleuserid = singleuserid;
    }

    public String getSingleuserPhone() {
        return singleuserPhone;
    }

    public void setSingleuserPhone(String singleuserPhone) {
        this.singleuserPhone = singleuserPhone;
    }

    public String getSinglename() {
        return singlename;
    }

    public void setSinglename(String singlename) {
        this.singlename = singlename;
    }

    public Integer getSinglegender() {
        return singlegender;
    }

    public void setSinglegender(Integer singlegender) {
        this.singlegender = singlegender;
    }

    public String getSinglebirth() {
        return singlebirth;
    }

    public void setSinglebirth(String singlebirth) {
        this.singlebirth = singlebirth;
    }

    public int getSingleheight() {
        return singleheight;
    }

    public void setSingleheight(int singleheight) {
        this.singleheight = singleheight;
    }

    public int getSinglenativeaddrid() {
        return singlenativeaddrid;
    }

    public void setSinglenativeaddrid(int singlenativeaddrid) {
        this.singlenativeaddrid = singlenativeaddrid;
    }

    public String getSinglenativeaddr() {
        return singlenativeaddr;
    }

    public void setSinglenativeaddr(String singlenativeaddr) {
        this.singlenativeaddr = singlenativeaddr;
    }

    public int getSingleliveaddrid() {
        return singleliveaddrid;
    }

    public void setSingleliveaddrid(int singleliveaddrid) {
        this.singleliveaddrid = singleliveaddrid;
    }

    public String getSingleliveaddr() {
        return singleliveaddr;
    }

    public void setSingleliveaddr(String singleliveaddr) {
        this.singleliveaddr = singleliveaddr;
    }

    public int getSingleeducationid() {
        return singleeducationid;
    }

    public void setSingleeducationid(int singleeducationid) {
        this.singleeducationid = singleeducationid;
    }

    public String getSingleposition() {
        return singleposition;
    }

    public void setSingleposition(String singleposition) {
        this.singleposition = singleposition;
    }

    public String getSingledesc() {
        return singledesc;
    }

    public void setSingledesc(String singledesc) {
        this.singledesc = singledesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBitmapStr() {
        return bitmapStr;
    }

    public void setBitmapStr(String bitmapStr) {
        this.bitmapStr = bitmapStr;
    }

    public int getFullsingleobjectid() {
        return fullsingleobjectid;
    }

    public void setFullsingleobjectid(int fullsingleobjectid) {
        this.fullsingleobjectid = fullsingleobjectid;
    }
}
