/*
 * Checks the controller's rules directly, calling BioCtrl methods on the live game after key
 * presses have brought it into mission 1. The methods covered are the door check, the wall check,
 * shot damage over distance, an enemy blow, the fail and clear checks, and the room change. Before
 * each test the game is paused, the health array and clock are saved and the zombie's entry is
 * found. After each test they are restored and both flags are cleared, so the tests stand alone in
 * any order. A test that changes other state puts it back itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.melvinor.mascotcapsule.Vector3D;

/** The rules a mission rests on, in BioCtrl as the game has set up mission 1 (room 0: a zombie, the herb). */
public class RulesTest extends Handset {

	/**
	 * Taken from the shared game in boot, so the tests call the live controller.
	 */
	private static BioCtrl ctrl;
	private int hp[], time, zombieRw;

	@BeforeClass
	public static void boot() throws Exception {
		// One key per step, each with the screen it leads to; UP then FIRE reaches OK from the
		// items screen.
		BioCanvas game = startShared();
		ctrl = game.m_BioCtrl;
		int keys[] = { FIRE, FIRE, FIRE, FIRE, FIRE, UP, FIRE };	// new game, mission select, briefing, weapon, items, OK
		int tasks[] = { 2, 6, 15, 9, 7, 7, 4 };
		for (int k = 0; k < keys.length; k++) {
			press(keys[k]);
			waitTask(tasks[k], 5000);
		}
		// The canvas shows task 4 before the mission has loaded; this waits for the controller
		// itself, for up to 20 s.
		for (long end = System.currentTimeMillis() + 20000; ctrl.m_MainTask != 4; Thread.sleep(50)) {
			assertTrue(System.currentTimeMillis() < end);
		}
	}

	@Before
	public void hold() throws Exception {
		set(canvas, "pause", true);	// the game's own pause: the loop idles while a rule is run
		Thread.sleep(200);
		// A copy, because the tests write into the live array.
		hp = ctrl.m_Ch_Hp.clone();
		time = ctrl.m_Mi_Time;
		// The first index whose character id is 1, the zombie; several rules are called with it.
		for (zombieRw = 0; ctrl.m_Rw_CharId[zombieRw] != 1; zombieRw++) {
		}
	}

	@After
	public void resume() throws Exception {
		// Copied back into the same array rather than replaced, so code that holds the array sees
		// the restored values.
		System.arraycopy(hp, 0, ctrl.m_Ch_Hp, 0, hp.length);
		ctrl.m_Mi_Time = time;
		ctrl.m_Mi_FailFlg = false;
		ctrl.m_Mi_ClearFlg = false;
		set(canvas, "pause", false);
	}

	private static void place(int ch, int x, int z) {
		ctrl.m_Ch_Pos[ch].x = x;
		ctrl.m_Ch_Pos[ch].z = z;
	}

	@Test
	public void doorOpensAtItsPointWhenFacingItsWall() {
		place(0, 1700, 0);
		// 1024 is a quarter of a full turn of 4096.
		ctrl.m_Rw_Trans[0].rotationY(1024);		// facing +x, into the right wall
		assertEquals(0, ctrl.RoomChangeCheck(0, 0));	// door 0: room 0 to room 1
		// At the door's point but facing the other way, so no door.
		ctrl.m_Rw_Trans[0].rotationY(3072);
		assertEquals(-1, ctrl.RoomChangeCheck(0, 0));
		place(0, 0, 0);
		// Facing the wall but away from the door's point: both position and facing are needed.
		ctrl.m_Rw_Trans[0].rotationY(1024);
		assertEquals(-1, ctrl.RoomChangeCheck(0, 0));
	}

	@Test
	public void wallStopsAMoveOutOfTheRoom() {
		// Moved so it cannot be what blocks the move inside the room.
		place(1, -1500, 1500);		// the zombie out of the way
		// A true result marks a blocked move: 1800 to 2200 crosses the wall, 0 to 400 stays
		// inside.
		assertTrue(ctrl.MoveCheck(0, 0, new Vector3D(1800, 0, 0), new Vector3D(2200, 0, 0)));
		assertFalse(ctrl.MoveCheck(0, 0, new Vector3D(0, 0, 0), new Vector3D(400, 0, 0)));
	}

	@Test
	public void playerShotLosesPowerWithDistance() {
		// No current target, so the shot is judged on distance alone.
		ctrl.m_Ch_Trg[0] = -1;
		place(0, 0, 0);
		int dist[] = { 500, 1000, 2000 };
		for (int k = 0; k < dist.length; k++) {
			place(1, 0, dist[k]);
			int before = ctrl.m_Ch_Hp[1];
			// Damage from the player (0) on the zombie's entry; the zombie's health keeps dropping
			// over the loop, and @After restores it.
			ctrl.Ch_SetDmgPoint(0, zombieRw, 1);
			// Each distance in turn must cost the zombie the matching entry of m_PlBaseDmgTbl: 500
			// the first, 2000 the third.
			assertEquals(BioData.m_PlBaseDmgTbl[k], before - ctrl.m_Ch_Hp[1]);
		}
	}

	@Test
	public void enemyBlowStopsAtZeroThenKills() {
		// The enemy's base blow less the player's value at index 2, the amount taken per hit.
		int blow = BioData.m_EnBaseDmgTbl[0] - BioData.m_PlDataList[2];
		ctrl.m_Rw_State[0] = 0;
		// One more than a blow, so a blow of 10 takes health 11 to 1, a second hit stops at 0, and
		// the third kills.
		ctrl.m_Ch_Hp[0] = blow + 1;
		ctrl.Ch_SetDmgPoint(zombieRw, 0, 0);
		assertEquals(1, ctrl.m_Ch_Hp[0]);
		ctrl.Ch_SetDmgPoint(zombieRw, 0, 0);
		assertEquals(0, ctrl.m_Ch_Hp[0]);
		// Health 0 alone does not fail the mission.
		ctrl.MissionFailCheck();
		assertFalse(ctrl.m_Mi_FailFlg);
		ctrl.Ch_SetDmgPoint(zombieRw, 0, 0);
		ctrl.MissionFailCheck();
		assertTrue(ctrl.m_Mi_FailFlg);
		assertEquals(0, ctrl.m_Mi_FailNo);
	}

	@Test
	public void countdownAtZeroFailsOnlyWhenTimed() {
		// Zero on a clock that counts up does not fail.
		ctrl.m_Mi_Time = 0;
		ctrl.MissionFailCheck();			// mission 1 counts up
		assertFalse(ctrl.m_Mi_FailFlg);
		// With the flag off the clock counts down, and zero then fails the mission as fail number
		// 1.
		ctrl.m_Mi_TimeAddFlg = false;
		ctrl.MissionFailCheck();
		// Reset before the asserts, so the clock counts up again even when one fails.
		ctrl.m_Mi_TimeAddFlg = true;
		assertTrue(ctrl.m_Mi_FailFlg);
		assertEquals(1, ctrl.m_Mi_FailNo);
		// @After does not restore the fail number.
		ctrl.m_Mi_FailNo = 0;
	}

	@Test
	public void roomChangeDropsATargetThatCannotFollow() {
		// The zombie's row in the shared static enemy table; it outlives this test, so the finally
		// block restores it.
		short row[] = BioData.m_EnDataList[ctrl.m_Ch_DataNo[1]];
		short lost = row[11];
		boolean inRoom[] = ctrl.m_Rw_IsFlg.clone(), drawn[] = ctrl.m_Ch_DrawFlg.clone();
		int task = ctrl.m_MainTask, sub = ctrl.m_SubTask, paint = ctrl.m_PaintTask;
		row[11] = 2;				// drops a target it cannot reach within two rooms
		// The zombie is three rooms from the player, one more than row[11] now allows.
		ctrl.m_Ch_Room[1] = 4;		// room 4: three rooms from room 0
		ctrl.m_Ch_Trg[1] = 2;
		try {
			ctrl.M_SetBgChange(0, 0);	// the player changes background within room 0
			assertEquals(-1, ctrl.m_Ch_Trg[1]);
			assertTrue(ctrl.m_Ch_TrgCancelFlg[1]);
		} finally {
			row[11] = lost;
			ctrl.m_Ch_Room[1] = 0;
			ctrl.m_Ch_Trg[1] = -1;
			ctrl.m_Ch_TrgCancelFlg[1] = false;
			System.arraycopy(inRoom, 0, ctrl.m_Rw_IsFlg, 0, inRoom.length);
			System.arraycopy(drawn, 0, ctrl.m_Ch_DrawFlg, 0, drawn.length);
			ctrl.m_MainTask = task;
			ctrl.m_SubTask = sub;
			ctrl.m_PaintTask = paint;
		}
	}

	@Test
	public void missionOneClearsWhenEveryEnemyIsDown() {
		int dead = ctrl.m_Mi_DeadEnNum_All;
		ctrl.m_Mi_DeadEnNum_All = ctrl.m_Mi_EnemyMax - 1;
		ctrl.MissionClrCheck();
		assertFalse(ctrl.m_Mi_ClearFlg);
		// Exactly m_Mi_EnemyMax defeated clears mission 1; one fewer does not.
		ctrl.m_Mi_DeadEnNum_All = ctrl.m_Mi_EnemyMax;
		ctrl.MissionClrCheck();
		assertTrue(ctrl.m_Mi_ClearFlg);
		ctrl.m_Mi_DeadEnNum_All = dead;
	}
}
