/*
 * Public-field record for one impression: the owner's single ID, a description, a media type, a
 * duration and six image slots.
 */
package com.cyvelix.nt.single.bean;

/**
 * 相亲号 --- Impression 详情
 */
public class Impression {

    public String fullsingleid;
    
    /** 性格描述*/
    public String Content;
    
    /** 0图文1语音2视频 */
    public int Type;
    
    /** 语音或视频时长 */
    public int SubType;
    
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String img6;
}
