/*
 * Delivers the stock list to the list form of onReadStock, unlike ReadStockTrueCallback, which
 * passes a boolean.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStock

/**
 * 读取股票数据回调
 * 用于封装股票数据读取逻辑，回调给外部监听者
 * @param stocks 设备返回的股票列表
 */
internal class ReadStockCallback(private val stocks: List<BleStock>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadStock(stocks)
    }
}
