/*
 * A BleReadable subclass with no fields and no overrides of its own.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

class BleWatchFaceIndex : BleReadable()
