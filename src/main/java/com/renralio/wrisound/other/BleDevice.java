/*
 * Declares BleDevice, a class with no fields, constructors or methods of its own.
 */
package com.renralio.wrisound.other;

public class BleDevice {


}
