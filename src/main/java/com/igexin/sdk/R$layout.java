/*
 * Declares three integer layout constants, each copied into calling code at compile time.
 */
package com.igexin.sdk;

public final class R$layout {
	public static final int getui_notification = 0x7f040062;
	public static final int increment_popup_dialog = 0x7f040063;
	public static final int notification_inc = 0x7f040080;
}
