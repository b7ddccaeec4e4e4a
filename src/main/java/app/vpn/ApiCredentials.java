package app.vpn;

import t7.b_2;

public final class ApiCredentials {

    @b_2(value = "config")
    public String configPath;
    @b_2(value = "username")
    public String username;
    @b_2(value = "password")
    public String password;
    @b_2(value = "authFile")
    public String authFilePath;
    @b_2(value = "apiVersion")
    public String apiVersion;

    /**
     * authFilePath starts as an empty string, not null, and apiVersion defaults to v2; both stay
     * public and mutable.
     */
    public ApiCredentials(String cfgPath, String username, String password) {
        this.configPath = cfgPath;
        this.username = username;
        this.password = password;
        this.authFilePath = "";
        this.apiVersion = "v2";
    }
}
