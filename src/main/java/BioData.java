/*
 * Holds the game's text, save bytes and data tables, and reads resources from the JAR and records
 * from the handset's record stores. Init must run first: it fills the string arrays with "" and
 * loads the save record over reset defaults. loadText then fills text from the text file, and
 * initText builds item names and descriptions from those lines. All save state lives in the one
 * byte array m_SaveData, which the item and reset methods edit in place and SaveGameData writes as
 * record 1 of the save store. Folder files are records in a store named after m_fol_id, each
 * holding a two-byte name length, the UTF-8 name and then the data.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import com.melvinor.mascotcapsule.ActionTable;

/** BioHazard データ管理クラス (テキスト / セーブ / データファイル / テーブル) */
public final class BioData implements BioDataConstants {

	/*** セーブ用レコードストア名 ***/
	private static final String SAVE_REC_NAME = "BioSave";
	/*** データフォルダ (端末内記録領域) ***/
	private static final String FOLDER_REC_NAME = "BioFolder";

	/**
	 * Canvas passed to the constructor; nothing else in this class reads or changes it.
	 */
	public BioCanvas m_BioCanvas;

	/*** テキスト ***/
	public String text[];
	/**
	 * Mission text lines, MIS_MESS_LINE_MAX long; CreteMissionInfo writes one line into it and
	 * TermMissionInfo blanks all of it.
	 */
	public String m_Mis_Message[];
	/**
	 * Item names indexed by item ID, built by initText; it has one slot more than ITM_ALL_MAX, and
	 * that last slot stays "".
	 */
	public String m_ItemNameData[];
	/**
	 * Item descriptions in the same ID order; IDs whose ITEM_KAISETU_NO entry is -1 keep "".
	 */
	public String m_ItemKaisetuData[];

	/*** セーブデータ ***/
	public byte m_SaveData[];

	/*** ダウンロード / フォルダ ***/
	public int m_fol_id = ID_DATA_FOL_MS;
	public int m_NetErrorId = NET_SUCCESS;
	/**
	 * Download order of item IDs; GetDownLoadDataNo searches it, and while it stays empty every
	 * lookup gives 0.
	 */
	public int m_DlItemOrderTbl[] = {};
	public int m_DownLoadItemNo[] = {};
	public int m_Dl_Cursol = 0;
	/**
	 * Dl_M_Error sets this to NET_ERR_GAME_END once the fire key is seen.
	 */
	public int m_Dl_Message = NET_SUCCESS;
	public int m_Dl_SubTask = 0;
	public String m_Dl_FileName;
	public byte m_Dl_DataBuf[];
	/**
	 * Filled by Set_FolderFileName with the names of the files in the current folder.
	 */
	public String m_FolderFileName[];

	/*** ダウンロードデータ名 (ID_DL_*) ***/
	private static final String DL_DATA_NAME[] = {
		"bio_data1", "bio_data2", "bio_data3", "pl_data0", "pl_data1", "bio_data4"
	};

	/*** 武器アイテムの記録順 ***/
	private static final int SAVE_WEP_ORDER[] = { 0, 1, 2, 3, 4, ITM_WEP_KNI_ID, ITM_WEP_HAN_ID };
	/*** 拡張アイテムの記録順 ***/
	private static final int SAVE_EXT_ORDER[] = { 35, 36, 37, 38, 39, 40, 41, 45, 46, 47 };
	/*** アイテム解説の番号 (113 + n) / -1 なし ***/
	private static final int ITEM_KAISETU_NO[] = {
		2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,			// 0 - 16
		19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36,	// 17 - 34
		37, 38, 39, 40, 41, 42, 42, -1, -1, -1, 42, 43, 44,				// 35 - 47
		7, 8, 0, 1, -1													// 48 - 52
	};

	////////////////////////////////////////////////////////////
	// テーブル

	/*** 敵キャラデータ [番号][EN_DATA_*] (行 0-6 は m_PlDataNo としてプレイヤーにも読まれる) ***/
	public static short m_EnDataList[][] = {
		//	type hp  hos foot walk run heya ai  sea mov atk out
		{	0,  200,  0,  0,  40,  80,  0,  0,  0,  1,  0,  0	},	// 0 プレイヤー
		{	1,  60,  20,  20,  20,  30,  0,  0,  0,  1,  1,  0	},	// 1 ゾンビ (うろつく)
		{	2,  120, 20,  40,  40,  80,  0,  0,  1,  1,  1,  1	},	// 2 ハンター
		{	3,  400,  0,  80,  40,  60,  2,  1,  1,  1,  1,  0	},	// 3 追跡者 (同じ区画なら部屋を追う)
		{	4,  60,   0,  20,  30,  50,  0,  3,  0, 13,  0,  0	},	// 4 市民A (立ち止まり、見つけると避難ポイントへ)
		{	5,  60,   0,  20,  30,  50,  0,  3,  0, 13,  0,  0	},	// 5 市民B
		{	1,  80,  20,  20,  20,  30,  0,  7,  0,  1,  1,  0	},	// 6 ゾンビ (遅れて出現ポイントから入ってくる)
	};

	/*
	 * 部屋 0-14 は全て箱 (壁 0 左 x=最小, 1 右 x=最大, 2 奥 z=最小, 3 手前 z=最大, 法線は内向き)。
	 * 広さは -2000..2000 (部屋 2,7,8,10,11,12 は M_RoomSet の敵アイテム位置が入るよう広げてある)。
	 * 部屋 10-11-12 は通り抜け (壁 4,5 = 端の壁、その 50 外側に箱の壁)。他はドア。
	 * ドアのポイントは壁の中央から 300 内側、行き先は相手の部屋のドアのポイント。
	 */
	/*** 切り替えポイント [番号][部屋,x,y,z,半径,回転,向き,敵出現] ***/
	public static int m_KirikaePointData[][] = {
		{	    0,  1700,     0,     0,   400,     0,  3072,     1	},	// 0 部屋0 右ドア→1
		{	    0,     0,     0, -1700,   400,     0,     0,     1	},	// 1 部屋0 奥ドア→10
		{	    1, -1700,     0,     0,   400,     0,  1024,     1	},	// 2 部屋1 左ドア→0
		{	    1,  1700,     0,     0,   400,     0,  3072,     1	},	// 3 部屋1 右ドア→5
		{	    1,     0,     0, -1700,   400,     0,     0,     1	},	// 4 部屋1 奥ドア→3
		{	    1,     0,     0,  1700,   400,     0,  2048,     1	},	// 5 部屋1 手前ドア→2
		{	    2,     0,     0, -1700,   400,     0,     0,     1	},	// 6 部屋2 奥ドア→1
		{	    3,  1700,     0,     0,   400,     0,  3072,     1	},	// 7 部屋3 右ドア→4
		{	    3,     0,     0,  1700,   400,     0,  2048,     1	},	// 8 部屋3 手前ドア→1
		{	    4, -1700,     0,     0,   400,     0,  1024,     1	},	// 9 部屋4 左ドア→3
		{	    5, -1700,     0,     0,   400,     0,  1024,     1	},	// 10 部屋5 左ドア→1
		{	    5,  1700,     0,     0,   400,     0,  3072,     1	},	// 11 部屋5 右ドア→7
		{	    5,     0,     0,  1700,   400,     0,  2048,     1	},	// 12 部屋5 手前ドア→6
		{	    6,     0,     0, -1700,   400,     0,     0,     1	},	// 13 部屋6 奥ドア→5
		{	    7, -1700,     0,  -900,   400,     0,  1024,     1	},	// 14 部屋7 左ドア→5
		{	    7,     0,     0, -3500,   400,     0,     0,     1	},	// 15 部屋7 奥ドア→9
		{	    7,     0,     0,  1700,   400,     0,  2048,     1	},	// 16 部屋7 手前ドア→8
		{	    8,     0,     0, -3500,   400,     0,     0,     1	},	// 17 部屋8 奥ドア→7
		{	    9,     0,     0,  1700,   400,     0,  2048,     1	},	// 18 部屋9 手前ドア→7
		{	   10, -1700,     0,   250,   400,     0,  1024,     1	},	// 19 部屋10 左ドア→14
		{	   10,   250,     0, -1500,   400,     0,     0,     1	},	// 20 部屋10 奥端→11
		{	   10,   250,     0,  2200,   400,     0,  2048,     1	},	// 21 部屋10 手前ドア→0
		{	   11,     0,     0, -1500,   400,     0,     0,     1	},	// 22 部屋11 奥端→12
		{	   11,     0,     0,  3900,   400,     0,  2048,     1	},	// 23 部屋11 手前端→10
		{	   12,     0,     0, -1700,   400,     0,     0,     1	},	// 24 部屋12 奥ドア→13
		{	   12,     0,     0,  6500,   400,     0,  2048,     1	},	// 25 部屋12 手前端→11
		{	   13,     0,     0,  1700,   400,     0,  2048,     1	},	// 26 部屋13 手前ドア→12
		{	   14,  1700,     0,     0,   400,     0,  3072,     1	},	// 27 部屋14 右ドア→10
	};
	/*** ドア [部屋, ポイント, 行き先ポイント(<0 開かない), 壁No] ***/
	public static int m_RoomKirikaeData[][] = {
		{	    0,     0,     2,     1	},	// 部屋0→1
		{	    0,     1,    21,     2	},	// 部屋0→10
		{	    1,     2,     0,     0	},	// 部屋1→0
		{	    1,     3,    10,     1	},	// 部屋1→5
		{	    1,     4,     8,     2	},	// 部屋1→3
		{	    1,     5,     6,     3	},	// 部屋1→2
		{	    2,     6,     5,     2	},	// 部屋2→1
		{	    3,     7,     9,     1	},	// 部屋3→4
		{	    3,     8,     4,     3	},	// 部屋3→1
		{	    4,     9,     7,     0	},	// 部屋4→3
		{	    5,    10,     3,     0	},	// 部屋5→1
		{	    5,    11,    14,     1	},	// 部屋5→7
		{	    5,    12,    13,     3	},	// 部屋5→6
		{	    6,    13,    12,     2	},	// 部屋6→5
		{	    7,    14,    11,     0	},	// 部屋7→5
		{	    7,    15,    18,     2	},	// 部屋7→9
		{	    7,    16,    17,     3	},	// 部屋7→8
		{	    8,    17,    16,     2	},	// 部屋8→7
		{	    9,    18,    15,     3	},	// 部屋9→7
		{	   10,    19,    27,     0	},	// 部屋10→14
		{	   10,    21,     1,     3	},	// 部屋10→0
		{	   12,    24,    26,     2	},	// 部屋12→13
		{	   13,    26,    24,     3	},	// 部屋13→12
		{	   14,    27,    19,     1	},	// 部屋14→10
	};
	/*** 通り抜け [部屋, 行き先ポイント, 壁No] ***/
	public static int m_BgKirikaeData[][] = {
		{	   10,    23,     4	},	// 部屋10→11
		{	   11,    25,     5	},	// 部屋11→12
		{	   11,    20,     4	},	// 部屋11→10
		{	   12,    22,     4	},	// 部屋12→11
	};
	/*** ナビアイコン [種類, ポイント, 行き先部屋, x, y] (1 部屋 2 個まで) ***/
	public static int m_NaviIconData[][] = {
		{	    2,     1,    10,   109,    90	},	// 部屋0 →10
		{	    2,     0,     1,   170,   125	},	// 部屋0 →1
		{	    2,     2,     0,    44,   125	},	// 部屋1 →0
		{	    2,     3,     5,   174,   125	},	// 部屋1 →5
		{	    2,     6,     1,   109,    85	},	// 部屋2 →1
		{	    2,     8,     1,   109,   179	},	// 部屋3 →1
		{	    2,     7,     4,   174,   125	},	// 部屋3 →4
		{	    2,     9,     3,    48,   125	},	// 部屋4 →3
		{	    2,    10,     1,    46,   125	},	// 部屋5 →1
		{	    2,    11,     7,   172,   125	},	// 部屋5 →7
		{	    2,    13,     5,   109,    93	},	// 部屋6 →5
		{	    2,    14,     5,    55,   125	},	// 部屋7 →5
		{	    2,    15,     9,   109,    77	},	// 部屋7 →9
		{	    2,    17,     7,   109,    77	},	// 部屋8 →7
		{	    2,    18,     7,   109,   184	},	// 部屋9 →7
		{	    2,    21,     0,   109,   182	},	// 部屋10 →0
		{	    2,    19,    14,    49,   125	},	// 部屋10 →14
		{	    2,    23,    10,   109,   191	},	// 部屋11 →10
		{	    2,    22,    12,   109,    89	},	// 部屋11 →12
		{	    2,    25,    11,   109,   197	},	// 部屋12 →11
		{	    2,    24,    13,   109,    84	},	// 部屋12 →13
		{	    2,    26,    12,   109,   179	},	// 部屋13 →12
		{	    2,    27,    10,   174,   125	},	// 部屋14 →10
	};
	/*** 部屋間移動 [from][to] → 次の部屋の到着ポイント (from == to はその部屋のポイント) ***/
	public int m_MoveAreaBgTbl[][] = {
		{	 0,  2,  2,  2,  2,  2,  2,  2,  2,  2, 21, 21, 21, 21, 21	},	// 0
		{	 0,  2,  6,  8,  8, 10, 10, 10, 10, 10,  0,  0,  0,  0,  0	},	// 1
		{	 5,  5,  6,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5	},	// 2
		{	 4,  4,  4,  7,  9,  4,  4,  4,  4,  4,  4,  4,  4,  4,  4	},	// 3
		{	 7,  7,  7,  7,  9,  7,  7,  7,  7,  7,  7,  7,  7,  7,  7	},	// 4
		{	 3,  3,  3,  3,  3, 10, 13, 14, 14, 14,  3,  3,  3,  3,  3	},	// 5
		{	12, 12, 12, 12, 12, 12, 13, 12, 12, 12, 12, 12, 12, 12, 12	},	// 6
		{	11, 11, 11, 11, 11, 11, 11, 14, 17, 18, 11, 11, 11, 11, 11	},	// 7
		{	16, 16, 16, 16, 16, 16, 16, 16, 17, 16, 16, 16, 16, 16, 16	},	// 8
		{	15, 15, 15, 15, 15, 15, 15, 15, 15, 18, 15, 15, 15, 15, 15	},	// 9
		{	 1,  1,  1,  1,  1,  1,  1,  1,  1,  1, 19, 23, 23, 23, 27	},	// 10
		{	20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 22, 25, 25, 20	},	// 11
		{	22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 24, 26, 22	},	// 12
		{	24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 26, 24	},	// 13
		{	19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 27	},	// 14
	};
	/*** 一般人の避難ポイント (部屋 0 へ向かうドア、部屋 0 は部屋 10 へのドア) ***/
	public static int m_BgClearPointNo[] = {
		1, 2, 6, 8, 9, 10, 13, 14, 17, 18, 21, 23, 25, 26, 27
	};
	/*** 部屋名 (text[1+n]) ***/
	public static byte m_BgNameTbl[] = { 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 5, 6, 6, 7, 7 };
	/*** カメラ [部屋][x,y,z,rx,ry,rz,視野,遠] (45度見下ろし、-z が画面奥、+x が画面右) ***/
	public static int m_ViwData[][] = {
		{	    0,  3465,  3465,   512,  2048,     0,    70, 10000	},	// 0
		{	    0,  4808,  4808,   512,  2048,     0,    49, 10000	},	// 1
		{	    0,  3818,  4068,   512,  2048,     0,    64, 10000	},	// 2
		{	    0,  5303,  5303,   512,  2048,     0,    45, 10000	},	// 3
		{	    0,  3465,  3465,   512,  2048,     0,    70, 10000	},	// 4
		{	    0,  3677,  3677,   512,  2048,     0,    65, 10000	},	// 5
		{	    0,  3182,  3182,   512,  2048,     0,    80, 10000	},	// 6
		{	    0,  6364,  5464,   512,  2048,     0,    45, 10000	},	// 7
		{	    0,  6364,  5464,   512,  2048,     0,    45, 10000	},	// 8
		{	    0,  3889,  3889,   512,  2048,     0,    60, 10000	},	// 9
		{	  250,  3748,  3998,   512,  2048,     0,    75, 10000	},	// 10
		{	    0,  4525,  5725,   512,  2048,     0,    78, 10000	},	// 11
		{	    0,  6930,  9430,   512,  2048,     0,    70, 10000	},	// 12
		{	    0,  5303,  5303,   512,  2048,     0,    45, 10000	},	// 13
		{	    0,  5303,  5303,   512,  2048,     0,    45, 10000	},	// 14
	};
	/*** 前景オブジェ [部屋][幅,高さ,x,y,z] (前景なし) ***/
	public static int m_BgObjPosData[][] = new int[BioCtrlConstants.BG_MAX][5];
	/*** メッセージ壁 [部屋, 壁No] ***/
	public static byte m_KabeMessTbl[][] = {
		{	0, 3	},	// 部屋0 手前の壁
		{	13, 2	},	// 部屋13 奥の壁 (通りの行き止まり)
	};

	/*** プレイヤー武器 [番号][キャラ, 武器種類, アイテムID, 予備, アイコンCG] ***/
	public static byte m_PlWepList[][] = {
		{	0, 0, ITM_WEP_KNI_ID, 0, WEP_KNI_ITM_CG_ID	},	// jill_kni
		{	0, 1, ITM_WEP_HAN_ID, 0, WEP_HAN_ITM_CG_ID	},	// jill_han
		{	0, 4, ITM_WEP_EAG_ID, 0, WEP_EAG_ITM_CG_ID	},	// jill_eag
		{	0, 2, ITM_WEP_MAG_ID, 0, WEP_MAG_ITM_CG_ID	},	// jill_mag
		{	0, 3, ITM_WEP_SHO_ID, 0, WEP_SHO_ITM_CG_ID	},	// jill_sho
		{	0, 5, ITM_WEP_ASA_ID, 0, WEP_ASA_ITM_CG_ID	},	// jill_asa
		{	0, 6, ITM_WEP_GAT_ID, 0, WEP_GAT_ITM_CG_ID	},	// jill_gat
	};
	/*** 武器種類ごとの装弾数 (KNI, HAN, MAG, SHO, EAG, ASA, GAT) ***/
	public static int m_PlWepTamaMax[] = { 0, 15, 6, 7, 8, 60, 100 };
	/*** 武器の高さ [m_PlDataNo] ***/
	public static int m_PlWepHeight[] = { 900, 1000, 1000, 1000, 1000, 1000, 1000 };
	/*** プレイヤーデータ (PL_DATA_*, jill_*.txt で上書き) ***/
	public static short m_PlDataList[] = { 0, 200, 5, 10, 20, 10, 50, 10, 5, 30 };
	/*** プレイヤー基本ダメージ (距離別, jill_*.txt で上書き) ***/
	public static byte m_PlBaseDmgTbl[] = { 30, 20, 10 };
	/*** プレイヤー追加ダメージ [対象キャラ種類][...] (1-3 は jill_*.txt で上書き、4,5 市民は 0) ***/
	public static byte m_PlSubDmgTbl[][] = new byte[BioCtrlConstants.ID_CH_MAX][10];
	/*** キャラの高さ [キャラ種類][攻撃状態] ([3] 持っているアイテムの高さ) ***/
	public static int m_CharSintyoList[][] = {
		{	1400, 1000, 300, 1100, 1000, 1000, 1000, 1000, 1000, 1000, 1000	},	// 0 ジル
		{	1400, 1000, 300, 1100, 1000, 1000, 1000, 1000, 1000, 1000, 1000	},	// 1 ゾンビ
		{	1100,  800, 250,  900,  800,  800,  800,  800,  800,  800,  800	},	// 2 ハンター
		{	1900, 1400, 400, 1500, 1400, 1400, 1400, 1400, 1400, 1400, 1400	},	// 3 追跡者
		{	1400, 1000, 300, 1100, 1000, 1000, 1000, 1000, 1000, 1000, 1000	},	// 4 市民A
		{	1400, 1000, 300, 1100, 1000, 1000, 1000, 1000, 1000, 1000, 1000	},	// 5 市民B
		{	1500, 1100, 300, 1200, 1100, 1100, 1100, 1100, 1100, 1100, 1100	},	// 6 カルロス
		{	1500, 1100, 300, 1200, 1100, 1100, 1100, 1100, 1100, 1100, 1100	},	// 7 ミハイル
		{	1500, 1100, 300, 1200, 1100, 1100, 1100, 1100, 1100, 1100, 1100	},	// 8 ニコライ
	};
	/*** 部屋移動の秒数 [キャラ種類] ***/
	public static int m_MoveAreaBgSpd[] = { 10, 10, 10, 10, 10, 10, 10, 10, 10 };
	/*** 敵の攻撃ダメージ [攻撃状態] (ゾンビ 0-1, ハンター 2-6, 追跡者 7-10) ***/
	public static byte m_EnBaseDmgTbl[] = { 10, 20, 15, 20, 25, 30, 40, 20, 30, 40, 60 };
	/**
	 * Holds the same values in the same attack-state order as m_EnBaseDmgTbl; the two arrays are
	 * separate, so editing one leaves the other unchanged.
	 */
	public static byte m_EnToEnDmgTbl[] = { 10, 20, 15, 20, 25, 30, 40, 20, 30, 40, 60 };
	/*** クリア条件番号 → クリア判定 (MissionClrCheck 0-19) ***/
	public static byte m_MissionClrNoTbl[] = {
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
		4, 8, 0, 19, 16, 17, 18, 0, 1, 3, 0, 1, 6, 7, 6, 8,
		8, 11, 11, 2, 9, 9, 0, 13, 3, 8, 1, 10, 12, 15,
	};
	/*** クリア条件番号 → クリアメッセージ (text[29+n]) ***/
	public static byte m_MissionClrMessageTbl[] = {
		0, 6, 8, 3, 23, 22, 1, 1, 29, 7, 21, 22, 17, 0, 18, 26,
		23, 10, 0, 2, 25, 1, 23, 4, 20, 9, 24, 27, 28, 31, 32, 12,
		30, 19, 5, 16, 7, 8, 15, 25, 13, 11, 20, 21, 17, 26,
	};
	/*** 失敗番号 → 失敗メッセージ (text[22+n]) ***/
	public static byte m_MissionFailMessageTbl[] = { 0, 1, 2, 3, 5, 4, 1, 6, 2, 3, 2 };

	////////////////////////////////////////////////////////////

	public BioData(BioCanvas canvas) {
		// Only stores the canvas; Init must run before any text, message or save method, since
		// those arrays stay null until then.
		m_BioCanvas = canvas;
	}

	/** 初期化: 文字列領域を作り、セーブデータを読み込む
	 * @param mode 読み込みモード
	 * @param seed 乱数の種 (未使用) */
	public void Init(int mode, int seed) {
		// Every slot starts as "", so a lookup past the loaded lines, or before loadText, returns
		// an empty string rather than null.
		text = newStrings(TextConstants.ITEM_COUNT);
		m_Mis_Message = newStrings(MIS_MESS_LINE_MAX);
		m_ItemNameData = newStrings(ITM_ALL_MAX + 1);
		m_ItemKaisetuData = newStrings(ITM_ALL_MAX + 1);

		m_SaveData = new byte[SAVE_DA_MAX];
		// Defaults are set before reading so that, when no save record exists or it is shorter
		// than SAVE_DA_MAX, the missing bytes keep the new-game values: empty item slots, with
		// knife and handgun owned.
		SaveReset(0, SAVE_DA_MAX);
		// ReadRecord yields null when the store or record 1 is missing.
		byte rec[] = ReadRecord(SAVE_REC_NAME, 1);
		if (rec != null) {
			// A record longer than SAVE_DA_MAX is cut to that size and the rest is ignored.
			System.arraycopy(rec, 0, m_SaveData, 0, Math.min(rec.length, SAVE_DA_MAX));
		}
		// The folder number is kept in the save bytes, so the store used by the folder methods
		// follows the loaded save.
		m_fol_id = m_SaveData[SAVE_DA_OPT_FOL];
	}

	/**
	 * Returns num empty strings; num 0 gives an empty array.
	 */
	private static String[] newStrings(int num) {
		String str[] = new String[num];
		for (int i = 0; i < num; i++) {
			str[i] = "";
		}
		return str;
	}

	////////////////////////////////////////////////////////////
	// テキスト

	/** all.txt を読み込む (1行 1項目) */
	public void loadText() {
		// The whole resource goes through SplitLine; a missing file gives no lines, leaving all of
		// text as "".
		String line[] = SplitLine(ReadResource("/" + TextConstants.FILE_NAME));
		// Stops at whichever is shorter, so extra lines in the file are dropped and missing ones
		// stay "".
		for (int i = 0; i < line.length && i < text.length; i++) {
			text[i] = line[i];
		}
	}

	/** アイテム名と解説を作る */
	public void initText() {
		// Needs loadText first, because both the names and the descriptions are read out of text.
		for (int id = 0; id < ITM_ALL_MAX; id++) {
			int name_no = id;
			// The two clear items share the names of their use-item counterparts; this check comes
			// before the weapon check, so it wins even for IDs at or above ITM_WEP_KNI_ID.
			if (id == ITM_CLR_DANYAKU_ID || id == ITM_CLR_HARVE_ID) {
				name_no = id - ITM_CLR_DANYAKU_ID + ITM_USE_DANYAKU_ID;
			} else if (id >= ITM_WEP_KNI_ID) {
				// IDs from ITM_WEP_KNI_ID on take the name line two before their own ID, so they
				// read text[60 + id].
				name_no = id - 2;
			}
			// Names start at text[62]; for example, name_no 5 reads text[67].
			m_ItemNameData[id] = text[62 + name_no];
			// A -1 entry leaves the description as ""; ID 2 has entry 4 and so reads text[117].
			if (ITEM_KAISETU_NO[id] >= 0) {
				m_ItemKaisetuData[id] = text[113 + ITEM_KAISETU_NO[id]];
			}
		}
	}

	/** ミッション中のメッセージ (1行目に全文、2行目は空)
	 * @param type MESS_TYPE_*
	 * @param id メッセージ / アイテム ID
	 * @param line 行
	 * @param atb 属性 */
	public String GetMessageStr(int type, byte id, int line, int atb) {
		// Every message fits on the first line, so any other line number returns "".
		if (line != 0) {
			return "";
		}
		switch (type) {
		case MESS_TYPE_CLEAR:
			return text[29 + id];
		case MESS_TYPE_FAIL:
			return text[22 + id];
		case MESS_TYPE_BG_NAME:
			return text[1 + id];
		case MESS_TYPE_ITEM_GET:
			// The suffix is text[9] for atb 0, text[12] for atb 1 and text[13] for any other
			// value.
			return m_ItemNameData[id] + text[atb == 0 ? 9 : (atb == 1 ? 12 : 13)];
		case MESS_TYPE_CLR_ITEM_NUM_GET:
			// Adds a second line made of text[11] followed by atb as a decimal number; for
			// example, atb 3 ends the string with "3".
			return m_ItemNameData[id] + text[9] + "\n" + text[11] + atb;
		case MESS_TYPE_SP_ITEM_GET:
			return text[16 + id];
		case MESS_TYPE_INFO:
			// id indexes INFO_MESS_NO, so id 2 reads text[20].
			return text[INFO_MESS_NO[id]];
		}
		// Unknown types return "".
		return "";
	}

	/*** INFO メッセージの text 番号 ***/
	private static final int INFO_MESS_NO[] = { 15, 14, 20, 19, 21 };

	/** ミッションのテキストを m_Mis_Message に入れる
	 * @param mis_no 項目番号
	 * @param file_id データ ID
	 * @param line_pos 格納位置
	 * @param line_num 行数 */
	public void CreteMissionInfo(int mis_no, int file_id, int line_pos, int line_num) {
		// GetFileData returns null for an ID it does not map, and the other overload then falls
		// back to the mission-name file.
		CreteMissionInfo(GetFileData(file_id, -1), mis_no, line_pos, line_num);
	}

	/** ミッション名を読み込み済みのデータから m_Mis_Message に入れる */
	public void CreteMissionInfo(byte data[], int mis_no, int line_pos, int line_num) {
		if (data == null) {
			data = GetFileData(ID_DA_MIS_NAME_TXT, -1);
		}
		String line[] = SplitLine(data);
		// Blanks up to line_num lines from line_pos, stopping at MIS_MESS_LINE_MAX, before
		// anything is written.
		for (int i = 0; i < line_num && line_pos + i < MIS_MESS_LINE_MAX; i++) {
			m_Mis_Message[line_pos + i] = "";
		}
		// Only the single line mis_no is stored, at line_pos; an index outside the file leaves the
		// cleared lines blank.
		if (mis_no >= 0 && mis_no < line.length) {
			m_Mis_Message[line_pos] = line[mis_no];
		}
	}

	/**
	 * Blanks every mission line, so later reads of m_Mis_Message see "" rather than old text.
	 */
	public void TermMissionInfo() {
		for (int i = 0; i < MIS_MESS_LINE_MAX; i++) {
			m_Mis_Message[i] = "";
		}
	}

	/** テキストを行に分ける ("\n" は改行) */
	private static String[] SplitLine(byte data[]) {
		// null data gives an empty array.
		Vector vec = new Vector();
		if (data != null) {
			String str;
			try {
				// Bytes are read as UTF-8; if that decoding throws, the platform's default
				// encoding is used instead.
				str = new String(data, "UTF-8");
			} catch (Exception e) {
				str = new String(data);
			}
			int s = 0;
			// The loop uses <= so that the piece after the last '\n', or an empty input, is still
			// visited once.
			while (s <= str.length()) {
				int e = str.indexOf('\n', s);
				if (e < 0) {
					e = str.length();
				}
				String line = str.substring(s, e);
				// Drops the carriage return of a CRLF line end.
				if (line.endsWith("\r")) {
					line = line.substring(0, line.length() - 1);
				}
				int k;
				// Replaces each two-character backslash-n sequence in the line with a real line
				// break.
				while ((k = line.indexOf("\\n")) >= 0) {
					line = line.substring(0, k) + "\n" + line.substring(k + 2);
				}
				// A line ended by '\n' is kept even when empty, but the trailing piece is kept
				// only if it has text; "a\nb\n" gives two lines and "a\n\nb" gives three.
				if (e < str.length() || line.length() > 0) {
					vec.addElement(line);
				}
				s = e + 1;
			}
		}
		String line[] = new String[vec.size()];
		vec.copyInto(line);
		return line;
	}

	////////////////////////////////////////////////////////////
	// データファイル

	/** データファイル (ID_DA_*) を読む
	 * @param id データ ID
	 * @param sub 部屋 / アイテム / キャラ番号 (-1 全体)
	 * @return データ (無い時は null) */
	public byte[] GetFileData(int id, int sub) {
		// Only the atari, item and status files put sub into the name (sub 3 gives "/atari3.csv");
		// every other ID ignores sub.
		String name;
		switch (id) {
		case ID_DA_KABEPOS_BIN:		name = "/atari" + sub + ".csv";		break;
		case ID_DA_MISSION_BIN:		name = "/mission.csv";				break;
		case ID_DA_EN_POS_BIN:		name = "/enpos.csv";				break;
		case ID_DA_FONT_2D:			name = "/font.png";					break;
		case ID_DA_ITM_POS_BIN:		name = "/itmpos.csv";				break;
		case ID_DA_USE_ITM_ICON:	name = "/item" + sub + ".png";		break;
		case ID_DA_STA_PAYER:		name = "/status" + sub + ".png";	break;
		case ID_DA_MIS_NAME_TXT:	name = "/mis_name.txt";				break;
		case ID_DA_MIS_STORY_TXT:	name = "/mis_story.txt";			break;
		case ID_DA_MIS_CHUI_TXT:	name = "/mis_chui.txt";				break;
		case ID_DA_MIS_CLEAR_TXT:	name = "/mis_clear.txt";			break;
		case ID_DA_TITLE:			name = "/title.png";				break;
		case ID_DA_OMAKE_PNG:		name = "/omake.png";				break;
		case ID_DA_ENDING1_PNG:		name = "/ending1.png";				break;
		case ID_DA_ENDING2_PNG:		name = "/ending2.png";				break;
		// IDs with no file mapped return null without touching the JAR.
		default:
			return null;
		}
		return ReadResource(name);
	}

	/** JAR 内のファイルを最後まで読む (無い時は null) */
	public byte[] ReadResource(String name) {
		InputStream in = null;
		try {
			in = getClass().getResourceAsStream(name);
			// A missing resource gives null.
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buf[] = new byte[1024];
			int n;
			// Copies in 1024-byte chunks until read reports the end of the stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns null whenever the image cannot be built, including for null data, since the
	 * NullPointerException from data.length is caught too.
	 */
	public Image GetImage(byte data[]) {
		try {
			return Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}

	public ActionTable GetAction(String path) {
		return new ActionTable(path);
	}

	/** CSV の数値を全て読む */
	public int[] ReadCsv(byte data[]) {
		if (data == null) {
			return null;
		}
		// Each number needs at least one digit, and all but the last need a separator byte after
		// them, so length/2 + 1 slots hold every number; "1,2,3" has 5 bytes and room for 3.
		int val[] = new int[data.length / 2 + 1];
		int num = 0;
		int i = 0;
		// Any byte that is not part of a number is skipped as a separator, so "12,-3,x4" gives 12,
		// -3 and 4.
		while (i < data.length) {
			boolean minus = false;
			// A '-' counts as a sign only when a digit follows it; a lone '-' is skipped.
			if (data[i] == '-' && i + 1 < data.length && data[i + 1] >= '0' && data[i + 1] <= '9') {
				minus = true;
				i++;
			}
			if (data[i] >= '0' && data[i] <= '9') {
				int v = 0;
				while (i < data.length && data[i] >= '0' && data[i] <= '9') {
					v = v * 10 + (data[i++] - '0');
				}
				val[num++] = minus ? -v : v;
			} else {
				i++;
			}
		}
		// The result is trimmed to the count found; input without digits gives an empty array.
		int ret[] = new int[num];
		System.arraycopy(val, 0, ret, 0, num);
		return ret;
	}

	/** ミッション表の mis_no 行 (先頭はミッション番号、119 個以上に 0 で埋める) */
	public int[] GetMissionCsv(byte data[], int mis_no) {
		if (data == null) {
			return null;
		}
		int s = 0;
		// Runs up to i == data.length so that a last line without '\n' is still checked.
		for (int i = 0; i <= data.length; i++) {
			if (i == data.length || data[i] == '\n') {
				byte line[] = new byte[i - s];
				System.arraycopy(data, s, line, 0, i - s);
				// Each line is parsed on its own; a trailing '\r' or any text on it is skipped by
				// ReadCsv.
				int row[] = ReadCsv(line);
				// Matches on the first number of the line; blank lines give an empty row and are
				// passed over.
				if (row.length > 0 && row[0] == mis_no) {
					// Rows shorter than MISSION_DATA_MAX are padded with zeros so callers can
					// index up to it; longer rows are returned whole.
					int ret[] = new int[Math.max(row.length, MISSION_DATA_MAX)];
					System.arraycopy(row, 0, ret, 0, row.length);
					return ret;
				}
				s = i + 1;
			}
		}
		// null when no line starts with mis_no.
		return null;
	}

	////////////////////////////////////////////////////////////
	// セーブ

	/** JAR データの記録 (各データは自分のリソースを読むので何もしない) */
	public void WriteRecord(int rec_id, byte data[]) {
	}

	/**
	 * Writes all of m_SaveData as record 1 of the save store; whether the write worked is not
	 * reported.
	 */
	public void SaveGameData() {
		WriteRecordStore(SAVE_REC_NAME, 1, m_SaveData);
	}

	public int GetSaveDataInt(int idx) {
		// Reads four bytes big-endian; each is masked with 0xff so a negative byte does not spread
		// its sign. For example, bytes 0,0,1,44 give 300.
		return ((m_SaveData[idx] & 0xff) << 24) | ((m_SaveData[idx + 1] & 0xff) << 16)
			| ((m_SaveData[idx + 2] & 0xff) << 8) | (m_SaveData[idx + 3] & 0xff);
	}

	public void SetSaveDataInt(int idx, int val) {
		// Stores val big-endian across idx..idx+3, the layout GetSaveDataInt reads back.
		m_SaveData[idx] = (byte) (val >> 24);
		m_SaveData[idx + 1] = (byte) (val >> 16);
		m_SaveData[idx + 2] = (byte) (val >> 8);
		m_SaveData[idx + 3] = (byte) val;
	}

	/** 所持アイテムか */
	public boolean CheckSaveHaveItem(int itm_id) {
		// Clear items, including the two that SetSaveHaveItem maps to use items, are never
		// reported as owned here.
		if (itm_id < 0 || itm_id >= ITM_NO_ITEM_ID || (itm_id >= ITM_CLR_HANYOU_ID && itm_id <= ITM_CLR_WAKUTIN_ID)
			|| itm_id == ITM_CLR_DANYAKU_ID || itm_id == ITM_CLR_HARVE_ID) {
			return false;
		}
		// Looks through every item slot from SAVE_DA_ITM_SP up to SAVE_DA_MIS_CLR_ROOT; the cast
		// matches the signed byte a slot holds.
		for (int i = SAVE_DA_ITM_SP; i < SAVE_DA_MIS_CLR_ROOT; i++) {
			if (m_SaveData[i] == (byte) itm_id) {
				return true;
			}
		}
		return false;
	}

	/** アイテムを記録する
	 * @return 新しく記録したら true */
	public boolean SetSaveHaveItem(int itm_id) {
		int pos = -1;
		if (itm_id == ITM_CLR_DANYAKU_ID || itm_id == ITM_CLR_HARVE_ID) {
			// The two clear items are stored as their use-item counterparts.
			itm_id = itm_id - ITM_CLR_DANYAKU_ID + ITM_USE_DANYAKU_ID;
		}
		// IDs outside the item range and the other clear items are not stored.
		if (itm_id < 0 || itm_id >= ITM_NO_ITEM_ID || (itm_id >= ITM_CLR_HANYOU_ID && itm_id <= ITM_CLR_WAKUTIN_ID)) {
			return false;
		} else if (itm_id >= ITM_USE_DANYAKU_ID && itm_id <= ITM_USE_SPRAY_ID) {
			// 通常アイテムは個数制限まで重ねて入れる
			int max = (itm_id == ITM_USE_DANYAKU_ID) ? ITM_USE_DANYAKU_MAX
					: ((itm_id == ITM_USE_HARVE_ID) ? ITM_USE_HARVE_MAX : ITM_USE_SPRAY_MAX);
			int num = 0;
			// Scans from the last slot down, so pos ends at the lowest empty (negative) slot while
			// num counts the copies already held.
			for (int i = SAVE_DA_ITM_NOR + SAVE_NUM_ITM_NOR - 1; i >= SAVE_DA_ITM_NOR; i--) {
				if (m_SaveData[i] == (byte) itm_id) {
					num++;
				} else if (m_SaveData[i] < 0) {
					pos = i;
				}
			}
			// Refused when the item is already at its cap or no slot is empty.
			if (num >= max || pos < 0) {
				return false;
			}
		} else if (itm_id >= ITM_USE_SCOPE_ID && itm_id <= ITM_USE_GLOVE_ID) {
			// Each special item has its own fixed slot, offset from SAVE_DA_ITM_SP.
			pos = SAVE_DA_ITM_SP + itm_id - ITM_USE_SCOPE_ID;
		} else if (itm_id >= MIS_KEY_ITEM_S && itm_id <= ITM_KEY_CARD_KEY_ID) {
			// Key items likewise map one-to-one onto slots from SAVE_DA_ITM_KEY.
			pos = SAVE_DA_ITM_KEY + itm_id - MIS_KEY_ITEM_S;
		} else {
			// Weapons take their place in SAVE_WEP_ORDER; when not found, IndexOf gives -1, pos
			// drops below SAVE_DA_ITM_WEP, and SAVE_EXT_ORDER is tried instead.
			pos = SAVE_DA_ITM_WEP + IndexOf(SAVE_WEP_ORDER, itm_id);
			if (pos < SAVE_DA_ITM_WEP) {
				pos = SAVE_DA_ITM_EXT + IndexOf(SAVE_EXT_ORDER, itm_id);
			}
		}
		// A fixed slot that already holds the ID means the item is owned, so nothing changes and
		// false is returned.
		if (m_SaveData[pos] == (byte) itm_id) {
			return false;
		}
		m_SaveData[pos] = (byte) itm_id;
		return true;
	}

	/**
	 * Returns the first index of val, or -1.
	 */
	private static int IndexOf(int tbl[], int val) {
		for (int i = 0; i < tbl.length; i++) {
			if (tbl[i] == val) {
				return i;
			}
		}
		return -1;
	}

	/** ニューゲーム: フラグ・オプション・DL フラグ以外を初期化 */
	public void SaveAllReset() {
		// Clears only the range from SAVE_DA_PL_NO up to SAVE_DA_DL_KANOU_FLG, in memory;
		// SaveGameData must be called to keep the result.
		SaveReset(SAVE_DA_PL_NO, SAVE_DA_DL_KANOU_FLG);
	}

	/** 全て初期化して記録する */
	public void SaveAllResetEverything() {
		SaveReset(0, SAVE_DA_MAX);
		// m_fol_id is read again because the reset also changed the folder byte it comes from.
		m_fol_id = m_SaveData[SAVE_DA_OPT_FOL];
		SaveGameData();
	}

	/** ミッション履歴を消す */
	public void SaveRirekiClr() {
		// Zeroes the history bytes in memory only; nothing is written to the store here.
		for (int i = SAVE_DA_MIS_CLR_ROOT; i < SAVE_DA_MIS_CLR_NUM; i++) {
			m_SaveData[i] = 0;
		}
	}

	/** [start, end) を新規の値にする: アイテム欄は空 (-1)、ナイフとハンドガンは所持 */
	private void SaveReset(int start, int end) {
		for (int i = start; i < end; i++) {
			// Item slots use -1 as empty; every other byte becomes 0.
			m_SaveData[i] = (byte) ((i >= SAVE_DA_ITM_SP && i < SAVE_DA_MIS_CLR_ROOT) ? -1 : 0);
		}
		// Knife and handgun are given back only when the range runs from the first weapon slot
		// past the first extra slot, so a partial reset leaves the item slots alone.
		if (start <= SAVE_DA_ITM_WEP && end > SAVE_DA_ITM_EXT) {
			SetSaveHaveItem(ITM_WEP_KNI_ID);
			SetSaveHaveItem(ITM_WEP_HAN_ID);
		}
	}

	////////////////////////////////////////////////////////////
	// レコードストア

	private static byte[] ReadRecord(String name, int rec_id) {
		RecordStore rs = null;
		try {
			// With create off, a missing store throws and gives null, as does a missing record,
			// such as the -1 that FindFolderFile returns when nothing matches.
			rs = RecordStore.openRecordStore(name, false);
			return rs.getRecord(rec_id);
		} catch (Exception e) {
			return null;
		} finally {
			// The store is closed whether or not the read worked.
			CloseRecord(rs);
		}
	}

	private static boolean WriteRecordStore(String name, int rec_id, byte data[]) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(name, true);
			// Record IDs start at 1 and grow by one, so empty records are added until rec_id
			// exists; on a new store one record is added and record 1 is then overwritten.
			while (rs.getNextRecordID() <= rec_id) {
				rs.addRecord(null, 0, 0);
			}
			rs.setRecord(rec_id, data, 0, data.length);
			return true;
		} catch (Exception e) {
			// Any failure returns false.
			return false;
		} finally {
			CloseRecord(rs);
		}
	}

	/**
	 * Errors on close are ignored.
	 */
	private static void CloseRecord(RecordStore rs) {
		try {
			if (rs != null) {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	////////////////////////////////////////////////////////////
	// ダウンロードデータ / フォルダ (端末内の記録領域。1ファイル 1レコード: 名前 + データ)

	public int GetDownLoadDataNo(int itm_id) {
		// An item not in the order table maps to 0.
		int no = IndexOf(m_DlItemOrderTbl, itm_id);
		return (no < 0) ? 0 : no;
	}

	public String Dl_GetDataName(int dl_no) {
		// Numbers above ID_DL_BIO_DATA4 are clamped to that last name.
		return DL_DATA_NAME[Math.min(dl_no, ID_DL_BIO_DATA4)];
	}

	/** フォルダ ("") / ファイルの有無 */
	public boolean Dl_CheckDataFolder(String name) {
		// "" asks about the folder itself; listRecordStores gives null when the MIDlet has no
		// stores, which counts as no folder.
		if (name.length() == 0) {
			String list[] = RecordStore.listRecordStores();
			return list != null && IndexOf(list, FolderName()) >= 0;
		}
		// A file exists when its record can be read, even if its data part is empty.
		return Get_FolderFile(name, 0) != null;
	}

	private static int IndexOf(String tbl[], String val) {
		for (int i = 0; i < tbl.length; i++) {
			if (tbl[i].equals(val)) {
				return i;
			}
		}
		return -1;
	}

	private String FolderName() {
		// The store name carries m_fol_id, so changing m_fol_id switches every folder method to
		// another store.
		return FOLDER_REC_NAME + m_fol_id;
	}

	public boolean Create_Folder() {
		RecordStore rs = null;
		try {
			// Opening with create set makes the store if it is absent; an existing store is simply
			// opened.
			rs = RecordStore.openRecordStore(FolderName(), true);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			CloseRecord(rs);
		}
	}

	/** ファイル / フォルダ ("") を消す */
	public void Del_FolderFile(String name) {
		RecordStore rs = null;
		try {
			// "" removes the whole folder store with all its files.
			if (name.length() == 0) {
				RecordStore.deleteRecordStore(FolderName());
				return;
			}
			int rec_id = FindFolderFile(name, null);
			// Record IDs start at 1, so the -1 from a failed search deletes nothing.
			if (rec_id > 0) {
				rs = RecordStore.openRecordStore(FolderName(), false);
				rs.deleteRecord(rec_id);
			}
		} catch (Exception e) {
		} finally {
			CloseRecord(rs);
		}
	}

	/** ファイルの offset 以降 (無い時は null) */
	public byte[] Get_FolderFile(String name, int offset) {
		byte rec[] = ReadRecord(FolderName(), FindFolderFile(name, null));
		if (rec == null) {
			return null;
		}
		// Skips the two-byte big-endian name length and the name. For example, name "ab" with 10
		// data bytes makes a 14-byte record, s is 4 + offset, and offset 0 returns the 10 bytes.
		int s = 2 + ((rec[0] & 0xff) << 8 | (rec[1] & 0xff)) + offset;
		// When offset reaches the end of the data, the result is an empty array.
		byte data[] = new byte[Math.max(rec.length - s, 0)];
		System.arraycopy(rec, s, data, 0, data.length);
		return data;
	}

	public boolean Set_FolderFile(String name, byte data[]) {
		RecordStore rs = null;
		try {
			// Record layout is a two-byte name length, the UTF-8 name, then the data, so name
			// lengths go up to 65535 bytes.
			byte nm[] = name.getBytes("UTF-8");
			byte rec[] = new byte[2 + nm.length + data.length];
			rec[0] = (byte) (nm.length >> 8);
			rec[1] = (byte) nm.length;
			System.arraycopy(nm, 0, rec, 2, nm.length);
			System.arraycopy(data, 0, rec, 2 + nm.length, data.length);
			// Any older record with this name is removed first, so each name has at most one
			// record.
			Del_FolderFile(name);
			// Opening with create set means saving a file also makes the folder if it was missing.
			rs = RecordStore.openRecordStore(FolderName(), true);
			rs.addRecord(rec, 0, rec.length);
			return true;
		} catch (Exception e) {
			// Any error, including null data, returns false.
			return false;
		} finally {
			CloseRecord(rs);
		}
	}

	/** フォルダ内のファイル名を m_FolderFileName に入れる */
	public void Set_FolderFileName() {
		Vector vec = new Vector();
		// Searching for "" with a Vector collects every name on the way; a missing folder leaves
		// the list empty.
		FindFolderFile("", vec);
		m_FolderFileName = new String[vec.size()];
		vec.copyInto(m_FolderFileName);
	}

	/** フォルダ内のファイルを探す
	 * @param name ファイル名
	 * @param vec null 以外なら調べたファイル名を入れる
	 * @return レコード ID (無い時は -1) */
	private int FindFolderFile(String name, Vector vec) {
		RecordStore rs = null;
		RecordEnumeration re = null;
		try {
			rs = RecordStore.openRecordStore(FolderName(), false);
			// No filter or comparator is given, so names come in whatever order the record store
			// yields.
			re = rs.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				int rec_id = re.nextRecordId();
				byte rec[] = rs.getRecord(rec_id);
				// Decodes the name from the header bytes, as in Get_FolderFile.
				String nm = new String(rec, 2, (rec[0] & 0xff) << 8 | (rec[1] & 0xff), "UTF-8");
				if (nm.equals(name)) {
					// Returns on the first match; names seen before it are already in vec, but the
					// match itself is not added.
					return rec_id;
				}
				if (vec != null) {
					vec.addElement(nm);
				}
			}
		} catch (Exception e) {
		} finally {
			if (re != null) {
				// The enumeration is destroyed before the store is closed.
				re.destroy();
			}
			CloseRecord(rs);
		}
		// Any error, such as a missing store, also ends here with -1.
		return -1;
	}

	/** エラーメッセージ: 決定でゲーム終了 */
	public void Dl_M_Error(int trg) {
		// Only the fire bit of trg matters; other keys leave the message as it is.
		if ((trg & J_DeviceConstants.KEY_FIRE) != 0) {
			m_Dl_Message = NET_ERR_GAME_END;
		}
	}

	public void Dl_Term() {
		m_Dl_DataBuf = null;
	}
}
