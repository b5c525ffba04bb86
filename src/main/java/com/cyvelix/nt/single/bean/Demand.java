/*
 * Carries one user's partner requirements: wanted gender, age and height ranges, education, income
 * band, hometown and residence IDs and a free-text description, plus the record's own ID and owner
 * IDs. It implements Parcelable so it can be handed between Android components. writeToParcel
 * flattens the fields into a Parcel, and CREATOR rebuilds a fresh instance from it. This works
 * only while both sides read and write the same fields in the same order with the same types.
 */
package com.cyvelix.nt.single.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 择偶需求
 * 
 */
public class Demand implements Parcelable {
    /**
     * Rebuilds a Demand by reading values strictly in the sequence writeToParcel wrote them: nine
     * ints, the income string, two more ints, then the desc string. Inserting, dropping or
     * reordering a field on one side only would shift every later read onto the wrong value.
     */
    public static final Parcelable.Creator<Demand> CREATOR = new Parcelable.Creator<Demand>() {
        @Override
        public Demand createFromParcel(Parcel source) {
          Demand mBean = new Demand();
          mBean.setId(source.readInt());
          mBean.setFullsingleid(source.readInt());
            mBean.setFullsingleobjectid(source.readInt());
          mBean.setGender(source.readInt());
          mBean.setMinage(source.readInt());
          mBean.setMaxage(source.readInt());
          mBean.setMinheight(source.readInt());
          mBean.setMaxheight(source.readInt());
          mBean.setEducationid(source.readInt());
          // income and desc travel as strings; Parcel.writeString accepts null, so a null written
          // here comes back as null.
          mBean.setIncome(source.readString());
          mBean.setNativeaddrid(source.readInt());
          mBean.setLiveaddrid(source.readInt());
          mBean.setDesc(source.readString());
          return mBean;
        }

        @Override
        public Demand[] newArray(int size) {
          return new Demand[size];
        }
    };
    /**
     * No special contents such as file descriptors are flagged, so this returns 0.
     */
    @Override
    public int describeContents() {
      return 0;
    }
    /**
     * This write order is the contract CREATOR depends on; a new field must be added at the
     * matching position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(getId());
      parcel.writeInt(getFullsingleid());
        parcel.writeInt(getFullsingleobjectid());
      parcel.writeInt(getGender());
      parcel.writeInt(getMinage());
      parcel.writeInt(getMaxage());
      parcel.writeInt(getMinheight());
      parcel.writeInt(getMaxheight());
      parcel.writeInt(getEducationid());
      parcel.writeString(getIncome());
      parcel.writeInt(getNativeaddrid());
      parcel.writeInt(getLiveaddrid());
      parcel.writeString(getDesc());
    }

    public Demand() {

    }
    /**
     * Sets only the preference values. id, fullsingleid, fullsingleobjectid and educationid keep
     * their default 0 until they are set through the setters.
     */
    public Demand(int gender, int minage, int maxage, int minheight, int maxheight, String income, int nativeaddrid, int liveaddrid, String desc) {
    this.gender = gender;
    this.minage = minage;
    this.maxage = maxage;
    this.minheight = minheight;
    this.maxheight = maxheight;
    this.income = income;
    this.nativeaddrid = nativeaddrid;
    this.liveaddrid = liveaddrid;
    this.desc = desc;
  }
    private int id;
  // 单身用户表单身用户ID
    private int fullsingleid;
    
    private int fullsingleobjectid;
  // 0女1男
    private int gender;
  // 期望最小年龄
    private int minage;
  // 期望最大年龄
    private int maxage;
  // 期望最小身高
    private int minheight;
  // 期望最大身高
    private int maxheight;
  // 期望最小学历
    private int educationid;
  // 期望收入区间
    private String income;
  // 期望家乡
    private int nativeaddrid;
  // 期望居住地
    private int liveaddrid;
  // 期望描述
    private String desc;
    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getFullsingleobjectid() {
        return fullsingleobjectid;
    }

    public void setFullsingleobjectid(int fullsingleid) {
        this.fullsingleobjectid = fullsingleid;
    }

    public int getGender() {
      return gender;
    }

    public void setGender(int gender) {
      this.gender = gender;
    }

    public int getMinage() {
      return minage;
    }

    public void setMinage(int minage) {
      this.minage = minage;
    }

    public int getMaxage() {
      return maxage;
    }

    public void setMaxage(int maxage) {
      this.maxage = maxage;
    }

    public int getMinheight() {
      return minheight;
    }

    public void setMinheight(int minheight) {
      this.minheight = minheight;
    }

    public int getMaxheight() {
      return maxheight;
    }

    public void setMaxheight(int maxheight) {
      this.maxheight = maxheight;
    }

    public String getIncome() {
      return income;
    }

    public void setIncome(String income) {
      this.income = income;
    }

    public int getNativeaddrid() {
      return nativeaddrid;
    }

    public void setNativeaddrid(int nativeaddrid) {
      this.nativeaddrid = nativeaddrid;
    }

    public int getLiveaddrid() {
      return liveaddrid;
    }

    public void setLiveaddrid(int liveaddrid) {
      this.liveaddrid = liveaddrid;
    }

    public String getDesc() {
      return desc;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }
 
    public int getEducationid() {
      return educationid;
    }

    public void setEducationid(int singleeducationid) {
      this.educationid = singleeducationid;
    }

    public int getFullsingleid() {
      return fullsingleid;
    }

    public void setFullsingleid(int fullsingleid) {
      this.fullsingleid = fullsingleid;
    }

}
