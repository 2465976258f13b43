import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts BioMain in MicroEmulator (headless) and reaches the game's objects and keys as the handset does. */
public class Handset {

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
		if (canvas == null) {
			Headless.main(args);
			for (int i = 0; i < 100 && canvas == null; i++) {
				Thread.sleep(100);
				Object midlet = MIDletBridge.getCurrentMIDlet();
				if (midlet != null) {
					canvas = midlet.getClass().getField("canvas").get(null);
				}
			}
		}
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
		for (Method m : o.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** presses and releases a key over a few frames (a frame is 58 ms) */
	public static void press(int key) throws Exception {
		hold(key, 150);
	}

	public static void hold(int key, int ms) throws Exception {
		call(canvas, "keyPressed", key);
		Thread.sleep(ms);
		call(canvas, "keyReleased", key);
		Thread.sleep(200);
	}

	public static int task() throws Exception {
		return i(canvas, "m_MainTask");
	}

	/** waits until the canvas runs the task (and no task change is pending) */
	public static void waitTask(int task, int ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (task() == task) {
				Thread.sleep(300);
				return;
			}
		}
		throw new AssertionError("task " + task + " not reached, at " + task() + "/" + i(canvas, "m_SubTask"));
	}
}
