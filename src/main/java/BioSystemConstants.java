/**
 * Holds screen sizes and colors. The header height of 40 plus the main height of 220 gives the
 * canvas height of 260, so changing either part means changing CANVAS_SIZE_H too. Colors are
 * packed 0xRRGGBB ints, built by shifting red 16 bits and green 8 bits. A value of 77 in each
 * channel gives 0x4D4D4D, shared by COLOR_GRAY and COLOR_BACK.
 */
public interface BioSystemConstants
{
	public static final int EMU_MODE				=	1;

	//初期定義
	public static final int SIZE_GAME_HED_H			=	40;	//ヘッダー
	public static final int SIZE_GAME_MAIN_H		=	220;	//画面
	public static final int CANVAS_SIZE_W			=	240;	//画面
	public static final int CANVAS_SIZE_H			=	260;	//キャンバスの高さです

	//定義
	public final static int COLOR_WHITE				=	0xffffff;
	public final static int COLOR_BLACK				=	0;
	public final static int COLOR_GRAY				=	(77 << 16)  + (77 << 8) + 77;
	public final static int COLOR_RED				=	0xff0000;
	public final static int COLOR_GREEN				=	0xff00;
	public final static int COLOR_BLUE				=	0xff;
	public final static int COLOR_YELLOW			=	0xffff00;

	//他
	public final static int COLOR_BACK				=	(77<<16) + (77<<8) + 77;

	public final static int COLOR_BRANCK_ICO		=	(0x443C85);
	public final static int COLOR_CURSOL			=	(0xE40B25);

	//ヘッダー系
	public final static int COLOR_HED_NON			=	(0x443C85);
	public final static int COLOR_HED_CLR_A			=	(230<<16) +	(213<<8) + (104);
	public final static int COLOR_HED_CLR_B			=	(196<<16) +	(158<<8) + 0;
	public final static int COLOR_HED_CLR_C			=	(138<<16) +	(100<<8) + 0;
	public final static int COLOR_HED_ROCK			=	0x302840;
	public final static int COLOR_HED_CLR_RIREKI	=	(0xE40B25);
	public final static int COLOR_HED_MESS_WAKU		=	(0x443C85);
	public final static int COLOR_HED_ITM_BOX		=	(0x888880);

	//コントローラーそのた
	public final static int COLOR_CTR_COUNTER		=	(0xffb000);
	public final static int COLOR_CTR_CRITICAL		=	(0xf8fae0);

}
