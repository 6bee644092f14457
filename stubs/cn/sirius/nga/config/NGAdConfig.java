package cn.sirius.nga.config;

/** Stand-in of the NG ad SDK's start-up configuration (see cn.sirius.nga.NGAdSdk). */
public class NGAdConfig {
    private final String appId;
    private final NGCustomController customController;

    private NGAdConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private NGCustomController customController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCustomController(NGCustomController customController) {
            this.customController = customController;
            return this;
        }

        public NGAdConfig build() {
            return new NGAdConfig(this);
        }
    }
}
