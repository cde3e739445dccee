/*
 * Holds the single plurals resource ID, entry 0 under type prefix 0x7f0f.
 */
package com.example.videodownloader.tik;

public final class R$plurals {
	public static final int mtrl_badge_content_description = 0x7f0f0000;

	private R$plurals() {
	}
}
