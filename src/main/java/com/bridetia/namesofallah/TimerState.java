/*
 * Holds one mutable int, value, readable and writable within this package.
 */
package com.bridetia.namesofallah;

public final class TimerState {

    int value;
}
