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

	public BioCanvas m_BioCanvas;

	/*** テキスト ***/
	public String text[];
	public String m_Mis_Message[];
	public String m_ItemNameData[];
	public String m_ItemKaisetuData[];

	/*** セーブデータ ***/
	public byte m_SaveData[];

	/*** ダウンロード / フォルダ ***/
	public int m_fol_id = ID_DATA_FOL_MS;
	public int m_NetErrorId = NET_SUCCESS;
	public int m_DlItemOrderTbl[] = {};
	public int m_DownLoadItemNo[] = {};
	public int m_Dl_Cursol = 0;
	public int m_Dl_Message = NET_SUCCESS;
	public int m_Dl_SubTask = 0;
	public String m_Dl_FileName;
	public byte m_Dl_DataBuf[];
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

	/*** 敵キャラデータ [番号][EN_DATA_*] ***/
	public static short m_EnDataList[][] = {
		//	type hp  hos foot walk run heya ai  sea mov atk out
		{	0,  200,  0,  0,  40,  80,  0,  0,  0,  1,  0,  0	},	// 0 プレイヤー
		{	1,  60,  20,  20,  20,  30,  0,  0,  0,  1,  1,  0	},	// 1 ゾンビ
		{	2,  120, 20,  40,  40,  80,  0,  0,  0,  1,  1,  0	},	// 2 ハンター
		{	3,  400,  0,  80,  40,  60,  2,  0,  0,  1,  1,  0	},	// 3 追跡者
		{	4,  60,   0,  20,  30,  50,  0,  0,  0, 13,  0,  0	},	// 4 市民A
		{	5,  60,   0,  20,  30,  50,  0,  0,  0, 13,  0,  0	},	// 5 市民B
		{	1,  60,  20,  20,  20,  30,  0,  0,  0,  1,  1,  0	},	// 6
	};

	/*** 切り替えポイント [番号][部屋,x,y,z,半径,回転,向き,敵出現] ***/
	public static int m_KirikaePointData[][] = {
		{	0,     0, 0,     0, 300,    0,    0, 1	},	// 0 部屋0 中央
	};
	/*** ドア [部屋, ポイント, 行き先ポイント(<0 開かない), 壁No] ***/
	public static int m_RoomKirikaeData[][] = {};
	/*** 通り抜け [部屋, 行き先ポイント, 壁No] ***/
	public static int m_BgKirikaeData[][] = {};
	/*** ナビアイコン [種類, ポイント, 行き先部屋, x, y] ***/
	public static int m_NaviIconData[][] = {};
	/*** 部屋間移動 [from][to] → ポイント ***/
	public int m_MoveAreaBgTbl[][] = new int[BioCtrlConstants.BG_MAX][BioCtrlConstants.BG_MAX];
	/*** 一般人の避難ポイント ***/
	public static int m_BgClearPointNo[] = new int[BioCtrlConstants.BG_MAX];
	/*** 部屋名 (text[1+n]) ***/
	public static byte m_BgNameTbl[] = { 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 5, 6, 6, 7, 7 };
	/*** カメラ [部屋][x,y,z,rx,ry,rz,視野,遠] ***/
	public static int m_ViwData[][] = new int[BioCtrlConstants.BG_MAX][8];
	/*** 前景オブジェ [部屋][幅,高さ,x,y,z] ***/
	public static int m_BgObjPosData[][] = new int[BioCtrlConstants.BG_MAX][5];
	/*** メッセージ壁 [部屋, 壁No] ***/
	public static byte m_KabeMessTbl[][] = {};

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
	/*** 武器種類ごとの装弾数 ***/
	public static int m_PlWepTamaMax[] = { 0, 15, 6, 7, 8, 60, 100 };
	/*** 武器の高さ ***/
	public static int m_PlWepHeight[] = { 900, 1000, 1000, 1000, 1000, 1000, 1000 };
	/*** プレイヤーデータ (PL_DATA_*) ***/
	public static short m_PlDataList[] = { 0, 200, 5, 10, 20, 10, 50, 10, 5, 30 };
	/*** プレイヤー基本ダメージ (距離別) ***/
	public static byte m_PlBaseDmgTbl[] = { 30, 20, 10 };
	/*** プレイヤー追加ダメージ [対象キャラ種類][...] ***/
	public static byte m_PlSubDmgTbl[][] = new byte[BioCtrlConstants.ID_CH_MAX][10];
	/*** キャラの高さ [キャラ種類][攻撃状態] ***/
	public static int m_CharSintyoList[][] = new int[BioCtrlConstants.ID_CH_MAX][11];
	/*** 部屋移動の秒数 [キャラ種類] ***/
	public static int m_MoveAreaBgSpd[] = { 10, 10, 10, 10, 10, 10, 10, 10, 10 };
	/*** 敵の攻撃ダメージ ***/
	public static byte m_EnBaseDmgTbl[] = { 10, 20, 15, 20, 25, 30, 40, 20, 30, 40, 60 };
	public static byte m_EnToEnDmgTbl[] = { 10, 20, 15, 20, 25, 30, 40, 20, 30, 40, 60 };
	/*** クリア判定 / メッセージ ***/
	public static byte m_MissionClrNoTbl[] = new byte[46];
	public static byte m_MissionClrMessageTbl[] = new byte[46];
	public static byte m_MissionFailMessageTbl[] = { 0, 1, 2, 3, 4, 5, 6, 2, 2, 3, 2 };

	////////////////////////////////////////////////////////////

	public BioData(BioCanvas canvas) {
		m_BioCanvas = canvas;
	}

	/** 初期化: 文字列領域を作り、セーブデータを読み込む
	 * @param mode 読み込みモード
	 * @param seed 乱数の種 (未使用) */
	public void Init(int mode, int seed) {
		text = newStrings(TextConstants.ITEM_COUNT);
		m_Mis_Message = newStrings(MIS_MESS_LINE_MAX);
		m_ItemNameData = newStrings(ITM_ALL_MAX + 1);
		m_ItemKaisetuData = newStrings(ITM_ALL_MAX + 1);

		m_SaveData = new byte[SAVE_DA_MAX];
		SaveReset(0, SAVE_DA_MAX);
		byte rec[] = ReadRecord(SAVE_REC_NAME, 1);
		if (rec != null) {
			System.arraycopy(rec, 0, m_SaveData, 0, Math.min(rec.length, SAVE_DA_MAX));
		}
		m_fol_id = m_SaveData[SAVE_DA_OPT_FOL];
	}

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
		String line[] = SplitLine(ReadResource("/" + TextConstants.FILE_NAME));
		for (int i = 0; i < line.length && i < text.length; i++) {
			text[i] = line[i];
		}
	}

	/** アイテム名と解説を作る */
	public void initText() {
		for (int id = 0; id < ITM_ALL_MAX; id++) {
			int name_no = id;
			if (id == ITM_CLR_DANYAKU_ID || id == ITM_CLR_HARVE_ID) {
				name_no = id - ITM_CLR_DANYAKU_ID + ITM_USE_DANYAKU_ID;
			} else if (id >= ITM_WEP_KNI_ID) {
				name_no = id - 2;
			}
			m_ItemNameData[id] = text[62 + name_no];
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
			return m_ItemNameData[id] + text[atb == 0 ? 9 : (atb == 1 ? 12 : 13)];
		case MESS_TYPE_CLR_ITEM_NUM_GET:
			return m_ItemNameData[id] + text[9] + "\n" + text[11] + atb;
		case MESS_TYPE_SP_ITEM_GET:
			return text[16 + id];
		case MESS_TYPE_INFO:
			return text[INFO_MESS_NO[id]];
		}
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
		CreteMissionInfo(GetFileData(file_id, -1), mis_no, line_pos, line_num);
	}

	/** ミッション名を読み込み済みのデータから m_Mis_Message に入れる */
	public void CreteMissionInfo(byte data[], int mis_no, int line_pos, int line_num) {
		if (data == null) {
			data = GetFileData(ID_DA_MIS_NAME_TXT, -1);
		}
		String line[] = SplitLine(data);
		for (int i = 0; i < line_num && line_pos + i < MIS_MESS_LINE_MAX; i++) {
			m_Mis_Message[line_pos + i] = "";
		}
		if (mis_no >= 0 && mis_no < line.length) {
			m_Mis_Message[line_pos] = line[mis_no];
		}
	}

	public void TermMissionInfo() {
		for (int i = 0; i < MIS_MESS_LINE_MAX; i++) {
			m_Mis_Message[i] = "";
		}
	}

	/** テキストを行に分ける ("\n" は改行) */
	private static String[] SplitLine(byte data[]) {
		Vector vec = new Vector();
		if (data != null) {
			String str;
			try {
				str = new String(data, "UTF-8");
			} catch (Exception e) {
				str = new String(data);
			}
			int s = 0;
			while (s <= str.length()) {
				int e = str.indexOf('\n', s);
				if (e < 0) {
					e = str.length();
				}
				String line = str.substring(s, e);
				if (line.endsWith("\r")) {
					line = line.substring(0, line.length() - 1);
				}
				int k;
				while ((k = line.indexOf("\\n")) >= 0) {
					line = line.substring(0, k) + "\n" + line.substring(k + 2);
				}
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
		default:
			return null;
		}
		return ReadResource(name);
	}

	/** JAR 内のファイルを最後まで読む (無い時は null) */
	private byte[] ReadResource(String name) {
		InputStream in = null;
		try {
			in = getClass().getResourceAsStream(name);
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buf[] = new byte[1024];
			int n;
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
		int val[] = new int[data.length / 2 + 1];
		int num = 0;
		int i = 0;
		while (i < data.length) {
			boolean minus = false;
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
		for (int i = 0; i <= data.length; i++) {
			if (i == data.length || data[i] == '\n') {
				byte line[] = new byte[i - s];
				System.arraycopy(data, s, line, 0, i - s);
				int row[] = ReadCsv(line);
				if (row.length > 0 && row[0] == mis_no) {
					int ret[] = new int[Math.max(row.length, MISSION_DATA_MAX)];
					System.arraycopy(row, 0, ret, 0, row.length);
					return ret;
				}
				s = i + 1;
			}
		}
		return null;
	}

	////////////////////////////////////////////////////////////
	// セーブ

	/** JAR データの記録 (各データは自分のリソースを読むので何もしない) */
	public void WriteRecord(int rec_id, byte data[]) {
	}

	public void SaveGameData() {
		WriteRecordStore(SAVE_REC_NAME, 1, m_SaveData);
	}

	public int GetSaveDataInt(int idx) {
		return ((m_SaveData[idx] & 0xff) << 24) | ((m_SaveData[idx + 1] & 0xff) << 16)
			| ((m_SaveData[idx + 2] & 0xff) << 8) | (m_SaveData[idx + 3] & 0xff);
	}

	public void SetSaveDataInt(int idx, int val) {
		m_SaveData[idx] = (byte) (val >> 24);
		m_SaveData[idx + 1] = (byte) (val >> 16);
		m_SaveData[idx + 2] = (byte) (val >> 8);
		m_SaveData[idx + 3] = (byte) val;
	}

	/** 所持アイテムか */
	public boolean CheckSaveHaveItem(int itm_id) {
		if (itm_id < 0 || itm_id >= ITM_NO_ITEM_ID || (itm_id >= ITM_CLR_HANYOU_ID && itm_id <= ITM_CLR_WAKUTIN_ID)
			|| itm_id == ITM_CLR_DANYAKU_ID || itm_id == ITM_CLR_HARVE_ID) {
			return false;
		}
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
			itm_id = itm_id - ITM_CLR_DANYAKU_ID + ITM_USE_DANYAKU_ID;
		}
		if (itm_id < 0 || itm_id >= ITM_NO_ITEM_ID || (itm_id >= ITM_CLR_HANYOU_ID && itm_id <= ITM_CLR_WAKUTIN_ID)) {
			return false;
		} else if (itm_id >= ITM_USE_DANYAKU_ID && itm_id <= ITM_USE_SPRAY_ID) {
			// 通常アイテムは個数制限まで重ねて入れる
			int max = (itm_id == ITM_USE_DANYAKU_ID) ? ITM_USE_DANYAKU_MAX
					: ((itm_id == ITM_USE_HARVE_ID) ? ITM_USE_HARVE_MAX : ITM_USE_SPRAY_MAX);
			int num = 0;
			for (int i = SAVE_DA_ITM_NOR + SAVE_NUM_ITM_NOR - 1; i >= SAVE_DA_ITM_NOR; i--) {
				if (m_SaveData[i] == (byte) itm_id) {
					num++;
				} else if (m_SaveData[i] < 0) {
					pos = i;
				}
			}
			if (num >= max || pos < 0) {
				return false;
			}
		} else if (itm_id >= ITM_USE_SCOPE_ID && itm_id <= ITM_USE_GLOVE_ID) {
			pos = SAVE_DA_ITM_SP + itm_id - ITM_USE_SCOPE_ID;
		} else if (itm_id >= MIS_KEY_ITEM_S && itm_id <= ITM_KEY_CARD_KEY_ID) {
			pos = SAVE_DA_ITM_KEY + itm_id - MIS_KEY_ITEM_S;
		} else {
			pos = SAVE_DA_ITM_WEP + IndexOf(SAVE_WEP_ORDER, itm_id);
			if (pos < SAVE_DA_ITM_WEP) {
				pos = SAVE_DA_ITM_EXT + IndexOf(SAVE_EXT_ORDER, itm_id);
			}
		}
		if (m_SaveData[pos] == (byte) itm_id) {
			return false;
		}
		m_SaveData[pos] = (byte) itm_id;
		return true;
	}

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
		SaveReset(SAVE_DA_PL_NO, SAVE_DA_DL_KANOU_FLG);
	}

	/** 全て初期化して記録する */
	public void SaveAllResetEverything() {
		SaveReset(0, SAVE_DA_MAX);
		m_fol_id = m_SaveData[SAVE_DA_OPT_FOL];
		SaveGameData();
	}

	/** ミッション履歴を消す */
	public void SaveRirekiClr() {
		for (int i = SAVE_DA_MIS_CLR_ROOT; i < SAVE_DA_MIS_CLR_NUM; i++) {
			m_SaveData[i] = 0;
		}
	}

	/** [start, end) を新規の値にする: アイテム欄は空 (-1)、ナイフとハンドガンは所持 */
	private void SaveReset(int start, int end) {
		for (int i = start; i < end; i++) {
			m_SaveData[i] = (byte) ((i >= SAVE_DA_ITM_SP && i < SAVE_DA_MIS_CLR_ROOT) ? -1 : 0);
		}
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
			rs = RecordStore.openRecordStore(name, false);
			return rs.getRecord(rec_id);
		} catch (Exception e) {
			return null;
		} finally {
			CloseRecord(rs);
		}
	}

	private static boolean WriteRecordStore(String name, int rec_id, byte data[]) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(name, true);
			while (rs.getNextRecordID() <= rec_id) {
				rs.addRecord(null, 0, 0);
			}
			rs.setRecord(rec_id, data, 0, data.length);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			CloseRecord(rs);
		}
	}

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
		int no = IndexOf(m_DlItemOrderTbl, itm_id);
		return (no < 0) ? 0 : no;
	}

	public String Dl_GetDataName(int dl_no) {
		return DL_DATA_NAME[Math.min(dl_no, ID_DL_BIO_DATA4)];
	}

	/** フォルダ ("") / ファイルの有無 */
	public boolean Dl_CheckDataFolder(String name) {
		if (name.length() == 0) {
			String list[] = RecordStore.listRecordStores();
			return list != null && IndexOf(list, FolderName()) >= 0;
		}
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
		return FOLDER_REC_NAME + m_fol_id;
	}

	public boolean Create_Folder() {
		RecordStore rs = null;
		try {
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
			if (name.length() == 0) {
				RecordStore.deleteRecordStore(FolderName());
				return;
			}
			int rec_id = FindFolderFile(name, null);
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
		int s = 2 + ((rec[0] & 0xff) << 8 | (rec[1] & 0xff)) + offset;
		byte data[] = new byte[Math.max(rec.length - s, 0)];
		System.arraycopy(rec, s, data, 0, data.length);
		return data;
	}

	public boolean Set_FolderFile(String name, byte data[]) {
		RecordStore rs = null;
		try {
			byte nm[] = name.getBytes("UTF-8");
			byte rec[] = new byte[2 + nm.length + data.length];
			rec[0] = (byte) (nm.length >> 8);
			rec[1] = (byte) nm.length;
			System.arraycopy(nm, 0, rec, 2, nm.length);
			System.arraycopy(data, 0, rec, 2 + nm.length, data.length);
			Del_FolderFile(name);
			rs = RecordStore.openRecordStore(FolderName(), true);
			rs.addRecord(rec, 0, rec.length);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			CloseRecord(rs);
		}
	}

	/** フォルダ内のファイル名を m_FolderFileName に入れる */
	public void Set_FolderFileName() {
		Vector vec = new Vector();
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
		try {
			rs = RecordStore.openRecordStore(FolderName(), false);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				int rec_id = re.nextRecordId();
				byte rec[] = rs.getRecord(rec_id);
				String nm = new String(rec, 2, (rec[0] & 0xff) << 8 | (rec[1] & 0xff), "UTF-8");
				if (nm.equals(name)) {
					return rec_id;
				}
				if (vec != null) {
					vec.addElement(nm);
				}
			}
		} catch (Exception e) {
		} finally {
			CloseRecord(rs);
		}
		return -1;
	}

	/** エラーメッセージ: 決定でゲーム終了 */
	public void Dl_M_Error(int trg) {
		if ((trg & 0x10000) != 0) {
			m_Dl_Message = NET_ERR_GAME_END;
		}
	}

	public void Dl_Term() {
		m_Dl_DataBuf = null;
	}
}
