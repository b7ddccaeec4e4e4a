package app.ads;

public final class AppConfig {
    @t7.b_2("app_status")
    private String appStatus;

    @t7.b_2("policy_link")
    private String policyLink;

    /**
     * The key spelling "ad_plateform" must match the incoming JSON exactly. adPlatform is compared
     * case-insensitively with "Admob".
     */
    @t7.b_2("ad_plateform")
    private String adPlatform;

    @t7.b_2("app_ad_show_status")
    private int adShowStatus;

    @t7.b_2("counter_main")
    private int counterMain;

    @t7.b_2("counter_inner")
    private int counterInner;

    @t7.b_2("app_open_start")
    private int appOpenStart;

    /**
     * Copied into timeoutMs and used as the postDelayed delay, in milliseconds, before reloading
     * an interstitial.
     */
    @t7.b_2("app_amDelay")
    private long amDelay;

    @t7.b_2("app_dialogBeforeAdShow")
    private int dialogBeforeAdShow;

    public final String getAdPlatform() {
        return this.adPlatform;
    }

    public final int getAdShowStatus() {
        return this.adShowStatus;
    }

    public final int getAppOpenStart() {
        return this.appOpenStart;
    }

    public final long getAmDelay() {
        return this.amDelay;
    }

    public final int getDialogBeforeAdShow() {
        return this.dialogBeforeAdShow;
    }

    /**
     * A value of 0 means an ad on every eligible call; n means every n-th.
     */
    public final int getCounterMain() {
        return this.counterMain;
    }

    public final String getPolicyLink() {
        return this.policyLink;
    }
}
