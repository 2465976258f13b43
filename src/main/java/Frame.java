/*
 * Draws one frame by painting its modules in array order at origin cx, cy, so later modules cover
 * earlier ones.
 */
import javax.microedition.lcdui.Graphics;

public class Frame {
	Module[]  modules;//フレームを構成するモジュールのリスト
	long collide;
	int delay;//次フレームに移るまでの時間
	protected void paintFrame(Graphics g, int cx, int cy) {
		for (int i = 0; i < modules.length; i++) {
			modules[i].paintModule(g, cx, cy);
		}
	}
}
