package com.valrevia.smable3.component

/**
 * 股票删除回调
 * 用于封装股票删除逻辑，回调给外部监听者
 * @param id 已删除的股票ID
 */
internal class StockDeleteCallback(private val id: Int) : (BleHandleCallback) -> Unit {
    /**
     * Reports only the id of the deleted stock, not its data.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onStockDelete(id)
    }
}
