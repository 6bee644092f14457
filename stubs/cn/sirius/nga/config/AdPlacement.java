package cn.sirius.nga.config;

/** Stand-in of the NG ad SDK's ad placement (see cn.sirius.nga.NGAdSdk). */
public class AdPlacement {
    private final String codeId;

    private AdPlacement(Builder builder) {
        codeId = builder.codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** The stand-in shows no screen, so it keeps no orientation. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdPlacement build() {
            return new AdPlacement(this);
        }
    }
}
