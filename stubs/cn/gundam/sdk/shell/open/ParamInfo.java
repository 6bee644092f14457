package cn.gundam.sdk.shell.open;

/** Stand-in of the UC game SDK's game parameters (see cn.uc.gamesdk.UCGameSdk). */
public class ParamInfo {
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /** The stand-in shows no screen, so it keeps no orientation. */
    public void setOrientation(UCOrientation orientation) {
    }
}
