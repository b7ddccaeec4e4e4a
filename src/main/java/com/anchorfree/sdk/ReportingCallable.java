/*
 * Packages one of two static calls as a Callable, with kind set by which constructor is used
 * rather than passed in. The InternalReporting constructor sets kind 0 and call invokes
 * reportConnection. The ServiceControl constructor sets kind 1 and call invokes prepareStart. The
 * fields are shared between both shapes, so their types depend on kind.
 */
package com.anchorfree.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.vpnsdk.exceptions.WrongStateException;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.ServiceControl;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;

import java.util.concurrent.Callable;

public final class ReportingCallable implements Callable<Object> {

    public final int kind;
    public final Object owner;
    /**
     * ConnectionStatus for kind 0. For kind 1 it holds the event String, which call casts back to
     * String.
     */
    public final Object status;
    public final String label;
    /**
     * Declared as Parcelable so one field can hold either Credentials for kind 0 or AppPolicy for
     * kind 1; call casts it back.
     */
    public final Parcelable policy;
    public final Object extras;

    public ReportingCallable(InternalReporting owner, ConnectionStatus status, String label, Credentials policy,
                             ClientInfo extras) {
        this.kind = 0;
        this.owner = owner;
        this.status = status;
        this.label = label;
        this.policy = policy;
        this.extras = extras;
    }

    /**
     * The label argument goes to label and event goes to status, so call passes them to
     * prepareStart in that order, label before event.
     */
    public ReportingCallable(ServiceControl owner, String label, String event, AppPolicy policy, Bundle extras) {
        this.kind = 1;
        this.owner = owner;
        this.label = label;
        this.status = event;
        this.policy = policy;
        this.extras = extras;
    }

    @Override
    public Object call() throws WrongStateException {
        switch (kind) {
            case 0:
                return InternalReporting
                        .reportConnection((InternalReporting) owner, (ConnectionStatus) status, label,
                                (Credentials) policy, (ClientInfo) extras);

            default:
                return ServiceControl.prepareStart((ServiceControl) owner, label, (String) status, (AppPolicy) policy,
                        (Bundle) extras);
        }
    }
}
