package com.valrevia.smable3.component

/**
 * 读取股票回调
 * 以 true 调用 onReadStock，回调给外部监听者
 */
internal object ReadStockTrueCallback : (BleHandleCallback) -> Unit {
    /**
     * Calls the Boolean overload of onReadStock rather than the list one.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onReadStock(true)
    }
}
