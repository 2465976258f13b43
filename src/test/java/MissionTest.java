/*
 * Drives one running game by key presses alone, from the main menu through missions 1 to 3 and the
 * menus between them. The tests run in name order and share that game: each starts on the screen
 * the one before it left. They read and write the canvas's, ctrl's and data's private fields by
 * name through the Handset helpers. The waitTask numbers used are the screens met on the way: 2
 * main menu, 6 mission select, 15 briefing, 9 weapon, 7 items, 4 the action, 8 results. waitCtrl
 * follows the controller's own m_MainTask, which reaches 4 only after the mission has loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import javax.microedition.lcdui.Image;

/** From the main menu into mission 1 and its in-mission screens, keys only. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissionTest extends Handset {

	/**
	 * Runs once for the whole class, so every test builds on this single game.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		start();
		// Leaves the game on the main menu (task 2) for t1.
		press(FIRE);			// New game
		waitTask(2, 3000);
	}

	private static int ctrlTask() throws Exception {
		return i(ctrl(), "m_MainTask");
	}

	private static void waitCtrl(int task, int ms) throws Exception {
		// Polls every 50 ms and fails once the deadline passes; the message gives the task
		// actually reached.
		for (long end = System.currentTimeMillis() + ms; ctrlTask() != task; Thread.sleep(50)) {
			assertTrue("BioCtrl task " + task + ", at " + ctrlTask(), System.currentTimeMillis() < end);
		}
		Thread.sleep(300);
	}

	/**
	 * Element ch of the controller's m_Ch_Pos array: 0 is the player, and 1 is the zombie moved in
	 * t5.
	 */
	private static Object pos(int ch) throws Exception {
		return ((Object[]) get(ctrl(), "m_Ch_Pos"))[ch];
	}

	private static Object player() throws Exception {
		return pos(0);
	}

	/**
	 * Changes only x and z; the height is left alone.
	 */
	private static void place(int x, int z) throws Exception {
		set(player(), "x", x);
		set(player(), "z", z);
	}

	/** from mission select: briefing, weapon, items, OK, until the action runs */
	private static void play() throws Exception {
		// Mission select to briefing; fromBriefing does the rest.
		press(FIRE);
		waitTask(15, 5000);
		fromBriefing();
	}

	private static void fromBriefing() throws Exception {
		press(FIRE);
		waitTask(9, 5000);
		press(FIRE);
		waitTask(7, 5000);
		// Moves from the special slot up to OK, as in t2.
		press(UP);
		press(FIRE);
		waitTask(4, 5000);
		// The canvas can show task 4 before the controller reaches it, so the second, longer wait
		// is what lets the mission run.
		waitCtrl(4, 20000);
	}

	/**
	 * Same polling as waitCtrl, for any condition, with no pause after the match.
	 */
	private static void waitFor(String what, java.util.concurrent.Callable<Boolean> done, int ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; !done.call(); Thread.sleep(50)) {
			assertTrue(what, System.currentTimeMillis() < end);
		}
	}

	@Test
	public void t1_missionSelectOffersMissionOne() throws Exception {
		// From the main menu that boot left.
		press(FIRE);
		waitTask(6, 3000);
		assertEquals(1, ((int[]) get(canvas, "m_NextMisNo"))[0]);
		assertEquals("Outbreak", ((String[]) get(data(), "m_Mis_Message"))[0]);
		// with two missions to choose, the second is drawn below the selected first
		set(canvas, "pause", true);
		Thread.sleep(200);
		((int[]) get(canvas, "m_NextMisNo"))[1] = 2;
		set(canvas, "m_NextMisNum", 2);
		// An off-screen 240x320 image, so the check reads pixels the test painted itself rather
		// than the screen.
		Image shot = Image.createImage(240, 320);
		call(canvas, "Paint_MissionSel", shot.getGraphics());
		set(canvas, "m_NextMisNum", 1);
		set(canvas, "pause", false);
		// Reads one pixel at (35, 104), where the second entry should be drawn.
		int rgb[] = new int[1];
		shot.getRGB(rgb, 0, 1, 35, 104, 1, 1);
		// The mask drops the alpha byte, so an opaque black pixel (0xff000000) gives 0 and fails.
		assertTrue((rgb[0] & 0xffffff) != 0);
	}

	@Test
	public void t2_briefingWeaponAndItemSelectStartTheMission() throws Exception {
		// The same key and screen sequence as play(), with shorter waits.
		press(FIRE);
		waitTask(15, 3000);
		press(FIRE);
		waitTask(9, 3000);
		press(FIRE);
		waitTask(7, 3000);
		press(UP);			// from the special slot up to OK
		press(FIRE);
		waitTask(4, 3000);
		waitCtrl(4, 20000);
		// Confirms it is mission 1 that runs, not just that some action screen came up.
		assertEquals(1, i(ctrl(), "m_NowMissionId"));
	}

	@Test
	public void t3_playerWalksWhileTheClockRuns() throws Exception {
		// Both values are read before the key is held, so each check compares against that moment.
		int z = i(player(), "z"), time = i(ctrl(), "m_Mi_Time");
		hold(UP, 1200);
		// Holding UP for 1.2 s must lower z from its starting value.
		assertTrue(i(player(), "z") < z);
		assertTrue(i(ctrl(), "m_Mi_Time") > time);	// mission 1 has no limit: the clock counts up
	}

	@Test
	public void t4_statusScreenOpensAndCloses() throws Exception {
		// '*' opens the status screen: the controller goes to 7 and the canvas sub-task to 2.
		press('*');
		waitCtrl(7, 3000);
		assertEquals(2, i(canvas, "m_SubTask"));
		// SOFT2 closes it and returns the controller to the action (4).
		press(SOFT2);
		waitCtrl(4, 3000);
	}

	/**
	 * True only when the player's target is character 1 and its ActTask and ChTask entries equal 2
	 * and 3, the state in which the shot below is fired.
	 */
	private static boolean aimedAtZombie() throws Exception {
		return ((int[]) get(ctrl(), "m_Ch_Trg"))[0] == 1
				&& ((int[]) get(ctrl(), "m_Rw_ActTask"))[0] == 2 && ((int[]) get(ctrl(), "m_Rw_ChTask"))[0] == 3;
	}

	@Test
	public void t5_aimedShotDefeatsTheZombieAndTheResultsGradeIt() throws Exception {
		// A live reference to the controller's array, so the loop below sees the zombie's health
		// fall.
		int hp[] = (int[]) get(ctrl(), "m_Ch_Hp");
		// One point left, so one hit defeats the zombie.
		hp[1] = 1;
		// the zombie wanders: it is held 1000 ahead of the player while the player aims and shoots
		hold(RIGHT, 60);
		press(SOFT2);
		boolean fired = false;
		// Runs for up to 15 s, every 20 ms, until the zombie's health reaches 0.
		for (long end = System.currentTimeMillis() + 15000; hp[1] > 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
			// The player's transform; m02 and m22 over 4096 give its facing in x and z, so a value
			// of 4096 places the zombie 1000 ahead along that axis. With m02 = 2048 and m22 =
			// -3547 it moves x by +500 and z by -866.
			Object turn = ((Object[]) get(ctrl(), "m_Rw_Trans"))[0];
			set(pos(1), "x", i(player(), "x") + i(turn, "m02") * 1000 / 4096);
			set(pos(1), "z", i(player(), "z") + i(turn, "m22") * 1000 / 4096);
			// Fires once: a second press could act on the results screen.
			if (!fired && aimedAtZombie()) {
				press(FIRE);
				fired = true;
			}
		}
		assertTrue(hp[1] <= 0);
		// Results can take up to 30 s to come up.
		waitTask(8, 30000);
		assertTrue((Boolean) get(ctrl(), "m_Mi_ClearFlg"));
		// The save byte at 103 plus the mission number grades that mission: at least 2 once
		// cleared, 1 while not (see t9a).
		assertTrue(((byte[]) get(data(), "m_SaveData"))[103 + 1] >= 2);
		press(FIRE);			// OK
		waitTask(6, 10000);
		// Mission 2 is now offered.
		assertEquals(2, ((int[]) get(canvas, "m_NextMisNo"))[0]);
	}

	@Test
	public void t6_pickUpAmmunitionAndGoThroughTheDoorClearMissionTwo() throws Exception {
		// Starts mission 2 from mission select.
		play();
		assertEquals(2, i(ctrl(), "m_NowMissionId"));
		Object item = ((Object[]) get(ctrl(), "m_Itm_Pos"))[0];
		// 150 to the left of item 0, at its z, where FIRE picks it up.
		place(i(item, "x") - 150, i(item, "z"));
		press(FIRE);
		// Picking it up opens a message (controller task 6).
		waitCtrl(6, 3000);			// the message
		// Index 1 of m_Sta_Item now holds 5; t7 finds the same value in the save.
		assertEquals(5, ((byte[]) get(ctrl(), "m_Sta_Item"))[1]);
		press(FIRE);
		waitCtrl(4, 3000);
		// Placed short of the door, which RulesTest finds at x 1700 in room 0's right wall.
		place(1500, 0);
		hold(RIGHT, 400);			// up to the door in the right wall
		press(FIRE);
		// Passing through the door into room 1 clears mission 2.
		waitFor("room 1", () -> i(ctrl(), "m_IsRoomNo") == 1, 10000);
		waitTask(8, 30000);
		assertTrue((Boolean) get(ctrl(), "m_Mi_ClearFlg"));
		press(FIRE);
		waitTask(6, 10000);
		// The next mission offered is 3.
		assertEquals(3, ((int[]) get(canvas, "m_NextMisNo"))[0]);
	}

	@Test
	public void t7_itemListAndRecordsShowWhatWasWon() throws Exception {
		// Item 39 goes into the save before the menus are opened, so the extra items page shows
		// it.
		call(data(), "SetSaveHaveItem", 39);
		press(SOFT2);
		waitTask(2, 5000);
		press(DOWN);
		press(FIRE);
		// Task 10, the item list.
		waitTask(10, 10000);
		byte save[] = (byte[]) get(data(), "m_SaveData");
		boolean ammo = false;
		// Save bytes 239 to 253 are searched for the value 5 noted in t6.
		for (int k = 239; k < 254; k++) {
			ammo |= save[k] == 5;
		}
		assertTrue(ammo);
		assertTrue(((Object[]) get(canvas, "m_ItemList"))[5] != null);
		for (int k = 0; k < 4; k++) {
			press(DOWN);
		}
		// Four DOWNs reach the extra items.
		press(FIRE);			// the extra items
		press(RIGHT);			// item 39
		press(SOFT2);
		// SOFT2 shows item 39's picture (sub-task 4); the next presses close it and return to the
		// main menu.
		assertEquals(4, i(canvas, "m_SubTask"));	// its picture
		press(SOFT2);
		press(FIRE);
		press(SOFT2);
		waitTask(2, 5000);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		// Task 12, the records.
		waitTask(12, 10000);
		// Two missions cleared, by t5 and t6.
		assertEquals(2, ((int[]) get(canvas, "m_IntrData"))[0]);	// missions cleared
		press(SOFT2);
		waitTask(2, 5000);
		press(FIRE);			// back to Mission select
		// Back on mission select, where t8 starts.
		waitTask(6, 5000);
	}

	@Test
	public void t8_menuRetryGoesBackToTheBriefing() throws Exception {
		// Plays mission 3.
		play();
		press(SOFT1);
		waitCtrl(8, 3000);
		press(DOWN);			// Retry
		press(FIRE);
		press(FIRE);			// Yes
		waitTask(15, 10000);
		// Retry returns to the briefing of the same mission, 3.
		assertEquals(3, i(canvas, "m_SelMissionNo"));
		// Back in the action, as t9a needs.
		fromBriefing();
	}

	@Test
	public void t9a_deathFailsTheMissionAndEndLeavesIt() throws Exception {
		((int[]) get(ctrl(), "m_Ch_Hp"))[0] = -1;
		waitTask(8, 30000);
		assertTrue((Boolean) get(ctrl(), "m_Mi_FailFlg"));
		// Fail number 0 is death; RulesTest gives 1 for a countdown reaching zero.
		assertEquals(0, i(ctrl(), "m_Mi_FailNo"));
		// Save byte 106 is mission 3's entry, still at 1.
		assertEquals(1, ((byte[]) get(data(), "m_SaveData"))[103 + 3]);	// still not cleared
		press(DOWN);			// End
		press(FIRE);
		waitTask(6, 10000);
		// Starts mission 3 again, so t9b begins in the action.
		play();
	}

	@Test
	public void t9b_controlsChosenInMissionStayAfterARestart() throws Exception {
		press(SOFT1);			// the in-mission menu
		waitCtrl(8, 3000);
		press(FIRE);			// Controls
		press(RIGHT);			// Control B
		press(FIRE);
		// Control B is mode 1.
		assertEquals(1, i(ctrl(), "m_KeyMode"));
		press(DOWN);
		press(DOWN);			// End
		press(FIRE);
		press(FIRE);			// Yes
		// End and Yes lead to the title (task 1).
		waitTask(1, 5000);
		byte save[] = restart();
		// Save byte 3 holds the control mode and keeps Control B over the restart.
		assertEquals(1, save[3]);
		assertEquals(0, save[2]);
		press(DOWN);
		press(DOWN);
		// With a save the menu has Continue, so Options sits one entry lower than in StartTest.
		press(DOWN);			// Options, below Continue
		press(FIRE);
		waitTask(3, 3000);
		// The options screen opens with Control B chosen.
		assertEquals(1, ((int[]) get(canvas, "m_IntrPosX"))[1]);
	}
}
