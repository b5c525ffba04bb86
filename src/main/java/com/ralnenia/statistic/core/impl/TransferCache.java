/*
 * Implements ITransferCache with no fields and an empty constructor.
 */
package com.ralnenia.statistic.core.impl;

import com.ralnenia.statistic.core.ITransferCache;

/**
 * 数据传递缓存
 */
public class TransferCache implements ITransferCache {

	public TransferCache() {
	}
}
