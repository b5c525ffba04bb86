package com.cyvelix.nt.single.bean;

import com.cyvelix.nt.protocol.NtBlindPeopleInfo;

/**
 * 单身详情（含择偶要求），字段与 NtBlindPeopleInfo.BlindPeopleInfo 相同
 */
public class SingleDetail extends NtBlindPeopleInfo.BlindPeopleInfo {

}
