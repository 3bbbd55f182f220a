/*
 * Maps a short key to a Prefix.* text from EC_Config, turns & colour codes into the § form used in
 * chat, and caches the result in the static field of the same name.
 */
package de.quavivan;

public class P {

	public static String pre;
	public static String perm;
	public static String offline;
	public static String use;
	public static String pay;

	/**
	 * Keys match ignoring case; an unknown key returns an empty string and leaves every field
	 * unchanged. The text is read again on each call, so config edits show at once.
	 */
	public static String getPrefix(String prefix) {
		if (prefix.equalsIgnoreCase("pre")) {
			P.pre = EC_Config.getString("Prefix.prefix");
			P.pre = P.pre.replace("&", "§");
			return P.pre;
		} else if (prefix.equalsIgnoreCase("perm")) {
			P.perm = EC_Config.getString("Prefix.permission");
			P.perm = P.perm.replace("&", "§");
			return P.perm;
		} else if (prefix.equalsIgnoreCase("offline")) {
			P.offline = EC_Config.getString("Prefix.offline");
			P.offline = P.offline.replace("&", "§");
			return P.offline;
		} else if (prefix.equalsIgnoreCase("use")) {
			P.use = EC_Config.getString("Prefix.usage");
			P.use = P.use.replace("&", "§");
			return P.use;
		} else if (prefix.equalsIgnoreCase("pay")) {
			P.pay = EC_Config.getString("Prefix.pay");
			P.pay = P.pay.replace("&", "§");
			return P.pay;
		}
		return "";
	}

}
