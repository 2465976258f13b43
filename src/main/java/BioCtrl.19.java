import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants,
		BioDataConstants, BioSystemConstants {

	public int m_Mi_TimeUpPoint;
	public int m_Mi_TimeUpDrawCount;
	public int m_Sta_TamaNum;
	public byte[] m_Sta_Item;
	public int m_Pl_AttackWepTask;
	public int m_PlDataNo;

	public int m_PlFirstTrg;
	public int m_PlAtkTameTime;
	public int m_PlTrgRwNo;
	public int m_PltColNo;
	public int m_Sit_ActNo;
	public int m_Sit_ActFrame;
	public int m_Sit_PosX;
	public int m_Sit_PosY;
	public int m_Sit_PosZ;
	public boolean m_Sit_DrawFlg;
	public boolean m_Sit_ActStopFlg;
	public AffineTrans m_3D_CalTrans2 = new AffineTrans();

	public int m_Ch_Type[];
	public int m_Ch_Trg[];
	public short m_Ch_TrgBrakeCnt[];
	public Vector3D m_Ch_Pos[];
	public int m_Ch_Rot[];

	private int m_Rw_ActTask[];
	private int m_Rw_ChTask[];
	public int m_Rw_ActNo[];
	public int m_Rw_ActFrame[];
	public boolean m_Rw_ActEndFlg[];
	public boolean m_Rw_CanAtkFlg[];
	public byte m_Rw_State[];
	public byte m_Rw_AtkState[];
	public AffineTrans m_Rw_Trans[];
	private int m_Rw_Count[];
	public int m_Rw_YHosei[];
	public boolean m_AutoSearchFlg;

	public boolean Ch_PlAttack(int rw_no, int my_ch_id, int Trg, int Cont) {

		boolean a_check = false;
		int rot = 0;
		switch (m_Rw_ChTask[rw_no]) {

		// ■０・相手を検索して攻撃へ
		case 0:
			if (m_Ch_Trg[my_ch_id] <= 0) // 発見していないのみ
			{
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 0);
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 3);
				m_Rw_AtkState[rw_no] = 3;
				m_Rw_ActFrame[rw_no] = 0;
			}
			m_PlFirstTrg = m_Ch_Trg[my_ch_id];
			m_PlAtkTameTime = 0;
			m_Rw_Trans[rw_no].m03 = m_Rw_Trans[rw_no].m02;
			m_Rw_Trans[rw_no].m13 = m_Rw_Trans[rw_no].m12;
			m_Rw_Trans[rw_no].m23 = m_Rw_Trans[rw_no].m22;

			m_Rw_Count[rw_no] = 0;
			m_Sit_DrawFlg = false;
			m_Sit_ActStopFlg = false;
			m_Sit_ActFrame = 0;
			if (m_PltColNo == 0) {
				m_AutoSearchFlg = false;
			} else {
				m_AutoSearchFlg = true;
			}
			if ((m_Ch_Trg[my_ch_id] > 0) && (m_AutoSearchFlg)) {
				m_Rw_ChTask[rw_no] = 1;
				break;
			}
			m_Rw_ChTask[rw_no] = 2;
			return true;

			// ターゲットの方へ回転する
		case 1:
			break;

			// ■１・ニュートラル
		case 2:
			if ((m_Rw_AtkState[rw_no] == 3) && (m_Rw_ActEndFlg[rw_no])) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 1);
				m_Sit_ActNo = 0;
				m_Rw_AtkState[rw_no] = 1;
				m_Rw_ChTask[rw_no] = 3;
				return true;
			}
			if (m_Rw_AtkState[rw_no] != 3) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 1);
				m_Rw_AtkState[rw_no] = 1;
				m_Sit_ActNo = 0;
				m_Rw_ChTask[rw_no] = 3;
			}
			return true;

			// ■２・ボタン取得と攻撃選択
		case 3:
			if ((Trg & 0x1000) != 0) // 構えの切り替え
			{
				if (m_Rw_AtkState[rw_no] > 0) {
					m_Rw_AtkState[rw_no]--;
					a_check = true;
				}
			} else if ((Trg & 0x8000) != 0) // 構えの切り替え
			{
				if (m_Rw_AtkState[rw_no] < 2) {
					m_Rw_AtkState[rw_no]++;
					a_check = true;
				}
			} else if ((Cont & 0x2000) != 0) // 次の相手を探すか、向きを変える
			{
				m_Rw_AtkState[rw_no] = 1;
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 2);
				if ((m_Ch_Trg[my_ch_id] > 0)
						&& (m_PlFirstTrg != m_Ch_Trg[my_ch_id])
						&& (m_AutoSearchFlg)) {
					m_Rw_ChTask[rw_no] = 0;
				} else {
					rot = 60;
					m_Ch_Rot[my_ch_id] += rot;
					m_3D_CalTrans2.rotationY(rot);
					m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
				}
				a_check = true;
			} else if ((Cont & 0x4000) != 0) // 次の相手を探すか、向きを変える
			{
				m_Rw_AtkState[rw_no] = 1;
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 3);
				if ((m_Ch_Trg[my_ch_id] > 0)
						&& (m_PlFirstTrg != m_Ch_Trg[my_ch_id])
						&& (m_AutoSearchFlg)) {
					m_Rw_ChTask[rw_no] = 0;
				} else {
					rot = -60;
					m_Ch_Rot[my_ch_id] += rot;
					m_3D_CalTrans2.rotationY(rot);
					m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
				}
				a_check = true;
			} else if (((Trg & 0x10000) != 0)
					&& (m_Rw_State[rw_no] != 4)) // 攻撃ボタン
			{
				if ((m_Sta_TamaNum > 0)
						|| (BioData.m_PlWepList[m_PlDataNo][1] == 0)) {
					if (m_Sta_Item[0] == 11) {
						if ((m_Sit_ActFrame >= 4) && (m_Sit_ActFrame < 16)) {
							m_PlAtkTameTime = 3;
						} else {
							m_PlAtkTameTime = 2;
						}
					} else {
						if ((m_Sit_ActFrame < 15) && (m_Sit_ActFrame >= 3)) {
							if (((m_Sit_ActFrame >= 3) && (m_Sit_ActFrame < 7))
									|| ((m_Sit_ActFrame >= 11) && (m_Sit_ActFrame < 15))) {
								m_PlAtkTameTime = 2;
							} else {
								m_PlAtkTameTime = 3;
							}
						} else {
							m_PlAtkTameTime = 1;
						}
					}
					m_Mi_TimeUpPoint = 0;
					m_Mi_TimeUpDrawCount = 2;
					m_Sit_ActStopFlg = true;
					m_Pl_AttackWepTask = 0;
					m_Rw_ChTask[rw_no] = 4;
					m_Rw_Count[rw_no] = 9999;
					return true;
				}
			} else if (((Trg & 0x40000) != 0)
					|| ((Trg & 4) != 0)
					|| ((Trg & 0x400) != 0)
					|| ((Trg & 0x800) != 0)) // 防御ボタン
			{
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 4);
				m_Rw_ActFrame[rw_no] = 1;
				m_Rw_ChTask[rw_no] = 99;
				return true;
			}
			if (a_check) // ポーズを変更した場合
			{
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3,
						m_Rw_AtkState[rw_no]);
				m_Sit_ActFrame = 0;
				if (m_Rw_AtkState[rw_no] == 1)
					m_Sit_ActNo = 0;
				else if (m_Sta_Item[0] == 11) {
					m_Sit_ActNo = (m_Rw_AtkState[rw_no] == 0) ? 3 : 4;
				} else {
					m_Sit_ActNo = (m_Rw_AtkState[rw_no] == 0) ? 1 : 2;
				}
			}
			if (m_Rw_ChTask[rw_no] == 3) {
				// 攻撃状態の場合はサイトを表示する
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 1);
				m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack(rw_no, my_ch_id,
						m_Ch_Trg[my_ch_id]);
				if ((m_PlTrgRwNo > 0) && (m_Ch_Trg[my_ch_id] > 0)
						&& (m_Rw_CanAtkFlg[rw_no])) {
					m_Sit_PosX = m_Ch_Pos[m_Ch_Trg[my_ch_id]].x;
					m_Sit_PosY = m_Ch_Pos[m_Ch_Trg[my_ch_id]].y
							+ BioData.m_CharSintyoList[m_Ch_Type[m_Ch_Trg[my_ch_id]]][m_Rw_AtkState[rw_no]]
							+ m_Rw_YHosei[m_PlTrgRwNo];
					m_Sit_PosZ = m_Ch_Pos[m_Ch_Trg[my_ch_id]].z;
					m_Sit_DrawFlg = true;
					return true;
				} else {
					m_Sit_DrawFlg = false;
				}
			}
			return true;

		// ■３・攻撃
		case 4:
			switch (BioData.m_PlWepList[m_PlDataNo][1]) {
			case 0: // ナイフ
				a_check = Ch_PlAttack_WepKni(rw_no, my_ch_id, Trg, Cont);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				a_check = Ch_PlAttack_WepHan(rw_no, my_ch_id, Trg, Cont);
				break;
			case 5:
			case 6:
				a_check = Ch_PlAttack_WepAsa(rw_no, my_ch_id, Trg, Cont);
				break;
			}
			if (!a_check) // 処理なし
			{
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3,
						m_Rw_AtkState[rw_no]);
				m_Sit_ActFrame = 0;
				m_Sit_ActStopFlg = false;
				m_Rw_ChTask[rw_no] = 3;
			}

			if ((m_PlTrgRwNo > 0) && (m_Ch_Trg[my_ch_id] > 0)
					&& (m_Rw_CanAtkFlg[rw_no])) {
				m_Sit_PosX = m_Ch_Pos[m_Ch_Trg[my_ch_id]].x;
				m_Sit_PosY = m_Ch_Pos[m_Ch_Trg[my_ch_id]].y
						+ BioData.m_CharSintyoList[m_Ch_Type[m_Ch_Trg[my_ch_id]]][m_Rw_AtkState[rw_no]]
						+ m_Rw_YHosei[m_PlTrgRwNo];
				m_Sit_PosZ = m_Ch_Pos[m_Ch_Trg[my_ch_id]].z;
				m_Sit_DrawFlg = true;
			} else {
				m_Sit_DrawFlg = false;
			}
			return true;

		// ■９９・防御ＡＣＴＩＯＮ終了
		case 99:
			if (m_Rw_ActEndFlg[rw_no]) {
				m_Ch_Trg[my_ch_id] = -1;
				m_Sit_DrawFlg = false;
				Ch_InitMoveParam(rw_no, my_ch_id);
			}
			return true;

		default:
			return true;
		}

		try {
			// ターゲットがいるので、そいつのほうを向く
			Vector3D MyPos = new Vector3D();
			Vector3D a_vx = new Vector3D(0, 0, 0);
			Vector3D a_vy = new Vector3D(0, 0, 0);
			Vector3D a_vz = new Vector3D(0, 0, 0);
			Vector3D m_ViwUp = new Vector3D(0, 0x1000, 0);

			MyPos.x = m_Ch_Pos[m_Ch_Trg[my_ch_id]].x - m_Ch_Pos[my_ch_id].x;
			MyPos.y = m_Ch_Pos[m_Ch_Trg[my_ch_id]].y - m_Ch_Pos[my_ch_id].y;
			MyPos.z = m_Ch_Pos[m_Ch_Trg[my_ch_id]].z - m_Ch_Pos[my_ch_id].z;
			MyPos.unit();
			a_vz.x = m_Rw_Trans[rw_no].m03 + (MyPos.x - m_Rw_Trans[rw_no].m03)
					* m_Rw_Count[rw_no] / 4;
			a_vz.z = m_Rw_Trans[rw_no].m23 + (MyPos.z - m_Rw_Trans[rw_no].m23)
					* m_Rw_Count[rw_no] / 4;
			if ((a_vz.x == 0) && (a_vz.z == 0)) {
				a_vz.x = m_Rw_Trans[rw_no].m03
						+ (MyPos.x - m_Rw_Trans[rw_no].m03);
				a_vz.z = m_Rw_Trans[rw_no].m23
						+ (MyPos.z - m_Rw_Trans[rw_no].m23);
			}
			a_vz.unit(); // 0段目ユニットベクターを求める
			a_vx = Vector3D.outerProduct(m_ViwUp, a_vz); // 1段目外積関数を使用
			a_vx.unit(); // １段目ユニットベクターを求める
			a_vy = Vector3D.outerProduct(a_vz, a_vx); // 2段目外積関数を使用
			a_vy.unit(); // ２段目ユニットベクターを求める

			// 現在の向きから相手の方向へ補間した向きを設定する
			m_Rw_Trans[rw_no].m00 = a_vx.x;
			m_Rw_Trans[rw_no].m10 = a_vx.y;
			m_Rw_Trans[rw_no].m20 = a_vx.z;
			m_Rw_Trans[rw_no].m01 = a_vy.x;
			m_Rw_Trans[rw_no].m11 = a_vy.y;
			m_Rw_Trans[rw_no].m21 = a_vy.z;
			m_Rw_Trans[rw_no].m02 = a_vz.x;
			m_Rw_Trans[rw_no].m12 = a_vz.y;
			m_Rw_Trans[rw_no].m22 = a_vz.z;

			m_Rw_Count[rw_no]++;
			if ((m_Rw_AtkState[rw_no] == 3) && (m_Rw_ActEndFlg[rw_no])) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 1);
				m_Rw_AtkState[rw_no] = 1;
				m_Sit_ActNo = 0;
			}
			if (m_Rw_Count[rw_no] > 4) // 回転完了（４は回転スピード）
				m_Rw_ChTask[rw_no] = 2;
			return true;
		} catch (Exception e) {
			m_Rw_ChTask[rw_no] = 2;
		}
		return true;
	}

	public void resetPlayer() {
		m_Rw_ActNo[0] = GetActionNo(0, 3, 4);
		m_Rw_ActFrame[0] = 1;
		m_Rw_ActTask[0] = 1;
		m_Rw_ChTask[0] = 0;
		m_Rw_Count[0] = 0;
		m_Ch_TrgBrakeCnt[0] = 0;
		m_Sit_DrawFlg = false;
	}

	// 敵の種類・攻撃番号・フレームごとに、向きと距離が攻撃の当たる範囲内か判定する
	public boolean Ch_EnAttack_Search(int ch_type, int atk_no, int atk_frame,
			int my_dot, int a_dis) {
		switch (ch_type) {
		case 0:
			switch (atk_no) {
			case 0:
				if ((atk_frame == 1) && (my_dot > -2500) && (my_dot < -1000)
						&& (a_dis >= 0) && (a_dis < 300))
					return true;
				else if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 40)
						&& (a_dis >= 0) && (a_dis < 440))
					return true;
				else if ((atk_frame == 3) && (my_dot > 30) && (my_dot < 2000)
						&& (a_dis >= 0) && (a_dis < 300))
					return true;
				break;
			case 1:
				if ((atk_frame == 1) && (my_dot > -2500) && (my_dot < -1000)
						&& (a_dis >= 0) && (a_dis < 500))
					return true;
				else if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 30)
						&& (a_dis >= 0) && (a_dis < 550))
					return true;
				else if ((atk_frame == 3) && (my_dot > -300) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			case 2:
				if ((atk_frame == 1) && (my_dot > -1000) && (my_dot < 30)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				else if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 800))
					return true;
				else if ((atk_frame == 3) && (my_dot > -150) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			}
			break;
		case 1:
			switch (atk_no) {
			case 0:
				if ((atk_frame >= 5) && (my_dot > -300) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			case 1:
				if ((atk_frame >= 1) && (my_dot > -300) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			}
			break;
		case 2:
			switch (atk_no) {
			case 2:
				if ((atk_frame >= 3) && (atk_frame < 5) && (my_dot > -30)
						&& (my_dot < 3000) && (a_dis >= 0) && (a_dis < 800))
					return true;
				else if ((atk_frame >= 5) && (atk_frame < 8)
						&& (my_dot > -3000) && (my_dot < -30) && (a_dis >= 0)
						&& (a_dis < 800))
					return true;
				break;
			case 3:
				if ((atk_frame >= 2) && (atk_frame < 4) && (my_dot > -150)
						&& (my_dot < 150) && (a_dis >= 500) && (a_dis < 800))
					return true;
				break;
			case 4:
				if ((atk_frame >= 0) && (my_dot > -150) && (my_dot < 150)
						&& (a_dis >= 700) && (a_dis < 1200))
					return true;
				break;
			case 5:
				if ((atk_frame >= 0) && (atk_frame < 4) && (my_dot > -150)
						&& (my_dot < 150) && (a_dis >= 100) && (a_dis < 900))
					return true;
				break;
			}
			break;
		case 3:
			switch (atk_no) {
			case 7:
				if ((atk_frame >= 8) && (atk_frame < 10) && (my_dot > -50)
						&& (my_dot < 1000) && (a_dis >= 0) && (a_dis < 700))
					return true;
				else if ((atk_frame >= 10) && (atk_frame < 14)
						&& (my_dot > -800) && (my_dot < -50) && (a_dis >= 0)
						&& (a_dis < 500))
					return true;
				break;
			case 8:
				if ((atk_frame >= 14) && (atk_frame < 18) && (my_dot > -30)
						&& (my_dot < 1000) && (a_dis >= 0) && (a_dis < 800))
					return true;
				else if ((atk_frame >= 18) && (atk_frame < 24)
						&& (my_dot > -800) && (my_dot < -50) && (a_dis >= 0)
						&& (a_dis < 600))
					return true;
				break;
			case 9:
				if ((atk_frame >= 6) && (atk_frame < 7) && (my_dot > 1500)
						&& (my_dot < 3000) && (a_dis >= 0) && (a_dis < 900))
					return true;
				else if ((atk_frame >= 7) && (atk_frame < 9)
						&& (my_dot > -1500) && (my_dot < 1500) && (a_dis >= 0)
						&& (a_dis < 900))
					return true;
				else if ((atk_frame >= 9) && (atk_frame < 11)
						&& (my_dot > -3800) && (my_dot < -1500) && (a_dis >= 0)
						&& (a_dis < 600))
					return true;
				break;
			case 10:
				if ((atk_frame == 5) && (my_dot > -2000) && (my_dot < -1000)
						&& (a_dis >= 0) && (a_dis < 500))
					return true;
				else if ((atk_frame == 6) && (my_dot > -1000) && (my_dot < 1000)
						&& (a_dis >= 0) && (a_dis < 700))
					return true;
				else if ((atk_frame == 7) && (my_dot > 1000) && (my_dot < 2000)
						&& (a_dis >= 0) && (a_dis < 600))
					return true;
				break;
			}
			break;
		case 6:
		case 7:
		case 8:
			switch (atk_no) {
			case 0:
				if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 40)
						&& (a_dis >= 0) && (a_dis < 700))
					return true;
				else if ((atk_frame == 3) && (my_dot > 30) && (my_dot < 2000)
						&& (a_dis >= 0) && (a_dis < 550))
					return true;
				break;
			case 1:
				if ((atk_frame == 2) && (my_dot > -500) && (my_dot < 100)
						&& (a_dis >= 0) && (a_dis < 750))
					return true;
				else if ((atk_frame == 3) && (my_dot >= 100) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 800))
					return true;
				break;
			case 2:
				if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 940))
					return true;
				else if ((atk_frame == 3) && (my_dot > -150) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 540))
					return true;
				break;
			}
			break;
		}
		return false;
	}
}
