/*
 * Draws one module, a rectangle cut from a source image and placed at an offset from the frame
 * origin, with an optional transform.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Module {
	int id;//このモジュールがアクションを構成する配列の中の
		   //何番目のモジュールであるか。
	int srcx;
	int srcy;
	int rotate;
	Image srcImage;
	ActionGroup actionList;//モジュールのサイズ情報を持つアクショングループ
	protected void paintModule (Graphics g, int cx, int cy) {
		// Each moduleSize long packs four 16-bit fields, from high to low x, y, width and height
		// in the source; for example 0x001000200008000C gives 16, 32, 8 and 12.
		long data = actionList.moduleSize[id];
		short startx = (short)((data & 0xFFFF000000000000L) 
							   >> 48);
		short starty = (short)((data & 0x0000FFFF00000000L) 
							   >> 32);
		short width =  (short)((data & 0x00000000FFFF0000L) 
							   >> 16);
		short height = (short)((data & 0x000000000000FFFFL) 
							   >> 0);
		drawPartImg(g, srcImage, cx + srcx, cy + srcy, 
					startx, starty, width, height, rotate);
	}
	protected void drawPartImg(Graphics g, Image img, int px, 
    int py, int sx, int sy, int sw, int sh, int rt) {
		if (rt > 7) rt = 0;
		int ox = g.getClipX ();
		int oy = g.getClipY ();
		int ow = g.getClipWidth ();
		int oh = g.getClipHeight ();
		// drawRegion transforms 4 to 7 swap width and height, so for them the clip is sh by sw.
		// Values above 7 were reset to 0, no transform.
		if (rt < 4) {
			g.setClip(px, py, sw, sh);
		} else {
			g.setClip (px, py, sh, sw);
		}
		g.drawRegion(img, sx, sy, sw, sh, rt, px, py, 0);
		g.setClip (ox, oy, ow, oh);
	}
}
