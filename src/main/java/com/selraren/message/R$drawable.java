/*
 * Static drawable resource ids for the message module, in a holder that cannot be instantiated.
 */
package com.selraren.message;

public final class R$drawable {
	public static int bg_announcement_dialog_top = 0x7f08008b;

	public static int ic_msg_trade = 0x7f08014f;

	private R$drawable() {
	}
}
