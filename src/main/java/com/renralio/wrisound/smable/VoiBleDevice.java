/*
 * Serializable record of one earphone: its name, MAC, battery level, connection and authorization
 * flags, and last-connected time. Identity is by MAC alone, so lists and sets still find a device
 * after its other fields change.
 */
package com.renralio.wrisound.smable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A bound earphone as kept in the history file. Two devices are the same device when their MACs
 * match; a new one starts not connected.
 */
public class VoiBleDevice implements Serializable {
    /**
     * Kept at 1; serialized copies in the history file must stay compatible with this class's
     * fields to be read back.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private final String mac;
    private int batteryLevel;
    private boolean bluetoothState;
    private boolean authorized;
    /**
     * Epoch milliseconds of the last setLastConnectedTime call, or 0 if it was never stamped.
     */
    private long lastConnectedTime;

    public VoiBleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean getBluetoothState() {
        return bluetoothState;
    }

    public void setBluetoothState(boolean bluetoothState) {
        this.bluetoothState = bluetoothState;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public long getLastConnectedTime() {
        return lastConnectedTime;
    }

    /**
     * Stamps the current time.
     */
    public void setLastConnectedTime() {
        lastConnectedTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        // Only the MAC counts, so a copy with another name or battery level is equal. Two devices
        // with null MACs are equal too, and hashCode agrees with this.
        return o instanceof VoiBleDevice && Objects.equals(mac, ((VoiBleDevice) o).mac);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mac);
    }
}
