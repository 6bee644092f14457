package cn.gundam.sdk.shell.open;

/** Stand-in of the UC game SDK's game parameters (see cn.uc.gamesdk.UCGameSdk). */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
