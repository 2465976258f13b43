import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;

public final class BioCtrl implements
		J_DeviceConstants2,
		BioCtrlConstants,
		BioDataConstants,
		BioSystemConstants {

	public Vector3D m_3D_CalVec = new Vector3D(0, 0, 0);
	public Vector3D[] m_KabeNorVec = new Vector3D[19];
	public Vector3D m_Atari_Vec3 = new Vector3D(0, 0, 0);            //座標

	//////////////////////////////////////////////////
	//キャラクタ種類
	public int[]     m_Ch_Type;

	//////////////////////////////////////////////////
	//キャラクタターゲット
	public int[]      m_Ch_Trg;

	//////////////////////////////////////////////////
	//キャラクタ座標
	public Vector3D[] m_Ch_Pos;

	//////////////////////////////////////////////////
	//レンダーデータ用変数
	public int[]          m_Rw_CharId;
	public boolean[]      m_Rw_IsFlg;
	public byte[]         m_Rw_State;
	public byte[]         m_Rw_AtkState;
	public AffineTrans[]  m_Rw_Trans;
	public int[]          m_Rw_YHosei;
	public int[]          m_Rw_KyoriToPlayer;

	public int m_PlDataNo;                // プレイヤーデータ番号
	public int m_PlTrgRwNo;               // プレイヤーに一番近いレンダーデータ番号

	public int m_KabeNum;                // 壁の数

	/*
	 +--------------------------------------------------
	 | 機能      ：エリア内に座標が有るかどうかチェック
	 | 引き数    ：int nor_no  ：法線番号
	 |         ：Vector3D kPos   ：チェックする座標
	 |         ：Vector3D[] aPos ：エリア座標
	 | 戻り値    ：true : エリア内
	 |         ：false: エリア外
	 +--------------------------------------------------*/
	public boolean CrossArea(int nor_no, Vector3D kPos, Vector3D[] aPos) {

	  if (kPos == null) { return true; }

		int i_No;

		// axis決定
		if (Math.abs(m_KabeNorVec[nor_no].x) < Math.abs(m_KabeNorVec[nor_no].y)) {
			if (Math.abs(m_KabeNorVec[nor_no].y) < Math.abs(m_KabeNorVec[nor_no].z)) {
				i_No = 3;
			} else {
				i_No = 2;
			}
		} else {
			if (Math.abs(m_KabeNorVec[nor_no].x) < Math.abs(m_KabeNorVec[nor_no].z)) {
				i_No = 3;
			} else {
				i_No = 1;
			}
		}

		int d1, d2, d3, d4;

		// 法線の主軸を除いた平面で各辺との外積を計算
		switch(i_No) {
			case 1:
				d1 = (kPos.y - aPos[0].y) * (kPos.z - aPos[1].z) -
				     (kPos.z - aPos[0].z) * (kPos.y - aPos[1].y);
				d2 = (kPos.y - aPos[1].y) * (kPos.z - aPos[2].z) -
				     (kPos.z - aPos[1].z) * (kPos.y - aPos[2].y);
				d3 = (kPos.y - aPos[2].y) * (kPos.z - aPos[3].z) -
				     (kPos.z - aPos[2].z) * (kPos.y - aPos[3].y);
				d4 = (kPos.y - aPos[3].y) * (kPos.z - aPos[0].z) -
				     (kPos.z - aPos[3].z) * (kPos.y - aPos[0].y);
				break;
			case 2:
				d1 = (kPos.x - aPos[0].x) * (kPos.z - aPos[1].z) -
				     (kPos.z - aPos[0].z) * (kPos.x - aPos[1].x);
				d2 = (kPos.x - aPos[1].x) * (kPos.z - aPos[2].z) -
				     (kPos.z - aPos[1].z) * (kPos.x - aPos[2].x);
				d3 = (kPos.x - aPos[2].x) * (kPos.z - aPos[3].z) -
				     (kPos.z - aPos[2].z) * (kPos.x - aPos[3].x);
				d4 = (kPos.x - aPos[3].x) * (kPos.z - aPos[0].z) -
				     (kPos.z - aPos[3].z) * (kPos.x - aPos[0].x);
				break;
			case 3:
				d1 = (kPos.x - aPos[0].x) * (kPos.y - aPos[1].y) -
				     (kPos.y - aPos[0].y) * (kPos.x - aPos[1].x);
				d2 = (kPos.x - aPos[1].x) * (kPos.y - aPos[2].y) -
				     (kPos.y - aPos[1].y) * (kPos.x - aPos[2].x);
				d3 = (kPos.x - aPos[2].x) * (kPos.y - aPos[3].y) -
				     (kPos.y - aPos[2].y) * (kPos.x - aPos[3].x);
				d4 = (kPos.x - aPos[3].x) * (kPos.y - aPos[0].y) -
				     (kPos.y - aPos[3].y) * (kPos.x - aPos[0].x);
				break;
			default:
				return true;
		}

		// 全ての外積の符号が揃っていればエリア内
		if ((d1 >= 0 && d2 >= 0 && d3 >= 0 && d4 >= 0) ||
		    (d1 <= 0 && d2 <= 0 && d3 <= 0 && d4 <= 0)) {
			return true;
		}
		return false;

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：キャラクタ移動
	 | 引き数    ：int rw_no      ：レンダーデータ番号
	 |         ：int my_rw_no   ：レンダーデータ番号(壁当たり用)
	 |         ：int my_ch_id   ：自分の番号
	 |         ：int move_p     ：移動速度
	 |         ：boolean kabe_flg  ：壁当たり判定
	 | 戻り値    ：なし
	 +--------------------------------------------------*/
	public void CharDmgMove(int rw_no, int my_rw_no, int my_ch_id, int move_p, boolean kabe_flg) {

		int move_x = 0, move_z = 0;

		//////////////////////////////////////
		// ベクトル計算
		m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
		m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
		m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
		try {
			m_3D_CalVec.unit();
		} catch(Exception ex) {
		}
		move_x = ((m_3D_CalVec.x * move_p) >> 12) * -1;
		move_z = ((m_3D_CalVec.z * move_p) >> 12) * -1;

		//地面に向けて下ろす
		if(m_Ch_Pos[my_ch_id].y > 0){
			m_Ch_Pos[my_ch_id].y = (m_Ch_Pos[my_ch_id].y - 40) > 0 ? m_Ch_Pos[my_ch_id].y - 40 : 0;
		}

		//------------------------------------------------------------
		// 座標情報の移動後の位置を取得
		//------------------------------------------------------------
		m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
		m_3D_CalVec.y = 0;
		m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

		if (kabe_flg) {
			if(!MoveCheck(my_rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec)) { 	//壁当たり
				m_Ch_Pos[my_ch_id].x +=	move_x;
				m_Ch_Pos[my_ch_id].z +=	move_z;
			} else {
				m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
				m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
			}
		} else {
			m_Ch_Pos[my_ch_id].x +=	move_x;
			m_Ch_Pos[my_ch_id].z +=	move_z;
		}

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：当たり判定（円と直線の接触点）
	 | 引き数    ：Vector3D Rei	...レイ方向
	 |         ：Vector3D ReiPos	...レイ座標
	 |         ：Vector3D CirPos	...円座標
	 |         ：int CirR		...円半径
	 | 戻り値    ：当たる場合 接触点
	 |            当たらない場合 -1
	 +--------------------------------------------------*/
	public int CrossCircle(Vector3D Rei, Vector3D ReiPos, Vector3D CirPos, int CirR) {

		Vector3D v = new Vector3D();
		Vector3D q = new Vector3D();
		int a, b, c, t, d;

		// レイ単位ベクトルを求める
		v.x = Rei.x;
		v.y = Rei.y;
		v.z = Rei.z;
		try {
			v.unit();
		} catch(Exception ex) {
		}

		// 円からレイ座標までのベクトルを求める
		q.x = ReiPos.x - CirPos.x;
		q.y = ReiPos.y - CirPos.y;
		q.z = ReiPos.z - CirPos.z;

		// 2次方程式の係数を求める(XZ平面)
		a = ((v.x * v.x) >> 12) + ((v.z * v.z) >> 12);
		b = 2 * (((q.x * v.x) >> 12) + ((q.z * v.z) >> 12));
		c = ((q.x * q.x) >> 12) + ((q.z * q.z) >> 12) - ((CirR * CirR) >> 12);

		// 判別式が正(d>0)の場合が接触可
		// 判別式が負(d<0)の場合が接触不可
		d = b * b - 4 * a * c;
		if ( (a == 0) || (d == 0) ) {
			return 1;
		}
		if(d < 0){
			return -1;
		}

		// 解の公式（実数解の場合のみ）
		// 戻り値は小さい方の値
		t = ((-b - Util3D.sqrt(d)) << 12) / (2 * a);
		return t;

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：打撃対象サーチ
	 | 引き数    ：int my_rw_noレンダーデータ番号
	 |         ：int att_id  攻撃番号
	 |         ：int s_type  サーチタイプ（1=自分の向き、2,3=角度優先）
	 | 戻り値    ：対象キャラクタ番号（無い場合 -1）
	 +--------------------------------------------------*/
	public int Ch_PlAttack_Search(int my_rw_no, int att_id, int s_type) {

		int i, my_ch_id, tr_ch_id;
		int j;
		Vector3D my_muki = new Vector3D();
		Vector3D buki_pos = new Vector3D();
		Vector3D trg_pos = new Vector3D();

		my_ch_id = m_Rw_CharId[my_rw_no];

		buki_pos.x = m_Ch_Pos[my_ch_id].x;
		buki_pos.y = m_Ch_Pos[my_ch_id].y + BioData.m_PlWepHeight[m_PlDataNo];
		buki_pos.z = m_Ch_Pos[my_ch_id].z;

		// 打撃優先データ作成(数値の小さい方に優先順)
		for (i = 0; i < 4; i ++) {

			// 自分or対象外の状態のデータは無視
			m_Rw_KyoriToPlayer[i] = -1;
			if (!m_Rw_IsFlg[i] ||
			    (m_Rw_State[i] == 6) ||
			    (m_Rw_State[i] == 10) ||
			    (my_ch_id == m_Rw_CharId[i])) {
				continue;
			}

			// 対象外の種類のキャラクタは無視
			tr_ch_id = m_Rw_CharId[i];
			if ((m_Ch_Type[tr_ch_id] == 4) ||
			    (m_Ch_Type[tr_ch_id] == 5)) {
				continue;
			}

			trg_pos.x = m_Ch_Pos[tr_ch_id].x;
			trg_pos.y = m_Ch_Pos[tr_ch_id].y + BioData.m_PlWepHeight[m_PlDataNo];
			trg_pos.z = m_Ch_Pos[tr_ch_id].z;

			// 壁チェック
			for (j = 0; j < m_KabeNum; j ++) {
				if(AtariCheck(j, buki_pos, trg_pos, false)) { 	//壁当たり
					break;
				}
			}
			if (j < m_KabeNum) {
				continue;
			}

			//////////////////////////////////////////////////
			// レイとターゲットの接触点を求める
			if (s_type == 1) {
				my_muki.x = m_Rw_Trans[my_rw_no].m02;
				my_muki.y = m_Rw_Trans[my_rw_no].m12;
				my_muki.z = m_Rw_Trans[my_rw_no].m22;
			} else {
				my_muki.x = trg_pos.x - buki_pos.x;
				my_muki.y = trg_pos.y - buki_pos.y;
				my_muki.z = trg_pos.z - buki_pos.z;
			}
			m_Rw_KyoriToPlayer[i] = CrossCircle(my_muki, buki_pos, trg_pos, 150);

			// 特定の状態であれば優先度を下げる(距離＋60000)
			if ( (m_Rw_KyoriToPlayer[i] >= 0) &&
				((m_Rw_State[i] == 7) ||
				 (m_Rw_State[i] == 17) ||
				 (m_Rw_State[i] == 18))) {
				 m_Rw_KyoriToPlayer[i] += 60000;
			}
			//////////////////////////////////////////////////

 			if ((s_type == 2) || (s_type == 3)) {
				if( (m_Rw_KyoriToPlayer[i] >= 0) && (tr_ch_id != m_Ch_Trg[my_ch_id]) ) {
					int a_dot = Ch_GetTrgRot(my_rw_no, m_Ch_Pos[my_ch_id], m_Ch_Pos[tr_ch_id]);
					if (s_type == 3) {
						m_Rw_KyoriToPlayer[i] = (a_dot <= 0) ? (a_dot * -1) : (4096 - a_dot + 4096);
					} else if (s_type == 2) {
						m_Rw_KyoriToPlayer[i] = (a_dot >= 0) ? a_dot : (a_dot + 4096 + 4096);
					}
				} else {
					m_Rw_KyoriToPlayer[i] = -1;
				}
			}

		}
		/////////////////////////////////////////////////
		// 一番短いキャラクタ(プレイヤ視点)を検索
		m_PlTrgRwNo = -1;
		tr_ch_id = -1;

		j = 999999;	// 最大を格納

		// 最短キャラクタ検索
		for (i = 0; i < 4; i ++) {
			if(!m_Rw_IsFlg[i] || (my_ch_id == m_Rw_CharId[i])) {	// 自分or存在しない
				continue;
			}

			if((m_Rw_KyoriToPlayer[i] < j) && (m_Rw_KyoriToPlayer[i] >= 0)) {
				m_PlTrgRwNo = i;                        // 最短データ
				j = m_Rw_KyoriToPlayer[i];              // 最短距離更新
				tr_ch_id = m_Rw_CharId[i];		// 最短番号
			}
		}

		return tr_ch_id;

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：プレイヤの攻撃対象かどうかチェックする
	 | 引き数    ：int my_rw_no  : レンダーデータ番号
	 |         ：int my_ch_id             : 自分の番号
	 |         ：int tr_ch_id             : 相手の番号
	 | 戻り値    ：結果
	 +--------------------------------------------------*/
	public boolean Ch_CheckPlAttack(int my_rw_no, int my_ch_id, int tr_ch_id) {

		if (tr_ch_id > 0) {

			///////////////////////////////////////////////////////////////////////////
			// 有無チェック
			int trd_no = 0;
			int tr_rw_no = 0;
			for(trd_no = 0; trd_no < 4; trd_no++) {
				// 有るかどうかチェック
				if ( m_Rw_IsFlg[trd_no] && (m_Rw_CharId[trd_no] == tr_ch_id)) {
 					tr_rw_no = trd_no;
					break;
				}
			}
			if (trd_no >= 4) {
				return false;
			}

			///////////////////////////////////////////////////////////////////////////
			// 種類チェック
			if ((m_Ch_Type[tr_ch_id] == 4) ||
			    (m_Ch_Type[tr_ch_id] == 5)) {
				return false;
			}

			///////////////////////////////////////////////////////////////////////////
			// 高さチェック
			if (Math.abs(m_Rw_YHosei[tr_rw_no] - m_Rw_YHosei[my_rw_no]) > 250) {
 				return false;
			}

			///////////////////////////////////////////////////////////////////////////
			// 自分及び相手の状態でサーチ
			if (((m_Rw_State[tr_rw_no] != 7) &&
				 (m_Rw_State[tr_rw_no] != 18) &&
 				 (m_Rw_State[tr_rw_no] != 17)) ||
				(m_Rw_AtkState[my_rw_no] == 2)) {
				if (m_Rw_State[tr_rw_no] == 6) {
					return false;
				}
				if (m_Rw_State[tr_rw_no] == 11) {
					if (m_Rw_AtkState[my_rw_no] != 0) {
						return false;
					}
				}
				if ((m_Ch_Type[tr_ch_id] == 2) &&
				    (m_Rw_AtkState[tr_rw_no] == 4) &&
				    (m_Rw_AtkState[my_rw_no] != 0)) {
					return false;
				}
				return true;
			}
			return false;

		} else {
			return false;
		}
	}

} // end public final class BioCtrl
