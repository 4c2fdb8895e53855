package com.rentano.ymld1.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in: ad networks are not rebuilt in this project. No ad network is set up in this build,
 * so getSessionAdsObj gives null and the banner area stays hidden; the banner methods put a plain
 * placeholder view into the layout they are given.
 */
public class AdsAssistants {
	private Context context;

	public AdsAssistants(Context context) {
		this.context = context;
	}

	/**
	 * Always null, so callers take the path without ads.
	 */
	public AdsObj getSessionAdsObj() {
		return null;
	}

	public void createAdmobBanner(LinearLayout adLinear, String bannerId) {
		addPlaceholder(adLinear, "Ad banner " + bannerId);
	}

	public void createStartAppBanner(LinearLayout adLinear) {
		addPlaceholder(adLinear, "Ad banner");
	}

	/**
	 * Adds a new view on every call, so calling twice on one layout shows two placeholders.
	 */
	private void addPlaceholder(LinearLayout adLinear, String text) {
		TextView placeholder = new TextView(context);
		placeholder.setText(text);
		adLinear.addView(placeholder);
	}
}
