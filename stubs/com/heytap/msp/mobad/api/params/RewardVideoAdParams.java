package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's (not to be had here) rewarded-video load parameters. */
public class RewardVideoAdParams {
    public static class Builder {
        /** The stand-in answers at once, so no load runs long enough to time out. */
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
