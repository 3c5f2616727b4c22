// Stand-in for the vendor BLE library's scan filter (com.bestmafen.baseble): keeps a device when match is true.
package com.bestmafen.baseble.scanner

interface BleScanFilter {
    fun match(device: BleDevice): Boolean
}
