/*
 * Stand-in for the month/year picker library (com.github.dewinjm:monthyear-picker, not served):
 * how the picker names the months. Only the format the app asks for.
 */
package com.github.dewinjm.monthyearpicker;

public enum MonthFormat {
    /** Full month names ("January"). */
    LONG
}
