/*
 * Supplies two shared retry policies for RetryHelper. KIND_ZERO defers to
 * CarrierBackend.shouldRetryBackend and KIND_ONE to RetryHelper.defaultRetry, each given the
 * attempt number and error and returning that method's Task.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Task;

public final class RetryPolicy implements RetryHelper.IRetry {

    public static final RetryPolicy KIND_ZERO = new RetryPolicy(0);
    public static final RetryPolicy KIND_ONE = new RetryPolicy(1);

    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public Task shouldRetry(int attempt, Throwable error) {
        switch (kind) {
            case 0:
                return CarrierBackend.shouldRetryBackend(attempt, error);

            default:
                return RetryHelper.defaultRetry(attempt, error);
        }
    }
}
