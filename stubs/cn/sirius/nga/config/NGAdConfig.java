package cn.sirius.nga.config;

/** Stand-in of the NG ad SDK's start-up configuration (see cn.sirius.nga.NGAdSdk). */
public class NGAdConfig {
    private final String appId;

    private NGAdConfig(Builder builder) {
        appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /** The stand-in reads no device data, so it keeps no controller. */
        public Builder setCustomController(NGCustomController customController) {
            return this;
        }

        public NGAdConfig build() {
            return new NGAdConfig(this);
        }
    }
}
