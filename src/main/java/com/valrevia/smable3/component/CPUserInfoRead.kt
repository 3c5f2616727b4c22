/*
 * Keeps a BleCPUserInfo value and passes it to onReadCPUserInfo each time it is invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCPUserInfo

internal class CPUserInfoRead(private val userInfo: BleCPUserInfo) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadCPUserInfo(userInfo)
    }
}
