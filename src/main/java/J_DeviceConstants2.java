/**
 * Key bit flags from 1 to 262144, one power of two per key, so a key state can OR them together
 * and test each with &. From KEY_SHARP up the values equal those in J_DeviceConstants.
 */
public interface J_DeviceConstants2 {
	public static final int KEY_NUM0=1;//0 キーを識別する定数。
	public static final int KEY_NUM1=2;
	public static final int KEY_NUM2=4;
	public static final int KEY_NUM3=8;
	public static final int KEY_NUM4=16;
	public static final int KEY_NUM5=32;
	public static final int KEY_NUM6=64;
	public static final int KEY_NUM7=128;
	public static final int KEY_NUM8=256;
	public static final int KEY_NUM9=512;
	public static final int KEY_STAR=1024;
	public static final int KEY_SHARP=2048;
	public static final int KEY_UP=4096;//"上キー。"
	public static final int KEY_LEFT=8192;//"左キー。"
	public static final int KEY_RIGHT=16384;//"右キー。"
	public static final int KEY_DOWN=32768;
	public static final int KEY_FIRE=65536;
	public static final int KEY_SOFT1=131072;
	public static final int KEY_SOFT2=262144;
}
