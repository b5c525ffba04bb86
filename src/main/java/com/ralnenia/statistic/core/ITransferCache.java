package com.ralnenia.statistic.core;

/**
 * 数据传递缓存
 */
public interface ITransferCache {
}
