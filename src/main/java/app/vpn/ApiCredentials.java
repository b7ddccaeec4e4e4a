/*
 * Holds VPN API credentials that Gson maps under the config, username, password, authFile and
 * apiVersion keys.
 */
package app.vpn;

import com.google.gson.annotations.SerializedName;

public final class ApiCredentials {

    @SerializedName(value = "config")
    public String configPath;
    @SerializedName(value = "username")
    public String username;
    @SerializedName(value = "password")
    public String password;
    @SerializedName(value = "authFile")
    public String authFilePath;
    @SerializedName(value = "apiVersion")
    public String apiVersion;

    public ApiCredentials(String cfgPath, String username, String password) {
        this.configPath = cfgPath;
        this.username = username;
        this.password = password;
        // This constructor always sets authFile to an empty string and apiVersion to v2; both
        // fields stay public and writable.
        this.authFilePath = "";
        this.apiVersion = "v2";
    }
}
