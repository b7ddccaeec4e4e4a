/*
 * A ConnectionStatus that can be rebuilt from a Parcel through CREATOR, copied with a new
 * ConnectionAttemptId, or cloned when it matches another status. Every copy keeps this instance's
 * success and failure lists, protocol, session id and protocol version.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionInfo;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DefaultConnectionStatus extends ConnectionStatus {
    public static final Parcelable.Creator<DefaultConnectionStatus> CREATOR = new Parcelable.Creator<DefaultConnectionStatus>() {
        @Override
        public DefaultConnectionStatus createFromParcel(Parcel parcel) {
            return new DefaultConnectionStatus(parcel);
        }

        @Override
        public DefaultConnectionStatus[] newArray(int size) {
            return new DefaultConnectionStatus[size];
        }
    };

    /**
     * Without an explicit protocol version, this constructor passes the fixed string 0.19.7 to the
     * superclass.
     */
    public DefaultConnectionStatus(List<ConnectionInfo> successInfo, List<ConnectionInfo> failInfo, String protocol, String sessionId) {
        super(successInfo, failInfo, protocol, sessionId, "0.19.7");
    }

    public DefaultConnectionStatus(List<ConnectionInfo> successInfo, List<ConnectionInfo> failInfo, String protocol, String sessionId, String protocolVersion, ConnectionAttemptId connectionAttemptId) {
        super(successInfo, failInfo, protocol, sessionId, protocolVersion, connectionAttemptId);
    }

    public DefaultConnectionStatus(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final ConnectionStatus with(ConnectionAttemptId connectionAttemptId) {
        // Only the attempt id changes; every other field is read from this instance.
        return new DefaultConnectionStatus(getSuccessInfo(), getFailInfo(), getProtocol(), getSessionId(), getProtocolVersion(), connectionAttemptId);
    }

    @Override
    public final JSONArray asJsonArray() {
        // One empty JSON object is appended, so a superclass array of three entries comes back
        // with four.
        JSONArray arrayJsonArray = super.asJsonArray();
        arrayJsonArray.put(new JSONObject());
        return arrayJsonArray;
    }

    @Override
    public final ConnectionStatus cloneWith(ConnectionStatus connectionStatus) {
        // When both protocol and session id equal the argument's, a new copy of this status,
        // keeping its own attempt id, is returned and none of the argument's data is used;
        // otherwise this same instance is returned.
        return (getProtocol().equals(connectionStatus.getProtocol()) && getSessionId().equals(connectionStatus.getSessionId())) ? new DefaultConnectionStatus(getSuccessInfo(), getFailInfo(), getProtocol(), getSessionId(), getProtocolVersion(), getConnectionAttemptId()) : this;
    }
}
