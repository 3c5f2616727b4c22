/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.renralio.wrisound.utils;

public final class AppListUtils$$ExternalSyntheticBackport0 {
}
