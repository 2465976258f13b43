import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

/** 全体制御。 */
public final class BioCtrl
				implements J_DeviceConstants2, BioCtrlConstants,
									BioDataConstants, BioSystemConstants {
// Data
	/** 汎用3D行列  */
	public com.melvinor.mascotcapsule.AffineTrans			m_3D_CalTrans2 = new com.melvinor.mascotcapsule.AffineTrans();
	/** 汎用3D座標  */
	public Vector3D		m_3D_CalVec  = new Vector3D(0,0,0);
	/**  当り判定用の座標  */
	public Vector3D		m_Atari_Vec3 = new Vector3D(0,0,0);

// ﾁｬｰﾀｰ情報
	/** キャラ種別  */
	public int[]				m_Ch_Type;							//	ﾁｬｰﾀｰの種別
	/** ﾁｬｰﾀｰのHP  */
	public int[]				m_Ch_Hp;							//	ﾁｬｰﾀｰのHP
	/** 対象ﾁｬｰﾀｰ  */
	public int[]				m_Ch_Trg;							//	ﾀｰｹﾞｯﾄのﾁｬｰﾀｰID

	/** ﾁｬｰﾀｰ位置  */
	public Vector3D[]			m_Ch_Pos;							//	ﾁｬｰﾀｰの位置
	/** ﾁｬｰﾀｰ向き 仮想 3D用  */
	public int[]				m_Ch_Rot;							//	ﾁｬｰﾀｰの向き

// ﾚﾝﾀﾞﾜｰ処理関連
	/** ﾁｬｰﾀｰID  */
	public int[]				m_Rw_CharId;
	/** ﾀｽｸﾅﾝﾊﾞｰ   */
	private int[]				m_Rw_ChTask;
	/** ﾚﾝﾀﾞﾜｰの行動番号  */
	public int[]				m_Rw_ActNo;
	/** ﾚﾝﾀﾞﾜｰのﾌﾚｰﾑカウンター  */
	public int[]				m_Rw_ActFrame;
	/** 処理中のﾚﾝﾀﾞﾜｰ   */
	public boolean[]			m_Rw_IsFlg;
	/** ﾚﾝﾀﾞﾜｰの行動終了フラグ   */
	public boolean[]			m_Rw_ActEndFlg;
	/** ﾚﾝﾀﾞﾜｰの攻撃*/
	public byte[]				m_Rw_AtkState;
	/** ﾀﾞﾒｰｼﾞを与えたﾚﾝﾀﾞﾜｰNo*/
	public byte[]				m_Rw_DmgEnemy;
	/** ﾚﾝﾀﾞﾜｰの行動のｷｬﾝｾﾙPoint */
	public int[]				m_Rw_ActCancelP;

	/** ﾚﾝﾀﾞﾜｰのﾁｬｰﾀｰ3DTRANS */
	public AffineTrans[]		m_Rw_Trans;
	/** ﾚﾝﾀﾞﾜｰの自由処理用 */
	private int[]				m_Rw_Data;
	/** ﾚﾝﾀﾞﾜｰの自由処理用 */
	private int[]				m_Rw_Count;
	/** ﾚﾝﾀﾞﾜｰのY補正 */
	public int[]				m_Rw_YHosei;

// その他
	/** 乱数値 */
	public int					m_RandP;
	public int					m_PlFuriCount;

	/** ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理 Jump */
	public void  Ch_CmJump(int rw_no, int my_ch_id){

		boolean		flag = true;
		int			speed = 150;

		int			x, y, z;
		int			move_x, move_y, move_z;
		int			distance;

		switch( m_Rw_ChTask[rw_no] ) {
		case 0:
			if(m_Ch_Trg[my_ch_id] >= 0) {

				m_3D_CalTrans2.rotationY(360);
				m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );
				x = m_Rw_Trans[rw_no].m02;
				y = m_Rw_Trans[rw_no].m12;
				z = m_Rw_Trans[rw_no].m22;
				m_3D_CalTrans2.rotationY(-360);
				m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );
				m_Rw_Trans[rw_no].m03 = x;
				m_Rw_Trans[rw_no].m13 = y;
				m_Rw_Trans[rw_no].m23 = z;
				distance = Ch_Distance(my_ch_id, m_Ch_Trg[my_ch_id]);
				if(distance < 400) {
					m_Rw_Data[rw_no] = -1;
				} else {
					m_Rw_Data[rw_no] = 1;
				}
			} else {
				m_Rw_Trans[rw_no].m03 = m_Rw_Trans[rw_no].m02;
				m_Rw_Trans[rw_no].m13 = m_Rw_Trans[rw_no].m12;
				m_Rw_Trans[rw_no].m23 = m_Rw_Trans[rw_no].m22;
				m_Rw_Data[rw_no] = 1;
			}
			m_Rw_ActCancelP[rw_no] = 8;			//	キャンセルポイント①

			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 11, 0);
			m_Rw_Count[rw_no] = 0;
			m_Rw_ChTask[rw_no] ++;
			break;

		case 1:
			if(m_Rw_ActEndFlg[rw_no] == true) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 11, 1);
				m_Rw_ChTask[rw_no] ++;
			}
			break;

		case 2:
			//	ターゲットの方向を向く
			if(m_Ch_Trg[my_ch_id] >= 0) {
				Ch_TurnTrg(rw_no, m_Ch_Trg[my_ch_id]);
			}

			//	ターゲットの方向に移動

			move_x = 	(((m_Rw_Trans[rw_no].m03*speed) >> 12) * m_Rw_Data[rw_no]);
			move_y =	0;
			move_z = 	(((m_Rw_Trans[rw_no].m23*speed) >> 12) * m_Rw_Data[rw_no]);

			m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
			m_3D_CalVec.y = 0;
			m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

			flag = MoveCheck(rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec);
			if(flag == false) {
				m_Ch_Pos[my_ch_id].x += move_x;
				m_Ch_Pos[my_ch_id].z += move_z;
			} else {
				m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
				m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
			}

			if(m_Rw_Count[rw_no] == 0 || m_Rw_Count[rw_no] == 1 || m_Rw_Count[rw_no] == 2) {
				m_Ch_Pos[my_ch_id].y += 60;
			} else
			if(m_Rw_Count[rw_no] == 3 || m_Rw_Count[rw_no] == 4 || m_Rw_Count[rw_no] == 5) {
				m_Ch_Pos[my_ch_id].y -= 60;
			}

			m_Rw_Count[rw_no] ++;
			if(m_Rw_Count[rw_no] > 5) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 11, 2);
				m_Rw_ChTask[rw_no] = 99;
			}

			break;

		case 99:
			if(m_Rw_ActEndFlg[rw_no] == true) {
				Ch_InitMoveParam(rw_no, my_ch_id);
			}
			break;
		}

	}

	/**  ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理Hatu  */
	public void Ch_CmChohatu(int rw_no, int my_ch_id){

		switch( m_Rw_ChTask[rw_no] ) {
		case 0:
			m_Rw_ActCancelP[rw_no] = 80;			//	キャンセルポイント①
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 8, 0);
			m_Rw_Count[rw_no] = 0;
			m_Rw_ChTask[rw_no] ++;
		case 1:
			if(m_Rw_ActEndFlg[rw_no] == true) {
				m_Rw_ChTask[rw_no] = 99;
			}
			break;

		case 99:
			//	モーション終了
			if(m_Rw_ActEndFlg[rw_no] == true) {
				Ch_InitMoveParam(rw_no, my_ch_id);
			}
			break;
		}

	}

	/** ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理 Zo   */
	public void Ch_CmAtk_Zo(int rw_no, int ch_id){

		int		rot, dis;
		boolean			flg;

		rot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Ch_Trg[ch_id]]);
		dis = Ch_Distance(ch_id, m_Ch_Trg[ch_id]);


		switch( m_Rw_AtkState[rw_no] ){
		case 0:
			switch( m_Rw_ChTask[rw_no] ){
			//	ターゲットに対する攻撃
			case 0:
				m_Rw_ActCancelP[rw_no] = 20;			//	キャンセルポイント①

				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 0);
				m_Rw_Count[rw_no] = 0;
				m_PlFuriCount = 0;
				m_Rw_ChTask[rw_no] ++;

			case 1:
				flg = Ch_EnAttack_Search( 1, 0, m_Rw_ActFrame[rw_no], rot, dis );
				if( flg == true ) {
					Ch_SetDamage( rw_no, m_Ch_Trg[ch_id], 0);
				}
				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}

				m_Rw_ChTask[rw_no] = 99;

			// 次の状態へ
			case 99:
				m_Rw_ChTask[rw_no] = 0;
				m_Rw_AtkState[rw_no] = 1;
				break;
			}
			break;


		case 1:


			switch( m_Rw_ChTask[rw_no] ){

			//	対象をみつける
			case 0:

				// 対象が正面以外なら変更あり
				if( rot > -250 && rot < 250 && dis < 400 ) {
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 1);
				} else {
					m_Rw_ChTask[rw_no] = 99;
					return;
				}
				m_Rw_Data[rw_no] = 0;
				m_Rw_ChTask[rw_no] ++;

			case 1:
				//	一回攻撃
				flg = Ch_EnAttack_Search( 1, 1, m_Rw_ActFrame[rw_no], rot, dis );
				if( flg == true && m_Rw_Data[rw_no] == 0 ) {
					Ch_SetDamage( rw_no, m_Ch_Trg[ch_id], 1);
					m_Rw_Data[rw_no] ++;
				}

				if( m_Ch_Hp[m_Ch_Trg[ch_id]] < 0 ) {
					m_Rw_ChTask[rw_no] = 99;
					break;
				}
				if( m_Ch_Trg[ch_id] != 0 && m_Ch_Hp[m_Ch_Trg[ch_id]] <= 0 ) {
					m_Rw_ChTask[rw_no] = 99;
					break;
				}


				//	終了
				if( m_Rw_ActEndFlg[rw_no] == false) {
					break ;
				}
				m_Rw_ChTask[rw_no] = 98;

			case 98:
				break;

			case 99:
				Ch_InitMoveParam(rw_no, ch_id);
				return;

			default:
				return;
			}

			// コマンドチェンジ　終了
			if( m_Rw_ActEndFlg[rw_no] == false ) {
				break ;
			}
			m_Rw_ChTask[rw_no] =0;
			m_Rw_AtkState[rw_no] = 1;
			// 攻撃回数を加算 10回まで
			m_Rw_Count[rw_no] ++;
			if( m_Rw_Count[rw_no] > 10) {
				m_Rw_Count[rw_no] = 10;
			}

			break;

		}

	}

	/**  ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理 Ha   */
	public void Ch_CmAtk_Ha(int rw_no, int ch_id){

		int		rot, dis;
		int		rot2;
		int		move_x, move_z, spd;
		int		a_AttackId;
		boolean		flg;

		rot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Ch_Trg[ch_id]]);
		dis = Ch_Distance(ch_id, m_Ch_Trg[ch_id]);
		a_AttackId = -1;

		switch( m_Rw_AtkState[rw_no] ){
		case 2:
			switch( m_Rw_ChTask[rw_no] ){
			case 0:
				m_Rw_ActCancelP[rw_no] = 20;			//	キャンセルポイント①
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 0);

				m_Rw_ChTask[rw_no] ++;

			case 1:
				a_AttackId = 2;
				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}
				m_Rw_ChTask[rw_no] = 99;

			case 99:
				Ch_InitMoveParam(rw_no, ch_id);
				break;
			}
			break;


		case 3:
		case 4:
		case 5:
			switch( m_Rw_ChTask[rw_no] ){
			//	ターゲットに対する攻撃
			case 0:
				//	ターゲットの方向を向く
				rot2 = 0;
				if(rot > 0){
					rot2 = 60;
				} else
				if(rot < 0){
					rot2 = -60;
				}

				m_Ch_Rot[ch_id] += rot2;
				m_3D_CalTrans2.rotationY(rot2);
				m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );

				if(rot > -60 && rot < 60) {
					m_Rw_ChTask[rw_no] ++;
				}
				break;

			// ﾁｬｰｼﾞ
			case 1:
				m_Rw_ActCancelP[rw_no] = 16;			//	キャンセルポイント①
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 1);

				m_Rw_Data[rw_no] = m_Ch_Pos[ch_id].y;
				m_Rw_ChTask[rw_no] ++;

			case 2:
				a_AttackId = 3;
				if(m_Rw_ActFrame[rw_no] >= 4) {
					m_Ch_Pos[ch_id].y += 60;
				}

				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}
				m_Rw_ChTask[rw_no] ++;

			case 3:

				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 2);
				m_Rw_AtkState[rw_no] = 4;
				m_Rw_Count[rw_no] = 0;
				m_Rw_ChTask[rw_no] ++;

			case 4:
				a_AttackId = 4;

				if(m_Rw_Count[rw_no] < 2) {
					m_Ch_Pos[ch_id].y += 60;
				} else {
					m_Ch_Pos[ch_id].y -= 60;
				}

				m_Rw_Count[rw_no] ++;
				if(m_Rw_Count[rw_no] < 8) {
					break;
				}
				m_Ch_Pos[ch_id].y = 0;
				m_Rw_ChTask[rw_no] ++;

			// ﾁｬｰｼﾞ
			case 5:
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 3);

				m_Rw_AtkState[rw_no] = 5;
				m_Rw_ChTask[rw_no] ++;

			case 6:
				a_AttackId = 5;

				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}
				//	一回攻撃

				if( rot > -150 && rot < 150 && dis >= 100 && dis < 600 && m_Rw_YHosei[rw_no] == 0) {
					if(m_Ch_Trg[ch_id] == 0) {
						if(m_Ch_Hp[m_Ch_Trg[ch_id]] <= 60) {
							spd = m_RandP % 3;
							if(spd != 0) {
								Ch_SetDamage( rw_no, m_Ch_Trg[ch_id], 6);
								if(m_Rw_DmgEnemy[m_Ch_Trg[ch_id]] == (byte)rw_no) {
									m_Rw_ChTask[rw_no] ++;
									break;
								}
							}
						}
					}
				}

				m_Rw_ChTask[rw_no] = 99;

				break;

			case 7:
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 4);

				m_Rw_AtkState[rw_no] = 6;
				m_Rw_ChTask[rw_no] ++;
				break;

			case 8:
				if (m_Rw_ActEndFlg[rw_no]) {
					m_Rw_ChTask[rw_no] = 99;
				}
				break;

			case 99:
				Ch_InitMoveParam(rw_no, ch_id);
				break;
			}

			if( (m_Rw_ChTask[rw_no] == 2) || (m_Rw_ChTask[rw_no] == 4) ) {

				m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
				m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
				m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
				try {
					m_3D_CalVec.unit();
				} catch (Exception e) {
				}

				if(m_Rw_ChTask[rw_no] == 1) {
					move_x = (m_3D_CalVec.x*40) >> 12;
					move_z = (m_3D_CalVec.z*40) >> 12;
				} else {
					move_x = (m_3D_CalVec.x*110) >> 12;
					move_z = (m_3D_CalVec.z*110) >> 12;
				}

				m_3D_CalVec.x = m_Ch_Pos[ch_id].x + move_x;
				m_3D_CalVec.y = 0;
				m_3D_CalVec.z = m_Ch_Pos[ch_id].z + move_z;

				flg = MoveCheck(rw_no, ch_id, m_Ch_Pos[ch_id], m_3D_CalVec);
				if(flg == false) {
					m_Ch_Pos[ch_id].x += move_x;
					m_Ch_Pos[ch_id].z += move_z;
				} else {
					m_Ch_Pos[ch_id].x = m_Atari_Vec3.x;
					m_Ch_Pos[ch_id].z = m_Atari_Vec3.z;
				}
			}


			break;

		}

		if( a_AttackId < 0 ) {
			return;
		}

		//	味方に当たるかチェック
		for( int j = 0; j < 4; j ++ ) {
			if(m_Rw_IsFlg[j] == false) {
				continue;
			}
			if(m_Rw_CharId[j] == ch_id) {
				continue;
			}
			if(m_Ch_Type[m_Rw_CharId[j]] == 1) {
				continue;
			}
			if(m_Ch_Type[m_Rw_CharId[j]] == 2) {
				continue;
			}
			if(m_Ch_Type[m_Rw_CharId[j]] == 3) {
				continue;
			}

			rot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Rw_CharId[j]]);
			dis = Ch_Distance(ch_id, m_Rw_CharId[j]);
			flg = Ch_EnAttack_Search( 2, a_AttackId, m_Rw_ActFrame[rw_no], rot, dis );
			if( flg == true ) {
				Ch_SetDamage( rw_no, m_Rw_CharId[j], a_AttackId);
			}

		}


	}

} // End of BioCtrl.
