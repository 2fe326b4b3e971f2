/*
 * Declares the HelpLineNumbersAdapter class, which has no fields or methods.
 */
package com.belvivex.pension.views.adapters;

public class HelpLineNumbersAdapter {
}
