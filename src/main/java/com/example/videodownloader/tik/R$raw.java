/*
 * Int IDs for two raw resources, entries 0 and 1 under 0x7f10.
 */
package com.example.videodownloader.tik;

public final class R$raw {
	public static final int gcm_bip = 0x7f100000;
	public static final int omsdk_v_1_0 = 0x7f100001;

	private R$raw() {
	}
}
