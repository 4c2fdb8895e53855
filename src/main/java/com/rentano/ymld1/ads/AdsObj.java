package com.rentano.ymld1.ads;

/**
 * Stand-in: ad networks are not rebuilt in this project. Holds the name of the active ad network
 * and the banner id that the detail screen reads.
 */
public class AdsObj {
	private String currentActivatedAds;
	private String ADS_ADMOB_BANNER;

	/**
	 * Both values are set once here and only read afterwards.
	 */
	public AdsObj(String currentActivatedAds, String ADS_ADMOB_BANNER) {
		this.currentActivatedAds = currentActivatedAds;
		this.ADS_ADMOB_BANNER = ADS_ADMOB_BANNER;
	}

	public String getCurrentActivatedAds() {
		return currentActivatedAds;
	}

	public String getADS_ADMOB_BANNER() {
		return ADS_ADMOB_BANNER;
	}
}
