import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts BioMain in MicroEmulator (headless) and reaches the game's objects and keys as the handset does. */
public class Handset {

	/**
	 * Negative key codes as keyPressed receives them.
	 */
	public static final int FIRE = -5, SOFT1 = -6, SOFT2 = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	public static Object canvas;

	/** starts the MIDlet (once per test JVM) and waits until the title menu runs */
	public static void start() throws Exception {
		start(new String[] { "BioMain" });
	}

	/** the same with the game's classes on the test's own class loader, so that a test reaches them directly */
	public static BioCanvas startShared() throws Exception {
		start(new String[] { "--usesystemclassloader", "BioMain" });
		return (BioCanvas) canvas;
	}

	private static void start(String args[]) throws Exception {
		// canvas is static, so the MIDlet starts once per JVM and later calls only wait.
		if (canvas == null) {
			Headless.main(args);
			// Polls the MIDlet's static canvas field for up to 10 s (100 polls of 100 ms).
			for (int i = 0; i < 100 && canvas == null; i++) {
				Thread.sleep(100);
				Object midlet = MIDletBridge.getCurrentMIDlet();
				if (midlet != null) {
					canvas = midlet.getClass().getField("canvas").get(null);
				}
			}
		}
		// the handset paints a canvas once when it is shown, and the game's loop waits for that paint;
		// headless, that first paint can be lost, so the display is asked to paint until the loop runs
		for (int k = 0; k < 40 && !((Boolean) get(canvas, "m_TskChangeFlg")) && task() == -2; k++) {
			canvas.getClass().getMethod("repaint").invoke(canvas);
			Thread.sleep(500);
		}
		// Task 1 is the title menu, allowed up to 20 s.
		waitTask(1, 20000);
	}

	public static Object ctrl() throws Exception {
		return get(canvas, "m_BioCtrl");
	}

	public static Object data() throws Exception {
		return get(canvas, "m_BioData");
	}

	public static Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	public static int i(Object o, String name) throws Exception {
		return ((Number) get(o, name)).intValue();
	}

	public static void set(Object o, String name, Object v) throws Exception {
		field(o, name).set(o, v);
	}

	private static Field field(Object o, String name) throws Exception {
		// Walks up the superclasses so that inherited private fields are found. Throws once Object
		// has been searched.
		for (Class c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	public static Object call(Object o, String name, Object... args) throws Exception {
		// Matches on name and argument count only, so the first declared overload with that count
		// is taken. int arguments arrive boxed.
		for (Method m : o.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** as a restart of the MIDlet: a new BioData reads the handset's record store, and the title starts over
	 * @return the save data read back */
	public static byte[] restart() throws Exception {
		// BioData declares one constructor, which takes the canvas.
		Object restarted = data().getClass().getDeclaredConstructors()[0].newInstance(canvas);
		// Init does not use the seed.
		call(restarted, "Init", 0, 356212);
		set(canvas, "m_BioData", restarted);
		set(canvas, "m_SubTask", 0);
		Thread.sleep(500);
		return (byte[]) get(restarted, "m_SaveData");
	}

	/** presses a key, holds it until the game has read it, then releases it */
	public static void press(int key) throws Exception {
		hold(key, 0);
	}

	public static void hold(int key, int ms) throws Exception {
		// The key's bit in m_Cont, used to tell when the game has read the press and then the
		// release.
		int bit = ((Number) call(canvas, "getBinKey", key)).intValue();
		call(canvas, "keyPressed", key);
		seen(bit, bit);
		Thread.sleep(ms);
		call(canvas, "keyReleased", key);
		seen(bit, 0);
		Thread.sleep(120);
	}

	private static void seen(int bit, int value) throws Exception {
		// Waits at most 3 s and does not fail on timeout.
		for (long end = System.currentTimeMillis() + 3000; (i(canvas, "m_Cont") & bit) != value
				&& System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
		}
	}

	public static int task() throws Exception {
		return i(canvas, "m_MainTask");
	}

	/** waits until the canvas runs the task and its screen has settled (sub-task unchanged for a while) */
	public static void waitTask(int task, int ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		int sub = -1;
		// Settled means the same sub-task for 500 ms in a row, polled every 50 ms.
		for (long still = 0; still < 500 && System.currentTimeMillis() < end; Thread.sleep(50)) {
			int now = (task() == task) ? i(canvas, "m_SubTask") : -1;
			still = (now >= 0 && now == sub) ? still + 50 : 0;
			sub = now;
		}
		// The message gives the task reached, whether the game is paused, and whether the first
		// paint is still awaited.
		if (task() != task) {
			throw new AssertionError("task " + task + " not reached, at " + task() + "/" + i(canvas, "m_SubTask")
					+ (((Boolean) get(canvas, "pause")) ? " paused" : "") + (((Boolean) get(canvas, "m_TskChangeFlg")) ? "" : " waiting for a paint"));
		}
	}
}
