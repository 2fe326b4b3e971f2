/*
 * Declares one no-argument callback, LogoutSession, that implementing classes must provide.
 */
package com.belvivex.pension.util.timeout;

public interface LogoutInterface {
        void LogoutSession();
    }
