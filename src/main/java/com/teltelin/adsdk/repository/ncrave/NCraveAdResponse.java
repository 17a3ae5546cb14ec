/*
 * Holds the decoded reply to an ad request: status and error text, a Data string, limit and
 * scoring flags, reward progress and completion details, and the ad list. Gson fills the fields by
 * reflection, using SerializedName keys where given and the field names as they stand elsewhere.
 * getFirstAds picks the first ad from the list and falls back to a value set through setFirstAds,
 * so callers can read one ad either way.
 */
package com.teltelin.adsdk.repository.ncrave;

import com.google.gson.annotations.SerializedName;
import com.teltelin.adsdk.vo.NCraveAd;

public class NCraveAdResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("ErrMsg")
    private String error;
    @SerializedName("Data")
    private String data;
    /**
     * If the key is missing, this stays false, because Gson leaves absent fields at the defaults
     * of the implicit constructor.
     */
    @SerializedName("HitDailyLimit")
    private boolean hitDailyLimit;

    /**
     * With no SerializedName, the JSON key must match the field name RewardInfo exactly under
     * Gson's default naming; the same holds for RewardCompletionInfo.
     */
    private RewardInfoBean RewardInfo;
    private RewardCompletionInfoBean RewardCompletionInfo;
    @SerializedName("ScoringRequired")
    private boolean scoringRequired;

    public boolean isScoringRequired() {
        return scoringRequired;
    }

    public void setScoringRequired(boolean scoringRequired) {
        this.scoringRequired = scoringRequired;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Null when the reply has no Ads key; getFirstAds guards against that and against an empty
     * array.
     */
    @SerializedName("Ads")
    private NCraveAd[] ads;

    /**
     * Fallback for getFirstAds, filled through setFirstAds or a JSON key named firstAds.
     */
    private NCraveAd firstAds;

    public NCraveAd[] getAds() {
        return ads;
    }

    public void setAds(NCraveAd[] ads) {
        this.ads = ads;
    }

    public String getData() {
        return data;
    }

    public boolean isHitDailyLimit() {
        return hitDailyLimit;
    }

    public RewardInfoBean getRewardInfo() {
        return RewardInfo;
    }

    public void setRewardInfo(RewardInfoBean rewardInfo) {
        this.RewardInfo = rewardInfo;
    }

    public RewardCompletionInfoBean getRewardCompletionInfo() {
        return RewardCompletionInfo;
    }

    public void setRewardCompletionInfo(RewardCompletionInfoBean rewardCompletionInfo) {
        this.RewardCompletionInfo = rewardCompletionInfo;
    }

    /**
     * Example: ads of [a, b] returns a; ads that are null or of length 0 return the fallback,
     * which is null if neither setFirstAds nor the JSON set it.
     */
    public NCraveAd getFirstAds() {
        if (ads != null && ads.length > 0)
            return ads[0];
        else
            return firstAds;
    }

    public void setFirstAds(NCraveAd firstAds) {
        this.firstAds = firstAds;
    }

    /**
     * Reward completion details; JSON keys map to the field names as written, and Rewarded reads
     * false when absent.
     */
    public static class RewardCompletionInfoBean {
        private String UserTransferStatus;
        private String PublisherReward;
        private String PublisherCurrency;
        private boolean Rewarded;

        public String getUserTransferStatus() {
            return UserTransferStatus;
        }

        public void setUserTransferStatus(String userTransferStatus) {
            UserTransferStatus = userTransferStatus;
        }

        public String getPublisherReward() {
            return PublisherReward;
        }

        public void setPublisherReward(String publisherReward) {
            PublisherReward = publisherReward;
        }

        public String getPublisherCurrency() {
            return PublisherCurrency;
        }

        public void setPublisherCurrency(String publisherCurrency) {
            PublisherCurrency = publisherCurrency;
        }

        public boolean isRewarded() {
            return Rewarded;
        }

        public void setRewarded(boolean rewarded) {
            Rewarded = rewarded;
        }
    }

    /**
     * Progress toward a reward: both counts read 0 when absent, and the currency and amount are
     * kept as the strings sent.
     */
    public static class RewardInfoBean {
        private int ViewsPerReward;
        private int ViewsRemainingForReward;
        private String RewardCurrency;
        private String RewardAmount;

        public int getViewsPerReward() {
            return ViewsPerReward;
        }

        public void setViewsPerReward(int viewsPerReward) {
            ViewsPerReward = viewsPerReward;
        }

        public int getViewsRemainingForReward() {
            return ViewsRemainingForReward;
        }

        public void setViewsRemainingForReward(int viewsRemainingForReward) {
            ViewsRemainingForReward = viewsRemainingForReward;
        }

        public String getRewardCurrency() {
            return RewardCurrency;
        }

        public void setRewardCurrency(String rewardCurrency) {
            RewardCurrency = rewardCurrency;
        }

        public String getRewardAmount() {
            return RewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            RewardAmount = rewardAmount;
        }
    }
}
