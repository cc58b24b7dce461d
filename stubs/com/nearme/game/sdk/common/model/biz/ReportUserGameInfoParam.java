package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the game-center SDK's (not to be had here) role report: the player's role in the game. */
public class ReportUserGameInfoParam {
    private final String report;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
                                   String realmName, String chapter, Object extra) {
        report = "role " + roleId + " " + roleName + " level " + roleLevel + ", realm " + realmId
                + " " + realmName + ", chapter " + chapter + ", extra " + extra;
    }

    @Override
    public String toString() {
        return report;
    }
}
