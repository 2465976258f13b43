import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;

final class BioCanvas extends Canvas
	implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants {

	/*** メインタスク:処理内容を決定する ***/
	private int m_MainTask;

	/*** サブタスク:タスク移行時の詳細処理を決定する ***/
	private int m_SubTask;

	/*** 画面表示タスク:どのページを表示するかを決定する ***/
	private int m_PaintTask;

	/*** 画面表示サブタスク:ページの表示詳細処理を決定する ***/
	private int m_PaintSubTask;

	/*** タスク移行用 ***/
	/*package*/ boolean m_TskChangeFlg = false;

	/*** 汎用カウンタ ***/
	private int m_Count = 0;

	/*** ゲーム本編処理判別 ***/
	private int m_PlayMode = 0;

	/*** プレイヤーステータス画像データ ***/
	Image m_PlStatus;
	/*** アイテム一覧画面のアイテム画像 ***/
	Image m_ItemList[];

	/*** 選択中のミッション番号 ***/
	/*package*/ int m_SelMissionNo = 0;
	int m_SelMisSoubi = 0;
	/*** 次の挑戦ミッション(最大3つ) ***/
	int m_NextMisNo[] = new int[3];
	int m_NextMisCond[] = new int[3];
	int m_NextKakusiMisNo[] = new int[3];
	boolean m_NextMisFlg[] = new boolean[3];
	boolean m_NextActKakusiMis[] = new boolean[3];
	int m_NextMisNum = 0;
	/*** バックアップ：選択中の装備 ***/
	byte m_Back_SelSoubi = -1;
	/*** バックアップ：使用武器 ***/
	byte m_Back_SelWepon = 0;

	int m_IntrPosX[] = new int[5];
	int m_IntrPosY[] = new int[5];
	int m_IntrData[] = new int[14];
	int m_IntrWakuNumX[] = new int[4];
	int m_IntrWakuNumY = 0;
	int m_IntrSelInfo = 0;

	/*** コントロールクラス ***/
	public BioCtrl m_BioCtrl;
	/*** データクラス ***/
	public BioData m_BioData;

	/*** キー情報 ***/
	public int m_Trg = 0;

	/*** クリア後の処理判別 ***/
	public boolean m_ClrRetryFlg = false;

	private int controlScrollTopLine;
	private String missonLines[];
	private String missonText;
	Image effectsImage;
	byte effectsBytes[];


	/****************************
	*
	* プレイヤー選択画面
	*
	****************************/
	private void runPlayerSelect() {
		final int PSEL_TOP     = 0;
		final int PSEL_MAIN    = 1;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case 0:
				/*** 初期状態として先頭のプレイヤーを表示しておく ***/
				m_BioCtrl.m_PlDataNo = 0;
				m_BioCtrl.m_PlTexNo = 0;
				m_PlStatus = m_BioData.GetImage(
					m_BioData.GetFileData(36, m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0])
				);
				m_IntrPosX[PSEL_TOP] = 0;
				m_IntrPosX[PSEL_MAIN] = 0;
				m_IntrData[0] = 0;
				if (m_BioData.CheckSaveHaveItem(35)) {
					m_IntrData[1] = 6;
				} else {
					m_IntrData[1] = -1;
				}
				if (m_BioData.CheckSaveHaveItem(36)) {
					m_IntrData[2] = 7;
				} else {
					m_IntrData[2] = -1;
				}
				if (m_BioData.CheckSaveHaveItem(37)) {
					m_IntrData[3] = 8;
				} else {
					m_IntrData[3] = -1;
				}
				m_IntrData[4] = 0;
				m_PaintTask = 21;
				m_SubTask++;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				break;
			/*** メイン処理 ***/
			case 1:
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					if (m_IntrData[m_IntrPosX[PSEL_TOP]] >= 0) {
						m_PaintTask = 0;
						m_SubTask = 99;
					}
				}
				/*** 先頭のプレイヤー選択時は衣装を切り替える ***/
				if (m_IntrPosX[PSEL_TOP] == 0) {
					if ((m_Trg & 0x2000) != 0) {
						for (int i = 0; i < 4; i++) {
							m_IntrPosX[PSEL_MAIN]--;
							if (m_IntrPosX[PSEL_MAIN] < 0) {
								m_IntrPosX[PSEL_MAIN] = 3;
							}
							if ((m_IntrPosX[PSEL_MAIN] == 0) ||
								((m_IntrPosX[PSEL_MAIN] == 1) && (m_BioData.CheckSaveHaveItem(40))) ||
								((m_IntrPosX[PSEL_MAIN] == 2) && (m_BioData.CheckSaveHaveItem(41))) ||
								((m_IntrPosX[PSEL_MAIN] == 3) && (m_BioData.CheckSaveHaveItem(45)))
							) {
								break;
							}
						}
					} else if ((m_Trg & 0x4000) != 0) {
						for (int i = 0; i < 4; i++) {
							m_IntrPosX[PSEL_MAIN] = (m_IntrPosX[PSEL_MAIN] + 1) % 4;
							if ((m_IntrPosX[PSEL_MAIN] == 0) ||
								((m_IntrPosX[PSEL_MAIN] == 1) && (m_BioData.CheckSaveHaveItem(40))) ||
								((m_IntrPosX[PSEL_MAIN] == 2) && (m_BioData.CheckSaveHaveItem(41))) ||
								((m_IntrPosX[PSEL_MAIN] == 3) && (m_BioData.CheckSaveHaveItem(45)))
							) {
								break;
							}
						}
					}
					m_BioCtrl.m_PlTexNo = m_IntrPosX[PSEL_MAIN];
				}
				SoftKeyProc(-1, 1);
				break;
			/*** 画面破棄 ***/
			case 99:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case 100:
				m_BioCtrl.m_DataLoadFlg = true;
				m_PlStatus = null;
				m_BioCtrl.a_Sound_dmg_term();
				for (int i = 0; i < m_BioData.m_PlWepList.length; i++) {
					if (m_BioData.m_PlWepList[i][0] == (byte)m_IntrData[m_IntrPosX[PSEL_TOP]]) {
						m_BioCtrl.m_PlDataNo = i;
						break;
					}
				}
				switch (m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]) {
					case 6:
						m_BioCtrl.m_PlTexNo = 4;
						break;
					case 7:
						m_BioCtrl.m_PlTexNo = 5;
						break;
					case 8:
						m_BioCtrl.m_PlTexNo = 6;
						break;
				}
				/*** セーブデータにも反映させておく ***/
				m_BioData.m_SaveData[100] = (byte)m_BioCtrl.m_PlDataNo;
				m_BioData.m_SaveData[101] = (byte)m_BioCtrl.m_PlTexNo;
				m_SubTask++;
				System.gc();
				break;
			/*** ダメージ音ロード ***/
			case 101:
				m_BioCtrl.a_Sound_dmg_load(m_BioData, m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]);
				m_BioCtrl.m_DataLoadFlg = false;
				m_MainTask = 2;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				System.gc();
				break;
		}
	}


	/****************************
	*
	* メインメニュー
	*
	****************************/
	private void runMainMenu() {
		final int PMENU_TOP     = 0;
		final int PMENU_UPGRADE = 0;

		boolean check = false;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case 0:
				m_PlStatus = m_BioData.GetImage(
					m_BioData.GetFileData(36, m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0])
				);
				m_IntrPosY[PMENU_TOP] = 0;
				m_IntrData[0] = m_BioData.GetSaveDataInt(333);
				{
					int tmp_cnt = 0;
					for (int i = 0; i < 52; i++) {
						if (m_BioData.CheckSaveHaveItem(i)) {
							tmp_cnt++;
						}
					}
					m_IntrData[1] = ((tmp_cnt * 100) / 47);
				}
				m_PaintTask = 2;
				m_PaintSubTask = 0;
				m_SubTask++;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				break;
			/*** メイン処理 ***/
			case 1:
				m_IntrPosY[PMENU_TOP] = SelectCursolY(m_IntrPosY[PMENU_TOP], 3);
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					m_SubTask = 99;
				}
				SoftKeyProc(-1, 1);
				break;
			case 3:
				m_BioData.m_Dl_Cursol = SelectCursolY(m_BioData.m_Dl_Cursol, 2);
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					if (m_BioData.m_Dl_Cursol == 0) {
						m_Count = 0;
						m_SubTask--;
					} else {
						SoftLabel_set(0, "\u9009\u62e9");
						SoftLabel_set(1, m_BioData.text[317]);
						m_Count = 0;
						m_PaintSubTask = 0;
						m_SubTask -= 2;
					}
				}
				break;
			/*** 画面破棄 ***/
			case 99:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case 100:
				m_PlStatus = null;
				m_SelMissionNo = 1;
				switch (m_IntrPosY[PMENU_TOP]) {
					case PMENU_UPGRADE:
						m_MainTask = 6;
						break;
					case PMENU_TOP + 1:
						m_MainTask = 10;
						break;
					case PMENU_TOP + 2:
						m_MainTask = 12;
						break;
				}
				m_Back_SelWepon = 0;
				m_Back_SelSoubi = -1;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				System.gc();
				break;
		}
	}


	/****************************
	 *
	 * アイテム一覧
	 *
	 ****************************/
	private void runItemList() {
		final int ILIST_PROC_TOP = 0;
		final int ILIST_PROC_MAIN = 1;
		final int ILIST_PROC_BASIC = 2;
		final int ILIST_PROC_BOSS = 3;
		final int ILIST_PROC_WEAPON = 4;
		int ItemTypeTbl[] = {
			272, 239, 230, 254, 279
		};
		int ItemTypeNumTbl[] = {
			7, 15, 9, 18, 10
		};

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case ILIST_PROC_TOP:
				m_ItemList = new Image[52];
				m_IntrSelInfo = 0;
				m_BioData.WriteRecord(2, null);
				m_BioData.WriteRecord(2, m_BioData.GetFileData(48, -1));
				m_IntrPosX[0] = -1;
				m_IntrPosY[0] = -1;
				m_PaintTask = 15;
				m_PaintSubTask = 99;
				m_SubTask++;
				System.gc();
				break;
			/*** ロード処理 ***/
			case ILIST_PROC_MAIN:
				for (int i = 0; i < 52; i++) {
					if (((i >= 42) && (i <= 44)) || (i == 48) || (i == 49)) {
						continue;
					}
					m_ItemList[i] = m_BioData.GetImage(m_BioData.GetFileData(35, i));
				}
				m_PaintTask = 15;
				m_PaintSubTask = 0;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				m_SubTask++;
				System.gc();
				break;
			/*** メイン処理 ***/
			case ILIST_PROC_BASIC:
				m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, 5);
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					m_IntrPosX[0] = 0;
					m_IntrPosY[0] = 0;
					m_SubTask++;
					int tmp_num = ItemTypeNumTbl[m_IntrSelInfo];
					for (int i = 0; i < 4; i++) {
						m_IntrWakuNumX[i] = (tmp_num > 6)? 6: tmp_num;
						tmp_num -= 6;
					}
					m_IntrWakuNumY = ItemTypeNumTbl[m_IntrSelInfo] / 6;
					if (m_IntrWakuNumY * 6 < ItemTypeNumTbl[m_IntrSelInfo]) {
						m_IntrWakuNumY++;
					}
				} else if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 99;
				}
				break;
			case ILIST_PROC_BOSS:
				int tmp_mode;
				int tmp_item;
				tmp_mode = m_IntrPosY[0] * 6 + m_IntrPosX[0];
				if (m_IntrSelInfo == 4) {
					tmp_item = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + tmp_mode + 3];
					m_IntrPosX[0] = SelectCursolX(m_IntrPosX[0], (m_IntrPosY[0] == 1)? m_IntrWakuNumX[m_IntrPosY[0]] - 3: m_IntrWakuNumX[m_IntrPosY[0]]);
					m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], m_IntrWakuNumY);
				} else {
					tmp_item = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + tmp_mode];
					m_IntrPosX[0] = SelectCursolX(m_IntrPosX[0], m_IntrWakuNumX[m_IntrPosY[0]]);
					m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], m_IntrWakuNumY);
				}
				if (m_IntrSelInfo == 4) {
					if (m_IntrPosX[0] >= ((m_IntrPosY[0] == 1)? m_IntrWakuNumX[m_IntrPosY[0]] - 3: m_IntrWakuNumX[m_IntrPosY[0]])) {
						m_IntrPosX[0] = (m_IntrPosY[0] == 1)? m_IntrWakuNumX[m_IntrPosY[0]] - 4: m_IntrWakuNumX[m_IntrPosY[0]] - 1;
					}
				} else if (m_IntrPosX[0] >= m_IntrWakuNumX[m_IntrPosY[0]]) {
					m_IntrPosX[0] = m_IntrWakuNumX[m_IntrPosY[0]] - 1;
				}
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					m_IntrPosX[0] = -1;
					m_IntrPosY[0] = -1;
					m_SubTask--;
				} else if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 99;
				} else if ((tmp_item == 46) ||(tmp_item == 47) || (tmp_item == 39)) {
					SoftLabel_set(1, m_BioData.text[318]);
					int tmp_pos = (tmp_item == 39)? 52: (tmp_item == 46)? 53: 54;
					if ((m_Trg & 0x40000) != 0) {
						m_PlStatus = m_BioData.GetImage(m_BioData.GetFileData(tmp_pos, -1));
						m_PaintSubTask = 1;
						m_SubTask = 4;
						SoftLabel_set(1, "");
					}
				}
				break;
			case ILIST_PROC_WEAPON:
				if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 3;
					m_PaintSubTask = (1 - 1);
					m_PlStatus = null;
					System.gc();
				}
				break;
			case 98:
				if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 3;
					m_PaintSubTask = (1 - 1);
					m_PlStatus = null;
					System.gc();
				}
				break;
			/*** 画面破棄 ***/
			case ILIST_PROC_BASIC + 97:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case ILIST_PROC_BOSS + 97:
				m_BioData.WriteRecord(2, null);
				for (int i = 0; i < 52; i++) {
					m_ItemList[i] = null;
				}
				m_ItemList = null;
				m_PlStatus = null;
				m_MainTask = 2;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				System.gc();
				break;
		}
	}


	/****************************
	 *
	 * ミッション開催/再開
	 *
	 ****************************/
	private void runMissionSel() {
		final int MSEL_PROC_TOP  = 0;
		final int MSEL_PROC_MAIN = 1;

		boolean check = false;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case MSEL_PROC_TOP:
				m_PlayMode = 0;
				m_ClrRetryFlg = false;
				/*** マップデータ解放 ***/
				m_BioCtrl.m_DataBuf1 = null;
				m_BioCtrl.m_DataBuf2 = null;
				System.gc();
				/*** 挑戦可能なミッションの情報を割り出す ***/
				int tmp_no = m_BioData.GetSaveDataInt(329);
				if (tmp_no == 0) {
					m_BioCtrl.m_NowMissionId = 0;
				} else {
					m_BioCtrl.m_NowMissionId = m_BioData.GetSaveDataInt(289 + (tmp_no - 1) * 4);
				}
				if (m_BioCtrl.m_NowMissionId == 0) {
					//ミッション未進行ならばミッション1が選択可能となる
					m_NextMisNo[0] = 1;
					m_NextMisCond[0] = 0;
					m_NextMisFlg[0] = true;
					m_NextMisNum = 1;
				} else {
					//進行中ミッションの進み具合をもとに挑戦可能なミッションを割り出す
					NextMissionSet(m_BioCtrl.m_NowMissionId);
				}
				for (int i = 0; i < m_NextMisNum; i++) {
					m_BioData.CreteMissionInfo(m_NextMisNo[i], 39, i, 1);
				}
				/*** 隠しミッションの情報を取得する ***/
				for (int i = 0; i < m_NextMisNum; i++) {
					int tmp = CheckSecretMission(m_NextMisNo[i]);
					if (tmp > 0) {
						m_NextKakusiMisNo[i] = tmp;
						m_BioData.CreteMissionInfo(tmp, 39, 3 + i, 1);
					} else {
						m_NextKakusiMisNo[i] = 0;
					}
					m_NextActKakusiMis[i] = false;
				}
				m_IntrPosY[0] = 0;
				m_Count = 0;
				System.gc();
				m_SubTask++;
				break;
			/*** メイン処理 ***/
			case MSEL_PROC_MAIN:
				try {
					/*** ミッションマップ ***/
					m_BioCtrl.m_DataBuf1 = m_BioData.GetFileData(6, -1);
					System.gc();
					/*** フィールド配置物体 ***/
					m_BioCtrl.m_DataBuf2 = m_BioData.GetFileData(44, -1);
					CreateMissonMapPlt(0);
					if (m_BioCtrl.gameMeshes[0] == null) {
						m_BioCtrl.loadMesh(0, 13, false, false);
					}
					System.gc();
					m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0],
							new Texture2D(new Image2D(Image2D.RGBA, effectsImage)));
					System.gc();
				} catch (Exception e) {
					printException("runMissionSel: " + e);
				}
				m_PaintTask = 6;
				m_SubTask++;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				break;
			case MSEL_PROC_MAIN + 1:
				if (((m_Trg & 0x1000) != 0) || ((m_Trg & 0x8000) != 0)) {
					clearScreen();
					m_NextActKakusiMis[m_IntrPosY[0]] = false;
				}
				m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], m_NextMisNum);
				if ((m_Trg & 0x2000) != 0 || (m_Trg & 0x4000) != 0) {
					clearScreen();
					if (m_NextKakusiMisNo[m_IntrPosY[0]] > 0) {
						if (m_BioData.m_SaveData[103 + m_NextKakusiMisNo[m_IntrPosY[0]]] == 0) {
							m_BioData.m_SaveData[103 + m_NextKakusiMisNo[m_IntrPosY[0]]] = 1;
						}
						m_NextActKakusiMis[m_IntrPosY[0]] = !m_NextActKakusiMis[m_IntrPosY[0]];
					}
				}
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					if (m_NextMisFlg[m_IntrPosY[0]] || m_NextActKakusiMis[m_IntrPosY[0]]) {
						m_SubTask = 99;
						System.gc();
					}
				}
				SoftKeyProc(-1, 2);

				break;
			/*** 画面破棄 ***/
			case MSEL_PROC_MAIN + 98:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case MSEL_PROC_MAIN + 99:
				/*** マップデータ解放 ***/
				m_BioCtrl.m_DataBuf1 = null;
				m_BioCtrl.m_DataBuf2 = null;
				m_SelMissionNo = (!m_NextActKakusiMis[m_IntrPosY[0]])? m_NextMisNo[m_IntrPosY[0]]: m_NextKakusiMisNo[m_IntrPosY[0]];
				m_PlayMode = 0;
				m_ClrRetryFlg = false;
				m_MainTask = 15;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				effectsBytes = null;
				System.gc();
				break;
		}
	}


	/****************************
	 *
	 * ミッション説明
	 *
	 ****************************/
	private void runMissionStory() {
		final int MSTORY_PROC_TOP  = 0;
		final int MSTORY_PROC_MAPINFO = 1;
		final int MSTORY_PROC_MAIN = 2;

		boolean check = false;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case MSTORY_PROC_TOP:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				/*** ミッション情報 ***/
				m_BioData.CreteMissionInfo(m_SelMissionNo, 39, 0, 1);
				/*** プレイ状況 ***/
				m_BioData.CreteMissionInfo(m_SelMissionNo, 40, 1, 5);
				m_SubTask++;
				System.gc();
				break;
			/*** ミッションデータ読み込み ***/
			case MSTORY_PROC_MAPINFO:
				int tmp_data[] = m_BioData.GetMissionCsv(m_BioData.GetFileData(24, -1), m_SelMissionNo);
				if (tmp_data == null) {
					return;
				}
				m_BioData.CreteMissionInfo(tmp_data[3], 42, 6, 2);
				m_BioData.CreteMissionInfo(tmp_data[2], 41, 8, 2);
				m_SelMisSoubi = tmp_data[19];
				m_PaintTask = 13;
				m_SubTask++;
				if (m_ClrRetryFlg) {
					SoftLabel_set(1, "");
				} else {
					SoftLabel_set(1, m_BioData.text[317]);
				}
				SoftLabel_set(0, "\u786e\u5b9a");
				missonText = null;
				missonLines = null;
				break;
			/*** メイン処理 ***/
			case MSTORY_PROC_MAIN:
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {

					m_SubTask = 99;
					m_PaintTask = 0;
				}
				if ((m_Trg & 0x1000) != 0) {
					controlScrollTopLine--;
				} else if ((m_Trg & 0x8000) != 0) {
					controlScrollTopLine++;
				}
				if (m_PlayMode == 0) {
					if (!m_ClrRetryFlg) {
						SoftKeyProc(-1, 6);
					}
				} else {
					SoftKeyProc(-1, 12);
				}
				break;
			/*** 画面破棄 ***/
			case MSTORY_PROC_MAIN + 97:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				
				break;
			/*** タスク移行 ***/
			case MSTORY_PROC_MAIN + 98:
				m_BioData.TermMissionInfo();
				m_BioCtrl.m_NowMissionId = m_SelMissionNo;
				m_MainTask = 9;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				missonText = null;
				missonLines = null;
				System.gc();
				break;
		}
	}

}
