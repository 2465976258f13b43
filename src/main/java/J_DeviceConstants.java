/**
 * Key bit flags, each a distinct power of two from 2048 to 262144, so several can be combined and
 * tested with bitwise operators.
 */
public interface J_DeviceConstants {
	public static final int KEY_SHARP=2048;
	public static final int KEY_UP=4096;//"上キー。"
	public static final int KEY_LEFT=8192;//"左キー。"
	public static final int KEY_RIGHT=16384;//"右キー。"
	public static final int KEY_DOWN=32768;
	public static final int KEY_FIRE=65536;
	public static final int KEY_SOFT1=131072;
	public static final int KEY_SOFT2=262144;
}
