package com.cyvelix.nt.single.core;

/**
 * 协议常量（NTActivity、NTType 实现此接口）
 */
public interface IProtocalConstants {
}
