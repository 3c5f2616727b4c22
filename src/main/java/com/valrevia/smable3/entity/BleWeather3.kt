/*
 * A BleWritable subclass with no fields and no overrides of its own.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

class BleWeather3 : BleWritable()
