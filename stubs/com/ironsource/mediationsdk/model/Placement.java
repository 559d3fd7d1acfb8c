package com.ironsource.mediationsdk.model;

/**
 * Stand-in for ironSource's Placement (an ad service, not rebuilt here): the reward of a rewarded
 * video.
 */
public class Placement {
    private final String rewardName;
    private final int rewardAmount;

    public Placement(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
