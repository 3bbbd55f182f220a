/*
 * Drives the /money, /eco (also typed as /coins), /pay and /economy commands through the console
 * and compares each printed line with the expected message. ServerTest starts one console and one
 * Profil table for all tests, and balances persist between tests, so each test joins players under
 * new names, who start at 5000. Permissions are given with the console's perm and op lines, and
 * balances are read back through EconomyAPI.
 */
package de.quavivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import de.quavivan.api.EconomyAPI;

class CommandTest extends ServerTest {

	/**
	 * The usage line has no PRE prefix, unlike the three messages below.
	 */
	static final String ECO_USAGE = "§cBenutze: /coins <set|remove|add> <Spieler|Anzahl> <Anzahl>";
	static final String NO_COINS = PRE + "§cDu hast zu wenig Geld.";
	static final String NO_PERMISSION = PRE + "§cDazu hast du keine Rechte!";
	static final String OFFLINE = PRE + "§cNicht online";

	/**
	 * Bukkit.getPlayer finds only online players, so the name must have joined first.
	 */
	static int coins(String player) {
		return EconomyAPI.getMoney(Bukkit.getPlayer(player));
	}

	@Test
	void money() {
		type("join Dora");
		type("perm Dora economy.money");
		type("join Emil");
		assertEquals(sent("Dora", PRE + "§bDein Geld beträgt §a$§e5000"), type("Dora /money"));
		assertEquals(sent("Dora", PRE + "§bDas Geld von §aEmil §bbeträgt §a$§e5000"), type("Dora /money emil"));
		assertEquals(sent("Dora", "§cBenutze: /money <Spieler>"), type("Dora /money Emil Dora"));
		// Emil joined without economy.money, so even his own balance is refused.
		assertEquals(sent("Emil", NO_PERMISSION), type("Emil /money"));
	}

	@Test
	void ecoOnOneself() {
		type("join Finn");
		type("op Finn");
		assertEquals(sent("Finn", PRE + "§bDein Geld beträgt §a$§e5000"), type("Finn /eco"));
		assertEquals(sent("Finn", PRE + "§aDu hast §a$§e100 §aerhalten."), type("Finn /eco add 100"));
		assertEquals(sent("Finn", PRE + "§aDu hast §a$§e50 §aweggenommen bekommen."), type("Finn /coins remove 50"));
		// 5000 + 100 - 50 = 5050.
		assertEquals(5050, coins("Finn"));
		// 5051 is one more than the 5050 held, so the removal is refused and the balance stays
		// 5050.
		assertEquals(sent("Finn", NO_COINS), type("Finn /eco remove 5051"));
		// An explicit sign, a negative amount or a non-number all give the usage line.
		assertEquals(sent("Finn", ECO_USAGE), type("Finn /eco add +5"));
		assertEquals(sent("Finn", ECO_USAGE), type("Finn /eco remove -5"));
		assertEquals(sent("Finn", ECO_USAGE), type("Finn /eco add five"));
		assertEquals(5050, coins("Finn"));
		type("join Gert");
		type("perm Gert economy.use");
		// economy.use alone does not allow /eco add.
		assertEquals(sent("Gert", NO_PERMISSION), type("Gert /eco add 5"));
	}

	@Test
	void ecoSetOnOneself() {
		type("join Olga");
		type("op Olga");
		assertEquals(sent("Olga", PRE + "§aDu hast dein §eGeld §aauf §a$§e100 §agesetzt."), type("Olga /coins set 100"));
		assertEquals(100, coins("Olga"));
	}

	@Test
	void ecoOnAnother() {
		type("join Hugo");
		type("perm Hugo economy.eco");
		type("join Ines");
		// The lowercase ines still finds Ines, and the reply uses the spelling she joined with.
		assertEquals(sent("Hugo", PRE + "§bDas Geld von §aInes §bbeträgt §a$§e5000"), type("Hugo /coins ines"));
		assertEquals(sent("Hugo", PRE + "§aDu hast das §eGeld §avon§b Ines§a auf §a$§e10§a gesetzt."), type("Hugo /eco set Ines 10"));
		// The double space before §agegeben is part of the expected text.
		assertEquals(sent("Hugo", PRE + "§aDu hast §bInes §a$§e5  §agegeben."), type("Hugo /eco add Ines 5"));
		assertEquals(sent("Hugo", PRE + "§aDu hast §bInes§e §a$§e12 §aweggenommen."), type("Hugo /coins remove Ines 12"));
		assertEquals(sent("Hugo", NO_COINS), type("Hugo /eco remove Ines 4"));
		// 10 + 5 - 12 = 3, which is why removing 4 above was refused.
		assertEquals(3, coins("Ines"));
		assertEquals(sent("Hugo", OFFLINE), type("Hugo /eco add Nobody 1"));
		assertEquals(sent("Ines", NO_PERMISSION), type("Ines /eco set Hugo 1"));
	}

	@Test
	void pay() {
		type("join Jana");
		type("perm Jana economy.use");
		type("perm Jana economy.pay");
		type("join Karl");
		// A payment prints one line to each side, the payer's first.
		assertEquals(List.of("[Jana] " + PRE + "§aDu hast §bKarl §a$§e100 §abezahlt",
				"[Karl] " + PRE + "§aDer Spieler §bJana §ahat dir $§e100 §abezahlt"), type("Jana /pay Karl 100"));
		assertEquals(4900, coins("Jana"));
		assertEquals(5100, coins("Karl"));
		assertEquals(sent("Jana", PRE + "§cDu kannst dich nicht selbst bezahlen"), type("Jana /pay Jana 1"));
		// Jana holds 5000 - 100 = 4900, so 4901 is refused.
		assertEquals(sent("Jana", NO_COINS), type("Jana /pay Karl 4901"));
		assertEquals(sent("Jana", "§cBenutze: /pay <spieler> <wert>"), type("Jana /pay Karl -1"));
		assertEquals(sent("Jana", "§cBenutze: /pay <spieler> <wert>"), type("Jana /pay Karl"));
		assertEquals(sent("Jana", OFFLINE), type("Jana /pay Nobody 1"));
		assertEquals(sent("Karl", NO_PERMISSION), type("Karl /pay Jana 1"));
	}

	@Test
	void economy() {
		type("join Lena");
		type("op Lena");
		type("join Marc");
		// contains checks a single line of the printed page, whatever other lines come with it.
		assertTrue(type("Lena /economy").contains("[Lena] §a/Economy <page 0-1>"));
		assertTrue(type("Lena /economy 0").contains("[Lena] §aChecke die Configs"));
		assertTrue(type("Lena /economy 1").contains("[Lena] §a/pay <Spieler> <Anzahl> bezahlt einen Spieler"));
		assertEquals(sent("Lena", "§cBenutze: /economy <0-1>"), type("Lena /economy 0 1"));
		assertEquals(sent("Marc", NO_PERMISSION), type("Marc /economy"));
	}
}
