import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** From the main menu into mission 1 and its in-mission screens, keys only (issues 7, 8). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissionTest extends Handset {

	@BeforeClass
	public static void boot() throws Exception {
		start();
		press(FIRE);			// New game
		waitTask(2, 3000);
	}

	private static int ctrlTask() throws Exception {
		return i(ctrl(), "m_MainTask");
	}

	private static void waitCtrl(int task, int ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; ctrlTask() != task; Thread.sleep(50)) {
			assertTrue("BioCtrl task " + task + ", at " + ctrlTask(), System.currentTimeMillis() < end);
		}
		Thread.sleep(300);
	}

	private static Object player() throws Exception {
		return ((Object[]) get(ctrl(), "m_Ch_Pos"))[0];
	}

	@Test
	public void t1_missionSelectOffersMissionOne() throws Exception {
		press(FIRE);
		waitTask(6, 3000);
		assertEquals(1, ((int[]) get(canvas, "m_NextMisNo"))[0]);
		assertEquals("Outbreak", ((String[]) get(data(), "m_Mis_Message"))[0]);
	}

	@Test
	public void t2_briefingWeaponAndItemSelectStartTheMission() throws Exception {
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
		assertEquals(1, i(ctrl(), "m_NowMissionId"));
	}

	@Test
	public void t3_playerWalks() throws Exception {
		int z = i(player(), "z"), x = i(player(), "x");
		hold(UP, 800);
		assertTrue(z != i(player(), "z") || x != i(player(), "x"));
	}

	@Test
	public void t4_statusScreenOpensAndCloses() throws Exception {
		press('*');
		waitCtrl(7, 3000);
		assertEquals(2, i(canvas, "m_SubTask"));
		press(SOFT2);
		waitCtrl(4, 3000);
	}

	@Test
	public void t5_controlsChosenInMissionStayAfterARestart() throws Exception {
		press(SOFT1);			// the in-mission menu
		waitCtrl(8, 3000);
		press(FIRE);			// Controls
		press(RIGHT);			// Control B
		press(FIRE);
		assertEquals(1, i(ctrl(), "m_KeyMode"));
		press(DOWN);
		press(DOWN);			// End
		press(FIRE);
		press(FIRE);			// Yes
		waitTask(1, 5000);
		byte save[] = restart();
		assertEquals(1, save[3]);
		assertEquals(0, save[2]);
		press(DOWN);
		press(DOWN);
		press(DOWN);			// Options, below Continue
		press(FIRE);
		waitTask(3, 3000);
		assertEquals(1, ((int[]) get(canvas, "m_IntrPosX"))[1]);
	}
}
