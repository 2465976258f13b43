/*
 * Covers the start of a fresh game and the jobs of the title menu. The tests run in name order on
 * one handset, and most return to the title (task 1) for the next. The control mode chosen in t2
 * is what t5 finds in the save after a restart. The menu entries reached here are those of the
 * title without Continue.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start and the title menu's jobs, on a fresh handset. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends Handset {

	@BeforeClass
	public static void boot() throws Exception {
		start();
	}

	/**
	 * Counts entries from the top: 0 New game, 2 Options, 3 About.
	 */
	private static void menu(int entry) throws Exception {
		for (int k = 0; k < entry; k++) {
			press(DOWN);
		}
		press(FIRE);
	}

	@Test
	public void t1_logoAndLoadingReachTitleWithoutContinue() throws Exception {
		String text[] = (String[]) get(data(), "text");
		assertEquals("New game", text[197]);
		// Without a save the title uses sub-task 2; after one it uses 1 (t5).
		assertEquals(2, i(canvas, "m_SubTask"));	// no save: the menu without Continue
		assertTrue(((Object[]) get(canvas, "m_ItemImg"))[19] != null);
	}

	@Test
	public void t1b_actionGroupLoadsWithoutAMissingImage() throws Exception {
		// Loading must still give its one action when the image named in it is absent.
		assertEquals(1, new ActionGroup("/noimage.bin").actions.length);	// its module names an image that is not there
	}

	@Test
	public void t2_optionsSwitchesControlModeAndReturns() throws Exception {
		menu(2);
		waitTask(3, 3000);
		press(RIGHT);
		press(FIRE);
		waitTask(1, 3000);
		// Save byte 3 records the control mode at once, before any restart.
		assertEquals(1, ((byte[]) get(data(), "m_SaveData"))[3]);
		assertEquals(1, i(ctrl(), "m_KeyMode"));
	}

	@Test
	public void t3_aboutShowsTextAndReturns() throws Exception {
		menu(3);
		waitTask(18, 3000);
		assertTrue(((String[]) get(canvas, "text")).length > 1);
		press(SOFT1);
		waitTask(1, 3000);
	}

	@Test
	public void t4_exitConfirmationNoReturnsToTitle() throws Exception {
		press(SOFT2);
		// SOFT2 on the title opens the exit confirmation (task 200); a second SOFT2 answers No.
		waitTask(200, 3000);
		press(SOFT2);
		waitTask(1, 3000);
	}

	@Test
	public void t5_newGameReachesMainMenuAndIsSaved() throws Exception {
		menu(0);
		waitTask(2, 3000);
		press(SOFT2);
		waitTask(1, 3000);
		// Byte 0 is 1 after the new game, and byte 3 still holds Control B from t2.
		byte save[] = restart();
		assertEquals(1, save[0]);
		assertEquals(1, save[3]);
		assertEquals(1, i(canvas, "m_SubTask"));	// the menu with Continue
		menu(0);
		waitTask(2, 3000);
	}
}
