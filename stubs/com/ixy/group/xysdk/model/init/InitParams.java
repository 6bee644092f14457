package com.ixy.group.xysdk.model.init;

/**
 * Stand-in of the XY core SDK's start-up parameters, which the host fills: the game id, the
 * orientation (0 landscape), the ad app id and the reward-video slot id.
 */
public class InitParams {
    private String gameId;
    private int landScape;
    private String guangAppid;
    private String guaranteedRewordId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getLandScape() {
        return landScape;
    }

    public void setLandScape(int landScape) {
        this.landScape = landScape;
    }

    public String getGuangAppid() {
        return guangAppid;
    }

    public void setGuangAppid(String guangAppid) {
        this.guangAppid = guangAppid;
    }

    public String getGuaranteedRewordId() {
        return guaranteedRewordId;
    }

    public void setGuaranteedRewordId(String guaranteedRewordId) {
        this.guaranteedRewordId = guaranteedRewordId;
    }
}
