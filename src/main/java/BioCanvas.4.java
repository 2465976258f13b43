import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

final class BioCanvas extends Canvas implements Runnable,
		BioSystemConstants, BioCanvasConstants, BioCtrlConstants,
		BioDataConstants, J_DeviceConstants {
	// 共通タスク
	private int m_MainTask;

	private int m_SubTask;

	private int m_MissionTask;

	private int m_PaintTask;

	private int m_PaintSubTask;

	private int m_Count = 0;

	private int m_PlayMode = 0;

	// 最新ミッションプレイボーナス評価情報
	private int m_LastMisBoonus1 = 0;

	private int m_LastMisBoonus2 = 0;

	Image m_PlStatus;

	// バックアップ：グレード
	int m_b_Mi_Grade = 0;

	// NextMission用
	int[] m_NextMisNo = new int[3];

	boolean[] m_NextMisFlg = new boolean[3];

	int m_NextMisNum = 0;

	// 情報モード用
	int m_ItemNum = 0;

	byte m_ItemBox_Nor[] = new byte[15];

	int[] m_IntrPosX = new int[5];

	int[] m_IntrPosY = new int[5];

	int[] m_IntrData = new int[14];

	int[] m_IntrCount = new int[4];

	int m_IntrSelInfo = 0;

	public BioCtrl m_BioCtrl;

	public BioData m_BioData;

	public int m_Trg = 0;

	public boolean m_ClrRetryFlg = false;

	public int m_GetItemNum = 0;

	public int m_GetItemCount = 0;

	public int[] m_GetItemNo = new int[3];

	// =======================================
	// ミッションステータス
	// =======================================
	private int MisStatus() {
		switch (m_MissionTask) {
		case 0:
			// PL画像
			try {
				m_PlStatus = m_BioData.GetImage(m_BioData.GetFileData(36,
						BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]));
			} catch (Exception e) {
			}
			System.gc();
			m_Count = 0;
			m_MissionTask++;
			break;

		case 1: {
			m_IntrPosX[0] = 0;
			m_IntrPosX[1] = 0; // 武器・アイテム用
			m_IntrPosY[0] = 0;
			m_IntrPosY[1] = 0;
			m_IntrSelInfo = 0;
			m_IntrData[0] = 0;
			m_IntrData[1] = 0;
			m_IntrCount[0] = 0;

			for (int i = 0; i < 2; i++) {
				if (m_BioCtrl.m_Sta_Wepon[i] >= 0)
					m_IntrData[0]++;
			}

			for (int i = 1; i < 4; i++) {
				if (m_BioCtrl.m_Sta_Item[i] >= 0)
					m_IntrData[1]++;
			}

			if (m_BioCtrl.m_Sta_Status == 4)
				m_IntrData[2] = 4;
			else if (m_BioCtrl.m_Sta_Status == 5)
				m_IntrData[2] = 5;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 20)
				m_IntrData[2] = 3;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 60)
				m_IntrData[2] = 2;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 100)
				m_IntrData[2] = 1;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 200)
				m_IntrData[2] = 0;

			m_PaintTask = 8;
			m_PaintSubTask = 0;
			m_MissionTask++;
			SoftLabel_set(0, "选择");
			SoftLabel_set(1, m_BioData.text[317]);
		}
			break;

		case 2:
			// カーソル移動
			if ((m_Trg & 0x1000) != 0 && m_IntrData[1] > 0) {
				m_IntrSelInfo--;
				if (m_IntrSelInfo < 0)
					m_IntrSelInfo = 1;
				break;
			} else if ((m_Trg & 0x8000) != 0 && m_IntrData[1] > 0) {
				m_IntrSelInfo++;
				if (m_IntrSelInfo >= 2)
					m_IntrSelInfo = 0;
				break;
			} else if ((m_Trg & 0x2000) != 0) {
				m_IntrPosX[m_IntrSelInfo]--;
				if (m_IntrPosX[m_IntrSelInfo] < 0) {
					m_IntrPosX[m_IntrSelInfo] = m_IntrData[m_IntrSelInfo] - 1;
				}
				break;
			} else if ((m_Trg & 0x4000) != 0) {
				m_IntrPosX[m_IntrSelInfo]++;
				if (m_IntrPosX[m_IntrSelInfo] >= m_IntrData[m_IntrSelInfo]) {
					m_IntrPosX[m_IntrSelInfo] = 0;
				}
				break;
			} else if ((m_Trg & 0x10000) != 0 || (m_Trg & 0x20000) != 0) {
				if (m_IntrSelInfo == 0 && m_BioCtrl.m_PlDataNo != m_BioCtrl.m_Sta_Wepon[m_IntrPosX[m_IntrSelInfo]]) {
					// 武器選択
					m_IntrPosY[m_IntrSelInfo] = 0;
					SoftLabel_set(0, "");
					SoftLabel_set(1, "");
					m_MissionTask++;
				} else if (m_IntrSelInfo == 1 && m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] >= 0) {
					if (m_IntrData[2] == 5
							&& (m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] == 6
									|| m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] == 7)) {
						// 状態5のときアイテム6・7は使用不可
						m_IntrPosY[m_IntrSelInfo] = 0;
						m_MissionTask += 2;
						m_PaintSubTask = 1;
					} else {
						m_IntrPosY[m_IntrSelInfo] = 0;
						m_MissionTask++;
						m_PaintSubTask = 0;
					}
					SoftLabel_set(0, "");
					SoftLabel_set(1, "");
				}
			} else if ((m_Trg & 0x40000) != 0 || (m_Trg & 0x2a) != 0
					|| (m_Trg & 0x800) != 0 || (m_Trg & 0x32) != 0) {
				// 終了
				m_PaintTask = 0;
				m_MissionTask = 90;
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
			}
			break;

		case 3: // カーソル移動＆選択
			m_IntrPosY[m_IntrSelInfo] = SelectCursolY(m_IntrPosY[m_IntrSelInfo], 2);
			if ((m_Trg & 0x10000) != 0 || (m_Trg & 0x20000) != 0) {
				if (m_IntrPosY[m_IntrSelInfo] == 0) {
					if (m_IntrSelInfo == 0) {
						// 武器選択
						m_BioCtrl.m_PlDataNo = m_BioCtrl.m_Sta_Wepon[m_IntrPosX[m_IntrSelInfo]];
					} else if (m_IntrSelInfo == 1) {
						// アイテム使用
						m_BioCtrl.ItemUseProc(m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1]);
						m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] = -1;
						// ステータス更新
						if (m_BioCtrl.m_Sta_Status == 4)
							m_IntrData[2] = 4;
						else if (m_BioCtrl.m_Sta_Status == 5)
							m_IntrData[2] = 5;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 20)
							m_IntrData[2] = 3;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 60)
							m_IntrData[2] = 2;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 100)
							m_IntrData[2] = 1;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 200)
							m_IntrData[2] = 0;
					}
				}

				SoftLabel_set(0, "选择");
				SoftLabel_set(1, m_BioData.text[317]);
				m_MissionTask--;
			}
			break;

		case 4:
			if ((m_Trg & 0x10000) != 0 || (m_Trg & 0x20000) != 0) {
				SoftLabel_set(0, "选择");
				SoftLabel_set(1, m_BioData.text[317]);
				m_PaintSubTask = 0;
				m_MissionTask -= 2;
			}
			break;

		case 90:
			// アイテム整理
			for (int i = 1; i < 4; i++) {
				if (m_BioCtrl.m_Sta_Item[i] == -1) {
					for (int j = (i + 1); j < 4; j++) {
						if (m_BioCtrl.m_Sta_Item[j] >= 0) {
							m_BioCtrl.m_Sta_Item[i] = m_BioCtrl.m_Sta_Item[j];
							m_BioCtrl.m_Sta_Item[j] = -1;
							break;
						}
					}
				}
			}
			m_PlStatus = null;
			System.gc();
			m_MissionTask = 99;
			break;

		case 99:
			return 1;
		}
		return 0;
	}

	// =======================================
	// 評価(クリアエディット)
	// =======================================

	private void runHyouka() {
		switch (m_SubTask) {
		case 0: {
			int i;
			// ゲーム進行状況
			// Skill クリアバックアップ
			m_b_Mi_Grade = m_BioData.m_SaveData[103 + m_BioCtrl.m_NowMissionId];

			if (m_BioCtrl.m_Mi_ClearFlg == false) {
				m_SubTask++;
				break;
			}

			// 最新ミッションプレイボーナス評価情報
			int Sco = 0;
			m_LastMisBoonus1 = 0;
			m_LastMisBoonus2 = 0;
			// グレード更新
			if (m_BioCtrl.m_Mi_Grade > m_b_Mi_Grade)
				m_BioData.m_SaveData[103 + m_BioCtrl.m_NowMissionId] = m_BioCtrl.m_Mi_Grade;

			// Skillクリアバックアップ
			m_b_Mi_Grade = m_BioData.m_SaveData[103 + m_BioCtrl.m_NowMissionId];

			Sco = 0;
			i = 0;
			// クリア済ミッション数
			int ClearNum = 0;
			for (; i < 119; i++) {
				if (m_BioData.m_SaveData[103 + i] >= 2) {
					if (m_BioData.m_SaveData[103 + i] == 4) {
						Sco++;
					}
					ClearNum++;
				}
			}
			// クリア済ミッション数
			m_BioData.SetSaveDataInt(333, ClearNum);

			if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true) {
				// 最新ミッションプレイボーナス評価情報
				m_LastMisBoonus1 = m_BioData.GetSaveDataInt(333);
				// 最新ミッションプレイボーナス評価情報
				m_LastMisBoonus2 = Sco;

				// トータルスコア
				m_BioCtrl.m_Mi_TotalScore += m_LastMisBoonus1 + m_LastMisBoonus2;
				// ハイスコア比較
				i = m_BioData.GetSaveDataInt(222);
				if (m_BioCtrl.m_Mi_TotalScore > i) {
					// ハイスコア
					m_BioData.SetSaveDataInt(222, m_BioCtrl.m_Mi_TotalScore);
				}
				// トータルスコア
				m_BioData.SetSaveDataInt(226, m_BioCtrl.m_Mi_TotalScore);
			}

			// アイテムボックス
			for (i = 0; i < 15; i++) {
				m_BioData.m_SaveData[239 + i] = m_ItemBox_Nor[i];
			}
			// プレイヤーアイテムリスト
			for (i = 1; i < 4; i++) {
				// 入手済アイテム設定
				m_BioData.SetSaveHaveItem(m_BioCtrl.m_Sta_Item[i]);
			}

			// 取得キーアイテム
			m_ItemNum = 0;
			for (i = 0; i < m_BioCtrl.m_Mi_HaveKeyItemNum; i++) {
				if (m_BioData.SetSaveHaveItem(m_BioCtrl.m_Mi_GetKeyItem[i]) == true) {
					if (m_BioCtrl.m_Mi_GetKeyItem[i] == 48 || m_BioCtrl.m_Mi_GetKeyItem[i] == 49) {
						m_IntrData[2] = m_BioCtrl.m_Mi_GetKeyItem[i];
						m_ItemNum++;
					}
				}
			}

			// ネクストミッション
			if (NextMissionSet(m_BioCtrl.m_NowMissionId) == false)
				break;

			System.gc();

			// ネクストミッション - 新規開放のみ設定
			for (i = 0; i < m_NextMisNum; i++) {
				if (m_NextMisFlg[i] == true
						&& m_BioData.m_SaveData[103 + m_NextMisNo[i]] == 0)
					m_BioData.m_SaveData[103 + m_NextMisNo[i]] = 1;
				else if (m_NextMisFlg[i] == true)
					m_NextMisFlg[i] = false;
			}

			// スペシャルクリア
			if (m_ClrRetryFlg == false) {
				m_GetItemNum = 0;
				m_GetItemCount = 0;
				for (i = 0; i < m_GetItemNo.length; i++)
					m_GetItemNo[i] = -1;
			}

			// スキル履歴
			if (m_PlayMode == 0 && m_ClrRetryFlg == false) {
				if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true)
					m_BioData.SaveRirekiClr();
				else {
					int No = m_BioData.GetSaveDataInt(329);
					m_BioData.SetSaveDataInt(289 + (No * 4), m_BioCtrl.m_NowMissionId);
					m_BioData.SetSaveDataInt(329, No + 1);
				}

				// スぺクリアアイテム設定
				SetSpClearGetItem();
			}

			m_BioData.SaveGameData();
			m_SubTask++;
		}
			break;

		case 1:
			m_BioData.CreteMissionInfo(m_BioCtrl.m_NowMissionId, 39, 0, 1);

			System.gc();

			m_IntrPosY[0] = 0;
			m_IntrData[0] = 0;
			m_IntrData[1] = 0;

			m_Count = 0;
			if (m_BioCtrl.m_Mi_TypeId == 1
					&& m_BioCtrl.m_Mi_ClearFlg == true) {
				// クリア時フラグ
				m_IntrData[1] = 1;
				m_SubTask++;
			} else {
				// ミッション失敗時フラグ
				m_IntrData[0] = 1;
				m_SubTask += 2;
			}
			clearScreen();
			m_PaintTask = 12;
			SoftLabel_set(0, "");
			SoftLabel_set(1, "");
			break;

		case 2:
			// 次へ
			if ((m_Trg & 0x10000) != 0) {
				m_IntrData[0] = 1;
				m_IntrData[1] = 0;
				m_SubTask++;
				clearScreen();
			}
			break;

		case 3:
			// 次へ
			if ((m_Trg & 0x10000) != 0) {
				m_SubTask = 99;
			}

			m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
			break;

		case 99:
			m_BioCtrl.m_DataLoadFlg = false;
			m_Count = 0;
			m_SubTask = 0;
			m_PaintTask = 0;

			if (m_BioCtrl.m_Mi_ClearFlg == true) {
				// クリアしたとき
				if (m_IntrPosY[0] == 0) {
					if (m_PlayMode == 0) {
						// クリア選択
						if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true)
							// 選択＜ミッション選択＞へ
							m_MainTask = 11;
						else
							// 選択＜SUB選択＞へ
							m_MainTask = 6;
					} else
						// 選択＜ストーリーモード＞へ
						m_MainTask = 12;
				} else {// クリアやり直し
					if (m_PlayMode == 0)
						m_ClrRetryFlg = true;
					m_MainTask = 15;
				}
			} else {
				// クリアしていないとき
				if (m_IntrPosY[0] == 0) {
					// クリア失敗リトライ
					m_MainTask = 15;
				} else {
					if (m_PlayMode == 0) {
						// スキルに戻る
						if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true && m_ClrRetryFlg == true)
							// 選択＜ミッション選択＞へ
							m_MainTask = 11;
						else
							// 選択＜SUB選択＞へ
							m_MainTask = 6;
					} else
						// 選択＜ストーリーモード＞へ
						m_MainTask = 12;
				}
			}
			m_BioData.SaveGameData();
			break;
		}
	}

	private void runAbout() {
		// 共通処理1
		SoftKeyProc(1, -1);

	}

}
