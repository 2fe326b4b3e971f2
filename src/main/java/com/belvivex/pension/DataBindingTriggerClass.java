/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.belvivex.pension;

public class DataBindingTriggerClass {
}
