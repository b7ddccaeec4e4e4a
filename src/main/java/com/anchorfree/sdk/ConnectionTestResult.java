/*
 * Carries the error string of a single connection test, as given.
 */
package com.anchorfree.sdk;

class ConnectionTestResult {

    private final String error;

    public ConnectionTestResult(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

}
