package app.ads;

/**
 * Any section may be null; loadConfig checks each one separately before reading it.
 */
public final class AdConfigResponse {
    @t7.b_2("status")
    private Boolean status;

    @t7.b_2("msg")
    private String msg;

    @t7.b_2("app_config")
    private AppConfig appConfig;

    @t7.b_2("place_ids")
    private PlaceIds placeIds;

    @t7.b_2("other_config")
    private OtherConfig otherConfig;

    public final AppConfig getAppConfig() {
        return this.appConfig;
    }

    public final OtherConfig getOtherConfig() {
        return this.otherConfig;
    }

    public final PlaceIds getPlaceIds() {
        return this.placeIds;
    }
}
