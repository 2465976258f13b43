import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;

public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants,
		BioDataConstants, BioSystemConstants {
	public AffineTrans m_3D_CalTrans2 = new AffineTrans();// 回転計算用の作業行列
	public Vector3D[] m_KabeNorVec = new Vector3D[19];// 壁の法線ベクトル
	public boolean[] m_Ch_IsFlg;
	public boolean[] m_Ch_DrawFlg;
	public int[] m_Ch_DataNo;
	public int[] m_Ch_Type;
	public		int[] m_Ch_Hp;
	public		int[] m_Ch_FootHp;
	public		int[] m_Ch_Trg;// ターゲットのキャラID
	public		boolean[] m_Ch_DmgHalf;
	public		boolean[] m_Ch_RwEntryFlg;
	public		boolean[] m_Ch_TrgCancelFlg;
	public		int[] m_Ch_Room;
	public		Vector3D[] m_Ch_Pos;
	public		int[] m_Ch_Rot;
	public		byte [] m_Ch_Num;
	public		int[] m_Ch_DefRoom;
	public		Vector3D[] m_Ch_DefPos;
	public		int[] m_Ch_DefRot;
	public		byte []  m_Ch_WaitTime;//背景移動時に待機状態にする
	public		int[]   m_Rw_CharId;
	private		int[] m_Rw_ChTask;
	public		byte[] m_Rw_DefAiId;
	public		boolean[] m_Rw_IsFlg;
	public		byte[] m_Rw_State;
	public		byte[] m_Rw_AtkState;
	public		byte []  m_Rw_DmgEnemy;
	public		AffineTrans[] m_Rw_Trans;
	public int[] m_Rw_EntryWait;
	public byte[] m_Itm_Id;
	public byte[] m_Itm_Atb;
	public byte m_Itm_GetItmId;
	public boolean m_Mi_ClearFlg;
	public int m_Mi_ClearNo;
	public int m_Mi_ClearAtb;
	public boolean m_Mi_FailFlg;
	public int m_Mi_FailNo;
	public		byte m_Mi_MoveArea;
	public int m_Mi_Time;
	public boolean m_Mi_TimeAddFlg;
	public int m_Mi_DeadEnNum_All;
	public int m_Mi_EnemyMax;
	public byte m_Mi_HaveKeyItemNum;
	public byte m_Mi_HaveClrKeyNum;
	public byte m_Mi_HaveNorItemNum;
	public		byte[] m_Mi_GetKeyItem;
	public boolean m_Mi_OiutiFlg;
	public boolean  m_Mi_NotBg13DeadFlg;
	public boolean m_Mi_FirstAttackFlg;
	public boolean m_Mi_EscapeFlg;
	public boolean m_Mi_CanEscapeFlg;
	public byte[] m_Mi_EnNumIsBg;
	public boolean[] m_Mi_SiminIsBg;
	public boolean[] m_Mi_DeadEnType;
	public		int     m_Mi_CriticalNum;
	public boolean m_Mi_VibFlg;
	public byte m_Mi_VibCount;
	public int m_Sta_TamaNum;
	public byte m_Sta_Status;
	public byte[] m_Sta_Item;
	BioData m_BioData;
	public int m_MainTask;
	public int m_PaintTask;
	public int m_SubTask;
	public int m_IsRoomNo;
	public int m_PlCurRot;
	public int m_MissionChMax;
	public int m_RoomPosNo;
	public int m_ChangeRoomType;
	public int[] m_BgMoveChId;
	public int[] m_BgMoveChDis;
	public int[][] m_BgMoveChVec;
	public int m_BgMoveChNum;
	public boolean m_RepDrawMessFlg;

	public void MissionClrCheck() {
		int t_i = 0;
		switch (BioData.m_MissionClrNoTbl[this.m_Mi_ClearNo]) {
		case 0: {// 全敵撃破
			if (this.m_Mi_DeadEnNum_All >= this.m_Mi_EnemyMax) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 1:
		case 3: {// 指定区画へ到達（15以上は脱出）
			if ((this.m_Mi_ClearAtb == this.m_IsRoomNo)
					|| ((this.m_Mi_ClearAtb >= 15) && (this.m_Mi_EscapeFlg))) {
				this.m_Mi_ClearFlg = true;
			}
			if ((this.m_Mi_ClearAtb >= 15)) {
				this.m_Mi_CanEscapeFlg = true;
			}
			this.m_Mi_EscapeFlg = false;
		}
			break;
		case 2: {// 指定区画以外に市民がいなくなる
			for (t_i = 0; (t_i < 15)
					&& ((this.m_Mi_SiminIsBg[t_i] == false) || (this.m_Mi_ClearAtb == t_i)); t_i++) {
			}
			if (t_i >= 15) {
				this.m_Mi_ClearFlg = true;
			}

		}
			break;
		case 4:// クリアキー所持で指定区画へ到達
		{
			if (this.m_Mi_HaveClrKeyNum > 0) {
				if ((this.m_Mi_ClearAtb == this.m_IsRoomNo)
						|| ((this.m_Mi_ClearAtb >= 15) && (this.m_Mi_EscapeFlg))) {
					this.m_Mi_ClearFlg = true;
				}
				if ((this.m_Mi_ClearAtb >= 15)) {
					this.m_Mi_CanEscapeFlg = true;
				}
			}
			this.m_Mi_EscapeFlg = false;
		}
			break;
		case 5:// 全敵撃破かつクリアキー所持で指定区画へ到達
		{
			if ((this.m_Mi_DeadEnNum_All >= this.m_Mi_EnemyMax)
					&& (this.m_Mi_HaveClrKeyNum > 0)) {
				if ((this.m_Mi_ClearAtb == this.m_IsRoomNo)
						|| ((this.m_Mi_ClearAtb >= 15) && (this.m_Mi_EscapeFlg))) {
					this.m_Mi_ClearFlg = true;
				}
				if ((this.m_Mi_ClearAtb >= 15)) {
					this.m_Mi_CanEscapeFlg = true;
				}
			}
			this.m_Mi_EscapeFlg = false;
		}
			break;
		case 6:// 指定数のクリアキーを所持し、メッセージ表示が終わった時点でクリア
		{
			if (this.m_Mi_HaveClrKeyNum >= (byte) this.m_Mi_ClearAtb) {
				if (m_RepDrawMessFlg == false) {
					this.m_Mi_ClearFlg = true;
				}
			}
		}
			break;
		case 7:// 指定数のクリアキーを所持し、メッセージ表示が終わった時点でクリア
		{
			if (this.m_Mi_HaveClrKeyNum >= (byte) this.m_Mi_ClearAtb) {
				if (m_RepDrawMessFlg == false) {
					this.m_Mi_ClearFlg = true;
				}
			}
		}
			break;
		case 8:{// 指定のキーアイテムを所持
			for (int i = 0; i < this.m_Mi_HaveKeyItemNum; i++) {
				if (this.m_Mi_GetKeyItem[i] == (byte) this.m_Mi_ClearAtb) {
					this.m_Mi_ClearFlg = true;
				}
			}
		}
			break;
		case 9: {// 市民のいる区画の敵をすべて倒す
			for (t_i = 0; (t_i < 15) && ((this.m_Mi_SiminIsBg[t_i] == false)
					|| (this.m_Mi_EnNumIsBg[t_i] <= 0)); t_i++) {
			}
			if (t_i >= 15) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 10:// 現在の区画に市民がいない
		{
			if (this.m_Mi_SiminIsBg[this.m_IsRoomNo] == false) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 11: {// 指定時間に達する
			if ((this.m_Mi_Time) >= (byte)(this.m_Mi_ClearAtb)) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 12:// 弾切れ
		{
			if (this.m_Sta_TamaNum == 0) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 13:// 敵タイプ1〜3をすべて倒す
		{
			if (this.m_Mi_DeadEnType[1] && this.m_Mi_DeadEnType[2]
					&& this.m_Mi_DeadEnType[3]) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 14:// 指定キャラのターゲットが解除された
		{
			if (this.m_Ch_TrgCancelFlg[this.m_Mi_ClearAtb]) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 15:// 指定キャラの足のHPが0以下
		{
			if (this.m_Ch_FootHp[this.m_Mi_ClearAtb] <= 0) {
				this.m_Mi_ClearFlg = true;
			}
		}

			break;
		case 16:// 指定キャラが状態6か7になる
		{
			for (int rw_no = 0; (rw_no < 4); rw_no++) {
				// 指定キャラのRWの場合。
				if ((this.m_Rw_IsFlg[rw_no] == true)
						&& (this.m_Rw_CharId[rw_no] == ((byte) this.m_Mi_ClearAtb))) {
					if ((this.m_Rw_State[rw_no] == 6)
							|| (this.m_Rw_State[rw_no] == 7)) {
						this.m_Mi_ClearFlg = true;
					}
					break;
				}
			}
		}
			break;
		case 17: {// クリティカル攻撃が当たる
			if (this.m_Mi_CriticalNum > 0) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 18:// タイプ2のキャラが攻撃中に指定切替地点へ触れる
		{
			for (int rw_no = 0; (rw_no < 4); rw_no++) {
				if ((this.m_Rw_IsFlg[rw_no] == true)
						&& (this.m_Ch_Type[this.m_Rw_CharId[rw_no]] == 2)) {
					if ((this.m_Rw_AtkState[rw_no] == 3 || this.m_Rw_AtkState[rw_no] == 4)) {
						if ((PointTouchCheck(rw_no, this.m_Rw_CharId[rw_no],
								BioData.m_RoomKirikaeData[this.m_Mi_ClearAtb][1],
								800) == true)) {
							this.m_Mi_ClearFlg = true;
							break;
						}
					}
				}
			}

		}
			break;
		case 19:// 全敵撃破、または残り1体で敵タイプ3が倒されていない
		{
			if ((this.m_Mi_DeadEnNum_All >= this.m_Mi_EnemyMax)
					|| (this.m_Mi_DeadEnNum_All + 1 >= this.m_Mi_EnemyMax)
					&& (this.m_Mi_DeadEnType[3] == false)) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		default:
			break;
		}
	}// Clear Check End
	
	/**
	 * ミッション失敗をチェックする。
	 */
	public void MissionFailCheck() {
		// 主人公が死んでいる場合の処理
		if (this.m_Ch_Hp[0] < 0) {
			this.m_Mi_FailFlg = true;
			this.m_Mi_FailNo = 0;
			return;
		}

		// 時間を監視し、０以下の場合、ミッション失敗にする。
		else {
			if (this.m_Mi_TimeAddFlg == false) {
				if (this.m_Mi_Time<=0) {
					this.m_Mi_FailFlg = true;
					this.m_Mi_FailNo = 1;
					return;
				}
			}
		}

		switch (this.m_Mi_FailNo) {
		case 2:// 弾切れで敵が残っている
			if ((this.m_Sta_TamaNum == 0)
					&& (this.m_Mi_DeadEnNum_All < this.m_Mi_EnemyMax)) {
				this.m_Mi_FailFlg = true;
			}
			break;
		case 3:// 追い打ちフラグなしで敵を倒した
			if ((this.m_Mi_DeadEnNum_All > 0) && (this.m_Mi_OiutiFlg == false)) {
				this.m_Mi_FailFlg = true;
			}
			break;
		case 4:// 敵タイプ4か5を倒した
		{
			if ((this.m_Mi_DeadEnType[4] == true)
					|| (this.m_Mi_DeadEnType[5] == true)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 5:// 主人公をターゲットにしたキャラがいる
		{
			for (int rw_no = 0; (rw_no < 4); rw_no++) {
				if ((this.m_Rw_IsFlg[rw_no] == true)
						&& (this.m_Ch_Trg[this.m_Rw_CharId[rw_no]] == 0)) {
					this.m_Mi_FailFlg = true;
				}
			}
		}
			break;
		case 6:// 時間切れ
		{
			if ((this.m_Mi_Time) <= 0) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 7:
		{
			if (m_Mi_NotBg13DeadFlg) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 8:// 弾切れで敵が残っている
		{
			if ((this.m_Sta_TamaNum == 0)
					&& (this.m_Mi_DeadEnNum_All < this.m_Mi_EnemyMax)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 9:// 先制攻撃後、主人公が状態4でなく敵が残っている
		{
			if ((this.m_Mi_FirstAttackFlg) && (this.m_Rw_State[0] != 4)
					&& (this.m_Mi_DeadEnNum_All < this.m_Mi_EnemyMax)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 10:// 弾切れで指定キャラのダメージ半減がない
		{
			if ((this.m_Sta_TamaNum == 0) && (this.m_Ch_DmgHalf[this.m_Mi_ClearAtb] == false)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 背景移動チェック処理
	 *
	 * @param a_room_pos 切替地点番号
	 * @param c_type 切替タイプ
	 * @return 移動できる場合 true
	 */
	public boolean SetBgChangeCheck(int a_room_pos, int c_type) {

		// 区画番号15以上は脱出地点
		if (BioData.m_KirikaePointData[a_room_pos][0] >= 15) {
			m_Mi_EscapeFlg = true;
			return false;
		}

		if (GetMissionMoveArea(this.m_Mi_MoveArea,
				BioData.m_KirikaePointData[a_room_pos][0]) == false) {
			return false;
		}

		return true;
	}

	/**
	 * 背景移動処理
	 *
	 * @param a_room_pos 切替地点番号
	 * @param c_type 切替タイプ
	 * @return 常に true
	 */
	public boolean M_SetBgChange(int a_room_pos, int c_type) {
		int rw_no, ai_type;
		int a_dis; // 2度計算しなくていいように
		// 背景移動処理
		this.m_BgMoveChNum = 0;
		int ch_trg_rw=0;
		for (rw_no = 0; rw_no < 4; rw_no++) {
			if (m_Rw_IsFlg[rw_no] == true) {
				int ch_id = this.m_Rw_CharId[rw_no];

				// 主人公以外のキャラが死亡していた場合の処理
				if (rw_no != 0 && (this.m_Ch_Hp[ch_id] <= 0) && (this.m_Rw_State[rw_no] != 18)
						&&( this.m_Rw_State[rw_no] != 17)) {
					this.m_Ch_IsFlg[ch_id] = false;
					this.m_Ch_Num[ch_id]--;
					if (this.m_Ch_Num[ch_id] > 0) {
						SetCharData( ch_id,
								this.m_Ch_DataNo[ch_id],
								this.m_Ch_DefRoom[ch_id],
								this.m_Ch_DefPos[ch_id],
								this.m_Ch_DefRot[ch_id],
								this.m_Ch_Num[ch_id]  );
					}
				} else if( ch_id != 0 ){
					a_dis = Ch_Distance(ch_id, 0);
					if ((a_dis < 900)
							&& (BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][6] > 0)
							&& (((BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][6] != 1) && (BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][6] != 2)) || (GetMissionMoveArea(
									5, BioData.m_KirikaePointData[a_room_pos][0]) == true))
							&&( this.m_Rw_State[rw_no] != 18)
							&&( this.m_Rw_State[rw_no] != 17)) {

						this.m_Ch_Room[ch_id] = BioData.m_KirikaePointData[a_room_pos][0];

						this.m_BgMoveChId[this.m_BgMoveChNum] = ch_id;
						Ch_TurnTrg(rw_no, this.m_Rw_DmgEnemy[rw_no]);
						this.m_3D_CalTrans2
								.rotationY(BioData.m_KirikaePointData[a_room_pos][5]);
						this.m_Ch_Rot[ch_id] += BioData.m_KirikaePointData[a_room_pos][5];
						this.m_Rw_Trans[rw_no].multiply(this.m_3D_CalTrans2);
						this.m_BgMoveChVec[this.m_BgMoveChNum][0] = (int) this.m_Rw_Trans[rw_no].m02;
						this.m_BgMoveChVec[this.m_BgMoveChNum][1] = (int) this.m_Rw_Trans[rw_no].m22;

						if (c_type == 2) {
							this.m_Ch_Rot[ch_id] = BioData.m_KirikaePointData[a_room_pos][6];
							this.m_Rw_Trans[rw_no]
									.rotationY(this.m_Ch_Rot[ch_id]);
						}
						this.m_BgMoveChDis[this.m_BgMoveChNum] = a_dis;
						this.m_BgMoveChNum++;
					}
				}
			}
		}

		this.m_3D_CalTrans2.rotationY(BioData.m_KirikaePointData[a_room_pos][5]);
		this.m_Rw_Trans[0].multiply(this.m_3D_CalTrans2);
		this.m_Ch_Room[0] = BioData.m_KirikaePointData[a_room_pos][0];
		this.m_PlCurRot = BioData.m_KirikaePointData[a_room_pos][5];

		for (rw_no = 0; rw_no < 4; rw_no++) {
			if (m_Rw_IsFlg[rw_no] == true) {
				int ch_id = this.m_Rw_CharId[rw_no];
				
				ai_type = BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][7];
				if ((ai_type == 6) || (ai_type == 7) || (ai_type == 8)
						|| (ai_type == 9)) {
					this.m_Ch_WaitTime[ch_id] = 30;
				} else {
					this.m_Ch_WaitTime[ch_id] = 0;
				}

				ai_type = BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][11];
				if (this.m_Ch_Trg[ch_id] >= 0) {
					ch_trg_rw = this.m_Ch_Trg[ch_id];
					if (this.m_Ch_IsFlg[ch_trg_rw]) {
						if ((this.m_Ch_Room[ch_id] != this.m_Ch_Room[ch_trg_rw])
								&& ((ai_type == 4)
										| (ai_type == 3) 
										| (ai_type == 1))) {
	
							// ターゲットが別の部屋にいるのでターゲットを解除する。
							this.m_Rw_DefAiId[rw_no] = 0;
							this.m_Ch_TrgCancelFlg[ch_id] = true;
							this.m_Ch_Trg[ch_id] = -1;
						}
					}
				}
				
				this.m_Ch_Pos[ch_id].y = 0;
				this.m_Ch_DrawFlg[ch_id] = false;

			}
			this.m_Rw_IsFlg[rw_no] = false;
			this.m_Rw_EntryWait[rw_no] = 0;
		}

		this.m_RoomPosNo = a_room_pos;
		this.m_IsRoomNo = BioData.m_KirikaePointData[this.m_RoomPosNo][0];

		this.m_Mi_VibFlg = false;
		this.m_Mi_VibCount = 0;// バイブレーションをリセットする。

		// ターゲットを持つキャラが2区画以内に現在の部屋へ辿り着けない場合、ターゲットを解除する。
		for (int ch_id = 1; ch_id < this.m_MissionChMax; ch_id++) {
			if (this.m_Ch_IsFlg[ch_id] == true) {
				ai_type = BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][11];
				if ((ai_type == 2
						&& (this.m_Ch_Trg[ch_id] > 0) && (this.m_Ch_RwEntryFlg[ch_id] == true))) {
					int a_room = this.m_Ch_Room[ch_id], k_pos;
					int i;
					for (i = 0; i < 2; i++) {
						k_pos = this.m_BioData.m_MoveAreaBgTbl[a_room][this.m_IsRoomNo];
						a_room = BioData.m_KirikaePointData[k_pos][0];

						if (a_room == this.m_IsRoomNo) {
							break;
						}
					}
					if (i >= 2) {

						this.m_Rw_DefAiId[rw_no] = 0;
						this.m_Ch_TrgCancelFlg[ch_id] = true;
						this.m_Ch_Trg[ch_id] = -1;
					}

				}

			}
		}

		
		this.m_ChangeRoomType = c_type;
		this.m_MainTask = 2;
		this.m_SubTask = 0;
		this.m_PaintTask = 0;

		return true;

	}

	/**
	 * 背景切替地点に入ったかのチェック処理
	 *
	 * @param rw_no RW番号
	 * @param ch_id キャラID
	 * @return 切替データの番号、切り替えない場合は -1
	 */
	public int RoomChangeCheck(int rw_no, int ch_id) {
		Vector3D my_vec = new Vector3D(0, 0, 0);
		Vector3D tr_vec = new Vector3D(0, 0, 0);
		Vector3D mov_vec = new Vector3D(0, 0, 0);
		int i;
		int dis;
		int a_dot;

		for (i = 0; i < BioData.m_RoomKirikaeData.length; i++) {
			if (BioData.m_RoomKirikaeData[i][0] == this.m_IsRoomNo) {
				tr_vec.x = BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][1]
						- this.m_Ch_Pos[ch_id].x;
				tr_vec.y = BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][2]
						- this.m_Ch_Pos[ch_id].y;
				tr_vec.z = BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][3]
						- this.m_Ch_Pos[ch_id].z;
				dis = Util3D
						.sqrt(tr_vec.x * tr_vec.x + tr_vec.y * tr_vec.y + tr_vec.z
								* tr_vec.z);
				if (dis < BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][4]) {

					my_vec.x = this.m_Rw_Trans[rw_no].m02;
					my_vec.y = this.m_Rw_Trans[rw_no].m12;
					my_vec.z = this.m_Rw_Trans[rw_no].m22;
					tr_vec.x = this.m_KabeNorVec[BioData.m_RoomKirikaeData[i][3]].x
							* -1;
					tr_vec.y = this.m_KabeNorVec[BioData.m_RoomKirikaeData[i][3]].y
							* -1;
					tr_vec.z = this.m_KabeNorVec[BioData.m_RoomKirikaeData[i][3]].z
							* -1;
					try {
						my_vec.unit();
					} catch (Exception e) {
					}
					try {
						tr_vec.unit();
					} catch (Exception e) {
					}

					// 内積から向きの差を求め、-1600から1600の場合、切り替えを行う。
					a_dot = Vector3D.innerProduct(my_vec, tr_vec) >> 12;
					a_dot = 4096 - a_dot;
					// 外積の符号で左右を判定する。
					mov_vec = Vector3D.outerProduct(my_vec, tr_vec);
					if (mov_vec.y < 0) {
						a_dot *= -1;
					} else {
						a_dot *= 1;
					}

					if (a_dot > -1600 && a_dot < 1600) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * アイテム系データセット
	 *
	 * @param item_id アイテムID
	 * @return 所持できた場合 true
	 */
	public boolean ItemSetHave(final byte item_id) {
		boolean g_check = false;
		if( item_id >= 17 ){
			m_Mi_GetKeyItem[m_Mi_HaveKeyItemNum] = m_Itm_Id[m_Itm_GetItmId];
			if( m_Mi_GetKeyItem[m_Mi_HaveKeyItemNum] >= 42 ){
				this.m_Mi_HaveClrKeyNum++;
			}
			m_Mi_HaveKeyItemNum++;
			g_check = true;
		} else {
			if( this.m_Sta_Item[0] == 14 ){
				for( int i = 1; i < 4; i++ ){
					if( this.m_Sta_Item[i] == -1 ){
						this.m_Mi_HaveNorItemNum++;
						this.m_Sta_Item[i] = item_id;
						g_check = true;
						break;
					}
				}
			} else {
				if( this.m_Sta_Item[1] == -1 ){
					this.m_Mi_HaveNorItemNum++;
					this.m_Sta_Item[1] = item_id;
					g_check = true;
				}
			}
		}
		if( g_check ){ // 特殊メッセージ送り用の設定
			if( ( item_id >= 42 ) && ( ( m_Mi_ClearNo == 28 )||( m_Mi_ClearNo == 29 )||( m_Mi_ClearNo == 30 ) ) ){
				SetDrawMessage(4, item_id, ( this.m_Mi_ClearAtb - this.m_Mi_HaveClrKeyNum ), true);
			} else if( ( item_id >= 42 ) && ( m_Mi_ClearNo == 16 ) ){
				SetDrawMessage(5, 0, 0, true);
			} else if( ( item_id >= 42 ) && ( m_Mi_ClearNo == 17 ) ){
				this.m_Sta_Status = 6;
				SetDrawMessage(5, 1, 0, true);
				this.m_Rw_ChTask[0] = 0;
			} else if( this.m_Itm_Atb[this.m_Itm_GetItmId] < 0 ){
				SetDrawMessage( 3, item_id, 1, true );
			} else {
				SetDrawMessage( 3, item_id, 0, true );
			}
		} else {
			if( this.m_Itm_Atb[this.m_Itm_GetItmId] < 0 ){
				SetDrawMessage( 3, item_id, 3, true );
			} else {
				SetDrawMessage( 3, item_id, 2, true );
			}
		}
		return g_check;
	}
	
	
}
