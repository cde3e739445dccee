/*
 * Int IDs for three mipmap resources, prefix 0x7f0e, entries 0 to 2.
 */
package com.example.videodownloader.tik;

public final class R$mipmap {
	public static final int ic_launcher = 0x7f0e0000;
	public static final int ic_launcher_foreground = 0x7f0e0001;
	public static final int ic_launcher_round = 0x7f0e0002;

	private R$mipmap() {
	}
}
